/*
 * Passes custom cart popup data unchanged to the fragment's showCustomCartPopup.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomCartPopupData

class CustomCartPopupAction(private val fragment: BaseCartFragment) : (CustomCartPopupData) -> Unit {
    override fun invoke(it: CustomCartPopupData) {
        fragment.showCustomCartPopup(it)
    }
}
