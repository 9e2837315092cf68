/*
 * Plays a one-loop SVGA animation for a finished task and then opens ResultActivity with the same
 * result type. initData picks the animation from the "svga_name" extra, titles the screen for the
 * result type and preloads the ads that ResultActivity later shows. When the animation ends,
 * SvgaCallback.onFinished reaches gotoResult through the static helpers startResult and
 * getResultType.
 */
package com.braritor.wifiassistant.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.braritor.wifiassistant.AdCache;
import com.opensource.svgaplayer.SVGACallback;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.braritor.wifiassistant.VideoLoader;

public class SvgaActivity extends BaseActivity2 {
    public ImageView backButton;
    public TextView titleView;
    public SVGAImageView svgaView;
    public ResultType resultType;

    @Override
    public int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        titleView = findViewById(R.id.ph);
        svgaView = findViewById(R.id.h4);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (!intent.hasExtra("svga_name")) {
                // Without "svga_name", the default "finish.svga" animation is played.
                loadSvga("finish.svga");
            } else {
                loadSvga(intent.getStringExtra("svga_name"));
            }
            resultType = (ResultType) intent.getSerializableExtra("result_type");
            // resultType must be non-null here, because setTitle switches on it and a null enum
            // throws NullPointerException.
            setTitle(resultType);
            // Preloads the same two ids that ResultActivity.showResult passes to showCachedAds.
            AdCache.preload(this, 600004, 600024);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void startResult(SvgaActivity svgaActivity, ResultType resultType) {
        svgaActivity.gotoResult(resultType);
    }

    public final void loadSvga(String svgaName) {
        VideoLoader videoLoader = new VideoLoader(this);
        videoLoader.load(svgaName, new VideoLoader.VideoLoadCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.setVideoItem(videoItem);
                svgaView.setCallback(new SvgaCallback());
                // A single loop makes onFinished fire once, after one play-through.
                svgaView.setLoops(1);
                svgaView.startAnimation();
            }

        });
    }

    public final void setTitle(ResultType resultType) {
        // Only these three types set a title; any other type keeps the layout's text.
        switch (resultType) {
            case HARDWARE_OPTIMIZATION:
                titleView.setText(R.string.a4);
                break;
            case BATTERY_COOL:
                titleView.setText(R.string.a3);
                break;
            case SUPER_CLEAN:
                titleView.setText(R.string.a_);
                break;
        }
    }

    /**
     * 启动结果页
     */
    public final void gotoResult(ResultType resultType) {
        Intent intent = new Intent(this, ResultActivity.class);
        // Only result_type is passed, so ResultActivity finds no "start" extra and its back press
        // uses the default behavior.
        intent.putExtra("result_type", resultType);
        Navigator.startActivity(this, intent, false);
    }

    public class SvgaCallback implements SVGACallback {
        @Override
        public void onFinished() {
            // Skips navigation when the activity is already closing, for example after back was
            // pressed during the animation.
            if (isFinishing()) {
                return;
            }
            startResult(SvgaActivity.this, getResultType(SvgaActivity.this));
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    };

    public static SVGAImageView getSvgaView(SvgaActivity svgaActivity) {
        return svgaActivity.svgaView;
    }

    public static ResultType getResultType(SvgaActivity svgaActivity) {
        return svgaActivity.resultType;
    }
}
