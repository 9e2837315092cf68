/*
 * Lets the user swipe content to the right to dismiss it. setTouchView makes this layout the touch
 * listener of a child, and horizontal drags on that child scroll the parent view. On release, a
 * Scroller animates the parent either out past the right edge or back to rest. computeScroll steps
 * that animation and calls the listener when a finishing animation ends. parentView and width come
 * from onLayout, so layout must have run before any touch arrives.
 */
package com.braritor.wifiassistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class SlideBackLayout extends RelativeLayout implements View.OnTouchListener {

  @Nullable public ViewGroup parentView;
  @Nullable public OnSlidingFinishListener slidingFinishListener;

  /**
   * Set on ACTION_UP and read by computeScroll when the animation stops, so only a scroll-out
   * reports a finish.
   */
  public boolean shouldFinish;

  /**
   * These are screen coordinates, which stay put while the parent scrolls the touched view under
   * the finger.
   */
  public int lastX;
  public int lastRawY;
  public int downX;
  public int downY;

  public int touchSlop;
  public int width;
  public View touchView;
  public Scroller scroller;
  /**
   * Set once a move passes the slop test and kept until ACTION_UP, so later vertical wobble does
   * not end the drag.
   */
  public boolean dragging;

  public SlideBackLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlideBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
  }

  public final void scrollOut() {
    // Example: width 900 and scrollX -400 give -(900 - 400) + 1 = -499, ending at -899 with the
    // default Scroller duration.
    int distance = -(width + parentView.getScrollX());
    int start = 1;
    scroller.startScroll(parentView.getScrollX(), 0, distance+start, 0);
    postInvalidate();
  }

  public final boolean isTouchViewAbsListView() {
    return touchView instanceof AbsListView;
  }

  public final boolean isTouchViewScrollView() {
    return touchView instanceof ScrollView;
  }

  public final void scrollBack() {
    // Returns to scrollX 0 with a duration in milliseconds equal to the pixel distance, e.g.
    // scrollX -200 scrolls by 200 over 200 ms.
    int offset = parentView.getScrollX() - 0;
    scroller.startScroll(parentView.getScrollX(), 0, -offset, 0, Math.abs(offset));
    postInvalidate();
  }

  /**
   * Called as part of drawing. Each step moves the parent and posts another frame until the
   * Scroller is done, then reports a finish only if ACTION_UP chose one.
   */
  @Override public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidate();
      if (scroller.isFinished()) {
        if (slidingFinishListener != null && shouldFinish) {
          slidingFinishListener.onSlidingFinish();
        }
      }
    }
  }

  public View getTouchView() {
    return touchView;
  }

  @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Width and parent are refreshed only when the bounds change. The cast assumes this layout
    // sits inside a ViewGroup.
    if (changed) {
      //noinspection ConstantConditions
      this.parentView = (ViewGroup) getParent();
      width = getWidth();
    }
  }

  @Override public boolean onTouch(View v, MotionEvent event) {

    int action = event.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        int rawX = (int) event.getRawX();
        downX = rawX;
        lastX = rawX;

        int rawY = (int) event.getRawY();
        downY = rawY;
        lastRawY = rawY;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        int rawX = (int) event.getRawX();
        // Positive when the finger moves left, so passing it to scrollBy makes scrollX more
        // negative as the finger moves right, which slides the content right.
        int distance = lastX - rawX;
        lastX = rawX;

        int rawY = (int) event.getRawY();
        lastRawY = rawY;

        // A drag starts when horizontal travel from the down point passes the slop while vertical
        // travel stays inside it.
        if (Math.abs(rawX - downX) > touchSlop && Math.abs(rawY - downY) < touchSlop) {
          dragging = true;
          // Cancel the list's own touch handling once a horizontal drag starts
          if (isTouchViewAbsListView()) {
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            v.onTouchEvent(cancelEvent);
          }
        }

        // While the finger is left of where it went down, no scroll is applied.
        if (rawX - downX < 0) {
          break;
        }

        if (dragging) {
          parentView.scrollBy(distance, 0);
          // Consuming the event here keeps a list or scroll view from also scrolling during the
          // drag.
          if (isTouchViewScrollView() || isTouchViewAbsListView()) {
            return true;
          }
        }

        break;
      }

      case MotionEvent.ACTION_UP: {
        dragging = false;
        // Releasing past a third of the width finishes, so with width 900 that means scrollX at or
        // below -300.
        if (parentView.getScrollX() <= -width / 3) {
          shouldFinish = true;
          scrollOut();
        } else {
          shouldFinish = false;
          scrollBack();
        }
        break;
      }
    }

    // List and scroll views still receive each event so their own handling goes on. For any other
    // touch view, the event is consumed here.
    if (isTouchViewScrollView() || isTouchViewAbsListView()) {
      return v.onTouchEvent(event);
    } else {
      return true;
    }
  }

  public void setOnSlidingFinishListener(@Nullable OnSlidingFinishListener l) {
    slidingFinishListener = l;
  }

  /**
   * Registers this layout as the child's OnTouchListener, replacing any earlier one, so touchView
   * must be non-null.
   */
  public void setTouchView(View touchView) {
    this.touchView = touchView;
    touchView.setOnTouchListener(this);
  }

  public interface OnSlidingFinishListener {
    void onSlidingFinish();
  }
}
