/*
 * Loads a user's ability model and then the description document of a position, publishing both
 * together in one PostlearningBean through postlearningData, while state drives the loading view.
 * requestAbilityModel fetches the model. When the model is usable, it hands it through
 * dispatchAbilityModel to loadPostlearningData, which settles the position id and asks for that
 * position's description before publishing. The two notify methods build a JSON payload that
 * carries a localized message from the build methods. They pass it to postNotification, which
 * reports the outcome as an integer on resultCode.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.center.ability.DegreeUtils;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.bean.PositionDescriptionBean;
import com.huawei.android.klt.center.bean.PostlearningBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbilityModeViewModel extends BaseViewModel {
    /**
     * Receives the combined result of the model request and the position description request. It
     * is set on every normal path of loadPostlearningData, even when no description could be
     * loaded.
     */
    public MutableLiveData<PostlearningBean> postlearningData = new MutableLiveData<>();
    public KltLiveData<SimpleStateView.State> state = new KltLiveData<>();
    /**
     * Outcome of postNotification: 0 when the server's data field is 0, otherwise the server's
     * resultCode, and 500 for a network failure, an HTTP error or a body that cannot be parsed.
     */
    public KltLiveData<Integer> resultCode = new KltLiveData<>();

    /**
     * 请求能力模型数据
     *
     * @param positionId 岗位id
     */
    public void requestAbilityModel(String tenantId, String positionId, int retry) {
        // retry is forwarded to the service call unchanged; positionId is not sent here but is
        // kept for the second request made after the model arrives.
        RetrofitHelper.getDefault().createService(CenterApi.class).getAbilityModelList(tenantId, retry).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                state.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    state.setValue(SimpleStateView.State.ERROR);
                    return;
                }
                try {
                    AbilityModelBean bean = new Gson().fromJson((String) response.body(), AbilityModelBean.class);
                    // The bean's resultCode is first mapped to a view state; a non-null result
                    // means the code has its own state, and that state wins over the empty check
                    // below.
                    SimpleStateView.State errState = null;
                    if (bean != null) {
                        errState = SimpleStateView.stateForCode(bean.resultCode);
                    }

                    if (errState != null) {
                        state.setValue(errState);
                        return;
                    }
                    // Reached only when no state was mapped. A null bean or a model without data
                    // shows the empty view instead of going on to request learning content.
                    if (bean == null || bean.data == null) {
                        state.setValue(SimpleStateView.State.EMPTY);
                        return;
                    }

                    dispatchAbilityModel(AbilityModeViewModel.this, bean, positionId);
                } catch (Exception e) {
                    // Any parse or cast failure in this block, Gson errors included, ends in the
                    // error view.
                    state.setValue(SimpleStateView.State.ERROR);
                }
            }
        });
    }

    /**
     * Static entry that only forwards to loadPostlearningData; state keeps its current value until
     * that second request finishes.
     */
    public static void dispatchAbilityModel(AbilityModeViewModel viewModel, AbilityModelBean bean, String positionId) {
        // 获取学习内容
        viewModel.loadPostlearningData(bean, positionId);
    }

    /**
     * Picks Chinese or English text by the current language and embeds the school name, the user's
     * display name and the given title.
     */
    public final String buildNoLearningContentMessage(String title) {
        return LanguageUtils.isChineseLanguage() ?
                "管理员您好！" + SchoolManager.getInstance().getSchoolNameCn() + "学堂的学员" + StringUtils.getUserDisplayName() + "反馈" + title + "能力项无学习内容，建议您前往学堂管理-岗位与学习-能力项管理进行配置哦~" :
                "Hello administrator!" + SchoolManager.getInstance().getSchoolNameCn() + " school student" + StringUtils.getUserDisplayName() + " feedback " + title + " ability item no learning content, suggest you go to school management - position and learning - ability item management configuration Oh~";
    }

    public final void loadPostlearningData(AbilityModelBean abilityModel, String positionId) {
        PostlearningBean postlearningBean = new PostlearningBean();
        postlearningBean.abilityModel = abilityModel;

        // An empty positionId falls back to the position selected in the model. If that is empty
        // too, the model is published without a position and the view becomes NORMAL at once, with
        // no further request.
        if (TextUtils.isEmpty(positionId)) {
            positionId = DegreeUtils.getSelectedPositionId(abilityModel);
        }
        if (TextUtils.isEmpty(positionId)) {
            state.setValue(SimpleStateView.State.NORMAL);
            postlearningData.setValue(postlearningBean);
            return;
        }

        postlearningBean.positionId = positionId;

        // The description is optional: a network failure, an HTTP error or bad JSON still
        // publishes the bean with state NORMAL, so the page shows the model without it.
        RetrofitHelper.getDefault().createService(CenterApi.class).getPositionDescDoc(positionId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                state.setValue(SimpleStateView.State.NORMAL);
                postlearningData.setValue(postlearningBean);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    state.setValue(SimpleStateView.State.NORMAL);
                    postlearningData.setValue(postlearningBean);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    int code = jsonObject.optInt("code");
                    // The description is attached only when code is 200 and the parsed bean
                    // carries a non-empty docId; otherwise positionDescription stays unset.
                    if (code == 200) {
                        PositionDescriptionBean positionDescriptionBean = new Gson().fromJson(jsonObject.getString("data"), PositionDescriptionBean.class);
                        if (positionDescriptionBean != null && !TextUtils.isEmpty(positionDescriptionBean.docId)) {
                            postlearningBean.positionDescription = positionDescriptionBean;
                        }
                    }

                    // A code that stateForCode maps overrides NORMAL; when it returns null the
                    // view becomes NORMAL. Either way the bean is published after the state.
                    SimpleStateView.State stateView = SimpleStateView.stateForCode(code);
                    state.setValue(stateView == null ? SimpleStateView.State.NORMAL : stateView);
                    postlearningData.setValue(postlearningBean);
                } catch (JSONException e) {
                    state.setValue(SimpleStateView.State.NORMAL);
                    postlearningData.setValue(postlearningBean);
                }
            }
        });
    }

    /**
     * Same localized pattern as buildNoLearningContentMessage, used when the user has no position.
     */
    public final String buildNoPositionMessage() {
        return LanguageUtils.isChineseLanguage() ?
                "管理员您好！" + SchoolManager.getInstance().getSchoolNameCn() + "学堂的学员" + StringUtils.getUserDisplayName() + "反馈他/她还未拥有职位，建议您前往学堂管理-成员与部门进行配置哦~" :
                "Hello administrator!" + SchoolManager.getInstance().getSchoolNameCn() + " school student" + StringUtils.getUserDisplayName() + " feedback that he / she does not have a position, suggest you go to school management - members and departments to configure Oh~";
    }

    public final void postNotification(String notification) {

        // Sends the prepared JSON string as given; every result is set with postValue, which may
        // be called from any thread.
        RetrofitHelper.getDefault().createService(CenterApi.class).addMessage(notification).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                resultCode.postValue(500);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    resultCode.postValue(500);
                    return;
                }

                try {
                    JSONObject responseObject = new JSONObject((String) response.body());
                    // Both keys are read with getInt, so a body missing either one throws and
                    // reports 500. Example: {"resultCode":200,"data":1} posts 200, while a data
                    // value of 0 posts 0 whatever resultCode is.
                    int responseResultCode = responseObject.getInt("resultCode");
                    int code = responseObject.getInt("data");
                    if (code == 0) {
                        resultCode.postValue(code);
                    } else {
                        resultCode.postValue(responseResultCode);
                    }
                } catch (JSONException e) {
                    resultCode.postValue(500);
                }
            }
        });
    }

    /**
     * 能力项无学习内容
     */
    public void notifyNoLearningContent(String abilityName, String title) {
        JSONObject jsonObject = new JSONObject();
        JSONObject extraObject = new JSONObject();
        // A failed put is ignored, so whatever was filled in before it is still sent.
        try {
            jsonObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            jsonObject.put("noteType", 1);
            // The numeric fields are fixed values passed to the server; this payload and the one
            // in notifyNoPosition differ only in icon (15 here, 14 there), title and content.
            jsonObject.put("icon", 15);
            jsonObject.put("title", title);
            // abilityName goes into the message body, while title becomes the notification's own
            // title field.
            jsonObject.put("content", buildNoLearningContentMessage(abilityName));
            jsonObject.put("pushClient", 1);
            jsonObject.put("isLink", 0);
            jsonObject.put("linkType", 1);
            extraObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            // The extra query value is the JSON text of extraObject, which holds only the tenant
            // id. The whole link string is passed through base64Encode and stored under
            // mobileDefParam.
            String url = "klt://push.app.example?module=center&page=manager&extra=" + extraObject.toString();
            jsonObject.put("mobileDefParam", com.huawei.android.klt.core.utility.StringUtils.base64Encode(url));
        } catch (JSONException ignored) {
        }
        postNotification(jsonObject.toString());
    }

    /**
     * 无可用岗位
     */
    public void notifyNoPosition(String title) {
        JSONObject jsonObject = new JSONObject();
        JSONObject extraObject = new JSONObject();
        try {
            // Builds the same payload shape as notifyNoLearningContent, with a different icon and
            // the no-position message; the keys are put in a different order.
            jsonObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            jsonObject.put("noteType", 1);
            jsonObject.put("icon", 14);
            jsonObject.put("title", title);
            jsonObject.put("content", buildNoPositionMessage());
            jsonObject.put("isLink", 0);
            jsonObject.put("pushClient", 1);
            jsonObject.put("linkType", 1);
            extraObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            String url = "klt://push.app.example?module=center&page=manager&extra=" + extraObject.toString();
            jsonObject.put("mobileDefParam", com.huawei.android.klt.core.utility.StringUtils.base64Encode(url));
        } catch (JSONException ignored) {
        }
        postNotification(jsonObject.toString());
    }
}
