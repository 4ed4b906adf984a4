/*
 * Backs the community detail screen: it loads the detail, the first page of members, the user's
 * permissions and admin flag, and handles delete and edit. Detail and member requests use Retrofit
 * Call callbacks that parse the JSON body by hand, while the other requests go through repository
 * Observables mapped by Gson into DTOs. Each request gets its own static nested callback or
 * observer whose viewModel reference is set right after construction. Results leave only through
 * the LiveData fields, mostly as numeric codes, and currentPage and previousPage form a page
 * cursor that the article callback moves through the static accessors.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.knowledge.commondata.bean.KGeneralBooleanDto;
import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.business.community.bean.ComMenberBean;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.ComHasPermissionDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件名：CommunityPreviewViewModel
 * 描    述：社区详情
 */
public class CommunityPreviewViewModel extends BaseViewModel {
    public static final String TAG = "CommunityPreviewViewModel";

    /**
     * Serves both the Observable requests and the Retrofit service built in service().
     */
    public KRepository mRepository = new KRepository();
    public KltLiveData<CommunityPreviewBean> previewLiveData = new KltLiveData<>();
    public KltLiveData<List<ComMenberBean>> membersLiveData = new KltLiveData<>();
    public KltLiveData<List<ComMenberBean>> articlesLiveData = new KltLiveData<>();
    public KltLiveData<ComHasPermissionDto> permissionLiveData = new KltLiveData<>();
    /**
     * Shared state channel: the detail callback posts 1, 2, 14, 15, 16, 17 or 18, the member
     * callback posts 2 on a parse error, and the article callback posts 5.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();
    /**
     * 状态；0，申请中，1申请失败，2无权限申请
     */
    public KltLiveData<Integer> joinStatusLiveData = new KltLiveData<>();
    public KltLiveData<String> messageLiveData = new KltLiveData<>();
    public KltLiveData<Boolean> successLiveData = new KltLiveData<>();
    public KltLiveData<Boolean> booleanLiveData = new KltLiveData<>();
    /**
     * 编辑结果：0成功，2审核不通过，1失败
     */
    public KltLiveData<Integer> editResultLiveData = new KltLiveData<>();
    /**
     * 编辑失败时服务端返回的提示
     */
    public KltLiveData<String> errorLiveData = new KltLiveData<>();
    /**
     * Article page cursor: previousPage is the last page that returned items, and currentPage
     * falls back to it when a load fails or comes back empty.
     */
    public int currentPage = 1;
    public int previousPage = 1;

    /**
     * 加载圈子详情，结果发布到previewLiveData，状态发布到stateLiveData
     */
    public void loadPreview(String communityId) {
        // The back reference must be set before enqueue; a callback without it would throw
        // NullPointerException when the reply arrives.
        PreviewCallback callback = new PreviewCallback();
        callback.viewModel = this;
        service().getCommunityDetail(communityId).enqueue(callback);
    }

    /**
     * 加载圈子成员（第一页），结果发布到membersLiveData
     */
    public void loadMembers(String communityId) {
        MembersCallback callback = new MembersCallback();
        callback.viewModel = this;
        // Always passes 1 and 20 as fixed arguments; this method takes no paging parameter.
        service().getCommunityMembers(communityId, 1, 20).enqueue(callback);
    }

    /**
     * 加载当前用户在圈子中的权限，结果发布到permissionLiveData
     */
    public void loadPermission(String communityId) {
        PermissionObserver observer = new PermissionObserver();
        observer.viewModel = this;
        // The repository returns a JSON string that Gson maps to ComHasPermissionDto before
        // PermissionObserver sees it; a parse error reaches its onError.
        subscribeObservable(mRepository.getPermissionInfo(communityId)
                .map(data -> new Gson().fromJson(data, ComHasPermissionDto.class)), observer);
    }

    /**
     * 解散圈子，结果发布到successLiveData
     */
    public void deleteCommunity(String communityId) {
        DeleteObserver observer = new DeleteObserver();
        observer.viewModel = this;
        // DeleteObserver inspects only the code of the generic KDto reply.
        subscribeObservable(mRepository.deleteCommunity(communityId)
                .map(data -> new Gson().fromJson(data, KDto.class)), observer);
    }

    /**
     * 查询当前用户是否为知识管理员，结果发布到booleanLiveData
     */
    public void checkAdmin() {
        AdminObserver observer = new AdminObserver();
        observer.viewModel = this;
        // fromCallable runs the blocking execute() inside the stream, so it uses whatever
        // scheduler subscribeObservable applies; a network exception, or a null body that
        // fromCallable rejects, ends in AdminObserver.onError.
        subscribeObservable(Observable.fromCallable(() -> service().getUserPermission().execute().body())
                .map(data -> new Gson().fromJson(data, KGeneralBooleanDto.class)), observer);
    }

    /**
     * 编辑圈子信息，结果发布到editResultLiveData，失败提示发布到errorLiveData
     */
    public void editCommunity(String communityId, String cover, String name, String summary, String tag) {
        // Android's JSONObject.put removes the key when the value is null, so a null argument is
        // left out of the body rather than sent as null.
        JSONObject body = new JSONObject();
        try {
            body.put("id", communityId);
            body.put("communityCover", cover);
            body.put("communityName", name);
            body.put("communityIntroduction", summary);
            body.put("tag", tag);
        } catch (JSONException e) {
            KLogger.logError(TAG, e.getMessage());
        }
        // An edit reuses createCommunity, with the existing id carried in the body.
        subscribeObservable(mRepository.createCommunity(body.toString())
                .map(data -> new Gson().fromJson(data, KDto.class)), new BaseObserver<KDto>() {
            @Override
            public void onNext(KDto data) {
                super.onNext(data);
                // A missing code is read as 0 and lands in the failure branch. Example: 200 posts
                // 0, 901100002 posts 2, and any other code such as 500 posts the server message to
                // errorLiveData and then 1.
                int code = data.code == null ? 0 : data.code;
                if (code == 200) {
                    editResultLiveData.postValue(0);
                } else if (code == 901100002) {
                    editResultLiveData.postValue(2);
                } else {
                    errorLiveData.postValue(data.message);
                    editResultLiveData.postValue(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport or parse errors post 1 without sending anything to errorLiveData.
                editResultLiveData.postValue(1);
            }
        });
    }

    private IKnowledgeService service() {
        return (IKnowledgeService) mRepository.createService(IKnowledgeService.class);
    }

    /**
     * These static accessors let the nested callback classes read and write the page fields.
     */
    public static int getCurrentPage(CommunityPreviewViewModel model) {
        return model.currentPage;
    }

    public static int getPreviousPage(CommunityPreviewViewModel model) {
        return model.previousPage;
    }

    public static void setCurrentPage(CommunityPreviewViewModel model, int currentPage) {
        model.currentPage = currentPage;
    }

    public static void setPreviousPage(CommunityPreviewViewModel model, int previousPage) {
        model.previousPage = previousPage;
    }

    /**
     * Turns the detail reply into previewLiveData plus a state: 1 on code 200, fixed states for
     * 700005, 700006 and 400004, and 2 for everything else.
     */
    private static class PreviewCallback implements Callback<String> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onFailure(Call call, Throwable t) {
            KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
            viewModel.stateLiveData.postValue(2);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Non-2xx replies and null bodies skip parsing and reach the state 2 at the bottom.
            if (response.isSuccessful() && response.body() != null) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    // optInt gives 0 when code is absent, so such bodies fall through to state 2.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // getJSONObject throws if data is missing or not an object; the catch logs
                        // it and state 2 is posted below.
                        JSONObject data = jsonObject.getJSONObject("data");
                        CommunityPreviewBean bean = new Gson().fromJson(data.toString(), CommunityPreviewBean.class);
                        // The bean is posted before state 1, and the return skips the fallback
                        // state 2.
                        viewModel.previewLiveData.postValue(bean);
                        viewModel.stateLiveData.postValue(1);
                        return;
                    } else if (700005 == code) {
                        viewModel.stateLiveData.postValue(15);
                        return;
                    } else if (700006 == code) {
                        // Code 700006 is split by login state. It gives 18 when logged out, otherwise
                        // 17 or 16 depending on App.getApi().isSchoolEnabled().
                        if (!LoginManager.getInstance().isLoggedIn()) {
                            viewModel.stateLiveData.postValue(18);
                        } else if (App.getApi().isSchoolEnabled()) {
                            viewModel.stateLiveData.postValue(17);
                        } else {
                            viewModel.stateLiveData.postValue(16);
                        }
                        return;
                    } else if (400004 == code) {
                        viewModel.stateLiveData.postValue(14);
                        return;
                    }
                } catch (Exception e) {
                    LogTool.logException(CommunityPreviewViewModel.TAG, e);
                }
            }
            // Reached for unsuccessful replies, unhandled codes such as 500, and any exception
            // inside the try.
            viewModel.stateLiveData.postValue(2);
        }
    }

    /**
     * Maps a join reply to joinStatusLiveData: 200 posts 0 and the server message, 901100002 posts
     * 2, any other code posts the message and 1, and network failures, unsuccessful replies or
     * unreadable bodies post 1.
     */
    private static class JoinCallback implements Callback<String> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onFailure(Call call, Throwable t) {
            KLogger.logDebug(CommunityPreviewViewModel.TAG, "onFailure");
            viewModel.joinStatusLiveData.postValue(1);
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful() && response.body() != null) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    jsonObject.optString("data");
                    if (code == 200) {
                        viewModel.joinStatusLiveData.postValue(0);
                        viewModel.messageLiveData.postValue(message);
                        return;
                    } else if (901100002 == code) {
                        viewModel.joinStatusLiveData.postValue(2);
                        return;
                    } else {
                        viewModel.messageLiveData.postValue(message);
                        viewModel.joinStatusLiveData.postValue(1);
                        return;
                    }
                } catch (Exception e) {
                    viewModel.joinStatusLiveData.postValue(1);
                    return;
                }
            }
            viewModel.joinStatusLiveData.postValue(1);
        }
    }

    /**
     * Posts members only when the reply has code 200, a data object holding a data array, and at
     * least one member; other codes, empty lists and network failures post nothing and leave
     * membersLiveData as it was.
     */
    private static class MembersCallback implements Callback<String> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onFailure(Call call, Throwable t) {
            // A network failure is only logged; unlike the detail callback, no state is posted.
            KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful() && response.body() != null) {
                KLogger.logError(CommunityPreviewViewModel.TAG, "requestArticleDetail---success");
                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("data");
                        // The TypeToken keeps the ArrayList<ComMenberBean> element type that Gson
                        // needs at run time.
                        TypeToken<ArrayList<ComMenberBean>> comMenberBean = new TypeToken<ArrayList<ComMenberBean>>() {
                        };
                        Type type = comMenberBean.getType();
                        try {
                            ArrayList<ComMenberBean> list = new Gson().fromJson(array.toString(), type);
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            List<ComMenberBean> newList = new ArrayList<ComMenberBean>();
                            newList.addAll(list);
                            viewModel.membersLiveData.postValue(newList);
                        } catch (JsonSyntaxException e) {
                            KLogger.logDebug(CommunityPreviewViewModel.TAG, e.getMessage());
                            // Only a Gson parse error posts state 2 here; a missing data object or
                            // array goes to the outer catch and is just logged.
                            viewModel.stateLiveData.postValue(2);
                        }
                    }
                } catch (Exception e) {
                    LogTool.logException(CommunityPreviewViewModel.TAG, e);
                }
            }
        }
    }

    /**
     * Reads an article page laid out like the member reply and moves the page cursor: a non-empty
     * page copies currentPage into previousPage, while failure, an exception or an empty page
     * resets currentPage to previousPage. Every outcome posts state 5. Example: with previous 1
     * and current 2, a non-empty page makes previous 2, and an empty one sets current back to 1.
     */
    private static class ArticlesCallback implements Callback<String> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onFailure(Call call, Throwable t) {
            KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
            CommunityPreviewViewModel.setCurrentPage(viewModel, CommunityPreviewViewModel.getPreviousPage(viewModel));
            viewModel.stateLiveData.postValue(5);
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful() && response.body() != null) {
                KLogger.logError(CommunityPreviewViewModel.TAG, "requestArticleDetail---success");
                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("data");
                        Type type = new TypeToken<ArrayList<ComMenberBean>>() {
                        }.getType();
                        ArrayList<ComMenberBean> list = new Gson().fromJson(array.toString(), type);
                        if (list != null && !list.isEmpty()) {
                            CommunityPreviewViewModel.setPreviousPage(viewModel, CommunityPreviewViewModel.getCurrentPage(viewModel));
                            List<ComMenberBean> newList = new ArrayList<ComMenberBean>();
                            newList.addAll(list);
                            viewModel.articlesLiveData.postValue(newList);
                            viewModel.stateLiveData.postValue(5);
                            return;
                        }
                    }
                } catch (Exception e) {
                    KLogger.logDebug(CommunityPreviewViewModel.TAG, e.getMessage());
                }
            }
            // 失败或无数据时回退页码
            CommunityPreviewViewModel.setCurrentPage(viewModel, CommunityPreviewViewModel.getPreviousPage(viewModel));
            viewModel.stateLiveData.postValue(5);
        }
    }

    /**
     * On error it posts an empty ComHasPermissionDto instead of nothing, so observers get a value
     * either way.
     */
    private static class PermissionObserver extends BaseObserver<ComHasPermissionDto> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onNext(ComHasPermissionDto data) {
            super.onNext(data);
            viewModel.permissionLiveData.postValue(data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            viewModel.permissionLiveData.postValue(new ComHasPermissionDto());
        }
    }

    private static class DeleteObserver extends BaseObserver<KDto> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onNext(KDto data) {
            super.onNext(data);
            // Only code 200 counts as success. A missing code counts as failure.
            if (data.code != null && 200 == data.code.intValue()) {
                viewModel.successLiveData.postValue(true);
            } else {
                viewModel.successLiveData.postValue(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Transport or parse errors also count as failure.
            viewModel.successLiveData.postValue(false);
        }
    }

    /**
     * Posts the DTO's boolean only when the code is 200; any other code or an error posts false.
     */
    private static class AdminObserver extends BaseObserver<KGeneralBooleanDto> {
        public CommunityPreviewViewModel viewModel;

        @Override
        public void onNext(KGeneralBooleanDto data) {
            super.onNext(data);
            if (200 == data.code) {
                viewModel.booleanLiveData.postValue(data.data);
            } else {
                viewModel.booleanLiveData.postValue(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            viewModel.booleanLiveData.postValue(false);
        }
    }
}
