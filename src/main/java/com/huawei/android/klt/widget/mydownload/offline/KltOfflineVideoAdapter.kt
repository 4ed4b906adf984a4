/*
 * Binds downloaded video items to list rows that show a rounded cover, a title and a duration, and
 * highlights the row whose resourceId matches the selected item. Items, selection and the click
 * listener come from KltBaseOfflineAdapter, and each click passes the row's item, possibly null,
 * to that listener. Rows are inflated from host_item_video_block, and every holder shows the
 * local-state marker.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.huawei.android.klt.core.utility.StringUtils
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.databinding.HostItemVideoBlockBinding
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.utils.inflateView
import com.huawei.android.klt.widget.mydownload.utils.toPixels

/**
 * @desc：离线视频列表适配器
 */
class KltOfflineVideoAdapter : KltBaseOfflineAdapter<KltOfflineVideoAdapter.VideoItemViewHolder>() {

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        // getOrNull returns null for an empty list or an out-of-range position, so the row then
        // binds a null title, a hidden duration and a black cover.
        val infoData = getItems()?.getOrNull(position)
        var textColor = ContextCompat.getColor(holder.itemView.context, R.color.host_text_color)
        // When both the row item and the selection are null, their null resourceIds compare equal
        // and the row is highlighted as well.
        if (infoData?.resourceId == getSelectedItem()?.resourceId) {
            textColor = ContextCompat.getColor(holder.itemView.context, R.color.host_edx_brand_primary_base)
        }
        // resourceTime is read as seconds for formatElapsedTime; a missing or non-numeric value
        // becomes 0 and hides the duration, while "125" shows as 02:05.
        val videoTime = infoData?.resourceTime?.toLongOrNull() ?: 0L
        holder.binding.videoDuration.visibility = if (videoTime > 0) View.VISIBLE else View.GONE
        holder.binding.videoDuration.text = DateUtils.formatElapsedTime(videoTime)
        holder.binding.videoTitle.setTextColor(textColor)
        holder.binding.videoTitle.text = getItems()?.getOrNull(position)?.itemName
        // The listener is looked up at click time, so a listener set after binding still receives
        // the click.
        holder.itemView.setOnClickListener {
            getListener()?.invoke(infoData)
        }
        holder.bindCover(infoData)
    }

    class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: HostItemVideoBlockBinding = HostItemVideoBlockBinding.bind(view)

        init {
            // Runs once per holder when it is created, not on every bind.
            binding.localState.visibility = View.VISIBLE
        }

        fun bindCover(item: KltDownloadItem?) {
            if (item != null) {
                // Loads the cover as a bitmap from the URL mapped by StringUtils.mapLegacyUrl,
                // with 4-unit rounded corners converted by toPixels, and shows the default cover
                // while loading and on error.
                Glide.with(itemView.context).asBitmap()
                    .placeholder(R.drawable.host_lms_default_cover)
                    .error(R.drawable.host_lms_default_cover)
                    .dontAnimate().load(StringUtils.mapLegacyUrl(item.itemCover))
                    .transform(RoundedCorners(toPixels(4)))
                    .into(binding.videoCover)
            } else {
                // 如果item为空，加载黑色背景
                Glide.with(itemView.context)
                    .load(ColorDrawable(Color.BLACK))
                    .transform(RoundedCorners(toPixels(4)))
                    .into(binding.videoCover)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
        val view = parent.inflateView(R.layout.host_item_video_block)
        return VideoItemViewHolder(view)
    }
}
