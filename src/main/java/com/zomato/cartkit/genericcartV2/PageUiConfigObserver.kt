/*
 * Applies page-level UI settings: the container padding, the status bar color and the root
 * background color.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getColorFromData
import kotlin.jvm.functions.Function1

internal class PageUiConfigObserver(private val cartFragment: GenericCartFragment) :
    Function1<GenericCartPageResponse.PageUIConfig?, Unit> {
    override fun invoke(pageUIConfig: GenericCartPageResponse.PageUIConfig?) {
        (cartFragment.binding?.genericCartButton?.findViewById<ZTextView>(com.application.zomato.R.id.tv_cart_message)).let { textView ->
            pageUIConfig?.shouldAddOffset?.takeIf { !it }?.let {
                // Only when shouldAddOffset is explicitly false: the bottom padding is just
                // lastScrollPosition, and it is set in a later post to the cart message view, so
                // no padding is set if that view is missing.
                textView?.post {
                    cartFragment.binding?.container?.setPadding(
                        cartFragment.baseSpacing,
                        cartFragment.femtoSpacing,
                        cartFragment.baseSpacing,
                        cartFragment.lastScrollPosition
                    )
                }
            } ?: run {
                // Used for a null config, a null flag or a true flag. Padding is set at once, with
                // itemSize added to the bottom; for example, itemSize 120 and lastScrollPosition
                // 40 give 160.
                cartFragment.binding?.container?.setPadding(
                    cartFragment.baseSpacing,
                    cartFragment.femtoSpacing,
                    cartFragment.baseSpacing,
                    cartFragment.itemSize + cartFragment.lastScrollPosition
                )
            }
        }

        // Falls back to sushi_white when the config or its status bar color is null, or when the
        // fragment has no context.
        pageUIConfig?.statusBarColor?.let {
            StatusBarUtils.setStatusBarColor(
                cartFragment.activity, cartFragment.context?.let { c ->
                    getColorFromData(c, it)
                } ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_white)
            )
        } ?: StatusBarUtils.setStatusBarColor(
            cartFragment.activity,
            ResourceUtils.getColor(com.application.zomato.R.color.sushi_white)
        )

        // Falls back to sushi_grey_100 when there is no context or getColorFromData yields null.
        val bgColor =
            cartFragment.context?.let { getColorFromData(it, pageUIConfig?.bgColor) }
                ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_100)
        cartFragment.binding?.root?.setBackgroundColor(bgColor)
    }
}
