/*
 * Displays one of two bundled asset documents in a WebView, chosen by an int extra. launch puts
 * the type into the intent, and initData reads it back, sets the matching title and loads the
 * asset URL. Type 0 selects the user agreement text, and any other value selects the privacy HTML
 * page.
 */
package com.braritor.wifiassistant.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;

public class WebActivity extends BaseActivity2 {

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("link_type", type);
        Navigator.startActivity(context, intent);
    }

    private ImageView backButton;
    private TextView titleText;

    private WebView webView;

    /**
     * Defaults to 0, so a null intent or a missing extra shows the user agreement.
     */
    private int linkType;

    @Override
    public void initViews() {
        webView = findViewById(R.id.q9);
        backButton = findViewById(R.id.gs);
        titleText = findViewById(R.id.ph);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    public void initData() {
        readLinkType();
        // Title and content use the same linkType == 0 test, so they always stay paired.
        // readLinkType must run first, or the default 0 is used for both.
        titleText.setText(getString(linkType == 0 ? R.string.fm : R.string.e_));
        loadContent();
    }

    private void loadContent() {
        String path = "file:///android_asset/" + (linkType == 0 ? "user_agreement.txt" : "private.html");
        webView.loadUrl(path);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void readLinkType() {
        Intent intent = getIntent();
        if (intent != null) {
            linkType = intent.getIntExtra("link_type", 0);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ap;
    }
}
