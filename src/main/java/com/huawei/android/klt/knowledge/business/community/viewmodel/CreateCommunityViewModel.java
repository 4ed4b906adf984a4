/*
 * Creates a community and uploads its cover image, reporting results through live-data fields that
 * the screen observes. createCommunity builds a JSON body and sends it through the repository. The
 * raw reply is parsed into a KGeneralStrDto, and the reply code is mapped onto stateLiveData,
 * messageLiveData and resultLiveData. uploadImage hands a local file to the upload helper and
 * forwards its result to uploadLiveData.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.knowledge.R;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.KGeneralStrDto;
import com.huawei.android.klt.widget.filehelper.KnowledgeUploadHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;

/**
 * stateLiveData carries 0 when a reply was handled, including a server-side rejection with its own
 * message. It carries 1 after a failure and 2 for one special server code.
 */
public class CreateCommunityViewModel extends BaseViewModel {
    public static final String LOG_TAG = "CreateCommunityViewModel";

    public KRepository repository = new KRepository();

    public KltLiveData<String> messageLiveData = new KltLiveData();

    public KltLiveData<KnowledgeUploadHelper.UpLoadBean> uploadLiveData = new KltLiveData();

    public KltLiveData<Integer> stateLiveData = new KltLiveData();

    public KltLiveData<String> resultLiveData = new KltLiveData();

    /**
     * This runs inside the Rx map step, so a JSON syntax error thrown by Gson reaches the
     * observer's onError and is reported as a failed creation.
     */
    public static KGeneralStrDto parseGeneralDto(String data) throws Throwable {
        LogTool.debug(LOG_TAG, data);
        KGeneralStrDto result = new Gson().fromJson(data, KGeneralStrDto.class);
        LogTool.debug(LOG_TAG, "data.code------" + result.code);
        return result;
    }

    /**
     * The JSON object is assigned before any put, so if a put throws, the request is still sent
     * with whatever fields were added up to that point.
     */
    public void createCommunity(String fileName, String title, String summary, String classify) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("communityCover", fileName);
            jsonObject.put("communityIntroduction", summary);
            jsonObject.put("communityName", title);
            // isOfficial, joinMode and secret are sent as the string "0" on every request; only
            // the cover, name, introduction and tag come from the caller.
            jsonObject.put("isOfficial", "0");
            jsonObject.put("joinMode", "0");
            jsonObject.put("secret", "0");
            jsonObject.put("tag", classify);
        } catch (Exception e) {
            LogTool.error(LOG_TAG, e.getMessage());
        }
        subscribeObservable(
repository.createCommunity(jsonObject.toString()).map(CreateCommunityViewModel::parseGeneralDto),
            new BaseObserver<KGeneralStrDto>() {
                @Override
                public void onNext(@NonNull @NotNull KGeneralStrDto data) {
                    super.onNext(data);
                    // Codes 700004 and 700001 pass the server's own message through to the user
                    // with state 0, whereas any unlisted code is routed to onError below. For
                    // example, code 500 ends up as the generic failure text with state 1.
                    if (data.code == 200) {
                        resultLiveData.postValue(data.data);
                        stateLiveData.postValue(0);
                    } else if (data.code == 700004 ||
                        data.code == 700001) {
                        messageLiveData.postValue(data.message);
                        stateLiveData.postValue(0);
                    } else if (data.code == 901100002) {
                        stateLiveData.postValue(2);
                    } else {
                        onError(new Throwable("code=" + data.code + ";message=" + data.message));
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    LogTool.error(LOG_TAG, e.getMessage());
                    // The same localized failure text is used for network errors, parse errors and
                    // unlisted reply codes; the specific cause only goes to the log.
                    messageLiveData.postValue(getApplication().getString(
                        R.string.knowledge_create_community_fail));
                    stateLiveData.postValue(1);
                }
            });
    }

    public void uploadImage(String type, String fileName) {
        // The file is stored under the fixed "klt-static-content" location and "knowledge" folder
        // as an image type. The upload bean, success or not, is posted unchanged.
        KnowledgeUploadHelper.uploadLocalFile(getApplication(), "klt-static-content",
            "knowledge", type, "image/*", new KnowledgeUploadHelper.UploadCallback() {
                @Override
                public void onProgress(long currentSize, long totalSize) {

                }

                @Override
                public void onUploadResult(KnowledgeUploadHelper.UpLoadBean data) {
                    uploadLiveData.postValue(data);
                }
            });
    }
}
