/*
 * Parses an OkHttp response body into T with a Gson type adapter, reading characters through
 * charStream.
 */
package com.huawei.android.klt.core.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            return (T) adapter.read(jsonReader);
        } finally {
            // Closed in finally so the body is released whether parsing returns or throws.
            responseBody.close();
        }
    }
}
