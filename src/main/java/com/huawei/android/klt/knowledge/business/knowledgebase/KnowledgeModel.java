/*
 * Fetches department knowledge-base data and publishes each result on its own live-data field for
 * the UI to observe. Each load method creates an IKnowledgeService from RetrofitHelper's default
 * instance and enqueues an asynchronous call. The string body is parsed with JSONObject or
 * straight with Gson, and the method posts either the parsed object or a fallback through
 * postValue. The fallback depends on the method: null, a default bean, an empty list, or a bean
 * carrying only the request arguments. The methods share no state beyond these fields, so callers
 * pair each method with the field it fills.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentLibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryListDto;
import com.huawei.android.klt.knowledge.commondata.bean.ReleaseButtonStateBean;
import com.huawei.android.klt.knowledge.commondata.bean.ResourceLibDto;
import com.huawei.android.klt.knowledge.commondata.bean.SearchingLibInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingLibInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingTableInfoDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 部门知识库相关数据的ViewModel对象
 *
 */
public class KnowledgeModel extends BaseViewModel {
    /**
     * Filled by loadReleaseButtonState; every path posts a bean, falling back to a
     * default-constructed one, so observers never receive null from it.
     */
    public KltLiveData<ReleaseButtonStateBean> releaseButtonState = new KltLiveData<>();
    public ListLiveData<DepartmentLibraryInfoDto> departmentLibrary = new ListLiveData<>();
    public KltLiveData<DepartmentInfoDto> department = new KltLiveData<>();
    /**
     * Filled by loadResourceLibs; failures post an empty list instead of null.
     */
    public KltLiveData<List<LibraryInfoDto>> resourceLibs = new KltLiveData<>();
    public KltLiveData<SearchingLibInfoDto> searchResult = new KltLiveData<>();
    /**
     * libInfo in each posted value is the LibraryInfoDto passed to loadVerifyingLib, so observers
     * know which library was checked.
     */
    public KltLiveData<VerifyingLibInfoDto> verifyingLib = new KltLiveData<>();
    /**
     * type and cataLogEntity are copied from the request arguments on both success and failure.
     */
    public KltLiveData<VerifyingTableInfoDto> verifyingTable = new KltLiveData<>();

    /**
     * 根据部门id，加载部门信息
     *
     * @param departmentId 部门id
     */
    public void loadDepartment(final String departmentId) {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        service.getDept(departmentId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                department.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data = null;
                if (response.isSuccessful()) {
                    try {
                        // The callback is raw-typed, so the body is cast to String; a null body
                        // makes JSONObject throw, which falls into the catch and ends in posting
                        // null.
                        JSONObject jsonObject = new JSONObject((String) response.body());
                        int code = jsonObject.optInt("code");
                        // Only code 200 counts as success; a missing code reads as 0 through
                        // optInt and takes the null path.
                        if (code == 200) {
                            // getJSONObject throws when data is absent or not an object, which
                            // also leads to null being posted.
                            JSONObject allDataJson = jsonObject.getJSONObject("data");
                            data = allDataJson.toString();

                            DepartmentInfoDto deptInfo = new Gson().fromJson(data, DepartmentInfoDto.class);
                            department.postValue(deptInfo);
                            // Returning here skips the fallback post below, so each request yields
                            // exactly one posted value.
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                // HTTP errors, non-200 codes and parse exceptions all arrive here, so observers
                // cannot tell them apart from a null value.
                department.postValue(null);
            }
        });
    }

    /**
     * 加载部门知识库列表
     *
     * @param departmentId 部门id
     */
    public void loadDepartmentLibrary(final String departmentId) {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        // Same parse-and-fallback flow as loadDepartment, filling departmentLibrary instead.
        service.getDeptLibs(departmentId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                departmentLibrary.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data = null;
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response.body());
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            JSONObject all = jsonObject.getJSONObject("data");
                            data = all.toString();
                            DepartmentLibraryInfoDto library = new Gson().fromJson(data, DepartmentLibraryInfoDto.class);
                            departmentLibrary.postValue(library);
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                departmentLibrary.postValue(null);
            }
        });
    }

    /**
     * 加载发布按钮状态
     */
    public void loadReleaseButtonState() {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        service.getUserPermission().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure posts a default bean rather than null, keeping the field
                // non-null.
                releaseButtonState.postValue(new ReleaseButtonStateBean());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Starts as a default bean so any path that does not overwrite it still posts a
                // usable value.
                ReleaseButtonStateBean data = new ReleaseButtonStateBean();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response.body());
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            // Unlike the department loaders, the whole response object is mapped,
                            // so the bean's fields match top-level keys rather than those under
                            // data.
                            data = new Gson().fromJson(jsonObject.toString(), ReleaseButtonStateBean.class);
                        }
                    } catch (Exception e) {
                        // The exception is logged and the default bean is still posted below.
                        LogTool.error("KnowledgeModel", e);
                    }
                }
                releaseButtonState.postValue(data);
            }
        });
    }

    /**
     * 加载资源库列表；
     * 若communityId不为空则加载运营内资源库，否则加载部门内资源库。
     *
     * @param communityId  运营id
     * @param departmentId 部门id
     */
    public void loadResourceLibs(final String communityId, final String departmentId) {
        Call<String> call = null;
        // A non-empty communityId wins and departmentId is then ignored; for example ("c1", "d1")
        // calls getCommunityLibs("c1", "1", "desc"), while ("", "d1") or (null, "d1") calls
        // getResourceLibs("d1", "1", "desc").
        if (!TextUtils.isEmpty(communityId)) {
            IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
            call = service.getCommunityLibs(communityId, "1", "desc");
        } else {
            IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
            call = service.getResourceLibs(departmentId, "1", "desc");
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                resourceLibs.postValue(new ArrayList<LibraryInfoDto>());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Gson returns null for a null body, which sends the result down the empty-list
                // branch.
                ResourceLibDto dto = new Gson().fromJson((String) response.body(), ResourceLibDto.class);
                if (dto != null && dto.code == 200) {
                    // The ArrayList constructor copies the shown data, so the posted list is
                    // separate from the one held by the parsed dto.
                    resourceLibs.postValue(new ArrayList<LibraryInfoDto>(dto.getShowData()));
                } else {
                    resourceLibs.postValue(new ArrayList<LibraryInfoDto>());
                }
            }
        });
    }

    /**
     * 搜索资源库，需要输入关键字，以及部门Id
     *
     * @param departmentId 部门id
     * @param key          关键字
     */
    public void searchLibs(final String departmentId, final String key) {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        service.searchLibrary(departmentId, key).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                searchResult.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success requires a parsed dto with code 200; anything else posts null.
                LibraryListDto dto = new Gson().fromJson((String) response.body(), LibraryListDto.class);
                SearchingLibInfoDto info = new SearchingLibInfoDto();
                if (dto != null && dto.code == 200) {
                    info.list = dto.getShowData();
                    // searchStr records the key this result belongs to, letting observers tell the
                    // results of successive searches apart.
                    info.searchStr = key;
                    searchResult.postValue(info);
                } else {
                    searchResult.postValue(null);
                }
            }
        });
    }

    /**
     * 检测资源库存在不存在。
     *
     * @param data 资源库详情
     */
    public void loadVerifyingLib(LibraryInfoDto data) {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        // data is dereferenced for libId before the request, so it must not be null; the same
        // object is attached to the result later.
        service.checkLibraryExist(data.libId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                verifyingLib.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // No code check is made here: any body that parses is posted, and judging the
                // existence result is left to the observer.
                VerifyingLibInfoDto money = new Gson().fromJson((String) response.body(), VerifyingLibInfoDto.class);
                if (money != null) {
                    money.libInfo = data;
                    verifyingLib.postValue(money);
                } else {
                    verifyingLib.postValue(null);
                }
            }
        });
    }

    /**
     * 检测资源库中，目录存在不存在。
     *
     * @param libId       资源库编号
     * @param departId    部门编号
     * @param type        目录
     * @param manageState 管理状态
     */
    public void loadVerifyingTable(String libId, final String departId, final CataLogEntity type, final int manageState) {
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        // type must be non-null, since its id selects the catalog to check and the whole entity is
        // echoed back in the result.
        service.checkCatalogExist(libId, departId, type.id).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure a new bean holding only the request context is posted, so the
                // observer still learns which catalog and state the check was for.
                VerifyingTableInfoDto info = new VerifyingTableInfoDto();
                info.type = manageState;
                info.cataLogEntity = type;
                verifyingTable.postValue(info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                VerifyingTableInfoDto dto = new Gson().fromJson((String) response.body(), VerifyingTableInfoDto.class);
                // A null parse result returns without posting, so observers get no value at all
                // for this request.
                if (dto == null) {
                    return;
                }
                // manageState overwrites whatever type the server response carried.
                dto.type = manageState;
                dto.cataLogEntity = type;
                verifyingTable.postValue(dto);
            }
        });
    }
}
