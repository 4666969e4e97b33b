package com.zomato.ui.atomiclib.utils.rv.data

object PagingConfigUtils {
    /**
     * A ScrollToPositionConfig scrolls to its position; any other config scrolls on as it loads.
     */
    fun getType(config: PagingConfig): PagingConfig.Type = when (config) {
        is PagingConfig.ScrollToPositionConfig -> PagingConfig.Type.SCROLL_TO_POSITION
        else -> PagingConfig.Type.INFINITE_SCROLL
    }
}
