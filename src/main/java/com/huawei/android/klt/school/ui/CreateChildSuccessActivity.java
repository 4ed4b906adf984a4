/*
 * Confirms that a child school was created and announces it to the rest of the app. onCreate binds
 * the views before loadSchoolData, because showSuccess writes to tvCreateTips. The school comes
 * from the "data" extra. When it is missing or not a SchoolBean, the screen shows an error toast
 * and finishes without posting any event. Otherwise it shows the tip and posts
 * "create_child_school_success" carrying the school on the event bus. The confirm button only
 * finishes the activity.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.SchoolBean;

import java.io.Serializable;

public class CreateChildSuccessActivity extends BaseActivity {

    public TextView tvConfirm;
    public TextView tvCreateTips;
    public SchoolBean school;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_create_child_success_activity);
        initViews();
        loadSchoolData();
    }


    private void loadSchoolData() {
        Serializable it = getIntent().getSerializableExtra("data");
        if (it instanceof SchoolBean) {
            school = (SchoolBean) it;
        }

        // This also covers a null extra, since instanceof fails for null.
        if (school == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        showSuccess();
    }

    private void initViews() {
        tvCreateTips = findViewById(R.id.tv_create_success_tips);
        tvConfirm = findViewById(R.id.tv_sure);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void showSuccess() {
        tvCreateTips.setText(getString(R.string.host_child_school_create_success_tips));
        // The event is posted once for each onCreate that finds a valid school.
        EventBusData event = new EventBusData("create_child_school_success", school);
        EventBusHelper.post(event);
    }
}
