/*
 * Shows up to four quality options as radio buttons, and an option appears only when its URI is
 * non-empty. showAt must run first: it inflates the layout through the base class, fills the
 * button-id and label tables, wires the clicks and sizes the panel. bindUris and checkSelected
 * read buttonIds, which stay zero until showAt fills them. A click maps the button id back to its
 * index and reports that index with its label through onSelectedListener.
 */
package com.huawei.android.klt.widget.mydownload.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.model.KltVideoAudibilityUris

/**
 * 清晰度Dialog显示控制
 */
class KltAudibilityDialog(context: Context) : KltBaseVideoDialog(context) {

    /**
     * Radio button ids, indexed 0 to 3 as faster, smooth, standard, high; written only by
     * initButtonIds.
     */
    private val buttonIds = IntArray(4)
    /**
     * Gets the option index (0..3) and its display label whenever a radio button is clicked.
     */
    var onSelectedListener: ((Int, String?) -> Unit)? = null
    /**
     * Display labels, index-aligned with buttonIds and filled by initLabels during showAt.
     */
    private val labels = arrayOfNulls<String>(4)
    private var constraintLayout: ViewGroup? = null //可转屏的view
    private var radioGroup: RadioGroup? = null
    /**
     * Set by setUris; when it is true, setUris changes no option's visibility or tag.
     */
    private var allEmpty = false //啥清晰度都没有

    override val layoutId: Int
        get() = R.layout.host_layout_video_audibility

    override fun showAt(width: Int, height: Int, location: IntArray, fullScreen: Boolean) {
        super.showAt(width, height, location, fullScreen)
        setCanceledOnTouchOutside(false)  //点击外面区域不会让dialog消失

        //获取rgb选项参数布局和RadioGroup
        constraintLayout = contentView?.findViewById(R.id.rgb_constraint)
        radioGroup = contentView?.findViewById(R.id.rgp_audibility)

        // Ids must be filled before bindClickListeners iterates them, and labels before any click
        // reads them.
        initButtonIds()
        initLabels()
        bindClickListeners()
        adjustWidth(fullScreen)
    }


    public fun setUris(
        fasterUri: String?,
        smoothUri: String?,
        standardUri: String?,
        highUri: String?
    ) {
        // This is true only if all four URIs are null or empty.
        allEmpty = fasterUri.isNullOrEmpty() && smoothUri.isNullOrEmpty() &&
                standardUri.isNullOrEmpty() && highUri.isNullOrEmpty()
        // With nothing to offer, returning here leaves every button in its previous visibility and
        // tag state.
        if (allEmpty) {
            return
        }
        setOptionVisible(fasterUri, 0)
        setOptionVisible(smoothUri, 1)
        setOptionVisible(standardUri, 2)
        setOptionVisible(highUri, 3)
    }


    /**
     * Returns -1 for an index outside 0..3, which checkSelected treats as falling back to the
     * first option.
     */
    private fun getButtonId(optionIndex: Int): Int {
        return if (optionIndex < 0 || optionIndex >= buttonIds.size) {
            -1
        } else buttonIds[optionIndex]
    }


    /**
     * A linear search where an id not in the table yields 0 rather than -1, so a click is always
     * reported with a valid index.
     */
    private fun indexOfId(id: Int): Int {
        for (i in buttonIds.indices) {
            if (buttonIds[i] == id) {
                return i

            }
        }
        return 0
    }


    /**
     * A position outside 0..3 falls back to the first label; for example, pos 5 returns labels[0].
     */
    private fun getLabel(pos: Int): String? {
        return if (pos < 0 || pos >= labels.size) {
            labels[0]
        } else labels[pos]
    }


    private fun initLabels() {
        labels[0] = context.resources.getString(R.string.host_str_audibility_faster)
        labels[1] = context.resources.getString(R.string.host_str_audibility_smooth)
        labels[2] = context.resources.getString(R.string.host_str_audibility_stardard)
        labels[3] = context.resources.getString(R.string.host_str_audibility_hight)
    }


    private fun initButtonIds() {
        buttonIds[0] = R.id.rbt_audibility_faster
        buttonIds[1] = R.id.rbt_audibility_smooth
        buttonIds[2] = R.id.rbt_audibility_stardard
        buttonIds[3] = R.id.rbt_audibility_hight
    }

    private fun bindClickListeners() {
        // Listeners go on the buttons of the view just inflated by showAt, so each showAt call
        // wires a fresh set.
        for (id in buttonIds) {

            val radioButton = contentView?.findViewById<RadioButton>(id)

            radioButton?.setOnClickListener(View.OnClickListener { view: View ->
                val optionIndex: Int = indexOfId(view.id)
                if (null != onSelectedListener) {
                    onSelectedListener!!(optionIndex, getLabel(optionIndex))
                }
            })

        }
    }

    /**
     * Clearing first ensures only the requested button ends up checked. For example, index 7 maps
     * to -1, which checks the faster option at index 0.
     */
    fun checkSelected(index: Int) {
        val buttonId: Int = getButtonId(index)
        radioGroup?.clearCheck()
        if (buttonId == -1) {
            radioGroup?.check(buttonIds[0]) // 依次设置低清晰度为默认
        } else {
            radioGroup?.check(buttonId)
        }
    }

    /**
     * A null uris makes all four arguments null, so setUris returns early and only the selection
     * is applied.
     */
    fun bindUris(uris: KltVideoAudibilityUris?, selectIndex: Int) {

        this.setUris(
            uris?.fasterUri,
            uris?.smoothUri,
            uris?.standardUri,
            uris?.highUri,
        )
        checkSelected(selectIndex)
    }


    /**
     * 可转屏的View，横竖屏区别调整
     *
     */
    private fun adjustWidth(fullScreen: Boolean) {
        // The panel's params are read as LinearLayout params; if the panel is absent they are null
        // and the width writes do nothing.
        val params = constraintLayout?.layoutParams as LinearLayout.LayoutParams?

        if (fullScreen) {//横屏
            val sreeenWidth = context.resources.displayMetrics.widthPixels
            // In landscape the panel takes 70% of the screen width. For example, 2400 px gives
            // 2400*7/10 = 1680 px, with the multiply done before the integer divide.
            params?.width = (sreeenWidth * 7 / 10)
        } else { //竖屏
            params?.width = context.resources.getDimensionPixelSize(R.dimen.host_325dp)

        }
        constraintLayout?.layoutParams = params

    }

    /**
     * 设置选项可见性。该选项如果地址为空，则不显示。
     *
     * @param i 选项下标，对应buttonIds
     */
    private fun setOptionVisible(url: String?, i: Int) {
        // Empty options use GONE so they take no space; visible ones keep their URI in the view
        // tag for later lookup.
        if (url.isNullOrEmpty()) {
            findViewById<View>(buttonIds[i])?.visibility = View.GONE
        } else {
            findViewById<View>(buttonIds[i])?.tag = url
            findViewById<View>(buttonIds[i])?.visibility = View.VISIBLE
        }
    }
}
