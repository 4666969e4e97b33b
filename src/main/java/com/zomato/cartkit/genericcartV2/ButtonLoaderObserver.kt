/*
 * Passes the loader flag straight to the custom cart button; does nothing when there is no
 * binding.
 */
package com.zomato.cartkit.genericcartV2

class ButtonLoaderObserver(private val fragment: GenericCartFragment) : (Boolean) -> Unit {
    override fun invoke(showLoader: Boolean) {
        fragment.binding?.customCartButton?.showLoader(showLoader)
    }
}
