/*
 * This fragment is the second guide step, where the user picks one of four school sizes. Each size
 * option exists twice, once in a regular row and once in a small row. Only one row is visible,
 * depending on the breakpoint, and every text, size and color change is applied to both copies so
 * that switching rows keeps the state. The chat shows the stored school name as a bubble tagged
 * "schoolName". That bubble is refreshed each time the fragment is shown again, and tapping it
 * returns to step 0. Picking a size highlights it, stores the converted scale in the shared
 * SchoolBean and advances to step 2.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.guide.GuideChatBean;
import com.huawei.android.klt.login.adapter.GuideChatAdapter;
import com.huawei.android.klt.login.adapter.GuideChatAnimationAdapter;
import com.huawei.android.klt.login.ui.base.BaseGuideFragment;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学校引导第二页，选择学校规模
 */
public class GuideCreateFragment2 extends BaseGuideFragment implements View.OnClickListener, GuideChatAdapter.OnChatListener {

    /**
     * Five divider views; their widths are bound to the breakpoint gutter in initViews.
     */
    public View[] lines;
    /**
     * The regular and small option containers. updateScaleTextSize shows exactly one of them and
     * hides the other.
     */
    public View chooseLayout;
    public View chooseLayoutSmall;

    /**
     * Each of these options has a twin with the same index in the small row, and every setter
     * below updates both.
     */
    public ShapeTextView scale1Text;
    public ShapeTextView scale2Text;
    public ShapeTextView scale3Text;
    public ShapeTextView scale4Text;

    public ShapeTextView scale1SmallText;
    public ShapeTextView scale2SmallText;
    public ShapeTextView scale3SmallText;
    public ShapeTextView scale4SmallText;

    // 列表信息
    public RecyclerView recyclerView;

    public GuideChatAnimationAdapter chatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_guide_create_fragment2, null);
        initViews(rootView);
        initChatAndScales();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        scale1Text = rootView.findViewById(R.id.tv_scale1);
        scale1Text.setOnClickListener(this);
        scale1SmallText = rootView.findViewById(R.id.tv_scale1_sm);
        scale1SmallText.setOnClickListener(this);

        scale2Text = rootView.findViewById(R.id.tv_scale2);
        scale2Text.setOnClickListener(this);
        scale2SmallText = rootView.findViewById(R.id.tv_scale2_sm);
        scale2SmallText.setOnClickListener(this);

        scale3Text = rootView.findViewById(R.id.tv_scale3);
        scale3Text.setOnClickListener(this);
        scale3SmallText = rootView.findViewById(R.id.tv_scale3_sm);
        scale3SmallText.setOnClickListener(this);

        scale4Text = rootView.findViewById(R.id.tv_scale4);
        scale4Text.setOnClickListener(this);
        scale4SmallText = rootView.findViewById(R.id.tv_scale4_sm);
        scale4SmallText.setOnClickListener(this);

        chooseLayout = rootView.findViewById(R.id.layout_choose);
        chooseLayoutSmall = rootView.findViewById(R.id.layout_choose_sm);

        // middle lines
        lines = new View[5];
        lines[0] = rootView.findViewById(R.id.view_line_1);
        lines[1] = rootView.findViewById(R.id.view_line_2);
        lines[2] = rootView.findViewById(R.id.view_line_3);
        lines[3] = rootView.findViewById(R.id.view_line_4);
        lines[4] = rootView.findViewById(R.id.view_line_5);

        // updateScaleTextSize is registered with the breakpoint system, which decides which row is
        // shown and the text size of all eight options.
        KltBreakpointSystem.bindViewCall(rootView, this::updateScaleTextSize, true);

        // 横线按照gutter宽度自适应
        for (View view : lines) {
            KltBreakpointSystem.bindGutterWidth(view);
        }
    }

    private void initChatAndScales() {
        List<GuideChatBean> chatList = buildChatList();
        GuideChatAdapter adapter = new GuideChatAdapter(getActivity(), chatList);
        // Registering this fragment as the listener is what routes bubble taps to onMessageClick.
        adapter.setListener(this);

        chatAdapter = new GuideChatAnimationAdapter(adapter);
        recyclerView.setAdapter(chatAdapter);

        // 获取学校规模展示
        String[] sizes = getResources().getStringArray(R.array.host_school_size);
        // With fewer than four size strings, the options keep their layout text. The chat list has
        // already been set before this early return.
        if (sizes.length < 4) {
            return;
        }

        scale1Text.setText(sizes[0]);
        scale1SmallText.setText(sizes[0]);

        scale2Text.setText(sizes[1]);
        scale2SmallText.setText(sizes[1]);

        scale3Text.setText(sizes[2]);
        scale3SmallText.setText(sizes[2]);

        scale4Text.setText(sizes[3]);
        scale4SmallText.setText(sizes[3]);
    }

    private List<GuideChatBean> buildChatList() {
        List<GuideChatBean> result = new ArrayList<>();
        // With no SchoolBean or no name, no bubble is added and the list holds only the two fixed
        // messages.
        String schoolName = getSchoolName();
        if (schoolName != null) {
            // The "schoolName" tag is the key that onHiddenChanged uses to replace this bubble's
            // text and that onMessageClick matches.
            result.add(GuideChatBean.createChat(true, schoolName, "schoolName"));
        }
        result.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_chat3)));
        result.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_chat4)));
        return result;
    }

    /**
     * The text size starts at 16. The small row with 16 is used for Chinese, and 12 otherwise; for
     * example, a small screen in English gives 12. The regular row always uses 16. Sizes are
     * passed to setTextSize(float), which is in sp.
     */
    private void updateScaleTextSize() {
        float textSize = 16f;
        if (KltBreakpointSystem.isSmall()) {
            chooseLayout.setVisibility(View.GONE);
            chooseLayoutSmall.setVisibility(View.VISIBLE);
            textSize = LanguageUtils.isChineseLanguage() ? 16f : 12f;
        } else {
            chooseLayout.setVisibility(View.VISIBLE);
            chooseLayoutSmall.setVisibility(View.GONE);
        }

        scale1Text.setTextSize(textSize);
        scale1SmallText.setTextSize(textSize);
        scale2Text.setTextSize(textSize);
        scale2SmallText.setTextSize(textSize);
        scale3Text.setTextSize(textSize);
        scale3SmallText.setTextSize(textSize);
        scale4Text.setTextSize(textSize);
        scale4SmallText.setTextSize(textSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 更新学校名称, 可能改过
            String schoolName = getSchoolName();
            if (schoolName != null) {
                // chatAdapter wraps the GuideChatAdapter created in initChatAndScales, which is
                // what this cast expects. The name may have been changed in step 0 since the list
                // was built.
                GuideChatAdapter adapter = (GuideChatAdapter) chatAdapter.getChatAdapter();
                adapter.updateContent("schoolName", schoolName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each option and its small twin map to the same zero-based index, from 0 to 3.
        int id = v.getId();
        // 规模
        if (id == R.id.tv_scale1
                || id == R.id.tv_scale1_sm) {
            onScaleSelected(0);
        } else if (id == R.id.tv_scale2
                || id == R.id.tv_scale2_sm) {
            onScaleSelected(1);
        } else if (id == R.id.tv_scale3
                || id == R.id.tv_scale3_sm) {
            onScaleSelected(2);
        } else if(id == R.id.tv_scale4
                || id == R.id.tv_scale4_sm) {
            onScaleSelected(3);
        }
    }

    /**
     * Gives the chosen pair the highlight color and the other six views the default color. An
     * index outside 0 to 3 changes nothing.
     */
    public final void highlightScale(int idx) {
        if (idx == 0) {
            highlightText(scale1Text);
            highlightText(scale1SmallText);
            unhighlightText(scale2Text);
            unhighlightText(scale2SmallText);
            unhighlightText(scale3Text);
            unhighlightText(scale3SmallText);
            unhighlightText(scale4Text);
            unhighlightText(scale4SmallText);
        } else if (idx == 1) {
            highlightText(scale2Text);
            highlightText(scale2SmallText);
            unhighlightText(scale1Text);
            unhighlightText(scale1SmallText);
            unhighlightText(scale3Text);
            unhighlightText(scale3SmallText);
            unhighlightText(scale4Text);
            unhighlightText(scale4SmallText);
        } else if (idx == 2) {
            highlightText(scale3Text);
            highlightText(scale3SmallText);
            unhighlightText(scale2Text);
            unhighlightText(scale2SmallText);
            unhighlightText(scale1Text);
            unhighlightText(scale1SmallText);
            unhighlightText(scale4Text);
            unhighlightText(scale4SmallText);
        } else if (idx == 3) {
            highlightText(scale4Text);
            highlightText(scale4SmallText);
            unhighlightText(scale2Text);
            unhighlightText(scale2SmallText);
            unhighlightText(scale3Text);
            unhighlightText(scale3SmallText);
            unhighlightText(scale1Text);
            unhighlightText(scale1SmallText);
        }
    }

    public final void unhighlightText(ShapeTextView textView) {
        textView.setTextColor(Color.parseColor("#E6000000"));
    }

    public final void highlightText(ShapeTextView textView) {
        textView.setTextColor(Color.parseColor("#0A59F7"));
    }

    /**
     * Returns null both when there is no SchoolBean and when its name is unset. Callers skip their
     * work on null.
     */
    public final String getSchoolName() {
        String schoolName = null;
        SchoolBean schoolBean = getSchoolBean();
        if (schoolBean != null) {
            schoolName = schoolBean.name;
        }
        return schoolName;
    }

    @Override
    public void onMessageClick(GuideChatBean bean) {
        if ("schoolName".equals(bean.flag)) {
            // 返回修改
            goToGuideStep(0);
        }
    }

    // 选中学校规模
    public final void onScaleSelected(int position) {
        // UI选中态
        highlightScale(position);
        // 设置规模
        SchoolBean schoolBean = getSchoolBean();
        if (schoolBean != null) {
            // The zero-based index is shifted to a one-based level; for example, the third option
            // (position 2) becomes level 3. GuideCreateFragment3.getScaleText reverses this with
            // getLimitLevel. The guide advances even when no SchoolBean exists.
            schoolBean.scale = SchoolHelper.getLimitFromLevel(position + 1);
        }
        // 进入下一页
        goToGuideStep(2);
    }
}
