// Stand-in for the Baidu mobads SDK's content-page request parameters
// (com.baidu.mobads.sdk.api.CPUWebAdRequestParam), which no registry serves.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {

    public CpuLpFontSize lpFontSize;
    public boolean lpDarkMode;
    public String customUserId;

    public static class Builder {
        public CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.lpDarkMode = dark;
            return this;
        }

        public Builder setCustomUserId(String id) {
            param.customUserId = id;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
