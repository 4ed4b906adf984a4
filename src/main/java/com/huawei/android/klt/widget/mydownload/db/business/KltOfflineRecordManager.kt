/*
 * Saves and looks up offline records for the current user through a DAO from the shared database
 * helper. The DAO and the user key are each created lazily on first use and then reused for this
 * instance's lifetime. saveRecord acts as an upsert keyed on the record's name.
 */
package com.huawei.android.klt.widget.mydownload.db.business

import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper
import com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy

class KltOfflineRecordManager {

    private val daoLazy = lazy { createDao() }

    private val dao: KltOfflineRecordDao get() = daoLazy.value

    private val userKeyLazy = lazy { readUserKey() }
    protected val userKey by userKeyLazy

    /**
     * Each read of this property runs a fresh DAO query; the result is not cached.
     */
    val record: KltOfflineRecord?
        get() = dao.getOfflineRecord(userKey)

    fun getRecordByUrl(mUrl: String?): KltOfflineRecord? {
        /**
         * A null or empty URL returns null without touching the database.
         */
        return if (mUrl.isNullOrEmpty()) null else dao.findOfflineRecord(userKey, mUrl)
    }

    private fun insertRecord(mRecord: KltOfflineRecord?) {
        mRecord?.let {
            dao.insertOfflineRecord(it)
        }
    }

    fun saveRecord(mRecord: KltOfflineRecord?) {
        mRecord?.let {
            // The incoming record's name is passed as the URL key for the lookup.
            var record = getRecordByUrl(it.name)
            if (record != null) {
                // Only path and fileSize are copied onto the stored row; its other fields keep
                // their stored values.
                record.path = mRecord.path
                record.fileSize = mRecord.fileSize
                dao.updateOfflineRecord(record)
            } else {
                insertRecord(it)
            }
        }
    }

    companion object {
        private fun createDao(): KltOfflineRecordDao {
            return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication())
                .getOfflineRecordDao()
        }


        fun readUserKey(): String {
            return KltCAppProxy.getUserId2()
        }
    }

}
