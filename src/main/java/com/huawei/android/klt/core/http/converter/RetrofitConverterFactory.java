/*
 * Chooses Retrofit body converters by declared type. String and JSONObject requests become text
 * and JSON bodies directly, and String and InputStream responses bypass Gson. Every other type
 * goes to the Gson converters, with an adapter looked up from this factory's Gson instance.
 */
package com.huawei.android.klt.core.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitConverterFactory extends Converter.Factory {
    public final Gson gson;

    public RetrofitConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Uses a Gson with default settings; the constructor takes a configured Gson instead.
     */
    public static RetrofitConverterFactory create() {
        return new RetrofitConverterFactory(new Gson());
    }

    public static RequestBody textBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    public static RequestBody jsonBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json.toString());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared with equals, so only exactly String or JSONObject take these
        // shortcuts, and subclasses or parameterized types fall through to Gson.
        if (String.class.equals(type)) {
            return (Converter<String, RequestBody>) RetrofitConverterFactory::textBody;
        }
        if (JSONObject.class.equals(type)) {
            return (Converter<JSONObject, RequestBody>) RetrofitConverterFactory::jsonBody;
        }
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            // string reads the whole body into memory. byteStream hands back the open stream,
            // which the caller must close.
            return ResponseBody::string;
        }
        if (InputStream.class.equals(type)) {
            return ResponseBody::byteStream;
        }
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
