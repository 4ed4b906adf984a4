/*
 * Fetches one invitation by id through a single GET call; a null id leaves the query parameter
 * out.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.invitation.InvitationData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IInvitationService {
    @GET("api/school/Invitation/selectOne")
    Call<InvitationData> getInvitationById(@Query("invitationId") String invitationId);
}
