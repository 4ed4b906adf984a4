package com.huawei.android.klt.core.module.uri;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.klt.core.module.export.ExportedComponentList;

import java.net.URI;

/**
 * 按URI协议解析模块导出组件的提供者
 *
 */
public interface IUriProvider {

    /**
     * resolve
     *
     * @param context context
     * @param list    list
     * @param uri     uri
     * @param params  params
     * @return Object
     */
    Object resolve(Context context, ExportedComponentList list, URI uri, Bundle params);

}
