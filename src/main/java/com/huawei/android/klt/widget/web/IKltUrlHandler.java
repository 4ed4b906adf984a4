/*
 * One step of URL handling: handleUrl takes a URL and returns a boolean.
 */
package com.huawei.android.klt.widget.web;

/**
 * url处理流程之一
 */
public interface IKltUrlHandler {
    boolean handleUrl(String url);
}
