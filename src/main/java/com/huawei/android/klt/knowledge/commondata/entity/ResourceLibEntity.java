/*
 * A library from the list response. It adds its own id, a catalogue name and child catalogues to
 * the id, name and department inherited from LibraryInfoDto.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;

import java.util.ArrayList;

/**
 * 资源库实体
 */
public class ResourceLibEntity extends LibraryInfoDto {
    public String id;
    public String catalogName;
    public ArrayList<CataLogEntity> childLibCatalogList;
}
