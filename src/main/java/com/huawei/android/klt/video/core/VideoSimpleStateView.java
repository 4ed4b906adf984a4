/*
 * Overlay view that shows one status screen at a time over content: loading, empty, error, no
 * network, under construction or a no-permission layout, or hides itself. Most show methods record
 * the matching State in _state, make the view visible and switch the image, text, progress bar and
 * loading image to fit; hide resets to NORMAL and GONE. Taps are forwarded to callbacks registered
 * through the setters: the state layout goes to the retry listener, the create button to the
 * create listener, and the permission layout's buttons to the just-looking listener. Without a
 * registered listener a tap does nothing.
 */
package com.huawei.android.klt.video.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.loading.LoadingType;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

public class VideoSimpleStateView extends FrameLayout {
    /**
     * Mirrors the last show or hide call that sets a state; it starts as NORMAL and the
     * constructor's hide keeps it there.
     */
    public State _state = State.NORMAL;
    public TextView noPermissionView;
    public TextView justLookingView;
    public TextView stateText;
    public TextView stateHitView;
    public TextView stateCratedView;
    public ImageView stateImage;
    public ProgressBar progressView;
    public ConstraintLayout shareLayout;
    public CommonTitleBar titleBar;
    public ImageView loadingImage;
    public JustLookingInterface justLookingBackListener;
    public OnSimpleStateCratedVideoListener onSimpleStateCratedVideoListener;
    public FrameLayout stateLayout;
    public OnRetryListener retryListener;

    /**
     * Of these values, this view itself only ever assigns LOADING, NORMAL, EMPTY, ERROR and
     * UNDER_CONSTRUCTION.
     */
    public enum State {
        LOADING,
        NORMAL,
        EMPTY,
        NOT_CREATE,
        UNDER_CONSTRUCTION,
        ERROR,
        FORBIDDEN,
        TIMEOUT,
        SERVER_ERROR;

        /**
         * Builds a new nine-element array on each call, in the same order as the declarations, so
         * a caller may change it without affecting others.
         */
        public static State[] getAllStates() {
            State[] allStatus = new State[9];
            allStatus[0] = LOADING;
            allStatus[1] = NORMAL;
            allStatus[2] = EMPTY;
            allStatus[3] = NOT_CREATE;
            allStatus[4] = UNDER_CONSTRUCTION;
            allStatus[5] = ERROR;
            allStatus[6] = FORBIDDEN;
            allStatus[7] = TIMEOUT;
            allStatus[8] = SERVER_ERROR;
            return allStatus;
        }
    }

    public VideoSimpleStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame, caches its child views, routes taps on the state layout
     * to onRetryClick and starts hidden.
     */
    public VideoSimpleStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as parent must come before the findViewById calls, because they look
        // up the children this adds.
        LayoutInflater.from(context).inflate(R.layout.video_widget_state, this);
        shareLayout = findViewById(R.id.layoutShare);
        noPermissionView = findViewById(R.id.tvNoPermission);
        justLookingView = findViewById(R.id.tvJustLooking);
        titleBar = findViewById(R.id.titleBar);
        stateText = findViewById(R.id.state_text);
        stateImage = findViewById(R.id.state_image);
        progressView = findViewById(R.id.progress_view);
        stateHitView = findViewById(R.id.tvStateHit);
        stateCratedView = findViewById(R.id.tvStateCrated);
        stateLayout = findViewById(R.id.state_layout);
        loadingImage = findViewById(R.id.ivStateLoading);
        // Dispatching through onRetryClick reads retryListener at tap time, so a listener set
        // after construction is still reached.
        stateLayout.setOnClickListener(this::onRetryClick);
        // The view stays GONE until some show method makes it visible.
        hide();
    }

    public final void onRetryClick(View view) {
        if (this.retryListener != null) {
            retryListener.onRetry();
        }
    }

    public final void onCreatedVideoClick(View v) {
        if (onSimpleStateCratedVideoListener != null) {
            onSimpleStateCratedVideoListener.onCreatedVideoClick();
        }
    }

    public TextView getStateCrated() {
        return stateCratedView;
    }

    public TextView getStateHit() {
        return stateHitView;
    }

    public final void onBackClick(View view) {
        if (justLookingBackListener != null) {
            justLookingBackListener.onBackClick();
        }
    }

    public final void onJustLookingClick(View view) {
        if (justLookingBackListener != null) {
            justLookingBackListener.onJustLookingClick();
        }
    }

    /**
     * Show the hint and the create button.
     */
    public void showCreatedButton() {
        // Changes neither _state nor this view's own visibility, so the hint and button appear
        // only while a show method has made the view visible.
        stateHitView.setVisibility(View.VISIBLE);
        stateCratedView.setVisibility(View.VISIBLE);
        stateCratedView.setOnClickListener(v -> onCreatedVideoClick(v));
    }

    /**
     * Show no-data state.
     */
    public void showNotData() {
        // EMPTY state with this module's no-data image and a fixed text, whereas showEmpty uses
        // the shared empty image and the caller's text.
        _state = State.EMPTY;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // The animated loading image is turned off because showLoadingWithType may have left it
        // visible; every other show that sets _state does the same.
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(R.drawable.video_not_data);
        stateText.setText(R.string.video_simple_state_not_data);
    }

    /**
     * Show empty state with the given text.
     */
    public void showEmpty(String text) {
        _state = State.EMPTY;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(com.huawei.android.klt.resource.R.drawable.common_state_empty_data);
        stateText.setText(text);
    }

    /**
     * Show error state.
     */
    public void showError() {
        // Same child layout as showEmpty, but with the load-failure image and a fixed error string
        // from the shared widget resources.
        _state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(com.huawei.android.klt.resource.R.drawable.common_state_failed_to_load);
        stateText.setText(com.huawei.android.klt.widget.R.string.host_empty_error_404);
    }

    /**
     * Show error state with the given text.
     */
    public void showError(String text) {
        // Same as showError() except that the caller's text replaces the fixed string.
        _state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(com.huawei.android.klt.resource.R.drawable.common_state_failed_to_load);
        stateText.setText(text);
    }

    /**
     * Show loading state.
     */
    public void showLoading() {
        _state = State.LOADING;
        setVisibility(View.VISIBLE);
        // The text and progress bar are shown while the image and animated loading image are
        // hidden, giving a spinner with a loading message.
        loadingImage.setVisibility(GONE);
        stateImage.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        stateText.setText(com.huawei.android.klt.widget.R.string.host_hint_loading);
    }

    /**
     * Hide.
     */
    public void hide() {
        // Only this view's own visibility changes; children keep what they were last set to, and
        // the next show method sets the ones it uses.
        _state = State.NORMAL;
        setVisibility(View.GONE);
    }

    /**
     * Show no-network state.
     */
    public void showNoNetwork() {
        // Shares the ERROR state with showError, so _state alone does not tell a network failure
        // from another error.
        _state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(com.huawei.android.klt.resource.R.drawable.common_state_no_network);
        stateText.setText(com.huawei.android.klt.widget.R.string.host_state_no_network);
    }

    public void showPermissionDenied(String tip) {
        // Leaves _state and this view's own visibility untouched, so the view must already be
        // visible; it swaps the state layout for the share layout, sets the tip text and wires the
        // two buttons.
        stateText.setVisibility(GONE);
        stateLayout.setVisibility(GONE);
        shareLayout.setVisibility(VISIBLE);
        noPermissionView.setText(tip);
        justLookingView.setOnClickListener(v -> onJustLookingClick(v));
        // The title bar's left button goes through onBackClick to the just-looking listener's
        // onBackClick.
        titleBar.getLeftImageButton().setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Show loading state with the animation of the given type.
     */
    public void showLoadingWithType(String type) {
        int drawableId = LoadingType.getDrawableByType(type);
        // LoadingType returns -1 when it has no drawable for the type, and then the plain spinner
        // from showLoading is used.
        if (drawableId == -1) {
            showLoading();
        } else {
            // This branch hides stateText and stateImage and shows only the animation.
            _state = State.LOADING;
            setVisibility(View.VISIBLE);
            stateImage.setVisibility(View.GONE);
            stateText.setVisibility(View.GONE);
            loadingImage.setVisibility(VISIBLE);
            progressView.setVisibility(View.GONE);
            // The animation is set as the background of loadingImage and stays there until another
            // show hides that image.
            loadingImage.setBackgroundResource(drawableId);
        }
    }

    /**
     * Show under construction state.
     */
    public void showUnderConstruction() {
        // UNDER_CONSTRUCTION state with the shared under-construction image and the upcoming
        // string.
        _state = State.UNDER_CONSTRUCTION;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        loadingImage.setVisibility(GONE);
        stateImage.setImageResource(com.huawei.android.klt.resource.R.drawable.common_state_under_construction);
        stateText.setText(com.huawei.android.klt.widget.R.string.host_state_upcoming);
    }

    public void setOnJustLookingBackListener(JustLookingInterface listener) {
        this.justLookingBackListener = listener;
    }

    public void setOnSimpleStateCratedVideoListener(OnSimpleStateCratedVideoListener listener) {
        this.onSimpleStateCratedVideoListener = listener;
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void setStateCrated(String text) {
        // Empty text is ignored and leaves the old text and visibility; otherwise the button is
        // shown, but this attaches no click handler, which only showCreatedButton does.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        stateCratedView.setText(text);
        stateCratedView.setVisibility(View.VISIBLE);
    }

    public void setStateHit(String text) {
        // Same rule as setStateCrated: empty text is ignored, otherwise the hint text is set and
        // shown.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        stateHitView.setText(text);
        stateHitView.setVisibility(View.VISIBLE);
    }

    public void setStateTextColor(int color) {
        // The argument is a color resource id resolved through the context's resources, not a
        // color value.
        stateText.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Called on each tap of the state layout, whatever _state is at that moment.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnSimpleStateCratedVideoListener {
        void onCreatedVideoClick();
    }

    /**
     * 无权限状态
     */
    public interface JustLookingInterface {
        /**
         * Both callbacks come from the layout shown by showPermissionDenied: onBackClick from the
         * title bar's left button and onJustLookingClick from the just-looking text.
         */
        void onBackClick();

        void onJustLookingClick();
    }
}
