/*
 * Runs camera requests on one dedicated background thread. Each public method wraps its request in
 * a Message with an integer code and posts it to a Handler bound to that thread's Looper, and
 * handleMessage maps the code back to the matching CameraInterface call. Because one Looper serves
 * every message, calls run one at a time in posting order. Zoom is the exception: it is delayed 20
 * ms, so later requests can overtake it. Callers return at once and get results only through the
 * callbacks carried in msg.obj.
 */
package com.huawei.android.klt.widget.camera.view;

import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;

import com.huawei.android.klt.widget.camera.util.CameraParamUtil;

/**
 * 在独立线程中执行相机操作.
 */

class JCameraThread {
    public CameraInterface camera;
    public Handler handler;
    public HandlerThread thread;

    public JCameraThread(CameraInterface camera) {
        this.camera = camera;
        // 起操作相机线程
        thread = new HandlerThread("Widget JCameraThread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();
        // Handler绑定到相机线程的Looper
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JCameraThread.this.handleMessage(msg);
            }
        };
    }

    public void stopPreview() {
        handler.sendEmptyMessage(5);
    }

    public void startRecord() {
        handler.sendEmptyMessage(2);
    }

    public void stopRecord() {
        handler.sendEmptyMessage(4);
    }

    public void focus(float x, float y) {
        // A Message carries one object, so both coordinates travel together in a PointF that
        // handleMessage unpacks.
        Message msg = Message.obtain(handler, 9,
                new PointF(x, y));
        handler.sendMessage(msg);
    }

    /**
     * 退出相机线程.
     */
    public void quit() {
        // Queued like any other request, so everything posted before it still runs first.
        // quitSafely then drops delayed messages not yet due, such as a zoom posted in the last 20
        // ms, and later sends are not delivered.
        handler.sendEmptyMessage(11);
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        Message msg = Message.obtain(handler, 10, surfaceHolder);
        handler.sendMessage(msg);
    }

    /**
     * 设置相机的缩放，延迟20毫秒执行.
     */
    public void setZoom(float zoom) {
        // The float is autoboxed to a Float for msg.obj and unboxed by the cast in handleMessage.
        Message msg = Message.obtain(handler, 1,
                zoom);
        handler.sendMessageDelayed(msg, 20);
    }

    public void startPreview() {
        handler.sendEmptyMessage(7);
    }

    public void stopRecordWithCallback(boolean isShortRecord, boolean intelligentRecord, ICamera.StopRecordCallback callback) {
        Message msg = Message.obtain(handler, 8, callback);
        // The two flags ride in arg1 and arg2 and are decoded with CameraParamUtil.intToBoolean on
        // the camera thread.
        msg.arg1 = CameraParamUtil.booleanToInt(isShortRecord);
        msg.arg2 = CameraParamUtil.booleanToInt(intelligentRecord);
        handler.sendMessage(msg);
    }

    public void switchCamera() {
        handler.sendEmptyMessage(3);
    }

    public void takePicture(ICamera.TakePictureCallback callback) {
        Message msg = Message.obtain(handler, 6, callback);
        handler.sendMessage(msg);
    }

    /**
     * Runs on the camera thread. A code without a case falls to default and is ignored.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // 开始录像
                camera.startRecord();
                break;
            case 4: // 停止录像
                camera.stopRecord();
                break;
            case 8: // 停止录像并回调
                camera.stopRecordWithCallback(CameraParamUtil.intToBoolean(msg.arg1),
                        CameraParamUtil.intToBoolean(msg.arg2), (ICamera.StopRecordCallback) msg.obj);
                break;
            case 9: // 对焦
                PointF point = (PointF) msg.obj;
                camera.focus(point.x, point.y);
                break;
            case 11: // 退出线程
                thread.quitSafely();
                break;
            case 10: // 设置SurfaceHolder
                camera.setSurfaceHolder((SurfaceHolder) msg.obj);
                break;
            case 1: // 缩放
                camera.setZoom((float) msg.obj);
                break;
            case 5: // 停止预览
                camera.stopPreview();
                break;
            case 7: // 开始预览
                camera.startPreview();
                break;
            case 3: // 切换摄像头
                camera.switchCamera();
                break;
            case 6: // 拍照
                camera.takePicture((ICamera.TakePictureCallback) msg.obj);
                break;
            default:
                break;
        }
    }
}
