package com.braritor.wifiassistant;

import android.content.Context;

/**
 * 字符串工具类
 */
public class StringUtils {
    
    /**
     * These three callback interfaces declare no methods.
     */
    public interface OnResultCallback {}
    
    public interface OnStateCallback {}
    
    public interface OnEventCallback {}

    /**
     * 启动指定动作
     * @param context 上下文
     * @param action 动作字符串
     */
    public static void startAction(Context context, String action) {
        // 创建 ActionLauncher 实例并执行动作
        new ActionLauncher().launch(context, action, null, null);
    }
    
    
    // ========== 空值判断工具 ==========
    
    /**
     * 判断字符串是否为空
     * @param str 待判断的字符串
     * @return true-为空，false-不为空
     */
    public static boolean isEmpty(CharSequence str) {
        // Null and zero-length count as empty. Whitespace-only text does not.
        return str == null || str.length() == 0;
    }
    
}
