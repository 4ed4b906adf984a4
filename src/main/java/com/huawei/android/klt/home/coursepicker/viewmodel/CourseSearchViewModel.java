/*
 * Searches pickable resources by keyword, using the application list or the learning-plan step
 * list depending on isApplication. refresh requests page 1 and loadMore requests pageNumber + 1,
 * both with fifty items per page and a resourceType from getTypeParam. The body's "data" object is
 * parsed into CoursePickerData and posted to dataLiveData. On any HTTP error, network failure or
 * parse exception, null is posted first and the message then goes to CoursePickerHelper.showToast.
 * The keyword is not stored, so each loadMore must be given the keyword the preceding refresh
 * used, or it pages a different result set.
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

public class CourseSearchViewModel extends BaseViewModel {
    /**
     * Holds the latest page for the keyword, or null on failure; null is posted before showToast
     * is called.
     */
    public KltLiveData<CoursePickerData> dataLiveData = new KltLiveData<>();
    public int pageNumber = 1;
    /**
     * Fifty items per request, five times the page size of CoursePickerViewModel.
     */
    public int pageSize = 50;
    /**
     * Starts at 0, so searches send an empty resourceType until setType is called.
     */
    public int type = 0;

    public void loadMore(boolean isApplication, String keyword) {
        Call<String> load;
        if (isApplication) {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getApplicationResourceList(keyword, pageNumber + 1, pageSize, getTypeParam());
        } else {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getStepResourceList(keyword, pageNumber + 1, pageSize, getTypeParam());
        }
        // Example: after a refresh has set pageNumber to 1, this call requests page 2. pageNumber
        // moves to 2 only once the body parses; a failure leaves it at 1.
        load.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    dataLiveData.postValue(null);
                    CoursePickerHelper.showToast(getApplication(), getErrorMessageFromResponse(response));
                    return;
                }
                try {
                    JsonObject object = new JsonParser().parse(response.body()).getAsJsonObject();
                    CoursePickerData coursePickerData =
                        new Gson().fromJson(object.getAsJsonObject("data"), CoursePickerData.class);
                    dataLiveData.postValue(coursePickerData);
                    pageNumber += 1;
                } catch (Exception e) {
                    // Reuses onFailure, so a parse exception posts null and passes its message to
                    // showToast.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dataLiveData.postValue(null);
                CoursePickerHelper.showToast(getApplication(), t.getMessage());
            }
        });
    }

    /**
     * Requests page 1 for the keyword and sets pageNumber to 1 after a successful parse.
     * setType here leaves pageNumber untouched, but a refresh always starts from the first page.
     */
    public void refresh(boolean isApplication, String keyword) {
        Call<String> load;
        if (isApplication) {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getApplicationResourceList(keyword, 1, pageSize, getTypeParam());
        } else {
            load = RetrofitHelper.getDefault().createService(IHomeService.class)
                .getStepResourceList(keyword, 1, pageSize, getTypeParam());
        }
        load.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    dataLiveData.postValue(null);
                    CoursePickerHelper.showToast(getApplication(), getErrorMessageFromResponse(response));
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
                dataLiveData.postValue(null);
                CoursePickerHelper.showToast(getApplication(), t.getMessage());
            }
        });
    }

    private String getTypeParam() {
        // Type 0 maps to an empty string and any other type to its decimal text, e.g. 2 gives "2".
        if (type == 0) {
            return "";
        } else {
            return type + "";
        }
    }

    public void setType(int type) {
        // Only stores the type; the next refresh or loadMore picks it up through getTypeParam.
        this.type = type;
    }
}
