package com.huawei.android.klt.widget.mydownload.utils
