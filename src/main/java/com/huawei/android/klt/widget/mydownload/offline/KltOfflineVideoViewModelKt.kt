package com.huawei.android.klt.widget.mydownload.offline
