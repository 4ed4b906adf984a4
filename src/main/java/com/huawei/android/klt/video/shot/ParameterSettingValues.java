package com.huawei.android.klt.video.shot;

/**
 * Capture settings of the shooting screen.
 */
public final class ParameterSettingValues {
    /**
     * Capture resolution grades of the streaming context: 0 low, 1 medium, 2 high, 3 super high.
     */
    public static final int CAPTURE_RESOLUTION_GRADE_HIGH = 2;

    private static final ParameterSettingValues INSTANCE = new ParameterSettingValues();

    public int captureResolutionGrade = CAPTURE_RESOLUTION_GRADE_HIGH;

    private ParameterSettingValues() {
    }

    public static ParameterSettingValues instance() {
        return INSTANCE;
    }

    public int getCaptureResolutionGrade() {
        return captureResolutionGrade;
    }

    public void setCaptureResolutionGrade(int captureResolutionGrade) {
        this.captureResolutionGrade = captureResolutionGrade;
    }
}
