/*
 * Runs each tool screen in Robolectric from start to its result card, and the test decides when
 * work and time advance. AsyncTask work is held in background, and a paused Choreographer holds
 * back animation frames. A test builds the tool activity, calls runBackground to execute the
 * queued tasks, then calls idle to move the main looper clock so posted results and delayed steps
 * run. nextStarted checks and takes the activity the screen launched, and playSvga carries a
 * SvgaActivity intent through its animation to the ResultActivity. Along the way the tests check
 * values the tools store in AppPrefs and done flags in EventTracker.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.clean.SuperCleanActivity;
import com.braritor.wifiassistant.cool.BatteryCoolActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.main.SvgaActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Tool flows from their screens to the result card: booster, clean, battery cool, hardware optimization.
@RunWith(RobolectricTestRunner.class)
public class ToolFlowsTest {

    // The tools' AsyncTask work, run by the test when it chooses; results still arrive through the main looper.
    final List<Runnable> background = new ArrayList<>();

    /**
     * Runs before every test, so each test starts with an empty task queue, paused frames and an
     * empty activity stack.
     */
    @Before
    public void setUp() {
        // Each AsyncTask's work lands in background instead of running, until runBackground is
        // called.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Animation frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // activityStack is static, so it is emptied to keep activities from an earlier test out of
        // this one.
        ActivityTracker.activityStack.clear();
    }

    /**
     * Takes tasks from the head, so they run in submission order; a task that queues another is
     * still picked up, because the list is checked again after each run.
     */
    void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    // Advances the main looper in 20 ms steps, so each animation frame and each delayed step runs in time.
    static void idle(long millis) {
        // Rounds up to whole steps: idle(100) is 5 steps of 20 ms, idle(5200) is 260 steps, and
        // idle(30) would run 2 steps, or 40 ms.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // Takes and removes the oldest intent the activity started, so a second call sees the one
        // after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static String cardText(ResultActivity result, int id) {
        // Looks the id up inside resultContainer, where the result cards are added.
        return ((TextView) result.resultContainer.findViewById(id)).getText().toString();
    }

    // SvgaActivity plays its animation once, then opens the result screen.
    static ResultActivity playSvga(Intent svgaIntent, String svgaName, String title) {
        // A null svgaName checks that no animation name was passed at all.
        assertEquals(svgaName, svgaIntent.getStringExtra("svga_name"));
        SvgaActivity svga = Robolectric.buildActivity(SvgaActivity.class, svgaIntent).setup().get();
        assertEquals(title, svga.titleView.getText().toString());
        // Nothing may open before the animation has had time to play; 3000 ms of clock then lets
        // it finish and start the result screen.
        assertNull(shadowOf(svga).getNextStartedActivity());
        idle(3000);
        Intent next = nextStarted(svga, ResultActivity.class);
        // The result type must pass unchanged from the animation screen to the result screen.
        assertEquals(svgaIntent.getSerializableExtra("result_type"), next.getSerializableExtra("result_type"));
        return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
    }

    @Test
    public void superBoosterStoresPercentAndShowsItOnTheCard() {
        SuperBoosterActivity booster = Robolectric.buildActivity(SuperBoosterActivity.class).setup().get();
        assertEquals("Super booster", booster.<TextView>findViewById(R.id.ph).getText().toString());
        // Runs the booster's queued work; its result still waits on the main looper, so no
        // activity starts until idle(100).
        runBackground();
        assertNull(shadowOf(booster).getNextStartedActivity());
        idle(100);

        String percent = AppPrefs.getString("booster_network");
        int value = Integer.parseInt(percent.replace("%", ""));
        // A manual run stores a percent from 10% to 30%, such as "17%".
        assertTrue(value >= 10 && value <= 30);
        assertTrue(EventTracker.isSuperBoosterOn());
        Intent next = nextStarted(booster, ResultActivity.class);
        assertEquals(ResultType.SUPER_BOOSTER, next.getSerializableExtra("result_type"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        assertEquals("Network speed up by " + percent, cardText(result, R.id.of));
        // Back on the result screen finishes the tool screen still open under it.
        result.onBackPressed();
        assertTrue(booster.isFinishing());
        assertTrue(result.isFinishing());
    }

    @Test
    public void autoStartedBoosterStores70AndBackOpensMainScreen() {
        // The start extra marks an automatic launch, which stores a fixed 70% instead of a value
        // from 10 to 30.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SuperBoosterActivity.class).putExtra("start", true);
        SuperBoosterActivity booster = Robolectric.buildActivity(SuperBoosterActivity.class, start).setup().get();
        runBackground();
        idle(100);
        assertEquals("70%", AppPrefs.getString("booster_network"));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted(booster, ResultActivity.class)).setup().get();
        assertEquals("Network speed up by 70%", cardText(result, R.id.of));
        // After an auto-started booster, leaving the result screen goes to MainActivity rather
        // than back to the booster.
        result.findViewById(R.id.gs).performClick();
        nextStarted(result, MainActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void superCleanCountsAppsAndShowsTheCountAfterTheAnimation() {
        // Three packages are installed so the clean count has a known value, 3, which must reach
        // clean_app_num and the card text.
        for (String pkg : new String[]{"com.example.one", "com.example.two", "com.example.three"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        SuperCleanActivity clean = Robolectric.buildActivity(SuperCleanActivity.class).setup().get();
        runBackground();
        idle(100);
        assertEquals(3, AppPrefs.getInt("clean_app_num"));
        View button = clean.findViewById(R.id.cp);
        // Right after the count, the button is disabled and R.id.pg is hidden while the clean
        // animation runs.
        assertFalse(button.isEnabled());
        assertEquals(View.INVISIBLE, clean.findViewById(R.id.pg).getVisibility());

        // 5200 ms covers the animation; afterwards the button is enabled and R.id.p8 shows
        // BatteryUtils.getPercent as text.
        idle(5200);
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, clean.findViewById(R.id.pg).getVisibility());
        assertEquals(String.valueOf(BatteryUtils.getPercent()), clean.<TextView>findViewById(R.id.p8).getText().toString());
        // The click finishes the clean screen, sets the done flag and starts SvgaActivity with
        // super_clean.svga.
        button.performClick();
        assertTrue(clean.isFinishing());
        assertTrue(EventTracker.isSuperCleanDone());

        ResultActivity result = playSvga(nextStarted(clean, SvgaActivity.class), "super_clean.svga", "Super clean");
        assertEquals("3 apps cleaned", cardText(result, R.id.og));
    }

    @Test
    public void batteryCoolCountsToTheBatteryTemperatureAndShowsTheCard() {
        Context context = RuntimeEnvironment.getApplication();
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 385 means 38.5 and the counter
        // must end at "38"; the sticky broadcast is sent before the screen is built, so it is
        // already there on creation.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));
        BatteryCoolActivity cool = Robolectric.buildActivity(BatteryCoolActivity.class).setup().get();
        runBackground();
        // The button stays disabled until the count-up has run.
        assertFalse(cool.resultButton.isEnabled());

        idle(5200);
        assertEquals("38", cool.counterText.getText().toString());
        assertEquals(View.VISIBLE, cool.hintText.getVisibility());
        cool.resultButton.performClick();
        assertTrue(EventTracker.isCoolBatteryDone());

        ResultActivity result = playSvga(nextStarted(cool, SvgaActivity.class), "battery_cool.svga", "Battery cool");
        // The battery-cool result has a single card, whose first child holds its text.
        assertEquals(1, result.resultContainer.getChildCount());
        ViewGroup card = (ViewGroup) result.resultContainer.getChildAt(0);
        assertEquals("Battery cooled down", ((TextView) card.getChildAt(0)).getText().toString());
    }

    @Test
    public void hardwareOptimizationStoresPercentAndShowsItOnTheCard() {
        // The adapter already has five rows before any background work runs.
        HardwareOptimizationActivity hardware = Robolectric.buildActivity(HardwareOptimizationActivity.class).setup().get();
        assertEquals(5, hardware.adapter.getItemCount());
        runBackground();
        idle(100);

        // After the work and 100 ms, the fifth row is done, the percent is stored and the result
        // screen has been started.
        assertTrue(hardware.items.size() == 5 && hardware.adapter.items.get(4).done);
        String percent = AppPrefs.getString("hardware_optimization");
        // The stored value must be two digits from 10% to 39%, with the first digit from 1 to 3.
        assertTrue(percent.matches("[1-3][0-9]%"));
        assertTrue(EventTracker.isHardwareOptimizationDone());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted(hardware, ResultActivity.class)).setup().get();
        assertEquals("Hardware performance up by " + percent, cardText(result, R.id.oq));
        // Events are checked through log lines under the tag EventLogger.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(l -> l.msg.equals("fn_index_hardware_finish")));
    }

    @Test
    public void resultAndSvgaScreensFallBackToTheirDefaults() {
        // Each ResultActivity below is built straight from an intent, with no tool run in this
        // test before it.
        Context context = RuntimeEnvironment.getApplication();
        // No stored percent: the booster card shows 10%.
        ResultActivity booster = Robolectric.buildActivity(ResultActivity.class,
                new Intent(context, ResultActivity.class).putExtra("result_type", ResultType.SUPER_BOOSTER)).setup().get();
        assertEquals("Network speed up by 10%", cardText(booster, R.id.of));

        // No device count: 0 devices; the link opens the device list.
        ResultActivity scan = Robolectric.buildActivity(ResultActivity.class,
                new Intent(context, ResultActivity.class).putExtra("result_type", ResultType.SAFE_SCAN)).setup().get();
        assertEquals("0 devices on this Wi-Fi", cardText(scan, R.id.oi));
        // p7 is looked up inside resultContainer, and its click starts WiFiDevicesActivity.
        scan.resultContainer.findViewById(R.id.p7).performClick();
        nextStarted(scan, WiFiDevicesActivity.class);

        // No animation name: finish.svga plays, then the result opens.
        ResultActivity hardware = playSvga(new Intent(context, SvgaActivity.class)
                .putExtra("result_type", ResultType.HARDWARE_OPTIMIZATION), null, "Hardware optimization");
        assertEquals("Hardware performance up by 10%", cardText(hardware, R.id.oq));

        // An animation that is not in the assets fails to load and the screen stays.
        SvgaActivity missing = Robolectric.buildActivity(SvgaActivity.class, new Intent(context, SvgaActivity.class)
                .putExtra("svga_name", "none.svga").putExtra("result_type", ResultType.SUPER_CLEAN)).setup().get();
        // The 3000 ms that lets a real animation finish passes here without any screen starting.
        idle(3000);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
