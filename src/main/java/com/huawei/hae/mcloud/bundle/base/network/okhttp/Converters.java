/*
 * Picks a converter that turns an OkHttp Response into a String, an InputStream, or a Gson-parsed
 * object or array. The choice comes from a target class or from a callback's type. The string and
 * stream converters hold no state, so one shared instance of each is reused. Bean converters are
 * built per call around the requested class. OkHttpHelper uses the class-based overload in its
 * blocking execute and the callback-based overload in its asynchronous execute.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.network.callback.InputStreamCallback;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;

public final class Converters {
    public static final StringConverter STRING_CONVERT = new StringConverter();
    public static final InputStreamConverter INPUT_STREAM_CONVERTER = new InputStreamConverter();

    /**
     * String and InputStream are matched by identity first. Any array class, such as User[].class,
     * then gets the array converter, and every other class falls to Gson bean parsing. A null
     * clazz fails both identity checks and throws NullPointerException at isArray.
     */
    public static Converter getConverter(Class clazz) {
        if (clazz == String.class) {
            return STRING_CONVERT;
        }

        if (clazz == InputStream.class) {
            return INPUT_STREAM_CONVERTER;
        }

        if (clazz.isArray()) {
            return new BeanArrayConverter(clazz);
        }

        return new BeanConverter(clazz);
    }

    /**
     * Returns null only for a null callback, and a callback of any other type falls back to the
     * string converter. For a BeanCallback the choice follows its result type as in the
     * class-based overload, so a null result type throws NullPointerException.
     */
    public static Converter getConverter(NetworkCallback callback) {
        if (callback != null) {
            if (callback instanceof StringCallback) {
                return STRING_CONVERT;
            }

            if (callback instanceof InputStreamCallback) {
                return INPUT_STREAM_CONVERTER;
            }

            if (callback instanceof BeanCallback) {
                BeanCallback beanCallback = (BeanCallback) callback;

                if (beanCallback.getResultType().isArray()) {
                    return new BeanArrayConverter(beanCallback.getResultType());
                }

                return new BeanConverter(beanCallback.getResultType());
            }

            return STRING_CONVERT;
        }

        return null;
    }

    @FunctionalInterface
    public interface Converter<T> {
        T convert(Response response) throws IOException;
    }

    public static class StringConverter implements Converter<String> {
        @Override
        public String convert(Response response) throws IOException {
            // string() reads the whole body into memory and closes it, so the response needs no
            // further cleanup.
            return response.body().string();
        }
    }

    public static class InputStreamConverter implements Converter<InputStream> {
        @Override
        public InputStream convert(Response response) throws IOException {
            // The body is handed over unread, so whoever receives this stream owns the connection
            // and must close it.
            return response.body().byteStream();
        }
    }

    public static class BeanConverter<T> implements Converter<T> {
        public final Class<T> mClass;

        public BeanConverter(Class<T> clazz) {
            mClass = clazz;
        }

        @Override
        public T convert(Response response) throws IOException {
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String data = response.body().string();
                    // For example, the text {"id":1} with a class that has an int id field yields
                    // an instance with id 1.
                    return gson.fromJson(data, mClass);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and swallowed, so the method returns null instead
                    // of throwing; errors while reading the body still propagate as IOException.
                    MLog.w("Network", "", e);
                }
            }

            // Also reached for a null response, so callers get null rather than an exception.
            return null;
        }
    }

    public static class BeanArrayConverter<T> implements Converter<T[]> {
        public final Class<T[]> mClass;

        public BeanArrayConverter(Class<T[]> clazz) {
            mClass = clazz;
        }

        @Override
        public T[] convert(Response response) throws IOException {
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String data = response.body().string();
                    // Gson fills the array class directly, e.g. "[{},{}]" with User[].class gives
                    // a two-element User[].
                    return gson.fromJson(data, mClass);
                } catch (JsonSyntaxException e) {
                    MLog.w("Network", "", e);
                }
            }

            return null;
        }
    }
}
