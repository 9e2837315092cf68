/*
 * Measures connection speed on a worker thread in three stages and reports them through Callback
 * on the main thread. run first times TCP connects to the server's host and port, then reads
 * DOWNLOAD_PATH, then posts to UPLOAD_PATH. Each stage returns a number that run formats before
 * posting it. stop sets a flag that every loop and every posted callback checks, and disconnects
 * the open connection so that a blocked read or write ends.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Locale;

/**
 * 测速：依次测延迟（连上测速服务器的时间，取 PING_COUNT 次平均）、下载（读 DOWNLOAD_PATH）、
 * 上传（向 UPLOAD_PATH 写数据），每段最多 STAGE_MILLIS 毫秒。结果是 "<数值> <单位>" 的字符串（实时速度 MB/s，结果 KB/s），回调都在主线程。
 * 测速服务器地址 server 可改（测试指向 127.0.0.1 上的本地服务器）。
 */
public class SpeedTester {

    public static String server = "http://speedtest.tele2.net";
    public static String DOWNLOAD_PATH = "/10MB.zip";
    public static String UPLOAD_PATH = "/upload.php";
    public static int PING_COUNT = 3;
    public static int TIMEOUT = 5000;
    public static long STAGE_MILLIS = 8000;
    /**
     * 4 × 1024 × 1024 bytes, sent as 256 writes of 16 KB.
     */
    public static int UPLOAD_BYTES = 4 * 1024 * 1024;
    public static long UPDATE_MILLIS = 200;

    public interface Callback {
        void onPingStart();

        void onPingResult(String result);

        void onDownloadStart();

        void onSpeedUpdate(String result);

        void onDownloadResult(String result);

        void onUploadStart();

        void onUploadProgress(String result);

        void onTestFinished(String value);
    }

    public Context context;
    public Callback callback;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by stop on the caller's thread and read by the worker and by the posted callbacks,
     * hence volatile.
     */
    public volatile boolean stopped;
    /**
     * Set by open on the worker thread, so that stop can disconnect it from another thread.
     */
    public volatile HttpURLConnection connection;

    public SpeedTester(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // Each call starts a new thread; run does network work and must not run on the main
        // thread.
        new Thread(this::run).start();
    }

    public void stop() {
        stopped = true;
        // The connection is read into a local once, so a change by the worker between the check
        // and the call cannot give null.
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public final void run() {
        post(() -> callback.onPingStart());
        // The ping result is posted even if stop came during the stage; post drops it, because
        // stopped is checked when it runs.
        String ping = ping() + " ms";
        post(() -> callback.onPingResult(ping));
        // These checks between stages keep a stopped test from opening the next connection.
        if (stopped) {
            return;
        }
        post(() -> callback.onDownloadStart());
        String download = format(download());
        post(() -> callback.onDownloadResult(download));
        if (stopped) {
            return;
        }
        post(() -> callback.onUploadStart());
        String upload = format(upload());
        post(() -> callback.onTestFinished(upload));
    }

    // 平均连接时间（毫秒），连不上记 0
    public final long ping() {
        long total = 0;
        try {
            URL url = new URL(server);
            // A URL with no port uses the scheme's default, 80 for http.
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            // Each round opens and closes a socket, and only the connect time counts.
            for (int i = 0; i < PING_COUNT && !stopped; i++) {
                long begin = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT);
                }
                total += System.nanoTime() - begin;
            }
        } catch (Exception e) {
            // Any failure, even in the last round, makes the whole result 0.
            return 0;
        }
        // The total is averaged, then turned from nanoseconds to milliseconds: rounds of 30, 40
        // and 50 ms give 120000000 / 3 / 1000000 = 40.
        return total / PING_COUNT / 1000000L;
    }

    // 下载速度（字节/秒）
    public final double download() {
        long begin = System.currentTimeMillis();
        long bytes = 0;
        try {
            HttpURLConnection c = open(DOWNLOAD_PATH);
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[16 * 1024];
                long lastUpdate = begin;
                int n;
                // read blocks for up to TIMEOUT; stop's disconnect makes it fail instead, which
                // lands in the catch with the bytes counted so far.
                while (!stopped && (n = in.read(buffer)) != -1) {
                    bytes += n;
                    long now = System.currentTimeMillis();
                    // Live updates come at most once every UPDATE_MILLIS, so the main thread gets
                    // about five per second.
                    if (now - lastUpdate >= UPDATE_MILLIS) {
                        lastUpdate = now;
                        String speed = formatMb(rate(bytes, begin));
                        post(() -> callback.onSpeedUpdate(speed));
                    }
                    // The time limit is checked only after a read returns, so the stage can run
                    // past STAGE_MILLIS by one read.
                    if (now - begin >= STAGE_MILLIS) {
                        break;
                    }
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rate uses all the time since begin, including the connect: 2097152 bytes over 2000
        // ms give 1048576 bytes/s, shown as 1024.00 KB/s.
        return rate(bytes, begin);
    }

    // 上传速度（字节/秒）
    public final double upload() {
        long begin = System.currentTimeMillis();
        long bytes = 0;
        try {
            HttpURLConnection c = open(UPLOAD_PATH);
            try {
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                // Chunked mode sends the body in 16 KB chunks instead of buffering all of it to
                // learn its length first.
                c.setChunkedStreamingMode(16 * 1024);
                try (OutputStream out = c.getOutputStream()) {
                    byte[] buffer = new byte[16 * 1024];
                    long lastUpdate = begin;
                    // Stops at the first of stop, UPLOAD_BYTES sent, or STAGE_MILLIS passed; the
                    // buffer stays all zeros.
                    while (!stopped && bytes < UPLOAD_BYTES && System.currentTimeMillis() - begin < STAGE_MILLIS) {
                        out.write(buffer);
                        bytes += buffer.length;
                        long now = System.currentTimeMillis();
                        if (now - lastUpdate >= UPDATE_MILLIS) {
                            lastUpdate = now;
                            String speed = formatMb(rate(bytes, begin));
                            post(() -> callback.onUploadProgress(speed));
                        }
                    }
                }
                // Reading the response code makes the request finish before the disconnect; the
                // rate below is taken after it, so the wait for the reply counts.
                c.getResponseCode();
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rate(bytes, begin);
    }

    public final HttpURLConnection open(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
        c.setConnectTimeout(TIMEOUT);
        c.setReadTimeout(TIMEOUT);
        c.setUseCaches(false);
        connection = c;
        return c;
    }

    public static double rate(long bytes, long begin) {
        // Elapsed time is held to at least 1 ms, so an instant stage does not divide by zero.
        return bytes * 1000.0 / Math.max(1, System.currentTimeMillis() - begin);
    }

    // 字节/秒 -> "12.34 KB/s"（结果页按 KB/s 读数值，见 BoostUtils.formatSpeed）
    public static String format(double bytesPerSecond) {
        return String.format(Locale.US, "%.2f KB/s", bytesPerSecond / 1024);
    }

    // 字节/秒 -> "1.23 MB/s"（测速表盘的刻度按 MB/s）
    public static String formatMb(double bytesPerSecond) {
        // 1048576 bytes/s gives 1.00 MB/s.
        return String.format(Locale.US, "%.2f MB/s", bytesPerSecond / 1024 / 1024);
    }

    public final void post(Runnable runnable) {
        // stopped is checked when the runnable runs on the main thread, so updates queued before
        // stop are dropped too.
        handler.post(() -> {
            if (!stopped) {
                runnable.run();
            }
        });
    }
}
