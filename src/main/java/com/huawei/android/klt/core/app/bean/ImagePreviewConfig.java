package com.huawei.android.klt.core.app.bean;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;

/**
 * 图片预览组件通面设置类
 * 
 */
public class ImagePreviewConfig {
    /**
     * 图片地址
     */
    public final String[] imageUrls;

    /**
     * 底部说明
     */
    public String description;

    /**
     * 标题
     */
    public String title;

    /**
     * 开始位置
     */
    public int startPosition = 0;

    /**
     * 是否显示指示器（描述）
     */
    public boolean showIndicator = true;

    /**
     * 是否显示底部布局
     */
    public boolean showBottom = false;

    /**
     * 单图预览
     */
    public final boolean single;

    /**
     * Null until setScreenSwitchModule is called; unlike the other optional fields, it gets no
     * default here.
     */
    public SCREEN_SWITCH_MODULE screenSwitchModule;

    /**
     * 创建图片预览Config配置
     *
     * @param imageUrls 图片url集合
     * @return Config
     */
    public static ImagePreviewConfig create(String[] imageUrls, boolean single) {
        // Same as calling the constructor; the setters below return this, so a config can be built
        // in one chained expression.
        return new ImagePreviewConfig(imageUrls, single);
    }

    /**
     * The array reference is stored as given, not copied, so later writes to the caller's array
     * are seen through imageUrls.
     */
    public ImagePreviewConfig(String[] imageUrls, boolean single) {
        this.imageUrls = imageUrls;
        this.single = single;
        // Description starts as an empty string rather than null, while title stays null until
        // setTitle is called.
        this.description = "";
    }

    /**
     * 顶部标题
     *
     * @param title 标题
     * @return Config
     */
    public ImagePreviewConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 展示描述（图片数/总数）
     *
     * @param showIndicator 是否显示（图片数/总数）
     * @return Config
     */
    public ImagePreviewConfig setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /**
     * 初始图片index
     *
     * @param startPosition 开始图片位置下标
     * @return Config
     */
    public ImagePreviewConfig setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    /**
     * 底部说明
     *
     * @param description 设置底部说明
     * @return Config
     */
    public ImagePreviewConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 是否展示底部布局
     *
     * @param showBottom 是否展示底部布局
     * @return Config
     */
    public ImagePreviewConfig setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * 屏幕方向锁定设置
     *
     * @param screenSwitchModule 屏幕方向模块
     * @return ImagePreviewConfig
     */
    public ImagePreviewConfig setScreenSwitchModule(
        SCREEN_SWITCH_MODULE screenSwitchModule) {
        this.screenSwitchModule = screenSwitchModule;
        return this;
    }
}
