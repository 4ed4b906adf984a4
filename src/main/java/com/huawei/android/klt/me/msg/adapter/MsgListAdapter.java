package com.huawei.android.klt.me.msg.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.me.bean.MsgBean;
import com.huawei.android.klt.me.certificate.ui.MeCertificateDetailActivity;
import com.huawei.android.klt.me.msg.ui.MsgListActivity;
import com.huawei.android.klt.me.msg.ui.SuggestionDetailActivity;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.CertificateRouter;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.DrawableIds;
import unnamed.ExtraNavigator;
import unnamed.LayoutIds;
import unnamed.MeNavigator;
import unnamed.MeRouter;
import unnamed.NetworkUtils;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TrackingManager;
import unnamed.UrlConfig;
import unnamed.UserSession;
import unnamed.ViewIds;
import unnamed.WebViewLauncher;

/**
 * 消息列表适配器
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    /**
     * Every row is inflated from the same layout, and item.icon alone decides the icon, the texts
     * and whether the row opens anything.
     */
    public MsgListAdapter(@Nullable List<MsgBean> data) {
        super(LayoutIds.me_item_msg_list, data);
    }

    /**
     * Bound as the tv_email click listener on every row.
     */
    public static void onEmailClick(View v) {

    }

    /**
     * Rows are recycled, so every view a bind branch may change is reset here before bindItem
     * runs. Without the reset, a row that last showed icon 28 would keep tv_msg_detail hidden, and
     * a row that last showed a link would stay clickable. Any new view changed in a bind branch
     * needs its default set here too.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgBean item) {
        // rr_to_detail starts GONE, so an icon whose branch does not show it gives a row that
        // ignores taps.
        helper.setText(ViewIds.tv_time, DateUtils.formatTime(item.createdTime));
        helper.setText(ViewIds.tv_title, item.title);
        helper.setText(ViewIds.tv_msg_detail, item.content);
        helper.setVisible(ViewIds.tv_msg_detail, true);
        helper.setGone(ViewIds.rr_to_detail, true);
        helper.setGone(ViewIds.ll_leave_school, true);
        helper.setText(ViewIds.tv_content, getContext().getResources().getString(StringIds.me_view_detail));
        bindItem(helper, item);
        helper.getView(ViewIds.tv_email).setOnClickListener(v -> onEmailClick(v));
        helper.getView(ViewIds.root_view)
                .setOnClickListener(v -> onItemClick(helper, item, v));
    }

    /**
     * A tap goes through only when bindItem left rr_to_detail visible. The visibility rules in the
     * bind methods therefore also decide which dispatchByIcon branches can run.
     */
    private void onItemClick(BaseViewHolder helper, MsgBean item, View v) {
        // Checked first, so a rapid second tap opens nothing.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (helper.getView(ViewIds.rr_to_detail).getVisibility() == View.GONE) {
            return;
        }

        dispatchByIcon(item, v);
    }

    /**
     * Special icons are tried first. An icon handled there never reaches the switch below, so each
     * icon value may appear in only one of the two switches.
     */
    public final void bindItem(BaseViewHolder holder, MsgBean item) {
        if (bindSpecialItem(holder, item)) {
            return;
        }

        switch (item.icon) {
            case 1:
                bindJoinStudy(holder);
                break;
            case 2:
                bindFeedback(holder, item);
                break;
            case 3:
                // The live entry links only when defParam is present. Unlike most icons, isLink is
                // not checked here.
                holder.setGone(ViewIds.rr_to_detail, TextUtils.isEmpty(item.defParam));
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_live);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // These icons, and 13, 16 and 18 below, only change the image. The link stays
                // hidden from convert, so these rows ignore taps.
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_academy);
                break;
            case 8:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_questionnaire);
                // The link is shown only when isLink is exactly 1 and defParam is non-empty. Both
                // are needed because the click handlers read their ids from defParam.
                holder.setGone(ViewIds.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 9:
            case 11:
            case 12:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_class);
                holder.setGone(ViewIds.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 10:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_certificate);
                holder.setGone(ViewIds.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 13:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_class);
                break;
            case 14:
                bindConfigure(holder);
                break;
            case 15:
                bindArrange(holder);
                break;
            case 16:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_feedback);
                break;
            case 17:
            case 50:
                // The link is always shown here, whatever isLink and defParam hold.
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
                break;
            case 18:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
                break;
            case 19:
                bindReview(holder);
                break;
            case 22:
                bindReviewFeedback(holder);
                break;
            case 23:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_class);
                break;
            case 24:
                holder.setGone(ViewIds.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_video);
                break;
            case 55:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
                holder.setGone(ViewIds.rr_to_detail, false);
                break;
            // Unknown icons get the announcement image and no link.
            default:
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
                break;
        }
    }

    /**
     * Returns true when the icon is handled here, which stops bindItem's own switch.
     */
    public final boolean bindSpecialItem(BaseViewHolder holder, MsgBean item) {
        switch (item.icon) {
            case 20:
                holder.setGone(ViewIds.rr_to_detail,
                        item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
                return true;
            case 25:
            case 45:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
                return true;
            case 73:
                bindAnnouncement(holder);
                return true;
            case 27:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_icon_learn_circle);
                return true;
            case 28:
                bindLeaveSchool(holder, item);
                return true;
            case 29:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_punch);
                return true;
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 38:
            case 39:
                holder.setGone(ViewIds.rr_to_detail,
                        item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
                return true;
            case 32:
            case 35:
            case 37:
                // These icons only hide the link. No image is set for them.
                holder.setGone(ViewIds.rr_to_detail, true);
                return true;
            case 40:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_team);
                return true;
            case 41:
                holder.setGone(ViewIds.rr_to_detail, false);
                holder.setText(ViewIds.tv_content, StringIds.me_order_click_view);
                holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
                return true;
            case 65:
            case 66:
                bindNoticeMessage(holder);
                return true;
            case 67:
                bindReviewNow(holder);
                return true;
            default:
                return false;
        }
    }

    /**
     * Special icons are dispatched first and stop here when handled. Icons without a case do
     * nothing.
     */
    public final void dispatchByIcon(MsgBean item, View v) {
        if (dispatchSpecialIcon(item, v)) {
            return;
        }
        switch (item.icon) {
            case 1:
                openMap(item, v);
                break;
            case 2:
                // isProcess is true only when the message already carries feedback text. That flag
                // also picks the tracking code in openSuggestion.
                openSuggestion(item.opinionId, !TextUtils.isEmpty(item.feedback), v);
                TrackingManager.getInstance().trackClick("0511070201", v);
                break;
            case 3:
                MeNavigator.openTrainResource(getContext(), StringUtils.optParam(item.defParam, "resourceId"),
                        StringUtils.optParam(item.defParam, "jumpType"), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "scope"));
                break;
            case 8:
                MeNavigator.openQuestionnaire(getContext(), StringUtils.getParam(item.defParam, "questionnaireId"));
                TrackingManager.getInstance().trackClick("0511070201", v);
                break;
            case 9:
                openTrainingPage(item, v, "", "");
                break;
            case 10:
                openCertificate(item.defParam);
                TrackingManager.getInstance().trackClick("0511070202", v);
                break;
            case 14:
                MeNavigator.openMyCourses(getContext());
                TrackingManager.getInstance().trackClick("05110707", v);
                break;
            case 15:
                MeNavigator.openMyCourses(getContext());
                TrackingManager.getInstance().trackClick("05110708", v);
                break;
            case 17:
                openPage(item, v);
                break;
            case 19:
                openActivity(item, v);
                break;
            case 20:
                MeNavigator.openActivityDetail(getContext(), item.defParam);
                break;
            case 22:
                MeNavigator.openMyClass(getContext());
                TrackingManager.getInstance().trackClick("05110706", v);
                break;
            case 23:
                // Same target as openTrainingPage, but with a fixed resource type and role, and
                // with no empty-defParam check.
                MeNavigator.openTraining(getContext(), item.defParam, "satisfaction", "trainee");
                break;
            case 24:
                MeNavigator.openResourcePlan(getContext(), StringUtils.optParam(item.defParam, "resourcesId"),
                        StringUtils.optParam(item.defParam, "tenantId"));
                break;
            case 25:
            case 26:
            case 45:
                MeRouter.openMainPage(getContext());
                break;
            case 29:
                ExtraNavigator.openPunch(getContext());
                break;
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 38:
            case 39:
                MeNavigator.openNoticeDetail(getContext(), item.defParam);
                break;
            case 55:
                openFanList();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the icon was dispatched here, so dispatchByIcon skips its own switch.
     */
    public final boolean dispatchSpecialIcon(MsgBean item, View v) {
        switch (item.icon) {
            case 11:
                openTrainingPage(item, v, "", "trainer");
                return true;
            case 12:
                openTrainingPage(item, v, "", "trainee");
                return true;
            case 27:
                openResource(item);
                return true;
            case 50:
                MeRouter.openComprehensive(getContext(), StringUtils.optParam(item.defParam, "comprehensiveId"));
                return true;
            case 73:
                // The decoded webViewUrl parameter is a path appended to the configured base URL,
                // not a full URL.
                WebViewLauncher.open(getContext(),
                        UrlConfig.getBaseUrl() + StringUtils.decode(StringUtils.optParam(item.defParam, "webViewUrl")),
                        false,
                        false,
                        true);
                return true;
            case 40:
                openFormTeam(item);
                return true;
            case 41:
                ExtraNavigator.openOrder(getContext(), StringUtils.optParam(item.defParam, "resourceId"));
                return true;
            case 65:
                MeRouter.openItemDetail(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            case 66:
                MeRouter.openItemInfo(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            case 67:
                MeRouter.openItemReview(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            default:
                return false;
        }
    }


    /**
     * The tracking code depends on whether the detail page shows the student's action button.
     */
    public final void openSuggestion(String suggestId, boolean hasBtnForStudent, View v) {
        Intent intent = new Intent(getContext(), SuggestionDetailActivity.class);
        intent.putExtra("suggestId", suggestId);
        intent.putExtra("isProcess", hasBtnForStudent);
        getContext().startActivity(intent);
        TrackingManager.getInstance().trackClick(hasBtnForStudent ? "05110710" : "05110709", v);
    }

    /**
     * An empty defParam makes the tap do nothing, with no tracking.
     */
    public final void openPage(MsgBean item, View v) {
        if (!TextUtils.isEmpty(item.defParam)) {
            MeNavigator.openPageDetail(getContext(), item.defParam);
            TrackingManager.getInstance().trackClick("0511070201", v);
        }
    }

    /**
     * The intent is built on a cast to MsgListActivity, so this adapter's context must be that
     * activity or a ClassCastException is thrown.
     */
    public final void openFanList() {
        Intent intent = new Intent((MsgListActivity) getContext(), MeFollowAndFanListActivity.class);
        intent.putExtra("listType", 3);
        intent.putExtra("userType", false);
        intent.putExtra("userId", UserSession.getInstance().getUserId());
        getContext().startActivity(intent);
    }

    public final void openTrainingPage(MsgBean item, View v, String resType, String userType) {
        if (!TextUtils.isEmpty(item.defParam)) {
            MeNavigator.openTraining(getContext(), item.defParam, resType, userType);
            TrackingManager.getInstance().trackClick("0511070201", v);
        }
    }

    /**
     * With no connection, only a toast is shown and nothing is parsed or opened.
     */
    public final void openFormTeam(MsgBean item) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(getContext(), getContext().getString(StringIds.host_network_weak_error_toast)).show();
            return;
        }
        try {
            // defParam holds an encoded URI. Only the module "formteam" (case-insensitive) opens
            // anything, and any other module is silently ignored.
            Uri uri = Uri.parse(StringUtils.decode(item.defParam));
            String module = uri.getQueryParameter("module");
            String page = uri.getQueryParameter("page");
            if ("formteam".equalsIgnoreCase(module)) {
                if ("studyTarget".equalsIgnoreCase(page)) {
                    // openStudyTarget takes goalId before teamId, while openFormTeam below takes
                    // teamId first. Keep the argument order per call.
                    MeRouter.openStudyTarget(getContext(),
                            StringUtils.optParam(item.defParam, "goalId"),
                            StringUtils.optParam(item.defParam, "teamId"));
                } else {
                    MeRouter.openFormTeam(getContext(),
                            StringUtils.optParam(item.defParam, "teamId"),
                            StringUtils.optParam(item.defParam, "goalId"));
                }

                // Only team message types 14, 15 and 17 are tracked. Other values open the page
                // without an event.
                String type = StringUtils.optParam(item.defParam, "teamMsgType");
                if ("15".equals(type)) {
                    TrackingManager.getInstance().trackEvent("171810", "MsgListAdapter");
                } else if ("14".equals(type)) {
                    TrackingManager.getInstance().trackEvent("171809", "MsgListAdapter");
                } else if ("17".equals(type)) {
                    TrackingManager.getInstance().trackEvent("171812", "MsgListAdapter");
                }
            }
        } catch (Exception e) {
            LogTool.k("MsgListAdapter", e.toString());
        }
    }

    /**
     * The tenant and resource ids come from a JSON object in the "extra" query parameter of the
     * decoded defParam URI. A missing or malformed parameter ends in the catch, so nothing opens.
     * A missing key inside valid JSON gives an empty id.
     */
    public final void openResource(MsgBean item) {
        try {
            Uri resource = Uri.parse(StringUtils.decode(item.defParam));
            String extra = resource.getQueryParameter("extra");
            JSONObject info = new JSONObject(extra);
            MeNavigator.openResource(getContext(),
                    info.optString("tenantId", ""),
                    info.optString("resourceId", ""));
        } catch (Exception e) {
            LogTool.k("MsgListAdapter", e.toString());
        }
    }

    public final void openMap(MsgBean item, View v) {
        // Tracking runs before navigation, even when a bad mapType later stops the map from
        // opening.
        if ("1".equalsIgnoreCase(StringUtils.getParam(item.defParam, "messageType"))) {
            TrackingManager.getInstance().trackClick("05110705", v);
        } else {
            TrackingManager.getInstance().trackClick("05110704", v);
        }

        // An absent mapType means type 0. A non-numeric mapType is logged and no map opens.
        if (!TextUtils.isEmpty(StringUtils.getParam(item.defParam, "mapType"))) {
            try {
                int map = Integer.parseInt(StringUtils.getParam(item.defParam, "mapType"));
                MeRouter.openLearningMap(getContext(), StringUtils.getParam(item.defParam, "mapId"), map);
            } catch (Exception e) {
                LogTool.k("MsgListAdapter", e.getMessage());
            }
        } else {
            MeRouter.openLearningMap(getContext(), StringUtils.getParam(item.defParam, "mapId"), 0);
        }
    }

    public final void bindFeedback(BaseViewHolder holder, MsgBean item) {
        holder.setGone(ViewIds.rr_to_detail, false);
        // An empty title falls back to the generic feedback label.
        holder.setText(ViewIds.tv_title, TextUtils.isEmpty(item.title) ? getContext().getResources().getString(StringIds.me_label_feedback) : item.title);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_feedback);
    }

    public final void bindJoinStudy(BaseViewHolder holder) {
        holder.setGone(ViewIds.rr_to_detail, false);
        holder.setText(ViewIds.tv_content, StringIds.me_notify_join_study);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_learning);
    }

    public final void bindArrange(BaseViewHolder holder) {
        holder.setGone(ViewIds.rr_to_detail, false);
        holder.setText(ViewIds.tv_content, StringIds.me_notify_arrange);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_feedback);
    }

    public final void bindReviewFeedback(BaseViewHolder holder) {
        holder.setGone(ViewIds.rr_to_detail, true);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_feedback);
    }

    public final void bindReview(BaseViewHolder holder) {
        holder.setGone(ViewIds.rr_to_detail, false);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
        holder.setText(ViewIds.tv_content, StringIds.me_review_now);
    }

    public final void bindReviewNow(BaseViewHolder holder) {
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
        holder.setGone(ViewIds.rr_to_detail, false);
        holder.setText(ViewIds.tv_content, StringIds.me_review_now);
    }

    public final void bindConfigure(BaseViewHolder holder) {
        holder.setGone(ViewIds.rr_to_detail, false);
        holder.setText(ViewIds.tv_content, StringIds.me_notify_configure);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message_feedback);
    }

    public final void bindNoticeMessage(BaseViewHolder holder) {
        holder.setImageResource(ViewIds.iv_type, DrawableIds.me_common_message);
        holder.setGone(ViewIds.rr_to_detail, false);
    }

    public final void bindAnnouncement(BaseViewHolder holder) {
        holder.setImageResource(ViewIds.iv_type, DrawableIds.common_message_announcement);
        holder.setGone(ViewIds.rr_to_detail, false);
    }

    /**
     * The leave-school block replaces the message detail and the link, so these rows do not react
     * to taps.
     */
    public final void bindLeaveSchool(BaseViewHolder holder, MsgBean item) {
        holder.setGone(ViewIds.ll_leave_school, false);
        holder.setGone(ViewIds.tv_msg_detail, true);
        holder.setGone(ViewIds.rr_to_detail, true);
        holder.setImageResource(ViewIds.iv_type, DrawableIds.common_icon_leave_school);
        String content = item.defParam;
        // defParam must be a JSON object. A missing realName or account gives the bare label, for
        // example the name label plus "". Invalid JSON leaves the title from convert and skips the
        // name and account texts.
        try {
            JSONObject data = new JSONObject(content);
            String realName = "";
            if (data.has("realName")) {
                realName = data.getString("realName");
            }
            String accName = "";
            if (data.has("account")) {
                accName = data.getString("account");
            }
            holder.setText(ViewIds.tv_name, getContext().getString(StringIds.me_name2) + realName);
            holder.setText(ViewIds.tv_account, getContext().getString(StringIds.me_account2) + accName);
            holder.setText(ViewIds.tv_title, getContext().getString(StringIds.me_str_leave3));
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * Empty content opens nothing. If certificateReceiveId is present but empty, or the context is
     * not MsgListActivity, nothing opens either.
     */
    public final void openCertificate(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            if (object.has("certificateReceiveId")) {
                String certificateReceiveId = object.getString("certificateReceiveId");
                if (!TextUtils.isEmpty(certificateReceiveId) && getContext() instanceof MsgListActivity) {
                    // The whole parsed object goes to the router, not just the id.
                    CertificateRouter.openCertificate((MsgListActivity) getContext(), null, object);
                }
            } else {
                // Without certificateReceiveId, the detail page opens with an empty certificateId.
                Intent intent = new Intent(getContext(), MeCertificateDetailActivity.class);
                intent.putExtra("certificateId", "");
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            LogTool.z("MsgListAdapter", e.getMessage());
        }
    }

    public final void openActivity(MsgBean item, View v) {
        if (!TextUtils.isEmpty(item.defParam)) {
            MeNavigator.openActivityDetail(getContext(), item.defParam);
            TrackingManager.getInstance().trackClick("0511070201", v);
        }
    }
}
