/*
 * A launcher step with no layout of its own; onCreate does nothing but hand control to
 * MainActivity through Navigator.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.os.Bundle;

import com.braritor.wifiassistant.main.MainActivity;

// 启动页：打开主界面后关闭
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigator.startActivity(this, MainActivity.class, true);
    }
}
