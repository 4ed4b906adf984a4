package com.huawei.android.klt.compre.danmaku;

import android.graphics.Canvas;

/**
 * 弹幕子项
 */
public interface IDanmakuItem {
    /**
     * 获取弹幕子项的速度
     *
     * @return 弹幕子项的速度
     */
    float getSpeed();

    /**
     * 是否会碰撞
     *
     * @param other 其他弹幕子项
     * @param mScreenWidth 屏幕宽度
     * @return 是否会碰撞
     */
    boolean willCollideWith(IDanmakuItem other, int mScreenWidth);

    /**
     * 是否在屏幕外
     *
     * @return 是否在屏幕外
     */
    boolean isOutOfScreen();

    /**
     * 设置位置x和y
     *
     * @param x 位置坐标x
     * @param y 位置坐标y
     */
    void setPosition(int x, int y);

    /**
     * 获取位置
     *
     * @return 位置
     */
    int getPositionX();

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);

    /**
     * 获取宽度
     *
     * @return 宽度
     */
    int getWidth();
}
