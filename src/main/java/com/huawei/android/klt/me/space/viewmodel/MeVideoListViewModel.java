/*
 * Loads a user's video list page by page, along with a single video's details and a video series,
 * and publishes each to its own LiveData. refresh and loadNextPage adjust page and call
 * loadVideoList, which goes through requestVideoList with a callback that sets stateLiveData and
 * hasMoreLiveData. loadNextPage reads hasMoreLiveData, so it requests more only after the last
 * page came back full. userId is read from the field each time a call is built, so setUserId
 * affects only calls made after it.
 */
package com.huawei.android.klt.me.space.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.VideoListBean;
import com.huawei.android.klt.me.bean.VideoListBean.DataBeanX;
import com.huawei.android.klt.me.bean.VideoListBean.DataBeanX.DataBean;
import com.huawei.android.klt.me.bean.VideoSetBean;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeVideoListViewModel extends BaseViewModel {
    public KltLiveData<DataBean> videoDetailLiveData = new KltLiveData<>();
    public KltLiveData<VideoListBean> videoListLiveData = new KltLiveData<>();
    public KltLiveData<VideoSetBean> videoSetLiveData = new KltLiveData<>();
    public MutableLiveData<State> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    public int pageSize = 20;
    public int page = 1;
    public String userId;

    /**
     * Static accessor for the model's page size, 20 unless changed.
     */
    public static int getPageSize(MeVideoListViewModel model) {
        return model.pageSize;
    }

    public void loadVideoSet(String setId) {
        // Always asks for the first page of the series, with pageSize items; failures are ignored.
        RetrofitHelper.getDefault().createService(IMeService.class).getMySeries(this.userId, setId, this.pageSize, 1).enqueue(new Callback<VideoSetBean>() {
            @Override
            public void onFailure(Call<VideoSetBean> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<VideoSetBean> call, Response<VideoSetBean> response) {
                if (response.isSuccessful()) {
                    MeVideoListViewModel.this.videoSetLiveData.setValue(response.body());
                }
            }
        });
    }

    public void loadNextPage() {
        // A null flag, as after refresh(false) before any response, sends no request.
        if (this.hasMoreLiveData.getValue() != null && this.hasMoreLiveData.getValue().booleanValue()) {
            this.page++;
            loadVideoList();
        }
    }

    public void refresh(boolean showLoading) {
        if (showLoading) {
            // Only refresh(true) resets hasMore to true; refresh(false) keeps the previous flag
            // until the response arrives.
            this.hasMoreLiveData.setValue(Boolean.TRUE);
            this.stateLiveData.setValue(State.LOADING);
        }
        this.page = 1;
        loadVideoList();
    }

    public void loadVideoList() {
        requestVideoList(this.page, this.pageSize, new Callback<VideoListBean>() {
            @Override
            public void onFailure(Call<VideoListBean> call, Throwable t) {
                MeVideoListViewModel.this.stateLiveData.setValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<VideoListBean> call, Response<VideoListBean> response) {
                if (response.isSuccessful()) {
                    MeVideoListViewModel.this.videoListLiveData.setValue(response.body());
                    DataBeanX dataBeanX = MeVideoListViewModel.this.videoListLiveData.getValue().data;
                    // A missing data wrapper or list counts as ERROR rather than EMPTY and leaves
                    // hasMoreLiveData as it was.
                    if (dataBeanX == null || dataBeanX.data == null) {
                        MeVideoListViewModel.this.stateLiveData.setValue(State.ERROR);
                    } else if (dataBeanX.totalCount == 0) {
                        MeVideoListViewModel.this.stateLiveData.setValue(State.EMPTY);
                        MeVideoListViewModel.this.hasMoreLiveData.setValue(Boolean.FALSE);
                    } else {
                        MeVideoListViewModel.this.stateLiveData.setValue(State.NORMAL);
                        // More is assumed only after a full page. With pageSize 20, a page of 20
                        // items gives true and a page of 7 gives false. When the total is an exact
                        // multiple of 20, one more request is made, and its shorter page ends
                        // paging.
                        MeVideoListViewModel.this.hasMoreLiveData.setValue(Boolean.valueOf(dataBeanX.data.size() == MeVideoListViewModel.this.pageSize));
                    }
                } else {
                    MeVideoListViewModel.this.stateLiveData.setValue(State.ERROR);
                }
            }
        });
    }

    /**
     * Takes a raw Callback, so any callback type is accepted. The values 1, "1D" and 2 are sent
     * unchanged with every list request.
     */
    public void requestVideoList(int pageNo, int size, Callback callback) {
        RetrofitHelper.getDefault().createService(IMeService.class).getMyVideos(this.userId, pageNo, 1, size, "1D", 2).enqueue(callback);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadVideoDetail(final String videoId) {
        RetrofitHelper.getDefault().createService(IMeService.class).getVideoDetail(videoId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String json = response.body();
                        JSONObject jsonObject = new JSONObject(json);
                        // The business code in the body decides the outcome: 200 maps the data,
                        // 400004 publishes a deleted marker, and any other code publishes nothing.
                        int optInt = jsonObject.optInt("code");
                        if (optInt == 200) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            Type type = new TypeToken<DataBeanX.DataBean>() {
                            }.getType();
                            // The data object is turned back into a string and mapped with Gson
                            // into a DataBean.
                            MeVideoListViewModel.this.videoDetailLiveData.postValue((DataBean) new Gson().fromJson(dataObject.toString(), type));
                        } else if (optInt == 400004) {
                            // The video no longer exists; publish it marked as deleted
                            DataBean dataBean = new DataBean();
                            dataBean.id = videoId;
                            dataBean.isDelete = true;
                            MeVideoListViewModel.this.videoDetailLiveData.postValue(dataBean);
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        });
    }
}
