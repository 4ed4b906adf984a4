/*
 * Screen for picking people, holding a search fragment and a selected-list fragment in one
 * container and switching between them with hide/show. Both fragments report toggles back through
 * onPersonSelected, which keeps the shared selectedPersons list unique by account and then
 * refreshes the count label and the confirm button. Lists go to an already-added fragment as
 * EventBus events, and to a fragment not yet added as arguments. Confirming sends selectedPersons
 * back under the key "selectData" with RESULT_OK and closes the screen.
 */
package com.huawei.android.klt.compre.select.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.compre.select.inerface.ISwitchDataListener;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索人员
 */
public class SearchPersonActivity extends BaseActivity implements ISwitchDataListener {

    /**
     * Log tag used when updating the confirm button fails.
     */
    private static final String TAG = "SearchPersonActivity";

    /**
     * 启动类型:1为搜索
     */
    private static final String EXTRA_TYPE = "type";

    /**
     * Created once in createFragments with this activity as its selection listener.
     */
    public SearchPersonFragment searchFragment;

    public SelectPersonFragment selectFragment;

    /**
     * 当前页
     */
    public Fragment currentFragment;

    /**
     * 选中的数据
     */
    public ArrayList selectedPersons = new ArrayList();

    public RelativeLayout selectLayout;

    public TextView selectNumText;

    public TextView confirmText;

    public TextView tipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.huawei.android.klt.compre.R.layout.host_search_person_activity);
        // Registered before any switch posts events, and unregistered in onDestroy.
        EventBusHelper.register(this);
        initViews();
        // Must run before handleIntentType and the click handlers, which assume both fragments are
        // non-null.
        createFragments();
        handleIntentType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initViews() {
        selectLayout = (RelativeLayout) findViewById(com.huawei.android.klt.compre.R.id.view_select);
        selectNumText = (TextView) findViewById(com.huawei.android.klt.compre.R.id.tv_select_num);
        confirmText = (TextView) findViewById(com.huawei.android.klt.compre.R.id.btn_confirm);
        tipText = (TextView) findViewById(com.huawei.android.klt.compre.R.id.tv_tip);

        // Hidden until setSelectLayoutVisible(true) is called.
        selectLayout.setVisibility(View.GONE);

        //已选人员点击事件
        selectNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the selected list is already shown, so no duplicate event or
                // transaction is made.
                if (currentFragment == selectFragment) {
                    return;
                }
                switchToSelect(selectedPersons);
            }
        });

        //确定
        confirmText.setOnClickListener(this::onConfirmClick);
        //切换到搜索页
        tipText.setOnClickListener(this::onTipClick);
        //更新已选人员数
        updateSelectCount(0);
        // With the list still empty, this leaves confirm grey and unclickable.
        updateConfirmButton();
    }

    /**
     * 设置已选的布局是否可见
     *
     * @param isVisible 是否可见
     */
    public void setSelectLayoutVisible(boolean isVisible) {
        if (selectLayout == null) {
            return;
        }
        selectLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新已选人员数
     *
     * @param personNum 已选人员数量
     */
    private void updateSelectCount(int personNum) {
        // Guards against calls made before initViews has found the views.
        if (selectNumText == null || confirmText == null) {
            return;
        }

        // The count is formatted into the label; for example, 3 selected people fill the
        // placeholder with 3.
        selectNumText.setText(String.format(getResources().getString(R.string.host_select_num), personNum));

        // With nothing selected the button shows the plain confirm text; otherwise the count is
        // added, for example 2 in host_select_confirm.
        if (personNum == 0) {
            confirmText.setText(getResources().getString(R.string.host_btn_confirm));
        } else {
            confirmText.setText(String.format(getResources().getString(R.string.host_select_confirm), personNum));
        }
    }

    /**
     * 切换 Fragment
     *
     * @param fragment fragment
     * @return {@link FragmentTransaction}
     */
    public final FragmentTransaction switchFragment(Fragment fragment) {
        // The transaction is returned uncommitted, so each caller must commit it. The first
        // display adds the fragment tagged with its class name, and later displays only hide and
        // show.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // 如果没有添加到 Activity 上面，则隐藏当前Fragment，再添加Fragment到Activity上面
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(com.huawei.android.klt.compre.R.id.framelayout, fragment,
                fragment.getClass().getName());
        } else {
            // 如果 Activity 上面已经添加了此 Fragment，则隐藏当前 Fragment，直接显示此 Fragment
            fragmentTransaction.hide(currentFragment)
                .show(fragment);
        }
        // Set before the caller commits, so currentFragment already names the target during the
        // same call.
        currentFragment = fragment;
        return fragmentTransaction;
    }

    /**
     * 根据当前 Fragment 刷新 Fragment
     */
    public void refreshCurrentPage() {
        // Toggles pages: from the selected list it goes to search, and from anywhere else to the
        // selected list.
        if (currentFragment instanceof SelectPersonFragment) {
            switchToSearch(selectedPersons);
        } else {
            switchToSelect(selectedPersons);
        }
    }

    public final void createFragments() {
        // The null checks keep repeated calls from replacing fragments that are already attached.
        if (searchFragment == null) {
            searchFragment = new SearchPersonFragment();
            searchFragment.setSwitchDataListener(this);
        }
        if (selectFragment == null) {
            selectFragment = new SelectPersonFragment();
            selectFragment.setSwitchDataListener(this);
        }
    }

    public final void switchToSelect(List data) {
        // Before the first add the list is handed over as Serializable arguments under key "data";
        // once added, it goes as a "switchToSelect" event instead.
        if (!selectFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            selectFragment.setArguments(bundle);
        } else {
            EventBusData eventData = new EventBusData("switchToSelect");
            eventData.data = data;
            EventBusHelper.post(eventData);
        }
        switchFragment(selectFragment).commit();
    }

    public final void switchToSearch(List data) {
        // Always posts the event, even when the search fragment has not been added yet.
        EventBusData eventData = new EventBusData("switchToSearch");
        eventData.data = data;
        EventBusHelper.post(eventData);
        switchFragment(searchFragment).commit();
    }

    public final void returnResult() {
        Intent intent = new Intent();
        // Returns the live selectedPersons list as the "selectData" extra before finishing.
        intent.putExtra("selectData", selectedPersons);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {

    }

    @Override
    public void onPersonSelected(SearchPersonBean.PersonInfoBean data) {
        // 无账号的人员按对象本身判断是否已选
        if (TextUtils.isEmpty(data.getW3Account())) {
            if (!data.selected) {
                selectedPersons.remove(data);
            } else if (!selectedPersons.contains(data)) {
                selectedPersons.add(data);
            }
            updateSelectCount(selectedPersons.size());
            updateConfirmButton();
            return;
        }

        //如果当前选中的人已经在已选人员中,当前人员仍然处于选中状态则不做处理
        if (containsW3Account(data.getW3Account(), selectedPersons) && data.selected) {
            return;
        }

        // 如果当前选中的人已经在已选人员中,当前人员未处于选中状态则删除人员
        if (containsW3Account(data.getW3Account(), selectedPersons) && !data.selected) {
            // Removes the first entry with the same account, which may be a different object than
            // data.
            for (int i = 0; i < selectedPersons.size(); i++) {
                SearchPersonBean.PersonInfoBean selectPerson = (SearchPersonBean.PersonInfoBean) selectedPersons.get(i);
                if (TextUtils.equals(selectPerson.getW3Account(), data.getW3Account())) {
                    selectedPersons.remove(i);
                    break;
                }
            }
            updateSelectCount(selectedPersons.size());
            updateConfirmButton();
            return;
        }

        // 如果当前人员未选中则直接返回
        if (!data.selected) {
            return;
        }

        //更新选中人员
        selectedPersons.add(data);
        updateSelectCount(selectedPersons.size());
        updateConfirmButton();
    }

    public final void onConfirmClick(View view) {
        Tracker.getInstance().trackClick("120702", view);
        // Runs returnResult 200 ms later on the looper of the calling thread.
        new Handler().postDelayed(() -> returnResult(), 200L);
    }

    public final void onTipClick(View view) {
        // Shows the search page without posting a "switchToSearch" event.
        switchFragment(searchFragment).commit();
    }

    /**
     * 更新已选按钮的显示状态
     */
    public final void updateConfirmButton() {
        try {
            // An empty selection disables and greys the button, and any selection enables and
            // highlights it.
            if (selectedPersons == null || selectedPersons.isEmpty()) {
                confirmText.setClickable(false);
                confirmText.setFocusable(false);

                // 灰色
                confirmText.setBackground(
                    ViewUtils.getTintedDrawable(com.huawei.android.klt.compre.R.drawable.host_shape_confirm_btn, R.color.host_select_normal));
            } else {
                confirmText.setClickable(true);
                confirmText.setFocusable(true);

                // 高亮
                confirmText.setBackground(ViewUtils.getTintedDrawable(com.huawei.android.klt.compre.R.drawable.host_shape_confirm_btn, R.color.host_select_press));
            }
        } catch (Exception e) {
            // Drawable or view errors are only logged, and the button keeps its previous state.
            LogTool.error(TAG, e.getMessage());
        }
    }

    /**
     * 人员是否存在列表中
     * 根据w3account判断
     *
     * @param w3Account 账号
     * @param persons   用户列表
     * @return 是否存在
     */
    public final boolean containsW3Account(String w3Account, List persons) {
        // An empty list or empty account gives false, so people without an account never match
        // here.
        if (EmptyUtils.isEmpty(persons) || TextUtils.isEmpty(w3Account)) {
            return false;
        }
        for (int i = 0; i < persons.size(); i++) {
            // Every element is cast to PersonInfoBean; null entries are skipped.
            SearchPersonBean.PersonInfoBean person = (SearchPersonBean.PersonInfoBean) persons.get(i);
            if (person != null && TextUtils.equals(w3Account, person.getW3Account())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按照指定类型进行显示
     *
     */
    public final void handleIntentType() {
        // Without extras no fragment is shown until the user taps the tip or the count.
        if (getIntent().getExtras() == null) {
            return;
        }
        // A missing type defaults to 0, which shows nothing.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        // 显示搜索页
        if (type == 1) {
            switchFragment(searchFragment).commit();
        }
    }

    /**
     * 获取已选数据
     *
     * @return 选择数据
     */
    public List getSelectedData() {
        // Returns the same list the activity changes, not a copy.
        return selectedPersons;
    }
}
