/*
 * Renders a numbered list of exercise questions whose titles can contain HTML with images. convert
 * writes the row number, the title as Spanned text, the pass rate as a whole percentage, and
 * difficulty and type badges chosen from integer codes, then connects the row to
 * OnExerciseItemClickListener. Images in the title HTML are fetched through ImageLoader:
 * loadImageDrawable gives Html a placeholder drawable at once and fills it in when the bitmap
 * arrives.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.ExerciseListBean;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public class HomeExerciseListAdapter extends BaseQuickAdapter<ExerciseListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Set through setOnExerciseItemClickListener, which ignores null; clicks do nothing while this
     * field is null.
     */
    public OnExerciseItemClickListener itemClickListener;

    public HomeExerciseListAdapter() {
        super(R.layout.home_exercise_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ExerciseListBean.DataBean.RecordsBean item) {
        if (item == null) {
            return;
        }
        // Layout position is zero-based, so the first row reads "1.".
        helper.setText(R.id.tv_position, helper.getLayoutPosition() + 1 + ".");
        TextView tvContent = (TextView) helper.findView(R.id.tv_content);
        if (tvContent != null) {
            tvContent.setText(this.toSpanned(item.subjectTitle == null ? "" : item.subjectTitle));
        }
        // passRate is read as a fraction: "0.856" gives 0.856, times 100 gives 85.6, and "%.0f"
        // rounds that to "86" before it is placed into the pass-rate string resource.
        float rate = Float.parseFloat(item.passRate);

        helper.setText(R.id.tv_pass_rate, String.format(this.getContext()
                .getString(R.string.home_exercise_pass_rate), String.format("%.0f", rate * 100)));
        bindDifficulty(helper, item);
        bindSubjectType(helper, item);
        helper.itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    public final Spanned toSpanned(String content) {
        // loadImageDrawable serves as the image getter and no tag handler is given, so the source
        // URL of each img tag in the title goes to loadImageDrawable.
        return Html.fromHtml(content, this::loadImageDrawable, null);
    }

    public final void onItemClicked(ExerciseListBean.DataBean.RecordsBean item, View v) {
        if (itemClickListener != null) {
            // The position is looked up from the item when the click happens, so it is the item's
            // current index in the data rather than the index it had when the row was bound.
            itemClickListener.onExerciseItemClick(getItemPosition(item), item);
        }
    }

    public final Drawable loadImageDrawable(String url) {
        // Returned right away while still empty; until a bitmap is delivered it has no level-1
        // drawable and no bounds set here.
        LevelListDrawable drawable = new LevelListDrawable();
        // Requests the image scaled and center-cropped to 50 by 50 dp, converted to pixels by
        // DisplayUtils.
        ImageLoader.getInstance().loadPath(url)
                .withContext(this.getContext())
                .withOverrideSize(DisplayUtils.dp2pxInt(50), DisplayUtils.dp2pxInt(50))
                .centerCrop()
                .withGrayscale(false)
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap resource, LoaderOptions opts) {
                        // The loaded bitmap is attached whenever one is delivered.
                        if (resource != null) {
                            BitmapDrawable img = new BitmapDrawable(resource);
                            // The bitmap is registered only for level 1, the bounds take its
                            // intrinsic size, and switching the level to 1 makes it the drawn
                            // image.
                            drawable.addLevel(1, 1, img);
                            drawable.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                            drawable.setLevel(1);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFinished(boolean loadSuccess, @Nullable Exception e) {
                        return false;
                    }
                })
                .load();
        return drawable;
    }

    /**
     * Maps difficulty codes 1 to 5 to a label plus a text and fill color; codes 2 and 3 share
     * colors, as do 4 and 5. Any other code calls no setter, so the view keeps whatever an earlier
     * bind put there.
     */
    public final void bindDifficulty(BaseViewHolder helper, ExerciseListBean.DataBean.RecordsBean item) {
        ShapeTextView textView = (ShapeTextView) helper.findView(R.id.tv_difficulty);
        if (textView != null) {
            if (item.difficulty == 1) {
                textView.setText(this.getContext().getString(R.string.home_exercise_degree_1));
                textView.setTextColor(Color.parseColor("#5ACCAA"));
                textView.setFillColor(Color.parseColor("#1A5ACCAA"));
            } else if (item.difficulty == 2) {
                textView.setText(this.getContext().getString(R.string.home_exercise_degree_2));
                textView.setTextColor(Color.parseColor("#689BF0"));
                textView.setFillColor(Color.parseColor("#1A689BF0"));
            } else if (item.difficulty == 3) {
                textView.setText(this.getContext().getString(R.string.home_exercise_degree_3));
                textView.setTextColor(Color.parseColor("#689BF0"));
                textView.setFillColor(Color.parseColor("#1A689BF0"));
            } else if (item.difficulty == 4) {
                textView.setText(this.getContext().getString(R.string.home_exercise_degree_4));
                textView.setTextColor(Color.parseColor("#F36F64"));
                textView.setFillColor(Color.parseColor("#1AF36F64"));
            } else if (item.difficulty == 5) {
                textView.setText(this.getContext().getString(R.string.home_exercise_degree_5));
                textView.setTextColor(Color.parseColor("#F36F64"));
                textView.setFillColor(Color.parseColor("#1AF36F64"));
            }
        }
    }

    public void setOnExerciseItemClickListener(OnExerciseItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Type codes 1, 2, 3, 4 and 6 each pick their own label; any other code, including 5, sets
     * nothing and leaves the earlier text in place.
     */
    public final void bindSubjectType(BaseViewHolder helper, ExerciseListBean.DataBean.RecordsBean item) {
        ShapeTextView textView = (ShapeTextView) helper.findView(R.id.tv_type);
        if (textView != null) {
            if (item.subjectType == 1) {
                textView.setText(this.getContext().getString(R.string.home_exercise_type_1));
            } else if (item.subjectType == 2) {
                textView.setText(this.getContext().getString(R.string.home_exercise_type_2));
            } else if (item.subjectType == 3) {
                textView.setText(this.getContext().getString(R.string.home_exercise_type_3));
            } else if (item.subjectType == 4) {
                textView.setText(this.getContext().getString(R.string.home_exercise_type_4));
            } else if (item.subjectType == 6) {
                textView.setText(this.getContext().getString(R.string.home_exercise_type_6));
            }
        }
    }

    /**
     * position is the item's index in the adapter's data, as found by getItemPosition at click
     * time.
     */
    public interface OnExerciseItemClickListener {
        void onExerciseItemClick(int position, ExerciseListBean.DataBean.RecordsBean item);
    }

}
