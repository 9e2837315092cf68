// Stand-in for Tencent GDT's com.qq.e.comm.util.AdError (SDK not served by any registry): an error code and message.
package com.qq.e.comm.util;

public class AdError {

    // 无广告填充
    public static final int NO_FILL = 5004;

    public int errorCode;
    public String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
