package com.application.zomato.genericcart

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.helpers.ResourceUtils

/**
 * Shows and binds the sticky location view, or hides it when the data is null.
 */
internal class BottomStickyObserver(private val cartFragment: GenericCartFragment) : Function1<BottomStickySnippetData?, Unit> {
    
    override fun invoke(data: BottomStickySnippetData?) {
        if (data != null) {
            cartFragment.binding?.bottomStickySnippet?.visibility = View.VISIBLE
            // Binding is skipped when there is no view holder, but the view still becomes visible.
            cartFragment.cartLocationViewHolder?.let { cartLocationViewHolder ->
                cartLocationViewHolder.bind(
                    CartLocationData(
                        titleInfo = data.title,
                        addressTitle = data.subtitle1,
                        addressLine1 = data.subtitle2,
                        leftIcon = data.leftIcon,
                        leftImage = data.leftImage,
                        rightButton = data.rightButton,
                        cartId = data.id,
                        extraAddressInfo = data.subtitle3,
                        addressLine2 = data.subtitle4,
                        checkBoxData = data.checkBoxData,
                        bgColor = data.bgColor,
                        subtitle3LeftIcon = data.subtitle3LeftIcon,
                        leftImageDimension = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                        subtitle5TopSeparator = data.subtitle5TopSeparator,
                        containerCheckBoxData = data.bottomCheckboxContainer,
                        accessibilityText = data.contentDescription?.accessibilityTextToRead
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
                return
            }
        }
        // Reached for null data, and also for non-null data when the post could not be made.
        cartFragment.binding?.bottomStickySnippet?.visibility = View.GONE
    }
}
