package com.application.zomato.zpl

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ZPLSpanItemProvider(fragment: ZPLFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    private val zplFragment = fragment

    override fun getItemAtPosition(position: Int): Any? {
        // Throws if toolbar is null, so this provider must only be queried while the fragment's
        // toolbar exists.
        return zplFragment.toolbar!!.getItemOrNull(position)
    }
}
