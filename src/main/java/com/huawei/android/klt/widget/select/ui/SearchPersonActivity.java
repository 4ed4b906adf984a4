/*
 * Hosts a person picker made of a search fragment and a fragment of chosen people, both reporting
 * selection changes back through the listener interface. The activity owns selectedPersons, keeps
 * at most one entry per account, and refreshes the count label and confirm button after each
 * change. switchFragment swaps the visible fragment in R.id.framelayout and records it in
 * currentFragment. The chosen list reaches the select fragment as arguments before it is first
 * added and as an event-bus message after that. Confirming returns the list to the caller as the
 * activity result.
 */
package com.huawei.android.klt.widget.select.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.select.fragment.PersonSelectFragment;
import com.huawei.android.klt.widget.select.fragment.SearchPersonFragment;
import com.huawei.android.klt.widget.select.listener.SearchPersonListener;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPersonActivity extends BaseActivity implements SearchPersonListener {
    public Fragment currentFragment;
    public TextView tipView;
    public PersonSelectFragment selectFragment;
    public SearchPersonFragment searchFragment;
    public ArrayList<SearchPersonBean.PersonInfoBean> selectedPersons = new ArrayList<>();
    public RelativeLayout selectBar;
    public TextView confirmButton;
    public TextView selectNumView;

    /**
     * The button is enabled only while at least one person is chosen. An exception here, such as
     * the button not being bound yet, is logged and the method returns.
     */
    public final void updateConfirmButton() {
        try {
            if (this.selectedPersons != null && !this.selectedPersons.isEmpty()) {
                this.confirmButton.setClickable(true);
                this.confirmButton.setFocusable(true);
                this.confirmButton.setBackground(ViewUtils.getTintedDrawable(R.drawable.host_shape_confirm_btn, R.color.host_select_press));
            } else {
                this.confirmButton.setClickable(false);
                this.confirmButton.setFocusable(false);
                this.confirmButton.setBackground(ViewUtils.getTintedDrawable(R.drawable.host_shape_confirm_btn, R.color.host_select_normal));
            }
        } catch (Exception e) {
            LogTool.error("SearchPersonActivity", e.getMessage());
        }
    }

    /**
     * Persons with an account are matched by account, not by object. A selected person whose
     * account is already listed changes nothing. A deselected one removes the first entry with
     * that account. A deselected person not listed changes nothing. Otherwise the person is
     * appended. Example: selecting two records that both have account A leaves one entry;
     * deselecting either removes it.
     */
    @Override
    public void onPersonSelectChanged(SearchPersonBean.PersonInfoBean personInfoBean) {
        // 无账号的人员按对象本身判断是否已选
        if (TextUtils.isEmpty(personInfoBean.getW3Account())) {
            if (!personInfoBean.selected) {
                this.selectedPersons.remove(personInfoBean);
            } else if (!this.selectedPersons.contains(personInfoBean)) {
                this.selectedPersons.add(personInfoBean);
            }
            updateSelectNum(this.selectedPersons.size());
            updateConfirmButton();
            return;
        }
        if (containsW3Account(personInfoBean.getW3Account(), this.selectedPersons) && personInfoBean.selected) {
            return;
        }
        if (containsW3Account(personInfoBean.getW3Account(), this.selectedPersons) && !personInfoBean.selected) {
            for (int i = 0; i < this.selectedPersons.size(); i++) {
                if (TextUtils.equals(this.selectedPersons.get(i).getW3Account(), personInfoBean.getW3Account())) {
                    this.selectedPersons.remove(i);
                    break;
                }
            }
            updateSelectNum(this.selectedPersons.size());
            updateConfirmButton();
            return;
        }
        if (!personInfoBean.selected) {
            return;
        }
        this.selectedPersons.add(personInfoBean);
        updateSelectNum(this.selectedPersons.size());
        updateConfirmButton();
    }

    /**
     * Returns false for a null or empty list or an empty account, and skips null entries, so a
     * person without an account never matches here.
     */
    public final boolean containsW3Account(String w3Account, List<SearchPersonBean.PersonInfoBean> list) {
        if (list != null && !list.isEmpty()) {
            if (TextUtils.isEmpty(w3Account)) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                SearchPersonBean.PersonInfoBean personInfoBean = list.get(i);
                if (personInfoBean != null && TextUtils.equals(w3Account, personInfoBean.getW3Account())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the activity's own list, so changes made by the caller also change the selection.
     */
    public List<SearchPersonBean.PersonInfoBean> getSelected() {
        return this.selectedPersons;
    }

    /**
     * Each fragment is created only once and gets this activity as its listener, so both report to
     * the same selectedPersons.
     */
    public final void initFragments() {
        if (this.searchFragment == null) {
            this.searchFragment = new SearchPersonFragment();
            this.searchFragment.setListener(this);
        }
        if (this.selectFragment == null) {
            this.selectFragment = new PersonSelectFragment();
            this.selectFragment.setListener(this);
        }
    }

    public final void initViews() {
        this.selectBar = (RelativeLayout) findViewById(R.id.view_select);
        this.selectNumView = (TextView) findViewById(R.id.tv_select_num);
        this.confirmButton = (TextView) findViewById(R.id.btn_confirm);
        this.tipView = (TextView) findViewById(R.id.tv_tip);
        // The bar stays hidden until setSelectBarVisible(true).
        this.selectBar.setVisibility(View.GONE);
        // Tapping the count opens the chosen-people fragment with the current list, unless it is
        // already the visible one.
        this.selectNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchPersonActivity.this.currentFragment == SearchPersonActivity.this.selectFragment) {
                    return;
                }
                SearchPersonActivity searchPersonActivity = SearchPersonActivity.this;
                searchPersonActivity.commitSelectedData(searchPersonActivity.selectedPersons);
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Tracker.getInstance().trackClick("120702", view);
                // The result is sent 200 ms after the click is reported, as RESULT_OK with
                // the list under "selectData".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("selectData", SearchPersonActivity.this.selectedPersons);
                        SearchPersonActivity.this.setResult(Activity.RESULT_OK, intent);
                        SearchPersonActivity.this.finish();
                    }
                }, 200L);
            }
        });
        this.tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchPersonActivity searchPersonActivity = SearchPersonActivity.this;
                searchPersonActivity.switchFragment(searchPersonActivity.searchFragment).commit();
            }
        });
        // The screen starts with a zero count and a disabled confirm button.
        updateSelectNum(0);
        updateConfirmButton();
    }

    /**
     * Posts the list under the action "switchToSearch" before the search fragment is shown, so the
     * search side can update its selection marks.
     */
    public final void sendSwitchToSearch(List<SearchPersonBean.PersonInfoBean> list) {
        EventBusData eventBusData = new EventBusData("switchToSearch");
        eventBusData.data = list;
        EventBusHelper.post(eventBusData);
        switchFragment(this.searchFragment).commit();
    }

    // Hides the current fragment and adds or shows the given one; the caller commits.
    public final FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First use: the previous fragment, if any, is hidden and the new one is added with its
        // class name as the tag.
        if (!fragment.isAdded()) {
            Fragment previous = this.currentFragment;
            if (previous != null) {
                transaction.hide(previous);
            }
            transaction.add(R.id.framelayout, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(this.currentFragment);
            transaction.show(fragment);
        }
        // currentFragment is updated before the caller commits, so later checks see the new
        // fragment even while the transaction is pending.
        this.currentFragment = fragment;
        return transaction;
    }

    /**
     * From the chosen-people fragment this goes back to search with the list. From anywhere else
     * it opens the chosen-people fragment.
     */
    public void submitSelected() {
        if (this.currentFragment instanceof PersonSelectFragment) {
            sendSwitchToSearch(this.selectedPersons);
        } else {
            commitSelectedData(this.selectedPersons);
        }
    }

    public final void commitSelectedData(List<SearchPersonBean.PersonInfoBean> list) {
        // Before the fragment is added, the list goes in as arguments under "data". After that it
        // is sent as a "switchToSelect" event, because the fragment already exists.
        if (!this.selectFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) list);
            this.selectFragment.setArguments(bundle);
        } else {
            EventBusData eventBusData = new EventBusData("switchToSelect");
            eventBusData.data = list;
            EventBusHelper.post(eventBusData);
        }
        switchFragment(this.selectFragment).commit();
    }

    /**
     * Does nothing if called before initViews has bound the bar.
     */
    public void setSelectBarVisible(boolean visible) {
        RelativeLayout relativeLayout = this.selectBar;
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both views must be bound. The label shows the count through host_select_num. A count of 0
     * gives the plain confirm text; a count of 3 gives host_select_confirm formatted with 3.
     */
    public final void updateSelectNum(int count) {
        TextView textView = this.selectNumView;
        if (textView != null && this.confirmButton != null) {
            textView.setText(String.format(getResources().getString(R.string.host_select_num), Integer.valueOf(count)));
            if (count == 0) {
                this.confirmButton.setText(getResources().getString(R.string.host_btn_confirm));
            } else {
                this.confirmButton.setText(String.format(getResources().getString(R.string.host_select_confirm), Integer.valueOf(count)));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.host_search_person_activity);
        EventBusHelper.register(this);
        initViews();
        initFragments();
        handleIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
    }

    /**
     * Without extras nothing is shown. Only type 1 opens the search fragment; any other type
     * leaves the frame empty until the user taps something.
     */
    public final void handleIntent() {
        if (getIntent().getExtras() == null) {
            return;
        }
        if (getIntent().getIntExtra("type", 0) == 1) {
            switchFragment(this.searchFragment).commit();
        }
    }
}
