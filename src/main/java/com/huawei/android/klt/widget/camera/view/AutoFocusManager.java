/*
 * Starts autofocus from accelerometer readings once the phone has moved and then held still.
 * start() resets the motion state and registers for sensor events, and stop() unregisters. Each
 * event is compared with the previous reading: a large change marks the device as moving, and a
 * small one after movement starts a countdown. When stillness lasts more than 500 ms, the focus
 * listener is called. lockFocus() suppresses this until unlockFocus() is called.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 根据重力感应自动对焦
 */
class AutoFocusManager implements SensorEventListener {
    public long lastChangeTime = 0;
    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean focusLocked = false;
    public boolean stabilizing = false;
    public boolean enabled = true;
    // 0: 初始, 1: 静止, 2: 移动中
    public int motionState = 0;
    public int lastX;
    public int lastY;
    public int lastZ;
    public CameraFocusListener focusListener;

    public AutoFocusManager() {
        // If the service is missing, sensorManager stays null and sensor is never set, so start
        // and stop skip registration.
        sensorManager = (SensorManager) SystemUtil.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * 锁定焦点
     */
    public void lockFocus() {
        focusLocked = true;
        LogTool.info("AutoFocusManager", "lock focus.");
    }

    /**
     * 停止监听
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /**
     * 开启监听
     */
    public void start() {
        // A new session begins in state 0, so its first reading only records a baseline.
        reset();
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 重置
     */
    public final void reset() {
        motionState = 0;
        stabilizing = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || !enabled) {
            return;
        }
        // Each event while locked clears the state, so after unlockFocus the next reading becomes
        // a fresh baseline.
        if (focusLocked) {
            reset();
            return;
        }
        // The casts truncate toward zero, so 9.8 becomes 9, and changes smaller than one unit can
        // vanish.
        int x = (int) event.values[SensorManager.DATA_X];
        int y = (int) event.values[SensorManager.DATA_Y];
        int z = (int) event.values[SensorManager.DATA_Z];
        long currentTime = System.currentTimeMillis();
        if (motionState != 0) {
            int px = Math.abs(lastX - x);
            int py = Math.abs(lastY - y);
            int pz = Math.abs(lastZ - z);
            // This is the distance between readings. Per-axis deltas of 1, 1, 0 give about 1.414,
            // which counts as moving; a single delta of 1 gives 1.0, which counts as still.
            double pc = Math.sqrt(px * px + py * py + pz * pz);
            if (pc > 1.4) {
                motionState = 2;
            } else {
                //检测到手机趋向稳定,开始倒数
                if (motionState == 2) {
                    // The countdown starts at the first still reading after movement.
                    lastChangeTime = currentTime;
                    stabilizing = true;
                }
                //时间到
                if (stabilizing && currentTime - lastChangeTime > 500 && !focusLocked) {
                    stabilizing = false;
                    if (focusListener != null) {
                        focusListener.onFocus();
                    }
                    LogTool.info("AutoFocusManager", "mobile phone focusing.");
                }
                motionState = 1;
            }

        } else {
            // The baseline reading leaves stabilizing false, so focus cannot fire until movement
            // has been seen.
            lastChangeTime = currentTime;
            motionState = 1;
        }

        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setFocusListener(CameraFocusListener l) {
        focusListener = l;
    }

    public interface CameraFocusListener {
        void onFocus();
    }

    public void unlockFocus() {
        focusLocked = false;
        LogTool.info("AutoFocusManager", "unlock focus.");
    }
}
