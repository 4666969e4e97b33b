package com.zomato.dining.zomatoPayV3.statusPage

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer

/**
 * One observer class serves two LiveData streams, picked by mode: 0 renders the bottom container,
 * any other value triggers a page refresh and ignores the emitted value.
 */
class ZPayDiningStatusObserver (val mode: Int, val fragment: ZPayDiningStatusFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> with(fragment) {
                // A null emission is allowed and hides the snackbar image; a non-null value of
                // another type throws ClassCastException.
                val data = it as ZPayDiningStatusPageBottomContainer?
                val snackbar = data?.snackbar
                // The page's snackbar view (R.id.snackbar) shows the snackbar snippet.
                if (snackbar != null) {
                    fragment.snackbar?.visibility = View.VISIBLE
                    fragment.snackbar?.setData(snackbar)
                } else {
                    fragment.snackbar?.visibility = View.GONE
                }
                fragment.button?.setMultiLineButtonDataWithVisibility(data?.button)
                // The listener is set even when there is no button; clicks only act when the
                // button carries a click action: tracked, then run.
                fragment.button?.setOnClickListener { btnZpData ->
                    data?.button?.clickAction?.let {
                        fragment.viewModel?.handleButtonClick(data?.button)
                        fragment.handleClickAction(it)
                    }
                }
            }
            else -> {
                // Every emission on this stream resubmits the request with page_visit REFRESH,
                // whatever the value.
                fragment.viewModel?.submitRequestParams(mapOf("page_visit" to "REFRESH"))
            }
        }
    }

}
