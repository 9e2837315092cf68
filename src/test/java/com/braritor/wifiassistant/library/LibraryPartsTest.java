/*
 * Unit tests for small library classes: Material button and shape helpers, a text field end-icon
 * helper, JSON read and write, a scheduled executor, native library name mapping, broadcast and
 * activity starters, the startup task manager, the screen-class registry and the channel config.
 * Each test builds its object directly and checks the observable result. Static singletons are
 * used as is, so tests that share one do not reset it.
 */
package com.braritor.wifiassistant.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.braritor.wifiassistant.*;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.setting.SettingActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficDetailsActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.*;
import com.google.gson.stream.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Material widgets check that their context carries a MaterialComponents theme, so the button
     * and text field are built on this wrapper instead of the bare application.
     */
    final Context themed = new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light_NoActionBar);

    /**
     * The top-left corner size is measured on a 200 by 40 rectangle, so relative sizes resolve
     * against a known height.
     */
    static float corner(MaterialShapeDrawable d) {
        return d.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 200, 40));
    }

    static JsonElement read(Reader reader) {
        return JsonIo.read(new JsonReader(reader));
    }

    @Test
    public void materialButtonHelperBuildsInsetRippleBackgroundAndSettersUpdateIt() {
        MaterialButton button = new MaterialButton(themed);
        int top = button.getPaddingTop();
        // The attributes are given in px, so the expected values equal the pixel numbers with no
        // density scaling.
        TypedArray a = themed.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.insetTop, "6px").addAttribute(R.attr.cornerRadius, "8px")
                .addAttribute(R.attr.strokeWidth, "2px").addAttribute(R.attr.strokeColor, "#ffff0000")
                .build(), R.styleable.MaterialButton);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
        helper.loadFromAttributes(a);

        // A 6 px top inset wraps the shape in an InsetDrawable inside the ripple and also adds 6
        // to the button's top padding.
        assertTrue(((RippleDrawable) button.getBackground()).getDrawable(0) instanceof InsetDrawable);
        assertEquals(top + 6, button.getPaddingTop());
        MaterialShapeDrawable shape = helper.getShapeDrawable();
        assertEquals(2f, shape.getStrokeWidth(), 0);
        assertEquals(0xffff0000, shape.getStrokeColor().getDefaultColor());
        assertEquals(8f, corner(shape), 0);

        // The setters change the drawables already built. The stroke width shows up on the same
        // shape object, and the new radius reaches the ripple's shape as well.
        helper.setStrokeWidth(5);
        helper.setCornerRadius(12);
        assertEquals(5f, shape.getStrokeWidth(), 0);
        assertEquals(12f, corner(helper.getRippleShapeDrawable()), 0);
    }

    @Test
    public void cradleEdgeDipsUnderTheFabAndIsStraightWithoutCornerRadius() {
        CradleEdgeTreatment cradle = new CradleEdgeTreatment();
        cradle.setFabDiameter(56);
        cradle.setHorizontalOffset(4);
        RectF bounds = new RectF();
        // A radius of 0 and a radius of 8 are both traced, to compare a flat edge with a dipping
        // one.
        for (float radius : new float[]{0, 8}) {
            cradle.setCornerRadius(radius);
            ShapePath path = new ShapePath();
            // The edge is 300 long with the cradle centered at 150 and interpolation 1, which
            // makes the cradle fully deep.
            cradle.getEdgePath(300, 150, 1f, path);
            Path drawn = new Path();
            path.applyToPath(new Matrix(), drawn);
            drawn.computeBounds(bounds, true);
            assertEquals(300f, path.endX, 0);
            // With radius 0 the path stays on y = 0, so the bottom of its bounds is 0. With radius
            // 8 it dips below the edge under the FAB.
            assertEquals(radius > 0, bounds.bottom > 0);
        }
    }

    @Test
    public void relativeCornerSizeIsRatioOfHeight() {
        RelativeCornerSize half = new RelativeCornerSize(0.5f);
        // The ratio applies to the height, not the width: 0.5 × 40 = 20, whereas the width would
        // give 100.
        assertEquals(20f, half.getCornerSize(new RectF(0, 0, 200, 40)), 0);
        // Equality follows the ratio, so two instances with 0.5 are equal and one with 0.25 is
        // not.
        assertEquals(half, new RelativeCornerSize(0.5f));
        assertNotEquals(half, new RelativeCornerSize(0.25f));
    }

    @Test
    public void clearEndIconHelperRemovesClickAndLongClick() {
        TextInputLayout layout = new TextInputLayout(themed);
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconContentDescription("clear");
        layout.setEndIconOnClickListener(v -> { });
        layout.setEndIconOnLongClickListener(v -> true);
        ArrayList<View> found = new ArrayList<>();
        // The end icon is found by its content description, since the layout gives no direct
        // handle to that view in this test.
        layout.findViewsWithText(found, "clear", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View icon = found.get(0);
        assertTrue(icon.hasOnClickListeners() && icon.isLongClickable());
        new ClearEndIconHelper(layout).clearEndIconListeners();
        assertFalse(icon.hasOnClickListeners() || icon.isLongClickable());
    }

    @Test
    public void jsonIoReadsWritesAndWrapsErrors() throws Exception {
        assertEquals(2, read(new StringReader("{\"a\":[1,2]}")).getAsJsonObject().getAsJsonArray("a").size());
        // Empty input reads as JsonNull instead of raising an error.
        assertSame(JsonNull.INSTANCE, read(new StringReader("")));
        // Malformed JSON surfaces as JsonSyntaxException, while an IOException from the underlying
        // reader is wrapped as JsonIOException.
        assertThrows(JsonSyntaxException.class, () -> read(new StringReader("{\"a\":")));
        assertThrows(JsonIOException.class, () -> read(new Reader() {
            public int read(char[] c, int o, int l) throws IOException {
                throw new IOException("disk");
            }
            public void close() {
            }
        }));
        StringBuilder out = new StringBuilder();
        // asWriter adapts the StringBuilder to a Writer. Writing back gives the compact form with
        // the input's space removed.
        JsonIo.write(read(new StringReader("[true, \"x\"]")), new JsonWriter(JsonIo.asWriter(out)));
        assertEquals("[true,\"x\"]", out.toString());
    }

    @Test
    public void scheduledExecutorRunsDelayedAndPeriodicTasksAndRefusesAfterDispose() throws Exception {
        ScheduledExecutor executor = new ScheduledExecutor(Executors.defaultThreadFactory());
        CountDownLatch once = new CountDownLatch(1);
        executor.schedule(once::countDown, 20, TimeUnit.MILLISECONDS);
        assertTrue(once.await(5, TimeUnit.SECONDS));
        // A period of 5 ms and a period of 0 are both expected to run the task at least three
        // times before the handle is disposed.
        for (long period : new long[]{5, 0}) {
            CountDownLatch runs = new CountDownLatch(3);
            TaskHandle periodic = executor.scheduleAtFixedRate(runs::countDown, 0, period, TimeUnit.MILLISECONDS);
            assertTrue(runs.await(5, TimeUnit.SECONDS));
            periodic.dispose();
        }
        executor.dispose();
        // Once the executor is disposed, schedule returns the shared EmptyTaskHandle and the task
        // is never queued.
        assertSame(EmptyTaskHandle.INSTANCE, executor.schedule(() -> { }, 0, TimeUnit.MILLISECONDS));
    }

    @Test
    public void nativeLibraryLoaderMapsNamesAndAbis() {
        NativeLibraryLoader loader = new NativeLibraryLoader();
        // unmapLibraryName strips the lib prefix and .so suffix. mapLibraryName passes a full file
        // name through unchanged and sends a bare name through System.mapLibraryName.
        assertEquals("foo", loader.unmapLibraryName("libfoo.so"));
        assertEquals("libfoo.so", loader.mapLibraryName("libfoo.so"));
        assertEquals(System.mapLibraryName("foo"), loader.mapLibraryName("foo"));
        assertArrayEquals(Build.SUPPORTED_ABIS, loader.supportedAbis());
    }

    @Test
    public void startActionStartsTheAction() {
        StringUtils.startAction(app, "android.settings.WIFI_SETTINGS");
        // Robolectric records the started intent instead of opening a screen, so the action can be
        // read back.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf((android.app.Application) app).getNextStartedActivity().getAction());
    }

    @Test
    public void broadcastSenderSendsKeyValueExtrasOnlyForEvenArrays() throws Throwable {
        ArrayList<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.braritor.TEST"), Context.RECEIVER_NOT_EXPORTED);
        BroadcastSender sender = new BroadcastSender();
        // Extras are read as key and value pairs. Only this even-length array sends a broadcast,
        // while the odd-length array and null send nothing, which leaves one received intent.
        sender.call(0, 0, "com.braritor.TEST", new String[]{"a", "1", "b", "2"});
        sender.call(0, 0, "com.braritor.TEST", new String[]{"a"});
        sender.call(0, 0, "com.braritor.TEST", null);
        // Broadcasts to registered receivers are delivered on the main looper, so it must be
        // drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("1", received.get(0).getStringExtra("a"));
        assertEquals("2", received.get(0).getStringExtra("b"));
        // The intent is limited to the app's own package.
        assertEquals(app.getPackageName(), received.get(0).getPackage());
    }

    @Test
    public void startupTaskManagerCallsBackOnceBothListsRan() throws Exception {
        CountDownLatch background = new CountDownLatch(1);
        AtomicInteger finished = new AtomicInteger();
        StartupTaskManager.addBackgroundTask(background::countDown);
        StartupTaskManager.addMainTask(() -> { });
        StartupTaskManager.setFinishCallback(finished::incrementAndGet);
        // Background tasks run on another thread, and main tasks are posted to the main looper.
        // The callback fires only after both lists have run.
        StartupTaskManager.runTasks();
        assertTrue(background.await(5, TimeUnit.SECONDS));
        while (!StartupTaskManager.isBackgroundTasksDone()) {
            Thread.sleep(10);
        }
        // The background list is done, but the main task has not run because the main looper has
        // not been drained, so the callback has not fired.
        assertEquals(0, finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, finished.get());
        // The main task list is emptied once it has run, so the next runTasks starts with only
        // what is added afterwards.
        assertTrue(StartupTaskManager.getMainTasks().isEmpty());

        // a second run calls back only once its main tasks have run too
        CountDownLatch again = new CountDownLatch(1);
        StartupTaskManager.addBackgroundTask(() -> { });
        StartupTaskManager.setFinishCallback(again::countDown);
        StartupTaskManager.runTasks();
        // Without draining the main looper the second callback does not fire within 300 ms, even
        // though the only new task is a background one.
        assertFalse(again.await(300, TimeUnit.MILLISECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(again.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void activityClassRegistryKeepsTheScreens() {
        // setAllClasses leaves the later slots null. setClasses then fills them, while the home
        // class set first stays as it was.
        ActivityClassRegistry.setAllClasses(MainActivity.class, null, null, null);
        ActivityClassRegistry.setClasses(TrafficDetailsActivity.class, WiFiDevicesActivity.class, SettingActivity.class);
        assertSame(MainActivity.class, ActivityClassRegistry.getHomeClass());
        assertSame(SettingActivity.class, ActivityClassRegistry.getSettingsClass());
    }

    @Test
    public void channelConfigFallsBackToChannelUtilsAndConstantsDecodeNothing() {
        ChannelConfig config = ChannelConfig.getInstance();
        config.setChannelId("huawei");
        assertEquals("huawei", config.getChannelId());
        config.setChannelId("");
        assertEquals("official", config.getChannelId());
        assertEquals("", Constants.KEY_NAME);
    }
}
