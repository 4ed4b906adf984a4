/*
 * Shows a section plate with its moderator, the selected section and a subscribe button, and keeps
 * per-card state in a PlateStatus looked up by cardId. Each bind shows any cached moderator info
 * and subscribe state. It sends requests only when nothing is cached or a force-refresh flag is
 * set, and it clears that flag when it does. Picking a section in the dialog stores the choice,
 * sets both flags and triggers a rebind, so both requests run again for the new section. A
 * successful subscribe toggle flips the cached state and rebinds only the button. If no template
 * id is known, it is first resolved from the module's category tree.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.system.HttpParamUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.data.tree.DataTree;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;
import com.huawei.android.klt.home.data.bean.TemplateInfoBean;
import com.huawei.android.klt.home.data.bean.TemplateSubscribeActParamBean;
import com.huawei.android.klt.home.data.bean.TemplateSubscribeBean;
import com.huawei.android.klt.home.data.bean.TemplateSubscribeParamBean;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.home.index.ui.home.widget.HomeSelectSectionDialog;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePlateAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    /**
     * Entries are created on the first bind of a cardId and kept across rebinds, so selections and
     * cached responses survive when views are recycled. Cards sharing a cardId share one entry.
     */
    public final HashMap<String, PlateStatus> statusMap = new HashMap<>();

    /**
     * When set, this replaces notifyDataSetChanged after a section is picked.
     */
    public HomeShadowAdapter.UpdateCallback updateCallback;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_plate;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int position, int dataCount) {
        // Creates the status only when it's missing; later binds reuse the stored selection and
        // caches.
        if (!statusMap.containsKey(item.cardId)) {
            statusMap.put(item.cardId, new PlateStatus());
        }

        // Listeners look the status up again when clicked instead of holding this one.
        holder.getView(R.id.tv_curr_section).setOnClickListener(v -> onSectionClicked(holder, item, v));
        holder.getView(R.id.tv_plate_order).setOnClickListener(v -> onSubscribeClicked(item, holder, v));

        loadTemplateInfo(holder, item, statusMap.get(item.cardId));
        bindSubscribeState(holder, item, statusMap.get(item.cardId));
    }

    public final void loadTemplateInfo(ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, PlateStatus status) {
        // Cached info is drawn at once. Without a force flag the method stops there, so an
        // ordinary rebind sends no request.
        if (status.cacheData != null) {
            bindModerator(holder, status.cacheData, status);
            if (!status.forceRefreshCache) {
                return;
            }
        }
        // Clearing the flag before the request means a later bind uses the cache until a new
        // selection sets it again.
        status.forceRefreshCache = false;

        // Category id, path and template id are sent only when a section is selected; for "all"
        // they go as null and only moduleId identifies the plate.
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getSectionOwnerInfo(status.selectCategory != null ? status.selectCategory.id : null,
                        status.selectCategory != null ? status.categoryIdPath : null,
                        item.moduleId,
                        status.selectCategory != null ? status.templateId : null).enqueue(new Callback<TemplateInfoBean>() {
                    @Override
                    public void onResponse(Call<TemplateInfoBean> call, Response<TemplateInfoBean> response) {
                        // An unsuccessful response or a failure changes nothing, so the views keep
                        // what they showed.
                        if (response.isSuccessful()) {
                            TemplateInfoBean result = response.body();
                            bindModerator(holder, result, status);
                        }
                    }

                    @Override
                    public void onFailure(Call<TemplateInfoBean> call, Throwable throwable) {
                    }
                });
    }

    public final void bindSubscribeState(ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, PlateStatus status) {
        // Same cache-first rule as loadTemplateInfo, applied to the subscribe state.
        if (status.cacheSubscribeData != null) {
            bindSubscribeButton(holder, status.cacheSubscribeData, status);
            if (!status.forceRefreshSubscribe) return;
        }

        // On a first load the button is hidden until a state arrives. On a forced refresh the
        // current button stays visible while the new state loads.
        if (!status.forceRefreshSubscribe) {
            holder.<TextView>getView(R.id.tv_plate_order).setVisibility(View.GONE);
        }
        status.forceRefreshSubscribe = false;

        // Without a template id it has to be looked up before the subscribe state can be queried
        if (TextUtils.isEmpty(status.templateId)) {
            // The resolved id is stored in the status, so later binds skip this lookup. If the
            // lookup fails or has no data, the button stays hidden.
            fetchCategoryId(item.moduleId, templateId -> onTemplateIdResolved(status, holder, item, templateId));
        } else {
            fetchSubscribeState(holder, item, status);
        }
    }

    public final void fetchCategoryId(String moduleId, PlateIdCall call) {
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getTemplateCategoryTree(moduleId).enqueue(new Callback<TemplateCategoryBean>() {
                    @Override
                    public void onResponse(Call<TemplateCategoryBean> call1, Response<TemplateCategoryBean> response) {
                        if (response.isSuccessful()) {
                            TemplateCategoryBean result = response.body();
                            if (result != null && result.data != null) {
                                // The template id is taken from the tree root's id; the callback
                                // runs only for a successful response with non-null data.
                                call.onIdResolved(result.data.id);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TemplateCategoryBean> call1, Throwable t) {

                    }
                });
    }

    public final void onTemplateIdResolved(PlateStatus status, ViewHolder holder,
                                           HomePageBean.DataBean.PageDetailsBean item, String templateId) {
        status.templateId = templateId;
        fetchSubscribeState(holder, item, status);
    }

    public final void fetchSubscribeState(ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, PlateStatus status) {

        // The request is built from the fixed type "section", moduleId, the template id and the
        // selected category id, or null for "all", turned into a field map.
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getSubscribeStatus(HttpParamUtil.toFieldMap(new TemplateSubscribeParamBean(
                        "section",
                        item.moduleId,
                        status.templateId,
                        status.selectCategory != null ? status.selectCategory.id : null
                ))).enqueue(new Callback<TemplateSubscribeBean>() {
                    @Override
                    public void onResponse(Call<TemplateSubscribeBean> call, Response<TemplateSubscribeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            TemplateSubscribeBean result = response.body();
                            bindSubscribeButton(holder, result, status);
                        }
                    }

                    @Override
                    public void onFailure(Call<TemplateSubscribeBean> call, Throwable t) {

                    }
                });
    }

    public final void bindSubscribeButton(ViewHolder holder, TemplateSubscribeBean result, PlateStatus status) {
        TextView order = holder.getView(R.id.tv_plate_order);
        order.setVisibility(View.VISIBLE);
        // Caching here means the next bind redraws the button without a request.
        status.cacheSubscribeData = result;
        // result.data true draws the subscribed look with a grey label; false draws the subscribe
        // action with a blue label.
        if (result.data) {
            order.setText(R.string.home_section_subscribed);
            order.setTextColor(ColorUtils.parseColor("#333333"));
            order.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_subscribed_section, 0, 0, 0);
        } else {
            order.setText(R.string.home_section_subscribe);
            order.setTextColor(ColorUtils.parseColor("#0d94ff"));
            order.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_subscribe_section, 0, 0, 0);
        }
    }

    public void restoreStatuses(Map<String, PlateStatus> statusMap) {
        // Clears first, so a null map leaves no statuses and each card starts fresh on its next
        // bind.
        this.statusMap.clear();
        if (statusMap != null) {
            this.statusMap.putAll(statusMap);
        }
    }

    public PlateStatus getFirstStatus() {
        Collection<PlateStatus> values = this.statusMap.values();
        // HashMap has no defined order, so "first" is whichever entry its iterator returns.
        if (!values.isEmpty()) return values.iterator().next();
        return null;
    }

    public HashMap<String, PlateStatus> getStatusMap() {
        return statusMap;
    }

    public final void bindModerator(ViewHolder holder, TemplateInfoBean result, PlateStatus status) {
        ImageView moderatorAvatarV = holder.getView(R.id.iv_moderator);
        TextView moderatorNameV = holder.getView(R.id.tv_moderator_name);
        TextView currSectionV = holder.getView(R.id.tv_curr_section);
        // Returns before caching when the user info is missing, so cacheData holds only results
        // that have a moderator.
        if (result == null || result.data == null || result.data.userBasicInfo == null) return;
        status.cacheData = result;
        // Shows the selected section's title, or the "all" string when none is selected.
        currSectionV.setText(status.selectCategory != null ? status.selectCategory.getTitle() : AppUtils.getStringById(R.string.home_all));
        TemplateInfoBean.User moderator = result.data.userBasicInfo;
        ImageLoaderHelper.loadImage(moderatorAvatarV, moderator.avatarUrl, com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill);
        moderatorNameV.setText(moderator.realName);
        moderatorNameV.requestLayout();
    }

    public final void onSectionClicked(ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, View v) {
        PlateStatus status = statusMap.get(item.cardId);
        showSectionDialog(v, holder, item, status);
    }

    public final void onSubscribeClicked(HomePageBean.DataBean.PageDetailsBean item, ViewHolder holder, View v) {

        PlateStatus status = statusMap.get(item.cardId);

        // The action is the opposite of the cached state. It defaults to subscribe when no state
        // is cached yet.
        boolean subscribe = true;
        if (status.cacheSubscribeData != null) {
            subscribe = !status.cacheSubscribeData.data;
        }
        // Only subscribing is tracked, not unsubscribing.
        if (subscribe) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010475.first, v);
        }
        postSubscribe(holder, subscribe, item, status);
    }

    public final void postSubscribe(ViewHolder holder, boolean subscribe, HomePageBean.DataBean.PageDetailsBean item, PlateStatus status) {

        RetrofitHelper.getDefault().createService(HomeApi.class)
                .updateSubscribe(new Gson().toJson(new TemplateSubscribeActParamBean(
                        status.selectCategory != null ? status.selectCategory.id : null,
                        subscribe ? "1" : "0",
                        "section",
                        item.moduleId,
                        status.templateId
                ))).enqueue(new Callback<TemplateSubscribeBean>() {
                    @Override
                    public void onResponse(Call<TemplateSubscribeBean> call, Response<TemplateSubscribeBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            TemplateSubscribeBean result = response.body();
                            // true means the change was applied. The cached flag is flipped, and
                            // because no force flag is set, bindSubscribeState just redraws from
                            // it without a request.
                            if (result.data) {
                                if (status.cacheSubscribeData != null) {
                                    status.cacheSubscribeData.data = !status.cacheSubscribeData.data;
                                }
                                bindSubscribeState(holder, item, status);
                            } else {
                                // Among failed results only code "500" gets feedback, a
                                // no-permission toast; other codes are silent.
                                if (TextUtils.equals(result.code, "500")) {
                                    Context context = holder.rootView.getContext();
                                    KltToast.makeText(context, context.getString(R.string.home_plate_subscribe_no_perm)).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TemplateSubscribeBean> call, Throwable t) {

                    }
                });
    }

    public final void showSectionDialog(View target, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, PlateStatus status) {
        Context context = target.getContext();
        HomeSelectSectionDialog dialog =
                new HomeSelectSectionDialog(context, item.moduleId, status.selectCategory);
        dialog.setSelectSectionListener((selectTree, selectCategory, categoryIdPath, templateId) ->
                applySectionSelection(target, status, holder, context, selectTree, selectCategory, categoryIdPath, templateId));
        dialog.show();
    }

    public final void applySectionSelection(View target, PlateStatus status, ViewHolder holder, Context context,
                                            DataTree<TemplateCategoryBean.Category> selectTree,
                                            TemplateCategoryBean.Category selectCategory, String categoryIdPath, String templateId) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010474.first, target);
        // All four fields are replaced together, so the template id always matches the selected
        // category; a null category means "all".
        status.selectTree = selectTree;
        status.selectCategory = selectCategory;
        status.categoryIdPath = categoryIdPath;
        status.templateId = templateId;
        TextView currSectionV = holder.getView(R.id.tv_curr_section);
        currSectionV.setText(status.selectCategory != null ? status.selectCategory.getTitle() : context.getString(R.string.home_all));
        // Both flags make the coming rebind request fresh moderator info and subscribe state for
        // the new section.
        status.forceRefreshCache = true;
        status.forceRefreshSubscribe = true;
        // Either path is expected to rebind the plate, which sends it through bindItemView with
        // the flags set.
        if (updateCallback != null) updateCallback.onUpdate();
        else notifyDataSetChanged();
    }

    /**
     * Per-card state that outlives view holders: the chosen section with its tree, path and
     * template id, the last moderator and subscribe responses, and flags that force a refetch
     * despite those caches.
     */
    public static class PlateStatus implements Serializable {
        private static final long serialVersionUID = -4461169916055074358L;
        public DataTree<TemplateCategoryBean.Category> selectTree;
        public TemplateCategoryBean.Category selectCategory;
        public String categoryIdPath;
        public String templateId;
        public TemplateInfoBean cacheData;
        public TemplateSubscribeBean cacheSubscribeData;
        /**
         * Set by a section change and cleared by loadTemplateInfo when it starts the request.
         */
        public boolean forceRefreshCache;
        /**
         * Set by a section change and cleared by bindSubscribeState; while set, the visible button
         * isn't hidden during the refetch.
         */
        public boolean forceRefreshSubscribe;
    }

    public void setUpdateCallback(HomeShadowAdapter.UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * Gets the template id resolved by fetchCategoryId. It is called only on success, so code
     * waiting on it never runs after a failure.
     */
    public interface PlateIdCall {
        void onIdResolved(String templateId);
    }
}
