/*
 * Binds the exercise-result share layout. bind takes an inflated root, finds seventeen child views
 * by id in a fixed sequence, and passes them with the root to the constructor, which keeps them in
 * public final fields. Callers read those fields to fill in the card and use getRoot for the root
 * view. A missing id makes bind throw a NullPointerException naming the first id not found, so any
 * binding it returns has no null field.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostShareExerciseDialogBinding implements ViewBinding {
    public final ConstraintLayout cardLayoutBg;

    /**
     * Typed as plain View, so any view class found under hostShareExerciseBg is accepted here, and
     * only View methods are available without a cast.
     */
    public final View exerciseBg;

    public final ImageView exerciseTopBg;

    public final ImageView qrCode;

    public final FrameLayout qrCodeRoot;

    public final NestedScrollView scrollView;

    public final LinearLayout cardLayout;

    public final LinearLayout resultLayout;

    public final ConstraintLayout shareKnowledgeLayout;

    public final TextView exerciseDate;

    public final TextView exerciseName;

    public final TextView exerciseResult;

    public final ImageView exerciseTitle;

    public final TextView exerciseTotal;

    public final TextView exerciseWrong;

    public final TextView gainTips;

    public final TextView gainTitle;

    /**
     * The root passed to bind and the value getRoot returns; it is the only field not found by id.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Stores the arguments by position. Seven parameters are TextView and three are ImageView, so
     * swapping two of the same type compiles but binds the wrong view. Keep the call in bind in
     * exactly this order.
     */
    public HostShareExerciseDialogBinding(ConstraintLayout rootLayout, ConstraintLayout cardLayoutBg, View exerciseBg,
        ImageView exerciseTopBg, ImageView qrCode, FrameLayout qrCodeRoot, NestedScrollView scrollView,
        LinearLayout cardLayout, LinearLayout resultLayout, ConstraintLayout shareKnowledgeLayout, TextView exerciseDate,
        TextView exerciseName, TextView exerciseResult, ImageView exerciseTitle, TextView exerciseTotal,
        TextView exerciseWrong, TextView gainTips, TextView gainTitle) {
        this.rootLayout = rootLayout;
        this.cardLayoutBg = cardLayoutBg;
        this.exerciseBg = exerciseBg;
        this.exerciseTopBg = exerciseTopBg;
        this.qrCode = qrCode;
        this.qrCodeRoot = qrCodeRoot;
        this.scrollView = scrollView;
        this.cardLayout = cardLayout;
        this.resultLayout = resultLayout;
        this.shareKnowledgeLayout = shareKnowledgeLayout;
        this.exerciseDate = exerciseDate;
        this.exerciseName = exerciseName;
        this.exerciseResult = exerciseResult;
        this.exerciseTitle = exerciseTitle;
        this.exerciseTotal = exerciseTotal;
        this.exerciseWrong = exerciseWrong;
        this.gainTips = gainTips;
        this.gainTitle = gainTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Precondition: rootView is a ConstraintLayout that contains every required id. Lookups run
     * one at a time, each only after the previous view was found, so the order here decides which
     * id is reported when more than one is missing.
     */
    public static HostShareExerciseDialogBinding bind(View rootView) {
        // Set before each lookup, so when a lookup fails it still holds that lookup's id for the
        // error message.
        int id;
        missingId:
        {
            id = R.id.cardLayoutBg;
            ConstraintLayout cardLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (cardLayoutBg != null) {
                id = R.id.hostShareExerciseBg;
                // The target type here is View, so no narrowing cast can fail on this lookup; only
                // a missing id stops the chain.
                View exerciseBg = ViewBindings.findChildViewById(rootView, id);
                if (exerciseBg != null) {
                    id = R.id.hostShareExerciseTopBg;
                    ImageView exerciseTopBg = ViewBindings.findChildViewById(rootView, id);
                    if (exerciseTopBg != null) {
                        id = R.id.host_share_QR_code;
                        ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                        if (qrCode != null) {
                            id = R.id.host_share_QR_code_root;
                            FrameLayout qrCodeRoot = ViewBindings.findChildViewById(rootView, id);
                            if (qrCodeRoot != null) {
                                id = R.id.host_share_sv;
                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = R.id.layoutCard;
                                    LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (cardLayout != null) {
                                        id = R.id.resultLayout;
                                        LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (resultLayout != null) {
                                            id = R.id.shareKnowledgeCl;
                                            // A ConstraintLayout found by id inside the tree,
                                            // separate from both cardLayoutBg and the root.
                                            ConstraintLayout shareKnowledgeLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (shareKnowledgeLayout != null) {
                                                id = R.id.tvExerciseDate;
                                                TextView exerciseDate = ViewBindings.findChildViewById(rootView, id);
                                                if (exerciseDate != null) {
                                                    id = R.id.tvExerciseName;
                                                    TextView exerciseName = ViewBindings.findChildViewById(rootView, id);
                                                    if (exerciseName != null) {
                                                        id = R.id.tvExerciseResult;
                                                        TextView exerciseResult = ViewBindings.findChildViewById(rootView, id);
                                                        if (exerciseResult != null) {
                                                            id = R.id.tvExerciseTitle;
                                                            // The target type is ImageView, so the layout must
                                                            // place an ImageView under tvExerciseTitle. Any
                                                            // other class makes this assignment throw
                                                            // ClassCastException instead of the missing-view
                                                            // error.
                                                            ImageView exerciseTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (exerciseTitle != null) {
                                                                id = R.id.tvExerciseTotal;
                                                                TextView exerciseTotal = ViewBindings.findChildViewById(rootView, id);
                                                                if (exerciseTotal != null) {
                                                                    id = R.id.tvExerciseWrong;
                                                                    TextView exerciseWrong = ViewBindings.findChildViewById(rootView, id);
                                                                    if (exerciseWrong != null) {
                                                                        id = R.id.tvGainTips;
                                                                        TextView gainTips = ViewBindings.findChildViewById(rootView, id);
                                                                        if (gainTips != null) {
                                                                            id = R.id.tvGainTitle;
                                                                            TextView gainTitle = ViewBindings.findChildViewById(rootView, id);
                                                                            if (gainTitle != null) {
                                                                                // Reached only after all seventeen lookups succeed.
                                                                                // The root cast throws ClassCastException if the
                                                                                // inflated root is not a ConstraintLayout.
                                                                                return new HostShareExerciseDialogBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    cardLayoutBg, exerciseBg, exerciseTopBg, qrCode, qrCodeRoot, scrollView, cardLayout, resultLayout,
                                                                                    shareKnowledgeLayout, exerciseDate, exerciseName, exerciseResult, exerciseTitle,
                                                                                    exerciseTotal, exerciseWrong, gainTips, gainTitle);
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
        // Reached when any lookup returns null, because the nested ifs end without returning. For
        // example, a layout lacking tvExerciseWrong leaves id at R.id.tvExerciseWrong, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
