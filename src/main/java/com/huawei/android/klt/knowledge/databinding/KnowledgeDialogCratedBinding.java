/*
 * Binds the knowledge_dialog_crated view tree: a ConstraintLayout root with five ImageViews, four
 * RelativeLayouts, five TextViews, a ShapeTextView and three plain Views. Both inflate overloads
 * build the tree and defer to bind. bind looks up eighteen children by id in a fixed order and
 * throws at the first absent one, naming it. When all are present it hands twenty references, the
 * root counted twice, to the constructor. Every field is final and set once, so a binding keeps
 * pointing at the views of the tree it was built from.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class KnowledgeDialogCratedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView articlesIcon;

  @NonNull
  public final RelativeLayout articlesLayout;

  @NonNull
  public final TextView articlesText;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final ImageView communityIcon;

  @NonNull
  public final RelativeLayout communityLayout;

  @NonNull
  public final TextView communityText;

  @NonNull
  public final TextView cratedText;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final RelativeLayout documentLayout;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTopBg;

  /**
   * Parameters come in a different order from the field declarations: icons, then layouts, then
   * texts, then plain views. bind passes its locals in this order, so reordering either side can
   * silently swap same-typed views.
   */
  public KnowledgeDialogCratedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articlesIcon, @NonNull ImageView backgroundIcon,
      @NonNull ImageView communityIcon, @NonNull ImageView documentIcon,
      @NonNull ImageView videoIcon, @NonNull RelativeLayout articlesLayout,
      @NonNull RelativeLayout communityLayout, @NonNull RelativeLayout documentLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout videoLayout,
      @NonNull TextView articlesText, @NonNull ShapeTextView cancelButton,
      @NonNull TextView communityText, @NonNull TextView cratedText, @NonNull TextView documentText,
      @NonNull TextView videoText, @NonNull View viewBg, @NonNull View viewLine,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.articlesIcon = articlesIcon;
    this.backgroundIcon = backgroundIcon;
    this.communityIcon = communityIcon;
    this.documentIcon = documentIcon;
    this.videoIcon = videoIcon;
    this.articlesLayout = articlesLayout;
    this.communityLayout = communityLayout;
    this.documentLayout = documentLayout;
    this.rootLayout = rootLayout;
    this.videoLayout = videoLayout;
    this.articlesText = articlesText;
    this.cancelButton = cancelButton;
    this.communityText = communityText;
    this.cratedText = cratedText;
    this.documentText = documentText;
    this.videoText = videoText;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDialogCratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDialogCratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root without adding it. The root returned is therefore the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.knowledge_dialog_crated, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeDialogCratedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only a full set of
    // views reaches the return inside it, so the method never returns a partial binding.
    missingId: {
      id = R.id.ivArticles;
      // findChildViewById searches only the root's descendants. The result is cast to the declared
      // type on assignment, so a view with this id but another class raises ClassCastException
      // rather than the missing-view error.
      ImageView articlesIcon = ViewBindings.findChildViewById(rootView, id);
      if (articlesIcon == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivCommunity;
      ImageView communityIcon = ViewBindings.findChildViewById(rootView, id);
      if (communityIcon == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.layoutArticles;
      RelativeLayout articlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlesLayout == null) {
        break missingId;
      }

      id = R.id.layoutCommunity;
      RelativeLayout communityLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.layoutDocument;
      RelativeLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      // The root itself cannot be found through findChildViewById, so it is cast here. A root that
      // is not a ConstraintLayout throws ClassCastException before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layoutVideo;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.tvArticles;
      TextView articlesText = ViewBindings.findChildViewById(rootView, id);
      if (articlesText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // Declared as the library's ShapeTextView, so the view with id tvCancel must be of that
      // class or a subclass.
      ShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      TextView communityText = ViewBindings.findChildViewById(rootView, id);
      if (communityText == null) {
        break missingId;
      }

      id = R.id.tvCrated;
      TextView cratedText = ViewBindings.findChildViewById(rootView, id);
      if (cratedText == null) {
        break missingId;
      }

      id = R.id.tvDocument;
      TextView documentText = ViewBindings.findChildViewById(rootView, id);
      if (documentText == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and rootLayout end up as the
      // same object.
      return new KnowledgeDialogCratedBinding((ConstraintLayout) rootView, articlesIcon,
          backgroundIcon, communityIcon, documentIcon, videoIcon, articlesLayout, communityLayout,
          documentLayout, rootLayout, videoLayout, articlesText, cancelButton, communityText,
          cratedText, documentText, videoText, viewBg, viewLine, viewTopBg);
    }
    // id still holds the lookup that failed, so only the first absent view in lookup order is
    // named. If ivArticles and tvCancel were both absent, the message would name ivArticles only,
    // as a full resource name of the form package:id/ivArticles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
