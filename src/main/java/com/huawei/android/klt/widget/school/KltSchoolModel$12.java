package com.huawei.android.klt.widget.school;

import com.huawei.android.klt.core.listener.AsynchronousApiListener;
import com.huawei.android.klt.core.listener.KltApiInfo;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.school.bean.KltModuleAntiScreenBean;
import com.huawei.android.klt.widget.tool.screencontrol.GlobalScreenUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the extended-config response for syncSchoolSwitch; parsing is moved off the callback
 * thread.
 */
class KltSchoolModel$12 implements Callback<String> {

    public final KltSchoolModel this$0;

    public final AsynchronousApiListener val$listener;

    public final KltApiInfo val$apiInfo;

    public KltSchoolModel$12(KltSchoolModel kltSchoolModel, AsynchronousApiListener asynchronousApiListener, KltApiInfo kltApiInfo) {
        this.this$0 = kltSchoolModel;
        this.val$listener = asynchronousApiListener;
        this.val$apiInfo = kltApiInfo;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.this$0.resultLiveData.postValue(false);
        this.val$listener.apiFailed(this.val$apiInfo, th.getMessage());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        // Checks response.isSuccessful directly; a 2xx with a null body also fails.
        if (! response.isSuccessful() || response.body() == null)
        {
            this$0.resultLiveData.postValue(false);
            val$listener.apiFailed(val$apiInfo, "An error occurred when querying the service configuration of " +
                    "the school.");
            return;
        }
        // Parses on a ThreadExecutor worker; results go back through postValue and
        // postToMainThread.
        ThreadExecutor.getInstance().execute(() ->
                parseServiceConfig(response, val$listener, val$apiInfo));
    }

    public final void parseServiceConfig(Response<String> response, AsynchronousApiListener listener, KltApiInfo apiInfo) {
        try
        {
            JSONObject responseJson = new JSONObject(response.body());
            if (responseJson.optInt("code") == 200)
            {
                JSONObject data = responseJson.optJSONObject("data");
                // Defaults apply when "data" is absent: points switch "0", timestamp "default",
                // module config "{}".
                String points_switch = "0";
                String defVal = "default", pointsTime = defVal;
                String moduleJsonStr = "{}";
                if (data != null)
                {
                    points_switch = data.optString("pointsSwitch");
                    pointsTime = data.optString("pointsSwitchOnTs", defVal);
                    moduleJsonStr = data.optString("moduleAntiScreenshotsAndRecordingsAPP", "{}");
                }
                SchoolManager.getInstance().setPointsSwitch(points_switch);

                String time = OpenHelper.getPointsSwitchTime();
                // The dialog shows only when points are on and the on-timestamp differs from the
                // last one seen. Example: switch "1", stored "100", new "200" gives true. The new
                // timestamp is saved afterwards.
                boolean isNeedShow = "1".equals(points_switch) && !time.equals(pointsTime);
                OpenHelper.saveOpenDialogFlag(isNeedShow);
                OpenHelper.savePointsSwitchTimePre(pointsTime);

                KltModuleAntiScreenBean bean =
                        ParserUtils.parseType(moduleJsonStr, new KltSchoolModel$12$1(this).getType());
                // A null bean leaves the stored module setting unchanged.
                if (bean != null)
                {
                    SchoolManager.getInstance().setAntiScreenSwitchModule(bean.appSelectModule);
                }

                // Screen rules must be applied on the main thread, since this method runs on a
                // worker.
                ThreadExecutor.getInstance().postToMainThread(GlobalScreenUtil::applyAll);
                listener.apiSucceeded(apiInfo);
                this$0.resultLiveData.postValue(true);
            }
            else
            {
                this$0.resultLiveData.postValue(false);
                listener.apiFailed(apiInfo, "An error occurred when querying the service configuration of " +
                        "the school.");
            }
        }
        catch (Exception e)
        {
            LogTool.error("KltSchoolModel", e.getMessage());
            // Any parse error reports false to both resultLiveData and the listener.
            this$0.resultLiveData.postValue(false);
            listener.apiFailed(apiInfo, e.getMessage());
        }
    }
}
