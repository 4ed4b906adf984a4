/*
 * A LottieAnimationView that changes only how saved view state is restored.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class KltAnimationView extends LottieAnimationView {

    public KltAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 对 BaseSavedState 只恢复其父状态
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A BaseSavedState is unwrapped, and only its inner superState reaches
        // LottieAnimationView; any other Parcelable is passed on unchanged.
        if (state instanceof View.BaseSavedState) {
            super.onRestoreInstanceState(((View.BaseSavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
