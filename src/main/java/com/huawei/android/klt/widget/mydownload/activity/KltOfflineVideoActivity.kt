/*
 * Plays a downloaded video from its local files and lists the other downloaded videos of the same
 * course below it, switching playback on a tap. onCreate reads the item from the intent, wires the
 * list and the view model observers, starts playback and then asks the view model for the course
 * list. When the list arrives, the adapter is filled and the current item is highlighted. Each
 * playItem call swaps in a new player fragment built from the item's local path. The player calls
 * back through the implemented contracts to move to the next or previous item, to check whether
 * the current item is last and to handle back presses.
 */
package com.huawei.android.klt.widget.mydownload.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.databinding.HostActivityOfflineVideoBinding
import com.huawei.android.klt.widget.loading.SimpleStateView
import com.huawei.android.klt.widget.mydownload.contract.IOrientContract
import com.huawei.android.klt.widget.mydownload.contract.IVideoTitleListener
import com.huawei.android.klt.widget.mydownload.contract.IVideoViewContract
import com.huawei.android.klt.widget.mydownload.contract.NavigationCallback
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.manager.KltCommonOrientationManager
import com.huawei.android.klt.widget.mydownload.manager.replaceFragment
import com.huawei.android.klt.widget.mydownload.offline.KltOfflineVideoAdapter
import com.huawei.android.klt.widget.mydownload.offline.KltOfflineVideoFragment
import com.huawei.android.klt.widget.mydownload.offline.OfflineVideoViewModel
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import java.io.File

/**
 * 离线视频播放页：播放已下载的视频，下方列出同一课程下已下载完成的视频，点击切换播放
 */
class KltOfflineVideoActivity : BaseMvvmActivity(), IOrientContract, IVideoViewContract,
    NavigationCallback, IVideoTitleListener {

    private lateinit var binding: HostActivityOfflineVideoBinding

    private val adapter by lazy { KltOfflineVideoAdapter() }

    private val offlineViewModel by lazy { ViewModelProvider(this).get(OfflineVideoViewModel::class.java) }

    private val orientManager by lazy { KltCommonOrientationManager(this) }

    /**
     * Exposes the lazily created manager to IOrientContract; onDestroy disables it.
     */
    override val orientationManager: KltCommonOrientationManager?
        get() = orientManager

    // 当前播放的下载项
    private var currentItem: KltDownloadItem? = null

    private var videoFragment: KltOfflineVideoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HostActivityOfflineVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // as? yields null for a missing extra or for one of another type, and either case closes
        // the page.
        val item = intent.getSerializableExtra(EXTRA_DOWNLOAD_ITEM) as? KltDownloadItem
        if (item == null) {
            finish()
            return
        }
        // playItem runs before getVideoList, so currentItem is already set when the list observer
        // marks the selection.
        initViews()
        observeData()
        playItem(item)
        offlineViewModel.getVideoList(item.courseId)
    }

    private fun initViews() {
        binding.titleBar.setBackClick { onBackPressed() }
        binding.videoList.layoutManager = LinearLayoutManager(this)
        binding.videoList.adapter = adapter
        adapter.setListener { item ->
            // 点击当前正在播放的视频不重新加载
            if (item != null && item.id != currentItem?.id) {
                playItem(item)
            }
        }
    }

    private fun observeData() {
        // LOADING goes through showLoading, and every other state is passed on to setState.
        offlineViewModel.statusLiveData.observe(this) { state ->
            if (state == SimpleStateView.State.LOADING) {
                binding.stateView.showLoading()
            } else {
                binding.stateView.setState(state)
            }
        }
        offlineViewModel.videoListLiveData.observe(this) { list ->
            adapter.setItems(list)
            // After new items are set, the playing item is marked again in the fresh list.
            adapter.selectedIndex(currentItem)
        }
    }

    /**
     * 以离线本地资源的方式播放下载项：m3u8 使用本地生成的播放列表，其余使用下载的单个文件
     */
    private fun playItem(item: KltDownloadItem) {
        currentItem = item
        adapter.selectedIndex(item)
        binding.titleBar.setTitleContent(item.itemName)

        // The same local path is passed both as the play URL and as the local URL line.
        val localUrl = getLocalUrl(item)
        val args = Bundle().apply {
            putString("videoTitle", item.itemName)
            putString("videoCourseId", item.courseId)
            putString("source", "localSource")
            putString("videourl", localUrl)
            putString("videoID", item.resourceId)
            putString("videoRecourseId", item.resourceId)
            putString("resourceApplyId", item.parentId)
            putString("videoLocalUrlLine", localUrl)
            putBoolean("video_isfromoffline", true)
        }
        // Each switch puts a new fragment in place of the old one under one tag, so every item
        // starts in a fresh player.
        val fragment = KltOfflineVideoFragment.newInstance(args)
        videoFragment = fragment
        replaceFragment(fragment, R.id.video_container, FRAGMENT_TAG)
    }

    private fun getLocalUrl(item: KltDownloadItem): String {
        // An m3u8 download is played through a playlist file built under the item's folder.
        if (KltDownloadUtil.isM3u8Url(item.url)) {
            return KltDownloadUtil.buildM3u8FilePath(item.path)
        }
        // 单文件下载保存为 encrypted.mp3 或 encrypted.mp4，见 KltDownloadUtil.createEncryptedTask
        val fileName = if (item.url?.endsWith(".mp3") == true) "encrypted.mp3" else "encrypted.mp4"
        return File(item.path, fileName).absolutePath
    }

    /**
     * Moves by offset through the adapter's list, finding the current item by id. If the current
     * item is not found, index is -1, so onFinish plays the first item and onPrevious does
     * nothing. With 5 items and the fifth playing, onFinish looks up index 5 and stops.
     */
    private fun playRelative(offset: Int) {
        val items = adapter.getItems() ?: return
        val index = items.indexOfFirst { it.id == currentItem?.id }
        val target = items.getOrNull(index + offset) ?: return
        playItem(target)
    }

    override fun onBackPressed() {
        // 全屏时先退出全屏
        if (videoFragment?.handleBackPressed() == false) {
            return
        }
        // Reached when the fragment returns true or is absent, since null == false is false.
        super.onBackPressed()
    }

    override fun isFullScreen(): Boolean {
        // false while there is no fragment or no video view.
        return videoFragment?.videoView?.isFullScreenMode() == true
    }

    /**
     * 播放下一个
     */
    override fun onFinish() {
        // Called when a video ends; after the last item nothing more plays.
        playRelative(1)
    }

    override fun onPrevious() {
        playRelative(-1)
    }

    override fun isLast(): Boolean {
        val items = adapter.getItems() ?: return true
        val index = items.indexOfFirst { it.id == currentItem?.id }
        // A missing list, an item that is not found and the final position all count as last.
        return index < 0 || index >= items.size - 1
    }

    override fun onLeftBtnClick(view: View) {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        orientManager.disable()
    }

    companion object {
        /**
         * Callers put a Serializable KltDownloadItem under this key.
         */
        const val EXTRA_DOWNLOAD_ITEM = "downloadItem"
        private const val FRAGMENT_TAG = "offline_video"
    }
}
