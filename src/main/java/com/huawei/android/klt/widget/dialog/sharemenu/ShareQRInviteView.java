/*
 * Inflates a poster layout into this ConstraintLayout and fills it from a ShareQRInviteBean: the
 * school name, an optional department line, a prebuilt QR bitmap and the current school's logo.
 * Both constructors store the context and bind the layout, so binding is non-null before setData
 * runs. setData calls the static loadSchoolIcon with the logo from SchoolManager. loadSchoolIcon
 * tags the target view with the requested URL and checks that tag when a bitmap arrives, so a late
 * result for an older URL does not replace a newer one.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareInviteBinding;

/**
 * 海报view
 *
 */
public class ShareQRInviteView extends ConstraintLayout {

    /**
     * Kept so setData can hand it to loadSchoolIcon as the image loader's context.
     */
    public Context context;
    public HostShareInviteBinding binding;

    public ShareQRInviteView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShareQRInviteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the returned
        // rootView is this view itself and the binding is bound to it.
        View rootView = View.inflate(getContext(), R.layout.host_share_invite, this);
        binding = HostShareInviteBinding.bind(rootView);
    }

    /**
     * 加载校徽
     *
     * @param url     校徽图url
     */
    public static void loadSchoolIcon(Context context, ImageView tagView, String url, boolean showDefault2) {
        // The tag is set before any early return, so a pending load for an older URL will no
        // longer match and will be rejected by the listener below.
        tagView.setTag(url);
        // A null or empty URL skips the loader and sets a drawable directly; showDefault2 picks
        // common_school_sub instead of common_school, and the same choice is used for the
        // placeholder and fallback below.
        if (TextUtils.isEmpty(url)) {
            if (showDefault2) {
                tagView.setImageResource(com.huawei.android.klt.resource.R.drawable.common_school_sub);
            } else {
                tagView.setImageResource(com.huawei.android.klt.resource.R.drawable.common_school);
            }
            return;
        }
        ImageLoader.getInstance().loadPath(url).withContext(context)
                .withPlaceholder(showDefault2 ? com.huawei.android.klt.resource.R.drawable.common_school_sub
                        : com.huawei.android.klt.resource.R.drawable.common_school)
                .withFallback(showDefault2 ? com.huawei.android.klt.resource.R.drawable.common_school_sub
                        : com.huawei.android.klt.resource.R.drawable.common_school)
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                        // Example: the view asks for URL A and then for URL B, so its tag becomes
                        // B; when A's bitmap arrives its path A differs from tag B, so the
                        // placeholder is shown instead and the listener returns true. For a
                        // matching path it returns false.
                        if (!options.getPath().equals(options.getView().getTag())) {
                            ((ImageView) options.getView()).setImageResource(options.getPlaceholderId());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFinished(boolean isFirstRes, Exception e) {
                        // Load completion is not intercepted; it returns false for both success
                        // and error.
                        return false;
                    }
                }).into(tagView);
    }

    public void setData(ShareQRInviteBean bean) {
        // A null bean leaves every field as it was.
        if (bean == null) {
            return;
        }

        binding.schoolName.setText(bean.name);
        // An empty department name hides the row with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(bean.getDeptName())) {
            binding.deptName.setVisibility(GONE);
        } else {
            binding.deptName.setVisibility(VISIBLE);
            binding.deptName.setText(bean.getDeptName());
        }
        // A null thumb keeps whatever image the code view already shows.
        if (bean.thumb != null) {
            binding.code.setImageBitmap(bean.thumb);
        }
        // The logo comes from SchoolManager, not from the bean; false selects common_school as the
        // default image.
        loadSchoolIcon(context, binding.schoolLogo, SchoolManager.getInstance().getLogo(), false);
    }
}
