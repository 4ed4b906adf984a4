/*
 * A frame view that inflates a school item layout and, when bound to a SchoolBean with children,
 * shows a child-count label, a vertical list of child schools and an optional expand row. bindData
 * decides what is visible. The inner adapter renders each child through ItemViewHolder, which
 * marks the school whose id matches SchoolManager's current school id and forwards taps to
 * OnChildItemClickListener. The adapter is built on the first bind that has children and then
 * reused, so the child click listener passed to that first bind stays in force for later binds.
 */
package com.huawei.android.klt.school.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.school.adapter.MySchoolAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridSchoolAdapterItemView extends FrameLayout {

    public LinearLayout childrenLayout;
    public TextView childCountView;
    public RecyclerView recyclerView;
    public RecyclerViewAdapter adapter;
    public RelativeLayout contentLayout;

    /**
     * Both constructors run initViews so the child view fields are set before bindData is called.
     */
    public GridSchoolAdapterItemView(Context context) {
        super(context);
        initViews();
    }

    public GridSchoolAdapterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bindData(SchoolBean bean, OnChildItemClickListener childClickListener, MySchoolAdapter.OnLoadMoreListener loadMoreListener) {
        if (bean.hasChildren()) {
            childrenLayout.setVisibility(VISIBLE);

            BaseListBean baseListBean = bean.childrenPage;
            // The count shown is the server-side total of the children page, not the number
            // loaded; a missing page shows 0.
            int count = baseListBean != null ? baseListBean.total : 0;
            childCountView.setText(getResources().getString(R.string.host_child_school_count, count));

            // The adapter and its layout manager are created once; later calls only swap the item
            // list, and their childClickListener argument is not used.
            if (adapter == null) {
                adapter = new RecyclerViewAdapter(childClickListener);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            }
            adapter.setItems(bean.getChildrenList());

            SchoolListData childrenPage = bean.childrenPage;
            // The expand row appears only when more than three children exist and fewer have been
            // loaded; e.g. total 5 with 3 loaded shows it, total 3 with 2 loaded hides it, total 5
            // with 5 loaded hides it.
            if(childrenPage != null && childrenPage.total > 3
                    &&  childrenPage.getSchoolList().size() < bean.childrenPage.total){
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onChildrenExpand(bean);
                        }
                    }
                });

            } else {
                contentLayout.setVisibility(View.GONE);
                // Clearing the listener keeps a reused view from expanding a bean it showed
                // earlier.
                contentLayout.setOnClickListener(null);
            }

        } else {
            // Without children the whole block is hidden; the adapter keeps its last items but
            // they are not visible.
            childrenLayout.setVisibility(GONE);
        }
    }


    /**
     * Declared final because the constructors call it, so a subclass cannot override a method that
     * runs during construction; the inflate attaches the layout to this view.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.host_grid_school_item_view, this);

        childrenLayout = findViewById(R.id.root_children);
        childCountView = findViewById(R.id.tv_child_count);
        recyclerView = findViewById(R.id.recycler_view);
        contentLayout = findViewById(R.id.rl_content);
    }

    /**
     * Inner, non-static adapter over a raw list whose elements are cast to SchoolBean when bound.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List items = new ArrayList<>();
        public OnChildItemClickListener listener;

        public RecyclerViewAdapter(OnChildItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The given list is stored as is, so later changes to it show up only after another notify
         * call.
         */
        public void setItems(List items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.host_school_manage_item_view2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast guard lets a holder of any other type pass without binding.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindSchool((SchoolBean) items.get(position));
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoView;
            public TextView nameView;
            public View markView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                logoView = itemView.findViewById(R.id.iv_school_logo);
                nameView = itemView.findViewById(R.id.tv_school_name);
                markView = itemView.findViewById(R.id.v_mark);
            }

            /**
             * Rebinding sets logo, name, mark and click handler every time, so a recycled holder
             * never shows a previous school's state.
             */
            public final void bindSchool(SchoolBean bean) {
                Utils.loadSchoolImageWithSub(itemView.getContext(), logoView, bean.getLogo(), true);
                nameView.setText(bean.getName());

                String schoolId = SchoolManager.getInstance().getSchoolId();
                // TextUtils.equals counts two nulls as equal, so a child with no id is marked when
                // no current school id is set.
                if (TextUtils.equals(schoolId, bean.id)) {
                    markView.setVisibility(VISIBLE);
                } else {
                    markView.setVisibility(GONE);
                }

                // A fresh listener per bind captures this bean, so the callback reports the school
                // now shown in this row.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(bean, v);
                        }
                    }
                });
            }

        }
    }


    /**
     * Callback for taps on a single child-school row, receiving the tapped bean and row view.
     */
    public interface OnChildItemClickListener {
        void onItemClick(SchoolBean bean, View view);
    }
}
