/*
 * Observer that writes the header's title into the fragment's title view, coloured sushi_grey_900.
 */
package com.library.zomato.ordering.offerwall.view

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData

internal class PromoFragmentV2ObserveEvents2(private val promoFragment: PromoFragmentV2) : Function1<HeaderData?, Unit> {
    override fun invoke(data: HeaderData?) {
        val titleView: ZTextView? = promoFragment.headerTitle
        // Without a title view nothing happens; a null HeaderData still reaches the setter, with a
        // null title.
        if (titleView != null) {
            ViewUtils2.setZTextData(
                titleView,
                ZTextData.Companion.create(36, data?.title, textColor = R.color.sushi_grey_900)
            )
        }
    }
}
