/*
 * Builds a certificate-share request from the caller's arguments plus a partly fixed certificate
 * DTO, serializes it with Gson and posts it through ICShareCertificateService. The asynchronous
 * response is reduced to an integer on shareStatus that observers read. A nested callback maps
 * another response the same way to a boolean on studyCircleShareResult. It reads its viewModel
 * field, which must be set before a response arrives.
 */
package com.huawei.android.klt.widget.dialog.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.experience.viewmodel.CertificateExperienceDTO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * share certificate
 */
public class ShareCertificateViewModel extends BaseViewModel {
    /**
     * 是否成功分享到学圈
     */
    public KltLiveData<Boolean> studyCircleShareResult = new KltLiveData<>();
    /**
     * 分享状态：0 成功，2 返回码 901100002，1 失败
     */
    public KltLiveData<Integer> shareStatus = new KltLiveData<>();

    /**
     * @param type                 类型
     * @param content              发布的文字内容
     * @param isOpen               为 true 时传 1，否则传 0
     * @param resourceTitle        资源标题
     * @param resourceCoverUrl     资源封面地址
     * @param certificateId        证书Id
     */
    public void shareCertificate(int type, String content, boolean isOpen,
                                 String resourceTitle, String resourceCoverUrl,
                                 String certificateId) {
        // Map keys become the top-level JSON fields of the request body. isOpen is sent as 1 or 0
        // rather than as a JSON boolean.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", content);
        map.put("isOpen", isOpen ? 1 : 0);
        map.put("resourceTitle", resourceTitle);
        map.put("resourceCoverUrl", resourceCoverUrl);

        // Only the certificate id comes from the caller. The url and course style are sent as
        // empty strings and the certificate type is always 1.
        CertificateExperienceDTO dto = new CertificateExperienceDTO();
        dto.certificateId = certificateId;
        dto.certificateUrl = "";
        dto.certificateType = 1;
        dto.certificateCourseStyle = "";
        map.put("certificateExperienceDTO", dto);

        // The whole map, including the nested DTO, becomes one JSON string, which the service
        // posts with a JSON content type.
        String toJson = new Gson().toJson(map);
        RetrofitHelper.getDefault()
                .createService(ICShareCertificateService.class)
                .createExperiences(toJson)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only a 2xx response with a non-null body is parsed; any other HTTP
                        // result posts 1.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optInt yields 0 when "code" is missing or not numeric, which
                                // falls to the failure branch. For example, {"code":200} posts 0,
                                // {"code":901100002} posts 2 and {"msg":"x"} posts 1.
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    shareStatus.postValue(0);
                                } else if (code == 901100002) {
                                    shareStatus.postValue(2);
                                } else {
                                    shareStatus.postValue(1);
                                }

                            } catch (JSONException e) {
                                // A body that is not a JSON object is treated as a failed share.
                                shareStatus.postValue(1);
                            }

                        } else {
                            shareStatus.postValue(1);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or processing errors also post 1. Every path posts exactly one
                        // value, so each request produces one status update.
                        shareStatus.postValue(1);
                    }
                });
    }

    /**
     * Posts true only when the body parses as JSON and its code is 200. Every other outcome posts
     * false.
     */
    private static class StudyCircleShareCallback implements Callback<String> {

        public ShareCertificateViewModel viewModel;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful() && response.body() != null) {
                String jsonStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        viewModel.studyCircleShareResult.postValue(true);
                        // Returning here skips the fallback below, so a success posts a single
                        // true and never a trailing false.
                        return;
                    }

                } catch (JSONException e) {
                    LogTool.logError("certificateShareStudyCircle:" + e.getMessage());
                }
            }
            // Reached for a non-2xx response, a null body, a non-200 code or unparseable JSON.
            viewModel.studyCircleShareResult.postValue(false);
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            LogTool.logError("certificateShareStudyCircle onFailure:" + t.getMessage());
            // A transport failure is logged with its message and then reported as false, like any
            // other unsuccessful outcome.
            viewModel.studyCircleShareResult.postValue(false);
        }
    }
}
