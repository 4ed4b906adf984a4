/*
 * Data-binding mapper for this module that maps no binding layouts of its own: it hands lookups on
 * to three dependency mappers and answers local binder and layout queries with null or 0. The BR
 * name table holds only the default id 0.
 */
package com.huawei.android.klt.live;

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
     * Created empty here, so get returns 0 for any layout id and the tag checks below do not
     * throw.
     */
    public static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The data-binding library asks these mappers for the layouts and BR ids this one does not
        // map.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.android.klt.compre.DataBinderMapperImpl());
        result.add(new com.huawei.android.klt.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view,
                                         int layoutId) {
        // A layout with a nonzero requirement needs a tagged root view; with no layouts mapped,
        // the method ends by returning null.
        if (viewTagRequirements.get(layoutId) > 0) {
            if (view.getTag() == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, _all; SparseArray gives null for any other id.
        return InnerBrLookup.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views,
                                         int layoutId) {
        // A null or empty array has no root view to check, so null is returned before indexing
        // views[0].
        if (views == null || views.length == 0) {
            return null;
        }
        if (viewTagRequirements.get(layoutId) > 0) {
            if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {brNames.put(0, "_all");}
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, meaning no layout; with the empty map, each
        // non-null tag ends there too.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.layoutIds.get(tag);
        return layoutId != null ? layoutId : 0;
    }
}
