/*
 * Asks the server whether the logged-in user is still a member of the selected school and returns
 * an int code: 1 for a member, 2 for not a member, 0 when the request fails, and -1 when the check
 * cannot run. The request is synchronous through Call.execute, so it is refused on the main
 * thread.
 */
package com.huawei.android.klt.manage;

import android.os.Looper;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.login.LoginHelper;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolMethodExport implements Serializable {
    private static final String TAG = "SchoolMethodExport";
    private static final long serialVersionUID = 6564267404923971099L;

    public final boolean isMainThread() {
        // Compares the main looper's thread id with the calling thread's id.
        return (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId());
    }

    public int checkMemberInSchool() {
        // A return of -1 covers three cases: the main thread, no login, and no selected school.
        // Each is checked before any request is built.
        if (isMainThread()) {
            return -1;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            return -1;
        }
        if (!SchoolManager.getInstance().hasSelectedSchool()) {
            return -1;
        }
        IMemberService service = RetrofitHelper.getDefault().createService(IMemberService.class);
        Call<StatusBean> call = service.checkMemberValid(SchoolHelper.getCurrentSchoolId(), LoginHelper.getUserToken());
        try {
            Response<StatusBean> callResponse = call.execute();
            if (callResponse.isSuccessful()) {
                StatusBean res = callResponse.body();
                if (null != res && res.isSuccess()) {
                    // Data equal to "true" gives 1; any other value, including null, gives 2.
                    return "true".equals(res.data) ? 1 : 2;
                }
            }
        } catch (Exception ex) {
            LogTool.warn(TAG, ex.getMessage());
        }
        // Reached on an HTTP error, a null or unsuccessful body, or an exception.
        return 0;
    }
}
