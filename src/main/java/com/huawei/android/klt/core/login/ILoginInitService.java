/*
 * Retrofit call that POSTs to a full URL supplied by the caller.
 */
package com.huawei.android.klt.core.login;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ILoginInitService {

    @POST
    Call<String> postLoginInit(@Url String loginInitUrl);
}
