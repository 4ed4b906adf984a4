package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.databinding.HostPublicSchoolListActivityBinding;
import com.huawei.android.klt.school.ui.fragment.PublicSchoolListFragment;

/**
 * 公开学校列表（未登录或未选择学校时进入），页面内容由 PublicSchoolListFragment 提供。
 * The "from" extra (e.g. "logout", "accountDisable") is handed to the fragment, which shows the
 * switch tips for a disabled account.
 */
public class PublicSchoolListActivity extends BaseHostActivity {
    public HostPublicSchoolListActivityBinding binding;
    public PublicSchoolListFragment publicSchoolFragment;
    public String from; // 来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new HostPublicSchoolListActivityBinding();
        binding.rootView = (ConstraintLayout) LayoutInflater.from(this)
            .inflate(R.layout.host_public_school_list_activity, null);
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from");
        showPublicSchool();
    }

    @Override
    public void initViewModel() {

    }

    /**
     * The fragment is added once; after a restore the fragment manager has already put it back.
     */
    public final void showPublicSchool() {
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (restored instanceof PublicSchoolListFragment) {
            publicSchoolFragment = (PublicSchoolListFragment) restored;
            return;
        }
        publicSchoolFragment = PublicSchoolListFragment.newInstance(from);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_content, publicSchoolFragment);
        transaction.commitAllowingStateLoss();
    }
}
