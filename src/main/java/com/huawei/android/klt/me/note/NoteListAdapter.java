/*
 * Feeds a RecyclerView of note records: each record's resourceType is its view type, so types 0
 * and 1 inflate a header row and every other type inflates a note item row. The adapter keeps its
 * own copy of the records, plus a total count shown in the type-1 header and a list type that each
 * item row uses to choose between the author layout and the own-notes layout. Item rows fill their
 * views on bind and route clicks to image preview, the edit/delete dialog, course or note-detail
 * navigation and the author's space page. removeById drops one record, lowers the count and
 * refreshes the list.
 */
package com.huawei.android.klt.me.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.me.bean.NoteListBean;
import com.huawei.android.klt.me.databinding.MeItemNoteNewListBinding;
import com.huawei.android.klt.me.databinding.MeLayoutNoteListHeaderBinding;
import com.huawei.android.klt.me.note.ui.NoteListManegerActivity;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.me.widget.KltBottomXinDeEditDeleteDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.text.style.ImageSpan;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.sdk.Tracker;


public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inflates every row; ItemHolder and HeaderHolder take their own context from the inflated
     * view instead of this one.
     */
    public Context context;

    /**
     * Owned by the adapter: updateRecords copies into it, so later changes to the caller's list
     * are not seen.
     */
    public List<NoteListBean.DataBean.RecordsBean> records;

    /**
     * Passed to every item row on bind; 0 shows the author row with name and avatar, and any other
     * value shows the own-notes time row.
     */
    public int listType;
    /**
     * Total shown in the type-1 header; it is set on its own and need not equal records.size().
     */
    public int count;

    public NoteListAdapter(Context context, int count, int itemType, List<NoteListBean.DataBean.RecordsBean> records) {
        this.context = context;
        this.count = count;
        this.listType = itemType;
        updateRecords(records);
    }

    public int getCount() {
        return count;
    }

    /**
     * Removes only the first record whose non-empty id equals id, skipping null records and
     * records with empty ids, and lowers count by one only when a match is found. A null or empty
     * list, or an empty id, returns without refreshing; otherwise the whole list is refreshed even
     * when nothing matched.
     */
    public void removeById(String id) {
        if (records == null || records.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (Iterator<NoteListBean.DataBean.RecordsBean> iterator = records.iterator(); iterator.hasNext(); ) {
            NoteListBean.DataBean.RecordsBean record = iterator.next();
            if (record == null) {
                continue;
            }
            if (TextUtils.isEmpty(record.id)) {
                continue;
            }
            if (TextUtils.equals(id, record.id)) {
                count = count - 1;
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the existing list instead of replacing it. It does not notify the
     * RecyclerView, so a caller other than the constructor must call notifyDataSetChanged itself.
     */
    public void updateRecords(List<NoteListBean.DataBean.RecordsBean> records) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.clear();
        this.records.addAll(records);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null record yields -1, which onCreateViewHolder turns into an item row whose bind
        // returns at once.
        NoteListBean.DataBean.RecordsBean record = this.records.get(position);
        if (record == null) {
            return -1;
        }
        return record.resourceType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers receive the adapter's count, and items receive the current listType, so changes
        // made through setCount or setListType show on the next bind.
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.bind(records.get(position), count);
        } else if (holder instanceof ItemHolder) {
            ItemHolder item = (ItemHolder) holder;
            item.bind(records.get(position), listType);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // typeHeader
        if (viewType == 0 || viewType == 1) {
            View header = LayoutInflater.from(context).inflate(R.layout.me_layout_note_list_header, parent,
                false);
            return new HeaderHolder(header);
        }

        // typeDefault
        View item = LayoutInflater.from(context).inflate(R.layout.me_item_note_new_list, parent, false);
        return new ItemHolder(item);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public MeLayoutNoteListHeaderBinding binding;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = MeLayoutNoteListHeaderBinding.bind(itemView);
            this.mContext = this.binding.getRoot().getContext();
        }

        /**
         * Type 0 shows the "everyone" label and hides the count; type 1 does the reverse and
         * formats totalRows into the count string. Any other type leaves the views as they were.
         */
        public void bind(NoteListBean.DataBean.RecordsBean noteRecord, int totalRows) {
            if (noteRecord.resourceType == 0) {
                this.binding.tvCount.setVisibility(View.GONE);
                this.binding.viewEveryone.setVisibility(View.VISIBLE);
                this.binding.tvEveryone.setVisibility(View.VISIBLE);
                this.binding.tvEveryone.setText(mContext.getString(R.string.me_note_everyone));
            } else if (noteRecord.resourceType == 1) {
                this.binding.tvCount.setVisibility(View.VISIBLE);
                this.binding.viewEveryone.setVisibility(View.GONE);
                this.binding.tvEveryone.setVisibility(View.GONE);
                this.binding.tvCount.setText(String.format(mContext.getString(R.string.me_note_count), totalRows));
            }
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Created anew on each "more" click; it keeps only the latest dialog.
         */
        public KltBottomXinDeEditDeleteDialog dialog;
        public int listType;
        /**
         * Stored so the click lambdas read whichever record was bound last when a click happens,
         * not when the listener was set.
         */
        public NoteListBean.DataBean.RecordsBean record;
        public MeItemNoteNewListBinding binding;
        public Context context;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = MeItemNoteNewListBinding.bind(itemView);
            this.context = this.binding.getRoot().getContext();
        }

        public void bind(NoteListBean.DataBean.RecordsBean record, int itemType) {
            this.record = record;
            this.listType = itemType;
            // A null record leaves the previous views and listeners as they are, but the click
            // handlers see a null record and return early.
            if (this.record == null) {
                return;
            }

            bindDetails();
            bindClickListeners();
        }

        /**
         * Listeners are set again on every bind. Name and avatar both open the author's space, and
         * both the resource block and the whole row go through onResourceClick.
         */
        public void bindClickListeners() {
            binding.ivThumbnail.setOnClickListener(view -> onPreviewClick(view));
            binding.ivScreenshot.setOnClickListener(view -> onSaveClick(view));
            binding.ivMore.setOnClickListener(view -> onMoreClick(view));
            binding.layoutResource.setOnClickListener(view -> onOpenClick(view));
            binding.avatarView.setOnClickListener(view -> onSpaceClick(view));
            binding.tvName.setOnClickListener(view -> onAvatarClick(view));
            binding.getRoot().setOnClickListener(view -> onRootClick(view));
        }

        private void onPreviewClick(View view){
            if (record == null) {
                return;
            }
            previewScreenshot(record, view);
        }

        private void onSaveClick(View view){
            if (record == null) {
                return;
            }
            saveScreenshot(record);
        }

        private void onMoreClick(View view){
            if (record == null) {
                return;
            }
            showEditDialog(record);
        }

        /**
         * No null check here, because onResourceClick does its own.
         */
        private void onOpenClick(View view){
            onResourceClick(record, view);
        }

        private void onSpaceClick(View view){
            openSpace(record);
        }

        private void onAvatarClick(View view){
            openSpace(record);
        }

        private void onRootClick(View view){
            onResourceClick(record, view);
        }

        public final void bindDetails() {
            // The title is always formatted into the note-view string; the rest depends on
            // listType and record.type.
            binding.tvTitle.setText(String.format(context.getString(R.string.me_note_view), record.title));
            if (listType == 0) {
                binding.layoutUser.setVisibility(View.VISIBLE);
                binding.layoutOwn.setVisibility(View.GONE);
                binding.tvName.setText(record.displayName);
                ImageLoader.getInstance().loadPath(record.avatarUrl)
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                    .withContext(context).into(binding.avatarView);
                binding.tvUserTime.setText(DateTimeUtils.formatSmartDate(record.created_time));
            } else {
                binding.layoutUser.setVisibility(View.GONE);
                binding.layoutOwn.setVisibility(View.VISIBLE);
                binding.tvOwnTime.setText(DateTimeUtils.formatSmartDate(record.created_time));
            }

            // Reset on each bind because views are recycled; only type 5 enables it again below.
            binding.tvContent.setEnabled(false);
            // Type 4 is the image layout; every other type shows the resource block, with type 5
            // showing the course source label and no thumbnail.
            if (record.type == 4) {
                bindImageLayout();
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.layoutImage.setVisibility(View.GONE);
                binding.layoutResource.setVisibility(View.VISIBLE);
                binding.layoutSource.setVisibility(View.VISIBLE);
                binding.ivScreenshot.setVisibility(View.GONE);

                if (record.type == 5) {
                    binding.tvContent.setEnabled(true);
                    binding.tvContent.setFoldLine(10);
                    binding.tvContent.setForbidCollapse(false);
                    binding.tvSource.setText(R.string.host_intearal_course);
                    binding.ivThumbnail.setVisibility(View.GONE);
                } else {
                    binding.ivThumbnail.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadPath(record.getScreenshotUrl()).withContext(context)
                        .withPlaceholder(R.drawable.common_placeholder_square).into(binding.ivThumbnail);
                }
            }
            // For locked records a leading space is added and covered by an ImageSpan of the lock
            // drawable, so the icon takes the place of the first character. The bounds must be
            // set, or the span has no size to draw.
            if (!record.isOpen) {
                //锁定资源
                SpannableString spannableString = new SpannableString(" " + record.content);
                Drawable drawable = ContextCompat.getDrawable(context, com.huawei.android.klt.live.R.drawable.live_mark_locked);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvContent.setText(spannableString);
            } else {
                binding.tvContent.setText(record.content);
            }
        }

        /**
         * Shows the screenshot and hides the resource, source and thumbnail views; the text is
         * hidden only when content is empty.
         */
        public final void bindImageLayout() {
            binding.layoutImage.setVisibility(View.VISIBLE);
            binding.layoutResource.setVisibility(View.GONE);
            binding.layoutSource.setVisibility(View.GONE);
            binding.ivScreenshot.setVisibility(View.VISIBLE);
            binding.ivThumbnail.setVisibility(View.GONE);

            if (TextUtils.isEmpty(record.content)) {
                binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
            }

            // This is the view's own params object, changed in place by the listener and
            // fitBitmap. A square image keeps whatever size it already carries, which may come
            // from an earlier binding of this recycled row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivScreenshot.getLayoutParams();
            ImageLoader.getInstance().loadPath(record.screenshotUrl).withContext(context).withListener(new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                    // Landscape and portrait images each reset the box to their own fixed width
                    // and height from dimension resources before fitting; square images skip the
                    // reset.
                    if (resource.getWidth() > resource.getHeight()) { // 横屏图片
                        layoutParams.height = (int) context.getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_personal_center_certificate_horizontal_image_height);
                        layoutParams.width = (int) context.getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_personal_center_certificate_horizontal_image_width);
                        fitBitmap(resource, layoutParams);
                    } else if (resource.getWidth() < resource.getHeight()) { // 竖屏图片
                        layoutParams.height = (int) context.getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_personal_center_certificate_vertical_image_height);
                        layoutParams.width = (int) context.getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_personal_center_certificate_vertical_image_width);
                        fitBitmap(resource, layoutParams);
                    } else {
                        fitBitmap(resource, layoutParams);
                    }
                    return false;
                }

                @Override public boolean onLoadFinished(boolean isSuccess, Exception e) {
                    return false;
                }
            }).load();
        }

        /**
         * Skipped when FastClickUtils reports a fast click; it opens the image viewer on a
         * one-element array holding the raw screenshotUrl field.
         */
        public final void saveScreenshot(NoteListBean.DataBean.RecordsBean data) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            String url = data.screenshotUrl;
            App.getApi().previewImagesFromStart(context, new String[] {url}, false);
        }

        /**
         * The casts require the list to be hosted by NoteListManegerActivity, which must also be a
         * BaseActivity; any other context makes them throw ClassCastException. The activity
         * becomes the dialog's listener.
         */
        public final void showEditDialog(NoteListBean.DataBean.RecordsBean data) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            dialog = new KltBottomXinDeEditDeleteDialog();
            dialog.recordBean = data;
            dialog.listener = (NoteListManegerActivity) context;
            dialog.show(((BaseActivity)context).getSupportFragmentManager(), "xindeEditDelete");
        }

        /**
         * Same viewer call as saveScreenshot but with getScreenshotUrl(), and it also logs a click
         * for the thumbnail view.
         */
        public final void previewScreenshot(NoteListBean.DataBean.RecordsBean data, View view) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            String url = data.getScreenshotUrl();
            App.getApi().previewImagesFromStart(context, new String[] {url}, false);
            Tracker.getInstance().trackClick("180204", view);
        }

        /**
         * 跳转到详情或者打开课程
         *
         * @param recordsBean 笔记资源
         */
        public final void onResourceClick(NoteListBean.DataBean.RecordsBean recordsBean, View view) {
            // Uses a 900 ms window, shared in style with openSpace, so a double tap on the row and
            // the resource block opens only one screen.
            if (FastClickUtils.isFastClickWithin(900L)) {
                return;
            }

            if (recordsBean == null) {
                return;
            }

            // openCourse
            if (recordsBean.type == 5) {
                Navigator.openCourse(context, recordsBean.jumpUrlParamsMap, recordsBean.courseTimeline);
                return;
            }

            // openDetail
            openResource(recordsBean, view);
        }

        /**
         * Does nothing when the record has no redirect param. Otherwise it opens the note detail
         * with the live id, redirect type, screenshot, note id and list type, then logs one click
         * id for list type 1 and another for all other list types.
         */
        public final void openResource(NoteListBean.DataBean.RecordsBean record, View view) {
            final NoteListBean.DataBean.RecordsBean.ResourceRedirectParam redirectParam =
                record.resourceRedirectParam;

            if (redirectParam == null) {
                return;
            }
            Navigator.openNoteDetail(context, record.liveId, redirectParam.redirectType, record.getScreenshotUrl(),
                record.id, listType);

            if (listType == 1) {
                Tracker.getInstance().trackClick("180201", view);
            } else {
                Tracker.getInstance().trackClick("180203", view);
            }
        }

        /**
         * Same 900 ms throttle as onResourceClick; a null record or context returns without
         * opening anything.
         */
        public final void openSpace(NoteListBean.DataBean.RecordsBean record) {
            if (FastClickUtils.isFastClickWithin(900L) || record == null) {
                return;
            }
            if (context == null) {
                return;
            }

            Intent intent = new Intent(context, MeSpaceActivity.class);
            // Concatenating with "" sends created_by as a string extra whatever its declared type.
            intent.putExtra("user_id", "" + record.created_by);
            context.startActivity(intent);
        }

        /**
         * scale bitmap to fit into layoutParams width and height
         *
         * @param bitmap bitmap
         * @param layoutParams view layoutParams
         */
        public final void fitBitmap(Bitmap bitmap, LinearLayout.LayoutParams layoutParams) {
            // The box is compared with the bitmap returned by BitmapUtils.scale, called with the
            // box height then width; a null result or a destroyed host activity aborts before any
            // view is touched.
            Bitmap scaleBitmap = BitmapUtils.scale(bitmap, layoutParams.height, layoutParams.width);
            if (scaleBitmap == null || (context instanceof android.app.Activity && ((android.app.Activity) context).isDestroyed())) {
                return;
            }

            // Guards both divisions below against a zero height.
            if (scaleBitmap.getHeight() == 0 || layoutParams.height == 0) {
                return;
            }

            float actualAspectRatio = scaleBitmap.getWidth() / (float) scaleBitmap.getHeight();
            float fixAspectRatio = layoutParams.width / (float) layoutParams.height;

            // When the image is wider than the box, the width is kept and the height shrinks. For
            // example, a 300x200 box (ratio 1.5) and a 400x200 bitmap (ratio 2.0) give height 300
            // / 2.0 = 150. When it is narrower, the height is kept: a 100x200 bitmap (ratio 0.5)
            // gives width 200 * 0.5 = 100. Equal ratios leave the box unchanged.
            switch (Float.compare(actualAspectRatio, fixAspectRatio)) {
                case 0:
                    break;
                case 1:
                    if (actualAspectRatio != 0.0F) {
                        layoutParams.height = (int) ((float) layoutParams.width / actualAspectRatio);
                    }
                    break;
                default:
                    layoutParams.width = (int) ((float) layoutParams.height * actualAspectRatio);
                    break;
            }

            // The params must be set again for the new size to take effect; the scaled bitmap, not
            // the original, is then shown.
            binding.ivScreenshot.setLayoutParams(layoutParams);
            binding.ivScreenshot.setImageBitmap(scaleBitmap);
        }
    }
}
