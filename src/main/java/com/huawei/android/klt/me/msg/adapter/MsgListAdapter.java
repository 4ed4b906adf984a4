/*
 * Binds message rows in a list and routes taps on them. For each message, convert first resets the
 * row to a default look, then bindItem sets the icon and the detail link's visibility from the
 * message's numeric icon code, trying bindSpecialItem before its own switch. A tap goes through
 * onItemClick, which drops rapid repeat taps and rows whose detail link stayed hidden. It then
 * reaches dispatchByIcon, which likewise tries dispatchSpecialIcon first and otherwise opens a
 * route, activity, web page or scheme URI built from the message's defParam. The link visibility
 * chosen at bind time is therefore the switch that decides whether a tap does anything.
 */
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
import com.huawei.android.klt.me.msg.ui.MessageListActivity;
import com.huawei.android.klt.me.msg.ui.SuggestionDetailActivity;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;


/**
 * 消息列表适配器
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    /**
     * Every row inflates the same me_item_msg_list layout; the list may be null and is handed
     * straight to the base adapter.
     */
    public MsgListAdapter(@Nullable List<MsgBean> data) {
        super(R.layout.me_item_msg_list, data);
    }

    public static void onEmailClick(View v) {

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgBean item) {
        // Rows are recycled, and the bind helpers only set what they change, so these resets must
        // come first. Without them a row last used for a leave-school message would keep its
        // hidden detail text and visible leave-school block.
        helper.setText(R.id.tv_time, StringUtils.formatRecentDate(item.createdTime));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_msg_detail, item.content);
        helper.setVisible(R.id.tv_msg_detail, true);
        // Hiding the detail link by default means any code whose branch never shows it (4 to 7,
        // 13, 16, 18, unknown codes) stays non-clickable, because onItemClick ignores taps while
        // this view is GONE.
        helper.setGone(R.id.rr_to_detail, true);
        helper.setGone(R.id.ll_leave_school, true);
        helper.setText(R.id.tv_content, getContext().getResources().getString(R.string.me_view_detail));
        // Runs after the defaults so its setters override them; the title and label set above may
        // be replaced here.
        bindItem(helper, item);
        helper.getView(R.id.tv_email).setOnClickListener(v -> onEmailClick(v));
        // The listener captures this row's holder and message, and the visibility check reads the
        // link's state at tap time, not at bind time.
        helper.getView(R.id.root_view)
                .setOnClickListener(v -> onItemClick(helper, item, v));
    }

    private void onItemClick(BaseViewHolder helper, MsgBean item, View v) {
        // A tap that FastClickUtils reports as a fast click is dropped, so a quick double tap does
        // not open the target twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // Link visibility doubles as the clickable flag. For example, icon 8 with isLink 0 was
        // bound with rr_to_detail GONE, so its tap returns here and nothing opens or is tracked.
        if (helper.getView(R.id.rr_to_detail).getVisibility() == View.GONE) {
            return;
        }

        dispatchByIcon(item, v);
    }

    /**
     * The special switch runs first and returns true for its codes, so each code is handled by
     * exactly one of the two switches. The two switches share no case labels.
     */
    public final void bindItem(BaseViewHolder holder, MsgBean item) {
        if (bindSpecialItem(holder, item)) {
            return;
        }

        // The recurring test isLink != 1 || defParam empty hides the link. For icon 10, isLink 1
        // with a non-empty defParam shows it, while isLink 1 with an empty defParam or isLink 0
        // hides it.
        switch (item.icon) {
            case 1:
                bindJoinStudy(holder);
                break;
            case 2:
                bindFeedback(holder, item);
                break;
            case 3:
                // Unlike most linked codes, icon 3 ignores isLink and shows the link whenever
                // defParam is non-empty.
                holder.setGone(R.id.rr_to_detail, TextUtils.isEmpty(item.defParam));
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_live);
                break;
            case 4:
            // Codes 4 to 7 only change the image; the link stays hidden from the reset in convert,
            // so these rows do not respond to taps.
            case 5:
            case 6:
            case 7:
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_academy);
                break;
            case 8:
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_questionnaire);
                holder.setGone(R.id.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 9:
            case 11:
            case 12:
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_class);
                holder.setGone(R.id.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 10:
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_certificate);
                holder.setGone(R.id.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                break;
            case 13:
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_class);
                break;
            case 14:
                bindConfigure(holder);
                break;
            case 15:
                bindArrange(holder);
                break;
            case 16:
                holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_feedback);
                break;
            case 17:
            // Codes 17 and 50 always show the link; 50 is routed by dispatchSpecialIcon and 17 by
            // openPage, which still does nothing if defParam is empty.
            case 50:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
                break;
            case 18:
                // Icon 18 keeps the link hidden, so only the image changes.
                holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
                break;
            case 19:
                bindReview(holder);
                break;
            case 22:
                bindReviewFeedback(holder);
                break;
            case 23:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_class);
                break;
            case 24:
                holder.setGone(R.id.rr_to_detail, item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_video);
                break;
            case 55:
                // The link is always shown for icon 55, and a tap opens the signed-in user's
                // follow/fan list.
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
                holder.setGone(R.id.rr_to_detail, false);
                break;
            default:
                // Unknown codes get the announcement image with the link left hidden, so they show
                // text only.
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
                break;
        }
    }

    /**
     * Returns true when the code was handled here, which stops bindItem; any other code returns
     * false and falls through to bindItem's own switch.
     */
    public final boolean bindSpecialItem(BaseViewHolder holder, MsgBean item) {
        switch (item.icon) {
            case 20:
                holder.setGone(R.id.rr_to_detail,
                        item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
                return true;
            case 25:
            case 45:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
                return true;
            case 73:
                bindAnnouncement(holder);
                return true;
            case 27:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.common_icon_learn_circle);
                return true;
            case 28:
                bindLeaveSchool(holder, item);
                return true;
            case 29:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_punch);
                return true;
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 38:
            case 39:
                holder.setGone(R.id.rr_to_detail,
                        item.isLink != 1 || TextUtils.isEmpty(item.defParam));
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
                return true;
            case 32:
            case 35:
            case 37:
                // These icons only hide the link. The image is cleared for them.
                holder.setGone(R.id.rr_to_detail, true);
                holder.setImageDrawable(R.id.iv_type, null);
                return true;
            case 40:
                holder.setGone(R.id.rr_to_detail, false);
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_team);
                return true;
            case 41:
                holder.setGone(R.id.rr_to_detail, false);
                // Replaces the default label that convert set with the order-view text.
                holder.setText(R.id.tv_content, R.string.me_order_click_view);
                holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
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
     * Same two-stage pattern as binding: dispatchSpecialIcon handles its codes and returns true,
     * and codes matched by neither switch do nothing.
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
                // The feedback text decides the mode: a non-empty feedback opens the suggestion
                // detail with isProcess true.
                openSuggestion(item.opinionId, !TextUtils.isEmpty(item.feedback), v);
                Tracker.getInstance().trackClick("0511070201", v);
                break;
            case 3:
                KltRouteUtils.openStudentTraining(getContext(), StringUtils.optParam(item.defParam, "resourceId"),
                        StringUtils.optParam(item.defParam, "tenantId"));
                break;
            case 8:
                KltRouteUtils.openQuestionnaire(getContext(), StringUtils.getParam(item.defParam, "questionnaireId"));
                Tracker.getInstance().trackClick("0511070201", v);
                break;
            case 9:
                // Icon 9 passes an empty user type, while 11 and 12 in dispatchSpecialIcon pass
                // trainer and trainee to the same method.
                openTrainingPage(item, v, "", "");
                break;
            case 10:
                openCertificate(item.defParam);
                Tracker.getInstance().trackClick("0511070202", v);
                break;
            case 14:
                KltRouteUtils.openRoute(getContext(), "ui://klt.center/MyTaskActivity");
                Tracker.getInstance().trackClick("05110707", v);
                break;
            case 15:
                KltRouteUtils.openRoute(getContext(), "ui://klt.center/MyTaskActivity");
                Tracker.getInstance().trackClick("05110708", v);
                break;
            case 17:
                openPage(item, v);
                break;
            case 19:
                openActivity(item, v);
                break;
            case 20:
                // For these scheme-link codes, defParam is passed through StringUtils.decode
                // before handleSchemeUri receives it.
                App.getApi().handleSchemeUri(getContext(), StringUtils.decode(item.defParam));
                break;
            case 22:
                KltRouteUtils.openRoute(getContext(), "ui://klt.center/MyTaskActivity");
                Tracker.getInstance().trackClick("05110706", v);
                break;
            case 23:
                KltRouteUtils.openClassInfoFull(getContext(), item.defParam, "satisfaction", "trainee");
                break;
            case 24:
                KltRouteUtils.openMyLearningTask(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "resourcesId"));
                break;
            case 25:
            case 26:
            case 45:
                App.getApi().openRouteHome(getContext());
                break;
            case 29:
                OpenHelper.openPunchChallengePage(getContext());
                break;
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 38:
            case 39:
                App.getApi().handleSchemeUri(getContext(), StringUtils.decode(item.defParam));
                break;
            case 55:
                openFanList();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the codes that bindSpecialItem shows as linked, plus 11, 12 and 50, whose rows are
     * bound by bindItem.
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
                KltRouteUtils.openCertification(getContext(), StringUtils.optParam(item.defParam, "comprehensiveId"));
                return true;
            case 73:
                // The URL is the server URL with the decoded webViewUrl parameter appended
                // directly, with no separator added, and the page opens without sharing.
                KltWebUtils.openWebPageWithNoShare(getContext(),
                        Environment.getServerUrl() + StringUtils.decode(StringUtils.optParam(item.defParam, "webViewUrl")),
                        false,
                        false,
                        true);
                return true;
            case 40:
                openFormTeam(item);
                return true;
            case 41:
                OpenHelper.openOrderDetailPage(getContext(), StringUtils.optParam(item.defParam, "resourceId"));
                return true;
            case 65:
                KltRouteUtils.openContentReview(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            case 66:
                KltRouteUtils.openViewingReviewDetails(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            case 67:
                KltRouteUtils.openComplaintReport(getContext(), StringUtils.optParam(item.defParam, "tenantId"),
                        StringUtils.optParam(item.defParam, "id"));
                return true;
            default:
                return false;
        }
    }


    /**
     * The flag drives both the isProcess extra and which tracking code is sent after the activity
     * starts.
     */
    public final void openSuggestion(String suggestId, boolean hasBtnForStudent, View v) {
        Intent intent = new Intent(getContext(), SuggestionDetailActivity.class);
        intent.putExtra("suggestId", suggestId);
        intent.putExtra("isProcess", hasBtnForStudent);
        getContext().startActivity(intent);
        Tracker.getInstance().trackClick(hasBtnForStudent ? "05110710" : "05110709", v);
    }

    public final void openPage(MsgBean item, View v) {
        // With an empty defParam the tap neither opens anything nor records a click.
        if (!TextUtils.isEmpty(item.defParam)) {
            App.getApi().handleSchemeUri(getContext(), StringUtils.decode(item.defParam));
            Tracker.getInstance().trackClick("0511070201", v);
        }
    }

    public final void openFanList() {
        // The context is cast to MessageListActivity, so this adapter must be hosted by that
        // activity or the cast throws.
        Intent intent = new Intent((MessageListActivity) getContext(), MeFollowAndFanListActivity.class);
        intent.putExtra("listType", 3);
        intent.putExtra("userType", false);
        // Opens the list for the signed-in user's id taken from LoginManager.
        intent.putExtra("userId", LoginManager.getInstance().getUserId());
        getContext().startActivity(intent);
    }

    public final void openTrainingPage(MsgBean item, View v, String resType, String userType) {
        if (!TextUtils.isEmpty(item.defParam)) {
            KltRouteUtils.openClassInfoFull(getContext(), item.defParam, resType, userType);
            Tracker.getInstance().trackClick("0511070201", v);
        }
    }

    public final void openFormTeam(MsgBean item) {
        // The network check comes before any parsing, so offline taps only show a toast.
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(), getContext().getString(R.string.host_network_weak_error_toast)).show();
            return;
        }
        try {
            // The decoded defParam is parsed as a URI only to read module and page, while the ids
            // are read with optParam from the raw defParam. Only module formteam, matched ignoring
            // case, opens anything.
            Uri uri = Uri.parse(StringUtils.decode(item.defParam));
            String module = uri.getQueryParameter("module");
            String page = uri.getQueryParameter("page");
            if ("formteam".equalsIgnoreCase(module)) {
                if ("studyTarget".equalsIgnoreCase(page)) {
                    // Page studyTarget opens the study target and any other page opens the team
                    // chat room. The two calls take goalId and teamId in opposite orders.
                    KltRouteUtils.openStudyTarget(getContext(),
                            StringUtils.optParam(item.defParam, "goalId"),
                            StringUtils.optParam(item.defParam, "teamId"));
                } else {
                    KltRouteUtils.openChatRoomWithGoal(getContext(),
                            StringUtils.optParam(item.defParam, "teamId"),
                            StringUtils.optParam(item.defParam, "goalId"));
                }

                // Only teamMsgType values 15, 14 and 17 record a named click; any other value
                // records nothing.
                String type = StringUtils.optParam(item.defParam, "teamMsgType");
                if ("15".equals(type)) {
                    Tracker.getInstance().trackClickByName("171810", "MsgListAdapter");
                } else if ("14".equals(type)) {
                    Tracker.getInstance().trackClickByName("171809", "MsgListAdapter");
                } else if ("17".equals(type)) {
                    Tracker.getInstance().trackClickByName("171812", "MsgListAdapter");
                }
            }
        } catch (Exception e) {
            LogTool.error("MsgListAdapter", e.toString());
        }
    }

    public final void openResource(MsgBean item) {
        try {
            // The decoded defParam must carry an extra query parameter holding JSON. resourceId
            // and tenantId fall back to empty strings when absent, and malformed JSON is caught
            // and logged.
            Uri resource = Uri.parse(StringUtils.decode(item.defParam));
            String extra = resource.getQueryParameter("extra");
            JSONObject info = new JSONObject(extra);
            KltRouteUtils.openResourceDetail(getContext(), info.optString("resourceId", ""),
                    info.optString("tenantId", ""));
        } catch (Exception e) {
            LogTool.error("MsgListAdapter", e.toString());
        }
    }

    public final void openMap(MsgBean item, View v) {
        // messageType 1 records one tracking code and every other value records the other;
        // tracking happens before and regardless of whether the map opens.
        if ("1".equalsIgnoreCase(StringUtils.getParam(item.defParam, "messageType"))) {
            Tracker.getInstance().trackClick("05110705", v);
        } else {
            Tracker.getInstance().trackClick("05110704", v);
        }

        // A mapType present is parsed as an int: mapType 2 opens the map with type 2, while a
        // non-numeric mapType such as abc throws, is logged and opens nothing. An absent mapType
        // opens the map with type 0.
        if (!TextUtils.isEmpty(StringUtils.getParam(item.defParam, "mapType"))) {
            try {
                int map = Integer.parseInt(StringUtils.getParam(item.defParam, "mapType"));
                KltRouteUtils.openMap(getContext(), StringUtils.getParam(item.defParam, "mapId"), map);
            } catch (Exception e) {
                LogTool.error("MsgListAdapter", e.getMessage());
            }
        } else {
            KltRouteUtils.openMap(getContext(), StringUtils.getParam(item.defParam, "mapId"), 0);
        }
    }

    public final void bindFeedback(BaseViewHolder holder, MsgBean item) {
        holder.setGone(R.id.rr_to_detail, false);
        // An empty message title falls back to the feedback label, overriding the title set in
        // convert.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? getContext().getResources().getString(R.string.me_label_feedback) : item.title);
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_feedback);
    }

    /**
     * The join-study, arrange, review, configure and notice helpers below all show the link and
     * set an image. Some of them also replace the default label.
     */
    public final void bindJoinStudy(BaseViewHolder holder) {
        holder.setGone(R.id.rr_to_detail, false);
        holder.setText(R.id.tv_content, R.string.me_notify_join_study);
        holder.setImageResource(R.id.iv_type, R.drawable.common_message_learning);
    }

    public final void bindArrange(BaseViewHolder holder) {
        holder.setGone(R.id.rr_to_detail, false);
        holder.setText(R.id.tv_content, R.string.me_notify_arrange);
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_feedback);
    }

    public final void bindReviewFeedback(BaseViewHolder holder) {
        holder.setGone(R.id.rr_to_detail, false);
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_feedback);
    }

    public final void bindReview(BaseViewHolder holder) {
        holder.setGone(R.id.rr_to_detail, false);
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
        holder.setText(R.id.tv_content, R.string.me_review_now);
    }

    public final void bindReviewNow(BaseViewHolder holder) {
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
        holder.setGone(R.id.rr_to_detail, false);
        holder.setText(R.id.tv_content, R.string.me_review_now);
    }

    public final void bindConfigure(BaseViewHolder holder) {
        holder.setGone(R.id.rr_to_detail, false);
        holder.setText(R.id.tv_content, R.string.me_notify_configure);
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message_feedback);
    }

    public final void bindNoticeMessage(BaseViewHolder holder) {
        holder.setImageResource(R.id.iv_type, R.drawable.me_common_message);
        holder.setGone(R.id.rr_to_detail, false);
    }

    public final void bindAnnouncement(BaseViewHolder holder) {
        holder.setImageResource(R.id.iv_type, R.drawable.common_message_announcement);
        holder.setGone(R.id.rr_to_detail, false);
    }

    public final void bindLeaveSchool(BaseViewHolder holder, MsgBean item) {
        // This is the only row type that swaps the detail text for the leave-school block;
        // convert's reset restores both for the next message bound to this row.
        holder.setGone(R.id.ll_leave_school, false);
        holder.setGone(R.id.tv_msg_detail, true);
        holder.setGone(R.id.rr_to_detail, true);
        holder.setImageResource(R.id.iv_type, R.drawable.common_icon_leave_school);
        // Here defParam holds JSON, read for realName and account; each defaults to an empty
        // string when the key is missing.
        String content = item.defParam;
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
            // The value is appended directly to the label. A missing realName leaves the label
            // shown with nothing after it.
            holder.setText(R.id.tv_name, getContext().getString(R.string.me_name2) + realName);
            holder.setText(R.id.tv_account, getContext().getString(R.string.me_account2) + accName);
            holder.setText(R.id.tv_title, getContext().getString(R.string.me_str_leave3));
        } catch (Exception e) {
            // On a parse failure the exception is only logged.
            Log.e("exception", e.toString());
        }
    }

    /**
     * An empty content does nothing. If certificateReceiveId is present, the detail opens only
     * when that value is non-empty and the context is a MessageListActivity. If the key is absent,
     * the detail opens with an empty certificateId.
     */
    public final void openCertificate(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            if (object.has("certificateReceiveId")) {
                String certificateReceiveId = object.getString("certificateReceiveId");
                if (!TextUtils.isEmpty(certificateReceiveId) && getContext() instanceof MessageListActivity) {
                    Intent detail = new Intent(getContext(), MeCertificateDetailActivity.class);
                    detail.putExtra("certificateId", certificateReceiveId);
                    getContext().startActivity(detail);
                }
            } else {
                Intent intent = new Intent(getContext(), MeCertificateDetailActivity.class);
                intent.putExtra("certificateId", "");
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            LogTool.error("MsgListAdapter", e.getMessage());
        }
    }

    /**
     * Only acts on a non-empty defParam: it hands the decoded value to the scheme handler and
     * records the click.
     */
    public final void openActivity(MsgBean item, View v) {
        if (!TextUtils.isEmpty(item.defParam)) {
            App.getApi().handleSchemeUri(getContext(), StringUtils.decode(item.defParam));
            Tracker.getInstance().trackClick("0511070201", v);
        }
    }
}
