package com.zomato.sushilib.organisms.stacks

/**
 * What an expandable page tells the view that opened it (StackLayout): the page's lifecycle, and
 * when to animate itself out of the way (page expanding) or back in (page collapsing).
 */
interface InternalPageCallbacks {
    fun onPageCreated()
    fun onPageResumed()
    fun onPagePaused()
    fun onPageDestroyed()
    fun animateOut()
    fun animateIn()

    /**
     * The page has finished expanding: it is now resumed.
     */
    fun onPageExpanded() {
        onPageResumed()
    }

    class NoOp : InternalPageCallbacks {
        override fun onPageCreated() {
        }

        override fun onPageResumed() {
        }

        override fun onPagePaused() {
        }

        override fun onPageDestroyed() {
        }

        override fun animateOut() {
        }

        override fun animateIn() {
        }
    }
}
