package com.huawei.android.klt.widget.ai;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * AI导师（多租户）接口
 */
public interface KltAiService {
    /**
     * 获取AI导师logo配置
     *
     * @return format inner {@link KltAiBean}
     */
    @GET("api/ai/v1/ai-config/logo")
    Call<KltAiBean> getAiLogo();

    /**
     * 获取AI多租户模型状态
     *
     * @return return body
     */
    @GET("api/ai/micromodel/tenantAiModelStatus")
    Call<KLTTenantAIModelStatusBean> getTenantAiModelStatus();
}
