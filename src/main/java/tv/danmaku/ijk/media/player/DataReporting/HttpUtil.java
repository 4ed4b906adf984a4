/*
 * Sends blocking HTTP requests through OkHttp: POST and DELETE with a JSON body, PUT with a
 * caller-chosen media type, and GET, some adding one caller-supplied header. Each helper runs
 * execute() on the calling thread, so it waits until the server answers or the call fails. All
 * helpers except putJsonMethodWithHead catch IOException and return null. HTTP error statuses
 * still come back as a Response, which the caller owns and must close.
 */
package tv.danmaku.ijk.media.player.DataReporting;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class HttpUtil {
    /**
     * A new OkHttpClient is created on every call, so nothing is shared between requests.
     */
    public Response sendPostJsonWithHead(String url, String json, String headName, String headValue) {
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个请求对象
        Request.Builder requestBuilder = new Request.Builder();
        //补全url
        requestBuilder.url(url);
        // OkHttp sets Content-Type from the body's media type when sending, so the body's
        // "application/json; charset=utf-8" is what the server receives.
        requestBuilder.addHeader("content-type", "application/json;charset:utf-8");
        // headName and headValue must be non-null, valid header text, or the builder throws before
        // anything is sent; addHeader keeps any earlier header of the same name instead of
        // replacing it.
        requestBuilder.addHeader(headName, headValue);
        //发送body内容为json的请求
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json));
        //生成一个请求实体对象response
        Response response = null;
        Request request ;
        request= requestBuilder.build();
        try {
            // Returns for any status the server sends, including 4xx and 5xx; only transport
            // failures such as timeouts or refused connections reach the catch and leave null.
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public Response sendPostJson(String url, String json){
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个请求对象
        Request.Builder requestBuilder = new Request.Builder();
        //补全url
        requestBuilder.url(url);
        requestBuilder.addHeader("content-type", "application/json;charset:utf-8");
        //发送body内容为json的请求
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json));
        //生成一个请求实体对象response
        Response response = null;
        Request request ;
        request= requestBuilder.build();
        try {
            // Same null-on-IOException contract as sendPostJsonWithHead, without the extra header.
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    //通过put发送数据
    public Response putJsonMethodWithHead(MediaType mediaType,String url,String json,String headName ,String headValue) throws IOException {
        //创建okhttp对象
        OkHttpClient client=new OkHttpClient();
        // The body type comes from the caller's mediaType, and no content-type header is added,
        // unlike the POST helpers.
        final RequestBody body= RequestBody.create(mediaType,json);
        Response response;
        Request.Builder requestBuilder = new Request.Builder();
        //补全url
        requestBuilder.url(url);
        requestBuilder.addHeader(headName, headValue);
        requestBuilder.put(body);
        Request request = requestBuilder.build();
        // No catch here: network failures propagate as IOException instead of returning null.
        response = client.newCall(request).execute();
        return  response;
    }

    //get请求
    public Response sendGetMethod(String url){
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个请求对象
        Request.Builder builder = new Request.Builder();
        //指定请求，如果不指定就是get，这里指定为get
        builder.get();
        //补全url
        builder.url(url);
        //生成请求
        Request request = builder.build();
        // Stays null only when execute throws, so callers must check before reading the response.
        Response response =null;
        try {
            //同步执行请求
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    //get请求，带请求头
    public Response sendGetMethodWithHead(String url , String headName , String headValue){
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个请求对象
        Request.Builder builder = new Request.Builder();
        //指定请求，如果不指定就是get，这里指定为get
        builder.get();
        //补全url
        builder.url(url);
        // The only header set here; a GET carries no body.
        builder.addHeader(headName, headValue);
        //生成请求
        Request request = builder.build();
        Response response =null;
        try {
            //同步执行请求
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    public Response sendDeleteJsonWithHead(String url, String json, String headName, String headValue){
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建一个请求对象
        Request.Builder builder = new Request.Builder();

        builder.url(url);
        // The json body goes through delete() here, not post() as in the POST helpers. Failure still
        // returns null.
        builder.delete(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json));
        builder.addHeader("content-type", "application/json;charset:utf-8");
        builder.addHeader(headName, headValue);
        //生成请求
        Request request = builder.build();
        Response response =null;
        try {
            //同步执行请求
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
