/*
 * Drives the speed-measure screen end to end against a local HttpServer, so the tester talks only
 * to 127.0.0.1. SpeedTester's static server field points at that server, and the tester reaches it
 * through SpeedTester's download and upload paths. Before each test, startServer installs two
 * handlers: a download handler that returns a fixed block, and an upload handler that counts the
 * bytes it receives into uploaded. stopServer shuts the server down afterwards. The tests cover
 * the finished result rows and the hand-off to ResultActivity, the live dial while a slow download
 * is still streaming, and the button flow when location permission is missing.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

// Speed test against a local HTTP server on 127.0.0.1 (SpeedTester.server points at it).
@RunWith(RobolectricTestRunner.class)
public class SpeedMeasureFlowTest {
    /**
     * Created anew for each test in startServer and stopped in stopServer.
     */
    private HttpServer server;
    /**
     * Running total of bytes the upload handler has read; it is an AtomicLong because the server's
     * handler thread writes it while the test thread reads it.
     */
    private final AtomicLong uploaded = new AtomicLong();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back after start to build
        // SpeedTester.server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(SpeedTester.DOWNLOAD_PATH, exchange -> {
            // 256 * 1024 = 262144 zero bytes; the length is sent up front in the headers, so the
            // client reads a fixed-length body.
            byte[] body = new byte[256 * 1024];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext(SpeedTester.UPLOAD_PATH, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                // Reads to end of stream in 16 KB chunks, so uploaded ends equal to the whole
                // request body, which the test compares with SpeedTester.UPLOAD_BYTES.
                while ((n = in.read(buffer)) != -1) {
                    uploaded.addAndGet(n);
                }
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Runs after start so that getPort returns the bound port; the field is static, so every
        // test in the class uses this server.
        SpeedTester.server = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void speedTestShowsDownloadSpeedOnResultCard() throws Exception {
        // Permission is granted before setup because this test expects the screen to start
        // measuring on its own once it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        // Polls for up to 30 s. Each 20 ms sleep lets the real network threads progress, and
        // idling the main looper runs their posted callbacks; state 0 is treated as still
        // measuring.
        long end = System.currentTimeMillis() + 30000;
        while (activity.state == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.state);
        // Rows 0, 1 and 2 hold ping, download and upload; download must have two decimals, as in
        // "123.45 KB/s".
        assertTrue(activity.mItems.get(0).value.endsWith(" ms"));
        String download = activity.mItems.get(1).value;
        assertTrue(download, download.matches("\\d+\\.\\d\\d KB/s"));
        assertTrue(activity.mItems.get(2).value.endsWith(" KB/s"));
        assertEquals(SpeedTester.UPLOAD_BYTES, uploaded.get());

        // the result screen opens 2 s after the upload
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The peek above leaves the started-activity queue untouched, so the intent taken next is
        // the one released by moving the looper clock 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the download text unchanged as the speed extra, and the
        // stored speed must be positive.
        assertEquals(download, result.getStringExtra("speed"));
        assertTrue(AppPrefs.getLong(EventTracker.KEY_SPEED) > 0);

        ResultActivity card = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        View speedCard = ((ViewGroup) card.findViewById(R.id.i5)).getChildAt(0);
        assertEquals(card.getString(R.string.el, download), ((TextView) speedCard.findViewById(R.id.ph)).getText().toString());
        // splitSpeed's first part is parsed as the number (for example "123.45" out of "123.45
        // KB/s") and reformatted with formatSpeed to compare with the second text view.
        String formatted = BoostUtils.formatSpeed(Double.parseDouble(BoostUtils.splitSpeed(download)[0]));
        assertEquals(card.getString(R.string.em, formatted), ((TextView) speedCard.findViewById(R.id.oe)).getText().toString());
    }

    @Test
    public void liveDownloadSpeedMovesTheDialInMegabytes() throws Exception {
        // a download of 512 KB over about 640 ms, so live updates come at about 0.8 MB/s
        server.createContext("/slow", exchange -> {
            // Declares 32 * 16 KB = 524288 bytes up front; each chunk is flushed and followed by a
            // 20 ms pause, so the client sees progress before the body ends.
            exchange.sendResponseHeaders(200, 32 * 16 * 1024);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 32; i++) {
                    out.write(new byte[16 * 1024]);
                    out.flush();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt ends the response early; try-with-resources still closes
                        // the stream.
                        return;
                    }
                }
            }
        });
        // DOWNLOAD_PATH is static, so the old value is kept and put back in finally; otherwise
        // later tests would download from /slow.
        String path = SpeedTester.DOWNLOAD_PATH;
        SpeedTester.DOWNLOAD_PATH = "/slow";
        try {
            // the test starts from the button once the screen is up
            SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
            // Setup ran without permission, so the screen is waiting; granting now lets the click
            // below start the measurement.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            activity.mActionBtn.performClick();
            // the tester's callbacks are run one at a time, up to the first live update
            long end = System.currentTimeMillis() + 30000;
            // runOneTask steps one main-thread callback at a time, so the loop can stop at the
            // first update that fills the unit text while the download is still streaming.
            while (activity.mUnitTv.getText().length() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(1);
            }
            assertEquals("MB/s", activity.mUnitTv.getText().toString());
            double live = Double.parseDouble(activity.mSpeedTv.getText().toString());
            // About 0.8 MB/s is expected; the range only checks for a positive, plausible number,
            // and the dial must hold exactly the value shown as text.
            assertTrue(live > 0 && live < 100);
            assertEquals(live, activity.mSpeedView.speed, 0);
            // Stops the tester so its work does not carry on after the test and the server end.
            activity.mSpeedTester.stop();
        } finally {
            SpeedTester.DOWNLOAD_PATH = path;
        }
    }

    @Test
    public void withoutPermissionToastsAndOffersRestart() {
        // No permission is granted, so creation shows the toast and never creates mSpeedTester.
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();

        assertEquals(activity.getString(R.string.e3), ShadowToast.getTextOfLatestToast());
        assertNull(activity.mSpeedTester);
        Button button = activity.findViewById(R.id.d3);
        assertEquals(activity.getString(R.string.en), button.getText().toString());
        // a restart still without permission keeps offering a restart
        button.performClick();
        // A click while still lacking permission ends in state 1 with the restart label kept.
        assertEquals(1, activity.state);
        assertEquals(activity.getString(R.string.en), button.getText().toString());

        // once granted, the button restarts the test and then stops it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permission, one click starts a run (state 0, label eo), and a second click stops
        // that tester and brings back the restart label.
        button.performClick();
        assertEquals(0, activity.state);
        assertEquals(activity.getString(R.string.eo), button.getText().toString());
        button.performClick();
        assertEquals(1, activity.state);
        assertTrue(activity.mSpeedTester.stopped);
        assertEquals(activity.getString(R.string.en), button.getText().toString());
    }
}
