package com.zomato.ui.lib.organisms.snippets.inforail.type10

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

// Mode 0 jumps the view's pager to the index; any other mode scrolls the layout manager to it.
class SnapScrollRunnable(val host: Any?, val index: Int, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 casts host straight to InfoRailType10View, so a null or other host throws
                // here.
                val viewPager: ViewPager? = (host as InfoRailType10View).viewPager
                viewPager?.setCurrentItem(index, false)
            }

            else -> {
                (host as LinearLayoutManager?)?.scrollToPositionWithOffset(
                    index,
                    -1
                )
            }
        }
    }
}
