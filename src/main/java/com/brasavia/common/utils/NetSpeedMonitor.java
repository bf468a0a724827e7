/*
 * Reports device-wide traffic deltas and per-app byte counts. A lazily created singleton holds a
 * disposable that stop and dispose release. The receive and transmit totals from the previous call
 * live in static fields, so each rate is the byte difference since the last call of that same
 * method, not a per-second figure. The per-uid readers first ask TrafficStats about the uid in the
 * static field, then read that uid's counter file under /proc/uid_stat.
 */
package com.brasavia.common.utils;

import android.net.TrafficStats;
import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * 网络速度监控
 */
public class NetSpeedMonitor {
    private static final String TAG = "NetSpeed";
    private static final int INVALID_VALUE = -1;

    private static NetSpeedMonitor instance;

    private Disposable disposable;
    private final int maxCount = 1;
    /**
     * Holds the totals seen by the previous getRxSpeed and getTxSpeed calls; zero means no reading
     * has been stored yet.
     */
    private static long lastRxBytes;
    private static long lastTxBytes;
    static int uid;

    /**
     * The outer check skips the lock once the instance exists, and the check inside the lock stops
     * two threads from each creating one.
     */
    public static NetSpeedMonitor getInstance() {
        if (instance == null) {
            synchronized (NetSpeedMonitor.class) {
                if (instance == null) {
                    instance = new NetSpeedMonitor();
                }
            }
        }
        return instance;
    }

    private NetSpeedMonitor() {
    }

    public static long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    public static long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    /**
     * A call made while the stored total is 0 seeds it and returns 0. Later calls return kilobytes
     * since the previous call, rounded half-up to two places; for example, 15872 new bytes gives
     * 15.5.
     */
    public static double getRxSpeed() {
        long total = getTotalRxBytes();
        if (lastRxBytes == 0) {
            lastRxBytes = total;
        }
        long tmp = total - lastRxBytes;
        lastRxBytes = total;
        return new BigDecimal(tmp / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getTxSpeed() {
        long total = getTotalTxBytes();
        if (lastTxBytes == 0) {
            lastTxBytes = total;
        }
        long tmp = total - lastTxBytes;
        lastTxBytes = total;
        return new BigDecimal(tmp / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * A TrafficStats result of -1 is returned at once; otherwise the value is replaced by the
     * number on the first line of tcp_rcv. A missing file gives -1, while any other read error
     * keeps the TrafficStats value.
     */
    public long getUidRx() {
        //获取接收字节数
        long receivedBytes = TrafficStats.getUidRxBytes(uid);
        if (receivedBytes == INVALID_VALUE) {
            return INVALID_VALUE;
        }
        Log.i("test", receivedBytes + "--1");
        String uidRx = "/proc/uid_stat/" + uid + "/tcp_rcv";
        RandomAccessFile rafRx = null;
        try {
            rafRx = new RandomAccessFile(uidRx, "r");
            receivedBytes = Long.parseLong(rafRx.readLine());
        } catch (FileNotFoundException fnfe) {
            Log.e(TAG, "FileNotFoundException: " + fnfe.getMessage());
            receivedBytes = INVALID_VALUE;
        } catch (IOException ioe) {
            Log.e(TAG, "IOException: " + ioe.getMessage());
            ioe.printStackTrace();
        } finally {
            if (rafRx != null) {
                try {
                    rafRx.close();
                } catch (IOException ioex) {
                    Log.w(TAG, "Close RandomAccessFile exception: " + ioex.getMessage());
                }
            }
        }
        Log.i("test", receivedBytes + "--2");
        return receivedBytes;
    }

    /**
     * Mirrors getUidRx, using the sent-bytes counter and the tcp_snd file.
     */
    public long getUidTx() {
        //获取发送字节数
        long sentBytes = TrafficStats.getUidTxBytes(uid);
        if (sentBytes == INVALID_VALUE) {
            return INVALID_VALUE;
        }
        String uidTx = "/proc/uid_stat/" + uid + "/tcp_snd";
        RandomAccessFile rafTx = null;
        try {
            rafTx = new RandomAccessFile(uidTx, "r");
            sentBytes = Long.parseLong(rafTx.readLine());
        } catch (FileNotFoundException fnfe) {
            Log.e(TAG, "FileNotFoundException: " + fnfe.getMessage());
            sentBytes = INVALID_VALUE;
        } catch (IOException ioe) {
            Log.e(TAG, "IOException: " + ioe.getMessage());
            ioe.printStackTrace();
        } finally {
            if (rafTx != null) {
                try {
                    rafTx.close();
                } catch (IOException ioex) {
                    Log.w(TAG, "Close RandomAccessFile exception: " + ioex.getMessage());
                }
            }
        }

        return sentBytes;
    }


    /**
     * Reads both counters afresh and returns -1 if either one is unavailable, so a partial sum is
     * never reported.
     */
    public long getUidTotal() {
        long rx = getUidRx();
        long tx = getUidTx();
        if (rx == INVALID_VALUE || tx == INVALID_VALUE) {
            return INVALID_VALUE;
        } else {
            return rx + tx;
        }
    }

    public void stop() {
        dispose();
    }

    /**
     * Skips a null or already disposed subscription; stop simply forwards here.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
