/*
 * Robolectric tests of the safe-scan flow. setWifiAddress gives the shadow WifiManager a
 * connection with the given IP, or with no address. scanToResult builds SafeScanActivity and waits
 * until it starts ResultActivity, and the tests read the device list and count from that intent.
 * They then follow the flow into the result card and the device list screen. Because the wait
 * sleeps between looper idles, work that finishes on other threads has time to post its results.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.safescan.SafeScanActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.List;

// Safe scan: the scan runs on the Wi-Fi's subnet, which the tests set to loopback (127.0.0.x) or leave unconnected.
@RunWith(RobolectricTestRunner.class)
public class SafeScanFlowTest {

    /**
     * A null ip leaves the WifiInfo without an address, which is the unconnected case.
     */
    private static void setWifiAddress(String ip) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ip != null) {
            shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    // Idles the main looper until the scan has opened the result screen.
    private static Intent scanToResult() throws Exception {
        SafeScanActivity scan = Robolectric.buildActivity(SafeScanActivity.class).setup().get();
        // Gives up after 30 seconds of wall-clock time; the next line then gets null and the test
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        // peek leaves the intent queued, so the get below still returns it.
        while (shadowOf(scan).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void scanShowsDeviceCountAndListsDevices() throws Exception {
        setWifiAddress("127.0.0.1");
        Intent result = scanToResult();

        List<DeviceInfo> devices = (List<DeviceInfo>) result.getSerializableExtra("devices_list");
        int count = result.getIntExtra("devices_num", -1);
        assertEquals(devices.size(), count);
        for (DeviceInfo d : devices) {
            assertTrue(d.ip, d.ip.startsWith("127.0.0."));
        }
        // this device answers and carries its model as its name
        DeviceInfo self = devices.get(devices.indexOf(new DeviceInfo("127.0.0.1", null, null)));
        assertEquals(Build.MODEL, self.name);
        // The scan writes safe_level; the default 0, read when nothing was stored, fails the 80 to
        // 99 range.
        int level = AppPrefs.getInt("safe_level", 0);
        assertTrue(level >= 80 && level <= 99);

        ResultActivity card = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // R.string.ed is a format string that takes the device count, and the card's R.id.oi text
        // must equal it.
        assertEquals(card.getString(R.string.ed, count), ((TextView) card.findViewById(R.id.oi)).getText().toString());

        // R.id.p7 opens the device list; its RecyclerView R.id.kz has one row per device, and
        // R.id.p5 shows R.string.eg with the same count.
        card.findViewById(R.id.p7).performClick();
        Intent list = shadowOf(card).getNextStartedActivity();
        WiFiDevicesActivity screen = Robolectric.buildActivity(WiFiDevicesActivity.class, list).setup().get();
        RecyclerView rv = screen.findViewById(R.id.kz);
        assertEquals(count, rv.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.eg, count), ((TextView) screen.findViewById(R.id.p5)).getText().toString());
    }

    @Test
    public void scanWithoutWifiAddressFindsNothing() throws Exception {
        // With no address the scan still reaches the result screen, with an empty list and the
        // count text for 0.
        setWifiAddress(null);
        Intent result = scanToResult();

        assertEquals(0, ((List<?>) result.getSerializableExtra("devices_list")).size());
        ResultActivity card = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(card.getString(R.string.ed, 0), ((TextView) card.findViewById(R.id.oi)).getText().toString());
    }
}
