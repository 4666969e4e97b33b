package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableCategoryHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableHeaderViewHolder
import com.library.zomato.ordering.smartmenu.SmartMenuViewContract
import com.zomato.commons.common.Event2

/**
 * Combines every contract the menu tab screen talks to, so one implementation serves the fragment,
 * the header view holders, the smart menu, the tab callbacks and the list presenter.
 */
interface MenuTabViewModel : MenuFragmentViewModel,
    MenuExpandableCategoryHeaderViewHolder.MenuExpandableCategoryHeaderInteraction,
    MenuTabViewModel2,
    SmartMenuViewContract,
    MenuTabProvider,
    MenuTabCallbacks,
    MenuExpandableHeaderViewHolder.MenuExpandableHeaderInteraction,
    MenuCartRvPresenter.MenuCartRvListener {

    fun isSmartMenu(): Boolean
    fun onDismiss()
    fun isAddOnsAvailable(): Boolean

    fun onFabItemSelected(fabItemData: MenuFab.FabListData, itemId: String)

    fun onFabItemClicked(fabItemData: MenuFab.FabListData, itemId: String)

    fun onAddOnClicked(position: Int, id: String)

    fun onCategoryAdded(item: DynamicCartCategoryData)

    fun onLinkedDishAdded(dishInfo: AddedLinkedDishInfoModel)

    fun onLinkedDishRemoved(dishInfo: AddedLinkedDishInfoModel)

    fun onCartCleared2()

    fun onQuantityChanged(position: Int, id: String, increment: Boolean)

    fun getRecommendedItemScrollLiveData(): MutableLiveData<Event2<RecommendedItemScrollData>>

    fun getCartId(): String

    fun onItemTagClicked(data: String)
    fun onItemToggled(itemId: String, toggleState: Boolean)
    /**
     * The star-projected type means observers must cast values to the expected selection type.
     */
    fun getSelectionLiveData() : MutableLiveData<*>
}
