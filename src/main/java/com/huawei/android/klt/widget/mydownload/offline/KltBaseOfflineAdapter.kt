/*
 * Base RecyclerView adapter that keeps a nullable list of download items, an item callback and one
 * selected item, and leaves view holders and binding to subclasses. Changing either the items or
 * the selection redraws every row.
 */
package com.huawei.android.klt.widget.mydownload.offline

import androidx.recyclerview.widget.RecyclerView

import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem

abstract class KltBaseOfflineAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    private var items: List<KltDownloadItem>? = null
    private var listener: ((KltDownloadItem?) -> Unit)? = null
    private var selectedItem: KltDownloadItem? = null

    fun setItems(items: List<KltDownloadItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems() = items

    fun setListener(listener: (item: KltDownloadItem?) -> Unit) {
        this.listener = listener
    }

    fun getListener() = listener

    fun selectedIndex(item: KltDownloadItem?) {
        selectedItem = item
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first item whose id equals the selected item's id; for example, a
     * selected id of 7 with ids [3, 7] gives 1. It returns -1 when no id matches or the list is
     * null.
     */
    fun getSelectedIndex(): Int {
        items?.forEachIndexed { index, item ->
            if (selectedItem?.id == item.id) {
                return index
            }
        }
        return -1
    }

    fun getSelectedItem(): KltDownloadItem? = selectedItem

    /**
     * Returns null for a null list or an index out of range.
     */
    fun getItem(index: Int): KltDownloadItem? = items?.getOrNull(index)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
