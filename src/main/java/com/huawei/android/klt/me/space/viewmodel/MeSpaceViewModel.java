/*
 * Backs a personal space screen. It loads a user's profile counts, follows and unfollows a user,
 * records a visit, and holds four switch states. Each network call goes through IMeService via
 * Retrofit and reports back asynchronously. loadUserInfo turns the profile response into a
 * MeTabCountBean for spaceInfoLiveData. addFocus and cancelFocus publish the server reply to
 * focusResultLiveData, show a toast and post an event bus message with a success flag. The static
 * helpers forward to instance methods, so code such as UpdateSettingCallback can set a switch,
 * show a toast or parse an error through a given model.
 */
package com.huawei.android.klt.me.space.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.AddFocusBean;
import com.huawei.android.klt.me.bean.MeTabCountBean;
import com.huawei.android.klt.me.bean.UpdateVisitorBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.form.AddFocusForm;
import com.huawei.android.klt.me.form.UpdateVisitorForm;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.custom.KltToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeSpaceViewModel extends BaseViewModel {
    /**
     * Receives a MeTabCountBean whose data is null when the profile has no personSpaceVo.
     */
    public KltLiveData<MeTabCountBean> spaceInfoLiveData = new KltLiveData<>();
    /**
     * The four switch LiveData objects are written only by updateSwitch, keyed by the indices 1 to
     * 4.
     */
    public MutableLiveData<Boolean> switchOneLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchTwoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchFourLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchThreeLiveData = new MutableLiveData<>();
    /**
     * Follow and unfollow both write here, so the value alone does not tell which action produced
     * it.
     */
    public KltLiveData<AddFocusBean> focusResultLiveData = new KltLiveData<>();

    public static void showToast(MeSpaceViewModel model, String message) {
        model.displayToast(message);
    }

    public static void setSwitch(MeSpaceViewModel model, int index, boolean value) {
        model.updateSwitch(index, value);
    }

    /**
     * Forwards to the inherited parseResponse with the response and the JSON key to read.
     */
    public static String getErrorMessage(MeSpaceViewModel model, Response response, String key) {
        return model.parseResponse(response, key);
    }

    /**
     * An index outside 1 to 4 matches no branch and changes nothing; the indices are distinct, so
     * the order of the checks does not matter.
     */
    public final void updateSwitch(int index, boolean value) {
        if (index == 1) {
            this.switchOneLiveData.setValue(Boolean.valueOf(value));
        }
        if (index == 2) {
            this.switchTwoLiveData.setValue(Boolean.valueOf(value));
        }
        if (index == 4) {
            this.switchFourLiveData.setValue(Boolean.valueOf(value));
        }
        if (index == 3) {
            this.switchThreeLiveData.setValue(Boolean.valueOf(value));
        }
    }

    public void addFocus(String targetId) {
        // The form pairs the target with the logged-in user's id and is serialized with Gson into
        // the JSON string passed to addFocus.
        String userId = LoginManager.getInstance().getUserId();
        AddFocusForm addFocusForm = new AddFocusForm(targetId, userId);
        String json = new Gson().toJson((Object) addFocusForm);
        RetrofitHelper.getDefault().createService(IMeService.class).addFocus(json).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                // A network failure and an unsuccessful status both toast the failure text and
                // post SPACE_FOCUS_STATUS with false, so each call ends in exactly one event.
                MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_failed));
                EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
            }

            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful()) {
                    // Only a successful response updates focusResultLiveData; a failure leaves its
                    // previous value.
                    MeSpaceViewModel.this.focusResultLiveData.setValue(response.body());
                    MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_success));
                    EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", true));
                    return;
                }
                MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_failed));
                EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", false));
            }
        });
    }

    public void updateVisitor(String visitedId) {
        // Reports the visit with the current school id, the visited user and the logged-in user.
        // Both callbacks are empty, so the result and any failure are ignored.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        RetrofitHelper.getDefault().createService(IMeService.class).addOrUpdateVisitor(new Gson().toJson((Object) new UpdateVisitorForm(schoolId, visitedId, LoginManager.getInstance().getUserId()))).enqueue(new Callback<UpdateVisitorBean>() {
            @Override
            public void onFailure(Call<UpdateVisitorBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<UpdateVisitorBean> call, Response<UpdateVisitorBean> response) {
            }
        });
    }

    public void cancelFocus(String targetId) {
        // Sends the same AddFocusForm shape as addFocus, but to the cancelFocus endpoint, and
        // reports through SPACE_CANCEL_FOCUS_STATUS.
        RetrofitHelper.getDefault().createService(IMeService.class).cancelFocus(new Gson().toJson((Object) new AddFocusForm(targetId, LoginManager.getInstance().getUserId()))).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_cancel_failed));
                EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
            }

            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful()) {
                    MeSpaceViewModel.this.focusResultLiveData.setValue(response.body());
                    MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_cancel));
                    EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", true));
                    return;
                }
                MeSpaceViewModel.this.displayToast(MeSpaceViewModel.this.getApplication().getResources().getString(R.string.me_focus_cancel_failed));
                EventBusHelper.post(new EventBusData("SPACE_CANCEL_FOCUS_STATUS", false));
            }
        });
    }

    public final void displayToast(String message) {
        // The toast is built with the application context rather than an activity.
        KltToast.makeText(getApplication(), message).show();
    }

    public void loadUserInfo(String userId) {
        // The endpoint returns a raw String that is parsed by hand below; a network failure is
        // ignored and spaceInfoLiveData keeps its value.
        RetrofitHelper.getDefault().createService(IMeService.class).selectUserInfo(userId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // Only the "data" field of the envelope is mapped. getString throws
                        // JSONException when it is missing; the exception is logged and the
                        // LiveData stays unchanged.
                        String dataJson = new JSONObject(response.body()).getString("data");
                        UserInfoData userInfoData = new Gson().fromJson(dataJson, UserInfoData.class);
                        MeTabCountBean meTabCountBean = new MeTabCountBean();
                        if (!(userInfoData == null || userInfoData.personSpaceVo == null)) {
                            MeTabCountBean.DataBean dataBean = new MeTabCountBean.DataBean();
                            dataBean.fansCount = userInfoData.personSpaceVo.fansCount;
                            // The tab-count bean holds focusType as a string, so String.valueOf
                            // converts the profile's value.
                            dataBean.focusType = String.valueOf(userInfoData.personSpaceVo.focusType);
                            dataBean.focusCount = userInfoData.personSpaceVo.focusCount;
                            dataBean.settingList = userInfoData.personSpaceVo.settingList;
                            meTabCountBean.data = dataBean;
                        }
                        // Published even when personSpaceVo is absent, so observers then get a
                        // bean whose data is null.
                        MeSpaceViewModel.this.spaceInfoLiveData.setValue(meTabCountBean);
                    } catch (JSONException e) {
                        LogTool.e("exception= " + e.getMessage());
                    }
                } else {
                    // The parsed message is discarded; nothing is published or shown for an
                    // unsuccessful status.
                    MeSpaceViewModel.getErrorMessage(MeSpaceViewModel.this, response, "message");
                }
            }
        });
    }
}
