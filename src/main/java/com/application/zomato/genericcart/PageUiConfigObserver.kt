/*
 * Applies page-level UI config: container padding, status bar color and background color. Defaults
 * are used when values or the context are missing.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.resolveColor

internal class PageUiConfigObserver(
    private val fragment: GenericCartFragment
) : (GenericCartPageResponse.PageUIConfig?) -> Unit {
    override fun invoke(data: GenericCartPageResponse.PageUIConfig?) {
        val cartText =
            fragment.binding?.messageContainer?.findViewById<ZTextView>(R.id.tv_cart_message)
        var posted: Boolean? = null
        // Only an explicit false for shouldAddOffset grows the top padding by the cart message
        // height. The height is read inside a posted runnable, so the view has been laid out
        // first. For example, paddingTop 16 with a 48px message gives top padding 64.
        if (data != null && data.shouldAddOffset == false) {
            // post returns a Boolean. posted stays null only when cartText or the data is missing,
            // and then the fallback below applies.
            posted = cartText?.post {
                fragment.binding?.container?.setPadding(
                    fragment.paddingHorizontal,
                    fragment.paddingTop + cartText.height,
                    fragment.paddingHorizontal,
                    fragment.paddingBottom + fragment.extraBottomPadding
                )
            }
        }
        // Without a posted update, apply the default padding right away
        if (posted == null) {
            fragment.binding?.container?.setPadding(
                fragment.paddingHorizontal,
                fragment.paddingTop,
                fragment.paddingHorizontal,
                fragment.paddingBottom + fragment.extraBottomPadding
            )
        }
        // A missing status bar color or a null context falls back to sushi_white.
        val statusBarColorToPut = data?.statusBarColor?.let {
            fragment.context?.resolveColor(it)
        } ?: ResourceUtils.getColor(R.color.sushi_white)
        ViewUtils.setStatusBarColor(
            fragment.activity,
            statusBarColorToPut
        )
        // bgColor is passed on even when it is null. A null result or a null context gives
        // sushi_grey_100.
        val bgColor = fragment.context?.resolveColor(data?.bgColor)
            ?: ResourceUtils.getColor(R.color.sushi_grey_100)
        fragment.binding?.backgroundView?.setBackgroundColor(bgColor)
    }
}
