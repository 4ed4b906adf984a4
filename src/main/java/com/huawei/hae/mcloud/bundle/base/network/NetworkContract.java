package com.huawei.hae.mcloud.bundle.base.network;

import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;

import java.io.File;
import java.util.Map;

/**
 * This contract holds the two calling styles of the network layer. INetworkSync returns a
 * NetworkResponse from each call. INetworkAsync returns nothing and reports through a
 * NetworkCallback. Both list the same eight operations: get, put, JSON post, delete, form post and
 * three uploads. A change to one set usually needs the same change in the other.
 */
public interface NetworkContract {

    /**
     * Overloads differ only in the type of one argument. post takes a String as JSON or a Map as
     * form data. upload takes a File, a File[], or a Map of fields plus a Map of files. A literal
     * null in that position is ambiguous at compile time, so callers must cast it, for example
     * (String) null. Adding another overload with a reference type in the same position creates
     * the same ambiguity for existing callers that pass null.
     */
    interface INetworkSync {
        /**
         * 普通的的GET请求
         *
         * @param url    请求路径
         * @param header 头
         * @param params 参数
         * @param clazz  返回数据解析成的类型
         * @param <T>    返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> get(String url, Map<String, String> header, Map<String, String> params, Class<T> clazz);

        /**
         * 普通的的PUT请求
         *
         * @param url      请求路径
         * @param header   头
         * @param body     Json类型参数
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> put(String url, Map<String, String> header, String body, Class<T> clazz, NetworkProgress progress);

        /**
         * 普通的的POST请求
         *
         * @param url      请求路径
         * @param header   头
         * @param body     Json类型参数
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> post(String url, Map<String, String> header, String body, Class<T> clazz, NetworkProgress progress);

        /**
         * 普通的的DELETE请求
         *
         * @param url    请求路径
         * @param header 头
         * @param body   参数
         * @param clazz  返回数据解析成的类型
         * @param <T>    返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> delete(String url, Map<String, String> header, Map<String, String> body, Class<T> clazz);


        /**
         * 普通表单
         *
         * @param url      请求路径
         * @param header   头
         * @param datas    表单数据源
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> post(String url, Map<String, String> header, Map<String, String> datas, Class<T> clazz, NetworkProgress progress);

        /**
         * 上传单个文件
         *
         * @param url      请求路径
         * @param header   头
         * @param file     源地址
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> upload(String url, Map<String, String> header, File file, Class<T> clazz, NetworkProgress progress);

        /**
         * 上传多个个文件
         *
         * @param url      请求路径
         * @param header   头
         * @param file     源地址
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> upload(String url, Map<String, String> header, File[] file, Class<T> clazz, NetworkProgress progress);

        /**
         * 表单类型上传多个文件
         *
         * @param url      请求路径
         * @param header   头
         * @param datas    表单数据
         * @param file     源地址
         * @param clazz    返回数据解析成的类型
         * @param progress 进度
         * @param <T>      返回数据解析成的类型
         * @return 请求的结果
         */
        <T> NetworkResponse<T> upload(String url, Map<String, String> header, Map<String, String> datas, Map<String, File> file, Class<T> clazz, NetworkProgress progress);
    }

    /**
     * Each call also takes a group name, a custom tag and a single timeout for the whole request.
     * The header keys HEADER_GROUP and HEADER_TAG in NetworkConstants use matching names. The null
     * ambiguity applies here too. In post a null body matches both the String and Map overloads,
     * and in upload a null path matches both File and File[].
     */
    interface INetworkAsync {
        /**
         * 特殊的的GET请求
         * 需要参数 组名和自定义标签
         *
         * @param url       请求路径
         * @param header    头
         * @param params    参数
         * @param callback  回调
         * @param groupName 组名
         * @param customTag 自定义标签
         * @param timeout   超时时间
         */

        void get(String url, Map<String, String> header, Map<String, String> params, NetworkCallback callback, String groupName, String customTag, long timeout);

        /**
         * 特殊的的PUT请求
         * 需要参数 组名和自定义标签
         *
         * @param url       请求路径
         * @param header    头
         * @param body      Json类型参数
         * @param callback  回调
         * @param groupName 组名
         * @param customTag 自定义标签
         * @param timeout   超时时间
         */
        void put(String url, Map<String, String> header, String body, NetworkCallback callback, String groupName, String customTag, long timeout);

        /**
         * 特殊的的POST请求
         * 需要参数 组名和自定义标签
         *
         * @param url       请求路径
         * @param header    头
         * @param body      Json类型参数
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */
        void post(String url, Map<String, String> header, String body, NetworkCallback callback, String groupName, String tag, long timeout);

        /**
         * 特殊的的DELETE请求
         * 需要参数 组名和自定义标签
         *
         * @param url       请求路径
         * @param header    头
         * @param body      参数
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */
        void delete(String url, Map<String, String> header, Map<String, String> body, NetworkCallback callback, String groupName, String tag, long timeout);


        /**
         * 表单类型的POST请求
         *
         * @param url       请求路径
         * @param header    头
         * @param body      表单数据
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */
        void post(String url, Map<String, String> header, Map<String, String> body, NetworkCallback callback, String groupName, String tag, long timeout);


        /**
         * 在设备里面上传单个文件
         *
         * @param url       请求路径
         * @param header    头
         * @param path      本机的文件路径
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */
        void upload(String url, Map<String, String> header, File path, NetworkCallback callback, String groupName, String tag, long timeout);

        /**
         * 在设备里面上传多个文件
         *
         * @param url       请求路径
         * @param header    头
         * @param path      本机的文件路径
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */

        void upload(String url, Map<String, String> header, File[] path, NetworkCallback callback, String groupName, String tag, long timeout);

        /**
         * 表单类型上传多个文件
         *
         * @param url       请求路径
         * @param header    头
         * @param datas     表单数据
         * @param path      本地上传文件路径
         * @param callback  回调
         * @param groupName 组名
         * @param tag       自定义标签
         * @param timeout   超时时间
         */
        void upload(String url, Map<String, String> header, Map<String, String> datas, Map<String, File> path, NetworkCallback callback, String groupName, String tag, long timeout);


    }
}
