/*
 * The operations a restaurant list view exposes for changing its contents. It can remove, insert,
 * replace, set or clear rows, and it can also update the title, tab snippet, bottom container and
 * a single button, or show an empty state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

interface RestaurantListInteraction {
    fun removeItem(position: Int)
    fun insertItems(position: Int, items: ArrayList<*>)
    /**
     * Both this method and insertItems take ArrayList<*>, so element types are not checked at
     * compile time.
     */
    fun replaceItems(sameContentCommand: String, diffListForUpdation: ArrayList<*>)
    fun onTitleUpdated(title: String)
    fun setTabSnippet(tabSnippet: BaseTabSnippet?)
    fun clearList()
    fun setBottomContainer(bottomContainer: BottomContainer?)
    fun setItems(items: ArrayList<UniversalRvData>?)
    fun updateButton(position: Int, button: ZButtonItemRendererData)
    fun showEmptyState()
}
