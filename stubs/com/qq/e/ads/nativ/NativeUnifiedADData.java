// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeUnifiedADData (SDK not served by any registry): one native ad.
// A test or run fills the public fields and queues it with NativeUnifiedAD.queue; setAppStatus plays the SDK's
// download status updates.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {

    public String title;
    public String desc;
    public String imgUrl;
    public String iconUrl;
    public String ctaText;
    // 1 图文, 2 视频, 3 三图, 4 单图
    public int patternType;
    public boolean appAd;
    public int appStatus;
    public int progress;
    public boolean videoMute;

    public NativeAdContainer container;
    public List<View> clickViews = new ArrayList<>();
    public List<View> ctaViews = new ArrayList<>();
    public MediaView mediaView;
    public NativeADEventListener listener;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCTAText() {
        return ctaText;
    }

    public int getAdPatternType() {
        return patternType;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only wires clicks to onADClicked; no exposure is ever reported, unlike the GDT SDK, which
     * also reports exposure to the listener.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        this.container = container;
        this.clickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * Only keeps the MediaView: the option and mediaListener are ignored and no video plays,
     * whereas the GDT SDK renders the video into it.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        this.mediaView = mediaView;
    }

    public void bindCTAViews(List<View> ctaViews) {
        this.ctaViews = ctaViews;
    }

    public void setAppStatus(int status, int progress) {
        this.appStatus = status;
        this.progress = progress;
        if (listener != null) {
            listener.onADStatusChanged();
        }
    }
}
