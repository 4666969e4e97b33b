package com.library.zomato.ordering.menucart.views

/**
 * On each signal, triggers the host activity's back press, but only for a foreground cart. Nothing
 * happens without a host.
 */
internal class BaseCartFragmentDefaultImpls44(
    private val fragment: BaseCartFragment
) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        if (fragment.cartViewModel?.isForegroundCart() == true) {
            fragment.hostActivity()?.onBackPressed()
        }
    }

}
