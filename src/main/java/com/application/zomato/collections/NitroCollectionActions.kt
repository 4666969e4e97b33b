/*
 * Turns the collections list's callbacks from CollectionsViewModel into navigation on the owning
 * fragment: a web page, a shared click action or the collection details screen. Each step runs
 * through the fragment's context, so nothing happens once the fragment has no context. The one
 * exception is the network check, which needs an attached fragment. Page-load notices are passed
 * up to a parent listener if one is found.
 */
package com.application.zomato.collections

import android.content.Intent
import android.os.Bundle

import com.application.zomato.R
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.tabbed.OnPageLoadedListener
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils

class NitroCollectionActions(private val fragment: NitroCollectionFragment) : CollectionsViewModel.Listener {
    override fun openWebView(resId: String?) {
        // A null id opens nothing; the id goes to WebViewActivity.buildIntent along with the
        // advertising-policy string.
        resId?.let {
            fragment.context?.apply {
                fragment.startActivity(
                    WebViewActivity.buildIntent(
                        this, it,
                        ResourceUtils.getString(R.string.app_advertising_policy)
                    )
                )
            }
        }
    }

    override fun onCardClicked(cardData: NitroCollectionCardData) {
        val userCollection = cardData.userCollection

        // A card with its own action item is handled by the shared click-action resolver; only
        // cards without one open the details screen directly.
        if (userCollection.actionItemData != null) {
            fragment.context?.apply {
                ZomatoClickActionHandler.dispatchClickAction(
                    userCollection.actionItemData, null, null, null,
                    this, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        } else {

            // The details screen builds its request from this object; the user id falls back to 0
            // when none is saved, and the location is a new ZomatoLocation rather than the user's
            // current one.
            val cbdc = CollectionBundleDataClass().apply {
                collectionId = userCollection.userCollectionId.toString()
                cityId = LocationManager2.cityId
                userId = BasePreferencesManager.getInt("uid", 0)
                location = ZomatoLocation()
            }

            fragment.context?.apply {
                val collectionDetailIntent = Intent(this, CollectionDetailsActivity::class.java)
                val bundle = Bundle()
                // The data class is nested inside a Bundle that is itself an extra, so the
                // receiving activity must unwrap both keys.
                bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", cbdc)
                collectionDetailIntent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
                startActivity(collectionDetailIntent)
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // it is.
        return NetworkUtils.isNetworkAvailable(fragment.requireContext())
    }


    override fun onPageLoaded() {
        // Does nothing when no parent implements OnPageLoadedListener.
        fragment.getFromParent(OnPageLoadedListener::class.java)?.onPageLoaded()
    }
}
