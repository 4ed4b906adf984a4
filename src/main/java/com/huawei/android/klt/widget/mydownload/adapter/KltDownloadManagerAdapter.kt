/*
 * Renders a RecyclerView list of download items, each with its name, type label, a highlight when
 * its resourceId matches selectedResourceId, an optional selection checkbox, and either the
 * finished file size or live download state. For unfinished items, onBindViewHolder looks up the
 * item's downloader in the KltDownloaderManager singleton, draws the current State through
 * updateStateView, then attaches a listener whose callbacks repaint the same holder. Each holder
 * records the position it was last bound to, and every callback drops updates once the holder has
 * been rebound elsewhere. Selection state lives in checkedStates, a list parallel to items.
 * clearListeners detaches the downloader callbacks again.
 */
package com.huawei.android.klt.widget.mydownload.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.listener.OnDownloadListener
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader
import com.huawei.android.klt.widget.mydownload.manager.KltDownloaderManager
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadSpeedUtil
import java.io.File
import java.util.Locale

class KltDownloadManagerAdapter(mContext: Context) : RecyclerView.Adapter<KltDownloadManagerAdapter.DownloadListViewHolder>() {

    /**
     * Adapter positions index this list; replaceItems swaps its contents, and showComplete and
     * showDone write completion status and size back into its entries.
     */
    val items = mutableListOf<KltDownloadItem>()
    private var context: Context = mContext
    /**
     * The item whose resourceId equals this gets the recently label and the tinted background.
     */
    private var selectedResourceId: String? = null

    // 点击监听
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Indexed by adapter position and read with getOrNull, so a missing entry counts as unchecked;
     * setAllChecked and toggleChecked only change existing entries and never grow the list.
     */
    var checkedStates = mutableListOf<Boolean>()

    // ======== 选择模式控制 ========
    private var editMode: Boolean = false

    /**
     * Every visual property is set on each branch so a recycled holder does not keep the previous
     * row's look.
     */
    override fun onBindViewHolder(holder: DownloadListViewHolder, position: Int) {
        updateCheckBox(holder, position)

        val item = items[position]
        // Must be set before bindDownloadListener runs, because the listener callbacks compare
        // their captured position with this value to detect reuse.
        holder.boundPosition = position  // ✅ 记录当前绑定到的“位置”

        holder.courseNameView.text = item.itemName

        if (item.resourceId == selectedResourceId) {
            holder.recentlyLabel.visibility = View.VISIBLE
            holder.contentLayout.setBackgroundColor(Color.parseColor("#10FF4C4C"))
        } else {
            holder.recentlyLabel.visibility = View.GONE
            holder.contentLayout.setBackgroundColor(Color.WHITE)
        }
        holder.courseNameView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.host_text_color))
        // The resourceType values "audio" and "pdf" get their own labels; any other value falls
        // through to the video label.
        if ("audio" == item.resourceType) {
            holder.resourceTypeView.setText(R.string.host_audio)
        } else if ("pdf" == item.resourceType) {
            holder.resourceTypeView.setText(R.string.host_document)
        } else {
            holder.resourceTypeView.setText(R.string.host_video)
        }

        // A completed item shows only its size, and no downloader is looked up or listened to.
        if (item.isComplete()) {
            holder.progressBar.visibility = View.GONE
            holder.speedView.visibility = View.GONE
            holder.buttonProgressView.visibility = View.GONE
            holder.percentView.visibility = View.GONE
            holder.resourceSizeView.visibility = View.VISIBLE
            // formatSpeed is used here to format the stored fileSize byte count.
            holder.resourceSizeView.text = KltDownloadSpeedUtil.formatSpeed(item.fileSize.toDouble())
        } else {
            // If no downloader is registered for this id, the progress views are left as they are.
            val downloader = KltDownloaderManager.getInstance().getDownloader(item.id)
            if (null != downloader) {
                // 重置进度显示
                updateStateView(holder, downloader.getState()!!, downloader, position)

                bindDownloadListener(holder, downloader, position)
            }
        }
    }

    /**
     * The bar and percent come from updateProgressText, then updateWaitingState decides whether
     * the button label stays visible as "waiting".
     */
    private fun showAvailable(holder: DownloadListViewHolder, downloader: KltBaseDownloader) {
        holder.progressBar.visibility = View.VISIBLE
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.VISIBLE
        updateProgressText(holder, downloader.progress)
        updateWaitingState(holder, downloader)
        holder.resourceSizeView.visibility = View.GONE
    }

    /**
     * The progress is first set to 0, but updateProgressText then overwrites it with the
     * downloader's stored progress, so a paused item keeps its last percentage.
     */
    private fun showStopped(holder: DownloadListViewHolder, downloader: KltBaseDownloader) {
        holder.progressBar.visibility = View.VISIBLE
        holder.progressBar.progress = 0
        updateProgressText(holder, downloader.progress)
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_downloadPause)
        holder.resourceSizeView.visibility = View.GONE
    }

    private fun showFailed(holder: DownloadListViewHolder) {
        holder.progressBar.visibility = View.GONE
        holder.progressBar.progress = 0
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_download_url_not_found)
        holder.resourceSizeView.visibility = View.GONE
        holder.percentView.visibility = View.GONE
    }

    private fun showEncrypting(holder: DownloadListViewHolder) {
        holder.progressBar.visibility = View.GONE
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_encrypting)
        holder.resourceSizeView.visibility = View.GONE
        holder.percentView.visibility = View.GONE
    }

    private fun showLinkError(holder: DownloadListViewHolder) {
        holder.progressBar.visibility = View.GONE
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_download_url_not_found)
        holder.resourceSizeView.visibility = View.GONE
        holder.percentView.visibility = View.GONE
    }

    /**
     * Clamps progress for display: 150 shows 99%, 0 or a negative value sets the bar to 0 and
     * hides the percent, 42 shows 42%, and exactly 100 shows 100%.
     */
    private fun updateProgressText(holder: DownloadListViewHolder, progress: Long) {
        if (progress > 100) {
            holder.progressBar.progress = 99
            holder.percentView.visibility = View.VISIBLE
            holder.percentView.text = String.format(Locale.US, "%d%%", 99)
        } else if (progress <= 0) {
            holder.progressBar.progress = 0
            holder.percentView.visibility = View.GONE
        } else {
            holder.progressBar.progress = progress.toInt()
            holder.percentView.visibility = View.VISIBLE
            holder.percentView.text = String.format(Locale.US, "%d%%", progress)
        }
    }

    /**
     * The label is hidden only while the downloader is running and getProgress2 is positive;
     * otherwise it reads "waiting".
     */
    private fun updateWaitingState(holder: DownloadListViewHolder, downloader: KltBaseDownloader) {
        if (downloader.getProgress2() > 0 && downloader.isRunning()) {
            holder.buttonProgressView.visibility = View.GONE
        } else {
            holder.buttonProgressView.visibility = View.VISIBLE
            holder.buttonProgressView.text = context.resources.getString(R.string.host_downloadWaiting)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadListViewHolder {
        return DownloadListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.host_layout_download_item, parent, false))
    }

    fun setEditMode(mode: Boolean) {
        // A full rebind lets each visible row rerun updateCheckBox with the new mode.
        editMode = mode
        notifyDataSetChanged()
    }

    fun updateCheckBox(holder: DownloadListViewHolder, position: Int) {
        val isChecked = checkedStates.getOrNull(position) ?: false
        holder.selectCheckBox.isChecked = isChecked

        if (editMode) {
            holder.selectCheckBox.visibility = View.VISIBLE
        } else {
            holder.selectCheckBox.visibility = View.GONE
        }
    }

    /**** 绑定下载器监听*/
    fun bindDownloadListener(holder: DownloadListViewHolder, downloader: KltBaseDownloader, position: Int) {
        // setListener replaces the downloader's previous listener, so only the most recently bound
        // holder receives callbacks. Each callback captures this holder and position, and the show
        // methods check staleness before touching views.
        downloader.setListener(object : OnDownloadListener {
            override fun onPrepared() = showWaiting(holder, position)
            override fun onProgress(progress: Int) = showConnected(holder, position)
            // The downloaded value is truncated to Int and passed on as the percentage to draw.
            override fun onSpeedChanged(downloaded: Long, total: Long, speed: String) = showProgress(holder, downloaded.toInt(), speed, position)
            override fun onError(msg: String) = showNotFound(holder, position)
            override fun onComplete(file: File?, fileSize: Long) = showComplete(holder, fileSize, position)
            override fun onStop() = showPaused(holder, position)
        })
    }

    /**** 文件下载中，更新进度与速度* @param holder* @param downloadedBytes* @param speed* @param position*/
    private fun showProgress(holder: DownloadListViewHolder, downloadedBytes: Int, speed: String, position: Int) {
        // Ignores the update if the holder now shows a different position.
        if (isHolderStale(holder, position)) {
            return
        }
        // Clamps the value to 0..99: for example, 120 becomes 99 and -5 becomes 0.
        var percent = downloadedBytes
        if (percent > 100) percent = 99
        if (percent <= 0) percent = 0
        holder.progressBar.progress = percent
        holder.percentView.visibility = View.VISIBLE
        holder.percentView.text = "$percent%"
        holder.buttonProgressView.visibility = View.GONE
        // When the speed is exactly "0.0 B/s", the text is not updated, so the previous speed
        // string stays in the view.
        if ("0.0 B/s" != speed) {
            holder.speedView.visibility = View.VISIBLE
            holder.speedView.text = speed
        }
        if (percent == 100) {
            holder.progressBar.visibility = View.GONE
            holder.speedView.visibility = View.GONE
            holder.percentView.visibility = View.GONE
        } else {
            // This branch makes the speed view visible again even when the text was not refreshed
            // above, and hides the size.
            holder.progressBar.visibility = View.VISIBLE
            holder.speedView.visibility = View.VISIBLE
            holder.resourceSizeView.visibility = View.GONE
        }
    }

    /**** 文件已存在，且完成
     * * @param holder
     * * @param downFileSize
     * * @param position*/
    private fun showComplete(holder: DownloadListViewHolder, downFileSize: Long, position: Int) {
        if (isHolderStale(holder, position)) {
            return
        }
        // Guards the items access below in case the list shrank after the listener was attached.
        if (position >= items.size) return

        // 与 showProgress 一致的显示策略
        holder.progressBar.progress = 100
        holder.percentView.visibility = View.VISIBLE
        holder.percentView.text = "100%"
        holder.buttonProgressView.visibility = View.GONE
        // Records completion on the in-memory item so later binds use the completed data.
        items[position].downloadStatus = "status_complete"
        items[position].fileSize = downFileSize
        // 切换到文件大小模式
        holder.progressBar.visibility = View.GONE
        holder.resourceSizeView.visibility = View.VISIBLE
        holder.resourceSizeView.text = KltDownloadSpeedUtil.formatSpeed(downFileSize.toDouble())
        holder.speedView.visibility = View.GONE
        holder.percentView.visibility = View.GONE
    }

    /**** 提示文件未找到* @param holder* @param position RecyclerView更新需要position*/
    private fun showNotFound(holder: DownloadListViewHolder, position: Int) {
        if (isHolderStale(holder, position)) {
            return
        }

        // 提示该文件无法下载，请重新选择需要下载的文件。
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_download_url_not_found)
        // INVISIBLE keeps the speed view's space in the layout, unlike GONE.
        holder.speedView.visibility = View.INVISIBLE
    }

    /**** 提示文件连接成功，开始下载** @param holder* @param position*/
    private fun showConnected(holder: DownloadListViewHolder, position: Int) {
        // Shown when onProgress fires; the progress value itself is not used.
        if (isHolderStale(holder, position)) {
            return
        }
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.setText(R.string.host_downloadUrlConnected)
        holder.speedView.visibility = View.GONE
    }

    /**** 提示文件正在准备下载** @param holder* @param position*/
    private fun showWaiting(holder: DownloadListViewHolder, position: Int) {
        if (isHolderStale(holder, position)) {
            return
        }
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_downloadWaiting)
    }

    /**** 文件暂停下载** @param holder* @param position*/
    private fun showPaused(holder: DownloadListViewHolder, position: Int) {
        // Only the label and speed change; the bar and percent keep their last values.
        if (isHolderStale(holder, position)) {
            return
        }
        holder.buttonProgressView.visibility = View.VISIBLE
        holder.buttonProgressView.text = context.resources.getString(R.string.host_downloadPause)
        holder.speedView.visibility = View.GONE
    }

    /**
     * True when the holder has been recycled since the listener was attached; for example, a
     * listener attached at position 3 is ignored once the holder is rebound to position 7.
     */
    private fun isHolderStale(holder: DownloadListViewHolder, position: Int): Boolean {
        return holder.boundPosition != position
    }

    // 更新状态视图
    fun updateStateView(holder: DownloadListViewHolder, state: KltBaseDownloader.State, downloader: KltBaseDownloader, position: Int) {
        // The when covers each State value, each with its own view routine.
        when (state) {
            KltBaseDownloader.State.DONE -> showDone(holder, downloader, position)

            KltBaseDownloader.State.AVALIABLE -> showAvailable(holder, downloader)

            KltBaseDownloader.State.STOP -> showStopped(holder, downloader)

            KltBaseDownloader.State.FAILED -> showFailed(holder)

            KltBaseDownloader.State.ERROR -> showLinkError(holder)

            KltBaseDownloader.State.ENCRYPT -> showEncrypting(holder)
        }
    }


    /**** 已经下载完成** @param holder* @param downloader*/
    private fun showDone(holder: DownloadListViewHolder, downloader: KltBaseDownloader, position: Int) {
        // Unlike the callback routines, this has no stale or bounds check; it is reached only from
        // onBindViewHolder with the position being bound. getProgress2 is taken as the final file
        // size.
        items[position].downloadStatus = "status_complete"
        items[position].fileSize = downloader.getProgress2()
        holder.progressBar.visibility = View.GONE
        holder.speedView.visibility = View.GONE
        holder.buttonProgressView.visibility = View.GONE
        holder.percentView.visibility = View.GONE
        holder.resourceSizeView.visibility = View.VISIBLE
        holder.resourceSizeView.text = KltDownloadSpeedUtil.formatSpeed(downloader.getProgress2().toDouble())
    }

    /**
     * Copies into the adapter's own list; checkedStates is left unchanged.
     */
    fun replaceItems(allTasks: MutableList<KltDownloadItem>) {
        items.clear()
        items.addAll(allTasks)
        notifyDataSetChanged()
    }

    /**** 更新全选状态* @param isChecked*/
    fun setAllChecked(isChecked: Boolean) {
        // Only existing entries are set, so positions beyond the list's length stay unchecked.
        for (i in checkedStates.indices) {
            checkedStates[i] = isChecked
        }
        notifyDataSetChanged()
    }

    /**** 接口*/
    interface OnItemClickListener {
        /**
         * Receives the clicked row view and its adapter position.
         */
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DownloadListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Each !! throws during inflation-time binding if the layout lacks the id.
         */
        val selectCheckBox: CheckBox = itemView.findViewById(R.id.download_select)!!
        val courseNameView: TextView = itemView.findViewById(R.id.download_couse_name)!!
        val progressBar: ProgressBar = itemView.findViewById(R.id.download_seekBar_v2)!!
        val resourceSizeView: TextView = itemView.findViewById(R.id.tv_resource_size)!!
        val speedView: TextView = itemView.findViewById(R.id.tv_download_speed)!!
        val buttonProgressView: TextView = itemView.findViewById(R.id.download_btn_progress)!!
        val percentView: TextView = itemView.findViewById(R.id.download_tv_progress_percent)!!
        val resourceTypeView: TextView = itemView.findViewById(R.id.tv_resource_type)!!
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.content_layout)!!
        val recentlyLabel: TextView = itemView.findViewById(R.id.recently_label)!!

        // 当前 ViewHolder 绑定的 position
        var boundPosition = 0

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being
            // updated, and that value is passed to the listener.
            itemClickListener?.onItemClick(v, bindingAdapterPosition)
        }
    }

    /**** 设置监听

     * @param clickListener*/
    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        itemClickListener = clickListener
    }

    /**
     * Detaches listeners only from the downloaders of items currently in the list, so callbacks
     * stop reaching held views.
     */
    fun clearListeners() {
        itemClickListener = null
        for (item in items) {
            val downloader = KltDownloaderManager.getInstance().getDownloader(item.id)
            downloader?.setListener(null)
        }
    }

    /**
     * Out-of-range positions are ignored; otherwise the flag flips and only that row rebinds.
     */
    fun toggleChecked(position: Int) {
        checkedStates.getOrNull(position)?.let {
            checkedStates[position] = !it
            notifyItemChanged(position)
        }
    }

    /**
     * Counts true entries in checkedStates, which can differ from items.size.
     */
    fun getCheckedCount(): Int = checkedStates.filter { it }.size

    fun setSelectedResourceId(id: String?) {
        // A full rebind is needed because both the previous and the new row change appearance.
        selectedResourceId = id
        notifyDataSetChanged()
    }

    fun getSelectedResourceId(): String? {
        return selectedResourceId
    }
}
