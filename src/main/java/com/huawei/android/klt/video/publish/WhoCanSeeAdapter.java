/*
 * Shows a list of WhoCanSeeBean items as rows inflated from video_item_who_can_see, setting each
 * row's title and summary text. Each view holder binds its view once and keeps the binding, so
 * rebinding a recycled row only updates the two text views.
 */
package com.huawei.android.klt.video.publish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoItemWhoCanSeeBinding;
import com.huawei.android.klt.video.publish.bean.WhoCanSeeBean;

public class WhoCanSeeAdapter extends VBaseRvAdapter<WhoCanSeeBean, WhoCanSeeAdapter.WhoCanSeeViewHolder> {

    public class WhoCanSeeViewHolder extends VBaseRvViewHolder {
        public VideoItemWhoCanSeeBinding binding;

        public WhoCanSeeViewHolder(View view) {
            super(view);
            this.binding = VideoItemWhoCanSeeBinding.bind(view);
        }

        /**
         * Static accessor used by onBindItem. It returns the binding created in the holder's
         * constructor.
         */
        public static VideoItemWhoCanSeeBinding getBinding(WhoCanSeeViewHolder whoCanSeeViewHolder) {
            return whoCanSeeViewHolder.binding;
        }
    }

    @Override
    public void onBindItem(WhoCanSeeViewHolder whoCanSeeViewHolder, WhoCanSeeBean whoCanSeeBean, int position) {
        // Reads the bean field spelled tilte, as it is declared.
        WhoCanSeeViewHolder.getBinding(whoCanSeeViewHolder).title.setText(whoCanSeeBean.tilte);
        WhoCanSeeViewHolder.getBinding(whoCanSeeViewHolder).summary.setText(whoCanSeeBean.summary);
    }

    /**
     * Protected, so instances come only from this package or subclasses. Both superclass arguments
     * are passed as null.
     */
    protected WhoCanSeeAdapter() {
        super(null, null);
    }

    @Override
    public WhoCanSeeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The context
        // comes from the base adapter.
        return new WhoCanSeeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.video_item_who_can_see, viewGroup, false));
    }
}
