/*
 * Shows the landscape player's top bar. It has a marquee title, a back button that forwards clicks
 * to a listener, and a danmaku layer fed from paged comments. setData stores the video id and asks
 * the CommentRepository for a page. Once the DanmakuView reports prepared, the repository callback
 * passes each loaded page to showComments. showComments runs a worker thread that flattens
 * comments and their replies into DanMakBean items, adds them one by one with pauses, records them
 * in danmakus and, for full pages, requests the next page. After a page of fewer than 15 comments,
 * that worker loops in replayDanmakus until release clears danmakuView.
 */
package com.huawei.android.klt.video.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.ui.span.CenteredImageSpan;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.comment.repository.CommentRepository;
import com.huawei.android.klt.video.databinding.HorizontalPlayTopControllerBinding;
import com.huawei.android.klt.video.home.bean.CommentListBean;
import com.huawei.android.klt.video.home.bean.DanMakBean;
import com.huawei.android.klt.video.home.bean.RecentReplyList;
import com.huawei.android.klt.video.widget.span.RoundBackgroundSpan;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 横屏布局顶部控制区域
 */
public class HorizontalPlayTopControllerView extends RelativeLayout {

    public HorizontalPlayTopControllerBinding binding;
    /**
     * Page number for the next comment load. It starts at 1 and grows by one each time
     * showComments requests another page. While it is still 1, an empty result clears the layer.
     */
    public int pageIndex = 1;
    /**
     * Every item shown so far, kept for replay. It is synchronized because the worker appends to
     * it while replayDanmakus copies it.
     */
    public List<DanMakBean> danmakus = Collections.synchronizedList(new ArrayList<>());
    public DanmakuView danmakuView;
    public String videoId;
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser parserFactory;
    public BackViewListener backViewListener;
    public CommentRepository commentRepository;
    /**
     * Items flattened from the latest page. It is only touched inside synchronized(lock), so one
     * worker at a time clears and rebuilds it.
     */
    public List<DanMakBean> pendingDanmakus = new ArrayList<>();
    /**
     * Created lazily by the first showComments call. Workers for later pages block on it while an
     * earlier worker holds it, so pages play strictly one after another.
     */
    public Object lock;

    public HorizontalPlayTopControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Passing this as parent with attachToParent true places the inflated layout inside this
        // view, so no addView is needed.
        binding = HorizontalPlayTopControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.backView.setOnClickListener(v -> {
            if (backViewListener != null) backViewListener.onBackClick();
        });
        // 从偏好设置读取弹幕是否关闭
        boolean danmuclose = PreferenceUtils.getBooleanValue("video", "DANMUCLOSE", false);
        binding.danmakuView.setVisibility(danmuclose ? View.GONE : View.VISIBLE);

        // The preference is read again on every attach, so a change made while the view was
        // detached shows when it returns.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                boolean danmuclose = PreferenceUtils.getBooleanValue("video", "DANMUCLOSE", false);
                binding.danmakuView.setVisibility(danmuclose ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Must be assigned before initDanmaku, which registers callbacks on this view and prepares
        // it.
        danmakuView = binding.danmakuView;
        initDanmaku();
    }

    public final void initDanmaku() {
        // Both maps are keyed by danmaku type. Type 1 is capped at two lines, and overlap
        // prevention is on for types 1 and 5.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        // 设置最多显示行数
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0f);
        danmakuContext.setDuplicateMergingEnabled(false);
        // Chained settings: 1.6x scroll speed, 1.2x text scale, the line and overlap maps above,
        // and a margin of 30 between items. SpannedCacheStuffer lets Spannable text with image
        // spans be drawn.
        danmakuContext.setScrollSpeedFactor(1.6f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).setCacheStuffer(new SpannedCacheStuffer(), null).preventOverlapping(overlappingEnablePair).setDanmakuMargin(30);

        // The parser returns an empty list, so nothing is preloaded; every item enters at runtime
        // through addDanmaku.
        parserFactory = new BaseDanmakuParser() {
            @Override
            public IDanmakus parse() {
                return new Danmakus();
            }
        };
        // Every handler returns false, so the danmaku layer consumes no click events.
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {

            @Override
            public boolean onDanmakuClick(IDanmakus danmaku) {
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView danmakus) {
                return false;
            }
        });
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            // Drawing starts first, and only then is the repository callback hooked, so pages are
            // not turned into items before the view can show them. The null check drops results
            // that arrive after release.
            @Override
            public void prepared() {
                danmakuView.start();
                commentRepository.setCommentsCallback((danMakBeans, result) -> {
                    if (danmakuView == null) return;
                    showComments(danMakBeans);
                });
            }
        });

        danmakuView.prepare(parserFactory, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);
        commentRepository = new CommentRepository();

    }

    /**
     * Loops until release nulls danmakuView. Each pass copies danmakus so appends during the pass
     * don't affect iteration, waits before each item according to its length, then sleeps one
     * second before starting over. It blocks the calling thread the whole time.
     */
    public final void replayDanmakus() {
        while (danmakuView != null) {
            List<DanMakBean> snapshot = new ArrayList<>(danmakus);
            for (int i = 0; i < snapshot.size(); i++) {
                DanMakBean danMakBean = snapshot.get(i);
                waitForDisplay(danMakBean);
                // The index still offsets the item's time by 500 ms per position on top of the
                // sleep. For example, the fourth item (i = 3) is timed 1500 ms after the view's
                // current time.
                showDanmaku(danMakBean, i, (byte) 0);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param danMakBean    绘制数据
     * @param position      第几条弹幕，用于错开出现时间
     * @param drawingCacheQuality 写入弹幕的标志值
     */
    public void showDanmaku(final DanMakBean danMakBean, final int position, byte drawingCacheQuality) {
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // Right-to-left scrolling item. If creation returns null or the view has been released,
        // the call ends without adding anything.
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        // The avatar bitmap is scaled to this 14 dp square and sits beside the 12 dp text.
        int textSize = DisplayUtils.dp2pxWithContext(getContext().getApplicationContext(), 14f);
        final float padding = DisplayUtils.dp2px(4f);

        // With no avatar URL, the default drawable is used at once. Otherwise the item is only
        // built and added in onResourceReady, so its start time is read when the bitmap arrives.
        if (StringUtils.isEmpty(danMakBean.getImageUrl())) {
            CenteredImageSpan backgroundSpan = new CenteredImageSpan(getContext(), R.drawable.video_common_default_avatar, 2, (int) padding);
            danmaku.text = buildContentSpan(backgroundSpan, danMakBean.getContent());
            danmaku.priority = drawingCacheQuality;
            danmaku.isLive = false;
            // Staggers items by 500 ms per position. For example, position 4 starts 2000 ms after
            // the view's current time.
            danmaku.setTime(danmakuView.getCurrentTime() + 500 * position);
            danmaku.textSize = DisplayUtils.dp2pxWithContext(getContext(), 12f);
            danmaku.textColor = Color.WHITE;
            danmakuView.addDanmaku(danmaku);
        } else {
            // Skips the memory cache but keeps all disk caching. Both the placeholder and the
            // error image fall back to the default avatar.
            Glide.with(getContext()).asBitmap()
                    .load(danMakBean.getImageUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.video_common_default_avatar)
                    .error(R.drawable.video_common_default_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The item is dropped if the host Activity is finishing. The cast
                            // requires the view's context to be an Activity.
                            if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                resource = BitmapUtils.scale(resource, textSize, textSize);
                                CenteredImageSpan backgroundSpan = new CenteredImageSpan(getContext(), resource, 2, (int) padding);
                                danmaku.text = buildContentSpan(backgroundSpan, danMakBean.getContent());
                                danmaku.priority = drawingCacheQuality;
                                danmaku.isLive = false;
                                danmaku.setTime(danmakuView.getCurrentTime() + 500 * position);
                                danmaku.textSize = DisplayUtils.dp2pxWithContext(getContext(), 12f);
                                danmaku.textColor = Color.WHITE;
                                danmakuView.addDanmaku(danmaku);
                            }
                        }
                    });
        }
    }

    /**
     * The avatar span is placed at the start of the text and the content follows with a trailing
     * space. A rounded background span in translucent black, with a 12 dp radius argument, then
     * covers the whole text.
     */
    public final SpannableStringBuilder buildContentSpan(CenteredImageSpan backgroundSpan, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.setSpan(backgroundSpan, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(content + " ");
        int color = Color.parseColor("#30000000");
        ssb.setSpan(new RoundBackgroundSpan(color, DisplayUtils.dp2pxWithContext(getContext(), 12f)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Longer text waits longer before the next item: over 60 chars 5600 ms, 31–60 chars 5000 ms,
     * 17–30 chars 2500 ms, 7–16 chars 1300 ms, otherwise 600 ms. For example, a 20-character
     * comment waits 2500 ms. An interrupt is logged and ends the wait early.
     */
    public final void waitForDisplay(DanMakBean comments) {
        try {
            if (comments.getContent().length() > 60) {
                Thread.sleep(6400 - 800);
            } else if (comments.getContent().length() > 30) {
                Thread.sleep(5800 - 800);
            } else if (comments.getContent().length() > 16) {
                Thread.sleep(3300 - 800);
            } else if (comments.getContent().length() > 6) {
                Thread.sleep(1900 - 600);
            } else {
                Thread.sleep(1400 - 800);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        if (danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void pause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * A first page that is null or empty clears both the screen and the replay list. A null later
     * page is ignored. An empty later page still starts a worker that shows nothing and, with size
     * 0 below 15, enters replay.
     */
    public final void showComments(List<CommentListBean> danMakBeans) {
        if (pageIndex == 1 && (danMakBeans == null || danMakBeans.isEmpty())) {
            danmakuView.removeAllDanmakus(true);
            danmakus.clear();
            danmakuView.clearDanmakusOnScreen();
            return;
        } else if (danMakBeans == null) {
            return;
        }
        if (lock == null) {
            lock = new Object();
        }
        // The worker thread sleeps between items, so all of this runs off the caller's thread.
        new Thread(() -> {
            synchronized (lock) {
                pendingDanmakus.clear();
                int size = danMakBeans.size();
                for (int i = 0; i < size; i++) {
                    // Each top-level comment is followed by its replies in order. For example, a
                    // comment with two replies yields three items.
                    DanMakBean danMakBean = new DanMakBean();
                    danMakBean.setContent(danMakBeans.get(i).getContent());
                    danMakBean.setImageUrl(danMakBeans.get(i).getFrom_user_url());
                    danMakBean.setAuthor(false);
                    pendingDanmakus.add(danMakBean);
                    RecentReplyList replyList = danMakBeans.get(i).getRecentReplyList();
                    if (replyList != null) {
                        for (int j = 0; j < replyList.getRepliesList().size(); j++) {
                            DanMakBean childDanmu = new DanMakBean();
                            childDanmu.setContent(replyList.getRepliesList().get(j).getReply_content());
                            childDanmu.setImageUrl(replyList.getRepliesList().get(j).getReply_user_url());
                            childDanmu.setAuthor(replyList.getRepliesList().get(j).isAuthor);
                            pendingDanmakus.add(childDanmu);
                        }
                    }
                }
                int pendingSize = pendingDanmakus.size();
                boolean needLoad = false;
                for (int i = 0; i < pendingSize; i++) {
                    DanMakBean comments = pendingDanmakus.get(i);
                    try {
                        // 600 ms gap between items as they are first shown.
                        Thread.sleep(800 - 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogTool.debug("-------------", "content :" + comments.getContent());
                    // showDanmaku adds a further 500 ms per index. For example, the tenth item (i
                    // = 9) is timed 4500 ms ahead.
                    showDanmaku(comments, i, (byte) 0);
                    danmakus.add(comments);
                    // 一页满15条且剩余不足10条时预加载下一页
                    if (size == 15 && pendingSize - i <= 10 && !needLoad) {
                        needLoad = true;
                        pageIndex++;
                        LogTool.debug("-----------------", "请求数据 = " + pageIndex);
                        commentRepository.loadComments(videoId, pageIndex, true);
                    }
                }
                // A page of fewer than 15 comments counts as the last one. After 1000 ms this
                // worker switches to replaying everything collected, still holding the lock.
                if (size < 15) {
                    try {
                        Thread.sleep(1200 - 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogTool.debug("-----------------", "请求数据 轮询 = " + pageIndex);
                    replayDanmakus();
                }
            }
        }).start();
    }

    /**
     * Nulling danmakuView ends the replay loop and turns later repository callbacks into no-ops.
     */
    public void release() {
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * The marquee scrolls once and runs only while the title is selected. The stored id is reused
     * by showComments when requesting further pages.
     */
    public void setData(SmallVideoDataDto data) {
        binding.titleView.setText((StringUtils.isEmpty(data.getTitle()) ? "" : data.getTitle()));
        binding.titleView.setFocusable(true);
        binding.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.titleView.setSingleLine(true);
        binding.titleView.setHorizontallyScrolling(true);
        binding.titleView.setMarqueeRepeatLimit(1);
        binding.titleView.setSelected(true);
        videoId = data.getId();
        commentRepository.loadComments(videoId, pageIndex, false);
    }

    public void setOnBackViewListener(BackViewListener backViewListener) {
        this.backViewListener = backViewListener;
    }

    public interface BackViewListener {
        void onBackClick();
    }
}
