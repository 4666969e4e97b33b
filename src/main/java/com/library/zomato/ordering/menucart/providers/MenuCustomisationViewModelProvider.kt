/*
 * Builds the customisation ViewModel that matches a CustomizationType, scoped to a weakly held
 * ViewModelStoreOwner. Each branch records where the sheet was opened from on the chosen
 * repository contract, wraps repositories and a data curator in a factory, and asks
 * ViewModelProvider for the instance. The result is null when the owner has been collected or when
 * a branch lacks the repository, position or next-page data it needs, so callers must treat null
 * as "cannot open". Because ViewModelProvider keys instances by class, a later call whose type
 * maps to the same ViewModel class in the same store gets the existing instance back.
 */
package com.library.zomato.ordering.menucart.providers

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.repo.HealthyMenuCartRepository
import com.library.zomato.ordering.healthy.viewmodel.HealthyMealCustomisationViewModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.CartCustomisationRepository
import com.library.zomato.ordering.menucart.repo.CartOosRepoAdapter
import com.library.zomato.ordering.menucart.repo.ItemCustomisationRepository
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.curator.CDNGCustomizationDataCuratorImpl
import com.library.zomato.ordering.menucart.rv.data.curator.DiningPackagesCustomizationCuratorImpl
import com.library.zomato.ordering.menucart.rv.data.curator.MenuCustomizationDataCuratorImpl
import com.library.zomato.ordering.menucart.viewmodels.CustomisationActions
import com.library.zomato.ordering.menucart.viewmodels.CustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.DiningPackagesViewModel
import com.library.zomato.ordering.menucart.viewmodels.HealthyCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * Repositories and scope are nullable because each branch needs a different subset of them;
 * position is only needed for Change and Repeat.
 */
class MenuCustomisationViewModelProvider(
    private val viewModelStoreOwnerRef: WeakReference<ViewModelStoreOwner>,
    private val resId: Int,
    private val menuCartRepo: MenuCartCustomisationContract?,
    private val coroutineScope: CoroutineScope?,
    private val dataRepo: MasterApiRepo?,
    private val itemRepo: MenuCartRepository2?,
    private val customizationHelperData: CustomizationHelperData,
    private val position: Int? = null) {

    fun createViewModel(customizationType: CustomizationType): CustomisationActions? {
        // The owner is held weakly so this provider does not keep a finished screen alive; once it
        // is gone, nothing is created and null is returned.
        val viewModelStoreOwner = viewModelStoreOwnerRef.get() ?: return null

        return when (customizationType) {
            CustomizationType.Menu -> {
                val openedFrom = customizationHelperData.openedFrom

                // run executes only when menuCartRepo is set, and its last expression, the
                // ViewModel, becomes the branch result; a null repo skips the block, and the elvis
                // returns null from createViewModel.
                menuCartRepo?.run {
                    setOpenedFrom(openedFrom)
                    val repository =
                        MenuCustomisationRepository(resId, menuCartRepo, CustomizationType.Menu, customizationHelperData = customizationHelperData)

                    val dataCurator = MenuCustomizationDataCuratorImpl(menuCartRepo)
                    val factory = MenuCustomisationViewModel.Factory(repository, dataCurator)
                    // get returns the MenuCustomisationViewModel already in this owner's store if
                    // there is one, so the factory and its repository are used only on the first
                    // request.
                    ViewModelProvider(viewModelStoreOwner, factory).get(MenuCustomisationViewModel::class.java)
                } ?: return null
            }

            CustomizationType.Cart -> {
                val openedFrom = customizationHelperData.openedFrom

                menuCartRepo?.run {
                    setOpenedFrom(openedFrom)

                    val repository =
                        CartCustomisationRepository(
                            resId,
                            menuCartRepo, customizationHelperData, repoCart = itemRepo)

                    val dataCurator = MenuCustomizationDataCuratorImpl(menuCartRepo)
                    val factory = MenuCustomisationViewModel.Factory(repository, dataCurator)
                    ViewModelProvider(viewModelStoreOwner, factory).get(MenuCustomisationViewModel::class.java)
                } ?: return null
            }

            CustomizationType.CDMenu -> {
                val openedFrom = customizationHelperData.openedFrom
                var nextPageDataHealthy = customizationHelperData.nextPageDataHealthy

                // A CartOosRepoAdapter over itemRepo is used only when dataRepo, itemRepo and
                // coroutineScope are all present; otherwise menuCartRepo is the fallback, which
                // may itself be null.
                val contract: MenuCartCustomisationContract? =
                    if (dataRepo == null || itemRepo == null || coroutineScope == null) null else CartOosRepoAdapter(itemRepo)
                val menuCartContract = contract ?: menuCartRepo

                menuCartContract?.setOpenedFrom(openedFrom)
                // Next-page data passed in takes priority; otherwise it comes from a healthy
                // repository or is built from the menu item found by itemId. An empty itemId or a
                // missing contract leaves it null, which ends the branch with null.
                nextPageDataHealthy = nextPageDataHealthy ?: when {
                    menuCartContract is HealthyMenuCartRepository -> menuCartContract.nextPageData
                    menuCartContract != null -> {
                        if (TextUtils.isEmpty(customizationHelperData.itemId)) {
                            null
                        } else {
                            NextPageDataHealthy.createData(MenuCartRepository2.MenuCartDefaults.getMenuItem4(menuCartContract, customizationHelperData.itemId))
                        }
                    }
                    else -> null
                }


                // All three must be present; for example, with next-page data and a contract but
                // no coroutineScope, the CDMenu branch yields null.
                if (nextPageDataHealthy == null || coroutineScope == null || menuCartContract == null) {
                    null
                } else {
                    val dataCurator = CDNGCustomizationDataCuratorImpl(menuCartRepo)

                    val factory = HealthyCustomisationViewModel.HealthyViewModelFactory(menuCartContract, customizationHelperData, dataCurator)
                    ViewModelProvider(viewModelStoreOwner, factory).get(HealthyCustomisationViewModel::class.java)
                }
            }

            CustomizationType.HealthyMeal -> {
                val openedFrom = customizationHelperData.openedFrom
                var nextPageDataHealthy = customizationHelperData.nextPageDataHealthy

                // When online-ordering setup is requested, next-page data is mandatory and no
                // fallback lookup is tried.
                if (customizationHelperData.setupOnlineOrdering && nextPageDataHealthy == null) {
                    return null
                }

                // With next-page data, a HealthyMenuCartRepository is built over a shared model
                // from that data, so the when below is skipped; without it, menuCartRepo is used
                // and can still supply data if it is a HealthyMenuCartRepository.
                val contract: HealthyMenuCartRepository? = nextPageDataHealthy?.let { HealthyMenuCartRepository(MenuCartSharedModelImpl(it.getMenuCartModel()), it) }
                val menuCartContract = contract ?: menuCartRepo

                menuCartContract?.setOpenedFrom(openedFrom)
                nextPageDataHealthy = nextPageDataHealthy ?: when {
                    menuCartContract is HealthyMenuCartRepository -> menuCartContract.nextPageData
                    menuCartContract != null -> {
                        if (TextUtils.isEmpty(customizationHelperData.itemId)) {
                            null
                        } else {
                            // This lookup uses both itemId and categoryId through the contract,
                            // whereas CDMenu looks the item up by itemId alone.
                            NextPageDataHealthy.createData(menuCartContract.findMenuItem(customizationHelperData.itemId, customizationHelperData.categoryId))
                        }
                    }
                    else -> null
                }

                if (nextPageDataHealthy == null || menuCartContract == null) {
                    null
                } else {
                    val dataCurator = MenuCustomizationDataCuratorImpl(menuCartRepo)
                    val factory = HealthyMealCustomisationViewModel.HealthyMealViewModelFactory(menuCartContract, customizationHelperData, dataCurator)
                    ViewModelProvider(viewModelStoreOwner, factory).get(HealthyMealCustomisationViewModel::class.java)
                }
            }

            CustomizationType.DiningPackages -> {
                val openedFrom = customizationHelperData.openedFrom

                menuCartRepo?.run {
                    setOpenedFrom(openedFrom)

                    val repository =
                        ItemCustomisationRepository(resId, menuCartRepo, CustomizationType.DiningPackages, customizationHelperData)

                    val dataCurator = DiningPackagesCustomizationCuratorImpl(menuCartRepo)
                    val factory = DiningPackagesViewModel.DiningPackagesViewModelFactory(repository, dataCurator)
                    ViewModelProvider(viewModelStoreOwner, factory).get(DiningPackagesViewModel::class.java)
                } ?: return null
            }

            CustomizationType.Change,
            CustomizationType.Repeat -> {
                val openedFrom = customizationHelperData.openedFrom
                // Both menuCartRepo and position must be non-null; inside the inner run, this is
                // the Int position handed to the factory, and return exits createViewModel
                // directly with the ViewModel.
                menuCartRepo?.run {
                    position?.run {
                        setOpenedFrom(openedFrom)
                        val factory = CustomisationViewModel.ViewModelFactory(menuCartRepo,
                                customizationHelperData, this, customizationType)
                        return ViewModelProvider(viewModelStoreOwner, factory).get(CustomisationViewModel::class.java)
                    }
                }
                // Reached only when menuCartRepo or position is null.
                return null
            }
        }
    }
}
