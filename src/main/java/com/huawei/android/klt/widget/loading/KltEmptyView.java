/*
 * Builds a vertically centered placeholder column in code: a 156dp image, three text lines (main,
 * normal, extra) and an 84dp-high container for extra child views. The constructor creates and
 * adds all of them once through init. Callers then fill the text views through the public fields
 * and set their sizes with the setters; the retry listener is only stored.
 */
package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.resource.R;

/**
 * load empty layout
 */
public class KltEmptyView extends LinearLayout {
    /**
     * Created in init. Callers set the text; main and normal share one color resource, while extra
     * uses a separate one.
     */
    public TextView mainText, normalText, extraText;
    public LinearLayout extraContainer;
    public ImageView imageView;
    /**
     * Holds the application context, not the one passed to init, so it can outlive an activity;
     * the child views themselves are built with the passed context.
     */
    public Context context;

    /**
     * The Retry listener.
     */
    public OnRetryListener retryListener;

    /**
     * Instantiates a new Empty view.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public KltEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Final, so a subclass cannot override it even though the constructor calls it. The addView
     * calls at the end fix the top-to-bottom order: image, main, normal, extra text, then
     * container.
     */
    public final void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Resource id 0 clears any background, including one the super constructor applied from
        // the XML attributes.
        setBackgroundResource(0);
        this.context = context.getApplicationContext();
        // dp2pxWithContext converts density-independent units to pixels for this context's
        // display, so the image is a 156dp square with a 20dp gap below it.
        int size = DisplayUtils.dp2pxWithContext(context, 156.0F);
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.gravity = Gravity.CENTER;
        imageParams.bottomMargin = DisplayUtils.dp2pxWithContext(context, 20.0F);
        imageView = new ImageView(context);
        imageView.setImageDrawable(
            AppUtils.getDrawable(com.huawei.android.klt.resource.R.drawable.common_upcoming));
        imageView.setLayoutParams(imageParams);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainText = new TextView(context);
        mainText.setGravity(Gravity.CENTER_HORIZONTAL);
        mainText.setTextColor(getResources()
            .getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x666666));

        LayoutParams normalParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        normalText = new TextView(context);
        normalText.setGravity(Gravity.CENTER_HORIZONTAL);
        normalText.setTextColor(getResources()
            .getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x666666));

        LayoutParams extraParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        extraText = new TextView(context);
        extraText.setGravity(Gravity.CENTER_HORIZONTAL);
        extraText.setTextColor(getResources()
            .getColor(com.huawei.android.klt.widget.R.color.host_widget_loading_view_text_x999999));

        // Only this container gets a fixed height (84dp); the text views wrap their content.
        LayoutParams containerParamas = new LayoutParams(LayoutParams.WRAP_CONTENT,
            DisplayUtils.dp2pxWithContext(getContext(), 84.0F));

        extraContainer = new LinearLayout(context);
        extraContainer.setOrientation(VERTICAL);

        addView(imageView);
        addView(mainText, params);
        addView(normalText, normalParams);
        addView(extraText, extraParams);
        addView(extraContainer, containerParamas);
    }

    /**
     * the retry interface
     */
    public interface OnRetryListener {
    }

    /**
     * Sets retry.
     *
     * @param listener the retry listener
     */
    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Gets extra container.
     *
     * @return the extra container
     */
    public LinearLayout getExtraContainer() {
        return extraContainer;
    }

    /**
     * Sets extra container.
     *
     * @param extraContainer the extra container
     */
    public void setExtraContainer(LinearLayout extraContainer) {
        this.extraContainer = extraContainer;
    }

    /**
     * Sets the size of the extra text
     *
     * @param size font size
     */
    public void setExtraTextSize(float size) {
        // TextView.setTextSize(float) reads the value in scaled pixels (sp), as do the other two
        // size setters.
        extraText.setTextSize(size);
    }

    /**
     * Sets the size of the main text
     *
     * @param size font size
     */
    public void setMainTextSize(float size) {
        mainText.setTextSize(size);
    }

    /**
     * Sets the size of the normal text
     *
     * @param size font size
     */
    public void setNormalTextSize(float size) {
        normalText.setTextSize(size);
    }
}
