// Stand-in for the Baidu mobads SDK's landing-page font size (com.baidu.mobads.sdk.api.CpuLpFontSize),
// which no registry serves.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
