/*
 * Lottie failure callback for the search billboard animation. It logs the throwable, records a
 * Jumbo event carrying the animation's URL, which may be null, and then hides the fragment's back
 * button and loader.
 */
package com.zomato.dining.search.view

import android.view.View
import com.airbnb.lottie.LottieListener
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.filters.data.SearchData

class LottieLoadFailedListener(
    val fragment: DiningSearchV14Fragment,
    val billBoardInfo: SearchData.BillBoardInfo
) : LottieListener<Throwable> {
    override fun onResult(throwable: Throwable) {
        with(fragment) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(throwable)
            EventRecord.builder().apply {
                eventName = "SearchV14FragmentLottieLoadFailedListener"
                value1 = billBoardInfo.image?.animationData?.url
            }.also {
                Jumbo.logEvent(it.build())
            }
            backButton?.visibility = View.GONE
            loaderAnimation?.visibility = View.GONE
        }
    }
}
