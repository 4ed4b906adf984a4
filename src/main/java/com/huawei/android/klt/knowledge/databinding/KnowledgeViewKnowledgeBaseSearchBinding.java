/*
 * Resolves the five required children of knowledge_view_knowledge_base_search once, so later code
 * reads final fields instead of searching the tree. inflate builds the view and always hands it to
 * bind. bind, which can also be called on an existing root, returns an instance only if every id
 * is found and the root is a ConstraintLayout.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

/**
 * Binds knowledge_view_knowledge_base_search: the library switch (name and arrow), the search button and the document library button.
 */
public final class KnowledgeViewKnowledgeBaseSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout libSwitchLayout;

  @NonNull
  public final TextView libNameText;

  @NonNull
  public final ImageView libSwitchIcon;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView documentLibraryButton;

  /**
   * Copies the references without validation; only bind guarantees they are non-null.
   */
  public KnowledgeViewKnowledgeBaseSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout libSwitchLayout, @NonNull TextView libNameText, @NonNull ImageView libSwitchIcon, @NonNull ImageView searchButton, @NonNull ImageView documentLibraryButton) {
    this.rootView = rootView;
    this.libSwitchLayout = libSwitchLayout;
    this.libNameText = libNameText;
    this.libSwitchIcon = libSwitchIcon;
    this.searchButton = searchButton;
    this.documentLibraryButton = documentLibraryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is detached and its XML layout params
   * are not applied.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation, so the returned view is this layout's root and not the
   * parent. When attachToParent is true, addView attaches it and parent must not be null.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_view_knowledge_base_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks libSwitchLayout first and documentLibraryButton last. The first missing id ends the
   * checks and is named in the NullPointerException; a root without libNameText fails on the
   * second check.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseSearchBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.libSwitchLayout;
      LinearLayout libSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (libSwitchLayout == null) {
        break missingId;
      }

      id = R.id.libNameText;
      TextView libNameText = ViewBindings.findChildViewById(rootView, id);
      if (libNameText == null) {
        break missingId;
      }

      id = R.id.libSwitchIcon;
      ImageView libSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (libSwitchIcon == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.documentLibraryButton;
      ImageView documentLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (documentLibraryButton == null) {
        break missingId;
      }

      // The root is cast last: a root that is not a ConstraintLayout throws ClassCastException
      // only after all children were found.
      return new KnowledgeViewKnowledgeBaseSearchBinding((ConstraintLayout) rootView, libSwitchLayout, libNameText, libSwitchIcon, searchButton, documentLibraryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
