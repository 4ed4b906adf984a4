/*
 * Shows one PDF page as an image fetched by Glide from the address passed to newInstance, with a
 * centered spinner until the request ends. onCreateView builds the layout in code and
 * onViewCreated starts the load through playPage. The loaded and loading flags keep playPage from
 * issuing a second request for a page that is shown or still in flight. onDestroyView drops the
 * view references, so a later view on the same fragment starts a fresh load.
 */
package com.huawei.android.klt.widget.pdfplayer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * PDF 的一页（服务端把每页转成的图片，地址为 "path"）。单击页面通知 PageListener 切换控制栏。
 */
public class PdfPageFragment extends Fragment {
    /**
     * 页面点击回调
     */
    public interface PageListener {
        void toggleControls();
    }

    /**
     * Bundle key that newInstance writes the image address under and playPage reads it back from.
     */
    private static final String ARG_PATH = "path";

    private PageListener pageListener;
    private ImageView pageImage;
    private ProgressBar progressBar;
    /**
     * True only after a successful load; a failure leaves it false so a later playPage retries.
     */
    private boolean loaded;
    /**
     * True from the start of a request until its first success or failure callback.
     */
    private boolean loading;

    /**
     * The address travels in the arguments Bundle, which Android restores when it recreates the
     * fragment, so the page can still load after recreation.
     */
    public static PdfPageFragment newInstance(String path) {
        PdfPageFragment fragment = new PdfPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pageImage = new ImageView(inflater.getContext());
        pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageImage.setAdjustViewBounds(true);
        root.addView(pageImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps anywhere on the page, not just on the image, reach the listener; with no listener
        // set a tap does nothing.
        root.setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.toggleControls();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view has no image yet, even if an earlier view of this fragment loaded one, so the
        // flag is reset before loading.
        loaded = false;
        playPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageImage = null;
        progressBar = null;
        // Cleared so the next view can start its own request even if the old one never reported
        // back.
        loading = false;
    }

    /**
     * 显示本页；已经显示或正在加载时不重复加载，加载失败后再调用会重试
     */
    public void playPage() {
        // Without a view there is nothing to load into, and without arguments there is no address.
        if (pageImage == null || loaded || loading || getArguments() == null) {
            return;
        }
        String path = getArguments().getString(ARG_PATH);
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                boolean isFirstResource) {
                onPageLoaded(false);
                // Returning false lets Glide go on and apply the failure to the image view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                DataSource dataSource, boolean isFirstResource) {
                onPageLoaded(true);
                // Returning false lets Glide put the drawable into the image view itself.
                return false;
            }
        }).into(pageImage);
    }

    private void onPageLoaded(boolean success) {
        loading = false;
        loaded = success;
        // The callback can arrive after onDestroyView has set the bar to null.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
