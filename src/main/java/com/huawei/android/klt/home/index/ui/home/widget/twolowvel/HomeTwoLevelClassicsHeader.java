/*
 * Restyles the smart-refresh library's classic pull-to-refresh header for the home page's
 * two-level pull. The constructor hides the root view, swaps in home drawables and strings, and
 * shrinks the title. Each onStateChanged call first resets the arrow size, the margins and the
 * centre padding, then applies a per-state icon, rotation and white title text. Most states, the
 * start animation and finish are also forwarded to an optional IHomeOpenTwoLevelListener, so the
 * hosting page can mirror the header. The listener receives title text, a background drawable with
 * an angle, a refresh-enabled flag and scroll values.
 */
package com.huawei.android.klt.home.index.ui.home.widget.twolowvel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.index.ui.home.fragment.listener.IHomeOpenTwoLevelListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.classics.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 二级刷新头部
 */
public class HomeTwoLevelClassicsHeader extends ClassicsHeader {
    /**
     * The listener is optional; every use checks it for null, so the header works without one.
     */
    public IHomeOpenTwoLevelListener twoLevelListener;
    /**
     * Centre container of the library layout; its top padding is 24dp while loading and after
     * finish, and 0 in every other state.
     */
    public LinearLayout centerLayout;

    public HomeTwoLevelClassicsHeader(Context context) {
        super(context);
        initView();
    }

    public HomeTwoLevelClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs after the super constructor and uses the inherited mArrowView and mTitleText.
     * mTextSecondary becomes the home string that ReleaseToTwoLevel later shows.
     */
    private void initView() {
        View view = getRootView();
        view.setVisibility(View.GONE);
        centerLayout = view.findViewById(R.id.srl_classics_center);
        mArrowView.setImageDrawable(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down));
        mTextSecondary = getResources().getString(com.huawei.android.klt.home.R.string.home_refresh_two_level);
        // setTextSize(float) takes sp, so the title is 12sp.
        mTitleText.setTextSize(12);
    }

    /**
     * 设置刷新状态变化
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // imageView and this.mArrowView are the same object, so changes made through either name apply to
        // one view.
        ImageView imageView = this.mArrowView;
        View progressBar = this.mProgressView;
        // No branch below shows mProgressView again, so it stays hidden in every state.
        progressBar.setVisibility(View.GONE);
        // The arrow is reset to 10x12dp with these margins on every call, so the 15dp width set by
        // ReleaseToRefresh does not carry over.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        lp.width = DisplayUtils.dp2pxInt(10);
        lp.height = DisplayUtils.dp2pxInt(12);
        lp.setMargins(0, DisplayUtils.dp2pxInt(50), DisplayUtils.dp2pxInt(10), 0);
        centerLayout.setPadding(0, 0, 0, 0);
        switch (newState) {
            case None:
                progressBar.setVisibility(View.GONE);
                // Going idle disables refresh in the listener before the pull-down styling runs.
                if (twoLevelListener != null) {
                    twoLevelListener.setRefreshEnabled(false);
                }
                // 继续执行下拉刷新状态的处理
            case PullDownToRefresh: {
                this.mArrowView.setImageDrawable(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down));
                mTextPulling = getResources().getString(com.huawei.android.klt.home.R.string.home_refresh_pull);
                mTitleText.setText(mTextPulling);
                mTitleText.setTextColor(Color.parseColor("#ffffff"));
                imageView.setVisibility(View.VISIBLE);
                // Animates the arrow back from the -40 degrees that ReleaseToRefresh sets.
                imageView.animate().rotation(0);
                if (twoLevelListener != null) {
                    twoLevelListener.onTitleChanged(mTextPulling);
                    twoLevelListener.onBackgroundChanged(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down), 0);
                }
            }
            break;
            case ReleaseToRefresh: {
                mTextRelease = getResources().getString(com.huawei.android.klt.home.R.string.home_refresh_release);
                if (twoLevelListener != null) {
                    // Refresh is enabled, and the listener gets the sync background at -40, which
                    // matches the arrow tilt applied below.
                    twoLevelListener.setRefreshEnabled(true);
                    twoLevelListener.onTitleChanged(mTextRelease);
                    twoLevelListener.onBackgroundChanged(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_two_refresh), -40);
                }

                // Only the width grows, to 15dp, for the sync icon; the height keeps 12dp.
                lp.width = DisplayUtils.dp2pxInt(15);
                imageView.setImageDrawable(getResources().getDrawable(android.R.drawable.stat_notify_sync));
                mTextRelease = getResources().getString(com.huawei.android.klt.home.R.string.home_refresh_release);
                mTitleText.setText(mTextRelease);
                mTitleText.setTextColor(Color.parseColor("#ffffff"));
                imageView.animate().rotation(-40);
            }
            break;
            case ReleaseToTwoLevel: {
                // Restores the down arrow at rotation 0 and shows mTextSecondary, the string set
                // in initView.
                this.mArrowView.setImageDrawable(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down));
                if (twoLevelListener != null) {
                    twoLevelListener.setRefreshEnabled(true);
                    twoLevelListener.onTitleChanged(mTextSecondary);
                    twoLevelListener.onBackgroundChanged(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down), 0);
                }
                mTitleText.setText(mTextSecondary);
                mTitleText.setTextColor(Color.parseColor("#ffffff"));
                imageView.animate().rotation(0);
            }
            break;
            // Loading shows text only: both mArrowView and mProgressView are hidden, and the centre layout gains 24dp
            // of top padding.
            case Loading: {
                centerLayout.setPadding(0, DisplayUtils.dp2pxInt(24), 0, 0);
                this.mArrowView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // mTextLoading keeps the library's value, since this class never assigns it.
                mTitleText.setText(mTextLoading);
                if (twoLevelListener != null) {
                    twoLevelListener.onTitleChanged(mTextLoading);
                }
            }
            break;
            // Both refreshing states share one branch: the arrow is hidden, refresh is disabled,
            // and the refreshing text goes to the listener.
            case Refreshing:
            case RefreshReleased: {
                this.mArrowView.setImageDrawable(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_refresh_down));
                mTitleText.setText(mTextRefreshing);
                imageView.setVisibility(View.GONE);
                if (twoLevelListener != null) {
                    twoLevelListener.setRefreshEnabled(false);
                    twoLevelListener.onTitleChanged(mTextRefreshing);
                    twoLevelListener.onBackgroundChanged(getResources().getDrawable(com.huawei.android.klt.home.R.drawable.home_two_refresh), -40);
                }
            }
            break;
            // Any other state keeps only the reset done before the switch.
            default:
                break;
        }

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Finish uses the same 24dp top padding as loading.
        centerLayout.setPadding(0, DisplayUtils.dp2pxInt(24), 0, 0);
        if (twoLevelListener != null) {
            twoLevelListener.onTitleChanged(mTextFinish);
            // Scroll values are zeroed here; onStartAnimator() sends (36000, 25000).
            twoLevelListener.onScrollChanged(0, 0);
        }
        // The library's return value is passed through unchanged.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // mProgressView gets the same sync icon, margins and 15x12dp size that ReleaseToRefresh
        // gives the arrow.
        mProgressView.setImageDrawable(getResources().getDrawable(android.R.drawable.stat_notify_sync));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        lp.width = DisplayUtils.dp2pxInt(15);
        lp.height = DisplayUtils.dp2pxInt(12);
        lp.setMargins(0, DisplayUtils.dp2pxInt(50), DisplayUtils.dp2pxInt(10), 0);
        if (twoLevelListener != null) {
            twoLevelListener.onScrollChanged(36000, 25000);
        }
        // The library's own onStartAnimator() runs after mProgressView is configured and the listener has been notified.
        super.onStartAnimator(layout, height, maxDragHeight);
    }

    /**
     * Replaces any earlier listener; null stops all callbacks.
     */
    public void setOnOpenTwoListener(IHomeOpenTwoLevelListener onOpenTwoListener) {
        this.twoLevelListener = onOpenTwoListener;
    }
}
