/*
 * Binds a two-level expandable list of course-book entries, where both parent and child rows hold
 * GetCoursebookBean data. The constructor gives BaseKltExpandAdapter two row layouts, the data
 * list and an ItemBinder, and the binder's onBindParent and onBindChild callbacks fill each row.
 * Parent rows go through bindItem, bindItemContent and canDownload, which decide whether the row
 * shows file details with a download layer or an expand arrow. Both row kinds cap the attachment
 * name's width once the row has been laid out, so the size label still fits. Both rows show the
 * same toast when the download layer is tapped.
 */
package com.huawei.android.klt.home.index.adapter.course;

import android.content.Context;
import android.graphics.Color;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.GetCoursebookBean;
import com.huawei.android.klt.home.databinding.CourseTextbookListItemBinding;
import com.huawei.android.klt.home.databinding.CourseTextbookListSubItemBinding;
import com.huawei.android.klt.widget.expandadapter.BaseKltExpandAdapter;
import com.huawei.android.klt.widget.expandadapter.ChildViewHolder;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.expandadapter.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;


public class CookBookAdapter extends BaseKltExpandAdapter<GetCoursebookBean, GetCoursebookBean> {

    /**
     * Starts with an empty, mutable list, so rows can be added later through the base adapter.
     */
    public CookBookAdapter() {
        this(new ArrayList<>());
    }

    public CookBookAdapter(@NonNull List<GetCoursebookBean> list) {
        // The first layout is used for parent rows and the second for child rows, matching the
        // binding classes that ItemBinder uses for each.
        super(R.layout.course_textbook_list_item, R.layout.course_textbook_list_sub_item, list, new ItemBinder());
    }

    /**
     * Only delegates to bindItemContent, so callers outside the binder can rebind a parent row
     * with the same logic.
     */
    public static void bindItem(ParentViewHolder holder, GetCoursebookBean parent, CourseTextbookListItemBinding binding) {
        bindItemContent(holder, parent, binding);
    }

    /**
     * canDownload runs first because it sets the row's clickability and arrow state, and its
     * result decides whether the attachment views are shown.
     */
    public static void bindItemContent(ParentViewHolder holder, GetCoursebookBean parent, CourseTextbookListItemBinding binding) {
        boolean zCanDownload = canDownload(holder, parent, binding);
        // When definitions is null or a field is empty, the text is reset rather than left alone,
        // so a recycled row never keeps text from an earlier item.
        binding.content.setText(parent.definitions != null && (!TextUtils.isEmpty(parent.definitions.displayName)) ? parent.definitions.displayName : "");
        binding.attachmentName.setVisibility(zCanDownload ? View.VISIBLE : View.GONE);
        binding.attachmentName.setText(parent.definitions != null && (!TextUtils.isEmpty(parent.definitions.attachName)) ? parent.definitions.attachName : "");
        binding.attachmentSize.setVisibility(zCanDownload ? View.VISIBLE : View.GONE);
        // A missing file size falls back to "0B" instead of an empty label.
        binding.attachmentSize.setText(parent.definitions != null && (!TextUtils.isEmpty(parent.definitions.fileSize)) ? parent.definitions.fileSize : "0B");
    }

    public static boolean canDownload(ParentViewHolder holder, GetCoursebookBean parent, CourseTextbookListItemBinding binding) {
        // All three conditions must hold to take the download branch: definitions is not null,
        // fileId is not empty, and isShow is true. If fileId is present but isShow is false, the
        // row still shows the arrow.
        boolean show = parent.definitions != null && (!TextUtils.isEmpty(parent.definitions.fileId)) && parent.definitions.isShow;
        if (show) {
            // A downloadable parent is made non-clickable, and its only tap target becomes the
            // download layer.
            holder.itemView.setClickable(false);
            binding.downloadLayer.setVisibility(View.VISIBLE);
            binding.arrowLayer.setVisibility(View.GONE);
        } else {
            holder.itemView.setClickable(true);
            binding.downloadLayer.setVisibility(View.GONE);
            binding.arrowLayer.setVisibility(View.VISIBLE);
            // Leaf parents have no children to open, so the arrow is hidden, although the arrow
            // layer itself stays visible.
            binding.arrow.setVisibility(parent.isLeaf() ? View.GONE : View.VISIBLE);
            // The arrow points up while the holder is expanded and down while collapsed, tinted
            // with the same grey in both cases.
            binding.arrow.setImageDrawable(ViewUtils.getTintedDrawable(holder.isExpanded() ? R.drawable.home_arrow_up : R.drawable.home_arrow_down, R.color.exam_999999));
        }

        return show;
    }

    /**
     * Holds no state, so one instance can serve every row the adapter binds.
     */
    public static class ItemBinder implements BaseKltExpandAdapter.BindCallback<GetCoursebookBean, GetCoursebookBean> {

        @Override
        public void onBindParent(BaseKltExpandAdapter expandAdapter, ParentViewHolder holder, int flatPosition, GetCoursebookBean itemData) {
            Context context = holder.itemView.getContext();
            // Binds against the existing item view instead of inflating a new one, so each bind
            // reuses the recycled row's views.
            CourseTextbookListItemBinding binding = CourseTextbookListItemBinding.bind(holder.itemView);
            bindItem(holder, itemData, binding);
            // The size label's text and paint are only reliable after layout, so the width cap is
            // computed in a one-shot global layout listener.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Limit the attachment name so the size label still fits on the row
                    int width = (int) StaticLayout.getDesiredWidth(binding.attachmentSize.getText(), binding.attachmentSize.getPaint());
                    // Available width is the screen width minus 16dp, the measured size text, 5dp,
                    // and 14+45dp. For example, on a 1080px screen with offsets of 48, 15 and
                    // 177px and a 60px size label, the cap is 1080-48-60-15-177 = 780px.
                    binding.attachmentName.setMaxWidth(ScreenUtils.getScreenWidth(context)
                            - DisplayUtils.dp2pxWithContext(context, 16)
                            - width - DisplayUtils.dp2pxWithContext(context, 5)
                            - DisplayUtils.dp2pxWithContext(context, 14 + 45));
                    // Removing the listener after the first callback stops the cap from being
                    // recomputed on every later layout pass.
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            boolean hasType = itemData.definitions != null && !TextUtils.isEmpty(itemData.definitions.type);
            binding.tag.setVisibility(hasType ? View.VISIBLE : View.GONE);
            // A type of exactly "standard" shows the standard label. Any other non-empty type
            // shows the test label.
            binding.tag.setText(hasType ?
                    TextUtils.equals(itemData.definitions.type, "standard") ?
                            context.getString(R.string.course_book_type_standard) : context.getString(R.string.course_book_type_test) : "");

            // Leaf rows are always white. Non-leaf rows turn light grey only while expanded, which
            // marks the open group.
            if (itemData.isLeaf()) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor(holder.isExpanded() ? "#F9F9F9" : "#FFFFFF"));
            }

            // The listener is set on every bind, so a recycled row's download layer always points
            // at the current context.
            binding.downloadLayer.setOnClickListener(v -> showItemDownloadTip(context, v));
        }

        /**
         * Ignores the clicked view and only shows a fixed toast.
         */
        public static void showItemDownloadTip(Context context, View v) {
            KltToast.makeText(context, "请前往pc端下载").show();
        }

        @Override
        public void onBindChild(BaseKltExpandAdapter expandAdapter, ChildViewHolder holder, int flatPosition, int childPosition, GetCoursebookBean itemData) {
            Context context = holder.itemView.getContext();
            CourseTextbookListSubItemBinding binding = CourseTextbookListSubItemBinding.bind(holder.itemView);
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = (int) StaticLayout.getDesiredWidth(binding.attachmentSize.getText(), binding.attachmentSize.getPaint());
                    binding.attachmentName.setMaxWidth(ScreenUtils.getScreenWidth(context) - DisplayUtils.dp2pxWithContext(context, 16) - width - DisplayUtils.dp2pxWithContext(context, 5) - DisplayUtils.dp2pxWithContext(context, 14 + 45));
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            binding.subContent.setText(itemData.definitions != null && (!TextUtils.isEmpty(itemData.definitions.displayName)) ? itemData.definitions.displayName : "");
            // Unlike on parent rows, the download layer here depends only on fileId being present.
            // isShow affects only the file details below.
            binding.downloadLayer.setVisibility(itemData.definitions != null && (!TextUtils.isEmpty(itemData.definitions.fileId)) ? View.VISIBLE : View.GONE);
            // Uses the same three-part test as canDownload, but for child rows it only controls
            // the attachment name, size and progress.
            boolean show = itemData.definitions != null && (!TextUtils.isEmpty(itemData.definitions.fileId)) && itemData.definitions.isShow;
            bindFileInfo(itemData, binding, show);
            bindSubItemType(itemData, context, binding);
            binding.downloadLayer.setOnClickListener(v -> showSubItemDownloadTip(context, v));
        }

        public static void showSubItemDownloadTip(Context context, View v) {
            KltToast.makeText(context, "请前往pc端下载").show();
        }

        /**
         * Applies the same standard-or-test label rule as parent rows, and clears and hides the
         * tag when the type is missing.
         */
        public final void bindSubItemType(GetCoursebookBean itemData, Context context, CourseTextbookListSubItemBinding binding) {
            if (itemData.definitions != null && !TextUtils.isEmpty(itemData.definitions.type)) {
                binding.tag.setText(TextUtils.equals(itemData.definitions.type, "standard") ?
                        context.getString(R.string.course_book_type_standard) : context.getString(R.string.course_book_type_test));
                binding.tag.setVisibility(View.VISIBLE);
            } else {
                binding.tag.setText("");
                binding.tag.setVisibility(View.GONE);
            }
        }

        /**
         * The show flag guarantees definitions is non-null in the first branch, which is why that
         * branch reads its fields without checking for null.
         */
        public final void bindFileInfo(GetCoursebookBean itemData, CourseTextbookListSubItemBinding binding, boolean show) {
            if (show) {
                binding.attachmentName.setVisibility(View.VISIBLE);
                binding.attachmentSize.setVisibility(View.VISIBLE);
                binding.attachmentName.setText(!TextUtils.isEmpty(itemData.definitions.attachName) ? itemData.definitions.attachName : "");
                binding.attachmentSize.setText(!TextUtils.isEmpty(itemData.definitions.fileSize) ? itemData.definitions.fileSize : "0B");
                // Progress is updated only when the file details are shown. A hidden row keeps
                // whatever value the bar already had.
                binding.progressBar.setProgress(itemData.definitions.progress);
            } else {
                binding.attachmentName.setVisibility(View.GONE);
                binding.attachmentSize.setVisibility(View.GONE);
                binding.attachmentName.setText("");
                // Resets to the same "0B" default used when a file size is missing.
                binding.attachmentSize.setText("0B");
            }
        }
    }
}
