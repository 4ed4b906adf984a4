/*
 * Shows a non-cancelable, centered care dialog whose views are built in the constructor and filled
 * by bindData. Within this class, show is called only after the background image loads
 * successfully, and it is posted to the main thread. At show time the dialog records a timestamp,
 * tracks a page view, drops the close button in with an animation and stores the "last shown" date
 * in preferences. Every dismiss, including the one from the close button, reports a page exit with
 * that timestamp, and onStop stops the button animation.
 */
package com.huawei.android.klt.compre.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.dialog.data.bean.EmotionalCareBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 关怀页面弹窗 独立的dialog不需要复用
 */
public class KltEmotionalCareDialog extends KltCoreDialog implements DialogInterface {
    /**
     * Used as the log tag and also as the page name passed to Tracker for both the page view and
     * the page exit.
     */
    private static final String TAG = "KltEmotionalCareDialog";

    public View rootView;
    public ImageView closeButton;
    public ImageView backgroundView;
    public BoldTextView greetingText;
    public BoldTextView greetingSubText;
    /**
     * Set only when the dialog is shown, so a dismiss before a successful image load reports exit
     * with null.
     */
    public String showTimestamp;

    /**
     * Created lazily on the first startBounceAnimation and reused afterwards.
     */
    public TranslateAnimation bounceAnimation;

    public KltEmotionalCareDialog(Context context) {
        super(context, 0);
        if (getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible; the
            // no-title feature has to be requested before setContentView, which initViews calls
            // next.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Neither the back key nor a touch outside closes the dialog, so the close button or an
        // explicit dismiss is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Overriding dismiss makes every close path send the exit event with the same page id as
        // the page view sent at show time.
        Tracker.getInstance().trackPageViewExit("1803", TAG, showTimestamp);
        super.dismiss();
    }

    public void setCloseListener() {
        this.closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Stores today's date, but hours 00 to 04 count as the previous day: shown at 03:40 it saves
     * yesterday's date, and at 05:00 it saves today's. Both formatters use the default locale and
     * time zone.
     */
    public final void saveLastShowDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateHour = new SimpleDateFormat("HH");
        Date now = new Date();
        String hour = dateHour.format(now);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        if (Integer.parseInt(hour) <= 4) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        PreferenceUtils.saveStringCommit("preferences_klt", "key_points_switch",
            dateFormat.format(calendar.getTime()));
    }

    /**
     * Width and height are in dp and are converted with the application context; nothing happens
     * when the dialog has no window.
     */
    public final void setDialogSize(int width, int height) {
        if (getWindow() == null) {
            return;
        }
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), width);
        params.height = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), height);
        window.setWindowAnimations(R.style.HostTopInDialogWindowAinim);
        window.setAttributes(params);
    }

    /**
     * Runs from the constructor, so all view fields are non-null before bindData or
     * startBounceAnimation can use them.
     */
    public final void initViews() {
        rootView = LayoutInflater.from(getContext())
            .inflate(com.huawei.android.klt.compre.R.layout.host_emotional_care_dialog, null);
        closeButton = rootView.findViewById(com.huawei.android.klt.compre.R.id.iv_close);
        backgroundView = rootView.findViewById(com.huawei.android.klt.compre.R.id.iv_bg);
        greetingText = rootView.findViewById(com.huawei.android.klt.compre.R.id.tv_greeting);
        greetingSubText = rootView.findViewById(com.huawei.android.klt.compre.R.id.tv_greeting_sub);

        // The clear-line icon is tinted white and converted to a bitmap before it is set on the
        // close button.
        closeButton.setImageBitmap(BitmapUtils.drawableToBitmap(
            ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_clear_line,
                R.color.host_white)));

        Typeface typeface = FontUtils.getTypeface(getContext());
        // Stroke widths are applied only together with the custom typeface; without it the texts
        // keep the default font and stroke.
        if (typeface != null) {
            greetingText.setStrokeWidth(3.0F);
            greetingText.setTypeface(typeface);
            greetingSubText.setStrokeWidth(1.0F);
            greetingSubText.setTypeface(typeface);
        }
        setContentView(rootView);
        // Called after setContentView, so the size and window animation apply to the window that
        // holds the inflated layout.
        setDialogSize(268, 430);
        setCloseListener();
    }

    /**
     * The texts are set at once, but the dialog stays hidden until the image at careBean.imageUrl
     * is loaded.
     */
    public void bindData(EmotionalCareBean careBean) {
        greetingText.setText(careBean.greeting);
        greetingSubText.setText(careBean.greetingSub);
        ImageLoader.getInstance().loadPath(careBean.imageUrl).withContext(getContext())
            .withListener(new BitmapListener() {
                @Override
                public boolean onLoadFinished(boolean isSuccess, Exception throwable) {
                    // On failure the dialog is never shown and only the exception message is
                    // logged.
                    if (isSuccess) {
                        // Glide reports a load without a view on its own thread; the dialog shows on
                        // the main thread.
                        ThreadExecutor.getInstance().postToMainThread(() -> {
                            KltEmotionalCareDialog.this.show();

                            // This pattern gives the timestamp that dismiss later hands to
                            // trackPageViewExit.
                            showTimestamp = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'");
                            // 埋点
                            Tracker.getInstance().trackPageView("1803", TAG);
                            startBounceAnimation();
                            saveLastShowDate();
                        });
                    } else {
                        LogTool.logWithTag(TAG, throwable.getMessage());
                    }
                    return false;
                }

                @Override
                public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                    // The loaded bitmap becomes the dialog background.
                    backgroundView.setImageBitmap(bitmap);
                    return false;
                }
            }).load();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the shared animation and clears it from the button, so it does not run again
        // when the dialog is reused.
        if (bounceAnimation != null) {
            bounceAnimation.cancel();
        }
        closeButton.clearAnimation();
    }

    /**
     * Moves the close button from 66 dp above its place to 5 dp below it, after a 700 ms delay and
     * over 600 ms. Because fillAfter is not set, the button is drawn back at its layout position
     * when the animation ends.
     */
    public final void startBounceAnimation() {
        // Clearing first lets a repeated call restart the animation from its start.
        closeButton.clearAnimation();
        if (bounceAnimation == null) {
            bounceAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 66.0f),
                Animation.ABSOLUTE, DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 5.0f)
            );
            bounceAnimation.setStartOffset(700);
            bounceAnimation.setDuration(600);
        }
        closeButton.startAnimation(bounceAnimation);
    }
}
