/*
 * Shows every post of one home-page plate in a tab strip paired with a ViewPager2. onCreate reads
 * the title, content type, category values, label beans and plate data from the launching Intent.
 * setupViewPager builds two lists that stay index-aligned: post values for the pages and labels
 * for the tabs. The first entry is an "all" page, followed by one entry per category value that
 * has a label bean. The pager adapter creates one AllPostFragment per post value. The tab listener
 * restyles the custom tab views on selection, and a single category hides the tabs and opens that
 * category directly.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.PostType;
import com.huawei.android.klt.home.databinding.ActivityPostAllBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.ui.home.fragment.AllPostFragment;
import com.huawei.android.klt.sdk.Tracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostAllActivity extends BaseMvvmActivity {
    public HomeCommonTitleBarBinding titleBarBinding;

    public ActivityPostAllBinding postAllBinding;

    /**
     * Plate data from the Intent, which may be null. It is passed unchanged to every page
     * fragment, together with plateItem.
     */
    public HomePlateAdapter.PlateStatus plateStatus;

    public String title;

    public String contentType;

    /**
     * Raw list of category post values, which setupViewPager treats as Strings. It is never null
     * after onCreate.
     */
    public ArrayList contentList;

    /**
     * Label beans that findBean searches to map a post value to its label bean. They are never
     * null after onCreate.
     */
    public ArrayList labelBeans;

    public HomePageBean.DataBean.PageDetailsBean plateItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postAllBinding = ActivityPostAllBinding.inflate(LayoutInflater.from(this));
        // The center custom view of the title bar is bound separately, so the title text and back
        // button can be reached through titleBarBinding.
        titleBarBinding = HomeCommonTitleBarBinding.bind(postAllBinding.titleBar.getCenterCustomView());
        setContentView(postAllBinding.getRoot());
        title = getIntent().getStringExtra("name");
        contentType = getIntent().getStringExtra("contentType");
        // An extra that is absent or not an ArrayList leaves the field null. It is then replaced
        // by an empty list, so the loop and size check in setupViewPager never see null.
        Serializable contentListSerializable = getIntent().getSerializableExtra("contentList");
        if (contentListSerializable instanceof ArrayList) {
            contentList = (ArrayList) contentListSerializable;
        }
        if (contentList == null) {
            contentList = new ArrayList();
        }
        Serializable serializableExtra = getIntent().getSerializableExtra("postValueLabelBeans");
        if (serializableExtra instanceof ArrayList) {
            labelBeans = (ArrayList) serializableExtra;
        }
        if (labelBeans == null) {
            labelBeans = new ArrayList();
        }
        plateItem = (HomePageBean.DataBean.PageDetailsBean) IntentUtils.getExtra(getIntent(), "plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) IntentUtils.getExtra(getIntent(), "plateStatus");
        // initViews has to run after every extra is read, because setupViewPager uses contentList,
        // labelBeans, plateItem and plateStatus.
        initViews();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010473Page.first, "PostAllActivity");
    }

    /**
     * start function
     *
     * @param context     context
     * @param name        page title
     * @param contentType contentType
     * @param contentList post values of the categories
     * @param labelBeans  post value labels
     * @param plateItem   plate item
     * @param plateStatus plate status
     */
    public static void start(Context context, String name, String contentType, ArrayList contentList, ArrayList labelBeans,
                             HomePageBean.DataBean.PageDetailsBean plateItem, HomePlateAdapter.PlateStatus plateStatus) {
        // Extra keys must match the ones read in onCreate. Note that labelBeans travels under
        // "postValueLabelBeans".
        Intent intent = new Intent(context, PostAllActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentList", contentList);
        intent.putExtra("postValueLabelBeans", labelBeans);
        intent.putExtra("plateItem", plateItem);
        intent.putExtra("plateStatus", plateStatus);
        context.startActivity(intent);
    }

    /**
     * Left empty. Views are built by initViews, which onCreate calls once the extras are loaded.
     */
    @Override
    public void initView() {

    }

    public void initViews() {
        setupTitleBar();
        // The tab listener is registered before setupViewPager attaches the mediator, so it is
        // already in place when the tabs are created.
        setupTabListener();
        setupViewPager();
    }

    /**
     * init title bar style
     */
    private void setupTitleBar() {
        // When the title bar's second child is a RelativeLayout, its height is relaxed to
        // wrap_content so the custom center view is not clipped to a fixed height.
        if (postAllBinding.titleBar.getChildCount() >= 2 && postAllBinding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) postAllBinding.titleBar.getChildAt(1);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // This cast requires the center view's parent to be a RelativeLayout. The view is
        // stretched to full width with no side margins so the title and back button span the bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postAllBinding.titleBar.getCenterCustomView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBarBinding.titleText.setText(title);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * setup tab
     *
     * @param context page context
     * @param name    page name
     * @return view
     */
    public final TextView createTabView(Context context, String name) {
        // Builds an unselected-style tab: text size 16, the unselected color, bottom-centered text
        // and 14dp side padding. The tab listener switches between this style and the selected
        // one.
        TextView textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(name);
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.setPadding(DisplayUtils.dp2pxInt(14f), 0, DisplayUtils.dp2pxInt(14f), DisplayUtils.dp2pxInt(2f));
        textView.setTextColor(ColorUtils.parseColor("#666666"));
        textView.setTextSize(16);
        return textView;
    }

    public final void setupTabListener() {
        postAllBinding.tbClassify.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Custom views are always set by configureTab, so the cast holds. Selection makes
                // the text bold, size 20 and the accent color. Unselection restores exactly what
                // createTabView set.
                TextView textView = (TextView) tab.getCustomView();
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ColorUtils.parseColor("#0D94FF"));
                textView.setTextSize(20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(ColorUtils.parseColor("#666666"));
                textView.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-selecting reapplies the selected style rather than doing nothing.
                onTabSelected(tab);
            }
        });
    }

    public final void setupViewPager() {
        // Index i of postValueList is the post value for page i, and index i of labelList is the
        // text of tab i. Both lists must grow together.
        List<String> postValueList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();

        // first tab: all posts
        postValueList.add("");
        // The first page gets an empty post value paired with the "all" label.
        labelList.add(getString(R.string.home_post_filter_special_all));

        // add secondary category
        for (String postValue : (ArrayList<String>) contentList) {
            HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean labelBean =
                    HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean.findBean(labelBeans, postValue);
            // Values without a matching label bean are skipped in both lists. For example,
            // contentList [a, b, c] with beans only for a and c gives three tabs: all, a's type
            // title and c's type title.
            if (labelBean != null) {
                postValueList.add(labelBean.value);
                PostType postType = PostType.findType(labelBean.value);
                labelList.add(postType.getTitle());
            }
        }

        // The adapter receives the post values, not the labels, so each fragment is created with
        // the value for its category.
        AllPostPageFragmentAdapter adapter = new AllPostPageFragmentAdapter(this, contentType, postValueList, contentList, labelBeans, plateItem, plateStatus);
        // After the adapter is set, the offscreen limit keeps every other page alive. With four
        // pages the limit is max(1, 3) = 3. With only the "all" page it is max(1, 0) = 1, because
        // ViewPager2 rejects zero.
        postAllBinding.viewPager.setAdapter(adapter);
        // viewpager preload
        postAllBinding.viewPager.setOffscreenPageLimit(Math.max(1, adapter.getItemCount() - 1));

        // viewpager and tabLayout bound
        new TabLayoutMediator(postAllBinding.tbClassify, postAllBinding.viewPager, (tab, position) -> configureTab(labelList, tab, position)).attach();

        // with a single category, show it directly, hide the tabs and disable swiping
        if (contentList.size() == 1) {
            // With exactly one category, swiping is disabled and page 1 is shown, which is the
            // category page right after the "all" page.
            postAllBinding.viewPager.setUserInputEnabled(false);
            postAllBinding.viewPager.setCurrentItem(1);
            String value = (String) contentList.get(0);
            HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean labelBean = HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean.findBean(labelBeans, value);
            if (labelBean != null) {
                PostType postType = PostType.findType(labelBean.value);
                // A title "X" and a type title "Y" produce "X-Y". The tab strip is hidden only
                // when a label bean was found.
                String titleText = String.format("%s-%s", title, postType.getTitle());
                titleBarBinding.titleText.setText(titleText);
                postAllBinding.layoutClassify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * tab Configuration
     *
     * @param tabList  page tab text list
     * @param tab      tab
     * @param position position
     */
    public final void configureTab(List<String> tabList, TabLayout.Tab tab, int position) {
        // Called by TabLayoutMediator for each position. It relies on labelList being
        // index-aligned with the pager pages.
        String tabText = tabList.get(position);
        TextView customView = createTabView(this, tabText);
        tab.setCustomView(customView);
    }

    /**
     * Creates one AllPostFragment per entry in titles. All pages share the same content list,
     * label beans and plate data.
     */
    public static class AllPostPageFragmentAdapter extends FragmentStateAdapter {
        public final List<String> titles;

        public final String contentType;

        public final ArrayList contents;

        public final ArrayList labelBeans;

        public HomePageBean.DataBean.PageDetailsBean plateItem;

        public HomePlateAdapter.PlateStatus plateStatus;

        public AllPostPageFragmentAdapter(FragmentActivity fragmentActivity, String contentType, List<String> titles, ArrayList contents,
                                          ArrayList labelBeans, HomePageBean.DataBean.PageDetailsBean plateItem, HomePlateAdapter.PlateStatus plateStatus) {
            super(fragmentActivity);
            this.titles = titles;
            this.contentType = contentType;
            this.contents = contents;
            this.labelBeans = labelBeans;
            this.plateItem = plateItem;
            this.plateStatus = plateStatus;
        }

        @Override
        public Fragment createFragment(int position) {
            // titles holds post values, so each page receives its own post value, with the empty
            // value for page 0.
            return AllPostFragment.newInstance(labelBeans, contentType, titles.get(position), contents, plateItem, plateStatus);
        }

        @Override
        public int getItemCount() {
            // The page count equals the number of post values, which is one more than the number
            // of matched categories.
            return titles.size();
        }
    }
}
