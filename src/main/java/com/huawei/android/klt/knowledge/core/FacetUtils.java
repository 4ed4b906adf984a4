package com.huawei.android.klt.knowledge.core;

import android.content.Context;

import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源库分类（facet）工具
 */
public class FacetUtils {

    /**
     * Keeps only the facets that offer something to pick, i.e. that have child terms. A null list
     * gives an empty one, so callers can read isEmpty() directly.
     */
    public static List<FacetEntity> filter(Context context, List<FacetEntity> facets) {
        List<FacetEntity> result = new ArrayList<>();
        if (facets == null) {
            return result;
        }
        for (FacetEntity facet : facets) {
            if (facet != null && !facet.getChildren().isEmpty()) {
                result.add(facet);
            }
        }
        return result;
    }
}
