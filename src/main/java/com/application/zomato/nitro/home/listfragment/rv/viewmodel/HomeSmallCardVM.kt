/*
 * Adapts one HomeSmallCardData to a data-bound card view. setItem stores the card and notifies
 * every registered binding callback, and the layout then reads the getters, each worked out from
 * the stored card on demand. The visibility getters turn a missing string into GONE, and
 * clickability follows the deeplink, which the shared click listener opens.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.utils.Utils

/**
 * Binds a HomeSmallCardData. A card is clickable, and drawn rounded, only when it has a deeplink;
 * a tap opens that deeplink.
 */
class HomeSmallCardVM : ItemViewModel(), Observable {

    /**
     * Holds the bindings' property callbacks and is created on the first add or notify.
     */
    private val callbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    @JvmField
    var data: HomeSmallCardData? = null

    @JvmField
    val clickListener = View.OnClickListener { view ->
        data?.deeplink?.let { Utils.openDeeplink(view.context, it, null) }
    }

    /**
     * This is the same listener instance as clickListener, exposed under a second name for the
     * bindings.
     */
    @JvmField
    val itemClickCallback: View.OnClickListener = clickListener

    override fun setItem(item: Any?) {
        data = item as HomeSmallCardData?
        // Field id 0 rebinds every property of the card.
        callbacks.notifyChange(this, 0)
    }

    /**
     * Returns false while no card is set, so an unset card takes no taps.
     */
    fun isClickable(): Boolean = !data?.deeplink.isNullOrEmpty()

    fun isRounded(): Boolean = isClickable()

    fun getSubtitleVisibility(): Int = visibleIf(data?.subTitle)

    fun getIconVisibility(): Int = visibleIf(data?.iconUrl)

    fun getIconUrl(): String? = data?.iconUrl

    fun getBadgeVisibility(): Int = visibleIf(data?.badgeUrl)

    fun getBadgeUrl(): String? = data?.badgeUrl

    fun getFooterText(): String? = data?.footerText

    /**
     * A null or empty value gives GONE, so the view takes no space; any other text gives VISIBLE.
     */
    private fun visibleIf(text: String?): Int = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    companion object {
        /**
         * The card's container takes taps only when the card is clickable.
         */
        @JvmStatic
        fun bindCardContainer(view: View, vm: HomeSmallCardVM?) {
            // A null view model leaves the view not clickable.
            view.isClickable = vm?.isClickable() == true
        }

        /**
         * Both this method and applyBackground only set clickability, through bindCardContainer.
         */
        @JvmStatic
        fun bindContainer(view: View, vm: HomeSmallCardVM?) {
            bindCardContainer(view, vm)
        }

        @JvmStatic
        fun applyBackground(view: View, vm: HomeSmallCardVM?) {
            bindCardContainer(view, vm)
        }
    }
}
