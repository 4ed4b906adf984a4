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

import c.d.a.c_2;
import c.d.a.p.j.g_2;

import com.common.android.log.LogTool;
import com.huawei.android.klt.core.app.AppContextProvider;
import com.huawei.android.klt.core.utils.BitmapSaver;
import com.huawei.android.klt.core.utils.DensityUtils;
import com.huawei.android.klt.core.utils.PreferenceUtils;
import com.huawei.android.klt.core.utils.StringUtils2;
import com.huawei.android.klt.ui.span.CenteredImageSpan;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.comment.repository.CommentRepository;
import com.huawei.android.klt.video.databinding.HorizontalPlayTopControllerBinding;
import com.huawei.android.klt.video.home.bean.CommentListBean;
import com.huawei.android.klt.video.home.bean.DanMakBean;
import com.huawei.android.klt.video.home.bean.RecentReplyList;
import com.huawei.android.klt.video.widget.span.RoundBackgroundSpan;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import h.a.a.b.a.d_2;
import h.a.a.b.a.l_2;
import h.a.a.b.a.r.j_2;
import h.a.a.b.b.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 横屏布局顶部控制区域
 */
public class HorizontalPlayTopControllerView extends RelativeLayout {

    public HorizontalPlayTopControllerBinding binding;
    public int pageIndex = 1;
    public List<DanMakBean> danmakus = new ArrayList<>();
    public DanmakuView danmakuView;
    public String videoId;
    public DanmakuContext danmakuContext;
    public a_2 parserFactory;
    public BackViewListener backViewListener;
    public CommentRepository commentRepository;
    public List<DanMakBean> pendingDanmakus = new ArrayList<>();
    public Object lock;

    public HorizontalPlayTopControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        binding = HorizontalPlayTopControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.backView.setOnClickListener(v -> {
            if (backViewListener != null) backViewListener.onBackClick();
        });
        // 从偏好设置读取弹幕是否关闭
        boolean danmuclose = PreferenceUtils.getBooleanValue("video", "DANMUCLOSE", true);
        binding.danmakuView.setVisibility(danmuclose ? View.GONE : View.VISIBLE);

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
        danmakuView = binding.danmakuView;
        initDanmaku();
    }

    public final void initDanmaku() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        // 设置最多显示行数
        danmakuContext = DanmakuContext.c();
        danmakuContext.s(2, 3.0f);
        danmakuContext.v(false);
        danmakuContext.z(1.6f).y(1.2f).x(maxLinesPair).q(new j_2(), null).m(overlappingEnablePair).r(30);

        parserFactory = new a_2() {
            @Override
            public l_2 e() {
                return new h.a.a.b.a.r.e_2();
            }
        };
        danmakuView.setOnDanmakuClickListener(new h.a.a.a.f_2.a_2() {

            @Override
            public boolean c(l_2 danmaku) {
                return false;
            }

            @Override
            public boolean a(l_2 danmakus) {
                return false;
            }

            @Override
            public boolean b(h.a.a.a.f_2 danmakus) {
                return false;
            }
        });
        danmakuView.setCallback(new h.a.a.a.c_2.d_2() {
            @Override
            public void b() {
            }

            @Override
            public void e(d_2 danmaku) {

            }

            @Override
            public void g(h.a.a.b.a.f_2 timer) {

            }

            @Override
            public void d() {
                danmakuView.F();
                commentRepository.setCommentsCallback((danMakBeans, result) -> {
                    if (danmakuView == null) return;
                    showComments(danMakBeans);
                });
            }
        });

        danmakuView.y(parserFactory, danmakuContext);
        danmakuView.m(true);
        commentRepository = new CommentRepository();

    }

    public final void replayDanmakus() {
        for (int i = 0; i < danmakus.size(); i++) {
            DanMakBean danMakBean = danmakus.get(i);
            waitForDisplay(danMakBean);
            showDanmaku(danMakBean, i, (byte) 0);
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        replayDanmakus();

    }

    /**
     * @param danMakBean    绘制数据
     * @param position      第几条弹幕，用于错开出现时间
     * @param drawingCacheQuality 写入弹幕的标志值
     */
    public void showDanmaku(final DanMakBean danMakBean, final int position, byte drawingCacheQuality) {
        danmakuContext.q(new j_2(), null);
        final d_2 danmaku = danmakuContext.p.b(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        int textSize = DensityUtils.dp2px(AppContextProvider.getAppContext(), 14f);
        final float padding = DensityUtils.dp2pxFloat(AppContextProvider.getAppContext(), 4f);

        if (StringUtils2.isEmpty(danMakBean.getImageUrl())) {
            CenteredImageSpan backgroundSpan = new CenteredImageSpan(getContext(), R.drawable.video_common_default_avatar, 2, (int) padding);
            danmaku.c = buildContentSpan(backgroundSpan, danMakBean.getContent());
            danmaku.o = drawingCacheQuality;
            danmaku.z = false;
            danmaku.B(danmakuView.getCurrentTime() + 500 * position);
            danmaku.l = DensityUtils.dp2px(getContext(), 12f);
            danmaku.g = Color.WHITE;
            danmakuView.k(danmaku);
        } else {
            c_2.u(getContext()).l()
                    .Q0(danMakBean.getImageUrl())
                    .p0(true)
                    .m(c.d.a.l.k.h_2.a)
                    .f0(R.drawable.video_common_default_avatar)
                    .r(R.drawable.video_common_default_avatar)
                    .E0(new g_2<Bitmap>() {
                        @Override
                        public void c(@NonNull Bitmap resource, @Nullable c.d.a.p.k.b_2<? super Bitmap> transition) {
                            if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                                resource = BitmapSaver.scale(resource, textSize, textSize);
                                CenteredImageSpan backgroundSpan = new CenteredImageSpan(getContext(), resource, 2, (int) padding);
                                danmaku.c = buildContentSpan(backgroundSpan, danMakBean.getContent());
                                danmaku.o = drawingCacheQuality;
                                danmaku.z = false;
                                danmaku.B(danmakuView.getCurrentTime() + 500 * position);
                                danmaku.l = DensityUtils.dp2px(getContext(), 12f);
                                danmaku.g = Color.WHITE;
                                danmakuView.k(danmaku);
                            }
                        }
                    });
        }
    }

    public final SpannableStringBuilder buildContentSpan(CenteredImageSpan backgroundSpan, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.setSpan(backgroundSpan, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(content + " ");
        int color = Color.parseColor("#30000000");
        ssb.setSpan(new RoundBackgroundSpan(color, DensityUtils.dp2px(getContext(), 12f)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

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
        if (danmakuView.s() && danmakuView.r()) {
            danmakuView.C();
        }
    }

    public void pause() {
        if (danmakuView != null && danmakuView.s()) {
            danmakuView.v();
        }
    }

    public final void showComments(List<CommentListBean> danMakBeans) {
        if (pageIndex == 1 && (danMakBeans == null || danMakBeans.isEmpty())) {
            danmakuView.p();
            danmakus.clear();
            danmakuView.l();
            return;
        } else if (danMakBeans == null) {
            return;
        }
        lock = new Object();
        new Thread(() -> {
            synchronized (lock) {
                pendingDanmakus.clear();
                int size = danMakBeans.size();
                for (int i = 0; i < size; i++) {
                    DanMakBean danMakBean = new DanMakBean();
                    danMakBean.setContent(danMakBeans.get(i).getContent());
                    danMakBean.setImageUrl(danMakBeans.get(i).getFrom_user_url());
                    danMakBean.setAuthor(false);
                    pendingDanmakus.add(danMakBean);
                    RecentReplyList replyList = danMakBeans.get(i).getRecentReplyList();
                    if (replyList != null) {
                        for (int j = 0; j < replyList.getRepliesList().size(); j++) {
                            DanMakBean childDanmu = new DanMakBean();
                            childDanmu.setContent(((RecentReplyList.RepliesList) replyList.getRepliesList().get(j)).getReply_content());
                            childDanmu.setImageUrl(((RecentReplyList.RepliesList) replyList.getRepliesList().get(j)).getReply_user_url());
                            childDanmu.setAuthor(((RecentReplyList.RepliesList) replyList.getRepliesList().get(j)).isAuthor);
                            pendingDanmakus.add(childDanmu);
                        }
                    }
                }
                int pendingSize = pendingDanmakus.size();
                boolean needLoad = false;
                for (int i = 0; i < pendingSize; i++) {
                    DanMakBean comments = pendingDanmakus.get(i);
                    try {
                        Thread.sleep(800 - 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogTool.debug("-------------", "content :" + comments.getContent());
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

    public void release() {
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.z();
            danmakuView = null;
        }
    }

    public void setData(SmallVideoDataDto data) {
        binding.titleView.setText((StringUtils2.isEmpty(data.getTitle()) ? "" : data.getTitle()));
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
