/*
 * Builds a title bar from XML attributes: a vertical stack of a status bar spacer, a
 * RelativeLayout that holds the left, right and centre areas, and a bottom divider. All attributes
 * are read once in the constructor, where initViews creates the fixed rows and then calls
 * initLeft, initRight and initCenter, each of which builds only the views its type asks for. The
 * public view fields are the shared state: the constructor fills them, and each one stays null
 * when its area was given another type. Every click goes through dispatch, which hands it to the
 * listener if one is set; otherwise a left click goes back and the other clicks are ignored.
 */
package com.huawei.android.klt.widget.titilebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

/**
 * 通用标题栏：左侧、中间、右侧三个区域，以及可选的状态栏占位和底部分割线
 * <p>Each area is configured in XML with the CommonTitleBar attributes. leftType and rightType
 * are 0 none, 1 text, 2 image button, 3 custom layout; centerType is 0 none, 1 title text (the
 * default, with an optional sub title), 2 search box, 3 custom layout.</p>
 * <p>Clicks reach {@link OnTitleBarListener#onClicked} with one of the ACTION_ codes: 1 for the
 * left side (back), 2 for the right text, 3 for the right image button, 4 for a tap on the centre
 * title and 5 when the search box is submitted (extra is then the search text).</p>
 */
public class CommonTitleBar extends LinearLayout {
    /**
     * The same codes are used for all three areas, so value 2 is read as an image button by
     * initLeft and initRight and as the search box by initCenter.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE_BUTTON = 2;
    public static final int TYPE_SEARCH = 2;
    public static final int TYPE_CUSTOM = 3;

    public static final int ACTION_LEFT = 1;
    public static final int ACTION_RIGHT_TEXT = 2;
    public static final int ACTION_RIGHT_BUTTON = 3;
    public static final int ACTION_CENTER_TEXT = 4;
    public static final int ACTION_SEARCH_SUBMIT = 5;

    /**
     * 标题栏点击回调
     */
    public interface OnTitleBarListener {
        /**
         * 标题栏点击
         *
         * @param v 被点击的控件
         * @param action ACTION_开头的点击类型
         * @param extra 搜索框提交时为搜索内容，其它为null
         */
        void onClicked(View v, int action, String extra);
    }

    /**
     * These three views are created in every case and added in this order, so they are always
     * children 0, 1 and 2 of the bar.
     */
    public View statusBarView;
    public RelativeLayout mainLayout;
    public View bottomLine;

    /**
     * At most one left field is non-null, chosen by leftType; leftCustomView also stays null when
     * the custom type is given without a leftCustomView layout.
     */
    public TextView leftTextView;
    public ImageButton leftImageButton;
    public View leftCustomView;

    public TextView rightTextView;
    public ImageButton rightImageButton;
    public View rightCustomView;

    /**
     * centerLayout is a vertical column for the title type and a horizontal row for the search
     * type; the title views and the search views are never both created.
     */
    public LinearLayout centerLayout;
    public TextView centerTextView;
    public TextView centerSubTextView;
    public EditText centerSearchEditText;
    public ImageView centerSearchClear;
    public View centerCustomView;

    /**
     * Read at click time by dispatch, so it can be set or replaced at any point after
     * construction.
     */
    public OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The TypedArray is recycled in finally, so it is released even if building a view throws;
     * changing attributes later does not rebuild the bar.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        try {
            initViews(context, array);
        } finally {
            array.recycle();
        }
    }

    /**
     * 未在XML中设置leftType时使用的左侧类型
     */
    public int defaultLeftType() {
        return TYPE_NONE;
    }

    /**
     * 未在XML中设置centerType时使用的中间类型：标题文字
     */
    public int defaultCenterType() {
        return TYPE_TEXT;
    }

    /**
     * Rows are added top to bottom: status bar spacer, then the main bar, then the divider, which
     * gives their order in the vertical layout.
     */
    private void initViews(Context context, TypedArray array) {
        boolean fillStatusBar = array.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false);
        int titleBarColor = array.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE);
        // The status bar colour falls back to the title bar colour, so both match unless
        // statusBarColor is set.
        int statusBarColor = array.getColor(R.styleable.CommonTitleBar_statusBarColor, titleBarColor);
        int titleBarHeight = array.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight,
                DisplayUtils.dp2pxInt(48.0F));
        int statusBarMode = array.getInt(R.styleable.CommonTitleBar_statusBarMode, 0);

        statusBarView = new View(context);
        statusBarView.setBackgroundColor(statusBarColor);
        // The spacer is added even when it is hidden with GONE, so the child order stays the same
        // in both cases.
        addView(statusBarView, new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context)));
        statusBarView.setVisibility(fillStatusBar ? VISIBLE : GONE);
        // statusBarMode 0 asks for dark status bar icons on a light bar, 1 for light icons.
        if (fillStatusBar && context instanceof Activity && ((Activity) context).getWindow() != null) {
            StatusBarUtils.setTransparentStatusBar(((Activity) context).getWindow());
            StatusBarUtils.setDefaultStatusBarIcon(((Activity) context).getWindow(), statusBarMode == 0);
        }

        mainLayout = new RelativeLayout(context);
        mainLayout.setBackgroundColor(titleBarColor);
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight));
        int padding = DisplayUtils.dp2pxInt(12.0F);
        mainLayout.setPadding(padding, 0, padding, 0);
        if (array.getBoolean(R.styleable.CommonTitleBar_useResponsiveLayout, false)) {
            KltBreakpointSystem.bindStartPadding(mainLayout);
            KltBreakpointSystem.bindEndPadding(mainLayout);
        }

        // Left and right are added before the centre, and a later RelativeLayout child is drawn on
        // top and gets touches first, so the centre wins wherever the areas overlap.
        initLeft(context, array);
        initRight(context, array);
        initCenter(context, array);

        boolean showBottomLine = array.getBoolean(R.styleable.CommonTitleBar_showBottomLine, false);
        int bottomShadowHeight = array.getDimensionPixelSize(R.styleable.CommonTitleBar_bottomShadowHeight, 0);
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(array.getColor(R.styleable.CommonTitleBar_bottomLineColor,
                Color.parseColor("#1A000000")));
        // A positive shadow height is used as the line height; otherwise half a dp is used, and
        // max keeps it at least 1 pixel if that rounds down to 0.
        int lineHeight = bottomShadowHeight > 0 ? bottomShadowHeight : Math.max(1, DisplayUtils.dp2pxInt(0.5F));
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        // A bottomShadowHeight on its own also shows the line, even when showBottomLine is false.
        bottomLine.setVisibility(showBottomLine || bottomShadowHeight > 0 ? VISIBLE : GONE);
    }

    private void initLeft(Context context, TypedArray array) {
        // The default comes from the overridable defaultLeftType, while rightType always defaults
        // to TYPE_NONE.
        int leftType = array.getInt(R.styleable.CommonTitleBar_leftType, defaultLeftType());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (leftType == TYPE_TEXT) {
            leftTextView = new TextView(context);
            leftTextView.setId(R.id.title_bar_left_text);
            leftTextView.setGravity(Gravity.CENTER_VERTICAL);
            leftTextView.setText(array.getString(R.styleable.CommonTitleBar_leftText));
            leftTextView.setTextColor(array.getColor(R.styleable.CommonTitleBar_leftTextColor, Color.parseColor("#333333")));
            // getDimension returns pixels and the fallback is converted from dp, so the size is
            // set in COMPLEX_UNIT_PX; for example, 16dp on a 3.0-density screen is 48px.
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                    R.styleable.CommonTitleBar_leftTextSize, DisplayUtils.dp2px(16.0F)));
            int drawable = array.getResourceId(R.styleable.CommonTitleBar_leftDrawable, 0);
            if (drawable != 0) {
                // The drawable is set as a relative start drawable, so it moves to the right side
                // in right-to-left layouts.
                leftTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
                leftTextView.setCompoundDrawablePadding(array.getDimensionPixelSize(
                        R.styleable.CommonTitleBar_leftDrawablePadding, DisplayUtils.dp2pxInt(4.0F)));
            }
            leftTextView.setOnClickListener(v -> dispatch(v, ACTION_LEFT, null));
            mainLayout.addView(leftTextView, params);
        } else if (leftType == TYPE_IMAGE_BUTTON) {
            leftImageButton = createImageButton(context, array.getResourceId(
                    R.styleable.CommonTitleBar_leftImageResource, com.huawei.android.klt.resource.R.drawable.common_back_black));
            leftImageButton.setId(R.id.title_bar_left_button);
            leftImageButton.setContentDescription(context.getString(R.string.host_back));
            leftImageButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT, null));
            mainLayout.addView(leftImageButton, params);
        } else if (leftType == TYPE_CUSTOM) {
            int layout = array.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0);
            if (layout != 0) {
                // Inflating with mainLayout as parent but without attaching lets the layout be
                // built for a RelativeLayout; its own layout params are then replaced by
                // customParams in addView.
                leftCustomView = LayoutInflater.from(context).inflate(layout, mainLayout, false);
                // An id is given only when the layout has none, so an id set in the custom layout
                // is kept.
                if (leftCustomView.getId() == NO_ID) {
                    leftCustomView.setId(R.id.title_bar_left_custom);
                }
                RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                customParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                customParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mainLayout.addView(leftCustomView, customParams);
            }
        }
    }

    private void initRight(Context context, TypedArray array) {
        int rightType = array.getInt(R.styleable.CommonTitleBar_rightType, TYPE_NONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (rightType == TYPE_TEXT) {
            rightTextView = new TextView(context);
            rightTextView.setId(R.id.title_bar_right_text);
            rightTextView.setGravity(Gravity.CENTER_VERTICAL);
            rightTextView.setText(array.getString(R.styleable.CommonTitleBar_rightText));
            rightTextView.setTextColor(array.getColor(R.styleable.CommonTitleBar_rightTextColor, Color.parseColor("#333333")));
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                    R.styleable.CommonTitleBar_rightTextSize, DisplayUtils.dp2px(16.0F)));
            rightTextView.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT, null));
            mainLayout.addView(rightTextView, params);
        } else if (rightType == TYPE_IMAGE_BUTTON) {
            // A missing rightImageResource gives resId 0; createImageButton then sets no image,
            // but the button is still added and clickable.
            rightImageButton = createImageButton(context,
                    array.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0));
            rightImageButton.setId(R.id.title_bar_right_button);
            rightImageButton.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_BUTTON, null));
            mainLayout.addView(rightImageButton, params);
        } else if (rightType == TYPE_CUSTOM) {
            int layout = array.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0);
            if (layout != 0) {
                rightCustomView = LayoutInflater.from(context).inflate(layout, mainLayout, false);
                if (rightCustomView.getId() == NO_ID) {
                    rightCustomView.setId(R.id.title_bar_right_custom);
                }
                RelativeLayout.LayoutParams customParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                customParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                customParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mainLayout.addView(rightCustomView, customParams);
            }
        }
    }

    private void initCenter(Context context, TypedArray array) {
        int centerType = array.getInt(R.styleable.CommonTitleBar_centerType, defaultCenterType());
        if (centerType == TYPE_TEXT) {
            centerLayout = new LinearLayout(context);
            centerLayout.setOrientation(VERTICAL);
            centerLayout.setGravity(Gravity.CENTER);
            centerTextView = new TextView(context);
            centerTextView.setGravity(Gravity.CENTER);
            centerTextView.setSingleLine(true);
            centerTextView.setText(array.getString(R.styleable.CommonTitleBar_centerText));
            centerTextView.setTextColor(array.getColor(R.styleable.CommonTitleBar_centerTextColor, Color.parseColor("#333333")));
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                    R.styleable.CommonTitleBar_centerTextSize, DisplayUtils.dp2px(18.0F)));
            // Bold is faked on the paint, so whatever typeface the view has is kept.
            centerTextView.getPaint().setFakeBoldText(true);
            if (array.getBoolean(R.styleable.CommonTitleBar_centerTextMarquee, false)) {
                // MARQUEE scrolls only while the view is selected, hence setSelected(true); a
                // repeat limit of -1 scrolls without end.
                centerTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                centerTextView.setMarqueeRepeatLimit(-1);
                centerTextView.setSelected(true);
            } else {
                centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            }
            centerTextView.setOnClickListener(v -> dispatch(v, ACTION_CENTER_TEXT, null));
            centerLayout.addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            centerSubTextView = new TextView(context);
            centerSubTextView.setGravity(Gravity.CENTER);
            centerSubTextView.setSingleLine(true);
            centerSubTextView.setEllipsize(TextUtils.TruncateAt.END);
            String subText = array.getString(R.styleable.CommonTitleBar_centerSubText);
            centerSubTextView.setText(subText);
            centerSubTextView.setTextColor(array.getColor(R.styleable.CommonTitleBar_centerSubTextColor, Color.parseColor("#666666")));
            centerSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                    R.styleable.CommonTitleBar_centerSubTextSize, DisplayUtils.dp2px(11.0F)));
            // An empty sub title is GONE, so the main title is centred on its own in the column.
            centerSubTextView.setVisibility(TextUtils.isEmpty(subText) ? GONE : VISIBLE);
            centerLayout.addView(centerSubTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The width wraps its content, but the 64dp margins limit it: on a 360dp-wide bar with
            // 12dp padding on each side, the title may be at most 360 - 24 - 128 = 208dp wide.
            mainLayout.addView(centerLayout, centerParams(DisplayUtils.dp2pxInt(64.0F)));
        } else if (centerType == TYPE_SEARCH) {
            initSearch(context, array);
        } else if (centerType == TYPE_CUSTOM) {
            int layout = array.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0);
            if (layout != 0) {
                centerCustomView = LayoutInflater.from(context).inflate(layout, mainLayout, false);
                if (centerCustomView.getId() == NO_ID) {
                    centerCustomView.setId(R.id.title_bar_center_custom);
                }
                // Custom centre views get narrower margins, 48dp on each side.
                mainLayout.addView(centerCustomView, centerParams(DisplayUtils.dp2pxInt(48.0F)));
            }
        }
    }

    /**
     * The search box fills the space between the left and right areas; centerSearchRightType 1
     * adds a button that clears it.
     */
    private void initSearch(Context context, TypedArray array) {
        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(HORIZONTAL);
        centerLayout.setGravity(Gravity.CENTER_VERTICAL);
        int searchBg = array.getResourceId(R.styleable.CommonTitleBar_centerSearchBg, 0);
        if (searchBg != 0) {
            centerLayout.setBackgroundResource(searchBg);
        }
        int padding = DisplayUtils.dp2pxInt(10.0F);
        centerLayout.setPadding(padding, 0, padding, 0);
        centerSearchEditText = new EditText(context);
        // Removing the background drops the EditText's default underline; any background comes
        // from centerSearchBg on the row.
        centerSearchEditText.setBackground(null);
        centerSearchEditText.setSingleLine(true);
        // The one-argument setTextSize is in sp.
        centerSearchEditText.setTextSize(14);
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // When editable is false the field can't take focus, so tapping it neither opens the
        // keyboard nor allows typing.
        boolean editable = array.getBoolean(R.styleable.CommonTitleBar_centerSearchEditable, true);
        centerSearchEditText.setFocusable(editable);
        centerSearchEditText.setFocusableInTouchMode(editable);
        centerSearchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // Zero width with weight 1 gives the field whatever space the 20dp clear button leaves.
        centerLayout.addView(centerSearchEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        if (array.getInt(R.styleable.CommonTitleBar_centerSearchRightType, 0) == 1) {
            centerSearchClear = new ImageView(context);
            centerSearchClear.setImageResource(com.huawei.android.klt.resource.R.drawable.common_clear_line);
            // The clear button starts hidden; the watcher below shows it once there is text.
            // Clicking it sets empty text, and the watcher then hides it again.
            centerSearchClear.setVisibility(GONE);
            centerSearchClear.setOnClickListener(v -> centerSearchEditText.setText(""));
            int size = DisplayUtils.dp2pxInt(20.0F);
            centerLayout.addView(centerSearchClear, new LayoutParams(size, size));
            centerSearchEditText.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    centerSearchClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                }
            });
        }
        // The search row is 32dp high and vertically centred; its width is the bar's width minus a
        // fixed 48dp on each side, whatever the left and right views measure.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2pxInt(32.0F));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginStart(DisplayUtils.dp2pxInt(48.0F));
        params.setMarginEnd(DisplayUtils.dp2pxInt(48.0F));
        mainLayout.addView(centerLayout, params);
    }

    /**
     * Only the IME search action is consumed (true); other actions return false, so the default
     * editor handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The extra is the text at submit time and may be empty.
            dispatch(v, ACTION_SEARCH_SUBMIT, v.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Centring in the parent with equal start and end margins keeps the view in the middle of the
     * bar and leaves the margin width free on both sides.
     */
    private RelativeLayout.LayoutParams centerParams(int sideMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMarginStart(sideMargin);
        params.setMarginEnd(sideMargin);
        return params;
    }

    /**
     * The null background removes the default button frame; 4dp horizontal padding and a 40dp
     * minimum width keep a small icon easy to tap.
     */
    private ImageButton createImageButton(Context context, int resId) {
        ImageButton button = new ImageButton(context);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = DisplayUtils.dp2pxInt(4.0F);
        button.setPadding(padding, 0, padding, 0);
        button.setMinimumWidth(DisplayUtils.dp2pxInt(40.0F));
        if (resId != 0) {
            button.setImageResource(resId);
        }
        return button;
    }

    /**
     * A set listener receives every action, ACTION_LEFT included, so the default back behaviour is
     * lost and the listener has to handle going back itself.
     */
    private void dispatch(View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        } else if (action == ACTION_LEFT) {
            // Without a listener the left side closes the page it belongs to.
            Activity activity = ViewUtils.getActivityFromContext(getContext());
            // getActivityFromContext may give null, for example when the bar lives in a context
            // that wraps no activity; then a left click does nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }


    /**
     * Each getter returns the field as it is, which is null when the matching area type was not
     * configured.
     */
    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }


    public TextView getCenterTextView() {
        return centerTextView;
    }



    public View getCenterCustomView() {
        return centerCustomView;
    }


}
