/*
 * Robolectric tests for two popups. The package tests send real package broadcasts and check that
 * a CMonitor activity was started with the expected ad place. They then build that activity from
 * the started intent and check its message, icon, ad slot and closing. The dialog tests launch
 * AutoOptimizeDialog, wait through TrafficFlowTest.idle, and check the countdown title, the idle
 * state, the ad slot and the rule that a close by the user skips the next launch.
 */
package com.braritor.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.braritor.cleanmaster.dialog.AutoOptimizeDialog;
import com.braritor.cleanmaster.monitor.CMonitor;
import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.FeedKeys;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.trafficstatistics.TrafficFlowTest;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

// Install/uninstall popup (CMonitor) and the memory-clean dialog (AutoOptimizeDialog).
@RunWith(RobolectricTestRunner.class)
public class CleanPopupsTest {
    /**
     * Robolectric's application, shared by the helpers; broadcasts and the started-activity checks
     * go through it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // a static flag: a closed dialog in an earlier test would skip this test's launch
        AutoOptimizeDialog.closedByUser = false;
    }

    // sends the package broadcast and opens the popup it starts
    CMonitor broadcast(String action, String packageName, int adPlace) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        TrafficFlowTest.idle(10);
        // Takes the next started activity not yet consumed, so each broadcast's popup is checked
        // in turn.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CMonitor.class.getName(), started.getComponent().getClassName());
        // The default of 0 means a popup started without an adplace extra fails this check.
        assertEquals(adPlace, started.getIntExtra("adplace", 0));
        // Built from the started intent, so the activity sees the same package data and ad place.
        CMonitor monitor = Robolectric.buildActivity(CMonitor.class, started).setup().get();
        TrafficFlowTest.idle(10);
        return monitor;
    }

    @Test
    public void installPopupShowsNameIconAdAndCleansPackages() throws Exception {
        // A leftover installer file in Downloads; the install popup is expected to delete it.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        // Queues one ad for 700002, the ad place asserted below, so the ad container can get a
        // child.
        NativeUnifiedAD.queue("700002", new NativeUnifiedADData());
        // Installs the package with the label Game before the broadcast, so the popup can read its
        // name and icon.
        TrafficFlowTest.install("com.example.game", "Game");

        CMonitor monitor = broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", 700002);
        assertEquals("《Game》安装完成\n已清除安装包", monitor.messageText.getText().toString());
        assertTrue(monitor.iconView.getBackground() != null);
        assertFalse(apk.exists());
        assertEquals(1, monitor.adContainer.getChildCount());

        // Back is swallowed; only the close button ends the popup.
        monitor.onBackPressed();
        assertFalse(monitor.isFinishing());
        monitor.findViewById(R.id.close).performClick();
        assertTrue(monitor.isFinishing());
    }

    @Test
    public void uninstallPopupFindsNameInSavedListOrShowsGenericText() {
        TrafficFlowTest.install("com.example.game", "Game");
        // The install broadcast comes first, so the app is in the saved list before the package is
        // deleted.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", 700002);
        // After deletion the package manager no longer knows the label, so the name Game can only
        // come from the saved list.
        shadowOf(app.getPackageManager()).deletePackage("com.example.game");

        CMonitor monitor = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game", 700003);
        assertEquals("《Game》卸载完成\n已清除残留文件", monitor.messageText.getText().toString());

        // an app that is not in the saved list
        monitor = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.unknown", 700003);
        assertEquals("卸载完成\n已清除残留文件", monitor.messageText.getText().toString());

        // empty saved app list
        AppPrefs.putString(FeedKeys.APP_INFO_LIST, "");
        monitor = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game", 700003);
        assertEquals("卸载完成\n已清除残留文件", monitor.messageText.getText().toString());
    }

    // Robolectric's ActivityController.create() calls only onCreate(Bundle); Android calls the persistable
    // overload for this persistAcrossReboots activity, so the test makes the same instrumentation call.
    static AutoOptimizeDialog launchDialog() {
        ActivityController<AutoOptimizeDialog> controller = Robolectric.buildActivity(AutoOptimizeDialog.class);
        shadowOf(Looper.getMainLooper()).runPaused(() -> InstrumentationRegistry.getInstrumentation()
                .callActivityOnCreate(controller.get(), null, new PersistableBundle()));
        // The remaining lifecycle steps run normally after the manual create.
        return controller.start().resume().visible().get();
    }

    @Test
    public void memoryCleanDialogCountsDownIdlesAndCloseSkipsNextLaunch() {
        NativeUnifiedAD.queue("700001", new NativeUnifiedADData());
        AutoOptimizeDialog dialog = launchDialog();
        // The same float-to-int truncation the title is expected to use: 0.628 gives 62.
        int percent = (int) (ActivityTracker.getMemoryUsagePercent(app) * 100F);
        assertEquals(dialog.getString(R.string.clean_progress, percent), dialog.titleText.getText().toString());
        assertEquals(dialog.getString(R.string.call_clean_clicked_spaning), dialog.subtitleText.getText().toString());
        TrafficFlowTest.idle(500);
        // One step down after 500 ms, with a floor of 5: 62 becomes 61, while a start of 5 stays
        // 5.
        assertEquals(dialog.getString(R.string.clean_progress, Math.max(5, percent - 1)), dialog.titleText.getText().toString());
        assertEquals(1, dialog.adContainer.getChildCount());

        // two loops of the cleaning animation, then the idle state
        TrafficFlowTest.idle(1600);
        // -1 marks the countdown as finished.
        assertEquals(-1, dialog.countdown);
        String title = dialog.titleText.getText().toString();
        // Drops every character that is not a digit, so a title containing 38 gives 38.
        int value = Integer.parseInt(title.replaceAll("\\D+", ""));
        // After cleaning, the shown value must fall between 25 and 45, whatever the starting value
        // was.
        assertTrue(value >= 25 && value <= 45);
        assertEquals(dialog.getString(R.string.call_clean_clicked_my), dialog.subtitleText.getText().toString());

        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.closeButton.performClick();
        assertTrue(dialog.isFinishing());
        // the next launch finishes at once, the one after shows again
        assertTrue(Robolectric.buildActivity(AutoOptimizeDialog.class).create().get().isFinishing());
        assertFalse(Robolectric.buildActivity(AutoOptimizeDialog.class).create().get().isFinishing());
    }

    @Test
    public void homeKeyClosesDialogLikeTheCloseButton() {
        AutoOptimizeDialog dialog = launchDialog();
        // The same action and reason extra that the system sends when the home key is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TrafficFlowTest.idle(10);
        assertTrue(dialog.isFinishing());
        // The same flag the close button sets, so the next launch would be skipped as well.
        assertTrue(AutoOptimizeDialog.closedByUser);
    }
}
