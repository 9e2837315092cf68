/*
 * Renders one unified native ad from the ad SDK into a card. initViews sizes the animation view.
 * bindAd fills text and media by the ad's pattern type, registers the clickable and CTA views with
 * the SDK, and keeps the download button's label in step with the app status. showIfReady then
 * gates clicks: with a positive frozen time, every ad view starts unclickable and is re-enabled
 * after the delay. applyClickArea finally narrows which views stay clickable, using an area mask
 * and a random chance read through inherited members.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends BaseAdCard {

    public ImageView iconImage;
    public NativeAdContainer adContainer;
    public TextView titleText;
    public TextView descText;
    public ImageView adImage;
    public Button ctaButton;
    public SVGAImageView svgaImage;
    public MediaView mediaView;
    public RelativeLayout rootLayout;
    public Button downloadButton;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.native_ad_card;
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        mediaView = findViewById(R.id.mediaView);
        adImage = findViewById(R.id.adImage);
        downloadButton = findViewById(R.id.downloadButton);
        ctaButton = findViewById(R.id.ctaButton);
        adContainer = findViewById(R.id.adContainer);
        titleText = findViewById(R.id.titleText);
        descText = findViewById(R.id.descText);
        svgaImage = findViewById(R.id.svgaImage);
        iconImage = findViewById(R.id.iconImage);
        // The view gets the full screen width minus 22 dp, at a 1.62 width-to-height ratio. For
        // example, with a 1080 screen width and dp(22) of 66, the width is 1014 and the height
        // truncates from 625.9 to 625.
        float expectedImageWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dp(22.0F);
        ViewGroup.LayoutParams layoutParams = svgaImage.getLayoutParams();
        layoutParams.width = (int) expectedImageWidth;
        layoutParams.height = (int) (expectedImageWidth / 1.62F);
    }

    /**
     * Pattern types 1 and 2 load the ad image with 16 dp rounded corners, type 4 clears the image,
     * and any other type leaves the text and images untouched. Glide gets the application context,
     * so the load follows the application's lifecycle.
     */
    public final void bindTextAndImage(NativeUnifiedADData ad) {
        switch (ad.getAdPatternType()) {
            case 1:
            case 2:
                mediaView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(DimensionUtils.dp(16.0F)));
                Glide.with(WiFiAssistantApp.getContext()).load(ad.getImgUrl()).apply(roundedOptions).into(adImage);
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDesc());
                break;
            case 4:
                mediaView.setVisibility(View.GONE);
                adImage.setImageBitmap(null);
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDesc());
                break;
            default:
                break;
        }
    }

    public final void loadRoundedImage(ImageView imageView, String imageUrl) {
        RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(7));
        Glide.with(WiFiAssistantApp.getContext()).load(imageUrl).apply(roundedOptions).into(imageView);
    }

    /**
     * Reports false when no ad is loaded; otherwise it starts the click freeze and reports true.
     */
    @Override
    public boolean showIfReady() {
        if (adData == null) {
            return false;
        }
        startFrozenTimer();
        return true;
    }

    @Override
    public void bindAd(Context context, final NativeUnifiedADData ad) {
        // Runs first so the type-2 branch below can override the visibility it sets.
        bindTextAndImage(ad);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(downloadButton);
        clickableViews.add(titleText);
        clickableViews.add(descText);
        clickableViews.add(adImage);
        clickableViews.add(rootLayout);
        // Type 2 shows the MediaView in place of the image; types 1 and 4 add the image to the
        // clickable list a second time.
        if (ad.getAdPatternType() == 2) {
            adImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else if (ad.getAdPatternType() == 1
                || ad.getAdPatternType() == 4) {
            clickableViews.add(adImage);
        }
        // Registers the container and the clickable views with the SDK; the media view is bound
        // and the status listener is set afterwards.
        ad.bindAdToView(context, adContainer, null, clickableViews);

        if (ad.getAdPatternType() == 2) {
            VideoOption videoOption = getVideoOption();
            ad.bindMediaView(mediaView, videoOption, null);
            ad.setVideoMute(true);
        }
        loadRoundedImage(iconImage, ad.getIconUrl());
        // Only status changes act here: each one refreshes the download label, for example with
        // new progress.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADError(AdError adError) {
            }

            @Override
            public void onADStatusChanged() {
                setButtonText(downloadButton, ad);
            }
        });
        // Sets the label once now, since the listener only fires on later changes.
        setButtonText(downloadButton, ad);
        List<View> ctaList = new ArrayList<>();
        ctaList.add(ctaButton);
        ad.bindCTAViews(ctaList);
        String ctaText = ad.getCTAText();
        // A non-empty CTA text replaces the download button, and INVISIBLE keeps the button's
        // space in the layout. With no text, both buttons keep their current visibility.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(VISIBLE);
            downloadButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Non-app ads and unlisted status values get the same default label. Each listed status maps
     * to its own label, and status 4 shows the progress, so 37 gives "37%".
     */
    public static void setButtonText(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }
        int appStatus = ad.getAppStatus();
        switch (appStatus) {
            case 0:
                button.setText("立即下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    public static Button getDownloadButton(NativeAdView adView) {
        return adView.downloadButton;
    }

    /**
     * Frozen time is in seconds, so 3 disables the views for 3000 ms; setAdViewClickable(true)
     * then also runs applyClickArea. The Handler posts on the calling thread's looper.
     */
    public final void startFrozenTimer() {
        int frozenTime = getFrozenTime();
        if (frozenTime > 0) {
            setAdViewClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAdClickable(NativeAdView.this, true);
                }
            }, frozenTime * 1000);
        } else {
            applyClickArea();
        }
    }

    public static void setAdClickable(NativeAdView adView, boolean clickable) {
        adView.setAdViewClickable(clickable);
    }

    /**
     * Toggles the five ad views together and leaves the CTA button alone; enabling also reapplies
     * the click-area rules, so they still hold after a freeze.
     */
    private void setAdViewClickable(boolean clickable) {
        rootLayout.setClickable(clickable);
        downloadButton.setClickable(clickable);
        titleText.setClickable(clickable);
        descText.setClickable(clickable);
        adImage.setClickable(clickable);
        if (clickable) {
            applyClickArea();
        }
    }

    /**
     * When the chance misses, only the download button keeps its state. When it hits with a mask
     * other than 15, the root is disabled and each unset bit disables its views; for example, mask
     * 5 keeps the button and the image and disables the title and description.
     */
    public final void applyClickArea() {
        int clickArea = getClickArea();
        if (!RandomUtil.isHit(getClickAreaChance())) {
            rootLayout.setClickable(false);
            titleText.setClickable(false);
            descText.setClickable(false);
            adImage.setClickable(false);
        } else if (clickArea != 15) {
            // clickArea is a bit mask: 1 = button, 4 = picture, 8 = text; 15 leaves every view clickable
            rootLayout.setClickable(false);
            if ((clickArea & 1) != 1) {
                downloadButton.setClickable(false);
            }
            if ((clickArea & 4) != 4) {
                adImage.setClickable(false);
            }
            if ((clickArea & 8) != 8) {
                titleText.setClickable(false);
                descText.setClickable(false);
            }
        }
    }

    /**
     * Sets muted autoplay in the card, sound on the detail page, a cover image and a progress bar,
     * and no user controls; the auto-play policy is passed as 1.
     */
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableDetailPage(true)
                .setEnableUserControl(false);
        return builder.build();
    }

}
