/*
 * Loads check-in, task, user point, pet, wish and bonus data from the points service and publishes
 * each result to its own public KltLiveData field for observers. Each fetch method creates the
 * service through RetrofitHelper, enqueues an asynchronous call, and reads the reply as a JSON
 * envelope. Only a "code" of 200 lets the "data" object be mapped by Gson into a DTO. Most fetch
 * methods post an empty DTO on network failure or any unusable reply, so an observer still
 * receives a value; makeWish posts only on success. Bonus lists from the two bonus calls are
 * turned into dialog rows by building a fixed row list and then filling each row from the bonus
 * entry with the same subType.
 */
package com.huawei.android.klt.compre.points.model;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no request state beyond the LiveData fields. Calls may be repeated, and each reply simply
 * replaces the last posted value.
 */
public class IntearalViewModel extends BaseViewModel {

    /**
     * Receives check-in data from fetchSignInfo, or an empty SignInforDto when the call or parsing
     * fails.
     */
    public KltLiveData<SignInforDto> signInfo = new KltLiveData<>();
    /**
     * Receives the task list page from fetchTaskInfo, or an empty TaskInfoDto on failure.
     */
    public KltLiveData<TaskInfoDto> taskInfo = new KltLiveData<>();
    /**
     * Receives point totals from fetchUserPointDetail, or an empty UserPointDetailDto on failure.
     */
    public KltLiveData<UserPointDetailDto> userPointDetail = new KltLiveData<>();
    /**
     * learnInfo is filled by fetchLearnInfo and shareInfo by fetchShareInfo. Both share the DTO
     * type and the parseShareLearnInfo helper.
     */
    public KltLiveData<ShareLearnInfoDto> learnInfo = new KltLiveData<>();
    public KltLiveData<ShareLearnInfoDto> shareInfo = new KltLiveData<>();

    /**
     * Written by both fetchPetInfo and hatchPet, so observers see the state after a hatch without
     * a separate fetch.
     */
    public KltLiveData<PetInforDto> petInfo = new KltLiveData<>();
    /**
     * Carries the envelope code of the hatch reply, including codes other than 200. It stays
     * unposted when the call fails or the body cannot be parsed.
     */
    public KltLiveData<Integer> petHatchResult = new KltLiveData<>();
    /**
     * Filled from the same pet endpoint as petInfo, but as a separate stream, so its observers are
     * not triggered by fetchPetInfo or hatchPet.
     */
    public KltLiveData<PetInforDto> pointEnoughInfo = new KltLiveData<>();

    /**
     * Posted only when a wish request returns code 200. Failures leave the previous value in
     * place.
     */
    public KltLiveData<WishDetailsDto> wishDetails = new KltLiveData<>();


    /**
     * Starts from an empty DTO, so a non-2xx status, a null body, a code other than 200, or a
     * JSONException all post an empty SignInforDto rather than null.
     */
    public void fetchSignInfo() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getCheckin().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getSignInfor onFailure:" + t.getMessage());
                signInfo.postValue(new SignInforDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                SignInforDto data = new SignInforDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        // optInt returns 0 when "code" is absent or not numeric, so such a reply
                        // is treated like any non-200 code.
                        int status = object.optInt("code");
                        if (status == 200) {
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object. The catch below then leaves the empty DTO in place.
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), SignInforDto.class);
                        }
                    } catch (JSONException e) {
                        LogTool.error("getSignInfor:" + e.getMessage());
                    }
                }
                signInfo.postValue(data);
            }
        });
    }

    /**
     * page and pageSize are passed through unchanged as query parameters. Parsing and fallback
     * follow the same envelope rules as fetchSignInfo, with TaskInfoDto as the target.
     */
    public void fetchTaskInfo(int page, int pageSize) {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getTasks(page, pageSize).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getTaskInfo onFailure:" + t.getMessage());
                taskInfo.postValue(new TaskInfoDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                TaskInfoDto data = new TaskInfoDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), TaskInfoDto.class);
                        }
                    } catch (JSONException e) {
                        LogTool.error("getTaskInfo:" + e.getMessage());
                    }
                }
                taskInfo.postValue(data);
            }
        });
    }

    /**
     * Fetches the user's point totals. Any failure posts an empty UserPointDetailDto, whose int
     * fields are 0.
     */
    public void fetchUserPointDetail() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getUserPointDetail().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getUserPointDetail onFailure:" + t.getMessage());
                userPointDetail.postValue(new UserPointDetailDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                UserPointDetailDto data = new UserPointDetailDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), UserPointDetailDto.class);
                        }
                    } catch (JSONException e) {
                        LogTool.error("getUserPointDetail:" + e.getMessage());
                    }
                }
                userPointDetail.postValue(data);
            }
        });
    }


    /**
     * isCheck true sends action 0 and false sends action 1. For example, `makeWish(true, "learn")`
     * posts to `api/point/v1/wish/learn?action=0`. Unlike the fetch methods, a network failure,
     * non-2xx status, non-200 code or parse error posts nothing, and only a log line is written.
     */
    public final void makeWish(boolean isCheck, String type) {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.postWish(type, isCheck ? 0 : 1).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("makeWish onFailure:" + t.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null unless the 200 branch maps the data. It is posted only from inside
                // that branch, so null is never posted.
                WishDetailsDto data = null;
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), WishDetailsDto.class);
                            wishDetails.postValue(data);
                        }
                    } catch (JSONException e) {
                        LogTool.error("makeWish:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * These four wrappers fix the wish path segment to "checkin", "task", "learn" or "share" and
     * pass isCheck through to makeWish.
     */
    public void makeCheckinWish(boolean isCheck) {
        makeWish(isCheck, "checkin");
    }

    public void makeTaskWish(boolean isCheck) {
        makeWish(isCheck, "task");
    }

    public void makeLearnWish(boolean isCheck) {
        makeWish(isCheck, "learn");
    }

    public void makeShareWish(boolean isCheck) {
        makeWish(isCheck, "share");
    }

    /**
     * Reads the pet state into petInfo. An empty PetInforDto (level 0, flags false) is posted on
     * any failure.
     */
    public void fetchPetInfo() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getPet().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getPetInfor onFailure:" + t.getMessage());
                petInfo.postValue(new PetInforDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                PetInforDto data = new PetInforDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), PetInforDto.class);
                        }
                    } catch (JSONException e) {
                        LogTool.error("postPetInforDto:" + e.getMessage());
                    }
                }
                petInfo.postValue(data);
            }
        });
    }

    /**
     * Calls the same getPet endpoint as fetchPetInfo and parses the reply the same way. The result
     * goes only to pointEnoughInfo, so screens can read the pet reply without disturbing petInfo
     * observers.
     */
    public void fetchPointEnoughInfo() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getPet().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getPointEnoughConsume onFailure:" + t.getMessage());
                pointEnoughInfo.postValue(new PetInforDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                PetInforDto data = new PetInforDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), PetInforDto.class);
                        }
                    } catch (JSONException e) {
                        LogTool.error("postPetInforDto:" + e.getMessage());
                    }
                }
                pointEnoughInfo.postValue(data);
            }
        });
    }

    /**
     * POSTs the hatch request, then replaces petInfo with the returned pet, or with an empty DTO
     * on failure. petHatchResult also receives the envelope code whenever the body parses as JSON.
     */
    public void hatchPet() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.hatchPet().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("toHatch onFailure:" + t.getMessage());
                petInfo.postValue(new PetInforDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                PetInforDto data = new PetInforDto();
                if (response.isSuccessful() && response.body() != null) {
                    String json = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(json);
                        // When "code" is missing, this yields 0 and that 0 is posted to
                        // petHatchResult. If the code is 200 but "data" is missing, getJSONObject
                        // throws first, so no result code is posted at all.
                        int status = object.optInt("code");
                        if (status == 200) {
                            JSONObject child = object.getJSONObject("data");
                            data = new Gson().fromJson(child.toString(), PetInforDto.class);
                        }
                        // 无论成功与否都通知孵化结果码
                        petHatchResult.postValue(status);
                    } catch (JSONException e) {
                        LogTool.error("postPetInforDto:" + e.getMessage());
                    }
                }
                petInfo.postValue(data);
            }
        });
    }


    /**
     * Requests "learn" bonuses for nine comma-joined subtypes, the same nine that buildLearnItems
     * creates rows for.
     */
    public void fetchLearnInfo() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getBonus("course,live,article,class,smallVideo,exam,document,certificate,homework", "learn").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getLearnInfo onFailure:" + t.getMessage());
                learnInfo.postValue(new ShareLearnInfoDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ShareLearnInfoDto data = parseShareLearnInfo(response, "getLearnInfo:");
                learnInfo.postValue(data);
            }
        });
    }

    /**
     * Requests "share" bonuses for seven subtypes, without exam and homework. This matches the
     * rows that buildShareItems creates.
     */
    public void fetchShareInfo() {
        IIntearalService service = RetrofitHelper.getDefault().createService(IIntearalService.class);
        service.getBonus("course,live,article,class,smallVideo,certificate,document", "share").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("getShareInfo onFailure:" + t.getMessage());
                shareInfo.postValue(new ShareLearnInfoDto());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ShareLearnInfoDto data = parseShareLearnInfo(response, "getShareInfo:");
                shareInfo.postValue(data);
            }
        });
    }

    /**
     * Shared envelope parser for the two bonus calls. It returns an empty DTO rather than null
     * when the reply is unusable. tag only prefixes the logged JSONException message.
     */
    public final ShareLearnInfoDto parseShareLearnInfo(Response response, String tag) {
        ShareLearnInfoDto data = new ShareLearnInfoDto();
        if (response.isSuccessful() && response.body() != null) {
            String json = (String) response.body();
            try {
                JSONObject object = new JSONObject(json);
                int status = object.optInt("code");
                if (status == 200) {
                    JSONObject child = object.getJSONObject("data");
                    data = new Gson().fromJson(child.toString(), ShareLearnInfoDto.class);
                }
            } catch (JSONException e) {
                LogTool.error(tag + e.getMessage());
            }
        }
        return data;
    }

    /**
     * A null or empty bonus list returns an empty list, so no rows are shown at all. Otherwise it
     * returns the nine fixed rows, each filled from a bonus entry with the same subType. Rows with
     * no matching entry keep the defaults left by buildLearnItems.
     */
    public List<IntearalDialogListBean> getLearnItems(ArrayList<BonusInfoDto> bonusInfors) {
        List<IntearalDialogListBean> itemDatas = new ArrayList<>();
        if (bonusInfors == null || bonusInfors.isEmpty()) {
            return itemDatas;
        }
        itemDatas = buildLearnItems();
        applyLearnBonuses(bonusInfors, itemDatas);
        return itemDatas;
    }

    /**
     * Builds the learn rows in display order: course, exam, class, live, article, document,
     * smallVideo, certificate, homework. Only title, image and subType are set. Titles come from
     * the widget module's strings and icons from the compre module's mipmaps, so both imports of R
     * are needed.
     */
    public final List<IntearalDialogListBean> buildLearnItems() {
        List<IntearalDialogListBean> itemDatas = new ArrayList<>();
        IntearalDialogListBean course = new IntearalDialogListBean();
        course.title = getAppResources().getString(R.string.host_intearal_course);
        course.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_course;
        course.subType = "course";
        itemDatas.add(course);

        IntearalDialogListBean exam = new IntearalDialogListBean();
        exam.title = getAppResources().getString(R.string.host_intearal_exam);
        exam.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_exam;
        exam.subType = "exam";
        itemDatas.add(exam);

        IntearalDialogListBean s = new IntearalDialogListBean();
        s.title = getAppResources().getString(R.string.host_intearal_class);
        s.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_class;
        s.subType = "class";
        itemDatas.add(s);

        IntearalDialogListBean live = new IntearalDialogListBean();
        live.title = getAppResources().getString(R.string.host_intearal_live_streaming);
        live.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_live_streaming;
        live.subType = "live";
        itemDatas.add(live);

        IntearalDialogListBean article = new IntearalDialogListBean();
        article.title = getAppResources().getString(R.string.host_intearal_article);
        article.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_article;
        article.subType = "article";
        itemDatas.add(article);

        IntearalDialogListBean d = new IntearalDialogListBean();
        d.title = getAppResources().getString(R.string.host_intearal_documentation);
        d.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_documentation;
        d.subType = "document";
        itemDatas.add(d);

        IntearalDialogListBean smallVideo = new IntearalDialogListBean();
        smallVideo.title = getAppResources().getString(R.string.host_intearal_video);
        smallVideo.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_short_video;
        smallVideo.subType = "smallVideo";
        itemDatas.add(smallVideo);

        IntearalDialogListBean certificate = new IntearalDialogListBean();
        certificate.title = getAppResources().getString(R.string.host_intearal_label_cert);
        certificate.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_certificate;
        certificate.subType = "certificate";
        itemDatas.add(certificate);

        IntearalDialogListBean homework = new IntearalDialogListBean();
        homework.title = getAppResources().getString(R.string.host_intearal_jobs);
        homework.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_jobs;
        homework.subType = "homework";
        itemDatas.add(homework);
        return itemDatas;
    }

    /**
     * For every bonus entry, each row is visited. The switch picks the string for the entry's
     * subType, and applyBonus changes only the row whose subType matches. For example, `{subType
     * "exam", bonusPoint 5}` fills just the exam row. An entry with an unlisted subType matches no
     * case and is skipped. If two entries share a subType, the later one overwrites the earlier.
     * The work grows as rows times entries.
     */
    public final void applyLearnBonuses(ArrayList<BonusInfoDto> bonusInfors, List<IntearalDialogListBean> itemDatas) {
        for (BonusInfoDto info : bonusInfors) {
            for (IntearalDialogListBean data : itemDatas) {
                switch (info.subType) {
                    case "course":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_course_credits);
                        break;
                    case "article":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_article_credits);
                        break;
                    case "document":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_documentation_credits);
                        break;
                    case "homework":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_jobs_credits);
                        break;
                    case "exam":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_exam_credits);
                        break;
                    case "live":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_live_streaming_credits);
                        break;
                    case "class":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_class_credits);
                        break;
                    case "smallVideo":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_short_video_credits);
                        break;
                    case "certificate":
                        applyBonus(data, info, R.string.host_intearal_instructions_for_study_certificate_credits);
                        break;
                }
            }
        }
    }

    /**
     * Same flow as getLearnItems, but with the seven share rows. Note that applyShareBonuses takes
     * its arguments in the opposite order to applyLearnBonuses.
     */
    public List<IntearalDialogListBean> getShareItems(ArrayList<BonusInfoDto> bonusInfors) {
        List<IntearalDialogListBean> itemDatas = new ArrayList<>();
        if (bonusInfors == null || bonusInfors.isEmpty()) {
            return itemDatas;
        }
        itemDatas = buildShareItems();
        applyShareBonuses(itemDatas, bonusInfors);
        return itemDatas;
    }

    /**
     * Builds the share rows in display order: course, live, article, document, smallVideo, class,
     * certificate. Exam and homework rows are not created.
     */
    public final List<IntearalDialogListBean> buildShareItems() {
        List<IntearalDialogListBean> itemDatas = new ArrayList<>();
        IntearalDialogListBean course = new IntearalDialogListBean();
        course.title = getAppResources().getString(R.string.host_intearal_course);
        course.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_course;
        course.subType = "course";
        itemDatas.add(course);

        IntearalDialogListBean live = new IntearalDialogListBean();
        live.title = getAppResources().getString(R.string.host_intearal_live_streaming);
        live.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_live_streaming;
        live.subType = "live";
        itemDatas.add(live);

        IntearalDialogListBean article = new IntearalDialogListBean();
        article.title = getAppResources().getString(R.string.host_intearal_article);
        article.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_article;
        article.subType = "article";
        itemDatas.add(article);

        IntearalDialogListBean d = new IntearalDialogListBean();
        d.title = getAppResources().getString(R.string.host_intearal_documentation);
        d.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_documentation;
        d.subType = "document";
        itemDatas.add(d);

        IntearalDialogListBean smallVideo = new IntearalDialogListBean();
        smallVideo.title = getAppResources().getString(R.string.host_intearal_video);
        smallVideo.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_short_video;
        smallVideo.subType = "smallVideo";
        itemDatas.add(smallVideo);

        IntearalDialogListBean s = new IntearalDialogListBean();
        s.title = getAppResources().getString(R.string.host_intearal_class);
        s.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_class;
        s.subType = "class";
        itemDatas.add(s);

        IntearalDialogListBean certificate = new IntearalDialogListBean();
        certificate.title = getAppResources().getString(R.string.host_intearal_label_cert);
        certificate.image = com.huawei.android.klt.compre.R.mipmap.host_icon_intearal_certificate;
        certificate.subType = "certificate";
        itemDatas.add(certificate);

        return itemDatas;
    }

    /**
     * Same matching as applyLearnBonuses, but with share strings. "exam" and "homework" have no
     * case here, so such entries leave every row unchanged.
     */
    public final void applyShareBonuses(List<IntearalDialogListBean> itemDatas, ArrayList<BonusInfoDto> bonusInfors) {
        for (BonusInfoDto info : bonusInfors) {
            for (IntearalDialogListBean data : itemDatas) {
                switch (info.subType) {
                    case "course":
                        applyBonus(data, info, R.string.host_intearal_share_course_earn_points);
                        break;
                    case "article":
                        applyBonus(data, info, R.string.host_intearal_share_article_earn_points);
                        break;
                    case "document":
                        applyBonus(data, info, R.string.host_intearal_share_documentation_earn_points);
                        break;
                    case "live":
                        applyBonus(data, info, R.string.host_intearal_share_live_streaming_earn_points);
                        break;
                    case "class":
                        applyBonus(data, info, R.string.host_intearal_share_class_earn_points);
                        break;
                    case "smallVideo":
                        applyBonus(data, info, R.string.host_intearal_share_video_earn_points);
                        break;
                    case "certificate":
                        applyBonus(data, info, R.string.host_intearal_share_label_cert_earn_points);
                        break;
                }
            }
        }
    }

    /**
     * Acts only when the row's subType equals the entry's subType. It uses bonusPoint as the
     * format argument of the string resource, and copies status and bonusPoint onto the row. For
     * example, a course entry with bonusPoint 10 sets tips to the course string formatted with 10.
     */
    public final void applyBonus(IntearalDialogListBean data, BonusInfoDto info, int strid) {
        if (data.subType.equals(info.subType)) {
            data.tips = getAppResources().getString(strid, info.bonusPoint);
            data.status = info.status;
            data.bonusPoint = info.bonusPoint;
        }
    }
}
