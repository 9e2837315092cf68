/*
 * Shows the app name and a fixed version string, and closes on the back icon. It also holds a
 * hidden switch: enough footer taps store a test-mode flag in AppPrefs, and while that flag reads
 * true a tap on the version text opens TestActivity. The two listeners share state only through
 * that stored flag, so the unlock outlasts this screen but the tap counter does not.
 */
package com.braritor.wifiassistant.about;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.cleanmaster.test.TestActivity;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.FeedKeys;
import com.braritor.wifiassistant.R;

public class AboutActivity extends BaseActivity2 {

    private ImageView backButton;
    private TextView appNameText;
    private TextView versionText;

    private TextView footerText;

    /**
     * Counts footer taps for this activity instance only and is never reset, so every tap after
     * the threshold writes the flag again.
     */
    private int clickCount = 0;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        appNameText = findViewById(R.id.ph);
        versionText = findViewById(R.id.pn);
        footerText = findViewById(R.id.pd);
    }

    @Override
    public void initListeners() {

        backButton.setOnClickListener(v -> onBackClicked(v));

        // More than 15 taps on the footer unlock the test screen
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // The test is strictly greater than 15, so the 16th tap is the first to set the
                // flag.
                if (clickCount > 15){
                    AppPrefs.putBoolean(FeedKeys.TEST_MODE_ENABLED, true);
                }
            }
        });

        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPrefs.getBoolean(FeedKeys.TEST_MODE_ENABLED, false)){
                    startActivity(new Intent(AboutActivity.this, TestActivity.class));
                }
            }
        });
    }

    @Override
    public void initData() {
        appNameText.setText(R.string.a2);
        versionText.setText("1.0.9");
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2;
    }
}
