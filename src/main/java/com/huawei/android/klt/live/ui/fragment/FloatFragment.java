/*
 * Hosts a small draggable floating window that shows either a switched-in view or a cover image,
 * and reports taps on it to an InSwitchShowListener. The window's bounds live in static fields of
 * FloatViewUtils: each touch move computes new bounds there and lays the view out directly, and
 * lifting the finger snaps it to the left or right side. Lifecycle and configuration callbacks
 * later write those same bounds back into the view's layout margins. Screen size comes from
 * display metrics, container size from the hosting LiveMainActivity, and windowTop from the
 * visible display frame, and each is refreshed before the FloatViewUtils call that reads it.
 */
package com.huawei.android.klt.live.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.FragmentFloatBinding;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.service.InSwitchShowListener;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class FloatFragment extends Fragment implements InFloatingAction {
    public InSwitchShowListener switchListener;//窗口点击事件回调
    public DisplayMetrics displayMetrics;

    public FragmentFloatBinding binding;
    public View floatView;//悬浮视图容器
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int containerWidth;//悬浮视图容器的宽
    public int containerHeight;//悬浮视图容器的高
    public int windowTop;//根布局距顶部的距离
    public boolean floatVisible;//悬浮窗是否可见
    public String imageUrl;
    public int lastX;
    public int lastY;
    public int downX;
    public int downY;
    /**
     * A single ParamBean is refilled on every ACTION_MOVE and passed to computeDragBounds;
     * onDestroy sets it to null.
     */
    public FloatViewUtils.ParamBean dragParams = new FloatViewUtils.ParamBean();
    /**
     * Reused as the output of getWindowVisibleDisplayFrame, and only its top is read.
     */
    public Rect _windowRect = new Rect();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the root that is
        // returned here is added to the container by the fragment manager.
        binding = FragmentFloatBinding.bind(inflater.inflate(R.layout.fragment_float, container, false));
        // Every positioning call acts on this inner view, not on the binding root, so only the
        // small window moves.
        floatView = binding.smallWindow.rootView2;
        // Screen width and height must be set before the first drag, because computeDragBounds
        // clamps against them and snapToEdge splits the screen at half the width.
        updateScreenSize();
        initListeners();
        return binding.getRoot();
    }

    public final void updateScreenSize() {
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * 监听悬浮窗点击事件
     */
    private void initListeners() {
        binding.smallWindow.liveTouch.setOnClickListener(this::onSwitchClicked);
        binding.smallWindow.liveFloatingClose.setOnClickListener(this::onHideClicked);
        setupDragListener();
    }

    private void onSwitchClicked(View v) {
        if (switchListener != null) {
            switchListener.onSwitch(imageUrl);
        }
    }

    /**
     * The window is hidden locally before the listener is told, so hide() sees floatVisible
     * already false.
     */
    private void onHideClicked(View v) {
        setFloatVisible(false);
        if (switchListener != null) {
            switchListener.hide();
        }
    }

    public final void setupDragListener() {
        // liveTouch also carries the switch click listener. onTouchDrag returns true only for an
        // ACTION_UP after a move of more than 30 px, which stops that release from becoming a
        // click; every other event returns false, so a short tap still reaches onSwitchClicked.
        binding.smallWindow.liveTouch.setOnTouchListener(this::onTouchDrag);
    }

    public final void refreshContainerSize() {
        updateContainerSize(false);
    }

    /**
     * With forceUpdate the size is always read again from the activity. Without it, only fields
     * still at zero or below are filled. For example, containerWidth 0 is fetched, but 720 is
     * kept. The casts require the host to be a LiveMainActivity.
     */
    public final void updateContainerSize(boolean forceUpdate) {
        if (ActivityUtil.isActivityUnavailable(getActivity())) return;
        if (forceUpdate) {
            containerWidth = ((LiveMainActivity) getActivity()).getContainerWidth();
            containerHeight = ((LiveMainActivity) getActivity()).getContainerHeight();
        } else {
            if (containerWidth <= 0) {
                containerWidth = ((LiveMainActivity) getActivity()).getContainerWidth();
            }

            if (containerHeight <= 0) {
                containerHeight = ((LiveMainActivity) getActivity()).getContainerHeight();
            }
        }
    }

    /**
     * downX and downY keep the ACTION_DOWN point for the tap-or-drag test, while lastX and lastY
     * move on with every event and are passed as the bean's downX and downY. Each move therefore
     * shifts the view only by the distance since the previous event. For example, with lastX 300
     * and rawX 310 the view's left goes from 100 to 110.
     */
    public final boolean onTouchDrag(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                lastY = downY = (int) event.getRawY();
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                refreshContainerSize();
                dragParams.view = floatView;
                dragParams.rawX = (int) event.getRawX();
                dragParams.rawY = (int) event.getRawY();
                dragParams.containerWidth = containerWidth;
                dragParams.containerHeight = containerHeight;
                dragParams.downX = lastX;
                dragParams.downY = lastY;
                dragParams.screenWidth = screenWidth;
                dragParams.screenHeight = screenHeight;
                dragParams.windowTop = windowTop;
                dragParams.orientation = getResources().getConfiguration().orientation;
                FloatViewUtils.computeDragBounds(dragParams);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // The view is placed directly with layout() and its layout params are not changed;
                // applyFloatPosition and updateLayoutParams later copy the same static bounds into
                // its margins.
                floatView.layout(FloatViewUtils.floatLeft, FloatViewUtils.floatTop, FloatViewUtils.floatRight, FloatViewUtils.floatBottom);
                floatView.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // snapToEdge reads the floatLeft left by the last move, so it runs before the
                // threshold test regardless of whether the gesture counts as a tap.
                FloatViewUtils.snapToEdge(floatView, screenWidth);

                //手势拖动距离超过30判定为非点击事件.
                if (FloatViewUtils.isMovedBeyondThreshold(downX, downY, lastX, lastY)) {
                    return true;
                }
                break;
        }
        //返回true表示非点击事件，否则点击事件
        return false;
    }

    /**
     * 每次配置变化的时候，需要对新的配置处理悬浮窗的大小和位置
     *
     * @param newConfig 新的屏幕配置 参数
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // restoreOnOrientation runs at once, so the bounds saved for the new orientation are in
        // place before the delayed relayout reads them.
        super.onConfigurationChanged(newConfig);
        //恢复屏幕配置变化时，重建悬浮窗的显示位置数据.
        FloatViewUtils.restoreOnOrientation(newConfig);
        // The relayout is posted 200 ms later on this thread's looper, and
        // applyConfigurationChange checks again whether the activity is still usable by then.
        new Handler().postDelayed(() -> applyConfigurationChange(newConfig), 200);
    }

    public final void applyConfigurationChange(Configuration newConfig) {
        if (ActivityUtil.isActivityUnavailable(getActivity())) {
            return;
        }
        //更新屏幕大小
        updateScreenSize();
        //调整悬浮窗大小和位置
        updateLayoutOnConfigChange(newConfig);
    }

    //恢复悬浮窗的位置
    @Override
    public void onResume() {
        super.onResume();
        //悬浮窗拖动过，使用记录的位置移动悬浮窗到指定位置
        if (FloatViewUtils.isFloatMoved()) {
            restorePosition();
            return;
        }
        //悬浮窗位置未初始化时，延迟调整位置
        new Handler().postDelayed(this::applyOrientationMargin, 200);
    }

    //根据屏幕方向变化调整悬浮窗尺寸和位置
    public final void applyOrientationMargin() {
        if (ActivityUtil.isActivityUnavailable(getActivity())) return;
        Configuration currrentConfig = getActivity().getResources().getConfiguration();
        updateLayout(currrentConfig);
    }

    public void restorePosition() {
        FloatViewUtils.applyFloatPosition(floatView);
    }

    public FrameLayout getFloatContainer() {
        return binding.smallWindow.flWhiteboardSmall;
    }

    public void hideFloat() {
        setFloatVisible(false);
    }

    public void onCloseClicked(View v) {
        binding.smallWindow.flSmallPlayerContent.removeAllViews();
        hideFloat();
    }

    /**
     * The url is loaded into the cover but is not stored in imageUrl, so onSwitchClicked still
     * passes the earlier imageUrl.
     */
    public void restoreFloatView(View PlaneSwitchView, String url) {
        binding.smallWindow.flSmallPlayerContent.removeView(PlaneSwitchView);
        binding.smallWindow.liveFloatingCover.setVisibility(View.VISIBLE);
        floatView.setLayoutParams(FloatViewUtils.updateLayoutParams(floatView, containerHeight, windowTop, screenWidth));
        loadImage(url);
    }


    /*
     * 设置悬浮窗的大小和缓存的显示位置
     *
     * @params newConfig 屏幕配置参数，横竖屏等
     */
    public final void updateLayoutOnConfigChange(Configuration newConfig) {
        // Forced, because the activity's container dimensions change with orientation, and the
        // non-forced path would keep the old non-zero values.
        updateContainerSize(true);
        updateWindowTop();
        FloatViewUtils.relayout(floatView, containerHeight, containerWidth, windowTop, newConfig, screenWidth, screenHeight);
    }

    public void setImageVisible(boolean visible) {
        binding.smallWindow.liveFloatingCover.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHideIcon(boolean isVideo) {
        binding.smallWindow.liveFloatingClose.setImageResource(isVideo ? R.drawable.live_icon_hidevideo : R.drawable.live_icon_hidedoc);
    }

    /**
     * Loads the cover image.
     */
    public final void loadImage(String imagePath) {
        ImageLoader.getInstance().loadPath(imagePath).withContext(getContext()).into(binding.smallWindow.liveFloatingCover);
    }

    /**
     * Unlike updateLayoutOnConfigChange, this path does not force the container size, so values
     * already above zero are reused.
     */
    public final void updateLayout(Configuration configuration) {
        refreshContainerSize();
        updateWindowTop();
        FloatViewUtils.adjustOnOrientation(floatView,containerHeight,windowTop,configuration,screenWidth);
    }

    public final void updateWindowTop() {
        //更新根布局距离顶部的距离
        binding.getRoot().getWindowVisibleDisplayFrame(_windowRect);
        windowTop = _windowRect.top;
    }

    /**
     * 设置悬浮窗是否显示，更新悬浮窗的位置信息
     * 隐藏悬浮窗只是悬浮窗的可见性变化
     *
     * @param needShow true：显示悬浮窗 false：隐藏悬浮窗
     */
    public void setFloatVisible(boolean needShow) {
        // containerHeight and windowTop are refreshed first, because on a first placement in
        // portrait updateLayoutParams uses containerHeight as the top.
        refreshContainerSize();
        updateWindowTop();
        floatVisible = needShow;
        if (floatView != null) {
            floatView.setVisibility(needShow ? View.VISIBLE : View.GONE);
            floatView.setLayoutParams(FloatViewUtils.updateLayoutParams(
                    floatView,
                    containerHeight,
                    windowTop,
                    screenWidth
            ));
        }
        // For an audience member the video icon follows isVideoShowing. Otherwise the document
        // icon is shown only when lecturing with no video showing. For example, a non-lecturer
        // always gets the video icon.
        if (needShow && getActivity() instanceof LiveMainActivity) {
            boolean isVideo = false;
            if (((LiveMainActivity) getActivity()).isAudience()) {
                isVideo = ((LiveMainActivity) getActivity()).isVideoShowing();
            } else {
                if (((LiveMainActivity) getActivity()).isLecturing() && !((LiveMainActivity) getActivity()).isVideoShowing()) {
                    isVideo = false;
                } else {
                    isVideo = true;
                }
            }
            setHideIcon(isVideo);
        }
    }

    //判空是否有图片
    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(imageUrl);
    }

    //悬浮窗是否可见
    public boolean isFloatVisible() {
        return floatVisible;
    }

    /**
     * 附加悬浮窗显示内容
     *
     * @param switchClickListener 点击内容的回调
     */
    public void attachView(View planeSwitchView, InSwitchShowListener switchClickListener) {
        switchListener = switchClickListener;
        // The window is made visible and positioned before the new content view is added.
        setFloatVisible(true);
        //先移除已有的悬浮窗显示窗口，再从原父布局中移除
        binding.smallWindow.flSmallPlayerContent.removeView(planeSwitchView);
        ViewGroup group = (ViewGroup) planeSwitchView.getParent();
        if (group != null) {
            group.removeView(planeSwitchView);
        }
        binding.smallWindow.flSmallPlayerContent.addView(planeSwitchView);
        binding.smallWindow.liveFloatingCover.setVisibility(View.GONE);
    }

    public void showFloatView(View planeSwitchView, InSwitchShowListener switchClickListener) {
        attachView(planeSwitchView, switchClickListener);
    }

    /**
     * 设置图片路径
     *
     * @param imagePath 图片路径
     */
    public void setImageUrl(String imagePath) {
        this.imageUrl = imagePath;
        loadImage(imagePath);
        // Setting the image also reapplies the stored bounds as margins.
        restorePosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        floatVisible = false;
        this.dragParams = null;
        // Clearing the shared static bounds means the next instance starts with empty bounds, so
        // updateLayoutParams will compute a default placement again.
        FloatViewUtils.resetPositions();
    }
}
