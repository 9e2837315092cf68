/*
 * Exercises the app's ad screens under Robolectric. Each test queues canned native ads by place
 * number through the support helpers, launches real activities, and drains the main looper with
 * idle. It then checks what reached the ad containers, the dialogs, the preference counters and
 * the shared AdCache. The queued ads, cache, showing flag and remote config keys are all static
 * and shared. setUp clears them before every test, so no test depends on what an earlier one left
 * behind.
 */
package com.braritor.wifiassistant.ads;

import static com.braritor.wifiassistant.ads.AdTestSupport.idle;
import static com.braritor.wifiassistant.ads.AdTestSupport.openAdScreen;
import static com.braritor.wifiassistant.ads.AdTestSupport.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.braritor.cleanmaster.proxy.CProNAct;
import com.braritor.cleanmaster.proxy.CProNda;
import com.braritor.cleanmaster.proxy.CProTTAct;
import com.braritor.cleanmaster.proxy.CProTTDAct;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AdFragment;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.AdView;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.MainActivityNative;
import com.braritor.wifiassistant.NativeAd;
import com.braritor.wifiassistant.NativeAdView;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.MainScreenTest;
import com.braritor.wifiassistant.main.ResultActivity;

import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Before
    public void setUp() {
        // All of this state is static, so without the reset a cached ad, a queued ad or an
        // ad_enabled value left by one test would change the outcome of the next.
        AdTestSupport.reset();
    }

    /**
     * The first child of the container is cast to NativeAdView and its title text is read. An
     * empty container gives a null child, so the field access throws instead of returning a value.
     */
    public static String title(android.view.ViewGroup container) {
        return ((NativeAdView) container.getChildAt(0)).titleText.getText().toString();
    }

    @Test
    public void exitDialogShowsQueuedNativeAdAndWorksWithoutFill() {
        // The exit place's ad is queued before launch, so it is ready when back is pressed.
        queue(600020, "exit ad", 1);
        MainActivity main = MainScreenTest.launch();
        // Back on the main screen opens the exit dialog instead of finishing the activity. idle
        // lets the ad load posted to the main looper complete before the checks.
        main.onBackPressed();
        idle();
        assertTrue(main.exitDialog.isShowing());
        assertEquals("exit ad", title(main.adContainer));
        // Showing that one ad moves the inner-ad counter from 0 to 1.
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES", 0));

        // no fill: the last ad stays, the dialog still cancels and confirms
        main.exitDialog.findViewById(R.id.d7).performClick();
        assertFalse(main.exitDialog.isShowing());
        // The second back press finds nothing queued for the place. The container still holds one
        // child, the earlier ad, so no-fill does not clear it.
        main.onBackPressed();
        idle();
        assertTrue(main.exitDialog.isShowing());
        assertEquals(1, main.adContainer.getChildCount());
        // The pb button confirms the exit, and the activity finishes.
        main.exitDialog.findViewById(R.id.pb).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resultScreenShowsPreloadedAdsOnce() {
        // Two places are queued: 600004 ends up cached as an AdView shown full screen, and 600024
        // as a NativeAd.
        queue(600004, "full screen", 1);
        queue(600024, "result native", 4);
        // Opening the hardware optimization screen is what preloads both places into AdCache,
        // before the result screen exists.
        Robolectric.buildActivity(HardwareOptimizationActivity.class).setup();
        idle();
        assertTrue(AdCache.ads.get(600004) instanceof AdView);
        assertTrue(AdCache.ads.get(600024) instanceof NativeAd);

        Intent intent = new Intent().putExtra("result_type", ResultType.HARDWARE_OPTIMIZATION);
        // The result screen takes both cached entries. The native one goes into its container and
        // the full-screen one opens as a dialog owned by this activity, which leaves the cache
        // empty.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        assertEquals("result native", title(result.adContainer));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertSame(result, full.getOwnerActivity());
        assertTrue(AdLoader.isAdShowing());
        assertTrue(AdCache.ads.isEmpty());
        // isAdShowing stays true until the dialog's close button is clicked and the looper is
        // drained.
        full.findViewById(R.id.ad_screen_close).performClick();
        idle();
        assertFalse(AdLoader.isAdShowing());

        // A second result screen with the same intent finds the cache empty. It adds no native ad
        // and opens no dialog, so the latest dialog is still the first one.
        ResultActivity again = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        assertEquals(0, again.adContainer.getChildCount());
        assertSame(full, ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoTabRequestsContentAndLoadsAdEveryFifthImpression() {
        // Five content items are queued so the video tab's list fills with five rows, one
        // impression each.
        for (int i = 0; i < 5; i++) {
            CpuAdView.QUEUE.add("news " + i);
        }
        MainActivity main = MainScreenTest.launch();
        // Page index 2 of the pager is the AdFragment, whose adView is attached directly inside
        // its adContainer.
        AdFragment tab = (AdFragment) main.pagerAdapter.getItem(2);
        assertSame(tab.adContainer, tab.adView.getParent());
        assertEquals(5, tab.adView.list.getChildCount());
        String outId = AppPrefs.getString("out_id");
        // The stored out_id is sixteen lowercase hex characters. The same value is passed to the
        // content view as customUserId.
        assertTrue(outId.matches("[0-9a-f]{16}"));
        assertEquals(outId, tab.adView.param.customUserId);
        assertTrue(tab.adView.param.lpDarkMode);
        // five impressions, 600021 has no fill: the count goes to 3
        assertEquals(3, tab.impressionCount);

        // Two more items take the impressions from 3 to 5, which triggers a load for 600021. This
        // time the place has an ad, so an interstitial dialog shows and the count returns to 0.
        queue(600021, "video interstitial", 2);
        CpuAdView.QUEUE.add("news 5");
        CpuAdView.QUEUE.add("news 6");
        tab.adView.requestData();
        idle();
        assertEquals(0, tab.impressionCount);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // pause and resume follow the page on screen
        main.bottomNav.findViewById(R.id.ia).performClick();
        assertTrue(tab.adView.resumed);
        main.bottomNav.findViewById(R.id.i9).performClick();
        assertFalse(tab.adView.resumed);
        main.bottomNav.findViewById(R.id.ia).performClick();
        assertTrue(tab.adView.resumed);

        // the id is made once and reused
        AdFragment next = (AdFragment) MainScreenTest.launch().pagerAdapter.getItem(2);
        assertNotSame(tab, next);
        assertEquals(outId, next.adView.param.customUserId);
    }

    @Test
    public void proxiedScreensShowTheirAdAndFinishOnCloseOrNoFill() {
        // Each of the four proxied screen classes is checked in the same way, using place 700100.
        for (Class<? extends MainActivityNative> cls : new Class[]{CProNAct.class, CProNda.class, CProTTAct.class, CProTTDAct.class}) {
            queue(700100, "outer " + cls.getSimpleName(), 1);
            MainActivityNative screen = openAdScreen(cls, 700100);
            assertEquals("outer " + cls.getSimpleName(), title(screen.adContainer));
            assertFalse(screen.isFinishing());
            // Closing the ad finishes the screen.
            screen.findViewById(R.id.ad_screen_close).performClick();
            assertTrue(screen.isFinishing());

            // Opening the same place again with nothing queued is the no-fill case, and the screen
            // finishes at once.
            assertTrue(openAdScreen(cls, 700100).isFinishing());
        }
        // Only the four successful shows, one per class, count as outer impressions. The four
        // no-fill opens add nothing.
        assertEquals(4, AppPrefs.getInt("KEY_RECORD_AD_OUTER_TIMES", 0));

        // a full-screen place: the screen finishes when the ad closes
        queue(600004, "outer full screen", 1);
        // For a full-screen place the container stays empty and the ad is in a dialog. The screen
        // finishes only after that dialog's close is clicked and the looper drains.
        MainActivityNative screen = openAdScreen(600004);
        assertEquals(0, screen.adContainer.getChildCount());
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_screen_close).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adsSwitchedOffLoadNothing() {
        // With ad_enabled set to false in remote config, shouldHideAds is true. The ad screen then
        // finishes at once, even though an ad is queued for its place.
        UMRemoteConfig.getInstance().setConfigValue("ad_enabled", "false");
        queue(700100, "never", 1);
        assertTrue(AdLoader.shouldHideAds());
        assertTrue(openAdScreen(700100).isFinishing());
    }
}
