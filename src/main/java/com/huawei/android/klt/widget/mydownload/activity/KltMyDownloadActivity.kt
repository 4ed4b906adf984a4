/*
 * Lists downloaded courses, opens a course's download manager on tap, offers an edit mode to
 * select and delete several courses, and shows storage use. The activity is the view half of a
 * presenter contract. It registers the presenter as a lifecycle observer, hands it the intent
 * extras, and asks it for records on each resume. The presenter answers through
 * showDownloadRecords, showAll, updateProgress and showTitle. Check state lives in the adapter as
 * a Boolean list supplied by the presenter, and the editMode flag decides what a row tap does.
 */
package com.huawei.android.klt.widget.mydownload.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.databinding.HostActivityMyDownloadBinding
import com.huawei.android.klt.widget.mydownload.adapter.KltMyDownloadAdapter
import com.huawei.android.klt.widget.mydownload.contract.IMyDownload
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem
import com.huawei.android.klt.widget.mydownload.presenter.KltMyDownloadPresenter
import com.huawei.android.klt.widget.mydownload.utils.EmptyHelper
import com.huawei.android.klt.widget.mydownload.utils.other.KltCommonRouter
import java.util.Locale

class KltMyDownloadActivity : BaseMvvmActivity(), IMyDownload.View {

    private lateinit var viewBinding: HostActivityMyDownloadBinding
    /**
     * Built lazily on first use and given this activity as its view, so the presenter can call
     * back into the show and update methods below.
     */
    private val presenter: KltMyDownloadPresenter by lazy { KltMyDownloadPresenter(this) }
    private val adapter: KltMyDownloadAdapter by lazy { KltMyDownloadAdapter() }

    /**
     * Only enterEditMode and exitEditMode change this flag; the row-tap listener and the title's
     * right button both read it.
     */
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HostActivityMyDownloadBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // initData runs first so the presenter is observing the lifecycle and holds the extras
        // before the list and listeners are wired; records arrive later from onResume.
        initData()
        initViews()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Records are requested on every resume rather than once in onCreate, so the list is
        // reloaded whenever the screen returns to the foreground.
        presenter.getDownloadRecords()
    }

    private fun initData() {
        lifecycle.addObserver(presenter)
        presenter.init(intent.extras)
    }

    private fun initViews() {

        viewBinding.titleView.setTitleContent(getString(R.string.host_my_download))
        viewBinding.titleView.setRightTextBtnStatus(true)
        viewBinding.titleView.setRightTextBtnText(getString(R.string.host_download_delete))

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.host_bg_simple_linear_layout_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        viewBinding.rlCourseList.addItemDecoration(dividerItemDecoration)
        viewBinding.rlCourseList.adapter = adapter

        // Both footer buttons start in the unselected look, since nothing is checked yet.
        updateSelectAllButton(false)
        updateDeleteButton(false)
    }

    private fun setListeners() {

        // In edit mode a tap toggles the item's check state, otherwise it opens the course
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as KltCourseItem?
            if (editMode) {
                adapter.toggleChecked(position)
                updateSelectionState()
            } else {
                if (item != null) {
                    KltCommonRouter.openDownloadManager(this, item.resourceId)
                }
            }
        }

        viewBinding.titleView.setBackClick { onBackPressed() }

        viewBinding.titleView.setRightTextBtnClick {
            if (!editMode) {
                enterEditMode()
            } else {
                exitEditMode()
            }
        }

        viewBinding.tvDelete.setOnClickListener {
            // A tap with nothing checked does nothing. Otherwise the labels are refreshed and the
            // presenter carries out the deletion of the checked items.
            if (adapter.getCheckedCount() > 0) {
                updateSelectionState()
                presenter.deleteSelectedItems()
            }
        }

        viewBinding.tvSelectAll.setOnClickListener {
            // On an empty list the button does nothing, because there is nothing to select.
            if (adapter.getItemCount() == 0) return@setOnClickListener

            // Works as a toggle: with 3 items and 2 checked it checks all 3, and a further tap
            // with 3 of 3 checked clears them all.
            if (adapter.getCheckedCount() == adapter.getItemCount()) {
                setAllChecked(false)
            } else {
                setAllChecked(true)
            }
        }
    }


    private fun setAllChecked(checked: Boolean) {
        adapter.setAllChecked(checked)
        // The same flag drives both buttons; checking all of 4 items makes the delete label read
        // with a count of 4.
        updateSelectAllButton(checked)
        updateDeleteButton(checked)
    }

    private fun updateSelectionState() {
        val count: Int = adapter.getCheckedCount()
        if (count == adapter.getItemCount()) {
            updateSelectAllButton(true)
        } else {
            updateSelectAllButton(false)
        }
        if (count > 0) {
            updateDeleteButton(true)
        } else {
            updateDeleteButton(false)
        }
    }

    private fun enterEditMode() {
        viewBinding.llStorageUsed.visibility = View.GONE
        viewBinding.llSelectAndDelete.visibility = View.VISIBLE
        viewBinding.titleView.setRightTextBtnText(getString(R.string.host_permission_cancel))
        editMode = true
        adapter.setSelectable(true)
    }

    private fun exitEditMode() {
        viewBinding.llStorageUsed.visibility = View.VISIBLE
        viewBinding.llSelectAndDelete.visibility = View.GONE
        viewBinding.titleView.setRightTextBtnText(getString(R.string.host_download_delete))
        editMode = false
        adapter.setAllChecked(false)
        adapter.setSelectable(false)
        // Checks are cleared before selection is switched off, and the buttons are then recomputed
        // from the now-zero count, so the delete label drops its count.
        updateSelectionState()
    }

    private fun updateSelectAllButton(select: Boolean) {
        if (select) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.host_download_sel)
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            viewBinding.tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.host_edx_brand_primary_base))
        } else {
            val drawable = ContextCompat.getDrawable(this, R.drawable.host_downloadsel_nor)
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            viewBinding.tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.host_text_color))
        }
    }

    private fun updateDeleteButton(enabled: Boolean) {
        if (enabled) {
            viewBinding.tvDelete.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.host_edx_brand_primary_base
                )
            )
            // Locale.US keeps the digits in ASCII. For example, 3 checked items show the delete
            // label followed by "(3)". If the button is enabled while the count is 0, the plain
            // label is used.
            val count = adapter.getCheckedCount()
            if (count != 0) {
                viewBinding.tvDelete.text =
                    String.format(
                        Locale.US,
                        "%s(%d)",
                        getString(R.string.host_live_xinde_delete),
                        count
                    )
            } else {
                viewBinding.tvDelete.text = getString(R.string.host_live_xinde_delete)
            }
        } else {
            viewBinding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.host_text_color))
            viewBinding.tvDelete.text = getString(R.string.host_live_xinde_delete)
        }
    }

    override fun initView() {
    }

    /**
     * Despite its name, this shows the normal content and re-enables the title's right button.
     * showEmptyView does the reverse, so edit mode cannot be entered on an empty list.
     */
    override fun showEmpty() {
        viewBinding.stateView.showNormal()
        viewBinding.titleView.setRightTextBtnStatus(true)
    }

    fun showEmptyView() {
        viewBinding.stateView.showEmpty()
        viewBinding.titleView.setRightTextBtnStatus(false)
    }

    /**
     * Switches the state view to its loading display.
     */
    override fun hideLoading2() {
        viewBinding.stateView.showLoading()
    }

    override fun showDownloadRecords(
        downloadCourseRecords: List<KltCourseItem>,
        checkList: List<*>,
    ) {
        // On an empty result only the empty view is shown, and the adapter keeps whatever list it
        // held before.
        if (EmptyHelper.isEmptyCollection(downloadCourseRecords)) {
            showEmptyView()
        } else {
            showEmpty()
            @Suppress("UNCHECKED_CAST")
            adapter.checkedStates = checkList as MutableList<Boolean>
            adapter.setList(downloadCourseRecords)
        }
    }

    override fun showAll(
        courseItems: List<KltCourseItem>,
        checkList: List<*>,
    ) {
        showEmpty()
        @Suppress("UNCHECKED_CAST")
            adapter.checkedStates = checkList as MutableList<Boolean>
        adapter.setList(courseItems)
        // After the list is replaced, edit mode is left, which clears the checks and resets the
        // footer. If no courses remain, the empty view then replaces the content.
        exitEditMode()
        if (EmptyHelper.isEmptyCollection(courseItems)) {
            showEmptyView()
        }
    }

    override fun updateProgress(total: Float, available: Float, percent: Int) {
        // The format string receives available first and total second. The same percent then
        // drives both the bar and the text view's progress.
        viewBinding.tvStorageUsed.setTextContent(
            resources.getString(
                R.string.host_download_sd_have,
                available,
                total
            )
        )
        viewBinding.vStorageUsedPercent.setProgress(percent)
        viewBinding.tvStorageUsed.setProgress(percent)
    }

    override fun showTitle(selectedVideoId: String?) {
        // The id is passed straight to the adapter, which may be null.
        adapter.setSelectedResourceId(selectedVideoId)
    }
}
