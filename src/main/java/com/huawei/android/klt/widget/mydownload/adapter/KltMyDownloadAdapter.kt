/*
 * Shows the cached courses in a BaseQuickAdapter list with a cover image, a title, a count line
 * and, in selectable mode, a checkbox. Check flags live in checkedStates, a list indexed by
 * adapter position, and selectedResourceId marks one course with the latest label; every change to
 * either triggers a rebind.
 */
package com.huawei.android.klt.widget.mydownload.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem
import com.huawei.android.klt.widget.mydownload.utils.KltVideoGlideUtils
import java.util.Locale

/**
 * 我的下载列表
 */
class KltMyDownloadAdapter : BaseQuickAdapter<KltCourseItem, BaseViewHolder> {

    private var selectedResourceId: String? = null
    /**
     * Read with getOrNull, so positions without an entry show unchecked; toggling and select-all
     * never add entries.
     */
    var checkedStates = mutableListOf<Boolean>()

    // ======== 选择模式控制 ========
    private var selectable = false

    /**
     * Passes null as the initial data, leaving the list empty until data is supplied.
     */
    constructor() : super(R.layout.host_item_my_download, null)

    constructor(layoutResId: Int) : super(layoutResId, null)

    override fun convert(helper: BaseViewHolder, item: KltCourseItem) {
        // 高亮显示最近放入缓存的课程
        val isLatest = selectedResourceId != null
            && selectedResourceId == item.resourceId

        // bindingAdapterPosition is used to look up the check flag for this row.
        val isChecked = checkedStates.getOrNull(helper.bindingAdapterPosition) ?: false
        val coverView: ImageView = helper.getView(R.id.record_image)

        // Glide加载封面图
        KltVideoGlideUtils.loadVideoCover(context, item.itemCover, coverView)

        helper.setGone(R.id.download_select, !selectable)
            .setText(R.id.record_title, item.itemName)
            .setText(R.id.record_num, formatCountText(item))
            .setGone(R.id.latest_label, !isLatest)

        helper.getView<CheckBox>(R.id.download_select).isChecked = isChecked
    }

    fun formatCountText(item: KltCourseItem): String {
        val count = item.status
        // count is taken from status, and total is mobileRank minus count. For example, mobileRank
        // 5 and status 2 give total 3 and count 2, which selects the combined string with (3, 2).
        // Status 0 with mobileRank 4 gives the courseware string with 4. Status 3 with mobileRank
        // 3 gives the audio string with 3, and both zero give the courseware string with 0.
        val total = item.mobileRank - count
        return if (total == 0 && count == 0) {
            String.format(Locale.US, context.getString(R.string.host_downloaded_only_coursewares_count), count)
        } else if (total != 0 && count == 0) {
            String.format(Locale.US, context.getString(R.string.host_downloaded_only_coursewares_count), total)
        } else if ( total == 0 && count != 0) {
            String.format(Locale.US, context.getString(R.string.host_downloaded_only_audios_count), count)
        } else {
            String.format(Locale.US, context.getString(R.string.host_downloaded_only_coursewares_and_audios_count), total, count)
        }
    }

    /**** 设置是否可选择** @param selectable*/
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        this.notifyDataSetChanged()
    }

    fun toggleChecked(position: Int) {
        // Out-of-range positions are ignored; otherwise the flag flips and only that row rebinds.
        checkedStates.getOrNull(position)?.let {
            checkedStates[position] = !it
            notifyItemChanged(position)
        }
    }

    /**** 更新全选状态* @param isChecked*/
    fun setAllChecked(isChecked: Boolean) {
        for (i in checkedStates.indices) {
            checkedStates[i] = isChecked
        }
        notifyDataSetChanged()
    }

    fun getCheckedCount(): Int = checkedStates.filter { it }.size

    fun setSelectedResourceId(id: String?) {
        selectedResourceId = id
        notifyDataSetChanged()
    }
}
