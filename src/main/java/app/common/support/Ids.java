/*
 * Gives the pusher demo's main-screen view ids to code in app.common.support as fields of its own
 * class. Each field copies the R.id value of the same name from app.push.common.R, so callers need
 * only this class and not that R.
 */
package app.common.support;

import app.push.common.R;

/** The view ids of the pusher demo's main screen (those of its R). */
public final class Ids {
    /**
     * The names match the R ids exactly, misspellings and capitals included, so renaming a view in
     * the layout means renaming its field here too.
     */
    public static final int pushpreview_container = R.id.pushpreview_container;
    public static final int init = R.id.init;
    public static final int startpreview = R.id.startpreview;
    public static final int start = R.id.start;
    public static final int switch_cam = R.id.switch_cam;
    public static final int Test1 = R.id.Test1;
    public static final int add_shelter = R.id.add_shelter;
    public static final int record_sreen = R.id.record_sreen;
    public static final int audio_mix = R.id.audio_mix;
    public static final int bitRate = R.id.bitRate;
    public static final int EncodeType = R.id.EncodeType;
    public static final int CameraType = R.id.CameraType;
    public static final int CameraMode = R.id.CameraMode;
    public static final int Effect = R.id.Effect;
    public static final int ratio = R.id.ratio;
    public static final int fps = R.id.fps;
    public static final int arcsoftPreprocessTime = R.id.arcsoftPreprocessTime;
    public static final int Speed = R.id.Speed;
    public static final int cpuUsed = R.id.cpuUsed;
    public static final int pushMessage = R.id.pushMessage;
    public static final int supportHard = R.id.supportHard;
    public static final int androidVersion = R.id.androidVersion;
    public static final int Bmp = R.id.Bmp;
}
