/*
 * Shows a short white message in a rounded, padded box that fades in over 500 ms, stays 3000 ms,
 * then fades out over 500 ms and goes GONE. The timing runs from show through dismissRunnable to
 * message 0 on DismissHandler, which calls fadeOut; dismissNow breaks that chain at any point.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.utils.dp
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

/**
 * 视频提示toast
 */
class KltVideoToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val dismissHandler by lazy { DismissHandler(WeakReference(this)) }
    private val dismissRunnable by lazy { Runnable { dismissHandler.sendEmptyMessage(0) } }

    init {
        setBackgroundResource(R.drawable.host_shape_toast_bg_conor)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setPadding(15.dp, 12.dp, 15.dp, 12.dp)
        gravity = Gravity.CENTER
        visibility = GONE
    }

    /**
     * Hides at once without a fade; called before each show so a new message restarts the full
     * timer instead of inheriting an earlier countdown.
     */
    private fun dismissNow() {
        visibility = GONE
        animate().cancel()
        dismissHandler.removeCallbacks(dismissRunnable)
    }

    /**
     * 隐藏toast
     */
    fun fadeOut() {
        animate().setDuration(500L)
            .alpha(0F).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = GONE
                }
            })
    }

    /***展示toast
     * [stringId] - toast展示文案
     * */

    fun show(@StringRes stringId: Int) {
        dismissNow()
        setText(stringId)
        // Starting from alpha 0 makes every show fade in fully, even when it interrupts a previous
        // toast.
        alpha = 0F

        visibility = VISIBLE
        animate().alpha(1F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissHandler.postDelayed(dismissRunnable, 3000)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the pending dismissal so nothing fires for a view that has left the window.
        dismissNow()
    }

    class DismissHandler(private val reference: WeakReference<KltVideoToastView>) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the view is collected the weak reference yields null and the message is
            // ignored.
            reference.get()?.let { view ->
                when (msg.what) {
                    0 -> view.fadeOut()
                }
            }
        }
    }

}
