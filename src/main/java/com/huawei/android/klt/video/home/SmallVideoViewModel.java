/*
 * Fetches short-video lists, single video details, video series, the user's own videos and follow
 * status from a remote service, and publishes the results through the public live-data fields that
 * callers observe. Every request is enqueued asynchronously through a Retrofit service. Most list
 * loaders parse the raw JSON body by hand, then post the list to videoList, refreshVideoList or
 * seriesVideoList and a numeric code to the shared loadState field. The follow, search, latest and
 * general list loaders store a successful non-refresh page in CacheHelper under a path-like key.
 * On any failure they read that page back through loadCachedVideos, followed by
 * showCacheEmptyState or showNoCacheState. Several successful list loads also trigger
 * requestMyVideoList, whose result countTopVideos reads, and playback reporting keeps viewId and
 * the duration fields between calls, so a non-START report measures from the beginDuration set by
 * the latest START.
 */
package com.huawei.android.klt.video.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.bean.AddFocusBean;
import com.huawei.android.klt.me.form.AddFocusForm;
import com.huawei.android.klt.video.home.listener.AddVideoPermissionCallback;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.VideoUrls;
import com.huawei.android.klt.video.http.dto.GenericsDataDto;
import com.huawei.android.klt.video.http.dto.GenericsDto;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.video.http.dto.VideoPlayCount;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoUserTravelDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小视频 viewModel.
 */
public class SmallVideoViewModel extends BaseViewModel {
    private static final String TAG = "SmallVideoViewModel";
    /**
     * Receives the single video parsed by requestVideoDetail; that method also posts the same item
     * as a one-element videoList.
     */
    public KltLiveData<SmallVideoDataDto> videoDetail = new KltLiveData<>();
    /**
     * Main list fed by non-refresh loads and by loadCachedVideos when a cached page is restored;
     * findVideoIndex searches its current value.
     */
    public KltLiveData<List<SmallVideoDataDto>> videoList = new KltLiveData<>();
    /**
     * Filled by requestVideoPage with each next page, and by requestSeriesDetails on refresh with
     * the series video list after orgFlag has been copied onto matching items.
     */
    public KltLiveData<List<SmallVideoDataDto>> seriesVideoList = new KltLiveData<>();
    /**
     * Receives lists from loads run with isRefresh true and every list from requestVideoRefresh,
     * so those results never replace the value of videoList.
     */
    public KltLiveData<List<SmallVideoDataDto>> refreshVideoList = new KltLiveData<>();
    /**
     * Set only by requestSingleVideo, which changes no other field.
     */
    public KltLiveData<SmallVideoDataDto> singleVideo = new KltLiveData<>();

    /**
     * Page size passed by requestVideoList, requestFollowVideos and the later-page branches of
     * requestVideos, requestVideoPage and requestVideoRefresh. requestVideoListPage, the first
     * page of requestVideoPage, search and latest pass 20 directly, and the first page of
     * requestVideoRefresh uses its pageSize argument.
     */
    public int pageSize22 = 10;
    /**
     * Shared status code written by every list loader, so the last response to arrive decides its
     * value. Within this class, 1 follows a non-empty list or a restored cache, 3 follows an empty
     * non-refresh list, 2 follows errors while the network is reported connected (and some errors
     * without that check), 6 follows errors with no network, and 5 follows most refresh outcomes.
     */
    public KltLiveData<Integer> loadState = new KltLiveData<>();
    /**
     * Playback identifier from the previous reportPlayProgress call; a START carrying the same
     * identifier resumes from the current position instead of zero.
     */
    public String viewId;
    /**
     * beginDuration, endDuration and duration are recomputed and sent by each reportPlayProgress
     * call; duration is endDuration minus beginDuration on non-START reports and 0 on START.
     */
    public int beginDuration;
    public int endDuration;
    public int duration;
    /**
     * Whole series from requestSeriesDetails when it is called without isRefresh.
     */
    public KltLiveData<VideoSeriesDataDto> seriesData = new KltLiveData<>();
    /**
     * Written by requestMyVideoList only when it receives a non-empty list, so an empty reply
     * keeps the previous value; countTopVideos reads it.
     */
    public KltLiveData<List<SmallVideoDataDto>> myVideoList = new KltLiveData<>();
    /**
     * Set by requestVideoTravel only when the response carries data.
     */
    public KltLiveData<SmallVideoUserTravelDataDto> userTravelData = new KltLiveData<>();
    /**
     * Focus responses keyed by the id passed to addFocus; each success publishes a new map instead
     * of changing the old one.
     */
    public KltLiveData<Map<String, AddFocusBean>> focusMap = new KltLiveData<>();
    /**
     * Receives the id passed to cancelFocus once the service answers with resultCode 200; focusMap
     * is left as it was.
     */
    public KltLiveData<String> cancelFocusId = new KltLiveData<>();
    /**
     * Posted by requestFocusStatus: 1 when the check succeeds with data "true", 2 when it succeeds
     * with anything else, and 0 on any failure.
     */
    public KltLiveData<Integer> focusStatus = new KltLiveData<>();
    /**
     * Result of the last countTopVideos call, reset to 0 at the start of each count.
     */
    public int topVideoCount;

    /**
     * Shows msg as a normal prompt using the application context, so it needs no activity;
     * callbacks reach it through toastOnModel.
     */
    private void showToast(String msg) {
        KltToast.makeTextWithPrompt(getApplication(), msg, Prompt.NORMAL).show();
    }

    /**
     * Loads one page of videos from one of two endpoints chosen by flag and normalizes each item
     * before posting it. Unlike the other loaders, it judges success by a top-level resultCode of
     * 200000. With isRefresh true, the list goes to refreshVideoList and loadState is always 5.
     * Otherwise the list goes to videoList, and loadState is 3 for an empty page, 1 for a
     * non-empty one, 2 for a bad code or malformed JSON, and 2 or 6 by network state when the HTTP
     * call fails.
     */
    public void requestVideoList(final int flag,
                                 String userId,
                                 String sortWay,
                                 final int pageNo,
                                 final boolean isRefresh,
                                 int queryType) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        Call<String> call;
        // A flag of 2 selects the search endpoint, with a fixed first argument of 1 and the
        // caller's queryType. Any other flag value sends userId and sortWay to the manual update
        // endpoint.
        if (flag == 2) {
            call = apiService.searchVideoResource(1, pageNo, pageSize22, queryType);
        } else {
            call = apiService.getManualUpdateMore(userId, sortWay, pageNo, pageSize22);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx status or a null body falls to the network-aware branch below; the
                // body is parsed only inside this branch.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("resultCode");
                        if (resultCode == 200000) {
                            JSONArray contents;
                            // The two endpoints nest the array differently: data.data for search
                            // and data.contents otherwise. A missing key makes getJSONObject or
                            // getJSONArray throw JSONException, which the catch below treats as an
                            // error.
                            if (flag == 2) {
                                JSONObject contentObj = mainObj.getJSONObject("data");
                                contents = contentObj.getJSONArray("data");
                            } else {
                                JSONObject contentObj = mainObj.getJSONObject("data");
                                contents = contentObj.getJSONArray("contents");
                            }
                            // TypeToken captures the generic list type, which a plain class
                            // literal cannot express, so Gson builds SmallVideoDataDto elements
                            // rather than generic maps.
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            // Each item is normalized in place: title is copied from name,
                            // avatarUrl from avatar, and authorId is replaced by createdBy when
                            // that is non-null. For example, an item with createdBy "u1" and
                            // authorId "u2" ends with authorId "u1", while one with createdBy null
                            // keeps "u2".
                            for (int i = 0; i < contentDtos.size(); i++) {
                                SmallVideoDataDto smallVideoDataDto = contentDtos.get(i);
                                smallVideoDataDto.setTitle(smallVideoDataDto.getName());
                                smallVideoDataDto.setAvatarUrl(smallVideoDataDto.getAvatar());
                                smallVideoDataDto.setAuthorId(smallVideoDataDto.getCreatedBy() != null ? smallVideoDataDto
                                        .getCreatedBy() : smallVideoDataDto.getAuthorId());
                                smallVideoDataDtos.add(smallVideoDataDto);
                            }
                            // With isRefresh true, the page replaces refreshVideoList and leaves
                            // videoList untouched.
                            if (isRefresh) {
                                refreshVideoList.postValue(smallVideoDataDtos);
                            } else {
                                videoList.postValue(smallVideoDataDtos);
                            }
                            // Trace: a non-refresh page with 0 items posts 3 and one with 10 items
                            // posts 1; any refresh posts 5 whatever the count.
                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(!isRefresh ? 3 : 5);
                            } else {
                                loadState.postValue(!isRefresh ? 1 : 5);
                            }
                        } else {
                            loadState.postValue(!isRefresh ? 2 : 5);
                        }
                    } catch (JSONException e) {
                        loadState.postValue(!isRefresh ? 2 : 5);
                    }
                } else {
                    // Refresh failures post 5; otherwise the code is 2 when NetworkUtils reports a
                    // connection and 6 when it does not. onFailure applies the same rule.
                    loadState.postValue(isRefresh ? 5 : NetworkUtils.isNetworkConnected() ? 2 : 6);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadState.postValue(isRefresh ? 5 : NetworkUtils.isNetworkConnected() ? 2 : 6);
            }
        });
    }

    /**
     * Searches the current videoList linearly by id and returns the first matching position. When
     * no item matches it returns 0, the same value as a match on the first item. videoList must
     * hold a value before the call, and id must be non-null because equals is called on it.
     */
    public int findVideoIndex(String id) {
        List<SmallVideoDataDto> dtos = videoList.getValue();
        for (int i = 0; i < dtos.size(); i++) {
            if (id.equals(dtos.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Asks the service whether the user may add videos and reports one boolean to the callback per
     * response. The result is true only when the HTTP call succeeds, the body is non-null,
     * isSuccess is true and the data field equals "true". Every other outcome, including a network
     * failure, reports false, and a null callback makes both handlers return without doing
     * anything.
     */
    public void checkAddVideoPermission(AddVideoPermissionCallback permissionCallback) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.getVideoPermission().enqueue(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (permissionCallback == null) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    StatusBean statusBean = response.body();
                    if (statusBean.isSuccess()) {
                        // Calling "true".equals(...) on the literal keeps a null data field from
                        // throwing and treats it as false.
                        permissionCallback.onPermissionChecked("true".equals(statusBean.data));
                        return;
                    }
                }
                permissionCallback.onPermissionChecked(false);
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionChecked(false);
                }
            }
        });
    }

    /**
     * Counts entries in myVideoList that the logged-in user name authored and whose isTop equals
     * 1, stores the count in topVideoCount and returns it; a null list gives 0. For example, three
     * items by the user with isTop 1, 0 and 1, plus one pinned item by someone else, count 2. The
     * result reflects myVideoList at call time, and requestMyVideoList fills that list
     * asynchronously.
     */
    public int countTopVideos() {
        // The count is reset first so that a repeated call does not add to the previous result.
        topVideoCount = 0;

        List<SmallVideoDataDto> videoLists = myVideoList.getValue();
        if (videoLists != null) {
            for (int index = 0; index < videoLists.size(); index++) {
                // Author is compared with the login user name, not the user id. Because &&
                // short-circuits, getIsTop is unboxed only for the user's own items, and for those
                // it must be non-null.
                if (LoginManager.getInstance().getLoginUserName().equals(videoLists.get(index).getAuthor())
                    && videoLists.get(index).getIsTop().intValue() == 1) {
                    topVideoCount++;
                }
            }
        }
        return topVideoCount;
    }

    /**
     * Loads one video by id and publishes it both to videoDetail and as a one-element videoList.
     * Success needs HTTP success, a non-null body and a top-level code of 200, and the item is
     * read from the data object. Because the list always holds that single item, success posts
     * loadState 1. Every failure path, including bad JSON and a network failure, posts 2 without
     * checking connectivity.
     */
    public void requestVideoDetail(String videoId) {
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.getVideoDetail(videoId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        // This endpoint reports success as code 200, not the resultCode 200000
                        // used by requestVideoList.
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            Type type = new TypeToken<SmallVideoDataDto>() { }.getType();
                            SmallVideoDataDto smallVideoDataDto = new Gson().fromJson(
                                    contentObj.toString(), type);
                            videoDetail.postValue(smallVideoDataDto);

                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.add(smallVideoDataDto);
                            // Also refreshes myVideoList through a separate request whose result
                            // arrives independently of this one.
                            requestMyVideoList();
                            videoList.postValue(smallVideoDataDtos);
                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(3);
                            } else {
                                loadState.postValue(1);
                            }
                        } else {
                            loadState.postValue(2);
                        }
                    } catch (JSONException e) {
                        loadState.postValue(2);
                    }
                } else {
                    loadState.postValue(2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadState.postValue(2);
            }
        });
    }

    /**
     * 上报观看进度.
     *
     * @param videoId 视频id
     * @param viewId 观看id
     * @param type 观看类型，START 表示开始
     * @param currentPosition 当前播放时间
     */
    public void reportPlayProgress(String videoId, String viewId, String type, int currentPosition) {
        // Both ids are required; when either is missing the type is logged, nothing is sent and
        // the duration fields stay unchanged.
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(viewId)) {
            LogTool.warn(TAG, "Invalid parameter:" + type);
            return;
        }
        // When no user is logged in, nothing is sent and the duration fields are left untouched.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        // START begins a measurement: beginDuration is the current position only when viewId
        // matches the previous call's id, and 0 otherwise. Any other type closes the measurement:
        // endDuration is the current position and duration is its distance from beginDuration.
        // Trace: START with a new viewId at 30 gives 0/0/0, and a later report at 90 gives begin
        // 0, end 90, duration 90. START with the same viewId at 30 gives begin 30, and a report at
        // 90 then gives duration 60.
        if ("START".equals(type)) {
            beginDuration = viewId.equals(this.viewId) ? currentPosition : 0;
            endDuration = 0;
            duration = 0;
        } else {
            endDuration = currentPosition;
            duration = endDuration - beginDuration;
        }
        // viewId is stored after the comparison above, so the next START compares against this
        // call's id.
        this.viewId = viewId;

        // If a put throws, the error is logged and the object built so far is still sent.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("videoId", videoId);
            jsonParam.put("viewId", viewId);
            jsonParam.put("type", type);
            jsonParam.put("beginDuration", beginDuration);
            jsonParam.put("endDuration", endDuration);
            jsonParam.put("duration", duration);
        } catch (JSONException e) {
            LogTool.error(TAG, e);
        }

        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // Both outcomes are ignored, so a failed upload is neither retried nor reported and
        // changes no field.
        apiService.uploadViewDuration(jsonParam.toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * 记录视频浏览.
     */
    public void recordVideoView(String videoId, int pos) {
        // Sends the viewed video id and the position, as a string, for logged-in users only; the
        // response and any failure are ignored.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.updateViewRecord(videoId, String.valueOf(pos)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches up to 10 of the current user's videos through a typed call, so the response arrives
     * already nested as GenericsDto, then GenericsDataDto, then the list. Only a non-empty list is
     * posted to myVideoList. An empty or missing list returns silently and leaves the previous
     * value, and HTTP errors or failures are only logged. Many list loaders call this method after
     * their own success.
     */
    public void requestMyVideoList() {
        String loginId = PreferenceUtils.getStringValue("video", "LASTVIDEOID", null);
        Long id = null;
        if (loginId != null) {
            id = Long.valueOf(loginId);
        }
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.getMyVideos(null, null, 10, null, "", "1", null, 2)
                .enqueue(new Callback<GenericsDto<GenericsDataDto<ArrayList<SmallVideoDataDto>>>>() {
                    @Override
                    public void onResponse(Call<GenericsDto<GenericsDataDto<ArrayList<SmallVideoDataDto>>>> call, Response<GenericsDto<GenericsDataDto<ArrayList<SmallVideoDataDto>>>> response) {
                        if (response.isSuccessful()) {
                            GenericsDto dto = response.body();
                            // The nested envelopes are unwrapped with casts: the outer body's data
                            // is the page wrapper, and that wrapper's own data is the list.
                            GenericsDataDto dataDto = (GenericsDataDto) dto.getData();
                            if (dataDto != null) {
                                List<SmallVideoDataDto> smallVideoDataDtos =
                                        (List<SmallVideoDataDto>) dataDto.getData();
                                if (smallVideoDataDtos == null || smallVideoDataDtos.size() <= 0) {
                                    return;
                                }
                                myVideoList.postValue(smallVideoDataDtos);
                            }
                        } else {
                            LogTool.warn(TAG, "requestMyVideoList: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericsDto<GenericsDataDto<ArrayList<SmallVideoDataDto>>>> call, Throwable t) {
                        LogTool.warn(TAG, "requestMyVideoList: " + t.getMessage());
                    }
                });
    }

    /**
     * Loads a 20-item page of a user's videos into videoList, by page index and userId. A code of
     * 200 posts the data.data array, then loadState 3 when it is empty or 1 otherwise, and also
     * refreshes myVideoList. A non-200 code and onFailure post 2, while malformed JSON and HTTP
     * errors post 2 or 6 depending on connectivity. requestVideos delegates its first page to this
     * method.
     */
    public void requestVideoListPage(int index, String userId) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.getMyVideosSimple(null, 20, index, "", "1", userId, 2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.addAll(contentDtos);
                            requestMyVideoList();
                            videoList.postValue(smallVideoDataDtos);
                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(3);
                            } else {
                                loadState.postValue(1);
                            }
                        } else {
                            loadState.postValue(2);
                        }
                    } catch (JSONException e) {
                        loadState.postValue(
                                NetworkUtils.isNetworkConnected() ? 2 : 6);
                    }
                } else {
                    loadState.postValue(NetworkUtils.isNetworkConnected() ? 2 : 6);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure posts 2 without the connectivity check that the HTTP-error
                // branch above applies.
                loadState.postValue(2);
            }
        });
    }

    /**
     * Uploads the play-count object as given; the body or failure message is only logged, with no
     * retry and no change to any field.
     */
    public void reportPlayCount(VideoPlayCount videoPlayCount) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.uploadViewSupplements(videoPlayCount).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogTool.info(TAG, "requestPlayCount: " + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.info(TAG, "requestPlayCount: " + t.getMessage());
            }
        });
    }

    /**
     * Loads a series with its videos for the given series and video ids. Before anything is
     * posted, each video whose authorId equals the series authorId takes the series orgFlag. With
     * isRefresh, the video list goes to seriesVideoList, loadState becomes 5 and a
     * series_video_refresh event carries the whole series; otherwise the series goes to
     * seriesData. A null series, an HTTP error or a failure posts 2.
     */
    public void requestSeriesDetails(Long seriesId, String videoId, final boolean isRefresh) {
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.getVideoSeries(seriesId, videoId).enqueue(new Callback<GenericsDto<VideoSeriesDataDto>>() {
            @Override
            public void onResponse(Call<GenericsDto<VideoSeriesDataDto>> call, Response<GenericsDto<VideoSeriesDataDto>> response) {
                if (response.isSuccessful()) {
                    GenericsDto dto = response.body();
                    // The typed body is unwrapped from its generic envelope with a cast.
                    VideoSeriesDataDto data = (VideoSeriesDataDto) dto.getData();
                    if (data != null) {
                        List<SmallVideoDataDto> resources = data.getVideoData();
                        int orgFlag = data.orgFlag;
                        // When the series carries no video list, nothing is posted, not even a
                        // loadState value.
                        if (resources != null) {
                            for (SmallVideoDataDto model : resources) {
                                // Example: a series with authorId "a" and orgFlag 1, holding
                                // videos by "a" and "b", gives the "a" video orgFlag 1 and leaves
                                // the "b" video's orgFlag as received.
                                if (data.authorId.equals(model.getAuthorId())) {
                                    model.orgFlag = orgFlag;
                                }
                            }
                            if (isRefresh) {
                                seriesVideoList.postValue(data.videoData);
                                loadState.postValue(5);
                                EventBusData eventBusData = new EventBusData("series_video_refresh", data);
                                EventBusHelper.post(eventBusData);
                            } else {
                                seriesData.postValue(data);
                            }
                        }
                    } else {
                        loadState.postValue(2);
                    }
                } else {
                    LogTool.warn(TAG, "requestSeriesDetails: " + response.message());
                    loadState.postValue(2);
                }
            }

            @Override
            public void onFailure(Call<GenericsDto<VideoSeriesDataDto>> call, Throwable t) {
                LogTool.warn(TAG, "requestSeriesDetails: " + t.getMessage());
                loadState.postValue(2);
            }
        });
    }

    /**
     * Loads a page of videos from followed authors through a prebuilt URL, with page size
     * pageSize22. On code 200 the page goes to refreshVideoList or videoList according to
     * isRefresh, only a non-refresh page is cached under the follow key, and loadState follows the
     * same 3/1/5 rule as requestVideoList. Every failure, whether a bad code, malformed JSON, an
     * HTTP error or a transport failure, runs loadCachedVideos and then showCacheEmptyState with
     * the same key.
     */
    public void requestFollowVideos(int index, final boolean isRefresh) {
        String url = VideoUrls.getFollowVideosUrl(index, null, pageSize22,
                null, null, 1, 1);
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.fetchUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.addAll(contentDtos);
                            requestMyVideoList();
                            if (isRefresh) {
                                refreshVideoList.postValue(smallVideoDataDtos);
                            } else {
                                videoList.postValue(smallVideoDataDtos);
                                // Because only non-refresh pages are cached, the cache holds the
                                // last page loaded into videoList, which is what loadCachedVideos
                                // restores.
                                CacheHelper.getInstance().put("video/api/video/v1/follow/videos", contentDtos);
                            }

                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(!isRefresh ? 3 : 5);
                            } else {
                                loadState.postValue(!isRefresh ? 1 : 5);
                            }
                        } else {
                            // Order matters: loadCachedVideos restores a cached page with
                            // loadState 1, and showCacheEmptyState then posts an error only when
                            // that cache is empty. Trace: a non-refresh call with 10 cached items
                            // shows them with state 1, and with none cached it posts 2 online or 6
                            // offline. A refresh posts 5 only when the cache is empty, and nothing
                            // otherwise.
                            loadCachedVideos(isRefresh, "video/api/video/v1/follow/videos");
                            showCacheEmptyState(isRefresh, "video/api/video/v1/follow/videos");
                        }
                    } catch (JSONException e) {
                        loadCachedVideos(isRefresh, "video/api/video/v1/follow/videos");
                        showCacheEmptyState(isRefresh, "video/api/video/v1/follow/videos");
                    }
                } else {
                    loadCachedVideos(isRefresh, "video/api/video/v1/follow/videos");
                    showCacheEmptyState(isRefresh, "video/api/video/v1/follow/videos");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadCachedVideos(isRefresh, "video/api/video/v1/follow/videos");
                showCacheEmptyState(isRefresh, "video/api/video/v1/follow/videos");
            }
        });
    }

    /**
     * Same flow as requestFollowVideos, but with the search list URL, a page size of 20 and its
     * own cache key, so the search and follow caches stay separate.
     */
    public void requestSearchVideos(int index, final boolean isRefresh) {
        String url = VideoUrls.getSearchVideosUrl(index, null, 20, "0D", null, null,
                1, 1);
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.fetchUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.addAll(contentDtos);
                            requestMyVideoList();
                            if (isRefresh) {
                                refreshVideoList.postValue(smallVideoDataDtos);
                            } else {
                                videoList.postValue(smallVideoDataDtos);
                                // Stored under the search key that the fallback calls below read
                                // back.
                                CacheHelper.getInstance().put("video/api/video/v1/videos/search/list", contentDtos);
                            }

                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(!isRefresh ? 3 : 5);
                            } else {
                                loadState.postValue(!isRefresh ? 1 : 5);
                            }
                        } else {
                            loadCachedVideos(isRefresh, "video/api/video/v1/videos/search/list");
                            showCacheEmptyState(isRefresh, "video/api/video/v1/videos/search/list");
                        }
                    } catch (JSONException e) {
                        loadCachedVideos(isRefresh, "video/api/video/v1/videos/search/list");
                        showCacheEmptyState(isRefresh, "video/api/video/v1/videos/search/list");
                    }
                } else {
                    loadCachedVideos(isRefresh, "video/api/video/v1/videos/search/list");
                    showCacheEmptyState(isRefresh, "video/api/video/v1/videos/search/list");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadCachedVideos(isRefresh, "video/api/video/v1/videos/search/list");
                showCacheEmptyState(isRefresh, "video/api/video/v1/videos/search/list");
            }
        });
    }

    /**
     * Same flow again, with the latest list URL built from index and a page size of 20, cached
     * under the latest key.
     */
    public void requestLatestVideos(int index, final boolean isRefresh) {
        String url = VideoUrls.getLatestVideosUrl(index, 20);
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.fetchUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.addAll(contentDtos);
                            requestMyVideoList();
                            if (isRefresh) {
                                refreshVideoList.postValue(smallVideoDataDtos);
                            } else {
                                videoList.postValue(smallVideoDataDtos);
                                CacheHelper.getInstance().put("video/api/video/v1/videos/latest/list", contentDtos);
                            }

                            if (smallVideoDataDtos.isEmpty()) {
                                loadState.postValue(!isRefresh ? 3 : 5);
                            } else {
                                loadState.postValue(!isRefresh ? 1 : 5);
                            }
                        } else {
                            loadCachedVideos(isRefresh, "video/api/video/v1/videos/latest/list");
                            showCacheEmptyState(isRefresh, "video/api/video/v1/videos/latest/list");
                        }
                    } catch (JSONException e) {
                        loadCachedVideos(isRefresh, "video/api/video/v1/videos/latest/list");
                        showCacheEmptyState(isRefresh, "video/api/video/v1/videos/latest/list");
                    }
                } else {
                    loadCachedVideos(isRefresh, "video/api/video/v1/videos/latest/list");
                    showCacheEmptyState(isRefresh, "video/api/video/v1/videos/latest/list");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadCachedVideos(isRefresh, "video/api/video/v1/videos/latest/list");
                showCacheEmptyState(isRefresh, "video/api/video/v1/videos/latest/list");
            }
        });
    }

    /**
     * Forwards to loadCachedVideos so that the anonymous callbacks in requestVideos can call it
     * through an explicit model reference.
     */
    public static void fallbackToCache(SmallVideoViewModel viewModel, boolean isRefresh, String url) {
        viewModel.loadCachedVideos(isRefresh, url);
    }

    /**
     * Forwards to showToast, so the url parameter is shown as toast text; the callers in this
     * class pass resource strings.
     */
    public static void toastOnModel(SmallVideoViewModel viewModel, String url) {
        viewModel.showToast(url);
    }

    /**
     * Forwards to showCacheEmptyState unchanged.
     */
    public static void fallbackToEmptyState(SmallVideoViewModel viewModel, boolean isRefresh, String url) {
        viewModel.showCacheEmptyState(isRefresh, url);
    }

    /**
     * Forwards to showNoCacheState, which, unlike showCacheEmptyState, takes no refresh flag.
     */
    public static void fallbackToNoCacheState(SmallVideoViewModel viewModel, String url) {
        viewModel.showNoCacheState(url);
    }

    /**
     * 加载视频列表.
     *
     * @param pageNo 页码
     * @param userId 用户id
     */
    public void requestVideos(final int pageNo,
                              final boolean isFirstPage,
                              String userId,
                              final boolean isMyVideo,
                              String userInfoId,
                              final String queryWay) {
        // The first page is delegated entirely to requestVideoListPage with pageNo and userId, so
        // isMyVideo, userInfoId and queryWay are ignored there and the page size is 20 instead of
        // pageSize22.
        if (isFirstPage) {
            requestVideoListPage(pageNo, userId);
        } else {
            Call<String> call;
            // Later pages use the user-specific endpoint with userInfoId for my-video lists and,
            // otherwise, a list URL built from queryWay; both use pageSize22.
            if (isMyVideo) {
                call = RetrofitHelper.getDefault().createService(VideoApiService.class).getMyVideosSimple(null, pageSize22, pageNo, "", "1", userInfoId, 2);
            } else {
                final String url = VideoUrls.getVideoListUrl(pageNo, null, null,
                        pageSize22, null, null, queryWay, 2);
                call = RetrofitHelper.getDefault().createService(VideoApiService.class).fetchUrl(url);
            }

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String data = response.body();
                            JSONObject mainObj = new JSONObject(data);
                            int resultCode = mainObj.optInt("code");
                            if (resultCode == 200) {
                                JSONObject contentObj = mainObj.getJSONObject("data");
                                JSONArray contents = contentObj.getJSONArray("data");
                                Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                                ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                        contents.toString(), type);
                                List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                                smallVideoDataDtos.addAll(contentDtos);
                                requestMyVideoList();
                                // Unlike requestVideoPage and requestVideoRefresh, this path
                                // writes to videoList and posts 3 or 1, as a non-refresh load
                                // does.
                                videoList.postValue(smallVideoDataDtos);
                                loadState.postValue(smallVideoDataDtos.isEmpty() ? 3
                                        : 1);
                                // My-video pages skip the cache here, so this branch stores only
                                // general-list pages under the shared key.
                                if (!isMyVideo) {
                                    CacheHelper.getInstance().put("video/api/video/v1/videos", contentDtos);
                                }
                            } else {
                                // On failure, general lists first restore the cached page, then
                                // fallbackToNoCacheState posts 2 or 6 only when that key holds
                                // nothing. My-video lists restore nothing, but the same key is
                                // still checked, so loadState changes only when that cache is
                                // empty.
                                if (!isMyVideo) {
                                    fallbackToCache(SmallVideoViewModel.this, false, "video/api/video/v1/videos");
                                }
                                fallbackToNoCacheState(SmallVideoViewModel.this, "video/api/video/v1/videos");
                            }
                        } catch (JSONException e) {
                            if (!isMyVideo) {
                                fallbackToCache(SmallVideoViewModel.this, false, "video/api/video/v1/videos");
                            }
                            fallbackToNoCacheState(SmallVideoViewModel.this, "video/api/video/v1/videos");
                        }
                    } else {
                        if (!isMyVideo) {
                            fallbackToCache(SmallVideoViewModel.this, false, "video/api/video/v1/videos");
                        }
                        fallbackToNoCacheState(SmallVideoViewModel.this, "video/api/video/v1/videos");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (!isMyVideo) {
                        fallbackToCache(SmallVideoViewModel.this, false, "video/api/video/v1/videos");
                    }
                    fallbackToNoCacheState(SmallVideoViewModel.this, "video/api/video/v1/videos");
                }
            });
        }
    }

    /**
     * 加载下一页视频.
     */
    public void requestVideoPage(int nextPage,
                                 boolean isFirstPage,
                                 String userId,
                                 final boolean isMyVideo,
                                 String userInfoId,
                                 final String queryWay) {
        // Chooses the endpoint as requestVideos does. The first page asks the user endpoint for 20
        // items with userId, and later pages use userInfoId for my videos or the queryWay list
        // URL, both with pageSize22.
        Call<String> call;
        if (isFirstPage) {
            call = RetrofitHelper.getDefault().createService(VideoApiService.class)
                    .getMyVideosSimple(null, 20, nextPage, "", "1", userId, 2);
        } else if (isMyVideo) {
            call = RetrofitHelper.getDefault().createService(VideoApiService.class).getMyVideosSimple(null, pageSize22, nextPage, "", "1", userInfoId, 2);
        } else {
            String url = VideoUrls.getVideoListUrl(nextPage, null, null,
                    pageSize22, null, null, queryWay, 2);
            call = RetrofitHelper.getDefault().createService(VideoApiService.class).fetchUrl(url);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            requestMyVideoList();
                            smallVideoDataDtos.addAll(contentDtos);
                            // Next pages go to seriesVideoList, not videoList, and general pages
                            // are cached under the shared list key.
                            seriesVideoList.postValue(smallVideoDataDtos);
                            if (!isMyVideo) {
                                CacheHelper.getInstance().put("video/api/video/v1/videos", contentDtos);
                            }
                        }
                        // loadState is 5 after every outcome, so only seriesVideoList shows
                        // whether a page arrived; a non-200 code posts no list at all.
                        loadState.postValue(5);
                    } catch (JSONException e) {
                        loadState.postValue(5);
                    }
                } else {
                    loadState.postValue(5);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadState.postValue(5);
            }
        });
    }

    /**
     * 下拉刷新当前page数据.
     */
    public void requestVideoRefresh(int pageNo,
                                    int pageSize,
                                    boolean isFirstPage,
                                    String userId,
                                    final boolean isMyVideo,
                                    String userInfoId,
                                    final String queryWay) {
        // Same endpoint choice as requestVideoPage, except that the first page uses the caller's
        // pageSize; later pages still use pageSize22.
        Call<String> call;
        if (isFirstPage) {
            call = RetrofitHelper.getDefault().createService(VideoApiService.class)
                    .getMyVideosSimple(null, pageSize, pageNo, "", "1", userId, 2);
        } else if (isMyVideo) {
            call = RetrofitHelper.getDefault().createService(VideoApiService.class).getMyVideosSimple(null, pageSize22, pageNo, "", "1", userInfoId, 2);
        } else {
            String url = VideoUrls.getVideoListUrl(pageNo, null, null,
                    pageSize22, null, null, queryWay, 2);
            call = RetrofitHelper.getDefault().createService(VideoApiService.class).fetchUrl(url);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // loadState becomes 5 before the body is examined and again afterwards, so every
                // response yields 5 whatever its content. Only a code of 200 also posts the page
                // to refreshVideoList, and nothing is cached here.
                loadState.postValue(5);
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            JSONArray contents = contentObj.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() { }.getType();
                            ArrayList<SmallVideoDataDto> contentDtos = new Gson().fromJson(
                                    contents.toString(), type);
                            List<SmallVideoDataDto> smallVideoDataDtos = new ArrayList<>();
                            smallVideoDataDtos.addAll(contentDtos);
                            refreshVideoList.postValue(smallVideoDataDtos);
                        }
                        loadState.postValue(5);
                    } catch (JSONException e) {
                        loadState.postValue(5);
                    }
                } else {
                    loadState.postValue(5);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadState.postValue(5);
            }
        });
    }

    /**
     * Fetches travel data for the logged-in user id and posts it to userTravelData when the
     * response carries data; HTTP errors and failures are only logged, and loadState is not
     * touched.
     */
    public void requestVideoTravel() {
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.getMyTravelVideos(LoginManager.getInstance().getUserId())
                .enqueue(new Callback<GenericsDataDto<SmallVideoUserTravelDataDto>>() {
                    @Override
                    public void onResponse(Call<GenericsDataDto<SmallVideoUserTravelDataDto>> call,
                                  Response<GenericsDataDto<SmallVideoUserTravelDataDto>> response) {
                        if (response.isSuccessful()) {
                            GenericsDataDto dto = response.body();
                            SmallVideoUserTravelDataDto data = (SmallVideoUserTravelDataDto) dto.getData();
                            if (data != null) {
                                userTravelData.postValue(data);
                            }
                        } else {
                            LogTool.warn(TAG, "requestVideoTravel: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericsDataDto<SmallVideoUserTravelDataDto>> call, Throwable t) {
                        LogTool.warn(TAG, "requestVideoTravel: " + t.getMessage());
                    }
                });
    }

    /**
     * Posts a failure state only when the cache for url is null or empty: 5 for a refresh,
     * otherwise 2 when connected or 6 when not. When cached items exist it posts nothing, leaving
     * the state that loadCachedVideos set for non-refresh calls, or the previous state for
     * refreshes.
     */
    public final void showCacheEmptyState(final boolean isRefresh, String url) {
        List<SmallVideoDataDto> cachedSmallVideoDataDtos = getCachedVideos(url);
        if (cachedSmallVideoDataDtos == null || cachedSmallVideoDataDtos.isEmpty()) {
            loadState.postValue(isRefresh ? 5
                    : NetworkUtils.isNetworkConnected() ? 2 : 6);
        }
    }

    /**
     * Like showCacheEmptyState but without a refresh case: with no cached items it posts 2 online
     * or 6 offline, and with cached items it posts nothing. The cache is read twice, once for the
     * null check and once for emptiness.
     */
    public final void showNoCacheState(String url) {
        if (getCachedVideos(url) == null || getCachedVideos(url).isEmpty()) {
            loadState.postValue(NetworkUtils.isNetworkConnected() ? 2 : 6);
        }
    }

    /**
     * Loads one video with the same detail endpoint and code-200 check as requestVideoDetail, but
     * only posts it to singleVideo. It does not touch videoDetail, videoList, loadState or
     * myVideoList. Malformed JSON is logged, and other failures leave no trace.
     */
    public void requestSingleVideo(String videoId) {
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.getVideoDetail(videoId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String data = response.body();
                        JSONObject mainObj = new JSONObject(data);
                        int resultCode = mainObj.optInt("code");
                        if (resultCode == 200) {
                            JSONObject contentObj = mainObj.getJSONObject("data");
                            Type type = new TypeToken<SmallVideoDataDto>() { }.getType();
                            SmallVideoDataDto smallVideoDataDto = new Gson().fromJson(
                                    contentObj.toString(), type);
                            singleVideo.postValue(smallVideoDataDto);
                        }
                    } catch (JSONException e) {
                        LogTool.error(TAG, e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Follows focusId for the logged-in user by sending an AddFocusForm serialized to JSON. Any
     * HTTP success, whatever the body says, stores the response in focusMap under focusId, shows
     * the success toast and posts SPACE_FOCUS_STATUS with true. HTTP errors and transport failures
     * only show the failure toast.
     */
    public void addFocus(Context context, String focusId) {
        AddFocusForm form = new AddFocusForm(focusId, LoginManager.getInstance().getUserId());
        Gson gson = new Gson();
        String params = gson.toJson(form);
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.addFocus(params).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful()) {
                    Map<String, AddFocusBean> dtoMap = new HashMap<>();
                    AddFocusBean addFocusBean = response.body();
                    // The old map is copied in before the new entry. An existing entry for the same
                    // focusId is therefore replaced by the fresh response.
                    if (focusMap.getValue() != null) {
                        dtoMap.putAll(focusMap.getValue());
                    }
                    // A null body is stored as a null value, so the key is present even when the
                    // response carries no data.
                    dtoMap.put(focusId, addFocusBean);
                    // A new map instance is published, so observers holding the previous map see
                    // it unchanged.
                    focusMap.setValue(dtoMap);
                    toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                            .getString(R.string.video_focus_success));
                    // The bus event carries only true, not focusId, so receivers learn that a
                    // follow succeeded but not which one.
                    EventBusData eventBusData = new EventBusData("SPACE_FOCUS_STATUS", true);
                    EventBusHelper.post(eventBusData);
                } else {
                    toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                                    .getString(R.string.video_focus_failed));
                }
            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                        .getString(R.string.video_focus_failed));
            }
        });
    }

    /**
     * Restores a cached page for non-refresh loads only. When the cache for url holds items, each
     * is flagged isCache and the list is posted to videoList with loadState 1. A refresh, a null
     * cache or an empty one posts nothing, leaving the outcome to showCacheEmptyState or
     * showNoCacheState.
     */
    public final void loadCachedVideos(final boolean isRefresh, String url) {
        if (!isRefresh) {
            List<SmallVideoDataDto> cachedSmallVideoDataDtos = getCachedVideos(url);
            if (cachedSmallVideoDataDtos != null && !cachedSmallVideoDataDtos.isEmpty()) {
                // The isCache flag lets consumers of videoList tell restored items from freshly
                // parsed ones, whose isCache is left as parsed.
                for (SmallVideoDataDto smallVideoDataDto : cachedSmallVideoDataDtos) {
                    smallVideoDataDto.isCache = true;
                }
                videoList.postValue(cachedSmallVideoDataDtos);
                loadState.postValue(1);
            }
        }
    }

    /**
     * Casts, unchecked, whatever CacheHelper holds under url. The loaders here store ArrayLists of
     * SmallVideoDataDto under these keys, and callers treat null and empty alike.
     */
    public final List<SmallVideoDataDto> getCachedVideos(String url) {
        return (List<SmallVideoDataDto>) CacheHelper.getInstance().get(url);
    }

    /**
     * Unfollows thirdOrgId using the same form shape as addFocus. Unlike addFocus, it requires a
     * non-null body with resultCode 200 before reporting success; cancelFocusId then receives the
     * id and the cancel toast shows. Any other outcome shows the cancel-failed toast, and focusMap
     * keeps its entry either way.
     */
    public void cancelFocus(final String thirdOrgId) {
        AddFocusForm form = new AddFocusForm(thirdOrgId, LoginManager.getInstance().getUserId());
        Gson gson = new Gson();
        String params = gson.toJson(form);
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.cancelFocus(params).enqueue(new Callback<AddFocusBean>() {
            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Map<String, AddFocusBean> dtoMap = new HashMap<>();
                    AddFocusBean model = response.body();
                    if (model.resultCode == 200) {
                        cancelFocusId.setValue(thirdOrgId);
                        toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                                        .getString(R.string.video_focus_cancel));
                    } else {
                        toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                                        .getString(R.string.video_focus_cancel_failed));
                    }
                } else {
                    toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                                    .getString(R.string.video_focus_cancel_failed));
                }
            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                toastOnModel(SmallVideoViewModel.this, getApplication().getResources()
                                .getString(R.string.video_focus_cancel_failed));
            }
        });
    }

    /**
     * Checks membership validity for the current school and user and maps the result onto
     * focusStatus. The value is 1 when the call succeeds and data is "true", 2 when it succeeds
     * with anything else, and 0 for an unsuccessful status, an HTTP error, a null body or a
     * transport failure.
     */
    public void requestFocusStatus() {
        VideoApiService vApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        vApiService.checkMemberValid(SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId())
                .enqueue(new Callback<StatusBean>() {
                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            StatusBean dto = response.body();
                            if (dto != null && dto.isSuccess()) {
                                focusStatus.postValue("true".equals(dto.data) ? 1 : 2);
                            } else {
                                focusStatus.postValue(0);
                            }
                        } else {
                            focusStatus.postValue(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        focusStatus.postValue(0);
                    }
                });
    }
}
