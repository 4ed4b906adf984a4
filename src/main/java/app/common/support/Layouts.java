package app.common.support;

import app.push.common.R;

/** The pusher demo's layouts (those of its R). */
public final class Layouts {
    public static final int activity_guide = R.layout.activity_guide;
    public static final int activity_main = R.layout.activity_main;
}
