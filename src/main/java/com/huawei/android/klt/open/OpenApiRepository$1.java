package com.huawei.android.klt.open;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;

import java.util.ArrayList;

/**
 * The anonymous subclass keeps the generic type, so Gson can read a list of Node.
 */
class OpenApiRepository$1 extends TypeToken<ArrayList<SearchAndCategoryParamBean.Node>> {
}
