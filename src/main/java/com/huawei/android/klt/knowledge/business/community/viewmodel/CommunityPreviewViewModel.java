package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.knowledge.commondata.bean.KGeneralBooleanDto;
import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.business.community.bean.ComMenberBean;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.ComHasPermissionDto;

import java.util.List;

/**
 * 文件名：CommunityPreviewViewModel
 * 描    述：社区详情
 */
public class CommunityPreviewViewModel extends BaseViewModel {
    public static final String TAG = "CommunityPreviewViewModel";

    public KRepository mRepository = new KRepository();
    public KltLiveData<CommunityPreviewBean> previewLiveData = new KltLiveData<>();
    public KltLiveData<List<ComMenberBean>> membersLiveData = new KltLiveData<>();
    public KltLiveData<List<ComMenberBean>> articlesLiveData = new KltLiveData<>();
    public KltLiveData<ComHasPermissionDto> permissionLiveData = new KltLiveData<>();
    /**
     * The callbacks post 1 for loaded, 2 for failed, and 5 after each article page. Server codes
     * map to 14 through 18.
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
     * currentPage is the page being requested. previousPage is the last page that returned data
     * and is used to roll back.
     */
    public int currentPage = 1;
    public int previousPage = 1;

    /**
     * 加载圈子详情，结果发布到previewLiveData，状态发布到stateLiveData
     */
    public void loadPreview(String communityId) {
        CommunityPreviewViewModel$1 callback = new CommunityPreviewViewModel$1();
        callback.viewModel = this;
        service().getCommunityDetail(communityId).enqueue(callback);
    }

    /**
     * 加载圈子成员（第一页），结果发布到membersLiveData
     */
    public void loadMembers(String communityId) {
        CommunityPreviewViewModel$3 callback = new CommunityPreviewViewModel$3();
        callback.viewModel = this;
        service().getCommunityMembers(communityId, 1, 20).enqueue(callback);
    }

    /**
     * 加载当前用户在圈子中的权限，结果发布到permissionLiveData
     */
    public void loadPermission(String communityId) {
        CommunityPreviewViewModel$5 observer = new CommunityPreviewViewModel$5();
        observer.viewModel = this;
        subscribeObservable(mRepository.getPermissionInfo(communityId)
                .map(data -> new Gson().fromJson(data, ComHasPermissionDto.class)), observer);
    }

    /**
     * 解散圈子，结果发布到successLiveData
     */
    public void deleteCommunity(String communityId) {
        CommunityPreviewViewModel$6 observer = new CommunityPreviewViewModel$6();
        observer.viewModel = this;
        subscribeObservable(mRepository.deleteCommunity(communityId)
                .map(data -> new Gson().fromJson(data, KDto.class)), observer);
    }

    /**
     * 查询当前用户是否为知识管理员，结果发布到booleanLiveData
     */
    public void checkAdmin() {
        CommunityPreviewViewModel$7 observer = new CommunityPreviewViewModel$7();
        observer.viewModel = this;
        subscribeObservable(Observable.fromCallable(() -> service().getUserPermission().execute().body())
                .map(data -> new Gson().fromJson(data, KGeneralBooleanDto.class)), observer);
    }

    /**
     * 编辑圈子信息，结果发布到editResultLiveData，失败提示发布到errorLiveData
     */
    public void editCommunity(String communityId, String cover, String name, String summary, String tag) {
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
        subscribeObservable(mRepository.createCommunity(body.toString())
                .map(data -> new Gson().fromJson(data, KDto.class)), new BaseObserver<KDto>() {
            @Override
            public void onNext(KDto data) {
                super.onNext(data);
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
                editResultLiveData.postValue(1);
            }
        });
    }

    private IKnowledgeService service() {
        return (IKnowledgeService) mRepository.createService(IKnowledgeService.class);
    }

    /**
     * These static accessors let the separate callback classes read and write the page fields.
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
}
