/*
 * A singleton no-argument function whose invocation does nothing but return Unit.
 */
package com.zomato.android.zcommons.utils

internal object NitroOverlayHelpersNitroOverlayDataAction : () -> Unit {
    
    override fun invoke() = Unit
}
