package com.huawei.android.klt.knowledge.business.community.viewmodel;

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
     * currentPage is the page being requested. previousPage is the last page that returned data
     * and is used to roll back.
     */
    public int currentPage = 1;
    public int previousPage = 1;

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
