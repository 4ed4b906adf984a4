package com.huawei.android.klt.widget.mydownload.player

/**
 * Groups the View and Presenter roles for video playback; Presenter declares no members, so any
 * class can implement it.
 */
interface KltBaseVideoContract {
    /**
     * Base View for Video
     */
    interface View {
        /**
         * Show loading
         */
        fun showLoading()
        
        /**
         * Show buffering
         */
        fun showBuffering()
        
        /**
         * Show error
         */
        fun showError(errorCode: String?, errorMessage: String?)
        
        /**
         * Show playback info
         */
        fun showPlaybackInfo(title: String?, info: String?, state: Int)
        
        /**
         * Update progress
         */
        fun updateProgress(progress: Long)
        
        /**
         * On play completed
         */
        fun onPlayCompleted()
    }
    
    /**
     * Base Presenter for Video
     */
    interface Presenter {
    }
}
