/*
 * Shows a status overlay that is hidden in the normal state and otherwise shows loading, empty,
 * error, no-network, server-error or login and school prompts over the host content. Each show
 * method records the current State, switches the inflated child views on or off, and picks an
 * image and a text; error pages check connectivity when called to choose between a load-failure
 * and a no-network page. Clicks on the whole layout and on the retry button both go to one
 * OnRetryListener, while the route, discover and login buttons fall back to built-in navigation
 * when given no listener. Integer loading types either jump straight to a final page or show a
 * progress or GIF animation. A delayed check can hide the view if the device is still offline
 * after a delay, and resetGif, which most show methods call, cancels that check.
 */
package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * the base module state view
 */
public class SimpleStateView extends FrameLayout {
    private static final String TAG = SimpleStateView.class.getSimpleName();

    private TextView messageText;
    private ImageView stateImage;
    private ProgressBar progressView;
    private NestedScrollView container;
    private TextView loginText;
    private ShapeTextView routeButton;
    private ShapeTextView routeDiscoverButton;
    private ShapeTextView strollButton;
    private TextView retryButton;
    // 动态加载
    private ImageView gifLoadingImage;

    /**
     * Holds only a string that has already parsed as a color, so showSchoolMember can parse it
     * again without it failing; it stays null until setContainerColor succeeds.
     */
    private String containerColor;
    /**
     * The single callback shared by the layout click, the retry button, the logged-in branch of
     * the login button and a successful school-membership check; while it is null those clicks do
     * nothing.
     */
    private OnRetryListener retryListener;

    public SimpleStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates into this frame, so the findViewById lookups below search the inflated tree.
        LayoutInflater.from(context).inflate(com.huawei.android.klt.widget.R.layout.host_widget_state, this);
        messageText = this.findViewById(com.huawei.android.klt.widget.R.id.state_text);
        stateImage = this.findViewById(com.huawei.android.klt.widget.R.id.state_image);
        progressView = this.findViewById(com.huawei.android.klt.widget.R.id.progress_view);
        container = this.findViewById(com.huawei.android.klt.widget.R.id.container);
        loginText = this.findViewById(com.huawei.android.klt.widget.R.id.state_login);
        routeButton = this.findViewById(com.huawei.android.klt.widget.R.id.state_route);
        routeDiscoverButton = this.findViewById(com.huawei.android.klt.widget.R.id.state_route_discover);
        strollButton = this.findViewById(com.huawei.android.klt.widget.R.id.btn_stroll);
        retryButton = this.findViewById(com.huawei.android.klt.widget.R.id.state_retry);
        // Tapping anywhere on the state layout acts the same as the retry button.
        this.findViewById(com.huawei.android.klt.widget.R.id.state_layout).setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        // This must be assigned before showNormal runs, because showNormal calls resetGif, which
        // uses this view.
        gifLoadingImage = this.findViewById(com.huawei.android.klt.widget.R.id.host_state_gifloading);

        // Starts hidden, in the NORMAL state, until a caller shows a state.
        showNormal();
        // The red theme gives the progress spinner a tint from a color resource instead of the
        // default one.
        if (Environment.isRedTheme()) {
            progressView.setIndeterminateTintList(
                ColorStateList.valueOf(context.getColor(com.huawei.android.klt.widget.R.color.host_fb5446)));
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * The module that hosts this state view, e.g. "knowledge".
     */
    public String moduleType;

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setTouchInterceptor() {
        // Returning true consumes each touch that reaches the container's own listener, so the
        // container's own touch handling, such as scrolling, never runs for it.
        container.setOnTouchListener((v, event) -> true);
    }

    /**
     * The button is made visible every time; with a null listener a tap opens the home scheme URI.
     */
    public void setRouteClickListener(View.OnClickListener routeListener) {
        if (routeButton == null) {
            return;
        }
        routeButton.setVisibility(View.VISIBLE);
        routeButton.setOnClickListener(v -> {
            if (routeListener != null) {
                routeListener.onClick(v);
            } else {
                App.getApi().handleSchemeUri(getContext(), "ui://klt.home");
            }
        });
    }

    /**
     * A null listener makes a tap post a tab_switch_discover event on the event bus instead of
     * calling back.
     */
    public void setDiscoverButton(String text, View.OnClickListener routeClickListener) {
        if (routeDiscoverButton == null) {
            return;
        }
        routeDiscoverButton.setVisibility(View.VISIBLE);
        routeDiscoverButton.setText(text);
        routeDiscoverButton.setOnClickListener(v -> {
            if (routeClickListener == null) {
                EventBusHelper.post(new EventBusData("tab_switch_discover", null));
            } else {
                routeClickListener.onClick(v);
            }
        });
    }

    /**
     * With a null listener a tap opens the login web page.
     */
    public void setLoginClickListener(View.OnClickListener loginClickListener) {
        if (loginText != null) {
            loginText.setVisibility(View.VISIBLE);
            loginText.setOnClickListener(v -> {
                if (loginClickListener != null) {
                    loginClickListener.onClick(v);
                } else {
                    KltWebUtils.openLoginPage(getContext());
                }
            });
        }
    }

    public void setContainerColor(String color) {
        // The color is stored only after it parses; a parsing failure is only logged.
        try {
            // A malformed or null string throws before containerColor is assigned, so the earlier
            // value remains.
            container.setBackgroundColor(Color.parseColor(color));
            this.containerColor = color;
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }

    /**
     * Only hides the view; the child views keep whatever visibility the last state gave them.
     */
    public void showNormal() {
        this.state = State.NORMAL;
        this.setVisibility(View.GONE);
        resetGif();
    }

    /**
     * 访问的学校没加入
     *
     * @param imageResId imageResId
     * @param message    message
     */
    private void showSchoolMember(int imageResId, String message) {
        resetGif();
        this.state = State.SCHOOL_MEMBER;
        this.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        // Uses the stored container color when one was set, otherwise a fixed light grey
        // background.
        if (TextUtils.isEmpty(containerColor)) {
            container.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } else {
            container.setBackgroundColor(Color.parseColor(containerColor));
        }
        stateImage.setImageResource(imageResId);
        messageText.setText(message);
    }

    public void showSchoolMemberEmpty() {
        this.showSchoolMember(R.drawable.common_state_empty_data,
            AppUtils.getStringById(com.huawei.android.klt.widget.R.string.host_school_member));
    }

    public void showPersonView(String message) {
        this.showSchoolMember(R.drawable.common_state_no_permission, message);
    }

    /**
     * Unlike showEmptyMessage, the text comes from a fixed resource.
     */
    public void showEmpty() {
        resetGif();
        this.state = State.EMPTY;
        this.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        stateImage.setImageResource(R.drawable.common_state_empty_data);
        messageText.setText(com.huawei.android.klt.widget.R.string.host_state_empty);
    }

    public void showError() {
        resetGif();
        state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        stateImage.setImageResource(R.drawable.common_state_failed_to_load);
        messageText.setText(com.huawei.android.klt.widget.R.string.host_empty_error_404);
    }

    public void showErrorMessage(String message) {
        showErrorMessageOrNoNetwork(message, true);
    }

    /**
     * Online, the caller's message is shown with the load-failure image and no retry button;
     * offline, the no-network text and image replace it, and the retry button appears only when
     * isErrorPage is true. showErrorMessage always passes true.
     */
    public void showErrorMessageOrNoNetwork(String message, boolean isErrorPage) {
        resetGif();
        state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // The retry button is hidden first so the online branch returns with it hidden.
        retryButton.setVisibility(View.GONE);
        // 有网 展示 网络时联通
        if (NetworkUtils.isNetworkConnected()) {
            stateImage.setImageResource(R.drawable.common_state_failed_to_load);
            messageText.setText(message);
            return;
        }
        messageText.setText(com.huawei.android.klt.widget.R.string.host_state_no_network);
        if (isErrorPage) {
            retryButton.setVisibility(View.VISIBLE);
        }
        stateImage.setImageResource(R.drawable.common_state_no_network);
    }

    public void showNetworkError() {
        showNetworkErrorStyled(false);
    }

    public void showRetryableNetworkError() {
        showNetworkErrorStyled(true);
    }

    /**
     * Online, shows the page-failed text and returns without changing the retry button; offline,
     * shows no-network text with the retry button. The dark background set when isDark is true
     * stays on the button until showServerError sets the light background again.
     */
    private void showNetworkErrorStyled(boolean isDark) {
        resetGif();
        state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // 网络时联通
        if (NetworkUtils.isNetworkConnected()) {
            stateImage.setImageResource(R.drawable.common_state_failed_to_load);
            messageText.setText(com.huawei.android.klt.widget.R.string.host_state_page_failed);
            return;
        }
        messageText.setText(com.huawei.android.klt.widget.R.string.host_state_no_network);
        retryButton.setVisibility(View.VISIBLE);
        stateImage.setImageResource(R.drawable.common_state_no_network);
        if (isDark) {
            retryButton.setBackground(
                getContext().getDrawable(com.huawei.android.klt.widget.R.drawable.host_shape_state_retry_dark));
        }
    }

    public void showUnderConstruction() {
        resetGif();
        this.state = State.UNDER_CONSTRUCTION;
        this.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        stateImage.setImageResource(R.drawable.common_state_under_construction);
        messageText.setText(com.huawei.android.klt.widget.R.string.host_state_upcoming);
    }

    public void showLoading() {
        showLoadingState(true);
    }

    public void showLoadingState(boolean needProgress) {
        showLoadingWithText(needProgress, "");
    }

    /**
     * Hides the image and the route, discover and retry buttons, but leaves the GIF view as it is,
     * which lets showLoadingType show a GIF after calling this. An empty or null text falls back
     * to the default loading string. With needProgress false only the spinner is hidden and the
     * message text keeps its earlier visibility.
     */
    public void showLoadingWithText(boolean needProgress, String text) {
        state = State.LOADING;
        setVisibility(View.VISIBLE);
        // 隐藏组件
        stateImage.setVisibility(View.GONE);
        routeButton.setVisibility(View.GONE);
        routeDiscoverButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        if (needProgress) {
            messageText.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                messageText.setText(text);
            } else {
                messageText.setText(com.huawei.android.klt.widget.R.string.host_hint_loading);
            }
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Coming from LOADING, the spinner is hidden after 500 ms instead of at once; otherwise it is
     * hidden now.
     */
    public void showServerError() {
        resetGif();
        if (state == State.LOADING) {
            // hideProgress runs after state has become ERROR below, so it hides the spinner unless
            // a new loading state started within the 500 ms.
            progressView.postDelayed(this::hideProgress, 500);
        } else {
            progressView.setVisibility(View.GONE);
        }
        state = State.ERROR;
        setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        // Unlike the other error pages, the retry button is shown whether or not the device is
        // online.
        retryButton.setVisibility(View.VISIBLE);
        // 网络时联通
        if (NetworkUtils.isNetworkConnected()) {
            messageText.setText(com.huawei.android.klt.widget.R.string.host_server_err_500);
            stateImage.setImageResource(R.drawable.common_state_server_err_500);
        } else {
            messageText.setText(com.huawei.android.klt.widget.R.string.host_state_no_network);
            stateImage.setImageResource(R.drawable.common_state_no_network);
        }
        // Resets the retry button to the light background, undoing any dark one set by
        // showRetryableNetworkError.
        retryButton.setBackground(
            getContext().getDrawable(com.huawei.android.klt.widget.R.drawable.host_shape_state_retry));
    }

    /**
     * Keeps the spinner when loading began again before this delayed call ran, for example
     * showServerError followed by showLoading 200 ms later.
     */
    private void hideProgress() {
        if (state == State.LOADING) {
            return;
        }
        progressView.setVisibility(View.GONE);
    }

    /**
     * Does not change state; the text names the current school, and the route button becomes a
     * login button.
     */
    public void showLoginRequired() {
        showImageAndText(R.drawable.common_state_empty_data,
            getContext().getString(com.huawei.android.klt.widget.R.string.host_resource_viewed_students,
                SchoolManager.getInstance().getSchoolNameCn()));
        routeButton.setVisibility(View.VISIBLE);
        routeButton.setText(com.huawei.android.klt.widget.R.string.host_to_login);
        routeButton.setOnClickListener(v -> handleLoginClick());
    }

    /**
     * When the user is not logged in to the school, starts login; when already logged in, asks the
     * owner to retry.
     */
    private void handleLoginClick() {
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getContext(), null);
        } else if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * Special codes are handled first and end here without touching the delayed check. Type seven
     * shows the spinner with certificate-loading text. Other types look up a drawable: -1 means no
     * GIF, so the plain spinner is shown; any other id shows the GIF with the spinner hidden.
     */
    public void showLoadingType(int loadingType) {
        if (handleSpecialCode(loadingType)) {
            return;
        }
        if (LoadingType.isTypeSeven(loadingType)) {
            resetGif();
            showLoadingWithText(true,
                getResources().getString(com.huawei.android.klt.widget.R.string.host_my_certificate_loading_text));
            cancelDelayedCheck();
            return;
        }
        int id = LoadingType.getDetailLoadingDrawable(loadingType);
        if (id == -1) {
            resetGif();
            showLoading();
        } else {
            // showLoadingState(false) hides the spinner but leaves the GIF view alone, so the GIF
            // made visible next stays on screen.
            showLoadingState(false);
            gifLoadingImage.setVisibility(View.VISIBLE);
            // Glide decodes a GIF resource into an animated drawable that loops by default.
            ImageLoader.getInstance().loadResource(id).withContext(getContext())
                .into(gifLoadingImage);
        }
        // Any pending offline check is dropped, so a loading page started here is not hidden by
        // it.
        cancelDelayedCheck();
    }

    /**
     * Looks up a drawable by the URL string; -1 falls back to the plain spinner. Otherwise the
     * whole view fades in from 10% to full opacity over 500 ms and the drawable is set directly,
     * not through the image loader.
     */
    public void showLoadingWithAnimation(String url) {
        int id = LoadingType.getDrawableByType(url);
        if (id == -1) {
            resetGif();
            showLoading();
        } else {
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            startAnimation(animation);
            showLoadingState(false);
            gifLoadingImage.setVisibility(View.VISIBLE);
            gifLoadingImage.setImageResource(id);
        }
        cancelDelayedCheck();
    }

    // 特殊加载类型直接显示对应状态页
    private boolean handleSpecialCode(int code) {
        switch (code) {
            case 10:
                showEmptyMessage(getContext().getString(com.huawei.android.klt.widget.R.string.host_state_empty));
                // Passing null gives the route button its default action of opening home.
                setRouteClickListener(null);
                return true;
            case 8:
                showLoginRequired();
                return true;
            case 11:
                showEmptyMessage(
                    getContext().getString(com.huawei.android.klt.widget.R.string.host_resource_not_exist));
                return true;
            case 12:
                showPersonView(
                    getContext().getString(com.huawei.android.klt.widget.R.string.host_specified_person_view));
                return true;
            case 9:
                // Passes the current school id, so checkSchoolPermission compares it with itself
                // and shows the local login prompt without a network request.
                checkSchoolPermission(SchoolManager.getInstance().getSchoolId());
                return true;
            default:
                return false;
        }
    }

    public void showEmptyMessage(String message) {
        resetGif();
        this.state = State.EMPTY;
        this.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        stateImage.setImageResource(R.drawable.common_state_empty_data);
        messageText.setText(message);
    }

    /**
     * 检查是否是本校学生
     */
    public void checkSchoolPermission(String schoolId) {
        // When the id matches the current school, the prompt uses the locally known school name;
        // otherwise the name is fetched for the given id.
        if (SchoolManager.getInstance().getSchoolId().equals(schoolId)) {
            showLoginPrompt(schoolId, SchoolManager.getInstance().getSchoolNameCn());
        } else {
            // 查询查看的空间的学校名称
            PermissionHelper.fetchSchoolDetails(schoolId, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A non-success response or an empty body leaves the view unchanged.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String jsonData = response.body();
                            JSONObject dataObj = new JSONObject(jsonData);
                            int code = dataObj.optInt("code");
                            // If the data object is absent, optJSONObject returns null and the
                            // call on it throws; the catch below logs it and the view stays as it
                            // was.
                            String data = dataObj.optJSONObject("data").optString("name");
                            // The name is read before the code is checked, but it is used only
                            // when the code is 200.
                            if (code == 200) {
                                // The view change is posted to the main thread because views must
                                // be changed there.
                                ThreadExecutor.getInstance().postToMainThread(() -> applyLoginPrompt(schoolId, data));
                            }
                        } catch (Exception e) {
                            LogTool.exception(TAG, e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failed request is only logged; no state page is shown for it.
                    LogTool.exception(TAG, t);
                }

                private void applyLoginPrompt(String schoolId, String schoolNameCn) {
                    SimpleStateView.this.showLoginPrompt(schoolId, schoolNameCn);
                }
            });
        }
    }

    /**
     * 显示登录提示
     */
    private void showLoginPrompt(String extra, String schoolNameCn) {
        showImageAndText(R.drawable.common_state_no_permission,
            getContext().getString(com.huawei.android.klt.widget.R.string.host_resource_viewed_students,
                schoolNameCn));
        routeButton.setVisibility(View.VISIBLE);
        routeButton.setText(com.huawei.android.klt.widget.R.string.host_loading_login);

        // 按环境决定是否显示逛一逛
        strollButton.setVisibility(Environment.isStrollDisabled() ? View.GONE : View.VISIBLE);

        // 切换
        routeButton.setOnClickListener(v -> {
            handleLoginRoute(extra, v);
        });

        // 跳转逛一逛
        strollButton.setOnClickListener(v -> {
            handleStrollClick(v);
        });
    }

    private void handleLoginRoute(String extra, View v) {

        // The membership check answers asynchronously; its result picks between switching school
        // and retrying.
        PermissionHelper.checkMemberInSchool(isLogin -> handleRouteResult(extra, isLogin));
    }

    /**
     * Not a member: switches to the school whose id is in extra. Already a member: asks the owner
     * to retry, if a listener is set.
     */
    private void handleRouteResult(String extra, boolean isLogin) {
        if (!isLogin) {
            KltRouteUtils.switchSchool(getContext(), extra, false);
        } else {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        }
    }

    private void handleStrollClick(View v) {
        App.getApi().openSchoolListDefault(getContext());
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        setStateWithMessage(state, null);
    }

    /**
     * set appearance with message.
     *
     * @param state   state
     * @param message message
     */
    public void setStateWithMessage(State state, String message) {
        if (state == null) {
            return;
        }
        this.state = state;
        if (state == State.NORMAL) {
            this.setVisibility(View.GONE);
            return;
        }
        switch (state) {
            case EMPTY:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_empty,
                    R.drawable.common_state_empty_data);
                break;
            case FORBIDDEN:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_empty_no_right,
                    R.drawable.common_state_no_permission);
                break;
            case NOT_CREATE:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_not_create,
                    R.drawable.common_state_under_construction);
                break;
            case UNDER_CONSTRUCTION:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_upcoming,
                    R.drawable.common_state_under_construction);
                break;
            case TIMEOUT:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_empty,
                    R.drawable.common_state_failed_to_load);
                break;
            case ERROR:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_empty_error_404,
                    R.drawable.common_state_failed_to_load);
                break;
            case SERVER_ERROR:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_empty,
                    R.drawable.common_state_failed_to_load);
                break;
            case LIMIT_VISIT:
                showStateMessage(message, com.huawei.android.klt.core.R.string.host_state_limit_visit,
                    R.drawable.common_state_failed_to_load);
                break;
            case SCHOOL_MEMBER:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_school_member,
                    R.drawable.common_school_member);
                break;
            case SEARCH_RESULT:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_empty,
                    R.drawable.common_state_search_not_result);
                break;
            default:
                showStateMessage(message, com.huawei.android.klt.widget.R.string.host_state_empty,
                    R.drawable.common_state_empty_data);
                break;
        }
    }

    public void updateList(BaseListBean listBean) {
        updateListState(listBean, true);
    }

    /**
     * Null means the request failed and shows the network error page. An empty list shows the
     * empty page only when showNormalIfEmpty is true; with false, an empty list ends in the
     * normal, hidden state. For example, updateList(emptyBean) passes true and shows the empty
     * page.
     */
    public void updateListState(BaseListBean listBean, boolean showNormalIfEmpty) {
        if (listBean == null) {
            showNetworkError();
        } else if (listBean.isEmpty() && showNormalIfEmpty) {
            showEmpty();
        } else {
            showNormal();
        }
    }

    /**
     * Only 429 maps to a state; any other code gives null, which setState ignores.
     */
    public static State stateForCode(int code) {
        switch (code) {
            case 429:
                return State.LIMIT_VISIT;
        }
        return null;
    }

    public void scheduleDelayedCheck() {
        // Hides the view after 3000 ms if the device is still offline at that point.
        postDelayedCheck(3000);
    }

    /**
     * A single final instance, so removeCallbacks can find and remove the same Runnable that
     * postDelayed queued.
     */
    public final Runnable delayedCheckRunnable = this::resetIfDisconnected;

    public void postDelayedCheck(long delay) {
        // Cancels first so that at most one check is pending and the newest delay replaces any
        // earlier one.
        cancelDelayedCheck();
        postDelayed(delayedCheckRunnable, delay);
    }

    public void cancelDelayedCheck() {
        removeCallbacks(delayedCheckRunnable);
    }

    /**
     * Online at check time, the current state stays on screen; offline, the view returns to
     * NORMAL.
     */
    private void resetIfDisconnected() {
        if (!NetworkUtils.isNetworkConnected()) {
            showNormal();
        }
    }

    /**
     * Most show methods call this first, so showing a new state also drops any pending offline
     * check.
     */
    public void resetGif() {
        gifLoadingImage.setVisibility(View.GONE);
        cancelDelayedCheck();
    }

    /**
     * show image and text.
     *
     * @param imageResId imageResId
     * @param text       text
     */
    public void showImageAndText(int imageResId, String text) {
        this.setVisibility(View.VISIBLE);
        stateImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        stateImage.setImageResource(imageResId);
        messageText.setText(text);
    }

    /**
     * Only null picks the resource string; an empty message is shown as an empty text.
     */
    private void showStateMessage(String message, int err, int resImg) {
        if (message == null) {
            showImageAndText(resImg, getContext().getString(err));
        } else {
            showImageAndText(resImg, message);
        }
    }

    public enum State {
        /**
         * enum for state.
         */
        LOADING, NORMAL, EMPTY, NOT_CREATE, UNDER_CONSTRUCTION, ERROR, FORBIDDEN, TIMEOUT, LIMIT_VISIT, SERVER_ERROR,
        SCHOOL_MEMBER, SEARCH_RESULT
    }

    /**
     * Field initializers run before the constructor body, so this is already NORMAL when the
     * constructor calls showNormal.
     */
    private State state = State.NORMAL;
}
