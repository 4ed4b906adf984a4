/*
 * Serializes a value to JSON with the supplied Gson type adapter and wraps the UTF-8 bytes in an
 * OkHttp request body typed application/json. RetrofitConverterFactory uses it for request types
 * other than String and JSONObject.
 */
package com.huawei.android.klt.core.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter also closes the OutputStreamWriter, which pushes its buffered
            // characters into the buffer as bytes. Reading the buffer before this could give
            // truncated JSON.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        } finally {
            buffer.close();
        }
    }
}
