/*
 * Binds the views of the home_search_history_fragment layout to typed, final fields, so callers
 * reach them without repeated id lookups. Callers get an instance from inflate or
 * inflateWithParent, which inflate the layout and hand the new view to bind; bind can also wrap a
 * view that was inflated elsewhere. bind looks up ten required children by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Every field is
 * final, so an instance refers to one fixed view tree for its whole life.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeSearchHistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final Layer allHistoryLayer;
    @NonNull
    public final RecyclerView allSearchingRecycler;
    @NonNull
    public final TextView allSearchingText;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final RecyclerView historyRecycler;
    /**
     * Holds the view found under id cl_history, which is typed as a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView historyScroll;
    @NonNull
    public final TextView historyText;
    @NonNull
    public final Layer historyLayer;
    @NonNull
    public final RecyclerView searchHintRecycler;
    /**
     * Holds the view found under id cl_search.
     */
    @NonNull
    public final ConstraintLayout searchLayout;
    /**
     * Holds the view passed to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Only stores the given views and checks nothing. Callers other than bind must pass matching
     * views in this parameter order: the first Layer becomes allHistoryLayer and the second
     * becomes historyLayer, and the three RecyclerViews fill allSearchingRecycler, historyRecycler
     * and searchHintRecycler in turn.
     */
    public HomeSearchHistoryFragmentBinding(@NonNull FrameLayout frameLayout,
                                            @NonNull NestedScrollView nestedScrollView,
                                            @NonNull ConstraintLayout constraintLayout,
                                            @NonNull ImageView imageView,
                                            @NonNull Layer layer, @NonNull Layer layer2,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull RecyclerView recyclerView2,
                                            @NonNull RecyclerView recyclerView3, @NonNull TextView textView,
                                            @NonNull TextView textView2) {
        this.root = frameLayout;
        this.historyScroll = nestedScrollView;
        this.searchLayout = constraintLayout;
        this.deleteIcon = imageView;
        this.allHistoryLayer = layer;
        this.historyLayer = layer2;
        this.allSearchingRecycler = recyclerView;
        this.historyRecycler = recyclerView2;
        this.searchHintRecycler = recyclerView3;
        this.allSearchingText = textView;
        this.historyText = textView2;
    }

    @NonNull
    public static HomeSearchHistoryFragmentBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so when a lookup returns null the throw at the
        // end can name exactly that id. For example, if the scroll view, search layout and delete
        // icon are found but layer_all_history is missing, i equals R.id.layer_all_history when
        // control falls through.
        int i = R.id.cl_history;
        // findChildViewById searches the children of view by id and yields null when nothing
        // matches; each later lookup runs only when every earlier one succeeded.
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
        if (nestedScrollView != null) {
            i = R.id.cl_search;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.iv_delete;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.layer_all_history;
                    Layer layer = (Layer) ViewBindings.findChildViewById(view, i);
                    if (layer != null) {
                        i = R.id.layer_history;
                        Layer layer2 = (Layer) ViewBindings.findChildViewById(view, i);
                        if (layer2 != null) {
                            i = R.id.recycler_all_searching;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.recycler_history;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    i = R.id.recycler_search_hint;
                                    RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView3 != null) {
                                        i = R.id.tv_all_searching;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.tv_history;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                // view is cast to FrameLayout only here, after every
                                                // child was found. A root of another type therefore
                                                // passes all lookups and then fails with
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                return new HomeSearchHistoryFragmentBinding((FrameLayout) view, nestedScrollView, constraintLayout, imageView, layer, layer2, recyclerView, recyclerView2, recyclerView3, textView, textView2);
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static HomeSearchHistoryFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static HomeSearchHistoryFragmentBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                                     @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here; when a parent is given it only supplies layout params, and
        // attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.home_search_history_fragment, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it. The view is
        // added before bind runs, so if a child is missing the exception is thrown while the view
        // is already inside the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override// androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
