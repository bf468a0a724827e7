/*
 * Switches AudioPlayer output between loudspeaker and earpiece from proximity sensor readings, and
 * adjusts the speaker when a wired headset is plugged in or removed. The constructor registers the
 * sensor listener and a headset broadcast receiver on the application context, and
 * unregisterListeners() undoes both and drops any wake lock. While a clip plays, a near reading
 * moves sound to the earpiece and holds a screen-off wake lock. A far reading, or any reading
 * while nothing plays, restores speaker mode and releases the lock.
 */
package com.brasavia.pptAssistant.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.Utils;

/**
 * 监听耳机拔插、听筒与扬声器切换
 */
public class ProximityAudioSwitcher implements SensorEventListener {

    private static final String TAG = "AudioSensorBinder";
    private final AudioManager audioManager;
    private final PowerManager powerManager;
    private SensorManager sensorManager;
    private HeadsetPlugReceiver headsetReceiver;
    private Sensor proximitySensor;
    private PowerManager.WakeLock wakeLock;
    /**
     * Starts at -1 so the first real reading always differs and is handled.
     */
    private float lastDistance = -1.0f;

    public ProximityAudioSwitcher() {
        audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        registerListeners();
    }

    /**
     * On M and later, all audio devices are scanned for wired headphone or headset types, so a
     * Bluetooth device does not stop switching.
     */
    private boolean isHeadsetPlugged() {
        if (audioManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 循环检查各种设备类型
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true;
                }
            }
            // 遍历完没找到，返回 false (未插入耳机)
            return false;
        } else {
            // Android 6.0 以下的旧版本可以继续使用 AudioManager 的方法
            // noinspection deprecation
            return audioManager.isWiredHeadsetOn();
        }
    }

    /**
     * 注册各种监听
     */
    private void registerListeners() {
        sensorManager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service, neither the sensor listener nor the headset receiver is
        // registered.
        if (sensorManager == null) {
            return;
        }
        // 注册距离监听
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // 注册耳机插拔监听
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        Utils.getApp().registerReceiver(headsetReceiver, intentFilter);
    }

    private void acquireWakeLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "setScreenOff: 熄灭屏幕");
            if (wakeLock == null) {
                // Created once and reused; at this level the screen turns off while the proximity
                // sensor reports something near.
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            }
            // Each near reading adds one acquire, and each acquire lapses after ten minutes even
            // if it is never released.
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting before release() lets one release drop every acquire
            // made by repeated near readings.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 取消监听
     */
    public void unregisterListeners() {
        sensorManager.unregisterListener(this);
        sensorManager = null;
        releaseWakeLock();
        if (headsetReceiver != null) {
            Utils.getApp().unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        float distance = event.values[0];
        // A repeated reading is ignored, so routing changes only when the distance changes.
        if (distance == lastDistance) {
            return;
        }
        lastDistance = distance;
        if (isHeadsetPlugged()) {
            // 插入耳机时不切换
            return;
        }
        if (AudioPlayer.getInstance().isPlaying()) {
            // A reading at or above the sensor's maximum range counts as far: with a maximum of 5,
            // a reading of 5 gives the speaker and 0 gives the earpiece.
            if (distance >= proximitySensor.getMaximumRange()) {
                releaseWakeLock();
                AudioPlayer.getInstance().resetAudioMode();
                LogUtils.log(TAG, "onSensorChanged: 外放");
            } else {
                acquireWakeLock();
                AudioPlayer.getInstance().enableEarpiece();
                LogUtils.log(TAG, "onSensorChanged: 听筒");
                audioManager.setSpeakerphoneOn(false);
            }
        } else {
            // When nothing is playing, routing returns to the speaker so the next clip does not
            // start on the earpiece.
            releaseWakeLock();
            AudioPlayer.getInstance().resetAudioMode();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private static class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_HEADSET_PLUG)) {
                // A missing state extra defaults to 0 and counts as removal; values other than 0
                // and 1 are ignored.
                int state = intent.getIntExtra("state", 0);
                switch (state) {
                    // 耳机拔出
                    case 0:
                        // 恢复普通模式并外放
                        AudioPlayer.getInstance().resetAudioMode();
                        break;
                    // 耳机插入
                    case 1:
                        // 关闭扬声器
                        AudioPlayer.getInstance().disableSpeaker();
                }
            }
        }
    }

}
