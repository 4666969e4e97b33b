/*
 * Hosts a dish-search customisation flow as a bottom sheet. It rebuilds a CustomizationRepository
 * from the CustomizationHelperData placed in its arguments by newInstance, and wraps it in a
 * CartRepositoryViewModel. It then shows a DishSearchMenuCustomizationFragment as its child, and
 * that child reaches the repository through get. Dismissal comes back here in two ways: through
 * the DishSearchCustomisationListener callback and through a "dismiss" event from the view model.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CustomizationRepository
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.viewmodels.CartRepositoryViewModel
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.zdatakit.utils.Utils

class CustomizationContainerFragment : BaseBottomSheetProviderFragment(),
    DishSearchMenuCustomizationFragment.DishSearchCustomisationListener {

    /**
     * Stays null until onActivityCreated runs, so get answers null for the contract before then.
     */
    var viewModel: CartRepositoryViewModel? = null

    @Suppress("UNCHECKED_CAST")
    override fun<T : Any?> get(clazz: Class<T>): T? {
        // isAssignableFrom is true when clazz is MenuCartCustomisationContract or one of its
        // supertypes, so those requests get the repository and every other class goes to the base
        // lookup.
        return if (clazz.isAssignableFrom(MenuCartCustomisationContract::class.java)) {
            viewModel?.repository as T?
        } else {
            super.get(clazz)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val customizationHelperData = arguments?.getSerializable("customizationHelperData") as? CustomizationHelperData
        // If actionItemData is null, the result is null. A non-null actionItemData of any other
        // type makes this cast throw.
        val dishSearchCartDataModel = customizationHelperData?.actionItemData as DishSearchCartDataModel?
        val cartModel = MenuCartInitModel(dishSearchCartDataModel?.resId ?: 0, OrderType.DELIVERY, false)
        val repository = CustomizationRepository(customizationHelperData?.itemId ?:"",
            customizationHelperData?.menuItem, dishSearchCartDataModel,
            MenuCartSharedModelImpl(cartModel))
        val factory = CartRepositoryViewModel.RepositoryViewModelFactory(repository)
        // The provider is scoped to this fragment, so the factory builds a view model only when
        // the fragment's store has none yet.
        viewModel = ViewModelProvider(this,  factory).get(CartRepositoryViewModel::class.java)
        // Only the "dismiss" string closes the sheet, and any other event value is ignored.
        viewModel?.eventLiveData?.observe(this, Observer {
            when (it) {
                "dismiss" ->{
                    onDismiss()
                }
            }
        })
        // The child gets only the item id and the dish-search flag, and it reads the rest from the
        // repository through get.
        val args = BaseMenuCustomizationFragment.createArguments(
            CustomizationHelperData(viewModel?.repository?.itemId ?: "", isFromDishSearch = true))
        args.putInt("position", 0)
        args.putSerializable("customization_type", CustomizationType.Menu)
        val fragment = DishSearchMenuCustomizationFragment()
        fragment.arguments =args
        // Using childFragmentManager makes this container the child's parentFragment, which the
        // child casts to DishSearchCustomisationListener when it is dismissed.
        fragment.show(childFragmentManager, "DishSearchMenuCustomizationFragment")
    }

    companion object {
        fun newInstance(customizationHelperData: CustomizationHelperData): CustomizationContainerFragment {
            val customizationFragment = CustomizationContainerFragment()
            val bundle = Bundle()
            bundle.putSerializable("customizationHelperData", customizationHelperData)
            customizationFragment.arguments = bundle
            return customizationFragment
        }
    }

    /**
     * dismissAllowingStateLoss lets the sheet close even after state was saved, and the checks
     * skip the call when the activity is invalid or the dialog is not showing.
     */
    override fun onDismiss() {
        // The inner fragment was dismissed, so dismiss this bottom sheet as well
        if (!Utils.isActivityInvalid(activity)) {
            val dialog = dialog
            dialog?.run {
                if (isShowing) dismissAllowingStateLoss()
            }
        }
    }
}
