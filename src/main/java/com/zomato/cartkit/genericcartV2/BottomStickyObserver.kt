/*
 * Copies bottom sticky snippet data field by field into CartLocationData, adding a fixed corner
 * radius, binds it through the fragment's location helper and shows the snippet. Null data hides
 * the snippet.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.helpers.ResourceUtils

class BottomStickyObserver(private val fragment: GenericCartFragment) : (BottomStickySnippetData?) -> Unit {
    override fun invoke(bottomStickyData: BottomStickySnippetData?) {
        if (bottomStickyData != null) {
            fragment.binding?.bottomStickySnippet?.visibility = View.VISIBLE
            // If locationHelper is null, the snippet is still made visible but nothing is bound
            // into it.
            fragment.locationHelper?.bind(
                CartLocationData(
                    bottomStickyData.title,
                    bottomStickyData.leftIcon,
                    bottomStickyData.subtitle1,
                    bottomStickyData.subtitle2,
                    bottomStickyData.rightButton,
                    bottomStickyData.bgColor,
                    leftImage = bottomStickyData.leftImage,
                    id = bottomStickyData.id,
                    subtitle3 = bottomStickyData.subtitle3,
                    subtitle4 = bottomStickyData.subtitle4,
                    checkBoxData = bottomStickyData.checkBoxData,
                    subtitle5TopSeparator = bottomStickyData.subtitle5TopSeparator,
                    bottomCheckboxContainer = bottomStickyData.bottomCheckboxContainer,
                    subtitle3LeftIcon = bottomStickyData.subtitle3LeftIcon,
                    cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                    contentDescription = bottomStickyData.contentDescription?.accessibilityTextToRead
                ).apply {
                    // Base tracking data is taken from the snippet data and stored on the new
                    // object before it is bound.
                    extractAndSaveBaseTrackingData(bottomStickyData)
                }
            )
            // Posted after binding so the fragment runnable runs on a later turn of the queue,
            // after this update.
            fragment.binding?.bottomStickySnippet?.post(FragmentRunnable(fragment))
        } else {
            fragment.binding?.bottomStickySnippet?.visibility = View.GONE
        }
    }
}
