/*
 * Shows a bottom-sheet dialog with the check-in panel: a count of people who checked in and their
 * overlapping avatars, then either an eight-day reward strip or a wish panel. Each time the dialog
 * resumes it asks two view models to load data. Their LiveData results land in onSignCountChanged
 * and onSignInfoChanged, which store the values with updateData, pass them to a parent
 * IntegralFragment if there is one, and redraw everything through updateUi. A wish click calls
 * makeCheckinWish. The observer that follows it fetches the sign info again, and the panel then
 * redraws in its new state.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.compre.databinding.HostIntearalSignDialogBinding;
import com.huawei.android.klt.compre.points.IntegralFragment;
import com.huawei.android.klt.compre.points.model.CheckInPointDateDto;
import com.huawei.android.klt.compre.points.model.CheckInPointValueDto;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.points.model.SignInforDto;
import com.huawei.android.klt.compre.points.model.WishDetailsDto;
import com.huawei.android.klt.compre.siginview.viewmodel.KltSignInViewModel;
import com.huawei.android.klt.compre.siginview.viewmodel.SignCompCuntDto;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.integral.util.NumUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntearalSignDialog extends BaseBottomDialog {

    /**
     * Set in onCreateView, so every view helper below needs onCreateView to have run first.
     */
    public HostIntearalSignDialogBinding binding;
    /**
     * Scoped to this dialog and created in onCreate, before onCreateView asks it for the view
     * models.
     */
    public ViewModelProvider viewModelProvider;
    public KltSignInViewModel signInViewModel;
    public IntearalViewModel intearalViewModel;
    /**
     * Stays null until the first sign-info delivery; updateUi skips the reward and wish sections
     * while it is null.
     */
    public SignInforDto signInfo = null;
    /**
     * Stays null until the first count delivery; updateUi shows the zero-count state while it is
     * null.
     */
    public SignCompCuntDto signCompCount = null;
    public BaseKltAdapter signAdapter;
    public BaseKltAdapter wishAdapter;
    public TextView wishCountText;
    public RecyclerView wishRecycler;
    public ImageView wishEndIcon;
    public LinearLayout wishButton;
    public TextView wishButtonText;

    public void showDialog(FragmentManager manager) {
        show(manager, "IntearalSignDialog");
    }

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that observeViewModels, called later from onCreateView, can fetch both
        // view models from it.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps below run in this order for a reason. initWishViews looks up wishButton before
        // bindClickListeners attaches to it. observeViewModels assigns the view models that
        // onResume uses. updateUi runs last, while both data fields are usually still null, so the
        // first frame shows the empty count.
        binding = HostIntearalSignDialogBinding.inflate(inflater);
        initWishViews();
        bindClickListeners();
        observeViewModels();
        initSignRecycler();
        updateUi();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on creation, so the data is fresh after the user
        // returns from a page opened by this dialog.
        signInViewModel.loadSignInInfo();
        intearalViewModel.fetchSignInfo();
    }

    public void initWishViews() {
        // The wish section is an included layout, so its child views are looked up by id from its
        // root instead of through fields on the binding.
        wishCountText = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvCont);
        wishRecycler = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.recyclerView);
        wishEndIcon = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.ivContEnd);
        wishButton = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.btnWishes);
        wishButtonText = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvWishes);
        wishRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        wishRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Avatars overlap each other, except the first one
                int offset = -DisplayUtils.dp2pxInt(8.0f);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = offset;
                    outRect.right = 0;
                } else {
                    outRect.left = offset;
                }
            }
        });
        wishAdapter = new BaseKltAdapter<String>(R.layout.host_header_item, (adapter, holder, position, item) -> loadWishAvatar(adapter, holder, position, item));
        wishRecycler.setAdapter(wishAdapter);
    }

    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnRule.setOnClickListener(this::onRuleClick);
        wishButton.setOnClickListener(this::onWishClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRuleClick(View view) {
        // Ignores repeated taps that FastClickUtils reports as too quick, so the page does not
        // open twice.
        if (FastClickUtils.isFastClick()) return;
        OpenHelper.openPunchChallengePage(getActivity());
    }

    private void onWishClick(View view) {
        // Does nothing until the first sign info has arrived.
        if (signInfo == null || intearalViewModel == null) return;
        if (signInfo.isWishesTurnOn()) {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_cancel_boost)).show();
            // The two branches log different click ids, so the tracker tells cancelling a wish
            // apart from making one.
            Tracker.getInstance().trackClickByName("1061", "IntearalSignDialog");
        } else {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_help)).show();
            Tracker.getInstance().trackClickByName("1060", "IntearalSignDialog");
        }
        // Sends the current wish state, read before any refresh. The new state reaches the screen
        // only after onWishDetailsChanged fetches the sign info again.
        intearalViewModel.makeCheckinWish(signInfo.isWishesTurnOn());
    }

    public static void loadSignAvatar(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder,
                                      int position, String item) {
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.imageHeader);
        // "more" is the placeholder item that fillAvatars appends; it shows a fixed icon instead
        // of loading an image.
        if (TextUtils.equals("more", item)) {
            img.setImageResource(R.drawable.host_common_user_icon_more);
        } else {
            // Loads the URL into the image at 16dp, and uses the default avatar while it loads,
            // when it fails, and when there is no path.
            ImageLoader.getInstance().loadPath(item).withContext(img.getContext())
                .withOverrideSize(DisplayUtils.dp2pxInt(16.0f),
                        DisplayUtils.dp2pxInt(16.0f))
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withError(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withFallback(com.huawei.android.klt.resource.R.drawable.common_default_avatar).into(img);
        }
        // Forces every cell to 18dp square, which is the width the overlap decoration assumes.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dp2pxInt(18), DisplayUtils.dp2pxInt(18)));
    }

    /**
     * Does the same as loadSignAvatar; it serves the wish row's adapter.
     */
    public static void loadWishAvatar(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder,
                                      int position, String item) {
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.imageHeader);
        if (TextUtils.equals("more", item)) {
            img.setImageResource(R.drawable.host_common_user_icon_more);
        } else {
            ImageLoader.getInstance().loadPath(item).withContext(img.getContext())
                .withOverrideSize(DisplayUtils.dp2pxInt(16.0f),
                        DisplayUtils.dp2pxInt(16.0f))
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withError(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withFallback(com.huawei.android.klt.resource.R.drawable.common_default_avatar).into(img);
        }
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dp2pxInt(18), DisplayUtils.dp2pxInt(18)));
    }

    /**
     * Builds the row of check-in avatars with the same overlapping layout as the wish row.
     */
    public final void initSignRecycler() {
        binding.rvSignAvatars.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvSignAvatars.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Avatars overlap each other, except the first one
                int offset = -DisplayUtils.dp2pxInt(8.0f);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = offset;
                    outRect.right = 0;
                } else {
                    outRect.left = offset;
                }
            }
        });
        signAdapter = new BaseKltAdapter<String>(R.layout.host_header_item, (adapter, holder, position, item) -> loadSignAvatar(adapter, holder, position, item));
        binding.rvSignAvatars.setAdapter(signAdapter);
    }

    private void updateUi() {
        if (signCompCount != null) {
            // The count text is filled whenever the dto exists, even when it has no avatars.
            // showEmptySign then writes "0" over it.
            binding.tvSignCount.setText(getString(R.string.host_sign_comp_count, NumUtils.formatCount(signCompCount.totalClockNumber)));
            if (signCompCount.avatarUrls != null && signCompCount.avatarUrls.size() > 0) {
                binding.rvSignAvatars.setVisibility(View.VISIBLE);
                binding.ivSignEnd.setVisibility(View.GONE);
                fillAvatars(signAdapter, signCompCount.avatarUrls, signCompCount.totalClockNumber);
            } else {
                showEmptySign();
            }
        } else {
            showEmptySign();
        }
        if (signInfo != null) {
            // isTurnOn chooses the section: the eight-day reward strip when it is on, otherwise
            // the wish panel. Only one of the two is visible at a time.
            if (signInfo.isTurnOn()) {
                binding.layoutSign.setVisibility(View.VISIBLE);
                binding.layoutWish.getRoot().setVisibility(View.GONE);
                setSignDays(signInfo.keepDaysOfPoint);
                bindCheckInPoints(signInfo);
            } else {
                binding.layoutSign.setVisibility(View.GONE);
                binding.layoutWish.getRoot().setVisibility(View.VISIBLE);
                // The wish panel reuses the overlap rule from fillAvatars, so more than six
                // wishers collapse to five avatars and a "more" item.
                wishCountText.setText(getString(R.string.host_integral_text_wish_comp_count, NumUtils.formatCount(signInfo.getWishesNumber())));
                if (signInfo.getAvatarUrls() != null && signInfo.getAvatarUrls().size() > 0) {
                    wishRecycler.setVisibility(View.VISIBLE);
                    wishEndIcon.setVisibility(View.GONE);
                    fillAvatars(wishAdapter, signInfo.getAvatarUrls(), signInfo.getWishesNumber());
                } else {
                    showEmptyWish();
                }
                // When a wish is already on, the button turns grey and shows the already-wished
                // text. Otherwise it shows the make-wish style.
                if (signInfo.isWishesTurnOn()) {
                    wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_begin_button_gray);
                    wishButtonText.setText(R.string.host_integral_text_wished_open);
                } else {
                    wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_btn_bg_intearal_make_wish);
                    wishButtonText.setText(R.string.host_integral_text_make_wish);
                }
            }
        }
    }

    private void observeViewModels() {
        intearalViewModel = viewModelProvider.get(IntearalViewModel.class);
        signInViewModel = viewModelProvider.get(KltSignInViewModel.class);
        // Observers are bound to the dialog's lifecycle, so results arriving after the dialog
        // closes do not touch its views.
        signInViewModel.signInInfoLiveData.observe(this, dto -> onSignCountChanged(dto));
        intearalViewModel.signInfo.observe(this, dto -> onSignInfoChanged(dto));
        intearalViewModel.wishDetails.observe(this, dto -> onWishDetailsChanged(dto));
    }

    /**
     * Keeps the last known count while replacing only the sign info. This way a later count
     * delivery and this update do not erase each other.
     */
    public final void onSignInfoChanged(SignInforDto dto) {

        // The parent fragment gets the same pair so its own display stays in step with the dialog.
        if (getParentFragment() instanceof IntegralFragment) {
            ((IntegralFragment) getParentFragment()).setSignData(dto, signCompCount);
        }
        updateData(dto, signCompCount);
        updateUi();
    }

    private void onWishDetailsChanged(WishDetailsDto dto) {
        // The wish details themselves are not shown. Their arrival only triggers a fresh sign-info
        // load, which redraws the button and the list.
        intearalViewModel.fetchSignInfo();
    }

    // Shows at most five avatars followed by a "more" item when the total exceeds six
    public final void fillAvatars(BaseKltAdapter adapter, List<String> avatarList, int totalCount) {
        boolean needMore = false;
        if (totalCount > 6) {
            needMore = true;
            // Example: a total of 10 with 8 URLs keeps the first 5 and adds "more", giving 6
            // cells. A total of exactly 6 shows all the URLs it has and no "more" item.
            avatarList = avatarList.subList(0, Math.min(5, avatarList.size()));
        }
        adapter.submitList(avatarList);
        // "more" is added only when five real avatars were submitted. A total above six with fewer
        // URLs shows just those URLs.
        if (needMore && adapter.getItemCount() >= 5) {
            adapter.getItems().add("more");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors onSignInfoChanged: it replaces the count but keeps the stored sign info.
     */
    public final void onSignCountChanged(SignCompCuntDto signCountDto) {
        if (getParentFragment() instanceof IntegralFragment) {
            ((IntegralFragment) getParentFragment()).setSignData(signInfo, signCountDto);
        }
        updateData(signInfo, signCountDto);
        updateUi();
    }

    public final void showEmptySign() {
        // Resets the count to "0" and hides both the avatar row and its end icon.
        binding.tvSignCount.setText(getString(R.string.host_sign_comp_count, "0"));
        binding.ivSignEnd.setVisibility(View.GONE);
        binding.rvSignAvatars.setVisibility(View.GONE);
    }

    public final void showEmptyWish() {
        wishCountText.setText(getString(R.string.host_integral_text_wish_comp_count, "0"));
        wishEndIcon.setVisibility(View.GONE);
        wishRecycler.setVisibility(View.GONE);
    }

    /**
     * signDays is the count of leading days to light up, out of eight slots.
     */
    public final void setSignDays(int signDays) {
        LogTool.info("IntearalSignDialog", "setSignStatus:" + signDays);
        int greyColor = com.huawei.android.klt.resource.R.drawable.host_inteagral_gold_grey;
        int goldPic = com.huawei.android.klt.resource.R.drawable.me_integral_gold;
        // All eight slots are first reset to grey and unmarked, so a smaller value than the one
        // before dims the extra days again.
        binding.ivGold1.setImageResource(greyColor);
        binding.ivGold2.setImageResource(greyColor);
        binding.ivGold3.setImageResource(greyColor);
        binding.ivGold4.setImageResource(greyColor);
        binding.ivGold5.setImageResource(greyColor);
        binding.ivGold6.setImageResource(greyColor);
        binding.ivGold7.setImageResource(greyColor);
        binding.ivGold8.setImageResource(greyColor);
        binding.signedMark1.setVisibility(View.GONE);
        binding.signedMark2.setVisibility(View.GONE);
        binding.signedMark3.setVisibility(View.GONE);
        binding.signedMark4.setVisibility(View.GONE);
        binding.signedMark5.setVisibility(View.GONE);
        binding.signedMark6.setVisibility(View.GONE);
        binding.signedMark7.setVisibility(View.GONE);
        binding.signedMark8.setVisibility(View.GONE);
        // Each slot lights up when signDays reaches its index. For example, 3 lights slots 1–3 and
        // leaves 4–8 grey. A value of zero or less leaves all eight grey, and any value of eight
        // or more lights all of them.
        if (signDays >= 1) {
            binding.ivGold1.setImageResource(goldPic);
            binding.signedMark1.setVisibility(View.VISIBLE);
        }
        if (signDays >= 2) {
            binding.ivGold2.setImageResource(goldPic);
            binding.signedMark2.setVisibility(View.VISIBLE);
        }
        if (signDays >= 3) {
            binding.ivGold3.setImageResource(goldPic);
            binding.signedMark3.setVisibility(View.VISIBLE);
        }
        if (signDays >= 4) {
            binding.ivGold4.setImageResource(goldPic);
            binding.signedMark4.setVisibility(View.VISIBLE);
        }
        if (signDays >= 5) {
            binding.ivGold5.setImageResource(goldPic);
            binding.signedMark5.setVisibility(View.VISIBLE);
        }
        if (signDays >= 6) {
            binding.ivGold6.setImageResource(goldPic);
            binding.signedMark6.setVisibility(View.VISIBLE);
        }
        if (signDays >= 7) {
            binding.ivGold7.setImageResource(goldPic);
            binding.signedMark7.setVisibility(View.VISIBLE);
        }
        if (signDays >= 8) {
            binding.ivGold8.setImageResource(goldPic);
            binding.signedMark8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is redrawn when the dto, its checkInPointValue or its checkInPointDate is null.
     */
    public final void bindCheckInPoints(SignInforDto signInforDto) {
        if (signInforDto != null && signInforDto.checkInPointValue != null) {
            CheckInPointValueDto pointValueDto = signInforDto.checkInPointValue;
            CheckInPointDateDto dateDto = signInforDto.checkInPointDate;
            // Both the values and the dates are needed. If either is null, the strip keeps
            // whatever it showed before.
            if (dateDto == null) return;

            bindDayItem(binding.tvPoints1, binding.ivPointsBg1, signInforDto.checkInPointDate.DAY_1, pointValueDto.DAY_1);
            bindDayItem(binding.tvPoints2, binding.ivPointsBg2, signInforDto.checkInPointDate.DAY_2, signInforDto.checkInPointValue.DAY_2);
            bindDayItem(binding.tvPoints3, binding.ivPointsBg3, signInforDto.checkInPointDate.DAY_3, signInforDto.checkInPointValue.DAY_3);
            bindDayItem(binding.tvPoints4, binding.ivPointsBg4, signInforDto.checkInPointDate.DAY_4, signInforDto.checkInPointValue.DAY_4);

            bindDayItem(binding.tvPoints5, binding.ivPointsBg5, signInforDto.checkInPointDate.DAY_5, signInforDto.checkInPointValue.DAY_5);
            bindDayItem(binding.tvPoints6, binding.ivPointsBg6, signInforDto.checkInPointDate.DAY_6, signInforDto.checkInPointValue.DAY_6);
            bindDayItem(binding.tvPoints7, binding.ivPointsBg7, signInforDto.checkInPointDate.DAY_7, signInforDto.checkInPointValue.DAY_7);

            bindDayItem(binding.tvPoints8, binding.ivPointsBg8, signInforDto.checkInPointDate.DAY_8, signInforDto.checkInPointValue.DAY_7);

            // Days 1–7 always show their date, or the highlighted today label.
            setDayDate(binding.tvDate1, signInforDto.checkInPointDate.DAY_1);
            setDayDate(binding.tvDate2, signInforDto.checkInPointDate.DAY_2);
            setDayDate(binding.tvDate3, signInforDto.checkInPointDate.DAY_3);
            setDayDate(binding.tvDate4, signInforDto.checkInPointDate.DAY_4);
            setDayDate(binding.tvDate5, signInforDto.checkInPointDate.DAY_5);
            setDayDate(binding.tvDate6, signInforDto.checkInPointDate.DAY_6);
            setDayDate(binding.tvDate7, signInforDto.checkInPointDate.DAY_7);

            // Day 8 shows its date only when that date is today. Otherwise it shows an ellipsis.
            if (isToday(signInforDto.checkInPointDate.DAY_8)) {
                setDayDate(binding.tvDate8, signInforDto.checkInPointDate.DAY_8);
            } else {
                binding.tvDate8.setText("···");
            }
        }
    }

    public final void bindDayItem(TextView pointsText, ImageView pointsBg, String dayDate, int value) {
        // Today's cell gets its own text color and background so it stands out from the other
        // days.
        if (isToday(dayDate)) {
            pointsText.setTextColor(Color.parseColor("#FFF9F9F9"));
            pointsBg.setImageResource(com.huawei.android.klt.compre.R.drawable.host_intearal_sign_today_bg);
        } else {
            pointsText.setTextColor(Color.parseColor("#FF999999"));
            pointsBg.setImageResource(com.huawei.android.klt.compre.R.drawable.host_intearal_sign_bg);
        }
        // getContext must be non-null here, which holds while the dialog is attached and showing.
        pointsText.setText(String.format(getContext().getString(R.string.host_intearal_points), value));
    }

    /**
     * Compares strings, not dates. The device's current day is formatted as yyyy-MM-dd in the
     * default time zone, so the input must match that exact pattern. A null input or any other
     * format gives false.
     */
    public final boolean isToday(String dayDate) {
        // A new formatter is built on each call rather than shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String current = dateFormat.format(new Date());
        return current.equals(dayDate);
    }

    public final void setDayDate(TextView dayText, String dateFormat) {
        if (isToday(dateFormat)) {
            // Today's label replaces the date text. A span colors the whole string, from index 0
            // to its length.
            Context context = getContext();
            String todayTip = context.getString(R.string.host_tody);
            SpannableString spannable = new SpannableString(todayTip);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0D94FF")), 0, todayTip.length(), 0);
            dayText.setText(spannable);
        } else {
            // For any day other than today, formatDate shortens the stored date.
            dayText.setText(formatDate(dateFormat));
        }
    }

    // Turns "yyyy-MM-dd" into "M.dd"
    public final String formatDate(String dateFormat) {
        if (dateFormat == null) return "";
        // Inputs shorter than 8 characters give an empty string. A string of exactly 8 characters
        // passes this check but gives an empty day part.
        if (dateFormat.length() < 8) {
            return "";
        }

        // The day is everything from index 8 onward, and the month is always characters 5–6, so
        // the input must follow the yyyy-MM-dd layout.
        String day = dateFormat.substring(8, dateFormat.length());

        String month = dateFormat.substring(5, 7);
        if (month.toCharArray()[0] == '0') {
            month = month.toCharArray()[1] + "";
        }
        return month + "." + day;
    }

    /**
     * Only stores the pair. Callers redraw afterwards with updateUi.
     */
    public void updateData(SignInforDto signInfo, SignCompCuntDto signCompCuntDto) {
        this.signInfo = signInfo;
        this.signCompCount = signCompCuntDto;
    }
}
