package com.zomato.sushilib.organisms.stacks.page

/**
 * Expand and collapse events of an ExpandablePageLayout.
 */
interface PageListener {
    fun onExpandStart()
    fun onExpandEnd()
    fun onCollapseStart(duration: Long)
    fun onCollapseEnd(duration: Long)
}
