/*
 * Forwards every argument unchanged to the View extension applyNegativeInsets, so Java code can
 * call it as a static method.
 */
package payments.zomato.ui.android.utils

import android.view.View

/**
 * Java-style entry to the payments view extensions.
 */
object PaymentsViewUtils {

    @JvmStatic
    fun applyNegativeInsets(
        view: View,
        hasTopInset: Boolean,
        hasBottomInset: Boolean,
        hasHorizontalInset: Boolean,
        hasVerticalInset: Boolean,
        cornerRadius: Float,
        strokeWidth: Int? = null,
        backgroundColor: Int? = null
    ) = view.applyNegativeInsets(
        hasTopInset, hasBottomInset, hasHorizontalInset, hasVerticalInset, cornerRadius, strokeWidth, backgroundColor
    )
}
