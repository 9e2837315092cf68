/*
 * Checks the Wi-Fi page of MainActivity: what it shows from the shadow WifiManager, how it
 * connects to scanned networks, and how its tool grid orders, highlights and opens tools. Each
 * test first prepares shadow system state, such as connection info, scan results, AppPrefs,
 * EventTracker and the app-ops mode. It then launches MainActivity through MainScreenTest.launch
 * and takes the fragment at pager position 1. Connections are verified by searching the configured
 * networks for the quoted SSID. Card taps are sent as raw touch events to the card rather than as
 * clicks on the button.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.MainScreenTest;
import com.braritor.wifiassistant.safescan.SafeScanActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WifiPageTest {

    Context app = RuntimeEnvironment.getApplication();
    WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        // Every network built here gets the same level, -50 (ScanResult.level is in dBm).
        result.level = -50;
        return result;
    }

    static WifiFragment wifiPage(MainActivity main) {
        // Pager adapter position 1 holds the WifiFragment.
        return (WifiFragment) main.pagerAdapter.getItem(1);
    }

    static String ssidOf(View row) {
        return ((TextView) row.findViewById(R.id.wifi_ssid)).getText().toString();
    }

    WifiConfiguration configured(String ssid) {
        // Configured SSIDs are wrapped in double quotes, so Home is matched as "\"Home\""; null
        // means no network with that name was added.
        for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
            if (configuration.SSID.equals("\"" + ssid + "\"")) {
                return configuration;
            }
        }
        return null;
    }

    @Test
    public void showsCurrentWifiAndNetworksAndConnectsWithPassword() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifiManager).setConnectionInfo(info);
        // Four results: one has an empty SSID, Home and Office carry WPA2 capabilities, and Cafe
        // has only [ESS], which makes it open.
        shadowOf(wifiManager).setScanResults(Arrays.asList(scan("Home", "[WPA2-PSK-CCMP][ESS]"),
                scan("Cafe", "[ESS]"), scan("", "[ESS]"), scan("Office", "[WPA2-PSK-CCMP][ESS]")));

        MainActivity main = MainScreenTest.launch();
        WifiFragment page = wifiPage(main);
        assertEquals("Home", page.wifiNameText.getText().toString());
        assertEquals("IP 127.0.0.1 · 72 Mbps", page.wifiInfoText.getText().toString());
        // the hidden network has no name and gets no row
        assertEquals(3, page.wifiList.getChildCount());
        View office = page.wifiList.getChildAt(2);
        assertEquals("Office", ssidOf(office));
        // The WPA2-PSK capability string is shown as "WPA/WPA2".
        assertEquals("WPA/WPA2", ((TextView) office.findViewById(R.id.wifi_security)).getText().toString());

        // an open network connects without a password
        page.wifiList.getChildAt(1).performClick();
        // A click on the open Cafe row adds its configuration right away, without a dialog.
        assertTrue(configured("Cafe") != null);

        // A secured network opens a dialog titled with its SSID instead.
        office.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Office", ((TextView) dialog.findViewById(R.id.pp)).getText().toString());
        EditText input = dialog.findViewById(R.id.f3);
        // Seven characters is below the eight that WPA-PSK requires, so the page shows toast b5,
        // keeps the dialog open and adds nothing.
        input.setText("1234567");
        dialog.findViewById(R.id.cq).performClick();
        assertEquals(main.getString(R.string.b5), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(null, configured("Office"));

        // Eight characters is accepted: the dialog closes and the key is stored in quotes, like
        // the SSID.
        input.setText("12345678");
        dialog.findViewById(R.id.cq).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("\"12345678\"", configured("Office").preSharedKey);
    }

    @Test
    public void toolGridOpensToolsAndAsksForUsageAccess() {
        // safe_level 15 feeds the safe-scan subtitle, and recording the safe scan makes it the
        // recently run tool.
        AppPrefs.putInt("safe_level", 15);
        EventTracker.record(EventTracker.KEY_SAFE_SCAN);
        MainActivity main = MainScreenTest.launch();
        WifiFragment page = wifiPage(main);

        ToolType[] order = {ToolType.SUPER_BOOSTER, ToolType.SAFE_SCAN, ToolType.SPEED_MEASURE, ToolType.COOL_BATTERY,
                ToolType.SUPER_CLEAN, ToolType.TRAFFIC_STATISTICS, ToolType.HARDWARE_OPTIMIZATION};
        // Seven tools in a fixed order; positions 0 and 1 use ToolItemViewHolder, while position
        // 5, traffic statistics, uses the plain ToolViewHolder.
        assertEquals(order.length, page.toolAdapter.getItemCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], page.toolAdapter.items.get(i).getType());
        }
        ToolItemViewHolder booster = (ToolItemViewHolder) page.toolList.findViewHolderForAdapterPosition(0);
        ToolItemViewHolder safeScan = (ToolItemViewHolder) page.toolList.findViewHolderForAdapterPosition(1);
        assertTrue(page.toolList.findViewHolderForAdapterPosition(5) instanceof ToolViewHolder);

        // the safe-scan score 15 is highlighted
        Spanned subtitle = (Spanned) safeScan.subtitleView.getText();
        assertEquals(1, subtitle.getSpans(0, subtitle.length(), ForegroundColorSpan.class).length);
        // the number after the colon is tested and highlighted, whatever comes before it
        safeScan.highlightNumber("Level 2：15", ToolType.SAFE_SCAN);
        subtitle = (Spanned) safeScan.subtitleView.getText();
        ForegroundColorSpan span = subtitle.getSpans(0, subtitle.length(), ForegroundColorSpan.class)[0];
        // The input uses the full-width colon "："; only the "15" after it is spanned, not the "2"
        // in the label.
        assertEquals("15", subtitle.subSequence(subtitle.getSpanStart(span), subtitle.getSpanEnd(span)).toString());
        // the recently run safe scan is the recommended tool: its preview replaces the right icon
        assertEquals(View.INVISIBLE, safeScan.rightIcon.getVisibility());
        assertEquals(View.VISIBLE, booster.rightIcon.getVisibility());

        // traffic statistics without usage access opens the system setting, with its result forwarded back
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED for GET_USAGE_STATS counts as having no usage access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ShadowActivity shadow = shadowOf(main);
        // Cleared so that the next intent read is the one caused by this click.
        shadow.clearNextStartedActivities();
        page.toolList.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());
        shadow.clearNextStartedActivities();
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The settings screen's result is fed back to the activity; with access now allowed, the
        // page goes on to TrafficStatisticsActivity.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(TrafficStatisticsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // a tap on a card's button reaches the card
        tap(safeScan.actionButton);
        assertEquals(SafeScanActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(booster.actionButton);
        assertEquals(SuperBoosterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    // touches the card at the centre of one of its children, as a finger does
    static void tap(View child) {
        // The coordinates are the child's centre in the card's own space, because getLeft and
        // getTop are relative to the parent; the card then routes the touch to the child under
        // that point.
        View card = (View) child.getParent();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN at the same point 50 ms later, which the view treats as a tap; idling
        // the main looper then runs the click that the view posts after UP.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
