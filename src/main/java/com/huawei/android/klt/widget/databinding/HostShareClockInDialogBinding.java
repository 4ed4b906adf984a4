/*
 * Binds the clock-in share dialog layout. bind takes an already inflated root view and looks up
 * seventeen child views by resource id in a fixed order. It then passes them, with the root, to
 * the constructor, which stores each one in a public final field. Callers read those fields to
 * fill in the dialog and use getRoot to get the root view. If any one of the views is missing,
 * bind builds no binding and throws a NullPointerException that names the first id it could not
 * find.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class HostShareClockInDialogBinding implements ViewBinding {
    /**
     * Holds the same object as rootLayout. bind casts the root view itself and passes it for both
     * parameters, so no child lookup is done for this field.
     */
    public final ConstraintLayout rootContainer;

    public final TextView shareAuthor;

    public final ConstraintLayout shareCl;

    public final TextView shareContent;

    public final TextView continuousDays;

    public final TextView day;

    public final TextView day2;

    public final TextView insistTv;

    public final TextView name;

    public final LinearLayout nameLayout;

    public final ImageView qrCode;

    public final NestedScrollView scrollView;

    public final TextView tips;

    public final HeadIconView titleHead;

    public final TextView transition;

    public final TextView tvInsistDays;

    public final ImageView topSig;

    public final ImageView topLine;

    /**
     * The root of the bound tree and the value getRoot returns; bind sets it from the view passed
     * in, not from a lookup by id.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Assigns each argument to its field by position. Many parameters share the type TextView or
     * ConstraintLayout, so swapping two arguments at a call site still compiles but wires the
     * wrong view to a field. Keep the argument order in bind matched to this parameter list, which
     * differs from the field declaration order.
     */
    public HostShareClockInDialogBinding(ConstraintLayout rootLayout, TextView shareAuthor,
        ConstraintLayout rootContainer, ConstraintLayout shareCl, TextView shareContent, TextView continuousDays,
        TextView day, TextView day2, TextView insistTv, TextView name, LinearLayout nameLayout, ImageView qrCode,
        NestedScrollView scrollView, TextView tips, HeadIconView titleHead, TextView transition, TextView tvInsistDays,
        ImageView topSig, ImageView topLine) {
        this.rootLayout = rootLayout;
        this.shareAuthor = shareAuthor;
        this.rootContainer = rootContainer;
        this.shareCl = shareCl;
        this.shareContent = shareContent;
        this.continuousDays = continuousDays;
        this.day = day;
        this.day2 = day2;
        this.insistTv = insistTv;
        this.name = name;
        this.nameLayout = nameLayout;
        this.qrCode = qrCode;
        this.scrollView = scrollView;
        this.tips = tips;
        this.titleHead = titleHead;
        this.transition = transition;
        this.tvInsistDays = tvInsistDays;
        this.topSig = topSig;
        this.topLine = topLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that holds every required id, or bind
     * fails. Each lookup runs only after the previous one found its view, so the views are checked
     * in the order written here and the first absent one ends the chain.
     */
    public static HostShareClockInDialogBinding bind(View rootView) {
        // Set before each lookup, so when the chain stops it holds the id of the view that was not
        // found. For example, if host_share_day2 is absent, id is R.id.host_share_day2 when
        // control reaches the throw.
        int id;
        missingId:
        {
            id = R.id.host_share_author;
            TextView shareAuthor = ViewBindings.findChildViewById(rootView, id);
            if (shareAuthor != null) {
                // The root itself serves as rootContainer. This cast throws ClassCastException if
                // the root is not a ConstraintLayout, and it runs only after host_share_author has
                // been found.
                ConstraintLayout rootContainer = (ConstraintLayout) rootView;

                id = R.id.host_share_cl;
                ConstraintLayout shareCl = ViewBindings.findChildViewById(rootView, id);
                if (shareCl != null) {
                    id = R.id.host_share_content;
                    TextView shareContent = ViewBindings.findChildViewById(rootView, id);
                    if (shareContent != null) {
                        id = R.id.host_share_ContinuouslyDays;
                        TextView continuousDays = ViewBindings.findChildViewById(rootView, id);
                        if (continuousDays != null) {
                            id = R.id.host_share_day;
                            TextView day = ViewBindings.findChildViewById(rootView, id);
                            if (day != null) {
                                id = R.id.host_share_day2;
                                TextView day2 = ViewBindings.findChildViewById(rootView, id);
                                if (day2 != null) {
                                    id = R.id.host_share_insist_tv;
                                    TextView insistTv = ViewBindings.findChildViewById(rootView, id);
                                    if (insistTv != null) {
                                        id = R.id.host_share_name;
                                        TextView name = ViewBindings.findChildViewById(rootView, id);
                                        if (name != null) {
                                            id = R.id.host_share_name_ll;
                                            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (nameLayout != null) {
                                                id = R.id.host_share_QR_code;
                                                ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                                                if (qrCode != null) {
                                                    id = R.id.host_share_sv;
                                                    NestedScrollView scrollView =
                                                        ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollView != null) {
                                                        id = R.id.host_share_tips;
                                                        TextView tips = ViewBindings.findChildViewById(rootView, id);
                                                        if (tips != null) {
                                                            id = R.id.host_share_title_head;
                                                            HeadIconView titleHead =
                                                                ViewBindings.findChildViewById(rootView, id);
                                                            if (titleHead != null) {
                                                                id = R.id.host_share_transition;
                                                                TextView transition =
                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                if (transition != null) {
                                                                    id = R.id.host_share_tvInsistDays;
                                                                    TextView tvInsistDays =
                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvInsistDays != null) {
                                                                        id = R.id.ivTopSig;
                                                                        ImageView topSig =
                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                        if (topSig != null) {
                                                                            id = R.id.ivTopline;
                                                                            ImageView topLine = ViewBindings.findChildViewById(rootView, id);
                                                                            if (topLine != null) {
                                                                                // Reached only when all seventeen lookups returned
                                                                                // non-null views. The root is cast again for the
                                                                                // rootLayout parameter, which gives the same object
                                                                                // as rootContainer.
                                                                                return new HostShareClockInDialogBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    shareAuthor, rootContainer, shareCl,
                                                                                    shareContent, continuousDays, day,
                                                                                    day2, insistTv, name, nameLayout,
                                                                                    qrCode, scrollView, tips, titleHead,
                                                                                    transition, tvInsistDays, topSig,
                                                                                    topLine);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null: the nested ifs then end without returning and
        // control leaves the block. getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means bind never returns a binding that has a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
