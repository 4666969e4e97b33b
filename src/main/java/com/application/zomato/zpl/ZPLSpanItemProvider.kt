package com.application.zomato.zpl

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ZPLSpanItemProvider(fragment: ZPLFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    private val zplFragment = fragment

    override fun getItemAtPosition(position: Int): Any? {
        // Throws if adapter is null, so this provider must only be queried while the fragment's
        // adapter exists.
        return zplFragment.adapter!!.getItemOrNull(position)
    }
}
