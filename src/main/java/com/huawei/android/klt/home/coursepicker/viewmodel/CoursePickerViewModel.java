/*
 * Pages through the resources a course picker can choose from, using the application list or the
 * learning-plan step list depending on isApplication. refresh and loadMore each enqueue one
 * Retrofit call with an empty resource name, pageSize items and the resourceType from
 * getTypeParam. On success, the body's "data" object is parsed into CoursePickerData and posted to
 * dataLiveData. On an HTTP error, a network failure or a parse exception, the message goes to
 * CoursePickerHelper.showToast and null is posted instead. pageNumber is shared between the two
 * methods: loadMore advances it only after a parsed page, and refresh and setType set it back to
 * 1.
 */
package com.huawei.android.klt.home.coursepicker.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.coursepicker.CoursePickerHelper;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.CoursePickerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程选择的 viewmodel
 */
public class CoursePickerViewModel extends BaseViewModel {

    /**
     * Carries each parsed page, or null after any failure, so observers must treat null as an
     * error signal and not as an empty page.
     */
    public KltLiveData<CoursePickerData> dataLiveData = new KltLiveData<>();
    /**
     * Index of the last page delivered. loadMore asks for the next page and refresh asks for page
     * 1.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * Defaults to 1, which getTypeParam sends as resourceType "1".
     */
    public int type = 1;

    public void loadMore(boolean isApplication) {
        Call<String> load;
        if (isApplication) {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getApplicationResourceList("", pageNumber + 1, pageSize, getTypeParam());
        } else {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getStepResourceList("", pageNumber + 1, pageSize, getTypeParam());
        }
        // pageNumber is read when the call is built but only incremented in this callback, so a
        // failed page is asked for again. With pageNumber 1 this requests page 2; if that fails,
        // pageNumber stays 1 and the next loadMore asks for page 2 again.
        load.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    CoursePickerHelper.showToast(getApplication(), getErrorMessageFromResponse(response));
                    dataLiveData.postValue(null);
                    return;
                }
                try {
                    JsonObject object = new JsonParser().parse(response.body()).getAsJsonObject();
                    CoursePickerData coursePickerData =
                        new Gson().fromJson(object.getAsJsonObject("data"), CoursePickerData.class);
                    dataLiveData.postValue(coursePickerData);
                    pageNumber += 1;
                } catch (Exception e) {
                    // Parse exceptions go through the same failure path, so the exception message
                    // is passed to showToast, null is posted and pageNumber is left unchanged.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CoursePickerHelper.showToast(getApplication(), t.getMessage());
                dataLiveData.postValue(null);
            }
        });
    }

    /**
     * Requests page 1 and sets pageNumber back to 1 after a successful parse.
     */
    public void refresh(boolean isApplication) {
        Call<String> load;
        if (isApplication) {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getApplicationResourceList("", 1, pageSize, getTypeParam());
        } else {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getStepResourceList("", 1, pageSize, getTypeParam());
        }
        load.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    CoursePickerHelper.showToast(getApplication(), getErrorMessageFromResponse(response));
                    dataLiveData.postValue(null);
                    return;
                }
                try {
                    JsonObject object = new JsonParser().parse(response.body()).getAsJsonObject();
                    CoursePickerData coursePickerData =
                        new Gson().fromJson(object.getAsJsonObject("data"), CoursePickerData.class);
                    dataLiveData.postValue(coursePickerData);
                    pageNumber = 1;
                } catch (Exception e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CoursePickerHelper.showToast(getApplication(), t.getMessage());
                dataLiveData.postValue(null);
            }
        });
    }

    public final String getTypeParam() {
        // Type 0 sends an empty resourceType; any other value is sent as its decimal text, e.g. 3
        // becomes "3".
        if (type == 0) {
            return "";
        } else {
            return type + "";
        }
    }

    public void setType(int type) {
        this.type = type;
        // Resets paging without issuing a request. A loadMore straight after this would ask for
        // page 2 of the new type, so only refresh loads page 1.
        pageNumber = 1;
    }
}
