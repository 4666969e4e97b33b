/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package com.zomato.android.zcommons.utils

internal object CoreUtilsNitroOverlayDataAction : () -> Unit {
    
    override fun invoke() = Unit
}
