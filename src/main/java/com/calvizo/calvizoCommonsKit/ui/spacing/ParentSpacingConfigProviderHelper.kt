/*
 * Open hook for a default spacing value; the base implementation returns null.
 */
package com.calvizo.calvizoCommonsKit.ui.spacing

open class ParentSpacingConfigProviderHelper {
    open fun getDefaultSpacing(): Int? {
        return null
    }
}
