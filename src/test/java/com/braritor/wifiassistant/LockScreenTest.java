/*
 * Robolectric tests for the lock-screen news feature. Screen off, screen on and user present
 * broadcasts are sent through the application and run on the main looper; the tests then read
 * which activity was started, what EventLogger wrote and what AppPrefs holds. setUp clears the
 * static state these classes share across tests: remote config values, the tracked activity stack,
 * the queued content items, the queued native ads and the ad-showing flags. Without that reset,
 * state left by one test would carry into the next. The feed tests fill NativeCPUManager.queue and
 * NativeUnifiedAD's queue before building a screen, and the screen's rows and ads then come from
 * those queues.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.AppActivity;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.braritor.daemon.singlepixel.SinglePixelActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.fragment.news.NewsActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

// Lock-screen news: screen broadcasts, the lock screen, its feed and the headlines tab.
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * The test application; broadcasts go out through it, and the launches the receivers make are
     * read from its shadow.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static objects survive between Robolectric tests, so a delay or an ad_enabled=false set
        // by an earlier test is reset here.
        UMRemoteConfig.getInstance().setConfigValue("screen_news_delay_start", null);
        UMRemoteConfig.getInstance().setConfigValue("ad_enabled", null);
        // Activities built by an earlier test must not count as open in this one.
        ActivityTracker.activityStack.clear();
        NativeCPUManager.queue.clear();
        NativeUnifiedAD.QUEUE.clear();
        // If adShowing stays true, screen on and screen off start nothing, as
        // remoteDelayAndShowingAdGateTheLaunch shows.
        AdLoader.adShowing = false;
        AdLoader.shownAd = null;
    }

    /**
     * Broadcast receivers run on the main looper, so idling it right after sending runs them, and
     * anything they post with no delay, before the test checks the result.
     */
    void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call returns null unless
     * something else was started in between.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static void assertStarts(Class<?> cls, Intent intent) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /**
     * Exact match against each message logged under the EventLogger tag.
     */
    static boolean logged(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds count items of type news, each titled with a fixed prefix followed by its index, so
     * the title of item 0 ends in 0.
     */
    static List<NativeCPUManager.Item> content(int count) {
        List<NativeCPUManager.Item> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new NativeCPUManager.Item("news", "新闻" + i));
        }
        return items;
    }

    /**
     * Queues one native ad under the place id as a string key, the same key the tests read back
     * from NativeUnifiedAD.QUEUE to see whether that place's ad was taken; the title carries the
     * place number, so ads can be told apart in the feed.
     */
    static NativeUnifiedADData queueAd(int place) {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.title = "广告" + place;
        ad.patternType = 4;
        NativeUnifiedAD.queue(String.valueOf(place), ad);
        return ad;
    }

    @Test
    public void screenOffClosesScreensAndOpensLockScreenAtOnce() {
        NewsActivity old = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // A screen-off time two days old counts as expired, so this screen off must overwrite it
        // with the current time, which the bounds check below confirms.
        AppPrefs.putLong(FeedKeys.SCREEN_OFF_TIME, System.currentTimeMillis() - 2 * TimeUtil.DAY_MILLIS);
        long before = System.currentTimeMillis();

        send(Intent.ACTION_SCREEN_OFF);

        assertTrue(old.isFinishing());
        Intent started = nextStarted();
        assertStarts(NewsActivity.class, started);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(logged("fn_lock"));
        // Screen off resets lastScreenTime to 0, while screen on sets it above 0 (see the next
        // test).
        assertEquals(0L, ScreenLockManager.getInstance().lastScreenTime);
        long stored = AppPrefs.getLong(FeedKeys.SCREEN_OFF_TIME);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        // an unexpired screen-off time is kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(stored, AppPrefs.getLong(FeedKeys.SCREEN_OFF_TIME));
    }

    @Test
    public void screenOnAndUnlockOpenLockScreenOnlyWhenNotOpen() {
        // User present alone, with no earlier screen off, already starts the lock screen.
        send(Intent.ACTION_USER_PRESENT);
        assertStarts(NewsActivity.class, nextStarted());

        send(Intent.ACTION_SCREEN_ON);
        assertTrue(ScreenLockManager.getInstance().lastScreenTime > 0);
        Intent started = nextStarted();
        assertStarts(NewsActivity.class, started);

        // Building NewsActivity from the started intent leaves a lock screen open, and that open
        // screen is what stops the two later broadcasts from starting another.
        Robolectric.buildActivity(NewsActivity.class, started).setup();
        send(Intent.ACTION_SCREEN_ON);
        send(Intent.ACTION_USER_PRESENT);
        assertNull(nextStarted());
    }

    @Test
    public void switchOffStartsNothing() {
        // With the KEY_LOCK_SCREEN switch off nothing starts, yet fn_lock is still logged and the
        // screen-off time is still stored, so the switch blocks only the launch.
        AppPrefs.putBoolean("KEY_LOCK_SCREEN", false);
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_SCREEN_ON);
        send(Intent.ACTION_USER_PRESENT);
        assertNull(nextStarted());
        assertTrue(logged("fn_lock"));
        assertTrue(AppPrefs.getLong(FeedKeys.SCREEN_OFF_TIME) > 0);
    }

    @Test
    public void remoteDelayAndShowingAdGateTheLaunch() {
        // The value is read as a delay in milliseconds: right after the broadcast nothing has
        // started, and the launch appears once the looper clock has moved forward 3000 ms.
        UMRemoteConfig.getInstance().setConfigValue("screen_news_delay_start", "3000");
        send(Intent.ACTION_SCREEN_OFF);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertStarts(NewsActivity.class, nextStarted());

        // a non-numeric value launches at once
        UMRemoteConfig.getInstance().setConfigValue("screen_news_delay_start", "soon");
        send(Intent.ACTION_SCREEN_OFF);
        assertStarts(NewsActivity.class, nextStarted());

        // not while an ad shows
        AdLoader.adShowing = true;
        // Both screen off and screen on are sent, since each of them can start the lock screen on
        // its own.
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_SCREEN_ON);
        assertNull(nextStarted());
    }

    @Test
    public void lockScreenShowsClockTabsAndReportsCounters() {
        // The controller is kept so the test can pause the activity later; the counters are
        // reported on pause.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity activity = controller.get();

        // The time is the unpadded hour plus two-digit minutes, e.g. 9:05. The date uses month + 1
        // because Calendar months start at 0. The weekday character is picked at DAY_OF_WEEK - 1,
        // so Sunday (1) picks index 0.
        Calendar cal = Calendar.getInstance();
        assertEquals(cal.get(Calendar.HOUR_OF_DAY) + String.format(":%02d", cal.get(Calendar.MINUTE)),
                activity.timeView.getText().toString());
        assertEquals(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月"
                + cal.get(Calendar.DAY_OF_MONTH) + "日", activity.dateView.getText().toString());
        assertEquals("星期" + "日一二三四五六".charAt(cal.get(Calendar.DAY_OF_WEEK) - 1),
                activity.weekView.getText().toString());

        // The lock screen holds a single tab, and that tab's title is also stored under
        // CURRENT_TAB_KEY.
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) activity.viewPager.getAdapter();
        assertEquals(1, pages.getCount());
        assertEquals("推荐", ((TextView) activity.tabLayout.getTabAt(0)).getText().toString());
        assertTrue(pages.getPage(0) instanceof NewsListFragment);
        assertEquals("推荐", AppPrefs.getString(FeedKeys.CURRENT_TAB_KEY));

        // Back leaves the lock screen running; in these tests only the slide and the home key
        // close it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Pausing logs fn_lock_feed_news with count=2, and afterwards the stored count for the tab
        // reads 0.
        controller.pause();
        assertTrue(logged("fn_lock_feed_news count=2"));
        assertEquals(0, CounterStore.getCount("推荐"));
    }

    @Test
    public void slidingTheUnlockViewOpensOnePixelScreenAndFinishes() {
        // The touches drag the unlock hint right by half the slide layout's width from x=10, e.g.
        // from 10 to 250 when the width is 480. One second of looper time lets the slide finish,
        // and the root is then drawn onto a bitmap its own size before the checks.
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View hint = activity.unlockHintView;
        int width = activity.slideBackLayout.getWidth();
        long t = SystemClock.uptimeMillis();
        hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + width / 2, 10, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + width / 2, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertStarts(SinglePixelActivity.class, next);
        // The SinglePixelActivity it starts finishes itself during create.
        assertTrue(Robolectric.buildActivity(SinglePixelActivity.class, next).create().get().isFinishing());
    }

    @Test
    public void homeKeyFinishesLockScreenSoScreenOnOpensItAgain() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The close-system-dialogs broadcast with reason homekey finishes the lock screen within a
        // second of looper time; once it is gone, screen on starts it again.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());

        send(Intent.ACTION_SCREEN_ON);
        assertStarts(NewsActivity.class, nextStarted());
    }

    @Test
    public void headlinesTabShowsFeedAndClickLoadsPlace600022() {
        List<NativeCPUManager.Item> content = content(12);
        NativeCPUManager.queue.addAll(content);
        // One ad goes at the feed's own inline place and one at 600022, the ad that clicking a row
        // takes.
        NativeUnifiedADData nativeAd = queueAd(NewsListFragment.NEWS_AD_PLACE);
        queueAd(600022);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling after setup lets the fragments take the queued content before page 0 is selected.
        shadowOf(Looper.getMainLooper()).idle();
        main.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        RecyclerView list = home.recyclerView;
        // An exact 480x4000 measure and layout gives the list room for the rows checked, so child
        // index i is adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // 12 content rows and the native ad placed at row 4
        assertEquals(13, list.getAdapter().getItemCount());
        // View type 1 is the native ad row; position 4 matches the first slot, (0 + 1) * 5 - 1,
        // that the feed test traces for step 5.
        assertEquals(1, list.getAdapter().getItemViewType(4));
        TextView adTitle = list.getChildAt(4).findViewById(R.id.titleText);
        assertEquals(nativeAd.title, adTitle.getText().toString());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.cpu_title);
        assertEquals("新闻0", firstTitle.getText().toString());
        // a re-bind puts the card back without counting it again
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES", 0));
        // notifyDataSetChanged followed by a fresh measure and layout binds every visible row
        // again, including the ad card.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(nativeAd.title, ((TextView) list.getChildAt(4).findViewById(R.id.titleText)).getText().toString());
        assertEquals(1, AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES", 0));

        // Clicking the first content row records one click and at least one impression on that
        // item, and takes the 600022 ad, which shows as a dialog while AdLoader reports an ad
        // showing.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.get(0).clicks);
        assertTrue(content.get(0).impressions > 0);
        assertTrue(NativeUnifiedAD.QUEUE.get("600022").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AdLoader.isAdShowing());

        // screen off finishes the ad's screen, so the ad no longer holds the lock screen back
        send(Intent.ACTION_SCREEN_OFF);
        // The host finishes on screen off, and the lock screen starts at once; it starts again on
        // screen on after the host is destroyed.
        assertTrue(main.isFinishing());
        assertStarts(NewsActivity.class, nextStarted());
        controller.pause().stop().destroy();
        send(Intent.ACTION_SCREEN_ON);
        assertStarts(NewsActivity.class, nextStarted());
    }

    @Test
    public void leavingLockScreenContentDetailShowsPlace600032() {
        // Three content rows, plus one ad at 600032 that stays queued until the detail screen is
        // left.
        NativeCPUManager.queue.addAll(content(3));
        queueAd(600032);
        NewsActivity lock = Robolectric.buildActivity(NewsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((NewsListFragment) ((FragmentPagerItemAdapter) lock.viewPager.getAdapter()).getPage(0)).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Clicking lock-screen content starts AppActivity; its page shows the item's title as its
        // first child, and the 600032 ad is still queued while the detail is open.
        list.getChildAt(0).performClick();
        Intent detailIntent = nextStarted();
        assertStarts(AppActivity.class, detailIntent);
        ActivityController<AppActivity> detail = Robolectric.buildActivity(AppActivity.class, detailIntent).setup();
        ViewGroup page = detail.get().findViewById(android.R.id.content);
        assertEquals("新闻0", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(1, NativeUnifiedAD.QUEUE.get("600032").size());

        // Finishing and destroying the detail takes the 600032 ad, and its dialog's owner is the
        // lock screen activity.
        detail.get().finish();
        detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeUnifiedAD.QUEUE.get("600032").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(lock, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void feedPlacesNativeAdsByStepAndHidesAdContent() {
        // A null host and step 5; native items (NewsItem) given before any content make no rows,
        // because their slots sit among content rows.
        FeedAdapter feed = new FeedAdapter(null, 5, TabLogType.NEWS_TAB);
        List<NewsItem> news = Arrays.asList(new NewsItem(null), new NewsItem(null), new NewsItem(null));
        feed.resetNewsItems(5, news, false);
        assertEquals(0, feed.getItemCount());

        // appended content makes room: news at (i + 1) * step - 1
        feed.addAdItems(new ArrayList<>(content(12)));
        // Twelve content rows and step 5 give (0+1)*5-1=4, (1+1)*5-1=9 and (2+1)*5-1=14, so all
        // three news rows fit, for 15 rows in all.
        assertEquals(Arrays.asList(4, 9, 14), newsRows(feed));

        // a rebuild puts news at i * step + 2, and what does not fit waits for more rows
        feed.replaceAdItems(new ArrayList<>(content(8)));
        // With 8 content rows the slots are 0*5+2=2 and 1*5+2=7; slot 2*5+2=12 lies past the last
        // of 10 rows, so the third news row is held back.
        assertEquals(Arrays.asList(2, 7), newsRows(feed));
        feed.addAdItems(new ArrayList<>(content(5)));
        // Adding five makes 16 rows, and the held news row is placed by the append rule at
        // (2+1)*5-1=14, not at 12.
        assertEquals(Arrays.asList(2, 7, 14), newsRows(feed));

        // a new news batch replaces the news rows shown and keeps the content
        feed.resetNewsItems(5, Arrays.asList(new NewsItem(null)), false);
        assertEquals(Arrays.asList(2), newsRows(feed));
        // The batch of one replaces all three news rows and lands at slot 2, while the 13 content
        // rows stay, giving 14 rows.
        assertEquals(14, feed.getItemCount());

        // while ads are hidden, content of type "ad" is skipped
        UMRemoteConfig.getInstance().setConfigValue("ad_enabled", "false");
        NativeCPUManager.Item ad = new NativeCPUManager.Item("AD", "广告");
        // The item typed AD is dropped even though the rule names type ad, so the match ignores
        // case; the one held news row does not appear, because slot 2 needs more than one row.
        feed.replaceAdItems(Arrays.asList(new NativeCPUManager.Item("news", "a"), ad));
        assertEquals(1, feed.getItemCount());
    }

    @Test
    public void contentClickLoadsPlaceBySource() {
        // A live MainActivity serves as the host the adapter shows ads on, unlike the null host in
        // the feed test.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        queueAd(600023);
        queueAd(600022);
        // A DEFAULT-tab adapter takes neither queued ad, so both places keep one.
        new FeedAdapter(host, 5, TabLogType.DEFAULT).performSourceAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, NativeUnifiedAD.QUEUE.get("600022").size());
        assertEquals(1, NativeUnifiedAD.QUEUE.get("600023").size());

        // A LOCK_SCREEN adapter takes the 600023 ad and logs fn_lock_feed_detail.
        new FeedAdapter(host, 5, TabLogType.LOCK_SCREEN).performSourceAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeUnifiedAD.QUEUE.get("600023").isEmpty());
        assertTrue(logged("fn_lock_feed_detail"));
    }

    /**
     * Collects, in ascending order, the positions whose view type is 1, which are the native ad
     * (NewsItem) rows.
     */
    static List<Integer> newsRows(FeedAdapter feed) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < feed.getItemCount(); i++) {
            if (feed.getItemViewType(i) == 1) {
                rows.add(i);
            }
        }
        return rows;
    }
}
