package com.klt.android.app.center.ability.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.center.ability.fragment.RecommendListFragment;
import com.huawei.android.klt.center.entry.viewmodel.TabCountViewModel;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;

/**
 * Resources linked to one ability level, one page per tab (0 unfinished, 1 finished). The page's
 * resource count goes to the hosting activity's TabCountViewModel, which labels the tabs.
 */
public class LinkResourceFragment extends RecommendListFragment {

    /**
     * @param position    tab index, also the finish type of the list
     * @param resourceId  ability level the page was opened from; the list itself is chosen by degreeId
     * @param degreeId    position degree the resources are recommended for
     * @param isViewPoint view-only mode: the degree is not being studied
     */
    public static LinkResourceFragment newInstance(int position, String resourceId, String degreeId, boolean isViewPoint) {
        LinkResourceFragment fragment = new LinkResourceFragment();
        fragment.tabPosition = position;
        fragment.abilityId = degreeId;
        fragment.degreeState = isViewPoint ? 0 : 1;
        return fragment;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        tabCountViewModel = new ViewModelProvider(requireActivity(), new KltViewModelFactory()).get(TabCountViewModel.class);
    }
}
