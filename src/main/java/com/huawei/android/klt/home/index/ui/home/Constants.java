/*
 * Groups three empty nested holder classes under one outer class.
 */
package com.huawei.android.klt.home.index.ui.home;

public class Constants {

    public static class Resource {
    }

    public static class SearchCategory {
    }

    public static class SearchSort {
    }
}
