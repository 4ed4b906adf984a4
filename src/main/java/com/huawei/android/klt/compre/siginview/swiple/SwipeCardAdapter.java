/*
 * Adapter that builds one card view per SignInDataDto for KltSwipeFlingView. getView reuses
 * convertView when one is given. It then fills the cover image, the sentence, the sign date in
 * yyyy-MM-dd form, and a resource-type icon chosen by getTypeIcon. Empty text fields become empty
 * strings, and an empty image URL shows the bundled background directly instead of loading
 * anything.
 */
package com.huawei.android.klt.compre.siginview.swiple;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInDataDto;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.List;

/**
 * Sign cards for KltSwipeFlingView: the card image, the sentence, the sign date and an icon of the
 * kind of resource learnt. The list is the caller's own, so its changes show after
 * notifyDataSetChanged.
 */
public class SwipeCardAdapter extends BaseAdapter {
    public final Context context;
    public final List<SignInDataDto> items;

    public SwipeCardAdapter(Context context, List<SignInDataDto> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public SignInDataDto getItem(int position) {
        // There is no bounds check here, so position must be below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // KltSwipeFlingView always passes null here, so each card is newly inflated. Every field
        // below is set on both branches, so a reused view keeps nothing stale.
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.host_item_swipe, parent, false);
        SignInDataDto data = getItem(position);
        ImageView cover = view.findViewById(R.id.ivMoreCover);
        // A card without an image (the placeholder card) shows the bundled background.
        if (TextUtils.isEmpty(data.baseImageUrl)) {
            cover.setImageResource(R.mipmap.host_common_sign_comp_bg);
        } else {
            // Loads into the cover, center-cropped, with the bundled background shown while
            // loading and on failure.
            ImageLoader.getInstance().loadPath(data.baseImageUrl)
                .withPlaceholder(R.mipmap.host_common_sign_comp_bg)
                .withError(R.mipmap.host_common_sign_comp_bg)
                .centerCrop()
                .withContext(context)
                .into(cover);
        }
        ((TextView) view.findViewById(R.id.tvTitleContent)).setText(TextUtils.isEmpty(data.sentence) ? "" : data.sentence);
        // A null or empty time gives an empty date; otherwise reformatDate is asked for the
        // yyyy-MM-dd form.
        String date = TextUtils.isEmpty(data.clockInTime) ? "" : DateTimeUtils.reformatDate(data.clockInTime, "yyyy-MM-dd");
        ((TextView) view.findViewById(R.id.tvTitleDate)).setText(date);
        ImageView typeIcon = view.findViewById(R.id.ivMoreHead);
        int icon = getTypeIcon(data.resourceType);
        // 0 means no icon, since getTypeIcon returns 0 only for an empty type; the icon view is
        // hidden then.
        typeIcon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            typeIcon.setImageResource(icon);
        }
        return view;
    }

    /**
     * No icon for a card without a resource type; any other unlisted type counts as an article.
     */
    public int getTypeIcon(String resourceType) {
        if (TextUtils.isEmpty(resourceType)) {
            return 0;
        }
        // Matching is exact and case-sensitive: "smallVideo" gets the video icon, while "studyMap"
        // or "Course" fall to the article icon.
        switch (resourceType) {
            case "course":
                return R.mipmap.host_common_sign_comp_course;
            case "class":
                return R.mipmap.host_common_sign_comp_class;
            case "document":
                return R.mipmap.host_common_sign_comp_document;
            case "live":
                return R.mipmap.host_common_sign_comp_live;
            case "smallVideo":
                return R.mipmap.host_common_sign_comp_video;
            default:
                return R.mipmap.host_common_sign_comp_article;
        }
    }
}
