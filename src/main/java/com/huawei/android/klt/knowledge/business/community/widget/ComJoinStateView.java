/*
 * Shows one of three community controls (an admin entry, a join button or a joined button) and
 * keeps that choice in step with the server and with other views. bindWithListeners must run
 * first: it records communityId, picks the visible state from the entity's flags and wires the
 * three click handlers. A join click sends a request and updates the view when the response
 * arrives. A quit click first asks for confirmation, switches to the join state at once, and
 * switches back if the request fails. A successful join or quit is posted on the event bus with
 * the community id. While the view is attached, it listens for those events so that other
 * instances bound to the same community update their state.
 */
package com.huawei.android.klt.knowledge.business.community.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.CommunityStateDto;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.KLogger;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeViewJionStateComBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.score.KUserStateHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 讨论-加入状态view
 */
public class ComJoinStateView extends FrameLayout {
    public static final String TAG = "ComJoinStateView";

    public KnowledgeViewJionStateComBinding binding;

    public KRepository repository;

    /**
     * Set by each bind that has a non-null entity, and compared with event data so that events for
     * other communities are ignored. It keeps its old value when a bind returns early.
     */
    public String communityId = "";

    public String communityName = "";

    /**
     * Created on first use by showQuitDialog and reused on later opens. It is cleared on detach,
     * so the next open builds a new one.
     */
    public KltDialog confirmDialog;

    public ComJoinStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        repository = new KRepository();
        binding = KnowledgeViewJionStateComBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * 设置绑定数据
     *
     * @param entity 社区bean
     * @param hasJoin 是否展示自己的
     */
    public void bind(final ICommunityEntity entity, boolean hasJoin) {
        // Passing null listeners means the built-in click tracking is used for both the join and
        // the quit action.
        bindWithListeners(entity, hasJoin, null, null);
    }

    /**
     * 设置绑定数据
     *
     * @param entity 社区bean
     * @param showAdmin 是否展示自己的
     * @param onJoinClick 加入按钮点击
     * @param onJoinedClick 已加入按钮点击
     */
    public void bindWithListeners(final ICommunityEntity entity, boolean showAdmin,
        View.OnClickListener onJoinClick, View.OnClickListener onJoinedClick) {
        // A logged-out user sees nothing, and the early return leaves communityId and any earlier
        // click handlers unchanged.
        if (!KUserStateHelper.isLoggedIn()) {
            binding.rootView.setVisibility(GONE);
            return;
        }
        if (entity == null) {
            binding.rootView.setVisibility(GONE);
            KLogger.logInfo(TAG, "entity is null");
            return;
        }
        binding.rootView.setVisibility(VISIBLE);
        communityId = entity.getCommunityId();
        communityName = entity.getCommunityName();
        KLogger.logInfo(TAG,
            "entity.isAdmin():" + entity.isAdmin() + "-" + "entity.isMenber():" + entity.isMenber() + "-"
                + "showAdmin:" + showAdmin);
        // Since && binds tighter than ||, the test reads ((isAdmin && isMenber) || isManagement)
        // && showAdmin. For example, isManagement true with showAdmin true shows the admin entry.
        // isAdmin and isMenber true with showAdmin false hides the view. isAdmin true with
        // isMenber false and showAdmin false reaches the final else, which also hides it.
        if ((entity.isAdmin() && entity.isMenber() || entity.isManagement()) && showAdmin) {
            // 是管理员，展示自己
            showAdmin();
        } else if (entity.isAdmin() && entity.isMenber() && !showAdmin) {
            // 是管理员，不展示自己的
            binding.rootView.setVisibility(GONE);
        } else if (!entity.isAdmin() && entity.isMenber()) {
            showJoined();
        } else if (!entity.isAdmin() && !entity.isMenber()) {
            showJoin();
        } else {
            binding.rootView.setVisibility(GONE);
        }
        // Handlers are attached on every branch, including hidden ones, so a later state change
        // from an event finds them already in place.
        bindClickListeners(entity, onJoinClick, onJoinedClick);
    }

    public final void bindClickListeners(ICommunityEntity entity, View.OnClickListener onJoinClick,
        View.OnClickListener onJoinedClick) {
        binding.slJion.setOnClickListener(v -> {
            onJoinClick(entity, onJoinClick, v);
        });
        binding.slJioned.setOnClickListener(v -> {
            onJoinedClick(entity, onJoinedClick, v);
        });
        binding.slAdmin.setOnClickListener(v -> {
            onCommunityClick(entity, v);
        });
    }

    /**
     * The view does not change state here; requestJoin updates it once the response arrives. The
     * request is sent before the caller's listener runs.
     */
    public final void onJoinClick(ICommunityEntity entity, View.OnClickListener onJoinClick, View v) {
        // 加入请求
        requestJoin(entity);
        // 跟踪加入点击
        if (onJoinClick != null) {
            onJoinClick.onClick(v);
        } else {
            // Default tracking runs only when the caller supplies no listener, so a caller's
            // listener replaces it.
            Tracker.getInstance().trackClick("0801041106", binding.slJion);
        }
    }

    public final void onJoinedClick(ICommunityEntity entity, View.OnClickListener onJoinedClick, View v) {
        // 退出弹窗
        showQuitDialog(entity, onJoinedClick);
    }

    /**
     * Uses the entity captured at bind time, not the communityId field.
     */
    public final void onCommunityClick(ICommunityEntity entity, View v) {
        KltOpenPageHelper.openCommunityDetail(getContext(), entity.getCommunityId());
        Tracker.getInstance().trackClick("0801041108", v);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, and it is undone in
        // onDetachedFromWindow.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the cached dialog means the next quit prompt is built again with the view's
        // current context.
        confirmDialog = null;
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * 订阅加入/退出状态事件
     *
     * @param eventBusData eventBusData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // 如果是管理员，不处理eventbus的事件
        if (binding != null && binding.slAdmin != null && binding.slAdmin.getVisibility() == View.VISIBLE) {
            // While the admin entry is showing, join and quit events must not replace it with a
            // join or joined button.
            return;
        }
        // An event applies only when both its action and its data match. The data must equal this
        // view's communityId, so views bound to other communities are left alone.
        if ("knowledge_com_jion".equals(eventBusData.action) && communityId.equals(
            eventBusData.data)) {
            showJoin();
        } else if ("knowledge_com_jioned".equals(eventBusData.action) && communityId.equals(
            eventBusData.data)) {
            showJoined();
        }
    }

    public final void onQuitConfirmed(ICommunityEntity entity, View.OnClickListener onJoinedClick,
        DialogInterface dialog, int which) {
        // The view switches to join before the quit request returns; requestQuit restores joined
        // if the request fails. The caller's listener receives the root view, not the clicked
        // button.
        dialog.dismiss();
        showJoin();
        requestQuit(entity);
        // 跟踪退出点击
        if (onJoinedClick != null) {
            onJoinedClick.onClick(getRootView());
        } else {
            Tracker.getInstance().trackClick("0801041107", binding.slJion);
        }
    }

    public final void requestJoin(ICommunityEntity entity) {
        // The response JSON is parsed into CommunityStateDto before the result reaches onNext. If
        // the join succeeds, this view shows joined and other views learn of it through the posted
        // event.
        repository.fetchLibraryDetail(entity.getCommunityId())
            .map(ComJoinStateView::parseJoinState)
            .compose(RxSchedulersHelper.getMainTransformer())
            .subscribe(new BaseObserver<CommunityStateDto>() {
                @Override
                public void onNext(CommunityStateDto data) {
                    super.onNext(data);
                    if (data.isSuccess()) {
                        ComJoinStateView.showJoinedFromView(ComJoinStateView.this);
                        EventBusHelper.post(
                            new EventBusData("knowledge_com_jioned", entity.getCommunityId()));
                    } else {
                        // Code 700006 shows a localized message. If the response also carries a
                        // message, the next check shows a second toast.
                        if (data.code == 700006 && ComJoinStateView.this.getContext() != null) {
                            KltToast.makeText(ComJoinStateView.this.getContext(),
                                ComJoinStateView.this.getContext().getString(
                                    R.string.knowledge_toast_join_designated_person_joins)).show();
                        }
                        // Here the server's own message is shown, either when code is 400078 or
                        // whenever the message is non-empty.
                        if ((data.code == 400078 || !TextUtils.isEmpty(data.message))
                            && ComJoinStateView.this.getContext() != null) {
                            KltToast.makeText(ComJoinStateView.this.getContext(), data.message).show();
                        }
                        ComJoinStateView.showJoinFromView(ComJoinStateView.this);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    KLogger.logDebug(TAG, "onError------" + "加入失败");
                    // A network or parse error leaves the user on the join button.
                    ComJoinStateView.showJoinFromView(ComJoinStateView.this);
                }
            });
    }

    public final void requestQuit(ICommunityEntity entity) {
        // On success only the event is posted, because onQuitConfirmed has already switched this
        // view to join.
        repository.fetchResourceDetail(entity.getCommunityId())
            .map(ComJoinStateView::parseQuitState)
            .compose(RxSchedulersHelper.getMainTransformer())
            .subscribe(new BaseObserver<CommunityStateDto>() {
                @Override
                public void onNext(CommunityStateDto data) {
                    super.onNext(data);
                    if (data.isSuccess()) {
                        EventBusHelper.post(
                            new EventBusData("knowledge_com_jion", entity.getCommunityId()));
                    } else {
                        KLogger.logDebug(TAG, "data.code------" + data.code);
                        // Any non-success code puts the view back to joined, undoing the switch
                        // made before the request.
                        ComJoinStateView.showJoinedFromView(ComJoinStateView.this);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    KLogger.logDebug(TAG, "onError------" + "退出失败");
                    ComJoinStateView.showJoinedFromView(ComJoinStateView.this);
                }
            });
    }

    /**
     * Logs the raw JSON and the parsed code, then returns the parsed object unchanged for the
     * observer.
     */
    public static CommunityStateDto parseJoinState(String json) {
        KLogger.logInfo(TAG, json);
        CommunityStateDto data = new Gson().fromJson(json, CommunityStateDto.class);
        KLogger.logInfo(TAG, "data.code------" + data.code);
        return data;
    }

    public static CommunityStateDto parseQuitState(String json) {
        KLogger.logInfo(TAG, json);
        CommunityStateDto data = new Gson().fromJson(json, CommunityStateDto.class);
        KLogger.logInfo(TAG, "data.code------" + data.code);
        return data;
    }

    /**
     * These static helpers let the anonymous observers change this view's state.
     */
    public static void showJoinFromView(ComJoinStateView view) {
        view.showJoin();
    }

    public static void showJoinedFromView(ComJoinStateView view) {
        view.showJoined();
    }

    public final void showAdmin() {
        KLogger.logInfo(TAG, "showAdmin--" + communityId + "name--" + communityName);
        binding.rootView.setVisibility(VISIBLE);
        binding.slAdmin.setVisibility(VISIBLE);
        // The hidden buttons use INVISIBLE rather than GONE, so they keep their layout space and
        // switching states does not resize the view.
        binding.slJion.setVisibility(INVISIBLE);
        binding.slJioned.setVisibility(INVISIBLE);
    }

    public final void showJoin() {
        KLogger.logInfo(TAG, "showJoin--" + communityId + "name--" + communityName);
        binding.rootView.setVisibility(VISIBLE);
        binding.slAdmin.setVisibility(INVISIBLE);
        binding.slJion.setVisibility(VISIBLE);
        binding.slJioned.setVisibility(INVISIBLE);
    }

    public final void showJoined() {
        KLogger.logInfo(TAG, "showJoined--" + communityId + "name--" + communityName);
        binding.rootView.setVisibility(VISIBLE);
        binding.slAdmin.setVisibility(INVISIBLE);
        binding.slJion.setVisibility(INVISIBLE);
        binding.slJioned.setVisibility(VISIBLE);
    }

    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * The cached dialog is reused, but its buttons are given new handlers on each call, so the
     * confirm action always uses the latest entity and listener.
     */
    public final void showQuitDialog(ICommunityEntity entity, View.OnClickListener onJoinedClick) {
        if (confirmDialog == null) {
            confirmDialog = new KltDialog(getContext());
        }
        // The title is emptied and hidden, leaving only the quit prompt and its two buttons.
        confirmDialog.setTitleText("")
            .setTitleVisibility(8)
            .setMessageVisibility(0)
            .setMessage(AppUtils.getString(R.string.knowledge_quit_community))
            .setNegativeButton(AppUtils.getString(com.huawei.android.klt.widget.R.string.host_btn_cancel), (d, e) -> {
                dismissDialog(d, e);
            })
            .setPositiveButton(AppUtils.getString(com.huawei.android.klt.widget.R.string.host_btn_confirm),
                (dialog, which) -> onQuitConfirmed(entity, onJoinedClick, dialog, which));

        confirmDialog.setButtonTextColor(
            getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        confirmDialog.show();
    }
}
