package com.huawei.android.klt.open;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseRepository;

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
}
