/*
 * Room entity for table "offline_record"; id is generated on insert, and fileSize is a boxed Long,
 * so it may be null.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "offline_record")
public class KltOfflineRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String path;
    public Long fileSize;
    public String resourceId;
}
