package com.huawei.android.klt.widget.takephoto.bean;

import java.util.ArrayList;

/**
 * 图片文件夹：名字、路径、封面和其中的图片
 */
public class ImageFolder {
    /**
     * 当前文件夹的名字
     */
    public String name;

    /**
     * 当前文件夹的路径，"全部图片"为空
     */
    public String path;

    /**
     * 当前文件夹的封面（第一张图片）
     */
    public ImageItem cover;

    /**
     * 当前文件夹下的所有图片
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
}
