package com.library.zomato.ordering.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Set on the list by BounceBackRailHelper while an animated snippet update runs: touches are
 * consumed until UpdateAnimationListener takes the listener off again.
 */
class ContainerTouchListener(val container: Container, val type: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
