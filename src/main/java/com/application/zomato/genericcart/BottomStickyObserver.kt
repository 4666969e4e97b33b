/*
 * Shows and binds the sticky location snippet by mapping BottomStickySnippetData onto
 * CartLocationData. It then posts a padding update for the fragment. Null data, or a missing
 * binding or view, hides the snippet.
 */
package com.application.zomato.genericcart

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.helpers.ResourceUtils

internal class BottomStickyObserver(private val cartFragment: GenericCartFragment) : Function1<BottomStickySnippetData?, Unit> {
    
    override fun invoke(data: BottomStickySnippetData?) {
        if (data != null) {
            cartFragment.binding?.bottomStickySnippet?.visibility = View.VISIBLE
            // Without a cartLocationViewHolder the snippet is made visible but left unbound. Note
            // the renamed fields: subtitle1 becomes subtitle, leftIcon becomes titleIconfont and
            // rightButton becomes primaryaction.
            cartFragment.cartLocationViewHolder?.let { cartLocationViewHolder ->
                cartLocationViewHolder.bind(
                    CartLocationData(
                        title = data.title,
                        subtitle = data.subtitle1,
                        subtitle2 = data.subtitle2,
                        titleIconfont = data.leftIcon,
                        leftImage = data.leftImage,
                        primaryaction = data.rightButton,
                        id = data.id,
                        subtitle3 = data.subtitle3,
                        subtitle4 = data.subtitle4,
                        checkBoxData = data.checkBoxData,
                        bgColor = data.bgColor,
                        subtitle3LeftIcon = data.subtitle3LeftIcon,
                        cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                        subtitle5TopSeparator = data.subtitle5TopSeparator,
                        bottomCheckboxContainer = data.bottomCheckboxContainer,
                        contentDescription = data.contentDescription?.accessibilityTextToRead
                    ).apply { extractAndSaveBaseTrackingData(data) }
                )
            }
            // The view is hidden below only when there was no view to post to
            if (cartFragment.binding?.bottomStickySnippet?.post(
                    GenericCartPaddingRunnable(
                        cartFragment,
                        0
                    )
                ) != null
            ) {
                // Returning early keeps the snippet visible.
                return
            }
        }
        // This line is reached when data is null or when there was no snippet view to post to.
        cartFragment.binding?.bottomStickySnippet?.visibility = View.GONE
    }
}
