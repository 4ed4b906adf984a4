package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.SwitchCompat

/**
 * 倍速设置中的开关按钮（记住倍速），选中状态变化通过 setOnCheckedChangeListener 回调
 */
open class KltSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr)
