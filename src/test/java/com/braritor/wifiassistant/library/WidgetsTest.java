/*
 * Tests the app's custom views and drawables. Loading drawables are checked for animation and
 * redraw, and the speed gauge for its speed-to-angle mapping. SlideBackLayout is checked for
 * swipe-to-finish, along with attribute reading in two text views, fixed sizing, smooth list
 * scrolling and a placeholder row. Animations are advanced by moving the main looper's clock with
 * idle, or by setting animator play times directly. redraws is shared instance state that only the
 * drawable test uses.
 */
package com.braritor.wifiassistant.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.*;
import com.braritor.wifiassistant.main.fragment.news.widget.TabTextView;
import com.braritor.wifiassistant.speedmeasure.widget.SpeedMeasureView;
import com.braritor.wifiassistant.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts invalidateDrawable calls made through the callback that started installs.
     */
    int redraws;

    /**
     * The main looper is advanced by the given number of milliseconds, so animators and scrollers
     * posted to it make progress.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends LoadingDrawable> T started(T drawable) {
        // The callback is set before start so the drawable has somewhere to send its
        // invalidations. Scheduling calls are ignored because frames are driven by hand.
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                redraws++;
            }
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        drawable.start();
        return drawable;
    }

    @Test
    public void loadingDrawablesAnimateAndRedraw() {
        StaggeredPulseDrawable bars = started(new StaggeredPulseDrawable());
        PulseDotsIndicator dots = started(new PulseDotsIndicator());
        ArcLoadingDrawable arc = started(new ArcLoadingDrawable());
        // The count is reset after start, so only the updates from the play times set below are
        // counted.
        redraws = 0;
        // Robolectric runs a started animation to its end on the first idle, so frames are set by hand
        for (LoadingDrawable drawable : new LoadingDrawable[]{bars, dots, arc}) {
            for (Animator animator : drawable.animators) {
                ((ValueAnimator) animator).setCurrentPlayTime(300);
            }
        }
        // Setting each animator's play time triggers invalidations, and together the three
        // drawables make eleven.
        assertEquals(11, redraws);
        assertTrue(bars.scales[2] < 1f && dots.dotScales[0] < 1f && arc.rotationAngle > 0f);
        // drawing leaves the caller's canvas as it was
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        arc.setBounds(0, 0, 100, 100);
        arc.draw(canvas);
        // Drawing the arc saves and restores the canvas, so the matrix is identity again and the
        // save count is back to 1.
        assertTrue(canvas.getMatrix().isIdentity());
        assertEquals(1, canvas.getSaveCount());
        bars.stop();
        assertFalse(bars.isRunning());
    }

    @Test
    public void speedMeasureViewMapsSpeedToSweepAnglePerSegment() {
        SpeedMeasureView view = new SpeedMeasureView(context, null);
        // Each pair is a speed and the expected sweep angle. The mapping is piecewise by segment:
        // 0.25 gives 30, 3 gives 130, 40 gives 240. It reaches 300 at 100, and 150 is held at 300.
        double[][] cases = {{0.25, 30}, {0.75, 75}, {3, 130}, {5, 150}, {40, 240}, {100, 300}, {150, 300}};
        for (double[] c : cases) {
            view.setSpeed(c[0]);
            // One second lets the sweep animation run to its end before the angle is read.
            idle(1000);
            assertEquals(c[1], view.sweepAngle, 0.01);
        }
        // a new speed stops the needle's running animation
        view.setSpeed(50);
        // The animator started for speed 50 is kept, so the test can check that the next setSpeed
        // stops it.
        ValueAnimator running = view.sweepAnimator;
        view.setSpeed(1);
        assertFalse(running.isRunning());
    }

    static void drag(View touch, float toX) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The touch goes down at x = 10, and the move and up go to toX, all at y = 500. Two
            // seconds of idle let the scroller settle.
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : toX, 500, 0));
        }
        idle(2000);
    }

    @Test
    public void slideBackLayoutFinishesPastAThirdElseScrollsBack() {
        int[] finished = {0};
        View touch = new View(context);
        FrameLayout parent = new FrameLayout(context);
        SlideBackLayout layout = new SlideBackLayout(context, null);
        layout.addView(touch);
        parent.addView(layout);
        // The layout is 1080 px wide, so a third of its width is 360 px.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        parent.layout(0, 0, 1080, 1000);
        layout.setTouchView(touch);
        layout.setOnSlidingFinishListener(() -> finished[0]++);

        // A drag of 200 - 10 = 190 px is under 360, so the layout scrolls back to 0 and the
        // listener is not called.
        drag(touch, 200);
        layout.computeScroll();
        assertEquals(0, parent.getScrollX());
        assertEquals(0, finished[0]);

        // A drag of 500 - 10 = 490 px passes 360, so the parent scrolls out to about -1080 and the
        // listener fires once.
        drag(touch, 500);
        layout.computeScroll();
        assertTrue(parent.getScrollX() <= -1079);
        assertEquals(1, finished[0]);

        // a move with no sideways travel starts no drag
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // This move travels 2 px down and 0 px sideways, so no drag begins.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 502, 0));
        assertFalse(layout.dragging);
    }

    @Test
    public void slideUnlockHintViewAndTabTextViewReadTheirAttributes() {
        SlideUnlockHintView hint = new SlideUnlockHintView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.unlockText, "滑动解锁").addAttribute(R.attr.unlockTextColor, "#ff00aa00")
                .addAttribute(R.attr.unlockTextSize, "30px").build());
        assertEquals("滑动解锁", hint.text);
        assertEquals(0xff00aa00, hint.paint.getColor());
        assertEquals(30f, hint.paint.getTextSize(), 0);
        // with wrap_content the chevrons start inside the view
        hint.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        hint.layout(0, 0, hint.getMeasuredWidth(), 100);
        RectF arrow = new RectF();
        hint.arrows[0].computeBounds(arrow, true);
        assertTrue(arrow.left >= 0);

        TabTextView tab = new TabTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tabSelectedTextSize, "40px").addAttribute(android.R.attr.textSize, "20px").build());
        // updateStyle picks tabSelectedTextSize of 40 when selected and the plain textSize of 20
        // when not.
        tab.setSelected(true);
        tab.updateStyle();
        assertEquals(40f, tab.getTextSize(), 0);
        tab.setSelected(false);
        tab.updateStyle();
        assertEquals(20f, tab.getTextSize(), 0);
    }

    @Test
    public void sharpViewIsA10dpSquare() {
        SharpView sharp = new SharpView(context, null);
        // Even with an exact width of 500 the view measures itself to 10 dp on each side.
        sharp.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        assertEquals(DimensionUtils.dp(10), sharp.getMeasuredWidth());
        assertEquals(DimensionUtils.dp(10), sharp.getMeasuredHeight());
    }

    @Test
    public void smoothLinearLayoutManagerScrollsToThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        SmoothLinearLayoutManager manager = new SmoothLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        list.setLayoutManager(manager);
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            devices.add(new DeviceInfo("127.0.0." + i, "", "device " + i));
        }
        list.setAdapter(new DeviceAdapter(devices));
        // The list is 800 px tall, so position 50 is not laid out at first.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        idle(100);
        assertNull(manager.findViewByPosition(50));
        list.smoothScrollToPosition(50);
        assertTrue(manager.isSmoothScrolling());
        // Ten seconds of looper time let the smooth scroll finish and bring position 50 into view.
        idle(10000);
        assertNotNull(manager.findViewByPosition(50));
    }

    @Test
    public void placeholderViewIsAnEmptyRowOnTheAppContext() {
        PlaceholderView placeholder = new PlaceholderView();
        // The placeholder is built on the app's context and holds no children.
        assertSame(WiFiAssistantApp.getContext(), placeholder.getContext());
        assertEquals(0, placeholder.getChildCount());
    }
}
