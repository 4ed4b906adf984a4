/*
 * This fragment is the third guide step and asks whether the school is public. Its chat echoes the
 * chosen size as a bubble tagged "schoolScale". The bubble's label is rebuilt from
 * SchoolBean.scale by turning the stored value back into a level, and then into a string from
 * host_school_size. Tapping it returns to step 1, and the label is refreshed whenever the fragment
 * is shown again. Each of the two choice rows writes the answer into the shared SchoolBean and
 * moves on to step 3.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.data.bean.guide.GuideChatBean;
import com.huawei.android.klt.login.adapter.GuideChatAdapter;
import com.huawei.android.klt.login.adapter.GuideChatAnimationAdapter;
import com.huawei.android.klt.login.ui.base.BaseGuideFragment;
import com.huawei.android.klt.manage.SchoolHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学校引导第三页，是否公开学校
 */
public class GuideCreateFragment3 extends BaseGuideFragment implements View.OnClickListener, GuideChatAdapter.OnChatListener {

    public RelativeLayout publicSchoolLayout;
    public RelativeLayout noPublicSchoolLayout;

    // 列表信息
    public RecyclerView recyclerView;
    
    public GuideChatAnimationAdapter chatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_guide_create_fragment3, null);
        initViews(rootView);
        initChatList();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        publicSchoolLayout = rootView.findViewById(R.id.rl_public_school);
        publicSchoolLayout.setOnClickListener(this);
        noPublicSchoolLayout = rootView.findViewById(R.id.rl_no_public_school);
        noPublicSchoolLayout.setOnClickListener(this);
    }

    private void initChatList() {
        List<GuideChatBean> chatList = buildChatList();
        GuideChatAdapter adapter = new GuideChatAdapter(getActivity(), chatList);
        // The listener lets a tap on the "schoolScale" bubble reach onMessageClick.
        adapter.setListener(this);
        chatAdapter = new GuideChatAnimationAdapter(adapter);
        recyclerView.setAdapter(chatAdapter);
    }

    private List<GuideChatBean> buildChatList() {
        List<GuideChatBean> result = new ArrayList<>();
        // getSchoolScale returns 0 when there is no SchoolBean, so only a positive scale produces
        // the size bubble.
        long scale = getSchoolScale();
        if (scale > 0) {
            result.add(GuideChatBean.createChat(true, getScaleText(scale), "schoolScale"));
        }
        result.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_chat5)));
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 更新规模信息，可能被修改
            long scale = getSchoolScale();
            if (scale > 0) {
                // The wrapper holds the GuideChatAdapter from initChatList. Only the tagged
                // bubble's text changes, because the size may have been re-picked in step 1.
                GuideChatAdapter adapter = (GuideChatAdapter) chatAdapter.getChatAdapter();
                adapter.updateContent("schoolScale", getScaleText(scale));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_public_school) {
            selectOpenSchool(true);
        } else if (id == R.id.rl_no_public_school) {
            selectOpenSchool(false);
        }
    }

    public final long getSchoolScale() {
        long scale = 0;
        SchoolBean schoolBean = getSchoolBean();
        if (schoolBean != null) {
            scale = schoolBean.scale;
        }
        return scale;
    }

    /**
     * Levels are one-based, so the label is sizes[level - 1]; for example, level 2 gives sizes[1].
     * A level outside 1 to sizes.length, or a string array with fewer than four entries, gives an
     * empty label.
     */
    public final String getScaleText(long scale) {
        String[] sizes = getResources().getStringArray(R.array.host_school_size);
        if (sizes.length < 4) {
            return "";
        }
        int level = SchoolHelper.getLimitLevel(scale);
        if (level - 1 >= 0 && level - 1 < sizes.length) {
            return sizes[level - 1];
        }
        return "";
    }

    @Override
    public void onMessageClick(GuideChatBean bean) {
        if ("schoolScale".equals(bean.flag)) {
            // 返回修改
            goToGuideStep(1);
        }
    }

    public final void selectOpenSchool(boolean openSchool) {
        // 设置状态
        SchoolBean schoolBean = getSchoolBean();
        if (schoolBean != null) {
            // The answer is stored as the string "1" or "0", not as a boolean. The guide advances
            // even when no SchoolBean exists.
            schoolBean.openSchool = openSchool ? "1" : "0";
        }
        goToGuideStep(3);
    }
}
