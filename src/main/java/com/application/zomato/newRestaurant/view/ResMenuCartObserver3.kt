/*
 * Observes two streams for ResMenuCartActivity, chosen by caseId. Case 0 takes a Boolean, picks a
 * shimmer layout from the init models, and shows either the shimmer or the toolbar container,
 * never both. Any other case takes the menu item list and either fills the adapter or clears it.
 * It also sets bottom padding for an info tab that ends in a type-4 info rail and records the
 * first qualifying restaurant card. Finally it launches the stories animation on the main
 * dispatcher.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResMenuCartObserver3(val activity: ResMenuCartActivity, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val c = caseId
        if (c == 0) {
            // A null value throws here, since it is cast to a non-null Boolean.
            val showShimmer = value as Boolean
            activity.binding?.shimmerView?.run {
                // The first matching rule wins: grocery menu, then intercity source or packages
                // flow, then header v2, then v3 only in the MENU flow, then v4. A null init model
                // falls through to the plain menu shimmer.
                setShimmerLayout(
                    when {
                        activity.menuCartInitModel?.isGroceryMenu() == true -> {
                            R.layout.shimmer_orp_grocery
                        }
                        activity.menuCartInitModel?.queryParams?.get("source") == "intercity" || "packages" == activity.menuCartInitModel?.getFlowType() -> {
                            R.layout.shimmer_menu
                        }
                        activity.menuCartInitModel?.getHeaderVersion() == "v2" -> {
                            R.layout.shimmer_v2_header
                        }
                        activity.menuCartInitModel?.getHeaderVersion() == "v3"&&
                                activity.resMenuInitModel?.flow == ResMenuInitModel.Flow.MENU -> {
                            R.layout.shimmer_menu_header_v2
                        }
                        activity.menuCartInitModel?.getHeaderVersion() == "v4" -> {
                            R.layout.shimmer_header_layout
                        }
                        else -> {
                            R.layout.shimmer_menu
                        }
                    }
                )
            }
            activity.binding?.shimmerView?.visibility = if (showShimmer) View.VISIBLE else View.GONE
            activity.binding?.toolbarContainer?.visibility = if (!showShimmer) View.VISIBLE else View.GONE
        } else {
            val menuItemsList = value as List<UniversalRvData>

            // pb8 becomes the info tab's bottom padding; dimen0 only fills in a missing top or
            // right padding.
            val pb8 = activity.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            val dimen0 = activity.resources.getDimensionPixelOffset(R.dimen.dimen_0)

            activity.menuRecyclerView?.visibility =
                if (menuItemsList.isNotEmpty()) View.VISIBLE else View.GONE

            if (menuItemsList.isNotEmpty()) {
                activity.adapter?.replaceItems(menuItemsList)

                var currentTabId: String? = null
                // The current tab id comes from the tab at the view pager's current index. It
                // stays null when the tabs adapter or tab list is missing. The !! throws if tabs
                // exist but the binding or view pager is null.
                activity.tabsAdapter?.let {
                    it.tabs?.let { tabs ->
                        currentTabId =
                            ListUtils2.getOrNull(activity.binding?.viewPager?.currentItem!!, tabs)?.id
                    }
                }


                // The new bottom padding applies only on the info tab, when the last item is a
                // horizontal list whose first entry is an InfoRailType4Data. Left, top and right
                // paddings are kept.
                if (currentTabId == "info") {
                    (menuItemsList.lastOrNull() as? HorizontalRvData)?.let {
                        it.horizontalListItems?.let {
                            if (it.getOrNull(0) is InfoRailType4Data) {
                                activity.menuRecyclerView?.setPadding(
                                    activity.menuRecyclerView?.paddingLeft!!,
                                    activity.menuRecyclerView?.paddingTop ?: dimen0,
                                    activity.menuRecyclerView?.paddingRight ?: dimen0,
                                    pb8
                                )
                            }
                        }
                    }
                }

                // Reset on every non-empty list. It becomes null when no card has progressive
                // image data.
                activity.cardData =
                    menuItemsList.firstOrNull { it is V2RestaurantCardDataType4 && it.progressiveImageData != null } as? V2RestaurantCardDataType4

                // Launched in the activity's lifecycle scope after the adapter items and cardData
                // are set.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    setViewModelObservers4Block(activity)
                }
            } else {
                // An empty list hides the recycler and clears the adapter, while cardData keeps
                // its previous value.
                activity.adapter?.clearItems()
            }
        }
    }

    /**
     * Runs once the top snippets are bound: the card's stories ring plays its first-time animation.
     */
    private suspend fun setViewModelObservers4Block(activity: ResMenuCartActivity) {
        activity.runStoriesFirstTimeAnimation()
    }
}
