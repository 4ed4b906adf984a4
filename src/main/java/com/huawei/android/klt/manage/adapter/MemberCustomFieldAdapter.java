/*
 * Renders a member's custom profile fields, one row per UserCustomFieldBean, and picks how to show
 * each value from fieldInputType. Plain text is shown as is, and single and multi dropdown values
 * are turned into option labels by buildLookupLabels. Picture fields load an image that opens a
 * preview on tap. An empty value displays "--" in each of these cases, and tapping a truncated
 * text value pops up the full text above the row.
 */
package com.huawei.android.klt.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.bean.UserCustomFieldBean;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.view.popwindow.CompleteMsgPop;
import com.huawei.android.klt.widget.text.util.KltTextUtil;

import java.util.Arrays;

public class MemberCustomFieldAdapter extends BaseQuickAdapter<UserCustomFieldBean, BaseViewHolder> {

    public MemberCustomFieldAdapter() {
        super(R.layout.host_member_custom_field);
    }

    @Override
    public void convert(BaseViewHolder helper, UserCustomFieldBean item) {
        final TextView title = helper.getView(R.id.tv_title);
        final TextView value = helper.getView(R.id.tv_value);
        final ImageView ivPic = helper.getView(R.id.iv_pic);
        // The listener is set again on every bind, so a recycled row always reads the text view
        // and item view of its current holder.
        value.setOnClickListener(v -> onValueClick(value, helper, v));
        title.setText(
            LanguageUtils.isEnglishLanguage() ? item.fieldNameEn : item.fieldNameCn);
        // fieldInputType is matched against the FieldInputType constants; TextUtils.equals lets a
        // null type match none of them.
        if (TextUtils.equals(item.fieldInputType, FieldInputType.TEXT)) {
            value.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            value.setText(getDisplayValue(item));
        } else if (TextUtils.equals(item.fieldInputType, FieldInputType.DROPDOWN)
            || TextUtils.equals(item.fieldInputType, FieldInputType.MULTI_DROPDOWN)) {
            // fieldValue 为逗号分隔的选项值，需换成对应选项的名称
            value.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            value.setText(buildLookupLabels(item));
        } else if (TextUtils.equals(item.fieldInputType, FieldInputType.PIC)) {
            // An empty or null picture URL falls back to the "--" text instead of loading an
            // image.
            if (TextUtils.isEmpty(item.fieldValue)) {
                value.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                value.setText("--");
            } else {
                value.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);

                ImageLoader.getInstance()
                    .loadPath(item.fieldValue)
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                    .withError(com.huawei.android.klt.resource.R.drawable.common_load_failed)
                    .withContext(getContext())
                    .into(ivPic);

                ivPic.setOnClickListener(v -> previewImage(item, v));
            }
        }
    }

    /**
     * Maps each comma-separated value to the label of the first lookup item with an equal value,
     * then joins the labels with commas. For example, fieldValue "a,c" with items a→Red, b→Blue,
     * c→Green gives "Red,Green". A value with no matching item is dropped, and a repeated value
     * yields its label twice. When nothing matches, or the value or lookup list is missing, the
     * result is "--".
     */
    public final String buildLookupLabels(UserCustomFieldBean item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.fieldValue) && item.lookupItems != null) {
            String[] split = item.fieldValue.split(",");
            for (String value : split) {
                for (UserCustomFieldBean.LookupItem lookupItem : item.lookupItems) {
                    if (TextUtils.equals(value, lookupItem.value)) {
                        builder.append(lookupItem.label).append(",");
                        break;
                    }
                }
            }
            // Removes the comma appended after the last label, so "Red,Green," becomes
            // "Red,Green".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        if (TextUtils.isEmpty(builder)) {
            builder.append("--");
        }
        return builder.toString();
    }

    public final String getDisplayValue(UserCustomFieldBean item) {
        if (TextUtils.isEmpty(item.fieldValue)) {
            return "--";
        } else {
            return item.fieldValue;
        }
    }

    /**
     * Shows the popup only when the text view is ellipsized, so a tap on a fully visible value
     * does nothing. The popup carries the view's complete text and is anchored to the row's item
     * view, with a 14dp horizontal margin and a negative 2dp vertical margin.
     */
    public static void onValueClick(TextView view, BaseViewHolder helper, View v) {
        if (KltTextUtil.isEllipsized(view)) {
            new CompleteMsgPop.Builder(v.getContext()).setPosition(CompleteMsgPop.ShowPos.SHOW_ABOVE)
                .setHorizontalMargin(DisplayUtils.dp2pxInt(14f))
                .setVerticalMargin(-DisplayUtils.dp2pxInt(2f))
                .setTipText(view.getText().toString())
                .build()
                .showPopup(helper.itemView);
        }
    }

    /**
     * Passes the field value as a one-element image array with index 0, so the preview opens on
     * that single image.
     */
    public final void previewImage(UserCustomFieldBean item, View v) {
        // 预览图片
        App.getApi()
            .previewImages(getContext(), new String[] {item.fieldValue}, 0, false);
    }

    /**
     * Reports whether a type is one of the four that convert renders; a null type returns false
     * because none of the listed codes is null.
     */
    public static boolean isSpecialInputType(String fieldInputType) {
        return Arrays.asList(FieldInputType.TEXT,
            FieldInputType.DROPDOWN,
            FieldInputType.MULTI_DROPDOWN,
            FieldInputType.PIC)
            .contains(fieldInputType);
    }

    /**
     * Type codes compared with fieldInputType in convert and isSpecialInputType; because the
     * comparison is string equality, a type must match exactly.
     */
    interface FieldInputType {
        String TEXT = "1";

        String DROPDOWN = "3";

        String MULTI_DROPDOWN = "4";

        String PIC = "9";
    }
}
