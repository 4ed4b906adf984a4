/*
 * Lists resource libraries and marks the one whose id equals the stored selected id. setLibraries
 * replaces the entries and the selected id together, then redraws every row. ViewHolder.bind
 * compares each row's id with that id to pick the selected or plain look. Row taps go to an
 * optional listener, and the adapter itself never changes the selection.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;

import java.util.ArrayList;
import java.util.List;

public class LibraryListAdapter extends RecyclerView.Adapter<LibraryListAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(ResourceLibEntity entity);
    }

    /**
     * Adapter-owned list; setLibraries clears it and copies entries in instead of keeping the
     * caller's list.
     */
    public List<ResourceLibEntity> items = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    public String selectedLibId;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.knowledge_library_list_item_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLibraries(List<ResourceLibEntity> entities, String selectedLibId) {
        this.items.clear();
        // A null list leaves the adapter empty, but the selected id is still stored and the rows
        // still redraw.
        if (entities != null) { this.items.addAll(entities); }
        this.selectedLibId = selectedLibId;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position), selectedLibId);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing; the highlight changes only on the next
            // setLibraries call.
            if (itemClickListener == null) { return; }
            itemClickListener.onItemClick(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView documentIcon;
        public ImageView hookIcon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            documentIcon = itemView.findViewById(R.id.iv_document);
            hookIcon = itemView.findViewById(R.id.iv_hook);
        }

        /**
         * A matching id sets the icon's selected state, shows the check mark and applies the
         * highlight color. Every other row has all three reset, because holders are reused across
         * entries.
         */
        public void bind(ResourceLibEntity entity, String selectedLibId) {
            nameView.setText(entity.getLibName());
            if (entity.getLibId().equals(selectedLibId)) {
                documentIcon.setSelected(true);
                hookIcon.setVisibility(View.VISIBLE);
                nameView.setTextColor(Color.parseColor("#0d94ff"));
            } else {
                documentIcon.setSelected(false);
                hookIcon.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
