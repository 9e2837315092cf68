/*
 * Scans the local subnet on a pool of worker threads and reports to a ScanCallback. start reads
 * the subnet and the phone's own address on the calling thread, builds the pool and runs scan on a
 * new thread; scan reports the ARP-cache devices, queues one probe per host, waits a bounded time,
 * then reports the collected list. Every callback goes through post, which drops it once stop has
 * been called.
 */
package com.braritor.wifiassistant;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 局域网设备扫描：只探测 WifiUtils.getSubnetPrefix() 给出的网段（前缀 + 1..254）。
 * 先报告 ARP 缓存里已知的设备（onDevicesFound），每个地址探测一次（最多 TIMEOUT 毫秒）：
 * 应答的设备报告 onDevicesFound（新设备）和 onDeviceUpdated（带上 MAC 和名称），
 * 缓存里已知却不再应答的报告 onDeviceRemoved；全部探测完后 onScanFinished。回调都在主线程。
 */
public class DeviceScanner {

    /**
     * Probe timeout per address in milliseconds; it also sets how long scan waits for all probes.
     */
    public static int TIMEOUT = 1000;
    public static int THREADS = 32;

    public interface ScanCallback {
        void onDevicesFound(List<DeviceInfo> devices);

        void onDeviceUpdated(DeviceInfo device);

        void onDeviceRemoved(DeviceInfo device);

        void onScanFinished(List<DeviceInfo> devices);
    }

    public ScanCallback callback;
    public ExecutorService executor;
    public Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean stopped;

    public DeviceScanner(ScanCallback callback) {
        this.callback = callback;
    }

    public void start() {
        final String prefix = WifiUtils.getSubnetPrefix();
        final String selfIp = WifiUtils.getConnectionInfo() == null ? null
                : WifiUtils.intToIp(WifiUtils.getConnectionInfo().getIpAddress());
        // scan submits its probes to this pool, so it needs start to have set it.
        executor = Executors.newFixedThreadPool(THREADS);
        new Thread(() -> scan(prefix, selfIp)).start();
    }

    public void stop() {
        stopped = true;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public final void scan(String prefix, String selfIp) {
        final List<DeviceInfo> found = new ArrayList<>();
        // 没连上 Wi-Fi 时地址是 0.0.0.0，没有网段可扫
        if (prefix == null || "0.0.0.".equals(prefix)) {
            post(() -> callback.onScanFinished(found));
            return;
        }
        // Filled before any probe is queued and only read afterwards, so the probe threads share
        // it without locking.
        final Map<String, DeviceInfo> known = new HashMap<>();
        for (Map.Entry<String, String> e : readArp(prefix).entrySet()) {
            known.put(e.getKey(), new DeviceInfo(e.getKey(), e.getValue(), deviceName(e.getKey(), selfIp)));
        }
        final List<DeviceInfo> cached = new ArrayList<>(known.values());
        post(() -> callback.onDevicesFound(cached));

        for (int i = 1; i <= 254; i++) {
            final String ip = prefix + i;
            executor.execute(() -> {
                boolean up;
                try {
                    up = InetAddress.getByName(ip).isReachable(TIMEOUT);
                } catch (Exception e) {
                    up = false;
                }
                final DeviceInfo old = known.get(ip);
                if (up) {
                    // The ARP table is read again here because answering the probe can add this
                    // host's MAC; if it is still absent, mac is null.
                    final DeviceInfo device = new DeviceInfo(ip, readArp(prefix).get(ip), deviceName(ip, selfIp));
                    synchronized (found) {
                        found.add(device);
                    }
                    // A host not in the cache is announced as a one-item batch before its update;
                    // both go through the same main-thread handler, so they arrive in that order.
                    if (old == null) {
                        final List<DeviceInfo> batch = new ArrayList<>();
                        batch.add(device);
                        post(() -> callback.onDevicesFound(batch));
                    }
                    post(() -> callback.onDeviceUpdated(device));
                } else if (old != null) {
                    post(() -> callback.onDeviceRemoved(old));
                }
            });
        }
        executor.shutdown();
        try {
            // With TIMEOUT 1000 and THREADS 32 the wait is 1000 * (254 / 32 + 2) = 1000 * (7 + 2)
            // = 9000 ms, room for eight rounds of 32 probes with one to spare.
            executor.awaitTermination((long) TIMEOUT * (254 / THREADS + 2), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        // Probes still running after the wait are interrupted and any still queued are dropped.
        executor.shutdownNow();
        final ArrayList<DeviceInfo> result;
        synchronized (found) {
            result = new ArrayList<>(found);
        }
        post(() -> callback.onScanFinished(result));
    }

    public final void post(Runnable runnable) {
        // stopped is checked when the runnable runs on the main thread, not when it is posted, so
        // callbacks already queued at stop time are dropped too.
        handler.post(() -> {
            if (!stopped) {
                runnable.run();
            }
        });
    }

    // 本机用型号做名称，其他设备名称未知
    public static String deviceName(String ip, String selfIp) {
        return ip.equals(selfIp) ? Build.MODEL : WiFiAssistantApp.getContext().getString(R.string.device_unknown);
    }

    // /proc/net/arp 里该网段已解析的 IP -> MAC
    public static Map<String, String> readArp(String prefix) {
        Map<String, String> map = new HashMap<>();
        // The columns of /proc/net/arp are IP, hardware type, flags, MAC, mask and device; the
        // header line never matches the prefix, and a read error returns whatever was collected.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && parts[0].startsWith(prefix) && !"00:00:00:00:00:00".equals(parts[3])) {
                    map.put(parts[0], parts[3]);
                }
            }
        } catch (Exception ignored) {
        }
        return map;
    }
}
