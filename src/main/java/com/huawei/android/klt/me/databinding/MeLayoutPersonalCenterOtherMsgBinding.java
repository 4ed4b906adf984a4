/*
 * Binds a rounded ShapeLinearLayout form of nickname, real name, gender and introduction rows,
 * each with title, value and marker views, plus three divider lines. bind looks up 19 descendant
 * views by id in a fixed order and passes them, together with the root, positionally into the
 * constructor. The first missing id aborts the whole bind with a NullPointerException naming it.
 * Every field is final and set once, and rootView and rootLayout refer to the same object.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeLayoutPersonalCenterOtherMsgBinding implements ViewBinding {

    @NonNull
    public final ShapeLinearLayout rootView;

    /**
     * Looked up by R.id.introduce; the separate plain TextView introduceHint comes from
     * R.id.tv_introduce.
     */
    @NonNull
    public final MediumBoldTextView introduceText;

    /**
     * Looked up by R.id.nick_name_, a different id from tv_nick_name, which feeds nickNameValue.
     */
    @NonNull
    public final MediumBoldTextView nickNameText;

    @NonNull
    public final TextView nickNameMust;

    /**
     * Same object as rootView: bind casts the one root for this field and again when building the
     * binding.
     */
    @NonNull
    public final ShapeLinearLayout rootLayout;

    /**
     * Looked up by R.id.sex, while genderText below comes from R.id.tv_gender.
     */
    @NonNull
    public final MediumBoldTextView sexText;

    /**
     * Looked up by R.id.title_nick_name; realNameTitleRow uses R.id.title_real_name.
     */
    @NonNull
    public final RelativeLayout nickNameTitleRow;

    @NonNull
    public final RelativeLayout realNameTitleRow;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView introduceHint;

    /**
     * Looked up by R.id.tvName, whereas its marker nameMust uses R.id.tv_name_must.
     */
    @NonNull
    public final MediumBoldTextView nameText;

    @NonNull
    public final TextView nameMust;

    /**
     * Looked up by R.id.tv_nick_name; realNameValue uses R.id.tv_real_name.
     */
    @NonNull
    public final TextView nickNameValue;

    @NonNull
    public final TextView realNameValue;

    @NonNull
    public final RelativeLayout genderRow;

    @NonNull
    public final RelativeLayout introduceRow;

    /**
     * divider1 to divider3 come from R.id.view_line_1 to R.id.view_line_3 in that order.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * Looked up by R.id.view_nike_name; realNameContainer uses R.id.view_real_name.
     */
    @NonNull
    public final RelativeLayout nickNameContainer;

    @NonNull
    public final RelativeLayout realNameContainer;

    /**
     * Takes all 21 views positionally. Many parameters share the TextView, MediumBoldTextView or
     * RelativeLayout type, so swapping two arguments in the call from bind still compiles but puts
     * the wrong views in the fields; the argument order there must follow this list.
     */
    public MeLayoutPersonalCenterOtherMsgBinding(@NonNull ShapeLinearLayout rootView,
                                                 @NonNull MediumBoldTextView introduceText,
                                                 @NonNull MediumBoldTextView nickNameText,
                                                 @NonNull TextView nickNameMust,
                                                 @NonNull ShapeLinearLayout rootLayout,
                                                 @NonNull MediumBoldTextView sexText,
                                                 @NonNull RelativeLayout nickNameTitleRow,
                                                 @NonNull RelativeLayout realNameTitleRow,
                                                 @NonNull TextView genderText, @NonNull TextView introduceHint,
                                                 @NonNull MediumBoldTextView nameText, @NonNull TextView nameMust,
                                                 @NonNull TextView nickNameValue, @NonNull TextView realNameValue,
                                                 @NonNull RelativeLayout genderRow,
                                                 @NonNull RelativeLayout introduceRow, @NonNull View divider1,
                                                 @NonNull View divider2, @NonNull View divider3,
                                                 @NonNull RelativeLayout nickNameContainer,
                                                 @NonNull RelativeLayout realNameContainer) {
        this.rootView = rootView;
        this.introduceText = introduceText;
        this.nickNameText = nickNameText;
        this.nickNameMust = nickNameMust;
        this.rootLayout = rootLayout;
        this.sexText = sexText;
        this.nickNameTitleRow = nickNameTitleRow;
        this.realNameTitleRow = realNameTitleRow;
        this.genderText = genderText;
        this.introduceHint = introduceHint;
        this.nameText = nameText;
        this.nameMust = nameMust;
        this.nickNameValue = nickNameValue;
        this.realNameValue = realNameValue;
        this.genderRow = genderRow;
        this.introduceRow = introduceRow;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.nickNameContainer = nickNameContainer;
        this.realNameContainer = realNameContainer;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutPersonalCenterOtherMsgBinding bind(@NonNull View rootView) {
        // id sits outside the labeled block so the code after the block can still read the last id
        // tried.
        int id;
        missingId:
        {
            id = R.id.introduce;
            // findChildViewById is generic and the assignment casts its result, so a view that
            // exists under this id but has another type throws ClassCastException instead of the
            // missing-view error.
            MediumBoldTextView introduceText = ViewBindings.findChildViewById(rootView, id);
            if (introduceText == null) {
                break missingId;
            }

            id = R.id.nick_name_;
            MediumBoldTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
            if (nickNameText == null) {
                break missingId;
            }

            // nickNameMust (nick_name_must) and nameMust (tv_name_must) are separate views, and
            // both must exist for bind to succeed.
            id = R.id.nick_name_must;
            TextView nickNameMust = ViewBindings.findChildViewById(rootView, id);
            if (nickNameMust == null) {
                break missingId;
            }

            // The root is cast only after three lookups have succeeded, so a root of the wrong
            // type passes those and then fails here with ClassCastException.
            ShapeLinearLayout rootLayout = (ShapeLinearLayout) rootView;

            id = R.id.sex;
            MediumBoldTextView sexText = ViewBindings.findChildViewById(rootView, id);
            if (sexText == null) {
                break missingId;
            }

            id = R.id.title_nick_name;
            RelativeLayout nickNameTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTitleRow == null) {
                break missingId;
            }

            id = R.id.title_real_name;
            RelativeLayout realNameTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (realNameTitleRow == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            TextView introduceHint = ViewBindings.findChildViewById(rootView, id);
            if (introduceHint == null) {
                break missingId;
            }

            id = R.id.tvName;
            MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_name_must;
            TextView nameMust = ViewBindings.findChildViewById(rootView, id);
            if (nameMust == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView nickNameValue = ViewBindings.findChildViewById(rootView, id);
            if (nickNameValue == null) {
                break missingId;
            }

            id = R.id.tv_real_name;
            TextView realNameValue = ViewBindings.findChildViewById(rootView, id);
            if (realNameValue == null) {
                break missingId;
            }

            id = R.id.view_gender;
            RelativeLayout genderRow = ViewBindings.findChildViewById(rootView, id);
            if (genderRow == null) {
                break missingId;
            }

            id = R.id.view_introduce;
            RelativeLayout introduceRow = ViewBindings.findChildViewById(rootView, id);
            if (introduceRow == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.view_line_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.view_nike_name;
            RelativeLayout nickNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nickNameContainer == null) {
                break missingId;
            }

            id = R.id.view_real_name;
            RelativeLayout realNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (realNameContainer == null) {
                break missingId;
            }

            // Reached only when all 19 lookups succeeded; the root is cast a second time for
            // rootView, giving the same instance as rootLayout.
            return new MeLayoutPersonalCenterOtherMsgBinding((ShapeLinearLayout) rootView, introduceText,
                    nickNameText, nickNameMust, rootLayout, sexText, nickNameTitleRow, realNameTitleRow, genderText,
                    introduceHint, nameText, nameMust, nickNameValue, realNameValue, genderRow, introduceRow, divider1,
                    divider2, divider3, nickNameContainer, realNameContainer);
        }
        // getResourceName yields the full package:id/entry form, so an absent tv_gender, for
        // example, produces a message ending in :id/tv_gender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
