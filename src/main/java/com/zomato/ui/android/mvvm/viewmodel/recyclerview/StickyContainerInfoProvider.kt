/*
 * Reports a sticky container's height and whether it sits at the top or bottom.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface StickyContainerInfoProvider {
    fun getContainerHeight(): Int
    fun getContainerPosition(): ContainerPosition

    enum class ContainerPosition {
        TOP,
        BOTTOM
    }
}
