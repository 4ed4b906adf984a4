/*
 * Base for video overlay dialogs placed as a floating panel over a given screen position and size.
 * A subclass supplies a layout id. showAt inflates that layout fresh, sets it as the content,
 * records the full-screen flag, and places the window. It also resizes any view with id root_speed
 * to the same width and height. show() keeps the window non-focusable while it appears, applies
 * immersive flags when full screen, then lets it take focus again.
 */
package com.huawei.android.klt.widget.mydownload.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.huawei.android.klt.widget.R

abstract class KltBaseVideoDialog(context: Context) :
    Dialog(context, R.style.host_video_style_dialog_progress) {

    /**
     * Replaced on every showAt call, and null until the first call.
     */
    var contentView: View? = null
        private set
    /**
     * Set by showAt and read by applyImmersive during show, so showAt must come first for the flag
     * to apply.
     */
    protected var fullScreen = false

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Does nothing unless fullScreen is set. When it is, it hides the status and navigation bars
     * on the given view with sticky immersive flags.
     */
    protected fun applyImmersive(mWindow: View?) {
        if (!fullScreen) {
            return
        }
        mWindow?.let {
            it.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN or  // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        }

    }

    /**
     * Inflated with no parent, so the root's own layout params are not applied until the dialog
     * sets the content.
     */
    protected fun inflateContentView(): View {
        return LayoutInflater.from(context).inflate(layoutId, null)
    }


    /**
     * Looks up the platform's status bar height dimension and returns 0 when the resource is not
     * found.
     */
    protected fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(
            resourceId
        ) else 0
    }

    /**
     * Must be called before show so that the content, the fullScreen flag and the window
     * attributes are in place.
     */
    open fun showAt(width: Int, height: Int, location: IntArray, fullScreen: Boolean) {
        this.contentView = inflateContentView()
        contentView?.let { setContentView(it) }
        this.fullScreen = fullScreen
        applyWindowLayout(width, height, location)
    }

    private fun applyWindowLayout(width: Int, height: Int, location: IntArray) {
        // Without a window there is nothing to place, so the call returns silently.
        val dialogWindow = window ?: return
        val window: Window = dialogWindow
        // 位于屏幕顶部时使用透明状态栏和导航栏
        if (location[1] == 0) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val lp = window.attributes
        lp.gravity = Gravity.TOP
        lp.width = width
        lp.height = height
        lp.x = location[0]
        // y is moved up by the status bar height; for example, a location y of 300 with a 72 px
        // bar gives 228.
        lp.y = location[1] - getStatusBarHeight(context)
        window.setAttributes(lp)

        //重新设置root布局的大小
        val rootLp =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootLp.height = height
        rootLp.width = width
        rootLp.addRule(RelativeLayout.CENTER_IN_PARENT)
        val contentView = contentView
        // Only layouts that contain root_speed are resized to exactly width by height and centred;
        // others skip this step.
        val root: View? = contentView?.findViewById(R.id.root_speed)
        if (root != null) {
            root.layoutParams = rootLp
            root.requestLayout()
        }
    }


    override fun show() {
        // The window is shown non-focusable and gets the immersive flags on its decor view. Only
        // then is it allowed focus; clearing the flag before the flags are set would let the
        // dialog take focus first.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        applyImmersive(window?.decorView)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
