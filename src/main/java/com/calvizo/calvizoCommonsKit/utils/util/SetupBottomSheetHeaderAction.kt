/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package com.calvizo.calvizoCommonsKit.utils.util

internal object SetupBottomSheetHeaderAction : () -> Unit {
    override fun invoke() = Unit
}
