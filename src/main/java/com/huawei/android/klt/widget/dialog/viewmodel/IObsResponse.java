package com.huawei.android.klt.widget.dialog.viewmodel;

/**
 * Receives the obs content once it is loaded.
 */
public interface IObsResponse {
    /**
     * Gets the raw body text of a successful response, unparsed, on a background thread.
     */
    void onObsContent(String obsResp);
}
