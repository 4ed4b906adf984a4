/*
 * Binds video items into a popup list for switching videos; the title uses the brand color when
 * its resourceId matches the selected item and white otherwise. Items, selection and the click
 * listener come from KltBaseOfflineAdapter, and each click hands the row's item to that listener.
 * Each holder hides the pie progress view and shows the type label once, when it is created.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.widget.KltPieProgressView

/**
 * @desc：视频切换弹框适配器
 */
class KltOfflineVideoPopupAdapter : KltBaseOfflineAdapter<KltOfflineVideoPopupAdapter.PopupItemViewHolder>() {

    override fun onBindViewHolder(holder: PopupItemViewHolder, position: Int) {
        // A position with no item gives a null title, and if the selection is also null the row
        // still gets the selected color.
        val item = getItem(position)
        val selected = item?.resourceId == getSelectedItem()?.resourceId
        holder.titleView.text = item?.itemName
        holder.titleView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (selected) R.color.host_edx_brand_primary_base else R.color.host_widget_white
            )
        )
        holder.itemView.setOnClickListener {
            getListener()?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.host_item_video_block_popup_window, null)
        return PopupItemViewHolder(view)
    }

    class PopupItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the popup layout lacks any of these three
         * views.
         */
        val progressView: KltPieProgressView = view.findViewById(R.id.pop_progress_view)!!
        val typeView: TextView = view.findViewById(R.id.pop_tvw_type)!!
        val titleView: TextView = view.findViewById(R.id.pop_video_title)!!

        init {
            progressView.visibility = View.GONE
            typeView.visibility = View.VISIBLE
        }
    }
}
