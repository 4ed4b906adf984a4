/*
 * Receives the resulting link, or the fallback link, from a LinksHelper conversion.
 */
package com.huawei.android.klt.widget.tool.links;

public interface LinkConversionCallback {

    void onConverted(String afterLink);
}
