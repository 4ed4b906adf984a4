/*
 * Meets the data binding lookup contract for this module with empty tables. layoutIds has no
 * entries and brNames holds only id 0, named "_all". collectDependencies adds the base adapters
 * mapper, so binding lookups can also be served by that mapper.
 */
package com.huawei.android.klt.widget;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the widget module. Its layouts use view binding only, so no layout has a
 * data binding: every lookup returns null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // Fully qualified because that mapper has the same simple name as this class.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Only id 0 is registered; SparseArray.get gives null for any other id.
        return InnerBrLookup.brNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null name and an unknown name both give 0, which is no valid resource id.
        if (str == null || (num = InnerLayoutIdLookup.layoutIds.get(str)) == null) {
            return 0;
        }
        return num;
    }

    public static class InnerLayoutIdLookup {
        /**
         * Capacity 0 because no layout name is ever registered.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            // Id 0 is the only entry the reverse lookup can resolve.
            brNames.put(0, "_all");
        }
    }
}
