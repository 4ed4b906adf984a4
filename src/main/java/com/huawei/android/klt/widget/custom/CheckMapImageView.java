/*
 * A checkbox-style image view whose checked and unchecked drawables can be replaced. setChecked
 * shows whichever of the two current resources matches the flag.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.resource.R;

public class CheckMapImageView extends AppCompatImageView {
    private boolean checked;
    private int checkedImageRes = R.drawable.common_checkbox_checked_map;
    private int uncheckedImageRes = R.drawable.common_checkbox_normal;

    public CheckMapImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Arguments are checked first, then unchecked. The image already shown is not refreshed; the
     * new ids take effect on the next setChecked call.
     */
    public void setImageResIds(int checked_id_res, int unChecked_id_res) {
        this.uncheckedImageRes = unChecked_id_res;
        this.checkedImageRes = checked_id_res;
    }

    /**
     * Before any call to setChecked, the view keeps the image set from XML rather than either
     * resource above.
     */
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checked) {
            setImageResource(checkedImageRes);
        }else {
            setImageResource(uncheckedImageRes);
        }
    }
}
