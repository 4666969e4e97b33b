/*
 * A Function0 singleton whose invoke does nothing, usable as a no-op callback.
 */
package com.zomato.ui.lib.utils

internal object SetupBottomSheetHeaderAction : Function0<Unit> {
    override fun invoke() {
    }
}
