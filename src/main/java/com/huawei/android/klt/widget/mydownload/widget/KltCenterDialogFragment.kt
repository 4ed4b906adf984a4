/*
 * Shows a centered confirmation dialog whose texts, button labels, negative-button color and
 * cancel and close options travel in the fragment's arguments Bundle, so they are read back when
 * the fragment is recreated. The factory packs the values. onCreate unpacks them and fills missing
 * labels with the platform OK and Cancel strings. onViewCreated applies them to the inflated
 * binding, and onStart and configuration changes size the window. Button clicks dismiss the dialog
 * and then forward to optional listeners, while onDismiss runs dismissCallback.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.databinding.HostLayoutDialogCenterBinding
import com.huawei.android.klt.widget.mydownload.utils.dp

class KltCenterDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            message: CharSequence,
            title: String?,
            positiveTitle: String?,
            negativeTitle: String?,
            @ColorRes negativeColor: Int?
        ): KltCenterDialogFragment {
            // Java-facing entry point that forwards to create, so cancel, onlyPositive and
            // showClose keep their false defaults.
            return create(message, title, positiveTitle, negativeTitle, negativeColor)
        }

        fun create(
            message: CharSequence,
            title: String? = null,
            positiveTitle: String? = null,
            negativeTitle: String? = null,
            @ColorRes negativeColor: Int? = null,
            cancel: Boolean = false,
            onlyPositive: Boolean = false,
            showClose: Boolean = false
        ): KltCenterDialogFragment {
            return KltCenterDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence(KEY_MESSAGE, message)
                    putString(KEY_TITLE, title)
                    putString(KEY_BUTTON_POSITIVE, positiveTitle)
                    putString(KEY_BUTTON_NEGATIVE, negativeTitle)
                    // The color is stored only when given, so onCreate can use containsKey to tell
                    // "no color" apart from any int, including 0.
                    negativeColor?.let { putInt(KEY_BUTTON_NEGATIVE_COLOR, it) }
                    putBoolean(KEY_CANCEL, cancel)
                    putBoolean(KEY_ONLY_POSITIVE, onlyPositive)
                    putBoolean(KEY_SHOW_CLOSE, showClose)
                }
            }
        }

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON_POSITIVE = "positive_title"
        private const val KEY_BUTTON_NEGATIVE = "negative_title"
        private const val KEY_BUTTON_NEGATIVE_COLOR = "negative_color"
        private const val KEY_CANCEL = "cancel"
        private const val KEY_ONLY_POSITIVE = "only_positive"
        private const val KEY_SHOW_CLOSE = "show_close"
    }

    private var title: String? = null
    private var message: CharSequence? = null
    private var positiveTitle: String? = null
    private var negativeTitle: String? = null
    @ColorRes
    private var negativeColor: Int? = null
    private var cancel: Boolean = false
    private var onlyPositive: Boolean = false
    private var showClose: Boolean = false

    /**
     * dismiss runs before the listener, so the listener fires while the dialog is already closing;
     * it receives the clicked button view.
     */
    private val onPositiveClickHandler = View.OnClickListener {
        dismiss()
        positiveClickListener?.onClick(it)
    }
    private val onNegativeClickHandler = View.OnClickListener {
        dismiss()
        negativeClickListener?.onClick(it)
    }

    private var positiveClickListener: View.OnClickListener? = null
    private var negativeClickListener: View.OnClickListener? = null
    private var binding: HostLayoutDialogCenterBinding? = null
    var dismissCallback: (() -> Unit)? = null
    var lifeCycle: LifeCycle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        arguments?.apply {
            title = getString(KEY_TITLE)
            message = getCharSequence(KEY_MESSAGE)
            // A null label falls back to the platform string, but an empty string is kept, and the
            // setup methods then leave that button unset because they check isNullOrEmpty.
            positiveTitle = getString(KEY_BUTTON_POSITIVE)
                ?: context?.resources?.getString(android.R.string.ok)
            negativeTitle = getString(KEY_BUTTON_NEGATIVE)
                ?: context?.resources?.getString(android.R.string.cancel)
            // getInt would return 0 for a missing key, so containsKey keeps an absent color as
            // null.
            negativeColor = if (containsKey(KEY_BUTTON_NEGATIVE_COLOR)) getInt(KEY_BUTTON_NEGATIVE_COLOR) else null
            cancel = getBoolean(KEY_CANCEL)
            onlyPositive = getBoolean(KEY_ONLY_POSITIVE)
            showClose = getBoolean(KEY_SHOW_CLOSE)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HostLayoutDialogCenterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // One flag drives back-press, outside touch and isCancelable together; with the default
        // false, only the buttons and close icon dismiss the dialog.
        dialog?.setCancelable(cancel)
        dialog?.setCanceledOnTouchOutside(cancel)
        isCancelable = cancel
        setupTitle()
        setupMessage()
        setupNegativeButton()
        setupPositiveButton()
        setupCloseButton()
        // The hook runs after every setup step, so changes it makes to the view take precedence
        // over the argument-driven ones.
        lifeCycle?.onViewReady(view)
    }

    override fun onStart() {
        super.onStart()
        // Width is set here, not in onCreateView, because the dialog window is sized in onStart.
        updateDialogWidth()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDialogWidth()
    }

    private fun setupTitle() {
        if (!title.isNullOrEmpty()) {
            binding?.tvwTitle?.visibility = View.VISIBLE
            binding?.tvwTitle?.text = title
        }
    }

    private fun setupMessage() {
        if (showClose) {
            // With the close icon shown, the message gets 30dp padding on the top and sides and
            // 16dp at the bottom, even when the message itself stays hidden.
            binding?.tvwMessage?.setPadding(30.dp, 30.dp, 30.dp, 16.dp)
        }
        if (!message.isNullOrEmpty()) {
            binding?.tvwMessage?.visibility = View.VISIBLE
            binding?.tvwMessage?.text = message
        }
    }

    private fun setupPositiveButton() {
        if (!positiveTitle.isNullOrEmpty()) {
            binding?.let {
                it.btnPositive.visibility = View.VISIBLE
                it.btnPositive.text = positiveTitle
                context?.let { ctx ->
                    it.btnPositive.setTextColor(ContextCompat.getColor(ctx, R.color.host_edx_brand_primary_base))
                }
                it.btnPositive.setOnClickListener(onPositiveClickHandler)

                if (onlyPositive) {
                    // With a single button, the positive button takes the middle-style background
                    // instead of its layout default.
                    it.btnPositive.setBackgroundResource(R.drawable.host_selector_ilearning_dialog_middle)
                }
            }
        }
    }

    private fun setupNegativeButton() {
        // Returning early skips both the label and the color, so the negative button keeps
        // whatever visibility the layout gives it.
        if (onlyPositive) {
            return
        }
        if (!negativeTitle.isNullOrEmpty()) {
            binding?.btnNegative?.visibility = View.VISIBLE
            binding?.btnNegative?.text = negativeTitle
            binding?.btnNegative?.setOnClickListener(onNegativeClickHandler)
        }

        // The color is applied even when the label was empty and the button was left unset.
        context?.let { ctx ->
            negativeColor?.let {
                binding?.btnNegative?.setTextColor(ContextCompat.getColor(ctx, it))
            }
        }

    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        positiveClickListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not held after destruction; the setup methods all use safe calls
        // on binding.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal that reaches here, whether from a button, the close icon or a
        // cancel.
        dismissCallback?.invoke()
    }

    interface LifeCycle {
        fun onViewReady(view: View)
    }

    private fun setupCloseButton() {
        if (showClose) {
            binding?.ivClose?.visibility = View.VISIBLE
        }
        // The click handler is attached even when the icon stays hidden, so a layout that shows it
        // still dismisses the dialog.
        binding?.ivClose?.setOnClickListener { dismiss() }
    }

    // Dialog width is 75% of the screen width, capped at 400dp.
    private fun updateDialogWidth() {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Example: a 1080px-wide screen at density 3 gives 810px, which is under the 1200px limit,
        // so the width stays 810. A 2000px screen at density 2 gives 1500px, which is over 800px,
        // so the width is capped at 800.
        var maxWidth = (metrics.widthPixels * 0.75).toInt()
        (400.dp).let { width ->
            if (maxWidth >= width) {
                maxWidth = width
            }
        }
        dialog?.window?.setLayout(maxWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
