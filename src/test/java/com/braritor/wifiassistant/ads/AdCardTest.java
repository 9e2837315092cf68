/*
 * Checks native ad cards on MainActivityNative, the daily ad counters in AdStatistics, and
 * FeedEventHandler's reaction to loaded ads. Each test starts from AdTestSupport.reset. queue
 * lines up a fake ad with a title and a pattern number for a slot, openAdScreen opens a screen for
 * that slot, and card takes the NativeAdView that screen put first in adContainer. Card behaviour
 * is steered by remote config values and by fields on the fake ad data, and events are read back
 * from the EventLogger log tag.
 */
package com.braritor.wifiassistant.ads;

import static com.braritor.wifiassistant.ads.AdTestSupport.idle;
import static com.braritor.wifiassistant.ads.AdTestSupport.openAdScreen;
import static com.braritor.wifiassistant.ads.AdTestSupport.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.braritor.wifiassistant.AdBase;
import com.braritor.wifiassistant.AdListener;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.AdStatistics;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.FeedEventHandler;
import com.braritor.wifiassistant.MainActivityNative;
import com.braritor.wifiassistant.NativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.cconfig.UMRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCardTest {

    @Before
    public void setUp() {
        AdTestSupport.reset();
    }

    public static NativeAdView card(MainActivityNative screen) {
        // The ad view is expected as the first child of adContainer.
        return (NativeAdView) screen.adContainer.getChildAt(0);
    }

    public static List<String> events() {
        List<String> events = new ArrayList<>();
        // Collects every message logged under EventLogger in the order it was logged, so index 0
        // is the first event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void cardBindsByPatternAndAppStatus() {
        // Pattern 1 shows the picture and hides the media view; pattern 2 below does the opposite
        // and binds the ad's own media view into the card.
        queue(700100, "picture", 1);
        NativeAdView picture = card(openAdScreen(700100));
        assertEquals("picture", picture.titleText.getText().toString());
        assertEquals("picture desc", picture.descText.getText().toString());
        assertEquals(View.VISIBLE, picture.adImage.getVisibility());
        assertEquals(View.GONE, picture.mediaView.getVisibility());
        assertEquals("浏览", picture.downloadButton.getText().toString());

        // appAd marks an app ad, whose button text then follows the app status set on the ad.
        NativeUnifiedADData video = queue(700100, "video", 2);
        video.appAd = true;
        NativeAdView videoCard = card(openAdScreen(700100));
        assertEquals(View.GONE, videoCard.adImage.getVisibility());
        assertEquals(View.VISIBLE, videoCard.mediaView.getVisibility());
        assertSame(videoCard.mediaView, video.mediaView);
        assertTrue(video.videoMute);
        // Each status is a single bit with its own label. Status 4 shows the progress passed as
        // the second argument, here "37%", and 32 brings back the same label as the picture card
        // above.
        String[] labels = {"立即下载", "启动", "更新", "37%", "安装", "下载失败，重新下载", "浏览"};
        int[] statuses = {0, 1, 2, 4, 8, 16, 32};
        for (int i = 0; i < statuses.length; i++) {
            video.setAppStatus(statuses[i], 37);
            assertEquals(labels[i], videoCard.downloadButton.getText().toString());
        }

        // Pattern 4 hides the media view, shows ctaButton with the ad's ctaText, and keeps
        // downloadButton's space as INVISIBLE.
        NativeUnifiedADData single = queue(700100, "single", 4);
        single.ctaText = "去看看";
        NativeAdView singleCard = card(openAdScreen(700100));
        assertEquals(View.GONE, singleCard.mediaView.getVisibility());
        assertEquals("去看看", singleCard.ctaButton.getText().toString());
        assertEquals(View.VISIBLE, singleCard.ctaButton.getVisibility());
        assertEquals(View.INVISIBLE, singleCard.downloadButton.getVisibility());
    }

    @Test
    public void frozenDelayAndClickArea() {
        // ad_frozen_time is in seconds: nothing on the card is clickable until 3 s of looper clock
        // have passed.
        UMRemoteConfig.getInstance().setConfigValue("ad_frozen_time", "3");
        // ad_click_area is a bit mask of the parts that become clickable.
        UMRemoteConfig.getInstance().setConfigValue("ad_click_area", "1");
        queue(700100, "frozen", 1);
        NativeAdView card = card(openAdScreen(700100));
        assertFalse(card.downloadButton.isClickable());
        assertFalse(card.titleText.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // only the button (mask bit 1) opens after the delay
        assertTrue(card.downloadButton.isClickable());
        assertFalse(card.titleText.isClickable());
        assertFalse(card.adImage.isClickable());
        assertFalse(card.rootLayout.isClickable());

        UMRemoteConfig.getInstance().setConfigValue("ad_frozen_time", "0");
        // A frozen time of 0 applies the mask at once; 12 sets bits 4 and 8 but not bit 1, so
        // title and image become clickable but the button does not.
        UMRemoteConfig.getInstance().setConfigValue("ad_click_area", "12");
        queue(700100, "text and picture", 1);
        card = card(openAdScreen(700100));
        assertFalse(card.downloadButton.isClickable());
        assertTrue(card.titleText.isClickable());
        assertTrue(card.adImage.isClickable());

        // a missed chance leaves only the button
        UMRemoteConfig.getInstance().setConfigValue("ad_click_area_chance", "0");
        // Config values persist within the test, so the mask is still 12 here; with a chance of 0
        // the wider mask is not used and only the button responds.
        queue(700100, "missed", 1);
        card = card(openAdScreen(700100));
        assertTrue(card.downloadButton.isClickable());
        assertFalse(card.titleText.isClickable());
        assertFalse(card.adImage.isClickable());
    }

    @Test
    public void dailyCountersReportAndResetOnNewDate() {
        // Eight inner ads log nothing; the ninth passes 8 and logs the inner event and then the
        // all-ads event.
        for (int i = 0; i < 8; i++) {
            AdStatistics.recordInnerAd();
        }
        assertTrue(events().isEmpty());
        AdStatistics.recordInnerAd();
        assertEquals("fn_in_adcnt_8+", events().get(0));
        assertEquals("fn_all_adcnt_8+", events().get(1));
        // Sixteen more bring the inner count to 25, passing both 16 and 24.
        for (int i = 0; i < 16; i++) {
            AdStatistics.recordInnerAd();
        }
        assertTrue(events().contains("fn_in_adcnt_16+"));
        assertTrue(events().contains("fn_in_adcnt_24+"));
        // Inner, outer and all-ads counts are kept apart, and all is inner plus outer: 25 + 1 =
        // 26.
        AdStatistics.recordOuterAd();
        assertEquals(25, AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES"));
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_OUTER_TIMES"));
        assertEquals(26, AppPrefs.getInt("KEY_RECORD_AD_ALL_TIMES"));

        // An old stored date makes the next record reset every counter first, so only this outer
        // ad is counted.
        AppPrefs.putString("KEY_RECORD_AD_DATE", "2000-01-01");
        AdStatistics.recordOuterAd();
        assertEquals(0, AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES"));
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_OUTER_TIMES"));
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_ALL_TIMES"));
    }

    @Test
    public void feedHandlerReportsVideoNativeAdsAndShowsFullScreenAds() {
        EventBus bus = new EventBus();
        // A fresh EventBus means only this handler receives the posts below.
        new FeedEventHandler(bus);
        queue(700200, "screen", 1);
        MainActivityNative screen = openAdScreen(700200);
        queue(700100, "video", 2);
        queue(700100, "picture", 1);
        // After idle, loaded holds the video ad (type 2), the picture ad (type 1) and the
        // full-screen ad, in the order of the load calls below.
        queue(600032, "full screen", 1);
        final List<AdBase> loaded = new ArrayList<>();
        AdListener keep = new AdListener() {
            @Override
            public void onAdLoaded(AdBase adBase) {
                loaded.add(adBase);
            }
        };
        AdLoader.load(screen, 700100, keep);
        AdLoader.load(screen, 700100, keep);
        AdLoader.load(screen, 600032, keep);
        idle();

        bus.post(loaded.get(0));
        assertEquals(1, AdStatistics.getAdTimes(700100, "2"));
        // The time stamp is set on the first report and kept on later ones; only the count grows.
        long first = AdStatistics.getAdTimeStamp(700100, "2");
        assertTrue(first > 0);
        bus.post(loaded.get(0));
        assertEquals(2, AdStatistics.getAdTimes(700100, "2"));
        assertEquals(first, AdStatistics.getAdTimeStamp(700100, "2"));
        // type 1 is not reported
        bus.post(loaded.get(1));
        assertEquals(0, AdStatistics.getAdTimes(700100, "1"));

        // Posting the full-screen slot's ad shows a dialog and marks an ad as showing.
        bus.post(loaded.get(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AdLoader.isAdShowing());
    }
}
