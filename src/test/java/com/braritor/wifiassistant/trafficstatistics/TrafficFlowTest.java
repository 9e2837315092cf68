/*
 * Robolectric tests of the traffic feature: the tool grid opens the scan screen, and the scan
 * hands a serializable app list to the result screen, which asks for a monthly quota, shows usage
 * and opens a per-app details list. A last test checks that the traffic database keeps one row per
 * package. Shared helpers fake installed packages, advance the paused main looper by a given time,
 * build result screens from an optional list and search a dialog's views for its EditText. setUp
 * makes AsyncTasks run inline and empties ActivityTracker's static stack, so activities from
 * earlier tests cannot stay in it.
 */
package com.braritor.wifiassistant.trafficstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.AppStorageAdapter;
import com.braritor.wifiassistant.AppTrafficInfo;
import com.braritor.wifiassistant.DimensionUtils;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.TrafficDatabase;
import com.braritor.wifiassistant.WifiFragment;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.MainScreenTest;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Traffic scan, quota dialog and usage, per-app details, traffic database.
@RunWith(RobolectricTestRunner.class)
public class TrafficFlowTest {
    /**
     * JUnit creates a new instance for each test, so this holds the application of the running
     * test.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each AsyncTask's background work now runs at once on the calling thread, so a scan has
        // produced its result by the time setup() returns; follow-up work posted to the main
        // looper still waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityTracker.activityStack.clear();
    }

    /**
     * Moves the paused main looper's clock forward and runs only the tasks due by then; later
     * posts stay queued. For example, a task posted for 2000 ms does not run after idle(1900), but
     * does after a further idle(200).
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The label is set through nonLocalizedLabel, so the package manager reports "Game" without
     * any resources; only packages installed this way are known to it.
     */
    public static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(TrafficResultActivity result, int id) {
        return result.<TextView>findViewById(id).getText().toString();
    }

    /**
     * A null list leaves the "app_list" extra out, which is the case where the details button does
     * nothing; the copy is an ArrayList so that the compiler picks the Serializable overload of
     * putExtra.
     */
    TrafficResultActivity result(List<AppTrafficInfo> apps) {
        Intent intent = new Intent(app, TrafficResultActivity.class);
        if (apps != null) intent.putExtra("app_list", new ArrayList<>(apps));
        return Robolectric.buildActivity(TrafficResultActivity.class, intent).setup().get();
    }

    @Test
    public void toolGridScansAndOpensResultWithAppList() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage-stats access is allowed through app ops before the scan runs.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        install("com.example.game", "Game");
        // One ad is queued for position "600004", so the scan's preload finds it and AdCache keeps
        // it under the number 600004.
        NativeUnifiedAD.queue("600004", new NativeUnifiedADData());
        // A stored quota keeps the result screen from stopping on the quota dialog, which it opens
        // when none is stored.
        AppPrefs.putFloat("month_total_traffic", 2f);

        MainActivity main = MainScreenTest.launch();
        WifiFragment page = (WifiFragment) main.pagerAdapter.getItem(1);
        // Position 5 of the tool grid is the entry that starts the traffic scan.
        page.toolList.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrafficStatisticsActivity.class.getName(), scanIntent.getComponent().getClassName());

        TrafficStatisticsActivity scan = Robolectric.buildActivity(TrafficStatisticsActivity.class, scanIntent).setup().get();
        // 100 ms is enough to deliver the posted ad answer and the scan's start of the result
        // screen.
        idle(100);
        assertTrue(AdCache.ads.containsKey(600004));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(TrafficResultActivity.class.getName(), next.getComponent().getClassName());
        List<AppTrafficInfo> apps = (List<AppTrafficInfo>) next.getSerializableExtra("app_list");
        // contains() relies on AppTrafficInfo equality by package name alone, since the listed
        // entry also carries traffic numbers.
        assertTrue(apps.contains(new AppTrafficInfo("com.example.game")));

        // the result screen releases the preloaded ad
        Robolectric.buildActivity(TrafficResultActivity.class, next).setup();
        assertFalse(AdCache.ads.containsKey(600004));
    }

    @Test
    public void scanErrorToastsAfterTwoSecondsAndLeaves() {
        TrafficStatisticsActivity scan = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup().get();
        // Robolectric's package manager cannot fail, so the scan's error callback is called as the task would
        scan.scanTask.listener.onError("Scan failed");
        // At 1900 ms the screen is still open; after 200 ms more, 2100 ms in all, the toast has
        // shown and the screen is finishing.
        idle(1900);
        assertFalse(scan.isFinishing());
        idle(200);
        assertEquals("Scan failed", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void resultAsksQuotaThenShowsUsageAndBackFinishesScan() {
        TrafficStatisticsActivity scan = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup().get();
        // no quota: the dialog asks for one and nothing is shown yet
        TrafficResultActivity result = result(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("", text(result, R.id.ow));

        // "." does not parse: it is taken as no entry and the dialog can be opened again
        findEdit(dialog.getWindow().getDecorView()).setText(".");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored quota stays at 0, so nothing is shown and the quota view can open the dialog
        // again.
        assertEquals(0f, AppPrefs.getFloat("month_total_traffic"), 0);
        result.quotaView.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText("2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle lets the work posted after the dialog closes update the screen.
        idle(10);
        assertEquals(2f, AppPrefs.getFloat("month_total_traffic"), 0);
        // The float 2 is shown as "2.0G".
        assertEquals("Monthly plan: 2.0G", text(result, R.id.ow));
        // Formatter's text for zero bytes depends on locale, so the expected text is computed
        // rather than written out.
        String zero = Formatter.formatFileSize(result, 0);
        assertEquals("Today: " + zero, text(result, R.id.pj));
        assertEquals("This month: " + zero, text(result, R.id.ox));
        // The month bar, the today bar and the wave view all take the quota, 2 GB converted by
        // DimensionUtils.gbToBytes, as their full scale.
        assertEquals(DimensionUtils.gbToBytes(2), result.monthProgress.totalProgress);
        assertEquals(DimensionUtils.gbToBytes(2), result.todayProgress.totalProgress);
        assertEquals(DimensionUtils.gbToBytes(2), result.waveView.totalProgress);

        // tapping the quota reopens the dialog
        result.quotaView.performClick();
        // Each tap builds a new dialog rather than reshowing the old one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        // no app list in the intent: details does nothing
        shadowOf(app).clearNextStartedActivities();
        result.detailsButton.performClick();
        assertNull(shadowOf(result).getNextStartedActivity());

        // Going back from the result screen also finishes the scan screen under it.
        result.onBackPressed();
        assertTrue(scan.isFinishing());
        assertTrue(result.isFinishing());
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null when there
     * is none; a view that is not a ViewGroup ends the loop at once through the instanceof check
     * in its condition.
     */
    static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
            if (edit != null) return edit;
        }
        return null;
    }

    @Test
    public void detailsListsEachAppsLabelIconAndTraffic() {
        // Only the game is installed; "com.example.gone" stays unknown to the package manager.
        install("com.example.game", "Game");
        // A stored quota keeps the quota dialog from opening on the result screen.
        AppPrefs.putFloat("month_total_traffic", 1f);
        AppTrafficInfo game = new AppTrafficInfo("com.example.game");
        game.setUploadBytes(2048);
        game.setDownloadBytes(3 * 1024 * 1024);
        AppTrafficInfo gone = new AppTrafficInfo("com.example.gone");
        TrafficResultActivity result = result(Arrays.asList(game, gone));
        result.detailsButton.performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(TrafficDetailsActivity.class.getName(), next.getComponent().getClassName());

        TrafficDetailsActivity details = Robolectric.buildActivity(TrafficDetailsActivity.class, next).setup().get();
        RecyclerView list = details.recyclerView;
        // Both apps get a row; a package that is not installed is still listed, named "unknown".
        assertEquals(2, list.getAdapter().getItemCount());
        AppStorageRow first = new AppStorageRow(list, 0);
        assertEquals("Game", first.name);
        assertEquals(Formatter.formatFileSize(details, 2048), first.upload);
        assertEquals(Formatter.formatFileSize(details, 3 * 1024 * 1024), first.download);
        assertTrue(first.hasIcon);
        assertEquals("unknown", new AppStorageRow(list, 1).name);
    }

    /**
     * Reads one row's shown texts and whether its icon has a drawable;
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only visible
     * positions can be read.
     */
    static class AppStorageRow {
        String name, upload, download;
        boolean hasIcon;

        AppStorageRow(RecyclerView list, int position) {
            AppStorageAdapter.AppViewHolder holder =
                    (AppStorageAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(position);
            name = holder.nameText.getText().toString();
            upload = holder.sizeText.getText().toString();
            download = holder.dataText.getText().toString();
            hasIcon = holder.icon.getDrawable() != null;
        }
    }

    @Test
    public void databaseKeepsOneRowPerPackage() {
        TrafficDatabase db = TrafficDatabase.getInstance(app);
        // The constructor takes package, month bytes and today bytes, in the order the assertions
        // below read them back.
        db.save(new AppTrafficInfo("com.example.game", 100L, 10L));
        db.save(new AppTrafficInfo("com.example.mail", 5L, 1L));
        // A second save for the same package replaces the first row instead of adding one, so the
        // values read back are 300 and 30 from this save.
        db.save(new AppTrafficInfo("com.example.game", 300L, 30L));
        // The rows are read straight from the DAO, so the check sees what is stored.
        List<AppTrafficInfo> rows = db.daoSession.getTrafficBeanDao().loadAll();
        assertEquals(2, rows.size());
        AppTrafficInfo game = rows.get(rows.indexOf(new AppTrafficInfo("com.example.game")));
        assertEquals(Long.valueOf(300), game.getMonthTotalBytes());
        assertEquals(Long.valueOf(30), game.getTodayTotalBytes());
    }
}
