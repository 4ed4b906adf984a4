/*
 * Binds a multi-type profile list: a header row with the avatar, a block of department, position,
 * position level and business-direction rows, a block of real name, nickname, gender and
 * introduction rows, and one row for each extra configured field. The owner first passes user data
 * through setUserInfo and the field configuration through setMemFieldList, and convert then sends
 * each row type to its own bind method, which reads those shared fields. A field missing from the
 * configuration hides its row, and the dividers are worked out again from the rows still visible.
 * Taps on editable rows go out through the InfoCall callback, and key-column widths are set after
 * layout, once the row width is known.
 */
package com.huawei.android.klt.me.info.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.bean.info.ExtendFieldSelectMemberBean;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;
import com.huawei.android.klt.me.bean.info.MemberDetailBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.databinding.MeLayoutPersonalCenterAddMsgBinding;
import com.huawei.android.klt.me.databinding.MeLayoutPersonalCenterHeadBinding;
import com.huawei.android.klt.me.databinding.MeLayoutPersonalCenterOtherMsgBinding;
import com.huawei.android.klt.me.databinding.MeLayoutPersonalCenterPosDeptBinding;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.widget.R;

import java.util.List;

/**
 * 个人信息adapter
 */
public class MeInfoAdapter extends BaseMultiItemQuickAdapter<MeInfoShow, BaseViewHolder> {
    /**
     * 用户个人信息数据
     */
    public UserInfoData userInfo;
    /**
     * 当前用户的userId、头像、真实姓名、昵称、性别
     */
    public String userId, avatarUrl, realName, nickName, gender;
    /**
     * 优化配置项数据
     */
    public List memFieldList;

    /**
     * 回调页面
     */
    public final InfoCall callback;
    /**
     * Gives the string and color lookups used by every bind method; the placeholder rows color
     * empty values with host_gray_99.
     */
    public final Resources resources;
    /**
     * Provides the "user_job" and "user_dept" extras, which fill the position block before any
     * member detail overwrites them.
     */
    public final Intent intent;

    /**
     * The callback may be null; the bind methods then leave avatar, row and extra-field taps
     * without listeners.
     */
    public MeInfoAdapter(Intent intent, Resources resources, InfoCall callback) {
        this.intent = intent;
        this.resources = resources;
        this.callback = callback;
        // Registers the layout for each ITEM_TYPE constant so the base adapter can inflate a row
        // by its type; a type missing here could not be inflated.
        for (MeInfoShow.ITEM_TYPE value : MeInfoShow.ITEM_TYPE.values()) {
            addItemType(value.getType(), value.getLayout());
        }
    }

    /**
     * Takes a snapshot: the userId, avatar, names and gender are read from LoginManager only at
     * this call, so later login changes show up only after this is called again.
     */
    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
        userId = LoginManager.getInstance().getUserId();
        avatarUrl = LoginManager.getInstance().getUserAvatar();
        realName = LoginManager.getInstance().getUserRealName();
        nickName = LoginManager.getInstance().getUserNickName();
        gender = LoginManager.getInstance().getUserGender();
    }

    /**
     * The list is searched by key on every bind, so the rows that show follow the list that was
     * last set; a field key absent from it hides that row.
     */
    public void setMemFieldList(List memFieldList) {
        this.memFieldList = memFieldList;
    }

    @Override
    public void convert(BaseViewHolder holder, MeInfoShow show) {
        // Dispatches on the view type the holder was created for, not on the item, so it matches
        // the layout already inflated.
        int itemViewType = holder.getItemViewType();
        // Blank spacer rows carry no data and need no binding.
        if (itemViewType == MeInfoShow.ITEM_TYPE.BLANK.getType()) {
            return;
        }

        if (itemViewType == MeInfoShow.ITEM_TYPE.HEAD.getType()) {
            bindHead(holder);
        } else if (itemViewType == MeInfoShow.ITEM_TYPE.POS_DEPT.getType()) {
            bindPosDept(holder);
        } else if (itemViewType == MeInfoShow.ITEM_TYPE.OTHER_MSG.getType()) {
            bindOtherMsg(holder);
        } else {
            // Every type not handled above is treated as an extra-field row and uses the field
            // bean carried by the item.
            bindAddMsg(holder, show.getMemField());
        }
    }

    /**
     * Draws the local avatar first, then, if the server user data has its own avatar URL, loads
     * that over it, so the server copy wins when both exist.
     */
    public final void bindHead(BaseViewHolder holder) {
        MeLayoutPersonalCenterHeadBinding binding = MeLayoutPersonalCenterHeadBinding.bind(holder.itemView);
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadPath(this.avatarUrl)
                .withContext(this.getContext())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(binding.headerImage);
        }
        // With no callback the header is display-only; both the image and the header text route to
        // editAvatar.
        if (callback != null) {
            binding.headerImage.setOnClickListener(this::onAvatarClick);
            binding.headerText.setOnClickListener(this::onBackgroundClick);
        }

        if (this.userInfo == null) {
            return;
        }
        // A missing user info or userRes keeps the locally cached avatar loaded above.
        UserResBean userRes = userInfo.userRes;
        if (userRes == null) {
            return;
        }
        if (!TextUtils.isEmpty(userRes.avatarUrl)) {
            ImageLoader.getInstance().loadPath(userRes.avatarUrl)
                .withContext(this.getContext())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(binding.headerImage);
        }
    }

    /**
     * Only attached when callback is non-null, so the call here cannot reach a null callback.
     */
    public final void onAvatarClick(View view) {
        callback.editAvatar();
    }

    /**
     * Tapping the header text opens the same avatar editor as tapping the image.
     */
    public final void onBackgroundClick(View view) {
        callback.editAvatar();
    }

    /**
     * Fills the position block in layers: intent extras first, then the configured position level,
     * then member detail from userInfo, which overwrites the department and position text. In
     * debug mode it stops before the member detail step.
     */
    public final void bindPosDept(BaseViewHolder holder) {
        MeLayoutPersonalCenterPosDeptBinding binding = MeLayoutPersonalCenterPosDeptBinding.bind(holder.itemView);

        // Each lookup returning null hides the matching row below; the iForce row is not tied to
        // any configured key.
        MemFieldListBean.MemFieldBean deptBean = MemFieldListBean.find(memFieldList, "deptNamePersonalCenter");
        MemFieldListBean.MemFieldBean jobBean = MemFieldListBean.find(memFieldList, "positionNamePersonalCenter");
        MemFieldListBean.MemFieldBean jobLevelBean = MemFieldListBean.find(memFieldList, "positionDegreePersonalCenter");

        // job sub text
        String job = intent.getStringExtra("user_job");
        // An empty or missing extra shows the "no position" placeholder in gray; a value shows in
        // the normal text color.
        binding.jobText.setText(TextUtils.isEmpty(job) ? this.getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_position) : job);
        binding.jobText.setTextColor(TextUtils.isEmpty(job) ? this.resources.getColor(R.color.host_gray_99) :this.resources.getColor(R.color.host_text_color));

        // job level sub text
        bindFieldText(jobLevelBean, binding.jobLevelTip, binding.jobLevelText, false);

        // dep sub text
        String dept = intent.getStringExtra("user_dept");
        binding.deptText.setText(TextUtils.isEmpty(dept) ? this.getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_group) : dept);
        binding.deptText.setTextColor(TextUtils.isEmpty(dept) ?this.resources.getColor(R.color.host_gray_99) :this.resources.getColor(R.color.host_text_color));

        // iForce init
        if (Environment.isMobileEnabled()) {
            // The iForce row is shown only when mobile is enabled, starting with its placeholder
            // until bindBusinessDirection finds a value.
            binding.iforceRow.setVisibility(View.VISIBLE);
            binding.iforceText.setText(this.getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_iforce));
            binding.iforceText.setTextColor(this.resources.getColor(R.color.host_gray_99));
        }
        // Row visibility must be set before updatePosDeptVisibility, which reads it to place the
        // dividers.
        binding.deptRow.setVisibility(deptBean == null ? View.GONE : View.VISIBLE);
        binding.jobRow.setVisibility(jobBean == null ? View.GONE : View.VISIBLE);
        binding.jobLevelRow.setVisibility(jobLevelBean == null ? View.GONE : View.VISIBLE);
        // The width step after this is posted because the root has no measured width during
        // binding; run directly, getWidth would give 0 and the tips would be capped at a negative
        // width.
        updatePosDeptVisibility(binding);

        // 设置key文本宽度
        binding.getRoot().post(() -> adjustPosDeptWidth(binding));

        // In debug mode the position text is blanked and hidden and the department comes from
        // SchoolManager; member detail is never applied.
        if (Environment.isDebugMode()) {
            binding.jobText.setVisibility(View.INVISIBLE);
            binding.jobText.setText("");
            binding.deptText.setText(SchoolManager.getInstance().getUserGroupName());
            return;
        }

        // Without user info the intent-extra values from above stay on screen.
        if (userInfo == null) {
            return;
        }
        bindMemberDetail(binding, userInfo.memberDetail);
    }

    /**
     * 绑定组织、岗位、iForce
     */
    public final void bindMemberDetail(MeLayoutPersonalCenterPosDeptBinding binding, MemberDetailBean memberDetail) {
        // A null detail resets department, position and iForce to their gray placeholders,
        // replacing whatever the intent extras set.
        if (memberDetail == null) {
            binding.deptText.setText(getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_group));
            binding.deptText.setTextColor(resources.getColor(R.color.host_gray_99));

            binding.jobText.setText(getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_position));
            binding.jobText.setTextColor(resources.getColor(R.color.host_gray_99));

            binding.iforceText.setText(getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_iforce));
            binding.iforceText.setTextColor(resources.getColor(R.color.host_gray_99));
        } else {
            // Empty names fall back to placeholder text; the colors below test the raw values
            // again, so only real values get host_text_color.
            String groupName = TextUtils.isEmpty(memberDetail.getGroupName()) ? getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_group) : memberDetail.getGroupName();
            String positionName = TextUtils.isEmpty(memberDetail.getPositionName()) ? getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_position) : memberDetail.getPositionName();

            binding.deptText.setText(groupName);
            binding.jobText.setText(positionName);

            binding.jobText.setTextColor(TextUtils.isEmpty(memberDetail.getPositionName()) ? resources.getColor(R.color.host_gray_99) :resources.getColor(R.color.host_text_color));
            binding.deptText.setTextColor(TextUtils.isEmpty(memberDetail.getGroupName()) ? resources.getColor(R.color.host_gray_99) :resources.getColor(R.color.host_text_color));

            // The business-direction lookup runs only on mobile, matching the condition under
            // which the iForce row was made visible.
            if (Environment.isMobileEnabled()) {
                // 判断是否有 类型=8的iForce
                bindBusinessDirection(binding, memberDetail);
            }
        }
    }

    /**
     * 业务方向
     */
    public final void bindBusinessDirection(MeLayoutPersonalCenterPosDeptBinding binding, MemberDetailBean memberDetail) {
        // With no extension entries the iForce text keeps the placeholder set earlier.
        if (EmptyUtils.isEmpty(memberDetail.extendFieldSelectMemberList)) {
            return;
        }
        for (ExtendFieldSelectMemberBean extendField : memberDetail.extendFieldSelectMemberList) {
            // Matches on both the field type "8" and the exact field-name literal; an entry
            // matching only one of the two is skipped.
            if (TextUtils.equals(extendField.getFieldType(), "8") && TextUtils.equals(extendField.getFieldName(), "业务方向")) {
                String fieldValue = TextUtils.isEmpty(extendField.getFieldValue()) ? this.getContext().getString(com.huawei.android.klt.me.R.string.me_main_no_iforce) : extendField.getFieldValue();
                binding.iforceText.setText(fieldValue);
                binding.iforceText.setTextColor(TextUtils.isEmpty(extendField.getFieldValue()) ? this.resources.getColor(R.color.host_gray_99) :this.resources.getColor(R.color.host_text_color));
                // Stops at the first match, so a later duplicate entry is ignored.
                return;
            }
        }
    }

    /**
     * 组织、岗位、iForce根据权限控制显隐
     */
    public final void updatePosDeptVisibility(MeLayoutPersonalCenterPosDeptBinding binding) {
        // Shows a divider above a row only when some row above it is visible. For example, with
        // department hidden and position, level and iForce all visible: divider1 stays gone, since
        // nothing is above position, while divider2 and divider3 show.
        boolean hasVisibleItem = binding.deptRow.getVisibility() == View.VISIBLE;
        binding.divider1.setVisibility(View.GONE);
        if (binding.jobRow.getVisibility() == View.VISIBLE) {
            if (hasVisibleItem) {
                binding.divider1.setVisibility(View.VISIBLE);
            }
            hasVisibleItem = true;
        }

        // hasVisibleItem now means that department or position is visible, so divider2 shows only
        // when the level row has something above it.
        binding.divider2.setVisibility(View.GONE);
        if (binding.jobLevelRow.getVisibility() == View.VISIBLE) {
            if (hasVisibleItem) {
                binding.divider2.setVisibility(View.VISIBLE);
            }
            hasVisibleItem = true;
        }

        binding.divider3.setVisibility(View.GONE);
        // The iForce row is last, so hasVisibleItem needs no update after it.
        if (binding.iforceRow.getVisibility() == View.VISIBLE && hasVisibleItem) {
            binding.divider3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置key文本宽度
     */
    public final void adjustPosDeptWidth(MeLayoutPersonalCenterPosDeptBinding binding) {
        // The usable width is the root width minus the pixel value that dp2pxInt returns for 32.
        // For example, a 360 px root and 64 px from that call give maxSize 296, so each tip is
        // capped at 148 px.
        int maxSize = binding.getRoot().getWidth() - DisplayUtils.dp2pxInt(32.0F);
        // All four tips get the same cap, including hidden rows, which is harmless because they
        // take no space.
        limitViewWidth(binding.deptTip, maxSize);
        limitViewWidth(binding.jobTip, maxSize);
        limitViewWidth(binding.jobLevelTip, maxSize);
        limitViewWidth(binding.iforceTip, maxSize);
    }

    /**
     * Starts with the values cached by setUserInfo and then overwrites them with the server copy
     * in bindUserRes when userInfo is present.
     */
    public final void bindOtherMsg(BaseViewHolder holder) {
        MeLayoutPersonalCenterOtherMsgBinding binding = MeLayoutPersonalCenterOtherMsgBinding.bind(holder.itemView);
        // Empty cached names become an empty string, not a prompt; prompts appear only in
        // bindUserRes and bindDefaultUserInfo.
        binding.realNameValue.setText(TextUtils.isEmpty(realName) ? "" : realName);
        binding.nickNameValue.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        binding.genderText.setText(StringUtils.formatGender(gender));

        // 个人信息优化项
        MemFieldListBean.MemFieldBean nameBean = MemFieldListBean.find(memFieldList, "userNamePersonalCenter");
        MemFieldListBean.MemFieldBean nickNameBean = MemFieldListBean.find(memFieldList, "nickNamePersonalCenter");
        MemFieldListBean.MemFieldBean genderBean = MemFieldListBean.find(memFieldList, "genderPersonalCenter");
        MemFieldListBean.MemFieldBean introductionBean = MemFieldListBean.find(memFieldList, "descriptionPersonalCenter");

        // Click wiring and its must-fill markers and arrows are skipped in debug mode or with no
        // callback, so the rows are display-only then.
        if (!Environment.isDebugMode() && callback != null) {
            // 绑定点击事件
            bindOtherMsgClicks(binding, nameBean, nickNameBean, genderBean, introductionBean);
        }

        // 设置行和分割线的可见性
        binding.realNameContainer.setVisibility(nameBean == null ? View.GONE : View.VISIBLE);
        binding.nickNameContainer.setVisibility(nickNameBean == null ? View.GONE : View.VISIBLE);
        binding.genderRow.setVisibility(genderBean == null ? View.GONE : View.VISIBLE);
        binding.introduceRow.setVisibility(introductionBean == null ? View.GONE : View.VISIBLE);
        // Must run after the four row visibilities above, since it reads them to place the
        // dividers.
        updateOtherMsgVisibility(binding);

        // 设置key文本宽度
        binding.getRoot().post(() -> adjustOtherMsgWidth(binding, nameBean, nickNameBean, introductionBean));

        // Without user info the LoginManager values set at the start stay shown.
        if (userInfo == null) {
            return;
        }
        // Runs after bindOtherMsgClicks so that the default-school branch in bindUserRes can
        // override the markers and arrows set there.
        bindUserRes(binding, userInfo.userRes);
    }

    /**
     * A null userRes falls back to the gray prompts for all four fields; otherwise each field
     * shows its value in host_primary_font_color, or its prompt in gray when empty.
     */
    public final void bindUserRes(MeLayoutPersonalCenterOtherMsgBinding binding, UserResBean userRes) {
        if (userRes == null) {
            bindDefaultUserInfo(binding);
            return;
        }

        if (TextUtils.isEmpty(userRes.realName)) {
            binding.realNameValue.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_name));
            binding.realNameValue.setTextColor(this.resources.getColor(R.color.host_gray_99));
        } else {
            binding.realNameValue.setText(userRes.realName);
            binding.realNameValue.setTextColor(this.resources.getColor(R.color.host_primary_font_color));
        }

        if (TextUtils.isEmpty(userRes.nickName)) {
            binding.nickNameValue.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_nick_name));
            binding.nickNameValue.setTextColor(this.resources.getColor(R.color.host_gray_99));
        } else {
            binding.nickNameValue.setText(userRes.nickName);
            binding.nickNameValue.setTextColor(this.resources.getColor(R.color.host_primary_font_color));
        }

        // The gender text comes from the numeric gender in userRes, not from the string cached
        // from LoginManager.
        bindGender(binding, userRes);

        if (TextUtils.isEmpty(userRes.introduction)) {
            binding.introduceHint.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_introduction));
            binding.introduceHint.setTextColor(this.resources.getColor(R.color.host_gray_99));
        } else {
            binding.introduceHint.setText(userRes.introduction);
            binding.introduceHint.setTextColor(this.resources.getColor(R.color.host_primary_font_color));
        }

        // For the default school, real name and nickname are made read-only: the must markers are
        // hidden, the text is forced gray, the right arrows are removed and the containers are
        // disabled, overriding bindOtherMsgClicks.
        if (Utils.isDefaultSchool()) {
            binding.nameMust.setVisibility(View.INVISIBLE);
            binding.nickNameMust.setVisibility(View.INVISIBLE);

            binding.realNameValue.setTextColor(Color.parseColor("#999999"));
            binding.nickNameValue.setTextColor(Color.parseColor("#999999"));
            binding.realNameValue.setCompoundDrawables(null, null, null, null);
            binding.nickNameValue.setCompoundDrawables(null, null, null, null);
            // Disabling the containers stops their click listeners from firing even if one was
            // attached earlier.
            binding.nickNameContainer.setEnabled(false);
            binding.realNameContainer.setEnabled(false);
        }
    }

    /**
     * Used when the user data has no userRes; every value becomes its input prompt in gray.
     */
    public final void bindDefaultUserInfo(MeLayoutPersonalCenterOtherMsgBinding binding) {
        // 真实姓名
        binding.realNameValue.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_name));
        binding.realNameValue.setTextColor(this.resources.getColor(R.color.host_gray_99));

        // 昵称
        binding.nickNameValue.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_nick_name));
        binding.nickNameValue.setTextColor(this.resources.getColor(R.color.host_gray_99));

        // 性别
        binding.genderText.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_textview_to_set));
        binding.genderText.setTextColor(this.resources.getColor(R.color.host_gray_99));

        // 个人简介
        binding.introduceHint.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_modify_input_introduction));
        binding.introduceHint.setTextColor(this.resources.getColor(R.color.host_gray_99));
    }

    /**
     * 性别
     */
    public final void bindGender(MeLayoutPersonalCenterOtherMsgBinding binding, UserResBean userRes) {
        // Only codes 1 and 2 map to a gender; 0, negative or any other number shows the "to set"
        // prompt in gray.
        if (userRes.gender == 1) {
            binding.genderText.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_gender_man));
            binding.genderText.setTextColor(this.resources.getColor(R.color.host_primary_font_color));
        } else if (userRes.gender == 2) {
            binding.genderText.setText(this.resources.getString(com.huawei.android.klt.me.R.string.me_gender_woman));
            binding.genderText.setTextColor(this.resources.getColor(R.color.host_primary_font_color));
        } else {
            binding.genderText.setText(this.getContext().getString(com.huawei.android.klt.me.R.string.me_textview_to_set));
            binding.genderText.setTextColor(this.resources.getColor(R.color.host_gray_99));
        }
    }

    /**
     * 真实姓名、昵称、性别、个人简介根据权限控制显隐
     */
    public final void updateOtherMsgVisibility(MeLayoutPersonalCenterOtherMsgBinding binding) {
        // Uses the same divider rule as updatePosDeptVisibility: with name and nickname hidden and
        // gender and introduction visible, divider1 and divider2 stay gone and divider3 shows.
        boolean hasVisibleItem = binding.realNameContainer.getVisibility() == View.VISIBLE;
        binding.divider1.setVisibility(View.GONE);
        if (binding.nickNameContainer.getVisibility() == View.VISIBLE) {
            if (hasVisibleItem) {
                binding.divider1.setVisibility(View.VISIBLE);
            }
            hasVisibleItem = true;
        }

        binding.divider2.setVisibility(View.GONE);
        if (binding.genderRow.getVisibility() == View.VISIBLE) {
            if (hasVisibleItem) {
                binding.divider2.setVisibility(View.VISIBLE);
            }
            hasVisibleItem = true;
        }

        binding.divider3.setVisibility(View.GONE);
        // The introduction row is last, so its divider depends only on whether any row above it is
        // visible.
        if (binding.introduceRow.getVisibility() == View.VISIBLE && hasVisibleItem) {
            binding.divider3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置额外的点击事件
     */
    public final void bindOtherMsgClicks(MeLayoutPersonalCenterOtherMsgBinding binding,
                                    MemFieldListBean.MemFieldBean nameBean,
                                    MemFieldListBean.MemFieldBean nickNameBean,
                                    MemFieldListBean.MemFieldBean genderBean,
                                    MemFieldListBean.MemFieldBean introductionBean) {
        // 真实姓名
        if (nameBean == null || !nameBean.personCenterModify) {
            // A field that is missing from the configuration or not marked personCenterModify gets
            // no listener, no must marker and no arrow; clearing all three keeps a recycled row
            // from keeping an earlier editable state.
            binding.realNameContainer.setOnClickListener(null);
            binding.nameMust.setVisibility(View.GONE);
            binding.realNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // Editable rows show the must marker and a right arrow as the tap hint.
            binding.realNameContainer.setOnClickListener(this::onNameClick);
            binding.nameMust.setVisibility(View.VISIBLE);
            binding.realNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray, 0);
        }

        // 昵称
        if (nickNameBean == null || !nickNameBean.personCenterModify) {
            binding.nickNameContainer.setOnClickListener(null);
            binding.nickNameMust.setVisibility(View.GONE);
            binding.nickNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The nickname row follows the same rule as the real-name row.
            binding.nickNameContainer.setOnClickListener(this::onNickNameClick);
            binding.nickNameMust.setVisibility(View.VISIBLE);
            binding.nickNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray, 0);
        }

        // 性别
        if (genderBean == null || !genderBean.personCenterModify) {
            binding.genderRow.setOnClickListener(null);
            binding.genderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            binding.genderRow.setOnClickListener(this::onGenderClick);
            binding.genderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray, 0);
        }

        // 简介
        if (introductionBean == null || !introductionBean.personCenterModify) {
            binding.introduceRow.setOnClickListener(null);
            binding.introduceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            binding.introduceRow.setOnClickListener(this::onIntroductionClick);
            binding.introduceHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray, 0);
        }
    }

    /**
     * 设置key文本宽度：真实姓名、昵称、个人简介
     */
    public final void adjustOtherMsgWidth(MeLayoutPersonalCenterOtherMsgBinding binding,
                                     MemFieldListBean.MemFieldBean nameBean,
                                     MemFieldListBean.MemFieldBean nickNameBean,
                                     MemFieldListBean.MemFieldBean introductionBean) {
        // Uses the same maxSize formula as the position block; rows whose field is missing are
        // left as they are, since they are hidden.
        int maxSize = binding.getRoot().getWidth() - DisplayUtils.dp2pxInt(32.0F);
        // Name and nickname values are kept to one line when editable; the introduction may wrap.
        if (nameBean != null) {
            applyFieldLayout(binding.realNameTitleRow, binding.realNameValue, true, maxSize, nameBean.personCenterModify);
        }
        if (nickNameBean != null) {
            applyFieldLayout(binding.nickNameTitleRow, binding.nickNameValue, true, maxSize, nickNameBean.personCenterModify);
        }
        if (introductionBean != null) {
            applyFieldLayout(binding.introduceText, binding.introduceHint, false, maxSize, introductionBean.personCenterModify);
        }
    }

    /**
     * The corner and divider step below depends on this row's position among its neighbors, which
     * is why the holder position is passed in.
     */
    public final void bindAddMsg(BaseViewHolder holder, MemFieldListBean.MemFieldBean memField) {
        MeLayoutPersonalCenterAddMsgBinding binding = MeLayoutPersonalCenterAddMsgBinding.bind(holder.itemView);
        // 设置key文本宽度
        binding.getRoot().post(() -> adjustAddMsgWidth(binding));

        updateDividers(binding, holder.getLayoutPosition());

        // 内容填充
        bindFieldText(memField, binding.tipText, binding.detailText, true);
        // Click wiring comes after the text fill; both read the same memField, so a null field
        // leaves the row blank and without a listener.
        bindAddMsgClicks(binding, memField);
    }

    /**
     * 设置key文本宽度
     */
    public final void adjustAddMsgWidth(MeLayoutPersonalCenterAddMsgBinding binding) {
        // Only the key text is capped, at half the usable width, leaving the rest for the value.
        int maxSize = binding.getRoot().getWidth() - DisplayUtils.dp2pxInt(32.0F);
        limitViewWidth(binding.tipText, maxSize);
    }

    /**
     * 绑定文本去设置值和hint
     */
    public final void bindFieldText(MemFieldListBean.MemFieldBean memField,
                                      TextView tipText,
                                      TextView detailText,
                                      boolean is2lines) {
        // A null field leaves both views as they are.
        if (memField == null) {
            return;
        }
        // The field name is the key label; fieldValue is the shown value despite the local name
        // hint.
        String tipValue = memField.fieldName;
        String hint = memField.fieldValue;

        tipText.setText(tipValue);

        boolean isEmpty = TextUtils.isEmpty(hint);
        // The input prompt appears only for extra-field rows that can be changed; the
        // position-level row passes false and always shows the value or "--".
        if (is2lines && memField.customCanModify()) {
            if (isEmpty) {
                // Builds "prompt + separator + field name", with no space for Chinese and one
                // space otherwise. For example, a prompt of "Enter" and a field named "Hobby" give
                // "Enter Hobby" in English.
                detailText.setText(String.format("%s%s%s", this.getContext().getString(R.string.host_input_hint), LanguageUtils.isChineseLanguage() ? "" : " ", memField.fieldName));
            } else {
                detailText.setText(hint);
            }
        } else {
            // Read-only or single-line rows show "--" when the value is empty.
            detailText.setText(isEmpty ? "--" : hint);
        }

        // The color follows the raw value in both branches, so a prompt or "--" is gray and a real
        // value uses host_text_color.
        detailText.setTextColor(isEmpty ? this.resources.getColor(R.color.host_gray_99) : this.resources.getColor(R.color.host_text_color));
    }

    /**
     * 设置点击事件
     */
    public final void bindAddMsgClicks(MeLayoutPersonalCenterAddMsgBinding binding, MemFieldListBean.MemFieldBean memField) {
        // With a missing field, a field that can't be changed or no callback, the whole row stops
        // responding to taps and loses its arrow.
        if ((memField == null) || !memField.customCanModify() || callback == null) {
            binding.getRoot().setOnClickListener(null);
            binding.detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The lambda captures this row's memField, so each tap sends the field bound here, not
            // a shared one.
            binding.getRoot().setOnClickListener(view -> onAddMsgClick(memField, view));
            binding.detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray, 0);
        }
    }

    /**
     * 设置分割线和圆角
     */
    public final void updateDividers(MeLayoutPersonalCenterAddMsgBinding binding, int layoutPosition) {
        // Corners default to -1 and get the 8dp radius only at the edges of a run of consecutive
        // extra-field rows.
        float shape1 = -1, shape2 = -1, shape3 = -1, shape4 = -1;
        float default_shape = this.resources.getDimension(R.dimen.host_8dp);
        // The row is the top of its run when it is first in the list or the item before it is not
        // an extra-field row. For example, in HEAD, ADD_MSG, ADD_MSG, BLANK, position 1 is the top
        // and position 2 is not.
        boolean top = layoutPosition - 1 < 0 || this.getItem(layoutPosition - 1).getItemType() != MeInfoShow.ITEM_TYPE.ADD_MSG.getType();
        if (top) {
            shape1 = default_shape;
            shape2 = default_shape;
        }
        // The bottom works the same way with the next item: position 2 above is the bottom because
        // BLANK follows it, so a single extra-field row gets all four corners rounded.
        boolean bottom = layoutPosition + 1 >= this.getItemCount() || this.getItem(layoutPosition + 1).getItemType() != MeInfoShow.ITEM_TYPE.ADD_MSG.getType();
        if (bottom) {
            shape3 = default_shape;
            shape4 = default_shape;
        }

        // The divider line sits only on rows below another extra-field row, so the first row in a
        // run has no line above it.
        binding.lineView.setVisibility(top ? View.GONE : View.VISIBLE);
        binding.rootLayout.setCornerRadii(shape1, shape2, shape3, shape4);
    }

    /**
     * 限制控件的最大宽度
     */
    public final void limitViewWidth(TextView textView, int total) {
        // Integer division halves the width: a total of 297 gives 148.
        textView.setMaxWidth(total / 2);
    }

    /**
     * 限制控件的最大宽度和行数
     */
    public final void applyFieldLayout(View keyContainer, TextView valueText, boolean singleLine, int total, boolean canModify) {
        // Editable values sit to the end of the key with no width cap, so they take the rest of
        // the row. Read-only values are capped at half the width and the key is placed before them
        // instead.
        if (canModify) {
            // 可以编辑 value占满
            valueText.setMaxLines(singleLine ? 1 : Integer.MAX_VALUE);
            valueText.setMaxWidth(Integer.MAX_VALUE);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) keyContainer.getLayoutParams();
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) valueText.getLayoutParams();
            // Each branch first removes the rule that the other branch adds, so a recycled row
            // that switches mode does not keep a conflicting START_OF or END_OF.
            nameParams.removeRule(RelativeLayout.START_OF);
            contentParams.removeRule(RelativeLayout.END_OF);
            contentParams.addRule(RelativeLayout.END_OF, keyContainer.getId());
            keyContainer.setLayoutParams(nameParams);
            valueText.setLayoutParams(contentParams);
        } else {
            // value占剩余设置maxWidth
            valueText.setMaxLines(Integer.MAX_VALUE);
            // A read-only value may wrap to any number of lines but never grows past half the
            // usable width.
            valueText.setMaxWidth(total / 2);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) keyContainer.getLayoutParams();
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) valueText.getLayoutParams();
            nameParams.removeRule(RelativeLayout.START_OF);
            // Anchoring the key before the value lets the capped value keep its width while the
            // key takes what is left.
            nameParams.addRule(RelativeLayout.START_OF, valueText.getId());
            contentParams.removeRule(RelativeLayout.END_OF);
            keyContainer.setLayoutParams(nameParams);
            valueText.setLayoutParams(contentParams);
        }
    }

    /**
     * 控制区域：扩展字段
     */
    public final void onAddMsgClick(MemFieldListBean.MemFieldBean memField, View view) {
        // Reached only through the listener set in bindAddMsgClicks, which requires a non-null
        // callback and an editable field.
        callback.editExtendField(memField);
    }

    /**
     * 控制区域：姓名
     */
    public final void onNameClick(View view) {
        // Set only by bindOtherMsgClicks, which runs only when callback is non-null.
        callback.editRealName();
    }

    /**
     * 控制区域：昵称
     */
    public final void onNickNameClick(View view) {
        callback.editNickName();
    }

    /**
     * 控制区域：性别
     */
    public final void onGenderClick(View view) {
        callback.editGender();
    }

    /**
     * 控制区域：个人简介
     */
    public final void onIntroductionClick(View view) {
        callback.editIntroduction();
    }

    /**
     * Implemented by the screen that owns the adapter; each method is called on the main thread
     * from a row's click listener, and editExtendField receives the field bean of the tapped row.
     */
    public interface InfoCall {
        /**
         * 个人简介
         */
        void editIntroduction();

        /**
         * 姓名
         */
        void editRealName();

        /**
         * 昵称
         */
        void editNickName();

        /**
         * 性别
         */
        void editGender();

        /**
         * 头像
         */
        void editAvatar();

        /**
         * ExtendField
         */
        void editExtendField(MemFieldListBean.MemFieldBean memField);
    }
}
