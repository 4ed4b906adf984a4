/*
 * Runs a check-in challenge screen with swipeable sign-in cards, a row of participant avatars with
 * a total count, and comments that scroll across the screen as danmaku. initViewModel connects
 * five LiveData streams to handlers. onCreate builds the danmaku view, status bar, avatar row and
 * card adapter, then loadSignData asks for comments, counts, the card list and today's sign-in.
 * Comments are posted in pages on a background thread under lock and queued in danmakuCommentList
 * until shown; when drawing finishes, the leftover queue is replayed or page 1 is fetched again,
 * so the stream keeps looping. The share and sign buttons build a poster from card data with
 * either a fixed or a fetched QR code URL.
 */
package com.huawei.android.klt.compre.siginview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.databinding.ActivitySignCompetitionBinding;
import com.huawei.android.klt.compre.siginview.calendar.dialog.SignInCompTipsDialog;
import com.huawei.android.klt.compre.siginview.calendar.dialog.SignInTipsDialog;
import com.huawei.android.klt.compre.siginview.swiple.KltSwipeFlingView;
import com.huawei.android.klt.compre.siginview.swiple.SwipeCardAdapter;
import com.huawei.android.klt.compre.siginview.viewmodel.KltSignInViewModel;
import com.huawei.android.klt.compre.siginview.viewmodel.SignCommentListDto;
import com.huawei.android.klt.compre.siginview.viewmodel.SignCompCommentDto;
import com.huawei.android.klt.compre.siginview.viewmodel.SignCompCuntDto;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInDataDto;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.huawei.android.klt.widget.span.ImageMarginSpan;
import com.huawei.android.klt.widget.span.RoundBackgroundColorSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.GradientBuilder;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;


/**
 * 签到界面
 */
public class KltSignViewCompetitionActivity extends BaseMvvmActivity {

    /**
     * Inflated in onCreate; every handler reads views through it, so no callback may run before
     * onCreate has set it.
     */
    public ActivitySignCompetitionBinding binding;

    /**
     * Set in initViewModel. Each load method here only triggers a request, and results come back
     * through the LiveData observers registered there.
     */
    public KltSignInViewModel viewModel;

    /**
     * Created in initHeaderList, which initStatusBar calls. submitAvatars needs it, so the avatar
     * count must not arrive before onCreate has run initStatusBar.
     */
    public BaseKltAdapter headerAdapter;

    /**
     * The same list instance is handed to SwipeCardAdapter, so any change here must be followed by
     * cardAdapter.notifyDataSetChanged for the fling view to see it.
     */
    public List<SignInDataDto> signDataList = new ArrayList<>();

    /**
     * Card whose sentence, dates and image feed sharing and the sign-in page. It stays null until
     * the first non-empty card list arrives.
     */
    public SignInDataDto signInData;

    public SwipeCardAdapter cardAdapter;

    /**
     * Streak and total day counts from today's sign-in record. The QR-code share path uses them,
     * while onShareClick uses the top card's own counts instead.
     */
    public int keepDays;
    public int totalDays;

    /**
     * Comments queued for display but not yet shown. Copy-on-write because addDanmaku appends from
     * the executor thread while the draw callbacks iterate and remove on another thread.
     */
    public CopyOnWriteArrayList<SignCommentListDto> danmakuCommentList = new CopyOnWriteArrayList<>();
    public Handler handler;
    /**
     * Blocks card swipes while true. It is set when the adapter is about to run out or the list
     * came back empty, and cleared when a non-empty page arrives.
     */
    public boolean noMoreData = false;
    public KltShareDialog shareDialog;
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser danmakuParser;
    public List<SignCommentListDto> commentList = new ArrayList<>();
    public String signType;
    /**
     * Comment paging: pageIndex is 1-based and grows during preloading; a refresh, or an emptied
     * queue, resets it to 1.
     */
    public int pageSize = 20;
    public int pageIndex = 1;
    public String signCardUrl;
    /**
     * Set by pull-to-refresh so the next card list replaces the current cards instead of being
     * appended; resetSignList consumes it.
     */
    public boolean needReload;
    /**
     * True until the first non-empty card list fills signCardUrl and signInData.
     */
    public boolean firstLoad = true;
    /**
     * Date parts for the share poster: day holds the dd part and yearMonth holds yyyy.MM, filled
     * by onSignButtonClick or onShareClick.
     */
    public String day = "";
    public String yearMonth = "";
    /**
     * Timestamp taken in onResume and passed to trackPageViewExit in onPause, so the exit event
     * carries its visit's start time.
     */
    public String reportTime;
    /**
     * Serializes prepareDanmakuComments batches so that two pages posted close together don't
     * interleave their items or their preload request.
     */
    public final Object lock = new Object();

    @Override
    public void initViewModel() {
        // Each observer below runs on the main thread, so the handlers can touch views directly.
        viewModel = getViewModel(KltSignInViewModel.class);
        viewModel.commentLiveData.observe(this, this::onCommentLoaded);
        viewModel.signInInfoLiveData.observe(this, this::onSignCountLoaded);
        viewModel.signListLiveData.observe(this, this::onSignListLoaded);
        viewModel.shareResult.observe(this, this::onQrCodeLoaded);
        viewModel.signInData.observe(this, this::onSignInDataLoaded);
    }

    private void onCommentLoaded(SignCompCommentDto data) {
        // Ends the pull-to-refresh spinner whether the comment result is null or not; showComments
        // then chooses between danmaku and the error state.
        binding.smartRefreshLayout.finishRefresh();
        showComments(data);
    }

    private void onSignListLoaded(List<SignInDataDto> data) {
        // An empty or null result means no more cards: a placeholder card is added and sharing is
        // disabled. A non-empty result re-enables swiping and sharing.
        if (data == null || data.isEmpty()) {
            noMoreData = true;
            addEmptySignData();
        } else {
            // Clears the old cards only after a pull-to-refresh (needReload). Otherwise the new
            // page is appended behind the cards already loaded.
            resetSignList();
            addSignData(data);
            setSignButtonEnabled(true);
            noMoreData = false;
        }
        cardAdapter.notifyDataSetChanged();
    }

    private void onQrCodeLoaded(String qrCodeUrl) {
        hideLoading();
        // Falls back to the fixed challenge page URL when the service returns no QR code, so a
        // poster is still produced.
        String qrCode = TextUtils.isEmpty(qrCodeUrl) ? Environment.getServerUrl() + "/points/punchChallenge.htm" : qrCodeUrl;
        shareSignCard(qrCode, keepDays, totalDays, signCardUrl);
    }

    private void onSignInDataLoaded(SignInDataDto data) {
        if (data != null) {
            // Stored for the QR-code share flow. A non-empty clockInTime also changes the sign
            // button's text, which onSignButtonClick checks.
            keepDays = data.keepDays;
            totalDays = data.totalDays;
            if (!TextUtils.isEmpty(data.clockInTime)) {
                binding.signTypeText.setText(getString(R.string.host_sign_comp_btm_tips));
            }
        }
    }

    /**
     * A null result, or one with no avatar URLs, shows a count of zero and hides the avatar row.
     */
    private void onSignCountLoaded(SignCompCuntDto data) {
        if (data != null) {
            binding.signContText.setText(getString(R.string.host_sign_comp_count, NumUtils.formatCount(data.totalClockNumber)));
            List<String> avatarUrls = data.avatarUrls;
            if (avatarUrls != null && avatarUrls.size() > 0) {
                binding.signRecyclerView.setVisibility(View.VISIBLE);
                submitAvatars(data.avatarUrls, data.totalClockNumber);
            } else {
                showEmptyCount();
            }
            return;
        }
        showEmptyCount();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks the card stack to lay its cards out again for the new screen size. The binding
        // check guards against a change arriving before onCreate has inflated the layout.
        if (binding != null) {
            binding.flingView.relayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignCompetitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The danmaku view is prepared first, so comments arriving from the loads started in
        // initCardAdapter have a prepared context to draw into.
        initDanmaku();
        // Also builds the avatar row, which must exist before the avatar count is delivered.
        initStatusBar();
        initCardAdapter();

        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the danmaku drawing resources, then drops pending handler work so nothing runs
        // against the destroyed activity.
        binding.danmakuView.release();
        cancelHandlerTasks();
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.danmakuView.pause();
        Tracker.getInstance().trackPageViewExit("1015", "KltSignViewCompetitionActivity", reportTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting with zero delay runs resumeDanmaku after the current message, once onResume has
        // returned, and it resumes only a view that is both prepared and paused.
        new Handler().postDelayed(this::resumeDanmaku, 0);
        reportTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'");
        Tracker.getInstance().trackPageView("1015", "KltSignViewCompetitionActivity");
    }

    public final void addEmptySignData() {
        // Builds a placeholder card dated today with no image and zero counts, so the card stack
        // is never empty. The time label shows its not-signed text and sharing is disabled.
        String currentDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        String emptyImageUrl = null;
        SignInDataDto data = new SignInDataDto();
        data.baseImageUrl = emptyImageUrl;
        data.keepDays = 0;
        data.totalDays = 0;
        data.clockInTime = currentDate;
        signDataList.add(data);
        showClockInTime("");
        setSignButtonEnabled(false);
    }

    private void resumeDanmaku() {
        if (binding.danmakuView.isPrepared() && binding.danmakuView.isPaused()) {
            binding.danmakuView.resume();
        }
    }

    public final void addSignData(List<SignInDataDto> signData) {
        if (signData.size() == 2) {
            signDataList.addAll(signData);
        }
        // Appends the page; the first entry is later read as the current card.
        signDataList.addAll(signData);
        // Only the first load sets the time label, signCardUrl and signInData from the first
        // entry. Later pages leave them untouched.
        if (firstLoad) {
            SignInDataDto firstData = signData.get(0);
            String data = TextUtils.isEmpty(firstData.clockInTime) ? "" : firstData.clockInTime;
            showClockInTime(DateTimeUtils.reformatDate(data, "yyyy-MM-dd"));
            signCardUrl = firstData.baseImageUrl;
            signInData = firstData;
            firstLoad = false;
        }
    }

    public final void updateDateForPosition() {
        // Reads the fling view's current position and treats it as an index into signDataList, so
        // the two must stay in step after resets and appends.
        int position = binding.flingView.getCurPositon();
        if (!signDataList.isEmpty()) {
            // signInData follows the top card here. The first load sets it to the first card.
            signInData = signDataList.get(position);
            String clockTime = TextUtils.isEmpty(signInData.clockInTime) ? "" : signInData.clockInTime;
            showClockInTime(DateTimeUtils.reformatDate(clockTime, "yyyy-MM-dd"));
        }
    }

    public final void cancelHandlerTasks() {
        // Passing null removes every pending callback and message on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows at most five avatars plus a more marker once the total exceeds six. For example, with
     * a total of 10 and 8 URLs, 5 URLs are shown and "more" is appended, giving 6 items. With a
     * total of 6, every given URL is shown with no marker.
     */
    public final void submitAvatars(List<String> avatarUrls, int number) {
        boolean hasMore = false;
        List<String> displayList = avatarUrls;
        if (number > 6) {
            displayList = avatarUrls.subList(0, Math.min(5, avatarUrls.size()));
            hasMore = true;
        }
        headerAdapter.submitList(displayList);
        // The marker is added only when at least five avatars were submitted, so a short URL list
        // never ends with a more icon.
        if (hasMore && headerAdapter.getItemCount() >= 5) {
            // "more" is a sentinel the header binder recognises and draws as the more icon instead
            // of loading it as a URL.
            headerAdapter.getItems().add("more");
            headerAdapter.notifyDataSetChanged();
        }
    }

    public final void showEmptyCount() {
        binding.signContText.setText(getString(R.string.host_sign_comp_count, 0));
        binding.signRecyclerView.setVisibility(View.GONE);
    }

    public final void bindListeners() {
        // The sign layout and the rankings layout both open the same medal page and differ only in
        // their tracking id.
        binding.signLayout.setOnClickListener(v -> onMedalRuleClick(v));
        binding.rankingsLayout.setOnClickListener(v -> onPointsRuleClick(v));
        // Retry shows the loading state and repeats all four initial loads with the current
        // pageIndex.
        binding.stateView.setRetryListener(this::retryLoad);
        binding.backLayout.setOnClickListener(v -> onBackClick(v));
        binding.compRecordText.setOnClickListener(v -> onSignClick(v));
        binding.compRuleText.setOnClickListener(v -> onSignTipsClick(v));
        binding.ruleIcon.setOnClickListener(v -> onSignTipsDialogClick(v));
        // The sign button runs onSignButtonClick, which either shows a tips dialog or starts the
        // QR-code share flow.
        binding.signTypeText.setOnClickListener(v -> onSignButtonWrapper(v));
        binding.smartRefreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        binding.compShareText.setOnClickListener(v -> onShareClick(v));

        setSwipeListener();
    }

    private void onMedalRuleClick(View v) {
        Tracker.getInstance().trackClick("101511", v);
        openMedalPage();
    }

    private void onPointsRuleClick(View v) {
        Tracker.getInstance().trackClick("101510", v);
        openMedalPage();
    }

    private void retryLoad() {
        binding.stateView.showLoading();
        loadSignData();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSignClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        Tracker.getInstance().trackClick("101507", v);
        openSignInView();
    }

    private void onSignTipsClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        Tracker.getInstance().trackClick("101508", v);
        new SignInTipsDialog().show(getSupportFragmentManager(), "");
    }

    private void onSignTipsDialogClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        new SignInTipsDialog().show(getSupportFragmentManager(), "");
    }

    private void onSignButtonWrapper(View v) {
        onSignButtonClick(v);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Comment paging restarts at page 1 and the comments already on screen are cleared, so the
        // new first page starts on an empty screen.
        pageIndex = 1;
        binding.danmakuView.clearDanmakusOnScreen();
        cancelHandlerTasks();
        viewModel.loadComments(pageIndex, pageSize);
        viewModel.loadSignInInfo();
        viewModel.loadTodaySignIn();
        viewModel.loadSignList();
        // Makes the next card list replace the current cards (see resetSignList) instead of being
        // appended.
        needReload = true;
    }

    public final void setSwipeListener() {
        binding.flingView.setOnSwipeFlingListener(new KltSwipeFlingView.SwipeFlingListener() {
            // Set at drag start when the list holds at most one card, so the last card can't be
            // swiped away.
            private boolean blocked;

            @Override
            public void onScroll(View view, float scrollProgressPercent) {
            }

            @Override
            public void onAdapterEmpty() {
            }

            @Override
            public void onAdapterAboutToEmpty(int direction) {
                // Locks swiping until a new page arrives; onSignListLoaded clears the flag for a
                // non-empty page and keeps it set for an empty one.
                noMoreData = true;
                // No request is made when there are one or fewer cards, for example when only the
                // placeholder card is present.
                if (signDataList.size() > 1) {
                    viewModel.loadSignList();
                }
            }

            @Override
            public void onEndDragCard() {
            }

            @Override
            public void onLeftCardExit(View view, Object o, boolean isLeft) {
            }

            @Override
            public boolean canLeftCardExit() {
                // This check runs for every exit attempt, so a tracking event is sent even when
                // the swipe is then refused.
                Tracker.getInstance().trackClick("101509", binding.flingView);
                return !noMoreData && !blocked;
            }

            @Override
            public boolean canRightCardExit() {
                Tracker.getInstance().trackClick("101509", binding.flingView);
                return !noMoreData && !blocked;
            }

            @Override
            public void onStartDragCard() {
                int size = signDataList.size();
                blocked = size <= 1;
            }

            @Override
            public void onRightCardExit(View view, Object o, boolean isLeft) {
            }

            @Override
            public void onPreCardExit() {
            }

            @Override
            public void onCardChanged() {
                // Keeps signInData and the time label in step with the card now on top.
                updateDateForPosition();
            }

            @Override
            public void onTopCardExit(View view, Object o, boolean isLeft) {
            }
        });
    }

    public final void initStatusBar() {
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
        }
        // The title is pushed down by the status bar height, since the transparent status bar lets
        // content draw under it.
        StatusBarUtils.setStatusBarDarkMode(getWindow());
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        // Picks the Chinese or the English title image from the device language.
        boolean zh = LanguageUtils.isChineseLanguage();
        binding.competitionIcon.setImageResource(zh ? R.mipmap.host_common_sign_comp_title :
            R.mipmap.host_common_sign_comp_title_en);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        params.topMargin = statusBarHeight;
        binding.titleLayout.setLayoutParams(params);

        int[] colors =
            new int[] {this.getResources().getColor(R.color.host_1ec6ff), this.getResources().getColor(R.color.host_0d97ff)};
        // Gives the sign button a two-colour gradient with 12 dp corners and a 4 dp shadow.
        GradientBuilder.create().gradientColors(colors).shadowColor(getColor(R.color.host_0A000000)).cornerRadius(dpToPx(12)).shadowRadius(dpToPx(4)).into(binding.signTypeText);

        binding.smartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; more cards load through the fling view's about-to-empty
        // callback, not the refresh layout.
        binding.smartRefreshLayout.setEnableLoadMore(false);

        initHeaderList();
    }

    public final void initCardAdapter() {
        cardAdapter = new SwipeCardAdapter(this, signDataList);
        binding.flingView.setAdapter(cardAdapter);
        // Starts the first loads right after the adapter is attached, so the first card list has a
        // view to fill.
        loadSignData();
    }

    public final void loadSignData() {
        viewModel.loadComments(pageIndex, pageSize);
        viewModel.loadSignInInfo();
        viewModel.loadSignList();
        viewModel.loadTodaySignIn();
    }

    public final void openMedalPage() {
        if (FastClickUtils.isFastClick()) return;
        // Shares the fast-click guard with the other buttons, so a second tap soon after the first
        // is ignored.
        KltWebUtils.openWebPage(this, Environment.getServerUrl() + "/points/pointH5Medal.htm", "#EDF5FB");
    }

    public final void showClockInTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            // An empty time, as with the placeholder card, shows the not-signed text instead of a
            // formatted time.
            binding.compSignTimeText.setText(getString(R.string.host_sign_comp_time, time));
        } else {
            binding.compSignTimeText.setText(getString(R.string.host_sign_comp_time_not));
        }
    }

    public final void postComments(List<SignCommentListDto> commentListItem) {
        // Empty pages are skipped, so no background task or preload request starts for them.
        if (!commentListItem.isEmpty()) {
            ThreadExecutor.getInstance().execute(() -> prepareDanmakuComments(commentListItem));
        }
    }

    private void prepareDanmakuComments(List<SignCommentListDto> list) {
        // Runs on an executor thread. It holds lock for the whole batch so the items and the one
        // preload request of a page are never mixed with another page's.
        synchronized (lock) {
            int size = list.size();
            boolean triggerExtraRequest = false;
            for (int i = 0; i < size; i++) {
                SignCommentListDto item = list.get(i);
                String content = item.content;
                // Long comments are cut to their first 26 characters plus "..."; a 40-character
                // comment becomes 29 characters. The intro text is never cut.
                if (content.length() > 25 && !content.equals(getString(R.string.host_sign_comp_first_dan_muk))) {
                    item.content = content.substring(0, 26) + "...";
                }
                // The loop index staggers start times in addDanmaku by 500 ms each, so the items
                // of a batch enter one after another.
                addDanmaku(item, i, (byte) 0, false);

                // 整页数据剩余不足 10 条时预加载下一页
                if (size == pageSize && size - i <= 10) {
                    if(!triggerExtraRequest){
                        triggerExtraRequest = true;
                        pageIndex++;
                        viewModel.loadComments(pageIndex, pageSize);
                    }
                }
            }
        }
    }

    public final void initHeaderList() {
        binding.signRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.signRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
                // Each avatar after the first gets a negative 8 dp left offset, so avatars
                // overlap; the first has no offset and the last gets no right inset.
                int offset = -DisplayUtils.dp2pxInt(8f);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                } else {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int itemCount = parent.getAdapter().getItemCount();
                    int lastPosition = itemCount - 1;
                    outRect.left = offset;
                    if (itemPosition == lastPosition) {
                        outRect.right = 0;
                    }
                }
            }
        });

        headerAdapter = new BaseKltAdapter<String>(R.layout.host_header_item,
            (BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, String url) -> {
                ImageView im = holder.itemView.findViewById(R.id.imageHeader);
                // The "more" sentinel from submitAvatars gets the more icon. Every other value is
                // loaded as an avatar URL, and a failed load falls back to the default avatar.
                boolean moreType = TextUtils.equals("more", url);
                if (moreType) {
                    im.setImageResource(R.drawable.host_common_user_icon_more);
                } else {
                    ImageLoader.getInstance()
                        .loadPath(url)
                        .withContext(im.getContext())
                        .withOverrideSize(DisplayUtils.dp2pxInt(16), DisplayUtils.dp2pxInt(16))
                        .withPlaceholder(R.drawable.common_default_avatar)
                        .withError(R.drawable.common_default_avatar)
                        .withFallback(R.drawable.common_default_avatar)
                        .into(im);
                }
                // Items are forced to 18 dp squares around the 16 dp image, and the negative
                // decoration offset then overlaps them.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dp2pxInt(18), DisplayUtils.dp2pxInt(18)));
            });
        binding.signRecyclerView.setAdapter(headerAdapter);
    }

    public void initDanmaku() {
        handler = new Handler();
        // Both maps are keyed by danmaku type and passed to the danmaku library: one limits a
        // type's lines, the other enables overlap prevention for two types.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        danmakuContext = DanmakuContext.create();
        // Frame interval in milliseconds, from the display refresh rate: 60 Hz gives 16 and 120 Hz
        // gives 8, since the int cast drops the fraction.
        int pxDensity = (int) (1000.0F / getWindowManager().getDefaultDisplay().getRefreshRate());
        danmakuContext.setFrameUpdateRate(pxDensity);
        danmakuContext.setDanmakuStyle(2, 3.0f)
            .setDuplicateMergingEnabled(false)
            .setMaximumVisibleSizeInScreen(80)
            .setScrollSpeedFactor(1.9f)
            .setScaleTextSize(1.2f)
            .setMaximumLines(maxLinesPair)
            .setCacheStuffer(new SpannedCacheStuffer(), null)
            .preventOverlapping(overlappingEnablePair)
            .setDanmakuMargin(20);

        // The parser returns an empty danmaku set, so nothing is drawn at start; every item is
        // added later through addDanmaku.
        danmakuParser = new BaseDanmakuParser() {
            @Override
            public IDanmakus parse() {
                return new Danmakus();
            }
        };
        // The callback is set before prepare, so prepared() is there to start drawing as soon as
        // the view is ready.
        setDanmakuCallback();
        binding.danmakuView.prepare(danmakuParser, danmakuContext);
        binding.danmakuView.enableDanmakuDrawingCache(false);
    }

    public final void setDanmakuCallback() {
        binding.danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku item) {
                // Removes every queued comment whose text equals the shown item's. The span adds
                // no characters of its own, so toString gives the plain content; identical
                // comments are all dropped on the first showing. Removing while iterating works
                // here because a copy-on-write list iterates over a snapshot.
                for (SignCommentListDto list : danmakuCommentList) {
                    if (item.text.toString().equals(list.content)) {
                        danmakuCommentList.remove(list);
                    }
                }
            }

            @Override
            public void drawingFinished() {
                // Any comments still queued are replayed with isReset true, so they are not queued
                // a second time. An empty queue restarts paging from page 1, so the comment stream
                // loops.
                if(!danmakuCommentList.isEmpty()){
                    for (int i = 0; i < danmakuCommentList.size(); i++) {
                        addDanmaku(danmakuCommentList.get(i), i, (byte) 0, true);
                    }
                }else{
                    pageIndex = 1;
                    viewModel.loadComments(pageIndex,pageSize);
                }
            }

            @Override
            public void prepared() {
                // Starts drawing once the view has finished preparing with the empty parser.
                binding.danmakuView.start();
            }
        });
    }

    /**
     * 添加弹幕评论
     *
     * @param comment 评论对象
     */
    public void addDanmaku(SignCommentListDto comment, int index, byte mode, boolean isReset) {
        if (danmakuContext == null) return;
        // The cache stuffer is set again on every add, the same one initDanmaku installs.
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // Each comment becomes a right-to-left scrolling item. The factory may return null, and
        // then the comment is dropped.
        BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (item == null) return;
        int radius = DisplayUtils.dp2pxInt(18F);
        // New, non-intro comments are queued so drawingFinished can replay them until danmakuShown
        // removes them. Replays (isReset) and the intro line are not queued.
        if (!isReset && !comment.content.equals(getString(R.string.host_sign_comp_first_dan_muk))) {
            danmakuCommentList.add(comment);
        }
        // An empty avatar URL, or one that is not a web URL, uses the local default avatar,
        // resized and cropped to an 18 dp circle.
        if (TextUtils.isEmpty(comment.avatarUrl) || !Patterns.WEB_URL.matcher(comment.avatarUrl).matches()) {
            Bitmap newBitmap = BitmapUtils.toCircle(
                BitmapUtils.resizeBitmap(BitmapUtils.getBitmapFromResource(R.drawable.host_common_default_avatar), radius, radius));
            addDanmakuItem(newBitmap, comment.content, item, mode, index);
        } else {
            RequestBuilder<Bitmap> request =
                Glide.with(this).asBitmap().load(comment.avatarUrl + "?x-image-process=image/resize,w_80,h_80" + "/quality,Q_80").skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.host_common_default_avatar)
                    .error(
                        R.drawable.host_common_default_avatar);
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    // Both Glide callbacks skip adding once the activity is finishing, so no item
                    // is added to a view that is being released.
                    if (!isFinishing()) {
                        Bitmap newBitmap = BitmapUtils.getBitmapFromResource(R.drawable.host_common_default_avatar);
                        newBitmap = BitmapUtils.toCircle(
                            BitmapUtils.resizeBitmap(newBitmap, radius, radius));
                        addDanmakuItem(newBitmap, comment.content, item, mode, index);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (!isFinishing()) {
                        bitmap = BitmapUtils.toCircle(
                            BitmapUtils.resizeBitmap(bitmap, radius, radius));
                        addDanmakuItem(bitmap, comment.content, item, mode, index);
                    }
                }
            });
        }
    }

    /**
     * 显示弹幕评论
     *
     * @param commentsBean 评论对象
     */
    public final void showComments(SignCompCommentDto commentsBean) {
        if (commentsBean != null) {
            // The intro line is posted on its own before the page. On page 1 the records follow
            // after 4100 ms; later pages post them at once.
            commentList.clear();
            SignCommentListDto dto = new SignCommentListDto();
            dto.content = getString(R.string.host_sign_comp_first_dan_muk);
            commentList.add(dto);
            postComments(commentList);

            KltAsyncTask.getInstance().runDelayed(s -> onCommentsReady(commentsBean, s),
                pageIndex == 1 ? 4100L : 0);

            // A non-null result also shows the rankings entry and the back icon variant. A null
            // result shows the error state with a tinted back icon and hides rankings.
            binding.rankingsLayout.setVisibility(View.VISIBLE);
            binding.backIcon.setImageDrawable(getDrawable(R.drawable.common_back_black_towhite));
        } else {
            binding.stateView.showError();
            ViewUtils.setTintedImage(binding.backIcon, R.drawable.common_back_black_towhite, R.color.host_gray_66);
            binding.rankingsLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void onCommentsReady(SignCompCommentDto commentsBean, Object s) throws Throwable {
        postComments(commentsBean.records);
    }

    public final void resetSignList() {
        // Runs only after a pull-to-refresh: it empties the shared card list and resets the fling
        // view so the new page starts from its first card.
        if (needReload) {
            needReload = false;
            signDataList.clear();
            binding.flingView.reset();
            binding.flingView.removeAllViewsInLayout();
        }
    }

    /**
     * 点击签到按钮
     */
    public final void onSignButtonClick(View view) {
        if (FastClickUtils.isFastClick()) return;
        String btnText = binding.signTypeText.getText().toString();
        // When the button text equals the not-signed string, a tips dialog is shown instead of
        // sharing.
        if (!TextUtils.isEmpty(btnText) && btnText.equals(getString(R.string.host_sing_comp_not))) {
            SignInCompTipsDialog dialog = new SignInCompTipsDialog();
            dialog.show(getSupportFragmentManager(), "");
            Tracker.getInstance().trackClick("101501", view);
            return;
        }

        // With no cards there is no resource type for the poster, so the click does nothing and no
        // loading indicator is shown.
        if (signDataList.size() <= 0) {
            return;
        }

        // The loading indicator stays up until onQrCodeLoaded hides it after requestShareCode
        // returns.
        showLoading();
        String resourceType = signDataList.get(0).resourceType;
        signType = getShareTypeText(resourceType);
        // Today's date, split as yyyy-MM-dd: the third part becomes day and the first two joined
        // with a dot become yearMonth. A split that doesn't give three parts leaves both
        // unchanged.
        String data = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        String[] s = data.split("-");
        if (s.length == 3) {
            day = s[2];
            yearMonth = s[0] + "." + s[1];
        }
        // The poster is built only when the QR code arrives, through shareResult and
        // onQrCodeLoaded, using keepDays, totalDays and signCardUrl.
        viewModel.requestShareCode();
        Tracker.getInstance().trackClick("101502", view);
    }

    public final void openSignInView() {
        Intent signInIntent = new Intent(KltSignViewCompetitionActivity.this, KltSignInViewActivity.class);
        // The card URL is the one captured from the first loaded card. The sentence is the top
        // card's, once the first cards have loaded.
        signInIntent.putExtra("sign_card_url", signCardUrl);
        if (signInData != null) {
            signInIntent.putExtra("sign_card_sentence", signInData.sentence);
        }
        startActivity(signInIntent);
    }

    /**
     * 分享
     */
    public final void onShareClick(View view) {
        // Does nothing until a card has set signInData. Unlike the sign button, it uses the top
        // card's counts, its clock-in date and the fixed challenge URL, with no QR request.
        if (signInData != null) {
            int keepDays2 = signInData.keepDays;
            int totalDays2 = signInData.totalDays;
            String share = signInData.resourceType;
            signType = getShareTypeText(share);
            String clockTime = TextUtils.isEmpty(signInData.clockInTime) ? "" : signInData.clockInTime;
            String today = DateTimeUtils.reformatDate(clockTime, "yyyy-MM-dd");
            String[] s = today.split("-");
            // An empty or unparsable clock-in time leaves day and yearMonth with their previous
            // values.
            if (s.length == 3) {
                day = s[2];
                yearMonth = s[0] + "." + s[1];
            }
            Tracker.getInstance().trackClick("101503", view);
            String qrCode = Environment.getServerUrl() + "/points/punchChallenge.htm";
            shareSignCard(qrCode, keepDays2, totalDays2, signInData.baseImageUrl);
        }
    }

    /**
     * 分享签到海报
     */
    public final void shareSignCard(String qrCode, int keepDays, int totalDays, String baseImageUrl) {
        ShareData data = new ShareData();
        ShareBean share = new ShareBean();
        // Fills the poster bean from the logged-in user, the given counts and QR code, the current
        // signInData sentence, the last computed signType, day and yearMonth, and the given card
        // image.
        data.shareType = 2;
        share.name = LoginManager.getInstance().getLoginUserName();
        share.cardType = "clockin";
        share.headUrl = LoginManager.getInstance().getUserAvatar();
        share.clockInDayNum = String.valueOf(keepDays);
        share.studyDayNum = String.valueOf(totalDays);
        share.QRCodeURl = qrCode;
        share.content = signInData.sentence;
        share.signType = TextUtils.isEmpty(signType) ? "" : signType;
        share.years = yearMonth;
        share.day = day;
        share.detailUrl = baseImageUrl;
        data.shareBean = share;
        // The item-type callback only records tracking events, for types 0, 2 and 3. Other types,
        // or a dialog without a view, record nothing.
        shareDialog = ShareUtils.showPosterAndAlbumShareDialogWithSuccess(this, data, false, true, itemType -> {
            if (shareDialog != null && shareDialog.getView() != null) {
                switch (itemType) {
                    case 0:
                        Tracker.getInstance().trackClick("101504", shareDialog.getView());
                        break;
                    case 2:
                        Tracker.getInstance().trackClick("101505", shareDialog.getView());
                        break;
                    case 3:
                        Tracker.getInstance().trackClick("101506", shareDialog.getView());
                        break;
                }
            }
        });
    }

    public final String getShareTypeText(String share) {
        // Empty types map to an empty string. Any type not listed below falls back to the
        // knowledge label.
        if (TextUtils.isEmpty(share)) {
            return "";
        }
        String shareType;
        switch (share) {
            case "course":
                shareType = getString(R.string.host_sign_share_course);
                break;
            case "document":
                shareType = getString(R.string.host_sign_share_document);
                break;
            case "class":
                shareType = getString(R.string.host_sign_share_class);
                break;
            case "smallVideo":
                shareType = getString(R.string.host_sign_share_small_video);
                break;
            case "live":
                shareType = getString(R.string.host_sign_share_live);
                break;
            case "studyMap":
                shareType = getString(R.string.host_sign_share_learning_map);
                break;
            default:
                shareType = getString(R.string.host_sign_share_knowledge);
                break;
        }
        return shareType;
    }

    public final void addDanmakuItem(Bitmap newBitmap, String content, BaseDanmaku item, byte mode, int index) {
        // The avatar is drawn with a -6 dp offset, and the item gets 4 dp padding, 10 dp white
        // text and a priority equal to mode.
        float offset = DisplayUtils.dp2px(-6);
        item.text = buildDanmakuSpan(new ImageMarginSpan(this, newBitmap, 2, (int) offset), content);
        item.padding = DisplayUtils.dp2pxInt(4);
        item.priority = mode;
        item.isLive = false;
        // Start time is the view's current time plus 500 ms per index; the item at index 3 starts
        // 1500 ms after the batch.
        item.setTime(binding.danmakuView.getCurrentTime() + index * 500L);
        item.textSize = DisplayUtils.dp2px(10);
        item.textColor = Color.WHITE;
        binding.danmakuView.addDanmaku(item);
    }

    public final SpannableStringBuilder buildDanmakuSpan(ImageSpan icon, String content) {
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        float px = 16F;
        // The intro line gets no avatar span and no extra padding. Other comments get the image
        // span at the start and 16 dp of padding.
        if (content.equals(getString(R.string.host_sign_comp_first_dan_muk))) {
            px = 0;
        } else {
            spanText.setSpan(icon, 0, 0, 1);
        }
        px = DisplayUtils.dp2pxInt(px);
        spanText.append(content);
        float textSize = DisplayUtils.sp2pxWithContext(this, 12);
        // A rounded background span covers the whole text, with 12 sp text and a corner radius of
        // half the text size.
        spanText.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#30000000"), Color.WHITE, textSize,
            px, textSize / 2f), 0, spanText.length(), 17);
        return spanText;
    }

    public void setSignButtonEnabled(boolean enabled) {
        // Despite its name, this toggles only the share control: clickable, enabled and a white or
        // grey text colour all change together.
        binding.compShareText.setClickable(enabled);
        binding.compShareText.setTextColor(getColor((enabled ? R.color.host_white : R.color.host_ffbbbbbb)));
        binding.compShareText.setEnabled(enabled);
    }
}
