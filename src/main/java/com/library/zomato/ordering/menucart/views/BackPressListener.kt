/*
 * Forwards a callback to the host activity's back press, ignoring its Boolean argument.
 */
package com.library.zomato.ordering.menucart.views

class BackPressListener(private val fragment: BaseCartFragment) : (Boolean?) -> Unit {
    override fun invoke(isNecessary: Boolean?) {
        fragment.hostActivity()?.onBackPressed()
    }

}
