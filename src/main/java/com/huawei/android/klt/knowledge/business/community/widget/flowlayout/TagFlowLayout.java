/*
 * A FlowLayout whose children come from a TagAdapter. setAdapter links the adapter and the layout
 * in both directions, then calls changeAdapter. changeAdapter drops every current child and then
 * goes through the items in order: it gets each item's view from the adapter, wraps it in a fresh
 * TagView and adds it. Every data change therefore rebuilds all tag views rather than updating
 * one.
 */
package com.huawei.android.klt.knowledge.business.community.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.widget.score.view.FlowLayout;

/**
 * 标签流式布局：由TagAdapter提供标签，每个标签包在TagView中
 */
public class TagFlowLayout extends FlowLayout {
    public TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        if (adapter != null) {
            // This back link is what lets the adapter's notifyDataChanged reach changeAdapter.
            adapter.flowLayout = this;
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        // Children are cleared before the null check, so setting a null adapter leaves the layout
        // empty.
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The tag view takes its pressed and selected state from the TagView that wraps it.
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
