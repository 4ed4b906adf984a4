/*
 * Lists one course's downloaded and in-progress items, opens finished ones, starts, pauses or
 * retries unfinished ones, and deletes a chosen set in an edit mode. onCreate registers the
 * presenter with the lifecycle, builds the list, then starts and binds the download service. Only
 * when the binder arrives does the presenter begin observing records, and it reports back through
 * the IDownloadManager.View callbacks that fill the adapter. Download commands go through
 * downloadBinder, which stays null until the connection completes. isEditMode and the adapter's
 * checked states together drive the select-all and delete controls.
 */
package com.huawei.android.klt.widget.mydownload.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.databinding.HostActivityDownloadManagerBinding
import com.huawei.android.klt.widget.mydownload.adapter.KltDownloadManagerAdapter
import com.huawei.android.klt.widget.mydownload.contract.IDownloadManager
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader
import com.huawei.android.klt.widget.mydownload.manager.KltDownloadService
import com.huawei.android.klt.widget.mydownload.manager.KltDownloaderManager
import com.huawei.android.klt.widget.mydownload.presenter.KltDownloadManagerPresenter
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.KltVideoGlideUtils
import com.huawei.android.klt.widget.mydownload.utils.NumberHelper
import com.huawei.android.klt.widget.mydownload.utils.PublicUtil
import com.huawei.android.klt.widget.web.utils.KltWebUtils

import java.io.File
import java.util.Locale

class KltDownloadManagerActivity : BaseMvvmActivity(), IDownloadManager.View,
    KltDownloadManagerAdapter.OnItemClickListener, View.OnClickListener {

    private val logTag = "KltDownloadManagerActivity"

    /**
     * Built on the application context and created on first access, which is in setupViews.
     */
    private val adapter by lazy { KltDownloadManagerAdapter(applicationContext) }

    /**
     * The presenter gets this activity as its view; being lazy, it is first created in
     * initPresenter.
     */
    private val presenter by lazy { KltDownloadManagerPresenter(this) }

    private lateinit var binding: HostActivityDownloadManagerBinding

    /**
     * Set only in onServiceConnected. Every use goes through ?., so commands issued before the
     * service connects do nothing.
     */
    private var downloadBinder: KltDownloadService.DownloadBinder? = null

    // 是否是编辑模式
    private var isEditMode = false

    private val connection = object : ServiceConnection {
        // Leaves downloadBinder as it was; later commands still go to the old binder reference.
        override fun onServiceDisconnected(name: ComponentName) {
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes the service's onBind returns its DownloadBinder; any other binder
            // type throws ClassCastException here.
            downloadBinder = service as KltDownloadService.DownloadBinder
            // Observation starts only after the binder is stored, so presenter callbacks such as
            // setDownloader already have a binder to add tasks to.
            presenter.observeDownloadRecords()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HostActivityDownloadManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before setupViews binds the service, so the presenter has read the intent extras
        // before the connection can trigger observeDownloadRecords.
        initPresenter()

        setupViews()

        initListeners()
    }

    private fun initPresenter() {
        lifecycle.addObserver(presenter)
        presenter.init(intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the bindService in setupViews. Because the service was also started, unbinding
        // does not stop it.
        unbindService(connection)
        adapter.clearListeners()
    }

    private fun setupViews() {
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.host_bg_simple_linear_layout_divider)
            ?.let {
                dividerItemDecoration.setDrawable(it)
            }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // The loading state stays until the first showDownloading call switches to the normal
        // view.
        binding.stateView.showLoading()

        // The screen opens outside edit mode: the selection bar is hidden and the right title
        // button reads delete.
        binding.llSelectAndDelete.visibility = View.GONE
        binding.titleView.setRightTextBtnStatus(true)
        binding.titleView.setRightTextBtnText(getString(R.string.host_download_delete))
        updateSelectAll(false)
        updateDeleteButton(false)

        val service = Intent(this, KltDownloadService::class.java)
        // Starting before binding lets the service keep running after this activity unbinds; with
        // BIND_AUTO_CREATE alone it would stop on unbind.
        startService(service)
        bindService(service, connection, BIND_AUTO_CREATE)
    }

    fun initListeners() {
        adapter.setOnItemClickListener(this)

        // 返回
        binding.titleView.setBackClick {
            onBackPressed()
        }

        // 切换编辑模式
        binding.titleView.setRightTextBtnClick {
            // The same right title button both enters and leaves edit mode.
            if (!isEditMode) {
                enterEditMode()
            } else {
                exitEditMode()
            }
        }

        // 点击删除
        binding.tvDelete.setOnClickListener {
            // Acts only when at least one row is checked. It refreshes the controls, shows
            // loading, then hands the selection to the presenter.
            if (adapter.getCheckedCount() > 0) {
                updateSelectionState()
                onSelectionChanged()
                presenter.collectSelected()
            }
        }

        // 全选
        binding.tvSelectAll.setOnClickListener {
            if (presenter.downloadItems.isNullOrEmpty()) return@setOnClickListener
            // A toggle: with every row checked it clears all, otherwise it checks all; for
            // example, 3 of 5 checked becomes 5 of 5.
            if (adapter.getCheckedCount() == adapter.itemCount) {
                setAllSelected(false)
            } else {
                setAllSelected(true)
            }
        }

        // 课程全部开始
        binding.tvwStartAll.setOnClickListener {
            // Both buttons need presenter.courseId. Start-all goes through the network checks in
            // resumeDownload, while stop-all pauses through the binder directly.
            presenter.courseId?.let { courseId -> resumeDownload(courseId) }
        }

        // 课程全部暂停
        binding.tvwStopAll.setOnClickListener {
            presenter.courseId?.let { courseId -> downloadBinder?.pauseCourse(courseId) }
        }

    }

    /**
     * An empty list shows the empty state and leaves the adapter untouched. Otherwise checked
     * states are set before replaceItems so rows render with that selection, then the list scrolls
     * to the last opened item.
     */
    override fun showDownloading(list: MutableList<KltDownloadItem>, defaultSelectList: MutableList<Boolean>) {
        presenter.updateCompleteState()
        binding.stateView.showNormal()
        if (list.isEmpty()) {
            showEmptyState()
        } else {
            adapter.checkedStates = defaultSelectList
            adapter.replaceItems(list)
            scrollToSelectedItem()
        }
    }

    /**
     * Edit mode is always left here, which clears every check; an empty list then also shows the
     * empty state.
     */
    override fun showFinished(list: MutableList<KltDownloadItem>, defaultSelectList: MutableList<Boolean>) {
        refreshData()
        adapter.checkedStates = defaultSelectList
        adapter.replaceItems(list)
        exitEditMode()
        if (list.isEmpty()) {
            showEmptyState()
        }
    }

    /**
     * The course header becomes visible and clickable even when the course is missing; name and
     * cover are filled only when itemName is non-empty.
     */
    override fun showLoading2() {
        binding.llCourseInfo.visibility = View.VISIBLE
        binding.llCourseInfo.setOnClickListener(this)
        if (presenter.course == null || presenter.course?.itemName.isNullOrEmpty()) return
        binding.tvCourseName.text = presenter.course?.itemName
        val cover = presenter.course?.itemCover
        KltVideoGlideUtils.loadVideoCover(this, cover, binding.ivCourseCover)
    }

    /**
     * Only content_layout taps act. In edit mode they toggle the row's check. Otherwise a complete
     * item is saved as the offline record, highlighted and opened by resourceType ("audio", "pdf",
     * anything else as video), and an incomplete one goes to handleItemDownloadClick.
     */
    override fun onItemClick(view: View, position: Int) {
        if (view.id == R.id.content_layout && isEditMode) {
            adapter.toggleChecked(position)
            updateSelectionState()
        } else {
            if (view.id == R.id.content_layout && !isEditMode) {
                // The adapter position indexes presenter.downloadItems, so both lists must keep
                // the same order.
                val item = presenter.downloadItems[position]
                if (item.isComplete()) {
                    presenter.saveOfflineRecord(item.resourceId)
                    adapter.setSelectedResourceId(item.resourceId)
                    if ("audio" == item.resourceType) {
                        buildDownloadMusicCard(item)
                    } else if ("pdf" == item.resourceType) {
                        openLocalPdf(item)
                    } else {
                        openOfflineVideo(item)
                    }
                } else {
                    handleItemDownloadClick(item, view)
                }
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ll_course_info) {
            if (presenter.course == null) return
            // Opens the course's path as a web page; only the course header is registered for this
            // listener.
            KltWebUtils.openWebPageWithData(this, presenter.course?.path, true, false, "")
        }
    }

    override fun showCount(count: Int) {
        // Posted to the main thread, so the presenter may call this from any thread.
        runOnUiThread {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showRecord(offlineRecord: KltOfflineRecord?) {
        // The row whose resourceId equals the record's path is highlighted; a null record passes
        // null.
        adapter.setSelectedResourceId(offlineRecord?.path)
        scrollToSelectedItem()
    }

    override fun setDownloader(downloader: KltBaseDownloader?) {
        // Nothing is queued when the downloader is null or the service is not yet bound.
        downloader?.let {
            downloadBinder?.addTask(it)
        }
    }

    override fun showError(errorMessage: String?) {
        binding.titleView.setTitleContent(getString(R.string.host_download_guanli))
    }

    override fun initView() {
    }

    fun refreshData() {
        hideLoading()
    }

    override fun updateProgress(totalSpace: Float, usedSpace: Float, progress: Int) {
        // The string resource is formatted with used space first, then total; the same progress
        // value drives the bar and the text view.
        binding.tvStorageUsed.setTextContent(resources.getString(R.string.host_download_sd_have, usedSpace, totalSpace))
        binding.vStorageUsedPercent.setProgress(progress)
        binding.tvStorageUsed.setProgress(progress)
    }

    override fun setEditable(isEditable: Boolean) {
        // Shows or hides the start-all and stop-all bar; enterEditMode hides it.
        binding.cltStartOrStop.visibility = if (isEditable) View.VISIBLE else View.GONE
    }

    fun scrollToSelectedItem() {
        // indexOfFirst returns -1 when no row matches, which the range check turns into no scroll.
        // A match at index 4 places row 4 at the top, offset 0.
        val index = adapter.items.indexOfFirst { it.resourceId == adapter.getSelectedResourceId() }
        if (index >= 0 && index < adapter.itemCount) {
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(index, 0)
        }
    }

    fun updateSelectionState() {
        val checkedCount = adapter.getCheckedCount()
        // Select-all shows checked only when the checked count equals
        // presenter.downloadItems.size, e.g. 5 of 5; 4 of 5 leaves it unchecked.
        if (checkedCount == presenter.downloadItems.size) {
            updateSelectAll(true)
        } else {
            updateSelectAll(false)
        }
        if (checkedCount > 0) {
            updateDeleteButton(true)
        } else {
            updateDeleteButton(false)
        }
    }

    fun setAllSelected(isChecked: Boolean) {
        // The adapter is updated first, so updateDeleteButton(true) reads the full count for its
        // label.
        adapter.setAllChecked(isChecked)
        updateSelectAll(isChecked)
        updateDeleteButton(isChecked)
    }

    fun enterEditMode() {
        // Hides the start/stop bar and storage usage, shows the selection bar, and turns the right
        // button into cancel.
        setEditable(false)
        binding.llStorageUsed.visibility = View.GONE
        binding.llSelectAndDelete.visibility = View.VISIBLE
        binding.titleView.setRightTextBtnText(getString(R.string.host_permission_cancel))
        isEditMode = true
        adapter.setEditMode(true)
    }

    fun exitEditMode() {
        binding.llStorageUsed.visibility = View.VISIBLE
        binding.llSelectAndDelete.visibility = View.GONE
        binding.titleView.setRightTextBtnText(getString(R.string.host_download_delete))
        isEditMode = false
        // Checks are cleared before leaving, so re-entering edit mode starts empty, and
        // updateSelectionState then resets both controls.
        adapter.setAllChecked(false)
        adapter.setEditMode(false)
        presenter.updateCompleteState()
        updateSelectionState()
    }

    fun showEmptyState() {
        // Disables the right title button so edit mode cannot be entered with nothing listed.
        binding.titleView.setRightTextBtnStatus(false)
        binding.stateView.showEmpty()
    }

    fun updateSelectAll(isSelect: Boolean) {
        val colorRes =
            if (isSelect) R.color.host_edx_brand_primary_base else R.color.host_text_color
        binding.tvSelectAll.isChecked = isSelect
        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun updateDeleteButton(isSelect: Boolean) {
        if (isSelect) {
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.host_edx_brand_primary_base))
            val selectedCount = adapter.getCheckedCount()
            if (selectedCount != 0) {
                // With 3 rows checked the label becomes the delete text followed by "(3)";
                // Locale.US keeps the digits ASCII.
                binding.tvDelete.text = String.format(Locale.US, "%s(%d)", getString(R.string.host_live_xinde_delete),
                    selectedCount)
            } else {
                // isSelect true with zero checked still gets the active color but the plain label.
                binding.tvDelete.text = getString(R.string.host_live_xinde_delete)
            }
        } else {
            binding.tvDelete.setTextColor(ContextCompat.getColor(this, R.color.host_text_color))
            binding.tvDelete.text = getString(R.string.host_live_xinde_delete)
        }
    }

    fun onSelectionChanged() {
        showLoading()
    }

    fun handleItemDownloadClick(item: KltDownloadItem, view: View) {
        // The last accepted click time lives in the row view's tag; a missing or unparsable tag
        // gives 0, so the first click always passes.
        val checkTag = view.getTag(R.id.host_tag_second)?.toString() ?: ""
        val lastClickTime = NumberHelper.parseLongOrDefault(checkTag, 0)
        val time = System.currentTimeMillis()
        // 忽略一秒内的重复点击
        if (time - lastClickTime < 1000) {
            return
        }
        if (PublicUtil.isNetworkAvailable(this)) {
            val downLoadBtn = view.findViewById<TextView>(R.id.download_btn_progress)
            val tvSpeed = view.findViewById<TextView>(R.id.tv_download_speed)
            // An item without a registered downloader is ignored, and its tag is not updated.
            val downloader = KltDownloaderManager.getInstance().getDownloader(item.id) ?: return
            // States are dispatched as follows: AVALIABLE starts or shows waiting, STOP goes
            // through the network checks in startItemDownload, FAILED or ERROR resume at once, and
            // ENCRYPT only shows a toast.
            if (downloader.getState() == KltBaseDownloader.State.AVALIABLE) {
                if (downloader.isRunning()) {
                    downloader.start()
                    downLoadBtn?.visibility = View.VISIBLE
                    downLoadBtn?.setText(resources.getString(R.string.host_downloadPause))
                    if (tvSpeed != null) {
                        tvSpeed.visibility = View.GONE
                    }
                } else {
                    downLoadBtn?.setText(resources.getString(R.string.host_downloadWaiting))
                }
            } else if (downloader.getState() == KltBaseDownloader.State.STOP) {
                startItemDownload(downLoadBtn, item)
            } else if (downloader.getState() == KltBaseDownloader.State.FAILED ||
                downloader.getState() == KltBaseDownloader.State.ERROR) {
                // Unlike the STOP branch, this retry skips the Wi-Fi and mobile-data check.
                downloadBinder?.resumeTask(item.id)
                downLoadBtn?.setText(getString(R.string.host_downloadWaiting))
            } else if (downloader.getState() == KltBaseDownloader.State.ENCRYPT) {
                KltToast.makeText(this, getString(R.string.host_encrypt_and_wait)).show()
            }
            // Stored as a Long and read back through toString and parseLongOrDefault; offline
            // clicks never reach this line.
            view.setTag(R.id.host_tag_second, time)
        } else {
            KltToast.makeText(this, resources.getString(R.string.host_network_disable_message)).show()
        }
    }

    fun resumeDownload(courseId: String) {
        // Shared with startItemDownload: no network shows a toast, mobile data without the user's
        // permission shows a dialog, and only then is the binder called.
        if (!PublicUtil.isNetworkAvailable(this)) {
            KltToast.makeText(this, getString(R.string.host_network_unconnected)).show()
        } else if (!PublicUtil.isWifiConnected(this) && !KltDownloadUtil.isAllowMobileNetworkDownload()) {
            KltDownloadUtil.showMobileNetworkDialog(this, supportFragmentManager)
        } else {
            downloadBinder?.resumeCourse(courseId)
        }
    }

    fun startItemDownload(downloadBtn: TextView?, item: KltDownloadItem) {
        if (!PublicUtil.isNetworkAvailable(this)) {
            KltToast.makeText(this, getString(R.string.host_network_unconnected)).show()
        } else if (!PublicUtil.isWifiConnected(this) && !KltDownloadUtil.isAllowMobileNetworkDownload()) {
            KltDownloadUtil.showMobileNetworkDialog(this, supportFragmentManager)
        } else {
            // The button shows waiting; the actual state is left to later progress updates.
            downloadBinder?.resumeTask(item.id)
            if (downloadBtn != null) {
                downloadBtn.text = getString(R.string.host_downloadWaiting)
            }
        }
    }

    fun openOfflineVideo(item: KltDownloadItem) {
        // bundleOf accepts only types a Bundle can hold, so KltDownloadItem must be Parcelable or
        // Serializable or this throws IllegalArgumentException.
        val bundle = bundleOf("downloadItem" to item)
        val intent = Intent(this, KltOfflineVideoActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun openLocalPdf(item: KltDownloadItem) {
        // The file is looked up as encrypted.pdf inside the item's path directory.
        val file = File(item.path, "encrypted.pdf")

        if (file.exists()) {
            LogTool.error(logTag, "------goToLocalPdfActivity------------")
        }
    }

    fun buildDownloadMusicCard(item: KltDownloadItem) {
        // Returns at once when the tapped item has no url.
        if (item.url.isNullOrEmpty()) return
        val queue: MutableList<MediaSessionCompat.QueueItem> = ArrayList()
        val downloadAudio: MutableList<KltDownloadItem> = ArrayList()
        // Every completed audio item, in presenter order, becomes a queue entry whose id is its
        // queue position, so the third one found gets id 2.
        for (downloadItem in presenter.downloadItems) {
            if (downloadItem.isComplete() && "audio" == downloadItem.resourceType) {
                downloadAudio.add(downloadItem)
                val description = MediaDescriptionCompat.Builder()
                description.setMediaUri(Uri.parse(downloadItem.url))
                description.setTitle(downloadItem.itemName)
                description.setMediaId(downloadItem.resourceId)
                val extras = Bundle()
                // A resourceTime that cannot be parsed gives a duration of 0.
                val duration: Long = NumberHelper.parseLongOrDefault(downloadItem.resourceTime, 0)
                // This key equals the MediaMetadataCompat duration key, so media components read
                // it as the track length.
                extras.putLong("android.media.metadata.DURATION", duration)
                description.setExtras(extras)
                queue.add(MediaSessionCompat.QueueItem(description.build(), queue.size.toLong()))
            }
        }
        LogTool.error(logTag, "------buildDownloadMusicCard------------")
    }
}
