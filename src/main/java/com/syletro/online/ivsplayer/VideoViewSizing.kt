package com.syletro.online.ivsplayer

object VideoViewSizing {
    /**
     * Sizes [view] to the largest box of the video's [width]:[height] ratio that fits its parent's
     * width and the window's height.
     */
    @JvmStatic
    fun fitToVideo(view: android.view.View, width: Int, height: Int) {
        val parent = view.parent as? android.view.View ?: return
        val maxHeight = view.rootView.height
        if (width <= 0 || height <= 0 || parent.width == 0) return
        val fitsWidth = parent.width.toLong() * height / width <= maxHeight || maxHeight == 0
        val w = if (fitsWidth) parent.width else (maxHeight.toLong() * width / height).toInt()
        val h = if (fitsWidth) (parent.width.toLong() * height / width).toInt() else maxHeight
        if (view.layoutParams.width != w || view.layoutParams.height != h) {
            view.layoutParams = view.layoutParams.apply { this.width = w; this.height = h }
        }
    }
}
