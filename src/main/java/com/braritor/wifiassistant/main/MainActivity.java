/*
 * Hosts the main screen, a three-page ViewPager of HomeFragment, WifiFragment and AdFragment that
 * is kept in step with a BottomNavigationView. A tap on the bottom bar moves the pager through
 * onNavigationItemSelected. Each page change checks the matching menu item and hides that tab's
 * badge in onPageSelected, so the menu item order must match the page order. Back presses do not
 * close the activity directly: they request an exit ad into the dialog's container and show a
 * confirm dialog whose confirm button calls finish(). Activity results are passed on only to
 * WifiFragment instances.
 */
package com.braritor.wifiassistant.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braritor.wifiassistant.AdBase;
import com.braritor.wifiassistant.AdFragment;
import com.braritor.wifiassistant.AdListener;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.BaseActivity2;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.braritor.wifiassistant.EventLogger;
import com.braritor.wifiassistant.FeatureFlags;
import com.braritor.wifiassistant.HomeFragment;
import com.braritor.wifiassistant.MainPagerAdapter;
import com.braritor.wifiassistant.NativeAd;
import com.braritor.wifiassistant.PermissionUtil;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.WifiFragment;
import com.braritor.wifiassistant.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener, com.braritor.wifiassistant.HomeActivity {

    public BottomNavigationView bottomNav;
    /**
     * Container inside the exit dialog's layout, set in createExitDialog; loadExitAd shows each
     * loaded NativeAd here.
     */
    public FrameLayout adContainer;
    public NativeAd exitAd;
    public NoScrollViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public Dialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public void initViews() {
        bottomNav = findViewById(R.id.pw);
        // Passing null removes the tint, so the menu icons are drawn in their own colors.
        bottomNav.setItemIconTintList(null);
        viewPager = findViewById(R.id.q0);
        if (!PermissionUtil.hasPermissions(this)){
            PermissionUtil.requestPermissions(this, 25);
        }
        createExitDialog();
        // The i_ item, which leads to page 0, is hidden only when AdLoader is enabled and either
        // FeatureFlags check returns true; invalidate redraws the bar.
        if (AdLoader.isEnabled()){
            if (FeatureFlags.isChannelRestricted() || FeatureFlags.isVersionRestricted()){
                bottomNav.getMenu().findItem(R.id.i_).setVisible(false);
                bottomNav.invalidate();
            }
        }
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(this);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // Index 1 is the WifiFragment page in the list built by initFragments, so that tab is the
        // starting page.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void initData() {
        initFragments();
        // addTabBadges walks bottomNav's child views, so it needs bottomNav already found by
        // initViews.
        addTabBadges();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to WifiFragment instances, and other fragments get nothing
        // from here. The null and size checks skip the loop when the manager holds no fragments.
        if (getSupportFragmentManager().getFragments() != null){
            if (getSupportFragmentManager().getFragments().size() > 0){
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof WifiFragment){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the activity closes only through the dialog's confirm button.
        // A new exit ad is requested on every press before the dialog appears.
        if (exitDialog != null){
            loadExitAd();
            exitDialog.show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps menu ids to pages, with i_ to 0, i9 to 1 and ia to 2, switching without scroll
        // animation. Returning false keeps the bar from checking the item here; the checked state
        // is set instead by onPageSelected when the page changes.
        switch (menuItem.getItemId()) {
            case R.id.i9:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.i_:
                EventLogger.logEvent("fn_index_headlines", false);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.ia:
                EventLogger.logEvent("fn_index_vedio", false);
                EventLogger.logEvent("fn_lock_fedd_clk_vedio", true);
                viewPager.setCurrentItem(2, false);
                break;
        }
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the page position as the menu index, so page 2 checks the third item. Hiding the
        // badge text means the "99" that addTabBadges puts on tab 2 disappears once that page is
        // opened and is never shown again.
        bottomNav.getMenu().getItem(position).setChecked(true);
        getTabBadgeView(position).setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WifiFragment());
        fragments.add(new AdFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 exceeds the three pages, so every fragment stays alive instead of being
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(10);
    }

    public final void createExitDialog(){
        exitDialog = new Dialog(this);
        // A transparent window background lets the layout's own shape show. Outside touches do not
        // dismiss the dialog, so it closes only through its two buttons or the back key.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setContentView(R.layout.as);
        adContainer = exitDialog.findViewById(R.id.by);

        TextView cancel = exitDialog.findViewById(R.id.d7);
        TextView confirm = exitDialog.findViewById(R.id.pb);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog != null){
                    exitDialog.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog != null){
                    exitDialog.dismiss();
                }
                finish();
            }
        });
    }

    public final void addTabBadges() {
        // Assumes the navigation view's first child is a BottomNavigationMenuView whose children
        // are all BottomNavigationItemView. Any other type throws ClassCastException.
        BottomNavigationMenuView menuView = ((BottomNavigationMenuView) bottomNav.getChildAt(0));
        int childCount = menuView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            // Passes 99 for every tab, but createTabBadge shows the number only at position 2, so
            // the other tabs get a badge view with its text hidden.
            itemView.addView(createTabBadge(menuView, i, 99));
        }
    }

    public final View createTabBadge(BottomNavigationMenuView menuView, int position, int number) {
        View badgeView = LayoutInflater.from(this)
                .inflate(R.layout.e4, menuView, false);
        TextView tvBadge = badgeView.findViewById(R.id.p1);
        // Example: position 2 with 99 shows "99". Position 0 or 1, or a number of 0, hides the
        // TextView, but the inflated view is still returned and added to the tab.
        if (position == 2 && number != 0) {
            tvBadge.setText(String.valueOf(number));
        } else {
            tvBadge.setVisibility(View.GONE);
        }
        return badgeView;
    }

    public final TextView getTabBadgeView(int position) {
        // Relies on the same view structure as addTabBadges and finds the badge TextView that was
        // added to that tab.
        BottomNavigationItemView bottomItemView = (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNav.getChildAt(0)).getChildAt(position);
        return bottomItemView.findViewById(R.id.p1);
    }

    public void loadExitAd(){
        // Requested on every back press. onAdClose and onAdError only defer to the AdListener
        // defaults, so a failed load leaves the dialog without an ad.
        AdLoader.load(this, 600020, new AdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
            }

            @Override
            public void onAdError(int code) {
                super.onAdError(code);
            }

            @Override
            public void onAdLoaded(AdBase adBase) {
                // Only a NativeAd is shown. Each load replaces the previous exitAd and shows
                // into the same container.
                if (adBase instanceof NativeAd){
                    exitAd = (NativeAd) adBase;
                    exitAd.show(adContainer);
                }
            }
        });
    }
}
