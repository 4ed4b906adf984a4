/*
 * Lecturer badge for the live room: an avatar and a name filled from the introduction details held
 * by LiveIntroduceViewModel. initViews subscribes to that view model's detail LiveData with
 * LiveMainActivity as lifecycle owner. Each update is stored in introduceBean, and non-null ones
 * are rendered by bindData, which needs the binding that bindViews sets. Ongoing rooms show the
 * current lecturer and avatar and open the lecturer's info popup on click. Other states show the
 * origin lecturer with a default head. updateLecturerText restyles the name for portrait or
 * landscape.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.databinding.LiveLoginManBtnLayoutBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;

public class LiveLoginManButton extends BaseLinearLayout implements View.OnClickListener {
    public static final String TAG = "LiveLoginManButton";
    public boolean useTypedArray;
    public LiveLoginManBtnLayoutBinding binding;
    /**
     * Latest detail from the LiveData, read by onClick. It is null until the first update and
     * after any null update.
     */
    public LiveIntroduceDetailBean introduceBean;

    public LiveLoginManButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
        // The context is cast to LiveMainActivity without a check, so this view only works when
        // inflated in that activity.
        LiveIntroduceViewModel introduceViewModel =
            ((LiveMainActivity) getContext()).getViewModel(LiveIntroduceViewModel.class);
        introduceViewModel.detailLiveData.observe((LiveMainActivity) getContext(), new Observer<LiveIntroduceDetailBean>() {
            @Override
            public void onChanged(LiveIntroduceDetailBean liveIntroduceDetailBean) {
                // Stored before the null check, so a null update clears the bean and stops click
                // handling while the last rendered text stays on screen.
                introduceBean = liveIntroduceDetailBean;
                if (liveIntroduceDetailBean != null) {
                    LogTool.info(TAG, "onChanged++++: " + liveIntroduceDetailBean.getResultCode());
                    bindData(liveIntroduceDetailBean);
                }
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        useTypedArray = TypedArrayManager.readPortrait(context, attrs);
        LogTool.info(TAG, "initTypedArray: " + useTypedArray);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveLoginManBtnLayoutBinding.bind(view);
    }

    /**
     * Uses lecturer for an ongoing room and originLecturer otherwise, then styles by orientation.
     * Landscape uses 14sp text and no background, and sets the name only when it is non-null.
     * Portrait uses 13sp text and the top bar background, and cuts names longer than 20 characters
     * to the first 19 plus "...". Example: a 25-character name shows as 19 characters and an
     * ellipsis, while a 20-character name shows whole.
     */
    public void updateLecturerText(boolean isLandscape, LiveIntroduceDetailBean liveIntroduceDetailBean) {
        if (liveIntroduceDetailBean == null) {
            return;
        }

        if (liveIntroduceDetailBean.getData().status != null &&
            liveIntroduceDetailBean.getData().status.equalsIgnoreCase("ongoing")) {
            if (isLandscape) {
                binding.manName.setTextSize(14);
                binding.container.setBackgroundResource(0);
                if (liveIntroduceDetailBean.data.lecturer != null) {
                    binding.manName.setText(liveIntroduceDetailBean.data.lecturer);
                }
            } else {
                binding.manName.setTextSize(13);
                binding.container.setBackgroundResource(R.drawable.live_shape_activity_top_bar_bg);
                if (liveIntroduceDetailBean.data.lecturer != null && liveIntroduceDetailBean.data.lecturer.length() > 20) {
                    String subTitle = liveIntroduceDetailBean.data.lecturer.substring(0,19);
                    binding.manName.setText(subTitle + "...");
                } else {
                    // In portrait a null name sets null text, whereas the landscape branch keeps
                    // the previous text.
                    binding.manName.setText(liveIntroduceDetailBean.data.lecturer);
                }
            }
        } else {
            if (isLandscape) {
                binding.manName.setTextSize(14);
                binding.container.setBackgroundResource(0);
                if (liveIntroduceDetailBean.data.originLecturer != null) {
                    binding.manName.setText(liveIntroduceDetailBean.data.originLecturer);
                }
            } else {
                binding.manName.setTextSize(13);
                binding.container.setBackgroundResource(R.drawable.live_shape_activity_top_bar_bg);
                if (liveIntroduceDetailBean.data.originLecturer != null && liveIntroduceDetailBean.data.originLecturer.length() > 20) {
                    String subTitle = liveIntroduceDetailBean.data.originLecturer.substring(0,19);
                    binding.manName.setText(subTitle + "...");
                } else {
                    binding.manName.setText(liveIntroduceDetailBean.data.originLecturer);
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_login_man_btn_layout;
    }

    public void loadAvatar(String avatarUrl, String createdBy) {
        binding.loginManIcon.loadAvatar(createdBy, avatarUrl, System.currentTimeMillis());
    }

    /**
     * Renders a detail bean and does nothing when getData() is null. Name visibility follows
     * whether the chosen name is empty: an empty name hides the field, though its text is still
     * set.
     */
    public void bindData(LiveIntroduceDetailBean liveIntroduceDetailBean) {
        if (liveIntroduceDetailBean.getData() != null) {
            if (liveIntroduceDetailBean.getData().status != null &&
                liveIntroduceDetailBean.getData().status.equalsIgnoreCase("ongoing")) {
                if (!TextUtils.isEmpty(liveIntroduceDetailBean.data.lecturer)) {
                    binding.manName.setVisibility(VISIBLE);
                } else {
                    binding.manName.setVisibility(GONE);
                }
                binding.manName.setText(liveIntroduceDetailBean.data.lecturer);
                String imageUrl;
                // Both the avatar URL and the owner id come from the first record when records is
                // non-empty, and otherwise from the room data. The record's numeric createdBy is
                // converted to a string to match the room's string id.
                if (liveIntroduceDetailBean.data != null && liveIntroduceDetailBean.data.records != null &&
                    liveIntroduceDetailBean.data.records.size() > 0) {
                    imageUrl = liveIntroduceDetailBean.data.records.get(0).avatarUrl;
                } else {
                    imageUrl = liveIntroduceDetailBean.data.avatarUrl;
                }
                loadAvatar(imageUrl, liveIntroduceDetailBean.data.records != null &&
                    liveIntroduceDetailBean.data.records.size() > 0 ? Long.toString(liveIntroduceDetailBean.data.records.get(0).createdBy) : liveIntroduceDetailBean.data.createdBy);
            } else {
                if (!TextUtils.isEmpty(liveIntroduceDetailBean.data.originLecturer)) {
                    binding.manName.setVisibility(VISIBLE);
                } else {
                    binding.manName.setVisibility(GONE);
                }
                binding.manName.setText(liveIntroduceDetailBean.data.originLecturer);
                // Rooms that are not ongoing get the default head instead of a loaded avatar.
                binding.loginManIcon.loadDefaultHead();
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    @Override
    public void onClick(View v) {
        // Runs on every click before the status check, so player listeners are notified even when
        // no popup opens.
        PlayerListenerManager.notifyAction();
        if (introduceBean != null && introduceBean.getData() != null
            && introduceBean.getData().status != null
            && introduceBean.getData().status.equalsIgnoreCase("ongoing")) {
            if (getContext() instanceof LiveBaseActivity) {
                // An empty or null lecturerId falls back to the room's createdBy id.
                String createdBy = TextUtils.isEmpty(introduceBean.getData().lecturerId)
                    ? introduceBean.getData().createdBy
                    : introduceBean.getData().lecturerId;

                String lecturer = introduceBean.getData().lecturer;
                ((LiveBaseActivity) getContext()).showMainInfoPop(createdBy,
                    lecturer, true, false, "");
            }
        }
    }
}
