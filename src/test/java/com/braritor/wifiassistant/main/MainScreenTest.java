/*
 * Robolectric tests of the main screen, reached the way a user reaches it: launch() grants
 * location, builds the splash activity, follows the intent it starts into MainActivity and drains
 * the main looper. The first test checks the three pages, the starting tab, the tab badges, tab
 * switching by the bottom buttons and both ways out of the back dialog. The second sets a
 * remote-config value naming the current channel and checks that tab i_ is hidden. launch() is
 * public and static because other test classes start from the same screen.
 */
package com.braritor.wifiassistant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braritor.cleanmaster.proxy.CProSpa;
import com.braritor.wifiassistant.AdFragment;
import com.braritor.wifiassistant.ChannelConfig;
import com.braritor.wifiassistant.HomeFragment;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.WifiFragment;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    // Launcher -> main screen, with the location permission the Wi-Fi page asks for already granted.
    public static MainActivity launch() {
        // The grant is made before any activity is built, so every lifecycle step of both screens
        // already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CProSpa splash = Robolectric.buildActivity(CProSpa.class).setup().get();
        // MainActivity is built from the very intent the splash started, so any extras the splash
        // put on it reach the main screen as they would on a device.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main looper is paused under Robolectric, so posted work, such as the ad-load answers
        // NativeUnifiedAD's loadData posts there, runs only here; without it the returned screen
        // may not have settled.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void pagesTabsBadgesAndExitDialog() {
        MainActivity main = launch();
        assertTrue(main.pagerAdapter.getItem(0) instanceof HomeFragment);
        assertTrue(main.pagerAdapter.getItem(1) instanceof WifiFragment);
        assertTrue(main.pagerAdapter.getItem(2) instanceof AdFragment);
        // The screen opens on the middle page, index 1, with its menu item i9 checked.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.bottomNav.getMenu().findItem(R.id.i9).isChecked());
        assertEquals(View.GONE, main.getTabBadgeView(0).getVisibility());
        assertEquals(View.GONE, main.getTabBadgeView(1).getVisibility());
        assertEquals(View.VISIBLE, main.getTabBadgeView(2).getVisibility());
        assertEquals("99", main.getTabBadgeView(2).getText().toString());
        // swiping is off
        assertFalse(main.viewPager.onTouchEvent(null));

        // The pages are switched by the bottom buttons only; a click selects the page and checks
        // the matching menu item.
        main.bottomNav.findViewById(R.id.ia).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.bottomNav.getMenu().findItem(R.id.ia).isChecked());
        // Opening the third page hides the badge it showed at start.
        assertEquals(View.GONE, main.getTabBadgeView(2).getVisibility());
        main.bottomNav.findViewById(R.id.i_).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.bottomNav.getMenu().findItem(R.id.i_).isChecked());

        // The first press must not finish the activity; it only shows the exit dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.d7).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The second press must show the same Dialog object again, because the click below goes
        // through the reference taken after the first press.
        main.onBackPressed();
        dialog.findViewById(R.id.pb).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void restrictedChannelHidesHeadlinesTab() {
        // UMRemoteConfig's instance outlives this test, so the finally block resets the key;
        // without it, later tests in the same run would also see tab i_ hidden.
        UMRemoteConfig.getInstance().setConfigValue("restricted_channels", ChannelConfig.getInstance().getChannelId());
        try {
            MainActivity main = launch();
            assertFalse(main.bottomNav.getMenu().findItem(R.id.i_).isVisible());
            assertTrue(main.bottomNav.getMenu().findItem(R.id.i9).isVisible());
        } finally {
            UMRemoteConfig.getInstance().setConfigValue("restricted_channels", null);
        }
    }
}
