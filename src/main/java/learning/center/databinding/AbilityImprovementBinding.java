/*
 * Holds direct references to the views of the ability improvement layout, so callers need no
 * lookups by id. A binding comes either from inflate, which inflates that layout and then calls
 * bind, or from bind on a view that is already inflated. bind looks up all seven required child
 * views and casts the root to LinearLayout. If any child is absent it throws, naming the missing
 * id, instead of returning a partial binding.
 */
package learning.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Binding for center_activity_ability_improvement.xml: the ability page of a studied position
 * degree with its tabs and join button.
 */
public final class AbilityImprovementBinding implements ViewBinding {
    /**
     * Root of the layout, handed out by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeTextView joinButton;

    @NonNull
    public final FrameLayout joinLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final View progressView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes views that were already found; bind is the usual way to get them, because it checks
     * that each one exists first.
     */
    public AbilityImprovementBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView joinButton, @NonNull FrameLayout joinLayout, @NonNull TextView levelText, @NonNull View progressView, @NonNull TabLayout tabLayout, @NonNull KltTitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.joinButton = joinButton;
        this.joinLayout = joinLayout;
        this.levelText = levelText;
        this.progressView = progressView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AbilityImprovementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbilityImprovementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand when asked, because
        // LayoutInflater.inflate with attach true returns the parent rather than the layout's own
        // root.
        View root = inflater.inflate(R.layout.center_activity_ability_improvement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AbilityImprovementBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so after a break it names the view that was not found.
        int id;
        // Each lookup leaves this labelled block on null; reaching the end of the block without
        // returning leads only to the error below.
        missingId:
        {
            id = R.id.join_button;
            ShapeTextView joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.join_layout;
            FrameLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
            if (joinLayout == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires that bind is given this layout's own root, which is a
            // LinearLayout.
            return new AbilityImprovementBinding((LinearLayout) rootView, joinButton, joinLayout, levelText, progressView, tabLayout, titleBar, viewPager);
        }
        // Turns the numeric id into its resource name, in the form package:id/name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
