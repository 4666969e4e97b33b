package com.daldelia.quickdelivery.base.init

/**
 * The callback receives the RenderedPage that has finished rendering.
 */
interface PageRenderListener {

    /**
     * Callback on complete rendering of the page
     */
    fun onPageRendered(renderedPage: RenderedPage)
}
