/*
 * Adapter for the series picker list, with two row layouts chosen by position alone. The first two
 * rows use a title layout and every later row uses a series layout. Title row 0 is drawn as the
 * create-series entry, and title row 1 is highlighted only when selectedSetId is empty. Series
 * rows show the name, an optional draft prefix and the video count, and are drawn as selected when
 * their clickable flag is set. Binding also turns that flag on for the row whose id equals
 * selectedSetId.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoHolderDialogPublishAddSeriesBinding;
import com.huawei.android.klt.video.databinding.VideoHolderDialogPublishAddSeriesTitleBinding;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.List;

/**
 * 选择合集adapter
 */
public class PublishAddSeriesBottomDialogAdapter extends VBaseRvAdapter<VideoSeriesDataDto, VBaseRvViewHolder> {

    /**
     * Id of the series chosen when the dialog was built. When it is null or empty, title row 1 is
     * highlighted instead.
     */
    public String selectedSetId;

    public SparseArrayCompat headerCache = new SparseArrayCompat<>();

    public PublishAddSeriesBottomDialogAdapter(Context context, List list, String selectedSetId) {
        super(context, list);
        this.selectedSetId = selectedSetId;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the first two data items are always drawn as title
        // rows, whatever they contain. For example, position 1 gets 0x30 and position 2 gets 0x31.
        if (position < 2) {
            return 0x30;
        } else {
            return 0x31;
        }
    }

    @Override
    public VBaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Any type other than 0x30 gets the series layout.
        if (viewType == 0x30) {
            View addSeriesTitleView = layoutInflater.inflate(R.layout.video_holder_dialog_publish_add_series_title, parent, false);
            return new AddSeriesTitleViewHolder(addSeriesTitleView);
        } else {
            View addSeriesView = LayoutInflater.from(context).inflate(R.layout.video_holder_dialog_publish_add_series, parent, false);
            return new AddSeriesViewHolder(addSeriesView);
        }
    }

    @Override
    public void onBindItem(VBaseRvViewHolder holder, VideoSeriesDataDto data, int position) {
        // The type is recomputed from position, which matches onCreateViewHolder because both use
        // getItemViewType.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0x30:
                AddSeriesTitleViewHolder addSeriesTitleViewHolder = (AddSeriesTitleViewHolder) holder;
                // A null or empty name shows as empty text.
                addSeriesTitleViewHolder.binding.tvDialogNolSelect.setText(
                    StringUtils.isEmpty(data.getSetName()) ? "" : data.getSetName());
                // The defaults captured in the holder are restored first, because a recycled title
                // holder may still carry the highlight from row 0 or row 1.
                addSeriesTitleViewHolder.binding.tvDialogNolSelect.setTextColor(addSeriesTitleViewHolder.defaultTextColors);
                addSeriesTitleViewHolder.binding.ivSeriesImage.setImageDrawable(addSeriesTitleViewHolder.defaultImage);
                addSeriesTitleViewHolder.binding.ivSeriesImageRadio.setImageDrawable(addSeriesTitleViewHolder.defaultRadio);
                // Row 0 keeps the default radio image but gets the video_0D94FF text color and the
                // create-series icon.
                if (position == 0) {
                    addSeriesTitleViewHolder.binding.tvDialogNolSelect.setTextColor(
                        context.getResources().getColor(R.color.video_0D94FF));
                    addSeriesTitleViewHolder.binding.ivSeriesImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.video_common_craet_series));
                }
                // Row 1 gets the highlight color, the pressed radio and the pressed image only
                // when no preselected id exists. For example, a selectedSetId of "" highlights it,
                // while any non-empty id leaves it at the defaults.
                if (StringUtils.isEmpty(selectedSetId) && position == 1) {
                    addSeriesTitleViewHolder.binding.tvDialogNolSelect.setTextColor(
                        context.getResources().getColor(R.color.video_0D94FF));
                    addSeriesTitleViewHolder.binding.ivSeriesImageRadio.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.video_selector_radio_line_pressed));
                    addSeriesTitleViewHolder.binding.ivSeriesImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.video_series_select_nol_pressed));
                }
                break;
            default:
                AddSeriesViewHolder addSeriesViewHolder = (AddSeriesViewHolder) holder;
                // A setStatus of 0 puts the video_dialog_publish_draft_series string in front of
                // the name. Any other status shows the name alone. In both cases a null or empty
                // name is shown as empty.
                addSeriesViewHolder.binding.tvSeriesName.setText(data.getSetStatus() == 0 ?
                    context.getResources().getString(R.string.video_dialog_publish_draft_series) + (
                        StringUtils.isEmpty(data.getSetName()) ? "" : data.getSetName()) :
                    StringUtils.isEmpty(data.getSetName()) ? "" : data.getSetName());
                // Counts of zero or below all show as "0". For example, -1 and 0 both give "0",
                // and 7 gives "7".
                final String number = data.getVideoCount() <= 0 ? "0" : data.getVideoCount() + "";
                addSeriesViewHolder.binding.tvSeriesNumber.setText(
                    context.getResources().getString(R.string.video_publish_video_max_video_count, number));
                // This only ever sets the flag to true. Clearing it is left to the dialog's click
                // handler.
                if (!StringUtils.isEmpty(selectedSetId) && selectedSetId.equals(data.getSetId())) {
                    data.setClickable(true);
                }
                // The clickable flag serves as the selected state: a visible radio, video_0D94FF
                // texts and the filled pressed icon.
                if (data.isClickable()) {
                    addSeriesViewHolder.binding.ivHolderRadio.setVisibility(View.VISIBLE);
                    addSeriesViewHolder.binding.tvSeriesNumber.setTextColor(
                        context.getResources().getColor(R.color.video_0D94FF));
                    addSeriesViewHolder.binding.tvSeriesName.setTextColor(
                        context.getResources().getColor(R.color.video_0D94FF));
                    addSeriesViewHolder.binding.ivSeriesImage.setImageDrawable(
                        context.getDrawable(R.drawable.video_common_video_collection_fill_pressed));
                } else {
                    // Unselected rows hide the radio and use the video_333333 text color. Their
                    // icon comes from the shared resource module's R.
                    addSeriesViewHolder.binding.ivHolderRadio.setVisibility(View.GONE);
                    addSeriesViewHolder.binding.tvSeriesNumber.setTextColor(
                        context.getResources().getColor(R.color.video_333333));
                    addSeriesViewHolder.binding.tvSeriesName.setTextColor(
                        context.getResources().getColor(R.color.video_333333));
                    addSeriesViewHolder.binding.ivSeriesImage.setImageDrawable(
                        context.getDrawable(com.huawei.android.klt.resource.R.drawable.common_video_collection_fill));
                }
                break;
        }
    }

    /**
     * Binds the series row layout once, when the holder is created, so onBindItem can reuse the
     * binding.
     */
    public static class AddSeriesViewHolder extends VBaseRvViewHolder {
        public VideoHolderDialogPublishAddSeriesBinding binding;

        public AddSeriesViewHolder(View itemView) {
            super(itemView);
            binding = VideoHolderDialogPublishAddSeriesBinding.bind(itemView);
        }
    }

    /**
     * Title row holder. It keeps its layout's starting colors and images so onBindItem can reset
     * recycled rows.
     */
    public static class AddSeriesTitleViewHolder extends VBaseRvViewHolder {
        public VideoHolderDialogPublishAddSeriesTitleBinding binding;
        private final ColorStateList defaultTextColors;
        private final Drawable defaultImage;
        private final Drawable defaultRadio;

        public AddSeriesTitleViewHolder(View itemView) {
            super(itemView);
            binding = VideoHolderDialogPublishAddSeriesTitleBinding.bind(itemView);
            // These values are captured from the freshly inflated layout, before any styling, so
            // they are true defaults.
            defaultTextColors = binding.tvDialogNolSelect.getTextColors();
            defaultImage = binding.ivSeriesImage.getDrawable();
            defaultRadio = binding.ivSeriesImageRadio.getDrawable();
        }
    }

}
