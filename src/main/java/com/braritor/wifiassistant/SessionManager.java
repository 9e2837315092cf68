/*
 * The first session starts when the single instance is created; endSession restarts the clock, so
 * startTime marks the start of the current session.
 */
package com.braritor.wifiassistant;

// 使用会话: 亮屏使用期间为一次会话, 熄屏时结束
public class SessionManager {
    public static SessionManager instance;
    public long startTime = System.currentTimeMillis();

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    // 结束当前会话, 下一次会话从现在算起
    public void endSession() {
        startTime = System.currentTimeMillis();
    }
}
