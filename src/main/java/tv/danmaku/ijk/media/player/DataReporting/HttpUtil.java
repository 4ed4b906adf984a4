package tv.danmaku.ijk.media.player.DataReporting;

import i.b0;
import i.d0;
import i.f0;
import i.g0;
import i.h0;

import java.io.IOException;

public class HttpUtil {
    /**
     * A new d0 is created on every call, so nothing is shared between requests.
     */
    public h0 sendPostJsonWithHead(String url, String json, String headName, String headValue) {
        //创建okhttp对象
        d0 okHttpClient = new d0();
        //创建一个请求对象
        f0.a_2 requestBuilder = new f0.a_2();
        //补全url
        requestBuilder.o(url);
        requestBuilder.a("content-type", "application/json;charset:utf-8");
        // headName and headValue are added as given, one extra header per call.
        requestBuilder.a(headName, headValue);
        //发送body内容为json的请求
        requestBuilder.j(g0.create(b0.d("application/json; charset=utf-8"),json));
        //生成一个请求实体对象response
        h0 response = null;
        f0 request ;
        request= requestBuilder.b();
        try {
            // IOException is printed and swallowed. A null return means the request failed, and
            // callers must check for it.
            response = okHttpClient.c(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Same as sendPostJsonWithHead, without the extra header.
     */
    public h0 sendPostJson(String url, String json){
        //创建okhttp对象
        d0 okHttpClient = new d0();
        //创建一个请求对象
        f0.a_2 requestBuilder = new f0.a_2();
        //补全url
        requestBuilder.o(url);
        requestBuilder.a("content-type", "application/json;charset:utf-8");
        //发送body内容为json的请求
        requestBuilder.j(g0.create(b0.d("application/json; charset=utf-8"),json));
        //生成一个请求实体对象response
        h0 response = null;
        f0 request ;
        request= requestBuilder.b();
        try {
            response = okHttpClient.c(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    //通过put发送数据
    public h0 putJsonMethodWithHead(b0 mediaType,String url,String json,String headName ,String headValue) throws IOException {
        //创建okhttp对象
        d0 client=new d0();
        // Unlike the other helpers, this sets no content-type header of its own. The caller
        // supplies mediaType.
        final g0 body= g0.create(mediaType,json);
        h0 response;
        f0.a_2 requestBuilder = new f0.a_2();
        //补全url
        requestBuilder.o(url);
        requestBuilder.a(headName, headValue);
        requestBuilder.k(body);
        f0 request = requestBuilder.b();
        // IOException propagates to the caller here instead of yielding null.
        response = client.c(request).a();
        return  response;
    }

    //get请求
    public h0 sendGetMethod(String url){
        //创建okhttp对象
        d0 okHttpClient = new d0();
        //创建一个请求对象
        f0.a_2 builder = new f0.a_2();
        //指定请求，如果不指定就是get，这里指定为get
        builder.f();
        //补全url
        builder.o(url);
        //生成请求
        f0 request = builder.b();
        // No body is sent. Null means the request threw IOException.
        h0 response =null;
        try {
            //同步执行请求
            response = okHttpClient.c(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    //get请求，带请求头
    public h0 sendGetMethodWithHead(String url , String headName , String headValue){
        //创建okhttp对象
        d0 okHttpClient = new d0();
        //创建一个请求对象
        f0.a_2 builder = new f0.a_2();
        //指定请求，如果不指定就是get，这里指定为get
        builder.f();
        //补全url
        builder.o(url);
        builder.a(headName, headValue);
        //生成请求
        f0 request = builder.b();
        h0 response =null;
        try {
            //同步执行请求
            response = okHttpClient.c(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    public h0 sendDeleteJsonWithHead(String url, String json, String headName, String headValue){
        //创建okhttp对象
        d0 okHttpClient = new d0();
        //创建一个请求对象
        f0.a_2 builder = new f0.a_2();

        builder.o(url);
        // The json body goes through e() here, not j() as in the POST helpers. Failure still
        // returns null.
        builder.e(g0.create(b0.d("application/json; charset=utf-8"),json));
        builder.a("content-type", "application/json;charset:utf-8");
        builder.a(headName, headValue);
        //生成请求
        f0 request = builder.b();
        h0 response =null;
        try {
            //同步执行请求
            response = okHttpClient.c(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
