/*
 * Shows a guide conversation as a list in which each GuideChatBean becomes a right-side bubble
 * when isSelf() is true and a left-side bubble otherwise, using view types 1 and 0. A click on a
 * bubble's content is passed, with its bean, to the optional OnChatListener. updateContent
 * rewrites the text of the first bean with a matching flag and redraws every row. Each holder
 * registers a callback with the breakpoint system so its avatar and bubble margins follow the
 * current breakpoint.
 */
package com.huawei.android.klt.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseRecyclerAdapter;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.data.bean.guide.GuideChatBean;

import java.util.List;

public class GuideChatAdapter extends BaseRecyclerAdapter<GuideChatBean, GuideChatAdapter.GuideChatViewHolder> {

    /**
     * May be null, and clicks are then ignored; it is read at click time, so a listener set after
     * binding still takes effect.
     */
    public OnChatListener listener;

    public GuideChatAdapter(Context context, List<GuideChatBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull GuideChatViewHolder holder, int position) {
        GuideChatBean chatBean = items.get(position);
        // The bean's content string is what fills the title view.
        holder.title.setText(chatBean.content);

        // A fresh listener is attached on every bind so a recycled row reports the bean for its
        // current position, not the one it was first bound to.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(chatBean);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the check in onCreateViewHolder: 1 selects the right-hand layout and 0 the
        // left-hand one.
        return items.get(position).isSelf() ? 1 : 0;
    }

    @NonNull
    @Override
    public GuideChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.host_guide_chat_right_view, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.host_guide_chat_left_view, parent, false);
        }
        return new GuideChatViewHolder(view);
    }

    public void setListener(OnChatListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first bean whose flag matches is changed, and TextUtils.equals treats two nulls as
     * equal; later beans with the same flag keep their old text.
     */
    public void updateContent(String flag, String content) {
        for (GuideChatBean bean : items) {
            if (TextUtils.equals(flag, bean.flag)) {
                bean.content = content;
                break;
            }
        }
        // Runs even when no flag matched, so every visible row is rebound on each call.
        notifyDataSetChanged();
    }

    public interface OnChatListener {
        void onMessageClick(GuideChatBean bean);
    }

    public static class GuideChatViewHolder extends RecyclerView.ViewHolder {

        public View head;

        public FrameLayout content;

        public TextView title;

        public GuideChatViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            content = itemView.findViewById(R.id.fl_content);
            title = itemView.findViewById(R.id.tv_title);

            // applyMargins is registered with the breakpoint system rather than called directly,
            // so margins can be reapplied when the breakpoint changes.
            KltBreakpointSystem.bindViewCall(itemView, this::applyMargins, true);
        }

        public final void applyMargins() {
            // head is null-checked because a layout may lack iv_head; content is not, so both
            // layouts must contain fl_content with margin layout params.
            if (head != null) {
                ViewGroup.MarginLayoutParams headParam = (ViewGroup.MarginLayoutParams) head.getLayoutParams();
                headParam.setMarginStart(KltBreakpointUtil.getMarginPx());
                head.setLayoutParams(headParam);
            }
            // The same breakpoint margin is applied at the bubble's end as at the avatar's start,
            // keeping both sides symmetric.
            ViewGroup.MarginLayoutParams contentParam = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            contentParam.setMarginEnd(KltBreakpointUtil.getMarginPx());
            content.setLayoutParams(contentParam);
        }
    }
}
