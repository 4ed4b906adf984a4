/*
 * Binds the knowledge_item_community_menber layout, a ConstraintLayout root holding a CardView, a
 * HeadIconView and two TextViews, into one object of public fields. inflate builds the view tree
 * and passes the root on to bind. bind finds the four children in turn and returns a binding only
 * when each one exists. Otherwise it throws, naming the first absent id.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.image.HeadIconView;


public final class KnowledgeItemCommunityMenberBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final HeadIconView coverView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView roleTextView;

    /**
     * The arguments are stored without checks. bind passes only views it has found, so bindings
     * from bind never hold null fields.
     */
    public KnowledgeItemCommunityMenberBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull HeadIconView coverView, @NonNull TextView nameTextView, @NonNull TextView roleTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverView = coverView;
        this.nameTextView = nameTextView;
        this.roleTextView = roleTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeItemCommunityMenberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so parent only supplies layout parameters. It
        // is added to parent afterwards when attachToParent is true, which then requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.knowledge_item_community_menber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeItemCommunityMenberBinding bind(@NonNull View rootView) {
        // The lookup order is cv_cover, iv_cover, tvName, tv_role. id is updated before every
        // search so the error message matches the first id that fails.
        int id = R.id.cv_cover;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.iv_cover;
            // The view under iv_cover must be a HeadIconView; a different view class there makes
            // this cast throw ClassCastException.
            HeadIconView coverView = (HeadIconView) ViewBindings.findChildViewById(rootView, id);
            if (coverView != null) {
                id = R.id.tvName;
                TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nameTextView != null) {
                    id = R.id.tv_role;
                    TextView roleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (roleTextView != null) {
                        return new KnowledgeItemCommunityMenberBinding((ConstraintLayout) rootView, cardView, coverView, nameTextView, roleTextView);
                    }
                }
            }
        }
        // Thrown when any of the four lookups returned null. getResourceName turns the numeric id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
