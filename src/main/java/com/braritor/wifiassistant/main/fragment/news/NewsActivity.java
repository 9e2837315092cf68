/*
 * Runs a full-screen news feed with a clock, a swipe-to-unlock strip and a tab pager of news
 * lists. initViews binds the views, wires the slide-to-finish listener and registers a home-key
 * receiver plus app-wide lifecycle callbacks; initData then builds the pager. onResume refreshes
 * the clock and seeds a per-tab counter, and onPause reports and zeroes all counters. The activity
 * closes in one of two ways: a finished slide, which starts SinglePixelActivity, or a home-key
 * broadcast. Either way it notifies ScreenLockManager, and the receiver and callbacks are released
 * on the way out.
 */
package com.braritor.wifiassistant.main.fragment.news;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.braritor.daemon.singlepixel.SinglePixelActivity;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.BaseActivity;
import com.braritor.wifiassistant.FeedKeys;
import com.braritor.wifiassistant.TaskScheduler;
import com.braritor.wifiassistant.AdListener;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.EventLogger;
import com.braritor.wifiassistant.WiFiAssistantApp;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BoostUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.braritor.wifiassistant.NewsListFragment;
import com.braritor.wifiassistant.AdView;
import com.braritor.wifiassistant.CounterStore;
import com.braritor.wifiassistant.AdBase;
import com.braritor.wifiassistant.ScreenLockManager;
import com.braritor.wifiassistant.widget.SlideBackLayout;
import com.braritor.wifiassistant.widget.SlideUnlockHintView;
import com.braritor.wifiassistant.TabLogType;

import java.util.Calendar;

/**
 * Implements the sliding listener so that the SlideBackLayout bound in initViews can end the
 * screen through onSlidingFinish.
 */
public class NewsActivity extends BaseActivity implements SlideBackLayout.OnSlidingFinishListener {
    public TextView dateView;
    public TextView timeView;
    public View pageView;
    public TextView weekView;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public String[] tabTitles;
    public SlideBackLayout slideBackLayout;
    public SlideUnlockHintView unlockHintView;
    public BroadcastReceiver homeKeyReceiver;
    /**
     * Set only by registerHomeReceiver and unregistered from the application in onDestroy.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void onPreCreate() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void initViews() {
        timeView = findViewById(R.id.pf);
        dateView = findViewById(R.id.ok);
        pageView = findViewById(R.id.g6);
        unlockHintView = findViewById(R.id.m5);
        weekView = findViewById(R.id.po);
        viewPager = findViewById(R.id.q5);
        tabLayout = findViewById(R.id.q6);
        slideBackLayout = findViewById(R.id.m4);
        unlockHintView = findViewById(R.id.m5);
        // The hint view is the touch area for the slide, so a swipe elsewhere on the screen does
        // not finish the activity.
        slideBackLayout.setTouchView(unlockHintView);
        slideBackLayout.setOnSlidingFinishListener(this);
        registerHomeReceiver();
    }

    /**
     * Sums the counter of every tab title plus the lock-feed counter, zeroing each after reading
     * it. Example: if onResume set the current tab to 2 and no counter changed since, the result
     * is 2 and every counter is 0 afterwards. If initData has not run, tabTitles is null and only
     * the lock-feed counter counts.
     */
    public int reportAndResetCounts() {
        int total = 0;
        if (tabTitles != null) {
            for (int k = 0; k < tabTitles.length; k++) {
                total += CounterStore.getCount(tabTitles[k]);
                CounterStore.setCount(tabTitles[k], 0);
            }
        }
        total = total + CounterStore.getCount(FeedKeys.LOCK_FEED_COUNTER_KEY);
        CounterStore.setCount(FeedKeys.LOCK_FEED_COUNTER_KEY, 0);
        return total;
    }

    public final void loadAd() {
        // Only an AdView result is shown; any other AdBase subtype is ignored, and the error, show
        // and close callbacks keep the listener's base behaviour.
        AdLoader.load(WiFiAssistantApp.getInstance(), 600032, new AdListener() {
            @Override
            public void onAdLoaded(AdBase ad) {
                if (ad instanceof AdView) {
                    AdView adView = (AdView) ad;
                    adView.show();
                }
            }

            @Override
            public void onAdError(int reason) {
                super.onAdError(reason);
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
            }
        });
    }

    @Override
    public void onSlidingFinish() {
        // The guard stops a second slide event from starting another activity or notifying the
        // lock manager twice.
        if (!this.isFinishing()) {
            EventLogger.logEvent("fn_lock_feed_unlock", true);
            Intent intent = new Intent(this, SinglePixelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            // The lock manager is told after finish() has been called, so it sees this activity as
            // already finishing.
            ScreenLockManager.getInstance().onActivityFinished(this);
            applyExitAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // Back按键不做任何处理
    }

    /**
     * Safe to call more than once: the null check skips unregistering a receiver that is already
     * gone, and the field is cleared afterwards.
     */
    public final void unregisterHomeReceiver() {
        if (null != homeKeyReceiver) {
            unregisterReceiver(homeKeyReceiver);
        }
        homeKeyReceiver = null;
    }

    @Override
    public void initData() {
        // Both arrays are read by index, so each needs at least one entry or the lookup throws.
        tabTitles = getResources().getStringArray(R.array.b);
        int[] logIds = getResources().getIntArray(R.array.a);
        FragmentPagerItems.Creator tabBuilder = FragmentPagerItems.with(this);
        // The loop bound of 1 means only the first title becomes a page, with the first id from
        // the int array as its tab_id.
        for (int i = 0; i < 1; i++) {
            Bundle args = new Bundle();
            args.putInt("tab_id", logIds[i]);
            args.putString("tab_log_type", TabLogType.DEFAULT);
            tabBuilder.add(tabTitles[i], NewsListFragment.class, args);
        }
        FragmentPagerItemAdapter tabPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabBuilder.create());
        // Seeds the current-tab key before any page is selected, because onResume reads it to
        // choose which counter to seed.
        AppPrefs.putString(FeedKeys.CURRENT_TAB_KEY, tabTitles[0]);
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change hides pageView and records the new tab's title, so the next
                // onResume seeds that tab's counter.
                pageView.setVisibility(View.GONE);
                AppPrefs.putString(FeedKeys.CURRENT_TAB_KEY, tabTitles[position]);
                switch (tabTitles[position]) {
                    case "视频":
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the hint view's animation resources; the receiver is unregistered again here in
        // case onPause did not see isFinishing().
        unlockHintView.release();
        unregisterHomeReceiver();
        WiFiAssistantApp.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onPause() {
        super.onPause();
        unlockHintView.stop();
        if (BoostUtils.isReportEnabled()) {
            // The reported count comes from reportAndResetCounts, so counters are zeroed whenever
            // a report is sent.
            EventLogger.logEventWithParam("count", String.valueOf(reportAndResetCounts()), "fn_lock_feed_news", true);
        }
        if (this.isFinishing()) {
            unregisterHomeReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent("fn_lock_feed_turnon", true);
        unlockHintView.start();
        // The clock is refreshed only on resume and is not ticked while the screen stays visible.
        updateClock();
        if (BoostUtils.isReportEnabled()) {
            // Sets the current tab's counter to 2, replacing any earlier value, rather than adding
            // to it.
            CounterStore.setCount(AppPrefs.getString(FeedKeys.CURRENT_TAB_KEY), 2);
            EventLogger.logEvent("fn_lock_feed", true);
        }
        makeStatusBarTransparent();
    }

    public final void registerHomeReceiver() {
        // The receiver object is created once and reused, but each call registers it and creates a
        // new set of lifecycle callbacks.
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // ACTION_CLOSE_SYSTEM_DIALOGS carries a reason extra; only the value "homekey"
                    // closes the screen, so other system-dialog closes are ignored.
                    if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                        final String reason = intent.getStringExtra("reason");
                        if ("homekey".equals(reason)) {
                            NewsActivity.dismissHomeReceiver(NewsActivity.this);
                            NewsActivity.this.finish();
                            // The lock manager is notified one second after finish() instead of
                            // straight away.
                            TaskScheduler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenLockManager.getInstance().onActivityFinished(NewsActivity.this);
                                }
                            }, 1000L);
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(this.homeKeyReceiver, filter);
        // registerActivityLifecycleCallbacks exists only from API 14, so on older devices no
        // callbacks are set and the ad reload never triggers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Matches any app activity whose toString contains a fixed class name; when
                    // that activity pauses, a new ad load starts through onAdActivityPaused.
                    if (activity.toString().contains("com.baidu.mobads.AppActivity")) {
                        NewsActivity.onAdActivityPaused(NewsActivity.this);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            WiFiAssistantApp.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Static helpers let inner classes and other code reach instance members through an explicit
     * NewsActivity argument.
     */
    public static void dismissHomeReceiver(NewsActivity newsActivity) {
        newsActivity.unregisterHomeReceiver();
    }

    public final void updateClock() {
        Calendar cal = Calendar.getInstance();
        String hh = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String mm = String.valueOf(cal.get(Calendar.MINUTE));
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the value is shifted by one; January gives "1".
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        int week = cal.get(Calendar.DAY_OF_WEEK);

        // Only minutes are zero-padded: 9:05 shows as "9:05", while hours are never padded.
        if (cal.get(Calendar.MINUTE) < 10) {
            timeView.setText(hh + ":0" + mm);
        } else {
            timeView.setText(hh + ":" + mm);
        }

        // Year, month and day are passed as strings into a formatted resource, and the resource
        // decides their order and separators.
        dateView.setText(getString(R.string.d1, year, month, day));
        String weekDay = "";
        // Calendar.DAY_OF_WEEK starts with Sunday (1)
        switch (week) {
            case Calendar.SUNDAY:
                weekDay = "日";
                break;
            case Calendar.MONDAY:
                weekDay = "一";
                break;
            case Calendar.TUESDAY:
                weekDay = "二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "三";
                break;
            case Calendar.THURSDAY:
                weekDay = "四";
                break;
            case Calendar.FRIDAY:
                weekDay = "五";
                break;
            case Calendar.SATURDAY:
                weekDay = "六";
                break;
        }
        // If DAY_OF_WEEK somehow matched no case, weekDay would stay empty and only the format's
        // fixed text would show.
        weekView.setText(getString(R.string.d2, weekDay));
    }

    public static View getPageView(NewsActivity newsActivity) {
        return newsActivity.pageView;
    }

    public static String[] getTabTitles(NewsActivity newsActivity) {
        return newsActivity.tabTitles;
    }

    public static void onAdActivityPaused(final NewsActivity newsActivity) {
        newsActivity.loadAd();
    }
}
