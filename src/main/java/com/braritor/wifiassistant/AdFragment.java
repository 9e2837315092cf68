/*
 * Shows a Baidu content feed (CpuAdView) inside this fragment and asks AdLoader for an extra ad
 * after every five content-detail impressions. initData makes or reuses a stored 16-character user
 * id, builds the feed view, adds it to adContainer and requests data. It reads adContainer, so
 * initViews must have run first. The lifecycle and visibility callbacks pause, resume or destroy
 * the feed view, and each checks for null because initData may have returned before creating it.
 * reloadAd restarts the impression count and shows the loaded ad only when it is an AdView.
 */
package com.braritor.wifiassistant;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.util.UUID;

public class AdFragment extends BaseFragment {

    public CpuAdView adView;
    public FrameLayout adContainer;
    /**
     * Counts content impressions since the last reloadAd. reloadAd resets it to 0, and a failed
     * load sets it to 3.
     */
    public int impressionCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.bj;
    }

    @Override
    public void initViews(View view) {
        adContainer = view.findViewById(R.id.fe);
    }

    @Override
    public void initData() {
        // Without an activity the feed view cannot be built, so adView stays null.
        if (this.getActivity() == null) {
            return;
        }

        // 百度信息流广告
        String uid = AppPrefs.getString("out_id");
        if (TextUtils.isEmpty(uid)) {
            // The UUID without hyphens is 32 hex characters and the first 16 are kept. The id is
            // saved under "out_id", so later launches reuse it instead of making a new one.
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppPrefs.putString("out_id", uid);
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(true)    // 开启落地页夜间模式
                .setCustomUserId(uid)
                .build();

        adView = new CpuAdView(this.getActivity(), "YOUR_APP_ID", 1094, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String s) {
                // 广告可见
            }

            @Override
            public void onAdClick() {
                // 广告点击
            }

            @Override
            public void onContentImpression(String title) {
                // 详情页可见
                AdFragment.this.impressionCount++;
                // On the fifth impression reloadAd resets the count to 0, so the next ad request
                // comes five impressions later. If that request fails, it comes two impressions
                // later.
                if (AdFragment.this.impressionCount >= 5) {
                    // 内容展示满5条后加载一条广告
                    AdFragment.this.reloadAd();
                }
            }

            @Override
            public void onContentClick() {
                //详情页点击
            }

            @Override
            public void loadDataError(String message) {
                //广告请求失败
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        adContainer.addView(adView, layoutParams);
        adView.requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adView != null) {
            if (hidden) {
                adView.onPause();
            } else {
                adView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view that is not visible stays paused here, and it is resumed later by onHiddenChanged
        // or setUserVisibleHint.
        if (adView != null && isFragmentVisible()) {
            adView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adView != null) {
            // This hint can arrive before initData has created adView, which is why the null check
            // is needed.
            if (isVisibleToUser) {
                adView.onResume();
            } else {
                adView.onPause();
            }
        }
    }

    public final void reloadAd() {
        // The count is reset before the load starts, so impressions that happen while it loads
        // already count toward the next trigger.
        impressionCount = 0;
        AdLoader.load(this.getActivity(), 600021, new AdListener() {
            @Override
            public void onAdError(int resultCode) {
                super.onAdError(resultCode);
                // After a failure the count is set to 3, so two more content impressions reach 5
                // and retry, instead of waiting for five.
                AdFragment.this.impressionCount = 3;
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
            }

            @Override
            public void onAdLoaded(AdBase adBase) {
                // Results of any other AdBase type are dropped without being shown.
                if (adBase instanceof AdView) {
                    AdView loadedAd = (AdView) adBase;
                    loadedAd.show();
                }
            }
        });
    }
}
