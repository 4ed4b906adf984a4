/*
 * Process-wide singleton that owns one floating player bar. It puts a KltFloatView in the slot of
 * a placeholder view, feeds it FloatData, and shows or hides it as host lists scroll. All scroll
 * listeners bound here report to onScrollDelta. That method acts only when the scroll direction
 * changes, and then waits until clearScrollHandled runs, which happens on a touch of the float
 * view or on release. setLocked hides the bar and remembers whether it was showing, so unlocking
 * can restore it. The last course audio is cached per user and school: a worker thread writes it,
 * and reading it back drives the course notification.
 */
package com.huawei.android.klt.widget.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.notification.CourseAudioUtil;
import com.huawei.android.klt.widget.notification.CourseNotifyHelper;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;

import java.util.ArrayList;

public class KltFloatManager {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls build
     * only one manager.
     */
    public static KltFloatManager instance;
    public KltFloatView floatView = null;
    public FloatData floatData = null;
    /**
     * Sign of the last delta that was acted on: positive means scrolling down, negative means up.
     * It is reset to 0 by setFloatData and by unlock, so the next delta of either sign is
     * accepted.
     */
    public int scrollOffset;
    /**
     * Whether the bar was showing when last checked. An unlock shows the bar again only if this is
     * true.
     */
    public boolean floatShown = true;
    /**
     * Set by the first delta that is acted on. It blocks every later delta until
     * clearScrollHandled resets it.
     */
    public boolean scrollHandled = false;
    public boolean locked = false;
    /**
     * Reused list handed to CourseNotifyHelper. showCourseNotification refills it with the one
     * course it shows.
     */
    public final ArrayList<CourseAudioBean> courseList = new ArrayList<>();

    public static synchronized KltFloatManager getInstance() {
        if (instance == null) {
            instance = new KltFloatManager();
        }
        return instance;
    }

    /**
     * The offset is reset so the next scroll, up or down, can toggle the bar. Passing null makes
     * the view bind null, which hides it.
     */
    public void setFloatData(FloatData floatData) {
        this.floatData = floatData;
        this.scrollOffset = 0;
        if (this.floatView != null) {
            this.floatView.bindData(floatData);
        }
    }

    public void bindAppBarLayout(AppBarLayout appBarLayout) {
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int delta) {
                if (appBarLayout == null) {
                    return;
                }
                // AppBarLayout reports an absolute offset, so the tag keeps the previous offset
                // and each event reports the difference. For example, a tag of -20 followed by an
                // offset of -50 gives -20 - (-50) = 30, which counts as scrolling down by 30.
                Object tag = appBarLayout.getTag(R.id.host_floating_scroll_tag);
                if (tag == null) {
                    // AppBarLayout的offset为负数，取反后与RecyclerView的dy方向一致
                    KltFloatManager.getInstance().onScrollDelta(-delta);
                    appBarLayout.setTag(R.id.host_floating_scroll_tag, delta);
                } else if (tag instanceof Integer) {
                    KltFloatManager.getInstance().onScrollDelta((Integer) tag - delta);
                    appBarLayout.setTag(R.id.host_floating_scroll_tag, delta);
                }
            }
        });
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KltFloatManager.getInstance().onScrollDelta(dy);
            }
        });
    }

    public void bindNestedScrollView(NestedScrollView nestedScrollView) {
        if (nestedScrollView == null) {
            return;
        }
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY - oldScrollY is positive when the content moves down, the same sign as
                // RecyclerView's dy.
                KltFloatManager.getInstance().onScrollDelta(scrollY - oldScrollY);
            }
        });
    }

    public void setFloatViewVisible(boolean visible) {
        if (this.floatView != null) {
            this.floatView.setFloatViewStatus(visible);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            // If the bar was last recorded as hidden, the live view is checked again, so an unlock
            // restores it when it was in fact showing.
            if (!this.floatShown) {
                this.floatShown = this.floatView != null && this.floatView.isFloatViewShown();
            }
            setFloatViewVisible(false);
        } else {
            // Clearing the offset lets the first scroll after unlocking act in either direction.
            this.scrollOffset = 0;
            if (this.floatShown) {
                setFloatViewVisible(true);
            }
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * With no data the bar is only hidden. Otherwise it is attached or rebound, and an audio item
     * also registers the player listener.
     */
    public void showFloatView(View rootView) {
        if (this.floatData == null) {
            setFloatViewVisible(false);
            return;
        }
        attachFloatView(rootView, this.floatData);
        if (floatView != null) {
            this.floatView.attachPlayListener();
        }
    }

    /**
     * Example: with offset 0, dy=15 hides the bar and stores 15. A later dy=20 is ignored because
     * the direction is the same. A dy=-8 passes the direction checks but is blocked while
     * scrollHandled stays set.
     */
    public void onScrollDelta(int dy) {
        // 没有滚动时不处理
        if (dy == 0) {
            return;
        }
        // 与上次同为向下滚动，不做处理
        if (dy > 0 && this.scrollOffset > 0) {
            return;
        }
        // 与上次同为向上滚动，不做处理
        if (dy < 0 && this.scrollOffset < 0) {
            return;
        }
        // 已经处理过当前滚动事件，不做处理
        if (this.scrollHandled) {
            return;
        }
        // The flag is set before the toggle, so each scroll event in a sequence acts at most once.
        this.scrollHandled = true;
        this.scrollOffset = dy;

        // Negative dy (scrolling up) shows the bar and positive dy hides it. floatShown then
        // records the real result, which is false if there is no view or floatData is null.
        setFloatViewVisible(dy < 0);
        this.floatShown = this.floatView != null && this.floatView.isFloatViewShown();
    }

    public void clearScrollHandled() {
        this.scrollHandled = false;
    }

    /**
     * The view is created once and reused. Its data is rebound on every call, but it is only
     * inserted if it has no parent yet.
     */
    public final void attachFloatView(View rootView, FloatData floatData) {
        if (floatData == null || rootView == null) {
            return;
        }
        if (floatView == null) {
            floatView = new KltFloatView(rootView.getContext());
        }
        floatView.bindData(floatData);
        if (floatView.getParent() != null) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup == null) {
            return;
        }
        int index = viewGroup.indexOfChild(rootView);
        // The bar takes the placeholder's index and layout params, so it fills the same slot.
        viewGroup.addView(floatView, index, rootView.getLayoutParams());
        // INVISIBLE keeps the placeholder's space inside a RelativeLayout, where siblings may be
        // positioned against it. Other parents get GONE, so it takes no space.
        if (viewGroup instanceof RelativeLayout) {
            rootView.setVisibility(View.INVISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a change to playing sends the pause broadcast; a change to stopped does nothing.
     */
    public void onAudioStateChanged(boolean playing) {
        if (playing) {
            CourseAudioUtil.sendPauseBroadcast();
        }
    }

    /**
     * The cache write runs on ThreadExecutor. resetCourseAudio passes null here in place of a
     * course.
     */
    public void saveCourseAsync(CourseAudioBean courseAudioBean) {
        ThreadExecutor.getInstance().execute(() -> saveCourseToCache(courseAudioBean));
    }

    /**
     * Reads the cached course through KltAsyncTask and passes the result, possibly null, to
     * showCourseNotification.
     */
    public void loadCourseFromCache() {
        KltAsyncTask.getInstance().runCallable(this::readCachedCourse, this::showCourseNotification);
    }

    public void updateCourseProgress(CourseAudioBean courseAudioBean) {
        if (courseAudioBean != null && this.floatView != null) {
            this.floatView.updateProgress(courseAudioBean);
        }
    }

    /**
     * Stops playback, hides the bar, clears its data and then the cached course, in that order.
     */
    public void resetCourseAudio() {
        CourseAudioUtil.stopPlayback(SystemUtil.getAppContext());
        setFloatViewVisible(false);
        setFloatData(null);
        saveCourseAsync(null);
    }

    /**
     * setFloatData(null) runs while the view still exists, so it unbinds before removal. Dropping
     * the view makes the next attachFloatView build a new one.
     */
    public void release() {
        clearScrollHandled();
        setFloatData(null);
        if (floatView != null) {
            ViewUtils.removeFromParent(floatView);
            floatView.stopCourseAudio();
            floatView = null;
        }
    }

    /**
     * The key changes with the logged-in user and school, so each pair keeps its own cached
     * course.
     */
    public final String getCacheKey() {
        String userId = LoginManager.getInstance().getUserId();
        String schoolId = SchoolManager.getInstance().getSchoolId();
        return "cache_course_key" + userId + schoolId;
    }

    /**
     * The cached object is cast straight to CourseAudioBean; a missing entry comes back as null.
     */
    public final CourseAudioBean readCachedCourse() {
        return (CourseAudioBean) CacheHelper.getInstance().getObject(getCacheKey());
    }

    public final void saveCourseToCache(CourseAudioBean bean) {
        CacheHelper.getInstance().putObject(getCacheKey(), bean);
    }

    /**
     * The list is reduced to this one course. A null bean, when nothing is cached, is ignored.
     */
    public final void showCourseNotification(CourseAudioBean bean) {
        if (bean == null) {
            return;
        }
        if (courseList.size() > 0) {
            courseList.clear();
        }
        courseList.add(bean);
        CourseNotifyHelper.getInstance().setAudioList(courseList);
        // bean.time is the same value updateProgress uses as the bar's progress.
        CourseNotifyHelper.getInstance().showNotification(SystemUtil.getAppContext(), bean, 0, bean.time);
    }
}
