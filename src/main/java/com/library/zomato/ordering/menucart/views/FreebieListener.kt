/*
 * Asks the cart view model to update freebie steppers when the flag is true.
 */
package com.library.zomato.ordering.menucart.views

class FreebieListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(it: Boolean?) {
        // False, null or a missing view model all leave the steppers untouched.
        if (it == true) {
            val cartFragmentViewModel = fragment.cartViewModel
            if (cartFragmentViewModel != null) {
                cartFragmentViewModel.updateFreebieSteppers(true)
            }
        }
    }
}
