/*
 * Lists map members as avatar-and-name rows. In edit mode each row shows a delete icon that hands
 * the tapped member to an OnDeleteListener. The adapter never removes the member itself, so the
 * listener's owner must change the list and refresh it. setEditMode flips the flag and rebinds all
 * rows, so the icons appear or disappear together.
 */
package com.huawei.android.klt.learningmap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseRecyclerAdapter;
import com.huawei.android.klt.data.bean.learningmap.MapMemberBean;

import java.util.List;

public class LearningMapMemberAdapter extends BaseRecyclerAdapter<MapMemberBean, LearningMapMemberAdapter.StudentViewHolder> {

    public interface OnDeleteListener{
        void onDelete(MapMemberBean item);
    }

    /**
     * Writing this field directly does not refresh visible rows, whereas setEditMode does.
     */
    public boolean editMode;
    public OnDeleteListener deleteListener;

    public LearningMapMemberAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        MapMemberBean member = items.get(position);
        Utils.loadAvatar(this.context, holder.iconImage, member.headPhoto);
        holder.nameText.setText(member.userName);
        // Visibility is set in both branches because a recycled row would otherwise keep the icon
        // from the previous mode.
        if(editMode){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // Tapping with no listener registered does nothing, and the listener captures the member
        // bound at this position.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener != null){
                    deleteListener.onDelete(member);
                }
            }
        });
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.host_learning_map_member_item_view, parent, false);
        StudentViewHolder holder = new StudentViewHolder(view);
        return holder;
    }

    public void setEditMode(boolean enable) {
        editMode = enable;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconImage;
        public TextView nameText;
        public ImageView deleteIcon;

        public StudentViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tvName);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }
}
