/*
 * Data-binding mapper for this module that has no layouts of its own. Both lookup tables are
 * empty, so layout and binder lookups return nothing, and real bindings come from the three
 * dependency mappers returned by collectDependencies.
 */
package com.huawei.android.klt.knowledge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so get returns 0 for every layout id.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent view, View tag, int layoutId) {
        // Because the lookup always yields 0, this always returns null and the exception is never
        // thrown.
        if (tagRequiredIds.get(layoutId) <= 0 || tag.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is mapped, to "_all", and any other id yields null.
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.android.klt.compre.DataBinderMapperImpl());
        result.add(new com.huawei.android.klt.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] tags, int layoutId) {
        // A null or empty array returns null before tags[0] is read.
        if (tags == null || tags.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) <= 0 || tags[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }
}
