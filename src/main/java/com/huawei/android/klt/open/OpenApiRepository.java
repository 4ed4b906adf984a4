package com.huawei.android.klt.open;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;

import java.util.ArrayList;

/**
 * 开放接口数据仓库
 *
 */
public class OpenApiRepository extends BaseRepository {
    public Gson gson;

    /**
     * Each repository builds its own Gson instance.
     */
    public OpenApiRepository() {
        this.gson = new Gson();
    }

    /**
     * This subclass keeps the generic type, so Gson can read a list of Node.
     */
    private static class NodeListType extends TypeToken<ArrayList<SearchAndCategoryParamBean.Node>> {
    }
}
