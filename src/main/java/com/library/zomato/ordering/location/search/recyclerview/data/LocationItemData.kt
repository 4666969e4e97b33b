/*
 * Holds the state for one address row in the location search list: the location, its texts, tags,
 * icon, pinned and delivery flags, loading flags, actions and corner and background styling. The
 * row reports LOCATION_ITEM as its type. Two helpers turn the pinned and delivery flags into
 * display decisions, and equals decides whether two rows count as the same content.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.application.zomato.R
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.snippets.SnippetResponseData

open class LocationItemData : BaseTrackingData(), LocationSearchRvData, RadiusProvider, BackgroundColorHolder {

    var position: Int = 0
    var isDisabledForPin: Boolean? = null

    var zomatoLocation: ZomatoLocation? = null

    var shouldShowDelivers = false
    var shouldShowPin: Boolean? = null
    var isPinned: Boolean? = null

    /**
     * Defaults to -1 rather than null, so a rank check only sees null when a caller sets it
     * explicitly.
     */
    var pinRank: Int? = -1

    var shouldShowTag = false

    var showTopSeparator = false

    var showBottomSeparator = true

    var title: String? = null

    var subTitle: String? = null

    var tag1: TagData? = null
    var tag2: TagData? = null

    var icon: IconData? = null

    var identifier: String? = null

    var delivers: Boolean = true

    var distance: String? = null

    var uiData: List<SnippetResponseData>? = null

    var shouldNotifyEducationTooltip: Boolean = false

    var shouldNotifyShareButtonPosition: Boolean = false

    var showEditOptions: Boolean = false

    var loading: Boolean = false

    var loadingShare: Boolean = false

    var showShareOption = false

    override var topRadius: Float? = ResourceUtils.f(R.dimen.sushi_spacing_base)

    override var bottomRadius: Float? = ResourceUtils.f(R.dimen.sushi_spacing_base)

    var clickAction: ActionItemData? = null

    override var bgColor: ColorData? = null

    var actionsList: List<ButtonData>? = null

    override fun getType(): Int = LocationSearchRvData.LOCATION_ITEM

    /**
     * The comparison covers texts, tags, background, separators, location, delivery, loading,
     * icon, distance, uiData, notify flags, click action and tracking data. position,
     * isDisabledForPin, shouldShowPin, isPinned, pinRank, shouldShowTag, identifier,
     * showShareOption, the radii and actionsList are left out, so rows differing only in those
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail because of the exact-class check above, so an instance of a
        // subclass is only ever equal to an instance of that same subclass.
        other as LocationItemData

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (tag1 != other.tag1) return false
        if (tag2 != other.tag2) return false
        if (bgColor != other.bgColor) return false
        if (showTopSeparator != other.showTopSeparator) return false
        if (showBottomSeparator != other.showBottomSeparator) return false
        if (zomatoLocation != other.zomatoLocation) return false
        if (shouldShowDelivers != other.shouldShowDelivers) return false
        if (delivers != other.delivers) return false
        if (showEditOptions != other.showEditOptions) return false
        if (loading != other.loading) return false
        if (loadingShare != other.loadingShare) return false
        if (icon != other.icon) return false
        if (distance != other.distance) return false
        if (uiData != other.uiData) return false
        if (shouldNotifyEducationTooltip != other.shouldNotifyEducationTooltip) return false
        if (shouldNotifyShareButtonPosition != other.shouldNotifyShareButtonPosition) return false
        if (clickAction != other.clickAction) return false
        if (trackingDataList != other.trackingDataList) return false

        return true
    }

    /**
     * Returns true when delivery status is not shown, or when it is shown but the row is pinned.
     * For example, shouldShowDelivers = true with isPinned = null gives false, so the tag stays
     * visible; a null isPinned counts as not pinned.
     */
    fun shouldNotShowDeliverableTag(): Boolean {
        return !shouldShowDelivers || (shouldShowDelivers && isPinned == true)
    }

    /**
     * True only when isPinned is exactly true and delivers is false. Because delivers defaults to
     * true, a new item gives false until delivers is cleared.
     */
    fun shouldShowPinnedAddressDisabled(): Boolean {
        return isPinned == true && !delivers
    }
}
