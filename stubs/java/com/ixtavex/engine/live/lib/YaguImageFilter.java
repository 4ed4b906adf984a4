// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.live.lib;

public class YaguImageFilter {
    public void destroy() {
    }

    public void setContrast(float contrast) {
    }

    public void setBright(float bright) {
    }

    public void setRed(float red) {
    }

    public void setStrenght(float strength) {
    }

}
