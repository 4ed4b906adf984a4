/*
 * Shows a rotating announcement bar and opens an announcement's detail in a web dialog when an
 * entry is tapped. bindItemView copies each content's text into the bar's data list in order and
 * registers a click listener. openAnnouncementDialog uses the tapped position to take the matching
 * content from the same bean, packs its link and text into JSON, and passes that JSON as the
 * dialog's URL parameter together with the bulletin detail page address. The dialog opens only
 * when the context resolves to a FragmentActivity.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveAnnouncementBinding;
import com.huawei.android.klt.widget.dialog.KltWebDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页公告栏轮播的Adapter
 */
public class HomeResponsiveAnnouncementAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_announcement;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean data, int position, int viewType) {
        // A new view binding is created over holder.rootView on each bind, to reach the
        // announcement view.
        HomeListItemResponsiveAnnouncementBinding binding = HomeListItemResponsiveAnnouncementBinding.bind(holder.rootView);
        // Index i in datas matches index i in contents, and the click handler relies on this to
        // look up the tapped entry.
        List<String> datas = new ArrayList<>();
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contents = data.getContents();
        for (HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean : contents) {
            datas.add(contentsBean.content);
        }
        binding.announceTips.setDatas(datas);
        binding.announceTips.setItemOnClickListener((item, position12) -> {
            openAnnouncementDialog(context, data, item, position12);
        });
    }

    public static void openAnnouncementDialog(Context context, HomePageBean.DataBean.PageDetailsBean bean, String item, int position) {
        Activity activity = ViewUtils.getActivityFromContext(context);
        // If the context does not resolve to a FragmentActivity, the tap does nothing, because the
        // dialog needs a FragmentActivity.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The page address is the environment's server URL with a fixed bulletin detail path
        // appended.
        String url = Environment.getServerUrl() + "/h5/weportal/#/portal/bulletinDetail";
        HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean = bean.getContents().get(position);
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so a missing link or text is left out of the JSON instead
            // of being stored as null.
            jsonObject.putOpt("relatedLink", contentsBean.relatedLink);
            jsonObject.putOpt("content", contentsBean.content);
        } catch (JSONException e) {
            LogTool.logError("HomeResponsiveAnnouncementAdapter", "error:" + e.getMessage());
        }
        KltWebDialogUtil.WebDialogParams params = new KltWebDialogUtil.WebDialogParams();
        // setUrl receives the JSON string, while the page address goes to createDialogFragment as
        // a separate argument. Forced routing is on and the back button is hidden.
        params.setUrl(jsonObject.toString())
                .setForceRoute(true)
                .setShowBackButton(false);
        KltWebDialogUtil.createDialogFragment((FragmentActivity) activity, url, params);
    }
}
