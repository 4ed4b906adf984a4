package com.huawei.android.klt.widget.mydownload.contract

interface IView {

    /**
     * Empty companion object; it declares no members of its own.
     */
    companion object
}
