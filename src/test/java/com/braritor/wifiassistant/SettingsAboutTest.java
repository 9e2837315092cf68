/*
 * Robolectric tests for the settings, about, web and hidden test screens. Each test clicks a view
 * and reads the next intent from the activity's shadow, often through startedClass. The settings
 * test reaches SettingActivity from the Wi-Fi page of a MainActivity opened by
 * MainScreenTest.launch, then walks its four list rows by adapter position. The about test counts
 * footer taps up to the point where the test screen unlocks. The last test checks every button of
 * that screen against the screen it opens.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.braritor.cleanmaster.dialog.AutoOptimizeDialog;
import com.braritor.cleanmaster.monitor.CMonitor;
import com.braritor.cleanmaster.proxy.CProNAct;
import com.braritor.cleanmaster.proxy.CProNda;
import com.braritor.cleanmaster.proxy.CProTTAct;
import com.braritor.cleanmaster.proxy.CProTTDAct;
import com.braritor.cleanmaster.test.TestActivity;
import com.braritor.wifiassistant.about.AboutActivity;
import com.braritor.wifiassistant.about.WebActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.MainScreenTest;
import com.braritor.wifiassistant.main.fragment.news.NewsActivity;
import com.braritor.wifiassistant.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * getNextStartedActivity removes what it returns, so a second call returns null unless
     * something else was started in between.
     */
    static String startedClass(ShadowActivity shadow) {
        Intent next = shadow.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsFromWifiPageStoreLockSwitchAndOpenRows() {
        MainActivity main = MainScreenTest.launch();
        // Page 1 of the pager is the Wi-Fi page, and its R.id.wifi_setting view opens settings.
        main.pagerAdapter.getItem(1).getView().findViewById(R.id.wifi_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Idling lets the list bind its rows; findViewHolderForAdapterPosition returns null for a
        // row not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", settings.mTitleTv.getText().toString());
        Switch lockSwitch = settings.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_switch);
        // The switch starts checked when nothing is stored, and a click writes false to
        // KEY_LOCK_SCREEN, the key LockScreenTest clears to stop the lock-screen launches.
        assertTrue(lockSwitch.isChecked());
        lockSwitch.performClick();
        assertFalse(AppPrefs.getBoolean("KEY_LOCK_SCREEN", true));

        ShadowActivity shadow = shadowOf(settings);
        // Row 1 opens WebActivity with link_type 0 and row 2 with link_type 1;
        // webPageShowsAssetByLinkType maps 0 to the agreement and 1 to the privacy page.
        int[] linkTypes = {0, 1};
        for (int i = 0; i < 2; i++) {
            settings.mRecyclerView.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            Intent web = shadow.getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(linkTypes[i], web.getIntExtra("link_type", -1));
        }
        View about = settings.mRecyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("About", ((TextView) about).getText().toString());
        about.performClick();
        assertEquals(AboutActivity.class.getName(), startedClass(shadow));
        // the switch and exactly the three rows that open a screen
        assertEquals(4, settings.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aboutUnlocksTestScreenOnlyAfterMoreThanFifteenFooterTaps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.pn);
        View footer = about.findViewById(R.id.pd);
        assertEquals("WiFi Assistant", ((TextView) about.findViewById(R.id.ph)).getText().toString());
        assertEquals("1.0.9", version.getText().toString());

        // After 15 footer taps, a version tap starts nothing and TEST_MODE_ENABLED stays false.
        // The 16th tap sets it, and only then does a version tap open TestActivity.
        for (int i = 0; i < 15; i++) {
            footer.performClick();
        }
        version.performClick();
        assertFalse(AppPrefs.getBoolean(FeedKeys.TEST_MODE_ENABLED, false));
        assertNull(startedClass(shadowOf(about)));

        footer.performClick();
        assertTrue(AppPrefs.getBoolean(FeedKeys.TEST_MODE_ENABLED, false));
        version.performClick();
        assertEquals(TestActivity.class.getName(), startedClass(shadowOf(about)));
    }

    @Test
    public void webPageShowsAssetByLinkType() throws Exception {
        // With no link_type extra the page acts as type 0 and loads user_agreement.txt; opening
        // both assets at the end fails the test if either file is missing.
        WebActivity agreement = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("User Agreement", ((TextView) agreement.findViewById(R.id.ph)).getText().toString());
        assertEquals("file:///android_asset/user_agreement.txt", shadowOf((WebView) agreement.findViewById(R.id.q9)).getLastLoadedUrl());

        Intent intent = new Intent(agreement, WebActivity.class).putExtra("link_type", 1);
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.ph)).getText().toString());
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) privacy.findViewById(R.id.q9)).getLastLoadedUrl());
        privacy.getAssets().open("user_agreement.txt").close();
        privacy.getAssets().open("private.html").close();
    }

    @Test
    public void testScreenOpensEachHiddenScreen() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(test);
        int[] monitors = {R.id.test_install, R.id.test_uninstall};
        // Install and uninstall both open CMonitor and differ only in the adplace extra, 700002 or
        // 700003.
        int[] places = {700002, 700003};
        for (int i = 0; i < 2; i++) {
            test.findViewById(monitors[i]).performClick();
            Intent next = shadow.getNextStartedActivity();
            assertEquals(CMonitor.class.getName(), next.getComponent().getClassName());
            assertEquals(places[i], next.getIntExtra("adplace", 0));
        }
        int[] buttons = {R.id.test_optimize, R.id.test_news, R.id.test_native, R.id.test_download, R.id.test_tt, R.id.test_tt_front};
        // buttons and screens are parallel arrays: button i must start screens[i], so an entry
        // added to one needs its partner at the same index in the other.
        Class<?>[] screens = {AutoOptimizeDialog.class, NewsActivity.class, CProNAct.class, CProNda.class, CProTTAct.class, CProTTDAct.class};
        for (int i = 0; i < buttons.length; i++) {
            test.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), startedClass(shadow));
        }
    }
}
