/*
 * Wraps a BaseRecyclerAdapter so each bound row fades in and slides up from its own height, with
 * rows started 300 ms apart by position. Animators are built once per view and measured height and
 * then cached. When the height is unchanged, the base AnimationAdapter gets back from getAnimators
 * the same cached instances whose start delay onBindViewHolder has just set.
 */
package com.huawei.android.klt.login.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.base.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

public class GuideChatAnimationAdapter extends AnimationAdapter {
    public BaseRecyclerAdapter adapter;
    /**
     * Keyed by both the view and its measured height, so a row whose height changes gets new
     * animators and the old entry stays in the map.
     */
    public final Map<Pair<View, Integer>, Animator[]> animatorCache = new HashMap<>();

    public GuideChatAnimationAdapter(BaseRecyclerAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
        setDuration(300);
    }

    public BaseRecyclerAdapter getChatAdapter() {
        return this.adapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Hides the row until its delayed alpha animation begins, so it does not flash in before
        // fading in.
        holder.itemView.setAlpha(0);
        // 触发动画
        Animator[] animatorsss = getAnimators(holder.itemView);
        for (Animator anim : animatorsss) {
            // The delay grows with position: row 0 starts after 300 ms, and row 2 after (2 + 1) *
            // 300 = 900 ms.
            anim.setStartDelay((position + 1) * 300);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        int viewHeight = view.getMeasuredHeight();
        if (viewHeight == 0) {
            // An unlaid-out view reports zero height, so it is measured unconstrained to get a
            // real slide distance; otherwise translationY would animate from 0 to 0.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            viewHeight = view.getMeasuredHeight();
        }
        Pair<View, Integer> cache = new Pair<>(view, viewHeight);
        Animator[] animators = animatorCache.get(cache);
        if (animators == null) {
            animators = new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", new float[]{viewHeight, 0}),
                ObjectAnimator.ofFloat(view, "alpha", new float[]{0, 1})
            };
            animatorCache.put(cache, animators);
        }
        return animators;
    }
}
