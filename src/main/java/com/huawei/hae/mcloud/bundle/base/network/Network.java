/*
 * Static entry point for HTTP delete, get, post, put, upload and cancel. Every request method
 * first tags the header map with a larkOid via withOid. It then either hands off to NetworkAsync
 * with a NetworkCallback, this class name, a method name and the start time, or calls NetworkSync,
 * waits for its NetworkResponse and records the elapsed time with TraceUtils. The overloads
 * without a Class argument return String responses by delegating to the typed overloads with
 * String.class and, where no progress is given, a null NetworkProgress.
 */
package com.huawei.hae.mcloud.bundle.base.network;

import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.OkHttpHelper;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Network {
    /**
     * These strings are the method names reported to the async layer and to TraceUtils; get, post
     * and put use inline literals of the same form.
     */
    public static final String CANCEL_STR = "cancel";
    public static final String DELETE_STR = "delete";
    public static final String UPLOAD_STR = "upload";

    public static void delete(String url, Map<String, String> headers, Map<String, String> params,
                              NetworkCallback callback) {
        // Captured before the larkOid is generated and then passed on, so the start time handed to
        // NetworkAsync includes the header tagging.
        long startTime = System.currentTimeMillis();
        // This must precede the hand-off. The tagged map is passed on, so the larkOid added
        // here travels with the request.
        headers = withOid(headers);
        NetworkAsync.getInstance().delete(url, headers, params, callback,
                Network.class.getName(), DELETE_STR, startTime);
    }

    /**
     * The params map is passed as is; headers may be null, in which case a fresh map carrying only
     * the larkOid is sent.
     */
    public static void get(String url, Map<String, String> headers, Map<String, String> params,
                           NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().get(url, headers, params, callback,
                Network.class.getName(), "get", startTime);
    }

    /**
     * Form post: NetworkAsync turns params into a form body via form(), and the callback also
     * serves as the progress listener.
     */
    public static void post(String url, Map<String, String> headers, Map<String, String> params,
                            NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().post(url, headers, params, callback,
                Network.class.getName(), "post", startTime);
    }

    /**
     * Same name as the form-params post but takes a raw String body; NetworkAsync builds it with
     * body(String) and post() instead of form().
     */
    public static void post(String url, Map<String, String> headers, String body,
                            NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().post(url, headers, body, callback,
                Network.class.getName(), "post", startTime);
    }

    public static void put(String url, Map<String, String> headers, String body,
                           NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().put(url, headers, body, callback,
                Network.class.getName(), "put", startTime);
    }

    /**
     * The file checks (non-null, exists, not a directory) run in NetworkAsync, after the larkOid
     * has already been added to the caller's map.
     */
    public static void upload(String url, Map<String, String> headers, File file,
                              NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().upload(url, headers, file, callback,
                Network.class.getName(), UPLOAD_STR, startTime);
    }

    public static void upload(String url, Map<String, String> headers, File[] files,
                              NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().upload(url, headers, files, callback,
                Network.class.getName(), UPLOAD_STR, startTime);
    }

    /**
     * At least one of params and files must be non-null; NetworkAsync.checkParameters reports the
     * case where both are null.
     */
    public static void upload(String url, Map<String, String> headers, Map<String, String> params,
                              Map<String, File> files, NetworkCallback callback) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkAsync.getInstance().upload(url, headers, params, files, callback,
                Network.class.getName(), UPLOAD_STR, startTime);
    }

    /**
     * Blocking variant: the calling thread waits for NetworkSync, and the trace covers the oid
     * tagging plus everything NetworkSync.delete does, in milliseconds.
     */
    public static <T> NetworkResponse<T> delete(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz) {
         long startTime = System.currentTimeMillis();
         headers = withOid(headers);
         NetworkResponse<T> response = NetworkSync.getInstance().delete(url, headers, params, clazz);
         // The trace is only reached when NetworkSync returns; if it throws, no timing is recorded
         // for the call.
         TraceUtils.trace(Network.class.getName(), DELETE_STR, System.currentTimeMillis() - startTime);
         return response;
    }

    public static <T> NetworkResponse<T> get(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().get(url, headers, params, clazz);
        TraceUtils.trace(Network.class.getName(), "get", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * progress is passed to NetworkSync untouched; the String overloads below pass null here.
     */
    public static <T> NetworkResponse<T> post(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().post(url, headers, params, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    public static <T> NetworkResponse<T> post(String url, Map<String, String> headers, String body, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().post(url, headers, body, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * put takes only a raw String body; there is no form-params put overload.
     */
    public static <T> NetworkResponse<T> put(String url, Map<String, String> headers, String body, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().put(url, headers, body, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "put", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Single-file sync upload; this class does no file checks of its own before calling
     * NetworkSync.
     */
    public static <T> NetworkResponse<T> upload(String url, Map<String, String> headers, File file, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().upload(url, headers, file, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    public static <T> NetworkResponse<T> upload(String url, Map<String, String> headers, File[] files, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().upload(url, headers, files, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    public static <T> NetworkResponse<T> upload(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, Class<T> clazz, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<T> response = NetworkSync.getInstance().upload(url, headers, params, files, clazz, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Convenience String overload: it tags the headers, then calls the typed delete, which calls
     * withOid again, finds larkOid already present and so keeps one oid for the request. The typed
     * call records its own trace, so each call here produces two TraceUtils entries under the same
     * method name, the outer one slightly longer.
     */
    public static NetworkResponse<String> delete(String url, Map<String, String> headers, Map<String,String> params) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = delete(url, headers, params, String.class);
        TraceUtils.trace(Network.class.getName(), DELETE_STR, System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> get(String url, Map<String,String> headers, Map<String,String> params) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response =  get(url, headers, params, String.class);
        TraceUtils.trace(Network.class.getName(), "get", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Like the other String overloads, it delegates to a typed overload with String.class and a
     * null NetworkProgress, with the same repeated oid check and double trace as delete above.
     */
    public static NetworkResponse<String> post(String url, Map<String,String> headers, Map<String,String> params) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = post(url, headers, params, String.class, null);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> post(String url, Map<String, String> headers, String body) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = post(url, headers, body, String.class, null);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> put(String url, Map<String, String> headers, String body) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = put(url, headers, body, String.class, null);
        TraceUtils.trace(Network.class.getName(), "put", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> upload(String url, Map<String, String> headers, File file) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = upload(url, headers, file, String.class, null);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> upload(String url, Map<String, String> headers, File[] files) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = upload(url, headers, files, String.class, null);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Adds a progress listener to the String form post; the listener reaches NetworkSync unchanged
     * through the typed overload.
     */
    public static NetworkResponse<String> post(String url, Map<String, String> headers, Map<String, String> params, NetworkProgress progress){
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = post(url, headers, params, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> post(String url, Map<String, String> headers, String body, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = post(url, headers, body, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "post", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> put(String url, Map<String, String> headers, String body, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = put(url, headers, body, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "put", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> upload(String url, Map<String, String> headers, File file, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = upload(url, headers, file, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    public static NetworkResponse<String> upload(String url, Map<String, String> headers, File[] files, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = upload(url, headers, files, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Unlike the other String overloads, this one calls NetworkSync directly instead of the typed
     * upload, so it records a single trace entry.
     */
    public static NetworkResponse<String> upload(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, NetworkProgress progress) {
        long startTime = System.currentTimeMillis();
        headers = withOid(headers);
        NetworkResponse<String> response = NetworkSync.getInstance().upload(url, headers, params, files, String.class, progress);
        TraceUtils.trace(Network.class.getName(), "upload", System.currentTimeMillis() - startTime);
        return response;
    }

    /**
     * Cancels the requests carrying the given tag.
     * @param tag tag of the requests to cancel
     */
    public static void cancel(String tag) {
        // cancel does not tag any headers; it logs start and end lines around OkHttpHelper.cancel
        // and traces the time spent cancelling.
        long startTime = System.currentTimeMillis();
        MLog.p("Network", AppUtils.buildStart(Network.class, CANCEL_STR, tag));
        OkHttpHelper.getInstance().cancel(tag);
        MLog.p("Network", AppUtils.buildEnd(Network.class, CANCEL_STR, tag));
        TraceUtils.trace(Network.class.getName(), CANCEL_STR, System.currentTimeMillis() - startTime);
    }

    /**
     * Changes the given map in place. A null map is ignored and an existing larkOid is left as is;
     * otherwise a new oid is generated, registered with OidManager and stored under larkOid.
     * Because it writes into the caller's map, a map that rejects put, such as an unmodifiable
     * one, fails here when the key is missing.
     */
    public static void putOid2Header(Map<String,String> headers){
        if(headers == null){
            return;
        }
        // The key check makes repeated calls idempotent, so the nested String overloads keep one
        // oid per request.
        if(!headers.containsKey("larkOid")){
            String oid = OidManager.getInstance().generateOid();
            OidManager.getInstance().put(oid);
            headers.put("larkOid", oid);
        }
    }

    /**
     * Returns the caller's own map when one is given, so the larkOid it adds stays visible to the
     * caller after the request. Only a null argument yields a new HashMap, so the layers below
     * never receive null headers from this class.
     */
    private static Map<String, String> withOid(Map<String, String> headers) {
        Map<String, String> result = headers == null ? new HashMap<String, String>() : headers;
        putOid2Header(result);
        return result;
    }

}
