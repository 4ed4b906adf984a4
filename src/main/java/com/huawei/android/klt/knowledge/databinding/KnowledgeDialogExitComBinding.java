/*
 * Inflates or wraps the knowledge_dialog_exit_com view tree and pulls out three TextView children
 * by id. It returns them together with a KltShadowLayout root in one object whose fields never
 * change. Both inflate overloads end in bind, which is also the entry point for a tree inflated
 * elsewhere.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;

/**
 * Binds knowledge_dialog_exit_com: the quit-community bottom sheet with its three buttons.
 */
public final class KnowledgeDialogExitComBinding implements ViewBinding {
  @NonNull
  public final KltShadowLayout rootView;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Arguments are stored as given; bind is the path that checks none of the views is absent.
   */
  public KnowledgeDialogExitComBinding(@NonNull KltShadowLayout rootView, @NonNull TextView positiveButton, @NonNull TextView negativeButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public KltShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDialogExitComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDialogExitComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when requested, is the explicit
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.knowledge_dialog_exit_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeDialogExitComBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run positive, negative, cancel. The first null breaks to the throw, and later ids
    // are not checked.
    missingId: {
      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast requires a KltShadowLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new KnowledgeDialogExitComBinding((KltShadowLayout) rootView, positiveButton, negativeButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
