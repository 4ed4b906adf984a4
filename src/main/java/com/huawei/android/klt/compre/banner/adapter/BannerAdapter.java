/*
 * Keeps the data list and maps ViewPager2 pages to data indexes so subclasses only see real
 * positions. getItemCount adds mIncreaseCount extra pages when there are two or more items.
 * getRealPosition folds any page back into the list. onBindViewHolder uses that mapping before
 * calling onBindView and wiring the page click.
 */
package com.huawei.android.klt.compre.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.compre.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器基类。循环播放时在首尾各多放一页（首页放最后一条数据，尾页放第一条），
 * 子类只处理数据列表中的真实位置。
 *
 * @param <T> 页面数据类型
 * @param <VH> ViewHolder 类型
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> mDatas = new ArrayList<>();
    public OnBannerListener<T> mOnBannerListener;
    public int mIncreaseCount = 2;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /**
     * 替换数据；null 视为空列表
     */
    public void setDatas(List<T> datas) {
        // The given list is kept as is, not copied, so later edits to it show only after another
        // notify call.
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getData(int realPosition) {
        return mDatas.get(realPosition);
    }

    /**
     * 数据条数，不含循环用的额外页
     */
    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 把 ViewPager2 中的页码换算成数据位置
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        if (mIncreaseCount == 2 && realCount > 1) {
            // Shifts by one for the leading extra page and wraps around. The second modulo
            // corrects Java's negative remainder. With three items, page 0 gives 2 and page 4
            // gives 0.
            return ((position - 1) % realCount + realCount) % realCount;
        }
        return position;
    }

    /**
     * 循环播放时为 2，不循环时为 0
     */
    public void setIncreaseCount(int increaseCount) {
        mIncreaseCount = increaseCount;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
    }

    @Override
    public int getItemCount() {
        int realCount = getRealCount();
        // A single item gets no extra pages, so it never loops.
        return realCount > 1 ? realCount + mIncreaseCount : realCount;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        T data = mDatas.get(realPosition);
        onBindView(holder, data, realPosition, getRealCount());
        // The listener field is read at click time, so a listener set after binding still gets the
        // click with that page's data and index.
        holder.itemView.setOnClickListener(v -> {
            if (mOnBannerListener != null) {
                mOnBannerListener.OnBannerClick(data, realPosition);
            }
        });
    }

    /**
     * 创建页面
     */
    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 绑定页面
     *
     * @param holder 页面
     * @param data 该页数据
     * @param position 数据位置
     * @param size 数据条数
     */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
