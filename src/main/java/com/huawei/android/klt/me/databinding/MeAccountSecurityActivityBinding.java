/*
 * View binding for the account-security screen: it inflates the layout or wraps an existing root,
 * finds seventeen required child views by id and exposes them as final fields. Both inflate
 * overloads end in bind, which checks the views in a fixed order and throws NullPointerException
 * naming the first id it cannot find. A layout edit that drops or renames one of these ids
 * therefore fails at bind time rather than at first use.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Binding for R.layout.me_account_security_activity.
 */
public final class MeAccountSecurityActivityBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot. It is the view passed to bind, cast to
     * LinearLayout, so a root of any other type makes bind throw ClassCastException after all
     * lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once by the constructor. None can be null, because bind
     * builds an instance only after each lookup succeeded.
     */
    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout mainAccountLayout;

    @NonNull
    public final TextView tvMainAccount;

    @NonNull
    public final LinearLayout securityLayout;

    @NonNull
    public final LinearLayout mobileSection;

    @NonNull
    public final LinearLayout mobileLayout;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final LinearLayout emailSection;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final LinearLayout thirdPartLayout;

    @NonNull
    public final TextView tvThirdPartTips;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final TextView tvServiceTips;

    @NonNull
    public final LinearLayout helpSection;

    @NonNull
    public final LinearLayout accountHelpLayout;

    /**
     * Private, so bind is the only way to build an instance; arguments follow the same order as
     * the lookups in bind.
     */
    private MeAccountSecurityActivityBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar, @NonNull LinearLayout contentLayout, @NonNull LinearLayout mainAccountLayout, @NonNull TextView tvMainAccount, @NonNull LinearLayout securityLayout, @NonNull LinearLayout mobileSection, @NonNull LinearLayout mobileLayout, @NonNull TextView tvMobile, @NonNull LinearLayout emailSection, @NonNull LinearLayout emailLayout, @NonNull TextView tvEmail, @NonNull LinearLayout thirdPartLayout, @NonNull TextView tvThirdPartTips, @NonNull LinearLayout serviceLayout, @NonNull TextView tvServiceTips, @NonNull LinearLayout helpSection, @NonNull LinearLayout accountHelpLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.mainAccountLayout = mainAccountLayout;
        this.tvMainAccount = tvMainAccount;
        this.securityLayout = securityLayout;
        this.mobileSection = mobileSection;
        this.mobileLayout = mobileLayout;
        this.tvMobile = tvMobile;
        this.emailSection = emailSection;
        this.emailLayout = emailLayout;
        this.tvEmail = tvEmail;
        this.thirdPartLayout = thirdPartLayout;
        this.tvThirdPartTips = tvThirdPartTips;
        this.serviceLayout = serviceLayout;
        this.tvServiceTips = tvServiceTips;
        this.helpSection = helpSection;
        this.accountHelpLayout = accountHelpLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's layout_width and layout_height into
        // LayoutParams, so they are dropped; the container the view is later added to supplies its
        // own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeAccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater builds LayoutParams from the root's XML attributes,
        // but attach is always false here; attaching is done by addView below.
        View root = inflater.inflate(R.layout.me_account_security_activity, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeAccountSecurityActivityBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup fails and the labeled block is left early,
        // it still holds the id that was missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            // findChildViewById looks among the descendants of rootView, not rootView itself, and
            // returns null when nothing with the id is found.
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.main_account_layout;
            LinearLayout mainAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAccountLayout == null) {
                break missingId;
            }
            id = R.id.tv_main_account;
            TextView tvMainAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvMainAccount == null) {
                break missingId;
            }
            id = R.id.security_layout;
            LinearLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
            if (securityLayout == null) {
                break missingId;
            }
            id = R.id.mobile_section;
            LinearLayout mobileSection = ViewBindings.findChildViewById(rootView, id);
            if (mobileSection == null) {
                break missingId;
            }
            id = R.id.mobile_layout;
            LinearLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileLayout == null) {
                break missingId;
            }
            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }
            id = R.id.email_section;
            LinearLayout emailSection = ViewBindings.findChildViewById(rootView, id);
            if (emailSection == null) {
                break missingId;
            }
            id = R.id.email_layout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.third_part_layout;
            LinearLayout thirdPartLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartLayout == null) {
                break missingId;
            }
            id = R.id.tv_third_part_tips;
            TextView tvThirdPartTips = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartTips == null) {
                break missingId;
            }
            id = R.id.service_layout;
            LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }
            id = R.id.tv_service_tips;
            TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTips == null) {
                break missingId;
            }
            id = R.id.help_section;
            LinearLayout helpSection = ViewBindings.findChildViewById(rootView, id);
            if (helpSection == null) {
                break missingId;
            }
            id = R.id.account_help_layout;
            LinearLayout accountHelpLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountHelpLayout == null) {
                break missingId;
            }
            // Reached only when all seventeen lookups returned non-null.
            return new MeAccountSecurityActivityBinding((LinearLayout) rootView, titleBar, contentLayout, mainAccountLayout, tvMainAccount, securityLayout, mobileSection, mobileLayout, tvMobile, emailSection, emailLayout, tvEmail, thirdPartLayout, tvThirdPartTips, serviceLayout, tvServiceTips, helpSection, accountHelpLayout);
        }
        // getResourceName gives the full package:type/entry form. If the title bar is absent, the
        // message reads Missing required view with ID: <package>:id/title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
