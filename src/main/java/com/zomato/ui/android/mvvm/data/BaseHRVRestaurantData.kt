/*
 * Holds the display fields for one card in a horizontal restaurant list, plus a typed payload in
 * innerData. A list holder marks first and last positions through the FirstLastItemAware setters.
 * Impression tracking flips isTracked once, so shouldTrack then returns false.
 */
package com.zomato.ui.android.mvvm.data

import android.text.SpannableStringBuilder
import com.zomato.ui.android.mvvm.data.helpers.FirstLastItemAware
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
import com.zomato.zdatakit.userModals.UserRating

abstract class BaseHRVRestaurantData<T>(dataType: Int) : HorizontalRvListItemData(dataType),
    FirstLastItemAware, ImpressionTrackable {

    var innerData: T? = null

    var resName = ""

    var resImageURL = ""

    var resLocalityVerbose = ""

    var descriptionText = ""

    var highlightText = ""

    var ratingColor = ""

    var dummyText = ""

    var discount = ""

    var isTracked: Boolean = false

    var rating: UserRating? = null

    var lineCount: Int = 0

    var secondaryDescriptionTextBuilder: SpannableStringBuilder? = null

    var firstDataItem = false
    var lastDataItem = false

    open fun isFirstDataItem(): Boolean {
        return firstDataItem
    }

    open fun isLastDataItem(): Boolean {
        return lastDataItem
    }
    /**
     * Returns the type passed to the constructor, the same value the parent class reports.
     */
    override fun getType(): Int {
        return dataType
    }

    override fun setFirstItemData(isFirstItem: Boolean) {
        firstDataItem = isFirstItem
    }

    override fun setLastItemData(isLastItem: Boolean) {
        lastDataItem = isLastItem
    }

    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    /**
     * The position is ignored and only the flag changes, so later shouldTrack calls return false.
     */
    override fun trackImpression(pos: Int) {
        isTracked = true
    }
}
