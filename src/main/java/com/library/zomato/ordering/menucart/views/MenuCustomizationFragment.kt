/*
 * Shows the list in which a dish's customisation groups are chosen, and turns each tap in that
 * list into changes on the current customisation view model's repository and into tracking events.
 * The view model is built once in initViewModel from the fragment arguments and objects the host
 * supplies, and the listeners read it through currentViewModel, so most of their state changes are
 * skipped while it is null. The renderers made in createRenderers hand taps back to the listener
 * fields declared here. Selection listeners change ZMenuItem flags and quantities, then ask the
 * repository to recompute price and buttons from selectedItemLiveData, which must already hold a
 * value. Observers registered in setupObservers push the view model's lists and events into the
 * adapter, and dismissIfNoItems checks quantity limits and the cake message before the sheet
 * closes.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.data.CustomizationChooseSelectionType
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ModifierGroupMetadata
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.healthy.repo.HealthyMealRepository
import com.library.zomato.ordering.healthy.viewmodel.HealthyMealCustomisationViewModel
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSnippetInteractionProvider
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.linkeddish.ChooseLinkedDishCustomisationData
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishCustomisationModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.providers.MenuCustomisationViewModelProvider
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.MenuCustomisationItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.rv.renderers.AddOnsCollapsibleRenderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseLinkedDishCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseManyRenderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseManyV2Renderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseOneCustomisationV2Renderer
import com.library.zomato.ordering.menucart.rv.renderers.ChooseOneRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CustomisationTabRenderer
import com.library.zomato.ordering.menucart.rv.renderers.DiningPackagesHeaderCustomisationVR
import com.library.zomato.ordering.menucart.rv.renderers.FooterVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationGroupTemplate1Renderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationGroupTemplateWithImage1Renderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationSectionVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationsCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomizationGroupTemplateWithImageV2Renderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuRecommendedItemRenderer2
import com.library.zomato.ordering.menucart.rv.renderers.NitroToolTipAlertRenderer
import com.library.zomato.ordering.menucart.rv.renderers.NutritionalInfoRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.NutritionalDataViewHolder
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.rv.renderers.ReviewTagSelectionRenderer
import com.library.zomato.ordering.menucart.rv.renderers.StepperCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.AddOnsCollapsibleViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.library.zomato.ordering.menucart.tracking.CustomizationTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.CustomisationActions
import com.library.zomato.ordering.menucart.viewmodels.HealthyCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.menucart.views.preview.GenericPreviewDialogFragment
import com.library.zomato.ordering.menucart.views.preview.GenericPreviewDialogFragmentData
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.utils.SelfKeyedEventG
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.commons.common.EventObserver
import com.zomato.commons.concurrency.ZCoroutineScope
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionViewInteraction
import com.zomato.ui.android.buttonSet.CheckBoxButtonSet
import com.zomato.ui.android.buttonSet.RadioButtonSetListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.EmojiInputFilter
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.CustomSpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfigProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.atom.NitroToolTipAlertData
import com.zomato.ui.lib.data.DecorationData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType4
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Customisation screen for one menu item. It extends the shared base fragment with its own
 * renderers, listeners, observers and recycler decorations. It also implements
 * TagSelectionViewInteraction so that ReviewTagSelectionRenderer can take this fragment as its
 * interaction.
 */
open class MenuCustomizationFragment : BaseMenuCustomizationFragment(), TagSelectionViewInteraction {

    // Whether a "next page" event (LiveDataDispatcher kind 3) may open the next menu; on unless a
    // caller turns it off.
    var shouldOpenNextPage: Boolean = true

    /**
     * The tag-selection callbacks from here down to onTextChanged are empty, so tags picked in
     * ReviewTagSelectionRenderer rows change no state in this fragment.
     */
    override fun onTagTapped(position: Int, question: String, type: String, tagText: String) {
    }

    override fun onTagSearch(question: String, tagName: String, searchText: String, type: String, limit: Int, previousTags: Boolean) {
    }

    override fun onLayoutReady(view: TagSelectionLayout) {
    }

    override fun onChange() {
    }

    override fun onTextChanged(text: String) {
    }

    /**
     * Callback for a tapped video in the customisation list. initViewModel hands
     * videoClickListener to the view model as its videoListener, and the view model passes it on
     * to the rows that play media.
     */
    interface FullScreenListener {
        fun onVideoClicked(pData: BaseVideoData?, playbackInfo: PlaybackInfo?)
    }

    /**
     * Backing store for currentViewModel. Subclasses may override currentViewModel, so code in
     * this class reads that property rather than this field.
     */
    var menuViewModel: MenuCustomisationViewModel? = null
    /**
     * Read from the "customization_type" argument in initViewModel. It picks which view model the
     * factory builds, which observers and bottom-button wiring apply, whether dismissSheet hides
     * the keyboard, and which event name a video tap sends. When the argument is missing it stays
     * null, and the factory is then asked for Menu.
     */
    var customizationType: CustomizationType? = null
    /**
     * Copied from customizationHelperData.setupOnlineOrdering each time initViewModel runs.
     */
    var isOnlineOrdering = false
    /**
     * Cache used by cakeMessageGroup(): the adapter index and data of the cake-message pill group.
     * It is filled by the first lookup that finds the row and is never cleared here, so later
     * calls reuse that index as it stands.
     */
    var cakeMessageGroup: IndexedValue<ChooseManyCustomisationData>? = null
    /**
     * Set in onAttach only when the host context implements CustomizationCallback. The four
     * customisation events observed in setupObservers are forwarded to it, and when the host does
     * not implement the callback those events are dropped.
     */
    var addOnRecommendationCallback: AddOnRecommendationFragment.CustomizationCallback? = null
    /**
     * Trimmed text of the last form field the user changed. It becomes null when that field is not
     * a TextFieldData or has no text.
     */
    var selectedText: String? = null

    /**
     * Built on first access. A Handler made with no arguments binds to the looper of the thread
     * that first touches this property. onDestroy removes every pending callback and message from
     * it.
     */
    val handler: Handler by kotlin.lazy {
        Handler()
    }

    /**
     * One tracker per fragment, shared by selectItemTracking for taps and by trackGroupImpression
     * for group impressions.
     */
    val customizationTracker: CustomizationTracker by kotlin.lazy {
        CustomizationTracker()
    }

    /**
     * Opens a full-size preview of a tapped option image. It then records the tap as a selection
     * event, using the model's current checked and preselected state rather than changing either.
     */
    val imageClickListener = object : ZCheckableStripWithImageV2.ImageClickListener {
        override fun onImageClick(data: ImageData?, baseModel: MenuCustomisationModel?) {
            val fragment = this@MenuCustomizationFragment
            // The preview is shown only while the fragment is attached and its activity is neither
            // finishing nor destroyed, and only when a fragment manager is available; in every
            // other case the dialog step is skipped.
            if (fragment.isAdded) {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    fragment.fragmentManager?.let { fragmentManager ->
                        val previewFragment = GenericPreviewDialogFragment()
                        val bundle = Bundle()
                        // The preview dialog reads its image from the "Data_Tag" argument. The tag
                        // string passed to show is the name the dialog gets in the fragment
                        // manager.
                        bundle.putSerializable("Data_Tag", GenericPreviewDialogFragmentData(data))
                        previewFragment.arguments = bundle
                        previewFragment.show(fragmentManager, "GenericPreviewDialogFragment")
                    }
                }
            }
            // Tracking runs even when no preview was opened, as long as the tapped row carries a
            // model.
            if (baseModel != null) {
                selectItemTracking(
                        baseModel.getzMenuItem(),
                        baseModel.getzMenuGroup(),
                        baseModel.isChecked,
                        isPreSelected = baseModel.isPreSelected
                )
            }
        }
    }

    /**
     * Radio-group listener. Selection and deselection both go through the view model's selectItem
     * and deselectItem, and both are tracked with deselectAll set to true.
     */
    val chooseOneListener = object : RadioButtonSetListener<MenuCustomisationModel> {
        override fun onItemSelected(baseModel: MenuCustomisationModel) {
            currentViewModel?.selectItem(baseModel.getzMenuItem())
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), true, true)
        }

        override fun onItemUnselected(baseModel: MenuCustomisationModel) {
            currentViewModel?.deselectItem(baseModel.getzMenuItem())
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), false, true)
        }
    }

    /**
     * Listener for quantity stepper rows. These rows change ZMenuItem.quantity directly and then
     * ask the repository to recompute price and buttons.
     */
    val stepperListener = object : MenuStepperListener {
        override fun onStepperClicked(baseModel: MenuCustomisationModel) {
            baseModel.getzMenuItem().id
            baseModel.getzMenuItem().quantity
        }

        // A decrement at quantity 0 changes no state but is still tracked as a deselect. When the
        // count reaches 0, MenuCartHelper.deselectRecursively runs on the item before
        // onItemChanged. Example: with quantity 1, the count goes to 0, deselectRecursively runs,
        // then onItemChanged and the price update follow. With quantity 3, the count goes to 2 and
        // only onItemChanged and the price update run.
        override fun onDecrement(baseModel: MenuCustomisationModel) {
            currentViewModel?.let { model ->
                val menuItem = baseModel.getzMenuItem()
                val repository = model.repository
                if (menuItem.quantity > 0) {
                    menuItem.quantity = menuItem.quantity - 1
                    if (menuItem.quantity == 0) {
                        MenuCartHelper.deselectRecursively(menuItem)
                    }
                    repository.onItemChanged(menuItem)
                    // Requires selectedItemLiveData to hold a value, otherwise the !! throws. The
                    // same precondition holds for every updatePriceAndButtons call in this class.
                    repository.updatePriceAndButtons(repository.selectedItemLiveData.value!!)
                }
            }
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), false)
        }

        // The item is marked selected first. onItemChanged fires only on the step from 0 to 1,
        // because it runs before the count rises. Example: 0 to 1 calls onItemChanged, while 1 to
        // 2 only raises the count and refreshes the price and buttons.
        override fun onIncrement(baseModel: MenuCustomisationModel) {
            currentViewModel?.let { model ->
                val menuItem = baseModel.getzMenuItem()
                val repository = model.repository
                menuItem.setIsSelected(true)
                if (menuItem.quantity == 0) {
                    repository.onItemChanged(menuItem)
                }
                menuItem.quantity = menuItem.quantity + 1
                repository.updatePriceAndButtons(repository.selectedItemLiveData.value!!)
            }
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), true)
        }
    }

    /**
     * Listener for recommended-dish rows inside the sheet. Add and remove go to the repository's
     * priceHelper together with the view model's itemSource, and impressions go to the same
     * helper's tracking. Most of the remaining callbacks are empty.
     */
    val menuItemInteraction = object : MenuRecommendationItemView.RecommendedItemListener {
        override fun addItem(item: MenuItemData, orderItem: OrderItem?, position: Int, source: String) {
            currentViewModel?.let { model ->
                model.repository.priceHelper.onItemSelected(item, model.itemSource)
            }
        }

        // Reports an impression for a recommended dish that became visible. The parent menu name
        // comes from the repository's menuMap and is sent as an empty string when the dish is not
        // in that map. The ranked item ids are read as JSON from the same priceHelper that records
        // the impression.
        override fun onDishVisible(itemId: String, position: String, price: String, source: String?, data: MenuItemData?) {
            currentViewModel?.let { model ->
                val recommendationViewModel = model.repository.priceHelper
                val parentMenuName: String? = model.repository.menuMap[itemId]?.parentMenuName
                recommendationViewModel.trackImpression(
                        true,
                        itemId,
                        parentMenuName ?: "",
                        position,
                        model.repository.priceHelper.getRankedItemIdsJson()
                )
            }
        }

        override fun onFavoriteButtonClicked(item: MenuItemData, position: Int, data: SocialButtonData?) {
        }

        // Formats the max-cart-limit string with the item's maxQuantity and posts it to showToast.
        // The post happens only when showToast is in fact a MutableLiveData; otherwise the safe
        // cast yields null and no message is set. Assigning value directly means this must run on
        // the main thread.
        override fun onMaxQuantityReached(itemId: String) {
            currentViewModel?.let { model ->
                val item: ZMenuItem = model.repository.findMenuItem(itemId, null)
                (model.showToast as? MutableLiveData<String>)?.value =
                        String.format(ResourceUtils.getString(R.string.max_cart_limit), item.maxQuantity)
            }
        }

        override fun onShareButtonClicked(itemId: String, position: Int, socialButtonData: SocialButtonData) {
            super.onShareButtonClicked(itemId, position, socialButtonData)
        }

        override fun removeItem(item: MenuItemData, position: Int, source: String) {
            currentViewModel?.let { model ->
                model.repository.priceHelper.onAddClicked(item, model.itemSource)
            }
        }

        // Returning false means rows in this list never open their own item-details view.
        override fun shouldShowItemDetails(item: MenuItemData): Boolean {
            return false
        }

        override fun onARButtonClicked(data: MenuItemData?) {}

        override fun onARButtonShown(data: MenuItemData?) {}

        override fun onBottomButtonClicked(data: MenuItemData?, actionItemData: ActionItemData?) {}

        override fun onItemViewed(item: MenuItemData) {}

        override fun onMenuCarouselItemImpression(item: MenuItemDataWithCarousel, position: Int, isVisible: Boolean) {}

        override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, position: Int) {}

        override fun onMenuCarouselItemTap(item: MenuItemDataWithCarousel, position: Int, isSelected: Boolean) {}

        override fun onMenuItemClicked(item: MenuItemData, position: Int) {}

        override fun onMenuItemDescClicked(data: MenuItemData?) {}

        override fun onMenuItemDescriptionExpanded(item: MenuItemData) {}

        override fun onMenuItemEnteredToViewPort(item: MenuItemData) {}

        override fun onMenuItemExitedFromViewPort(item: MenuItemData) {}

        override fun onMenuItemImageClicked(item: MenuItemData, position: Int, isLongPress: Boolean) {}

        override fun onMenuItemRatingTapped(item: MenuItemData) {}

        // Returning true lets recommendation rows in this sheet show their more-count view.
        override fun shouldShowMoreCountView(): Boolean {
            return true
        }

        override fun showLikeShareAnimation(data: MenuItemData?) {}

        override fun showToolTip(text: String?, view: View?) {}
    }

    /**
     * Registered for SelfKeyedEventG in onViewCreated and unregistered in onDestroyView. Any such
     * event rebinds every row without reading the event itself.
     */
    val eventListener = EventListener {
        adapter.notifyDataSetChanged()
    }

    /**
     * Checkbox-group listener. Checking is guarded by getIsSelected, so a repeated check event
     * does not add the name slug twice or rerun the selection hooks. Unchecking always clears the
     * flag, removes the slug and recomputes, whatever the earlier state was.
     */
    val chooseManyListener = object : CheckBoxButtonSet.Listener<MenuCustomisationModel> {
        override fun onItemChecked(baseModel: MenuCustomisationModel) {
            currentViewModel?.let { model ->
                val menuItem = baseModel.getzMenuItem()
                val repository = model.repository
                // For an item not yet selected, the steps run in this order: the repository's
                // onItemSelected hook, then the flag is set, the slug is recorded, the change is
                // announced, the price and buttons are recomputed, and finally the selected item
                // is refreshed.
                if (!menuItem.getIsSelected()) {
                    repository.onItemSelected(menuItem)
                    menuItem.setIsSelected(true)
                    repository.selectedNameSlugs.add(menuItem.nameSlug)
                    repository.onItemChanged(menuItem)
                    repository.updatePriceAndButtons(repository.selectedItemLiveData.value!!)
                    repository.refreshSelectedItem()
                }
            }
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), true)
        }

        override fun onItemUnchecked(baseModel: MenuCustomisationModel) {
            currentViewModel?.let { model ->
                val menuItem = baseModel.getzMenuItem()
                val repository = model.repository
                // applyNutritionTotals with false runs only for an item that is still selected, so
                // an uncheck event for an item that is already unselected does not apply it a
                // second time.
                if (menuItem.getIsSelected()) {
                    repository.applyNutritionTotals(menuItem, false)
                }
                menuItem.setIsSelected(false)
                repository.selectedNameSlugs.remove(menuItem.nameSlug)
                // Clears nested selections under the unchecked item, so its sub-options do not
                // stay in the price that is recomputed next.
                MenuCartHelper.deselectRecursively(menuItem)
                repository.updatePriceAndButtons(repository.selectedItemLiveData.value!!)
                repository.refreshSelectedItem()
            }
            selectItemTracking(baseModel.getzMenuItem(), baseModel.getzMenuGroup(), false)
        }

        // Allows a new check only while the number of selected items in the group is below
        // group.max. Example: with max 3 and 2 selected it returns true, and with 3 selected it
        // returns false. It returns false when there is no view model, and a group with max 0
        // refuses every check.
        override fun canCheckMore(baseModel: MenuCustomisationModel): Boolean {
            var canCheck = false
            if (currentViewModel != null) {
                val group = baseModel.getzMenuGroup()
                val items = group.items
                var selectedCount = 0
                for (index in 0 until items.size) {
                    if (items[index].getIsSelected()) {
                        selectedCount++
                    }
                }
                if (selectedCount < group.max) {
                    canCheck = true
                }
            }
            return canCheck
        }
    }

    /**
     * Listener for the collapsible add-ons row. A tap flips both that row and the nearest
     * customisation group above it, then tracks the new state. Its visibility callback reports a
     * group impression.
     */
    val addOnsCollapsibleInteraction = object : AddOnsCollapsibleViewHolder.AddOnsListener {
        override fun onAddOnsCollapsibleClicked(position: Int, item: AddOnsCollapsibleData) {
            // Reads the row from the adapter by position rather than using the item argument, so
            // the toggle applies to whatever data is bound at that position now.
            val collapsibleData = adapter.getItem(position) as? AddOnsCollapsibleData
            if (collapsibleData != null) {
                collapsibleData.isExpanded = !collapsibleData.isExpanded
                adapter.notifyItemChanged(position)
                // Toggles the nearest customisation group above the collapsible row
                for (index in position - 1 downTo 0) {
                    // Only choose-many, choose-many V2 and choose-one V2 rows count as groups
                    // here; every other row is passed over by continue, including a plain
                    // ChooseOneCustomisationData row. When no such row lies above, only the
                    // collapsible row changes and nothing is tracked.
                    val data = adapter.getItem(index)
                    val group: ZMenuGroup = when (data) {
                        is ChooseManyCustomisationData -> data.zMenuGroup
                        is ChooseManyCustomisationV2Data -> data.zMenuGroup
                        is ChooseOneCustomisationV2Data -> data.zMenuGroup
                        else -> continue
                    }
                    group.isExpanded = !group.isExpanded
                    // The row data goes in as the payload, so the renderer can rebind the group
                    // row with a partial update.
                    adapter.notifyItemChanged(index, data)
                    val resId = currentViewModel?.resId ?: 0
                    val itemId: String? = currentViewModel?.getCurrentItem()?.id
                    val groupName: String? = group.name
                    // isExpanded is read back from the adapter after the toggle, so the tracked
                    // value is the new state. Example: a collapsed row that is tapped is tracked
                    // as true.
                    val isExpanded = (adapter.getItem(position) as? AddOnsCollapsibleData)?.isExpanded ?: false
                    MenuTrackingImpl.trackAddOnsCollapsibleClick(
                            resId,
                            itemId,
                            groupName,
                            isExpanded,
                            currentViewModel?.repository?.initModel?.orderType,
                            customizationType
                    )
                    // Returns after the first matching group, so each tap toggles and tracks
                    // exactly one group.
                    return
                }
            }
        }

        override fun onAddOnsVisible(group: ZMenuGroup?, position: Int, item: AddOnsCollapsibleData) {
            // A null group sends no impression.
            if (group != null) {
                trackGroupImpression(group, position)
            }
        }
    }

    /**
     * Opens the full-screen player and sends a tap event. The event is sent even when the activity
     * is gone and no player was opened.
     */
    val videoClickListener = object : FullScreenListener {
        override fun onVideoClicked(pData: BaseVideoData?, playbackInfo: PlaybackInfo?) {
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // The player is started only while the activity is alive. A missing view model
                // passes 0 as resId.
                FullScreenVideoPlayer0Activity.start(activity, pData, playbackInfo, 3, currentViewModel?.resId ?: 0, 0)
            }
            val resId = currentViewModel?.resId ?: 0
            val currentItem: ZMenuItem? = currentViewModel?.getCurrentItem()
            val type = customizationType
            val orderType: OrderType? = currentViewModel?.repository?.initModel?.orderType
            val builder = EventRecord.Builder()
            // The customisation type is checked before the order type: CDMenu always gets the CDNG
            // name. Otherwise DELIVERY gets the O2 name, and every other order type, including a
            // null one, gets the PU name.
            builder.eventName = if (type == CustomizationType.CDMenu) {
                "CDNGMenuCustomizationVideoTapped"
            } else if (orderType == OrderType.DELIVERY) {
                "O2MenuCustomizationVideoTapped"
            } else {
                "PUMenuCustomizationVideoTapped"
            }
            // var1 is resId, or 0 without a view model, and var2 is the current item's id, or an
            // empty string when there is none.
            builder.var1 = resId.toString()
            builder.var2 = currentItem?.id ?: ""
            builder.send()
        }
    }

    /**
     * Only suggested pills have an effect here. The pill's text is written into the first
     * TextFieldData row, and the keyboard is then opened on that row.
     */
    val pillInteraction = object : PillView.PillListener {
        override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
            // When the list has no text field row, the tap does nothing.
            val textFieldItem = adapter.items.withIndex().firstOrNull { it.value is TextFieldData } ?: return
            // A pill without text leaves an empty string. If the field already holds a TextData,
            // its text is replaced in place; otherwise a new TextData is assigned.
            val text = data.textData?.text ?: ""
            (textFieldItem.value as? TextFieldData)?.text?.let { it.text = text }
                    ?: run { (textFieldItem.value as? TextFieldData)?.text = TextData(text) }
            // The field data is passed as the payload, so only that row is rebound.
            adapter.notifyItemChanged(textFieldItem.index, textFieldItem.value)
            // The read is true only when the host is a MenuCartActivity that reports an open
            // keyboard. Any other host reads false, and for it the keyboard is shown.
            val isKeyboardOpen = (activity as? MenuCartActivity)?.isKeyboardOpen?.value == true
            if (!isKeyboardOpen) {
                // findViewByPosition returns null for a row that is off screen, and then neither
                // the keyboard nor focus is applied.
                val view = recyclerView.layoutManager?.findViewByPosition(textFieldItem.index)
                if (view != null) {
                    UiViewUtils.showKeyboard(context, view)
                }
                view?.requestFocus()
            }
        }

        override fun onAppliedPillClicked(data: FilterObject.FilterItem) {}

        override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {}

        override fun onFilterButtonClicked(state: FilterObject.FilterButtonState?, data: ActionItemData?) {}

        override fun onFilterPillClicked(id: String?, trackingData: ClickTrackable?) {}

        override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {}
    }

    /**
     * Listener for linked-dish rows. Selecting a linked dish reloads the sheet for that dish, and
     * visible linked dishes send impression events.
     */
    val linkedDishInteraction = object : ChooseLinkedDishCustomisationRenderer.Interaction {
        override fun onLinkedDishSelected(selectedItemId: String) {
            currentViewModel?.let { model ->
                val repository = model.repository
                // The item on screen is kept as previousMenuItem before the chosen dish loads over
                // it.
                repository.previousMenuItem = repository.selectedItemLiveData.value
                // Choosing the dish the sheet was opened for reloads it with its original
                // category. Any other id takes its category from the provider's menuMap, and an id
                // missing from that map loads with a null category.
                if (repository.customizationHelperData.itemId == selectedItemId) {
                    repository.loadItem(repository.customizationHelperData.itemId, repository.customizationHelperData.categoryId)
                } else {
                    val item: ZMenuItem? = repository.provider?.menuMap?.get(selectedItemId)
                    repository.loadItem(selectedItemId, item?.categoryId)
                }
            }
        }

        // Sends one impression for each linked dish after the first; index 0 is skipped. Example:
        // three dishes send two events, one for index 1 and one for index 2.
        override fun onLinkedDishesVisible(data: ChooseLinkedDishCustomisationData?) {
            currentViewModel?.let { model ->
                val parentItem: ZMenuItem? = model.repository.currentMenuItem
                data?.items?.forEachIndexed { index: Int, linkedDish: LinkedDishCustomisationModel ->
                    if (index > 0) {
                        val item: ZMenuItem? = model.repository.menuMap[linkedDish.itemId]
                        val resId = model.resId
                        val parentItemId = parentItem?.id ?: ""
                        val parentItemCategoryName = model.repository.customizationHelperData.menuName ?: ""
                        val itemId = linkedDish.itemId ?: ""
                        // When the dish is missing from menuMap, this is the text "null", while
                        // the parent price below falls back to an empty string.
                        val itemPrice = (item?.totalPrice).toString()
                        val parentItemPrice = parentItem?.totalPrice?.toString() ?: ""
                        val parentItemRating = parentItem?.getzMenuDishRating()?.value?.toString() ?: ""
                        val itemName = item?.name ?: ""
                        // The source is "search" when the helper's source equals
                        // "menu_item_search", ignoring case, and "menu" in every other case,
                        // including a null source.
                        val source = if (model.repository.customizationHelperData.source.equals("menu_item_search", true)) "search" else "menu"
                        val builder = EventRecord.Builder()
                        builder.eventName = "O2MenuVMImpression"
                        builder.var1 = resId.toString()
                        builder.var2 = parentItemId
                        builder.var3 = parentItemCategoryName
                        builder.var4 = itemId
                        builder.var5 = itemPrice
                        builder.var6 = parentItemPrice
                        // Variables from 7 onwards are set through setVar with their number.
                        builder.setVar(7, parentItemRating)
                        builder.setVar(8, itemName)
                        builder.setVar(9, source)
                        builder.send()
                    }
                }
            }
        }

        override fun onLinkedDishClicked(selectedItemId: String) {}
    }

    /**
     * Listener for tooltip rows. Dismissing a tooltip removes its row from the adapter, and shown
     * or clicked events are ignored. The same instance serves the linked-dish renderer and the
     * tooltip renderer.
     */
    val toolTipInteraction = object : NitroToolTipAlertRenderer.Interaction {
        override fun onToolTipShown() {}

        override fun onToolTipDismissed(data: NitroToolTipAlertData?) {
            if (data != null) {
                adapter.removeItem(data)
            }
        }

        override fun onToolTipClicked() {}
    }

    /**
     * A toggle of the nutrition row is kept on its data, so a rebind shows it as the user left it.
     */
    val nutritionListener = object : NutritionalDataViewHolder.NutritionalItemListener {
        override fun onChildSelected(parentId: String?, isLeadingIcon: Boolean) {}

        // Only the first NutritionalInfoViewData row in the adapter is updated, whatever id is
        // passed. No rebind is requested here.
        override fun onChildToggled(id: String?, isExpanded: Boolean) {
            (adapter.items.firstOrNull { it is NutritionalInfoViewData } as? NutritionalInfoViewData)?.currentlyExpanded = isExpanded
        }
    }

    /**
     * Stops a scroll in progress, so a running fling does not override the scroll to the tab.
     */
    fun onBeforeTabScroll() {
        recyclerView.stopScroll()
    }

    /**
     * Parent of coroutineScope. onDestroy cancels it, which stops any launch from handleFormField
     * that has not yet run.
     */
    val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job()

    /**
     * Work launched in this scope runs on the main thread, where adapter calls are allowed.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Used by the FormFieldVR that replaceEmojiRenderer installs in place of the stock one.
     */
    val formFieldEditTextInteraction = object : FormFieldInteraction {
        override fun handleClickAction(clickAction: ActionItemData) {}

        override fun handleFormField(formField: FormFieldData) {
            // Trims the text of a TextFieldData. Any other field type, or a field without text,
            // sets selectedText to null.
            selectedText = (formField as? TextFieldData)?.text?.text?.trim()
            // Launching on the main dispatcher runs the cake-message row update after the current
            // callback returns, not during it. The form field itself is passed as the payload for
            // that row, and nothing happens when the list has no cake-message group.
            coroutineScope.launch {
                cakeMessageGroup()?.let { adapter.notifyItemChanged(it.index, formField) }
            }
        }

        override fun onFocusChange(hasFocus: Boolean) {}

        override fun updateButtonState(isEnabled: Boolean) {}
    }

    /**
     * Open, so a subclass can supply its own view model. The listeners, observers and tracking
     * helpers in this class all read through this property.
     */
    open val currentViewModel: MenuCustomisationViewModel?
        get() = menuViewModel

    // A copy of the item as it was before the screen was closed.
    var originalMenuItem: ZMenuItem? = null

    /**
     * Public accessor over currentViewModel, used here by getFirstUnfilledGroup.
     */
    fun getCustomisationViewModel(): MenuCustomisationViewModel? = currentViewModel

    /**
     * The first row whose group the current selection does not satisfy, as (adapter position,
     * group); null when every group shown is satisfied or there is no view model.
     */
    fun getFirstUnfilledGroup(): Pair<Int, ZMenuGroup>? {
        // Returns null when there is no view model, because isGroupSatisfied belongs to the
        // repository.
        val repo = getCustomisationViewModel()?.repository ?: return null
        adapter.items.forEachIndexed { index, item ->
            val group = when (item) {
                is ChooseManyCustomisationData -> item.zMenuGroup
                is ChooseManyCustomisationV2Data -> item.zMenuGroup
                is ChooseOneCustomisationData -> item.zMenuGroup
                is ChooseOneCustomisationV2Data -> item.zMenuGroup
                is StepperCustomisationData -> item.zMenuGroup
                else -> null
            }
            // Rows are checked in adapter order, so the topmost unsatisfied group is returned.
            // Stepper groups are checked as well as the choose-one and choose-many types.
            if (group != null && !repo.isGroupSatisfied(group)) return index to group
        }
        return null
    }

    /** What MultiActionRunnable scrolls to the first unfilled group. */
    fun getScroller(): RecyclerView = recyclerView

    /**
     * The base class drives its actions through this property. It is the same object as
     * currentViewModel, typed as CustomisationActions.
     */
    override val viewModel: CustomisationActions?
        get() = currentViewModel

    /**
     * Open, so a subclass can keep its own reference whenever the view model is set.
     */
    open fun setViewModel(viewModel: MenuCustomisationViewModel?) {
        menuViewModel = viewModel
    }

    /**
     * Reads position and customisation type from the arguments, builds the view model through
     * MenuCustomisationViewModelProvider with the scope and repositories the host supplies, and
     * closes the sheet when no MenuCustomisationViewModel comes back.
     */
    override fun initViewModel() {
        // A null arguments bundle or a missing "position" key both give 0.
        val position = arguments?.getInt("position") ?: 0
        isOnlineOrdering = customizationHelperData.setupOnlineOrdering

        customizationType = arguments?.getSerializable("customization_type") as? CustomizationType
        // The host objects are looked up on the context as ActivityCallbacks2; a host that is not
        // one passes null for each of them. The fragment is handed over through a WeakReference,
        // so the factory's products do not keep it reachable.
        val factory = MenuCustomisationViewModelProvider(
                WeakReference(this),
                position,
                get(MenuCartCustomisationContract::class.java),
                (context as? ActivityCallbacks2)?.get(kotlinx.coroutines.CoroutineScope::class.java),
                (context as? ActivityCallbacks2)?.get(MasterApiRepo::class.java),
                (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java),
                customizationHelperData
        )
        // A factory result of any other type becomes null through the safe cast, which leads to
        // dismissSheet just below.
        setViewModel(factory.createViewModel(customizationType ?: CustomizationType.Menu) as? MenuCustomisationViewModel)

        if (currentViewModel == null) {
            // false is passed as containerResult when the sheet closes because no view model
            // exists.
            dismissSheet(false)
        }
        currentViewModel?.let {
            // The video listener is attached only when a view model exists.
            it.videoListener = videoClickListener
        }
    }

    override fun initDependencies(context: Context) {
        // The header listener is set only when the context implements HeaderActionListener;
        // otherwise headerListener keeps its value and the keyboard observer in setupObservers is
        // not added.
        if (context is BaseMenuCustomizationFragment.HeaderActionListener) {
            headerListener = context
        }
    }

    override fun dismissSheet(containerResult: Boolean) {
        /**
         * dismiss keyboard before closing sheet
         */
        if (customizationType === CustomizationType.CDMenu) {
            // Only the CDMenu type hides the keyboard here; for every type, onPause hides it again
            // later.
            KeyboardUtils.hideKeyboardFromView(context, rootView)
        }
        super.dismissSheet(containerResult)
    }

    override fun onDestroy() {
        // Cancels coroutineScope's job and then drops every handler callback, so none of them runs
        // after the fragment is destroyed.
        job.cancel(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Refresh wiring depends on both the view model class and the customisation type. A
     * HealthyMeal model gets pull-to-refresh only with the HealthyMeal type. A
     * HealthyCustomisationViewModel with the CDMenu type also routes the add button to
     * dismissIfNoItems and rounds its corners.
     */
    override fun setupBottomButtons() {
        super.setupBottomButtons()
        val model: CustomisationActions? = currentViewModel
        if (model is HealthyMealCustomisationViewModel) {
            if (customizationType === CustomizationType.HealthyMeal) {
                noContentView.setOnRefreshListener { model.repository.refreshItemDetails() }
            }
        }
        if (model is HealthyCustomisationViewModel) {
            if (customizationType === CustomizationType.CDMenu) {
                noContentView.setOnRefreshListener { model.repository.refreshItemDetails() }
                val button: ZButton = addButton
                // This replaces the click listener that the base set up for the add button, so
                // with CDMenu every add tap goes through the quantity and message checks first.
                button.setOnClickListener { dismissIfNoItems() }
                button.setCornerRadius(ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, button.context))
            }
        }
    }

    override fun setupObservers() {
        // The base observers come first. Every observer added here is bound to viewLifecycleOwner,
        // so it ends together with the view.
        super.setupObservers()
        val model: CustomisationActions? = currentViewModel
        if (model is HealthyMealCustomisationViewModel) {
            if (customizationType === CustomizationType.HealthyMeal) {
                model.repository.loadingLiveData.observe(viewLifecycleOwner) { showProgress ->
                    progressView.visibility = if (showProgress == true) View.VISIBLE else View.GONE
                }
                // Each emission replaces the whole list.
                model.rvItemsLiveData.observe(viewLifecycleOwner) { items ->
                    adapter.setData(items)
                }
                // Header updates rebind row 0 with the header data as the payload, so the header
                // must be the first row.
                model.headerLiveData.observe(viewLifecycleOwner) { headerData ->
                    adapter.notifyItemChanged(0, headerData)
                }
                // Any change to the add-button message rebuilds the bottom buttons.
                model.addButtonMessage.observe(viewLifecycleOwner) {
                    setupBottomButtons()
                }
                // Any change to the menu item rebinds every row.
                model.repository.menuItemLiveData.observe(viewLifecycleOwner) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        if (model is HealthyCustomisationViewModel) {
            if (customizationType === CustomizationType.CDMenu) {
                model.itemsLiveData.observe(viewLifecycleOwner) { items ->
                    adapter.setData(items)
                }
                model.headerLiveData.observe(viewLifecycleOwner) { headerData ->
                    adapter.notifyItemChanged(0, headerData)
                }
                model.repository.loadingLiveData.observe(viewLifecycleOwner) { showProgress ->
                    progressView.visibility = if (showProgress == true) View.VISIBLE else View.GONE
                }
            }
        }
        // Bottom padding follows the keyboard. While it is shown the padding is four button
        // heights; for example, a 48 px button height gives 192 px.
        headerListener?.getKeyboardVisibility()?.observe(viewLifecycleOwner) { isKeyboardVisible ->
            if (isKeyboardVisible) {
                // Leaves room below the list so the focused row can scroll above the keyboard
                recyclerView.setPadding(
                        recyclerView.paddingStart,
                        recyclerView.paddingTop,
                        recyclerView.paddingEnd,
                        ResourceUtils.getDimensionPixelSize(R.dimen.menu_button_height) * 4
                )
                val context = context
                if (context != null) {
                    // When the view model has a selectedPosition, that row is scrolled near the
                    // top with the loose spacing as offset, so it stays above the keyboard.
                    currentViewModel?.selectedPosition?.let { scrollPosition ->
                        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                scrollPosition,
                                ViewUtils2.dpToPx(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose), context)
                        )
                    }
                }
            } else {
                // When the keyboard hides, the padding shrinks back: femto spacing when the list
                // has two rows or fewer, and loose spacing otherwise. Example: a header plus one
                // group is two rows and gets femto. This replaces the equal padding set in
                // setupRecyclerView.
                recyclerView.setPadding(
                        recyclerView.paddingStart,
                        recyclerView.paddingTop,
                        recyclerView.paddingEnd,
                        if (adapter.items.size <= 2) {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        } else {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                        }
                )
            }
        }
        // The event carries an adapter position, and only that row is rebound.
        currentViewModel?.itemChangedEvent?.observe(viewLifecycleOwner) { position ->
            adapter.notifyItemChanged(position)
        }
        // Each customisation event goes to the host callback. customizationData and
        // tertiaryCustomizationData both report an addition, secondaryCustomizationData a removal
        // and quaternaryCustomizationData an update.
        currentViewModel?.customizationData?.observe(viewLifecycleOwner, EventObserver { data: CustomizationHelperData ->
            addOnRecommendationCallback?.onCustomizationAdded(data)
        })
        currentViewModel?.secondaryCustomizationData?.observe(viewLifecycleOwner, EventObserver { data: CustomizationHelperData ->
            addOnRecommendationCallback?.onCustomizationRemoved(data)
        })
        currentViewModel?.tertiaryCustomizationData?.observe(viewLifecycleOwner, EventObserver { data: CustomizationHelperData ->
            addOnRecommendationCallback?.onCustomizationAdded(data)
        })
        currentViewModel?.quaternaryCustomizationData?.observe(viewLifecycleOwner, EventObserver { data: CustomizationHelperData ->
            addOnRecommendationCallback?.onCustomizationUpdated(data)
        })
    }

    /**
     * Puts the page overlay into overlayType (0: the shimmer the base sets up) until the view
     * model's overlay state replaces it.
     */
    fun showLoadingOverlay(overlayType: Int) {
        // sizeType 1 and the cart shimmer layout are fixed, and only overlayType changes between
        // calls.
        mOverlay.setItem(
            com.zomato.android.zcommons.overlay.NitroOverlayData().apply {
                this.overlayType = overlayType
                sizeType = 1
                shimmerLayoutID = R.layout.cart_shimmer_layout
            }
        )
    }

    /**
     * The screen starts under the loading overlay. The HealthyMeal type also shows the progress
     * view at once, and the loadingLiveData observer later sets its visibility.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoadingOverlay(0)
        if (customizationType in listOf(CustomizationType.HealthyMeal)) {
            progressView.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the callback null when the host does not implement it.
        addOnRecommendationCallback = context as? AddOnRecommendationFragment.CustomizationCallback
    }

    override fun onDestroyView() {
        // Unregisters before the base tears down the view, so no event reaches an adapter that
        // belongs to a destroyed view.
        EventBus.unregister(SelfKeyedEventG, eventListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, for every customisation type.
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the unregister in onDestroyView, so each view registers the listener exactly
        // once.
        EventBus.register(SelfKeyedEventG, eventListener)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Any touch on the list hides the keyboard. Returning false lets the list still handle the
        // touch for scrolling and taps.
        recyclerView.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(activity)
            false
        }
        // Spacing is added before the snippet decoration that draws rounded backgrounds, and both
        // read the same adapter.
        recyclerView.addItemDecoration(CustomSpacingItemDecoration(MenuCustomisationItemDecoration(adapter)))
        recyclerView.addItemDecoration(SnippetItemDecoration(object : SnippetItemDecoration.DataProvider {
            override fun getTopRadius(position: Int): Float? {
                // Rows that do not implement RadiusProvider give null for their radius.
                return (ListUtils2.getItemAt(position, adapter.items) as? RadiusProvider)?.topRadius
            }

            override fun getBottomRadius(position: Int): Float? {
                return (ListUtils2.getItemAt(position, adapter.items) as? RadiusProvider)?.bottomRadius
            }

            override fun getBackgroundColor(position: Int): Int? {
                // Falls back to white when a row gives no colour or the colour cannot be resolved
                // from its data.
                val bgColor = (ListUtils2.getItemAt(position, adapter.items) as? BackgroundColorProvider)?.bgColor
                if (bgColor != null) {
                    val color: Int? = recyclerView.context?.let { context -> ViewUtils2.getColorFromData(context, bgColor) }
                    if (color != null) {
                        return color
                    }
                }
                return ResourceUtils.getColor(R.color.sushi_white)
            }

            // The remaining hooks all return null, so SnippetItemDecoration gets no extra data,
            // type, stroke, spacing, corner or elevation settings from this fragment.
            override fun getDecorationData(position: Int): DecorationData? {
                return null
            }

            override fun shouldSkipDecoration(position: Int): Boolean? {
                return null
            }

            override fun getDecorationType(position: Int): String? {
                return null
            }

            override fun getStrokeColor(position: Int): Int? {
                return null
            }

            override fun getSpacingConfig(position: Int): SpacingConfigProvider? {
                return null
            }

            override fun getCornerRadiusData(position: Int): CornerRadiusData? {
                return null
            }

            override fun getDecorationConfig(): SnippetItemDecoration.DecorationConfig? {
                return null
            }

            override fun getElevation(position: Int): Float? {
                return null
            }
        }))

        // Equal base padding is set on all four sides. The keyboard observer later replaces the
        // bottom value.
        recyclerView.setBackgroundColor(MenuCartUIHelper.getCustomisationBackgroundColor())
        val padding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        recyclerView.setPadding(padding, padding, padding, padding)
    }

    /**
     * Checks the global quantity limit first, then the per-item limit. When either is reached, the
     * repository's max-quantity action runs instead of closing the sheet. Only when neither limit
     * is reached is the cake message prepared and the item offered to isItemAddable, whose answer
     * decides whether the sheet closes.
     */
    override fun dismissIfNoItems() {
        // dishStepper.count is the quantity being added, checked against the "global" limit.
        val singleSelectionSatisfied: Boolean = currentViewModel?.isQuantityLimitReached(dishStepper.count, "global", false) ?: false
        var clickAction: ActionItemData? = null
        if (singleSelectionSatisfied) {
            clickAction = currentViewModel?.repository?.getMaxQuantityReachedAction("global", null)
            ZomatoClickActionHandler.handleClickAction(clickAction, activity)
        } else if (currentViewModel?.isQuantityLimitReached(dishStepper.count, "item", false) ?: false) {
            // The per-item action is looked up with the item id from customizationHelperData.
            clickAction = currentViewModel?.repository?.getMaxQuantityReachedAction("item", customizationHelperData.itemId)
            ZomatoClickActionHandler.handleClickAction(clickAction, activity)
        } else {
            val message: String? = currentViewModel?.let {
                val trimmedMessage: String? = it.repository.customisationMessage?.trim()
                val maxMessageChars: Int = trimmedMessage?.length ?: 0
                // The cake message is trimmed, then cut to maxSelectionCount (the text field's max length). For example, "
                // Happy 5th  " trims to "Happy 5th" (9 chars), and with a maximum of 5 it becomes
                // "Happy". An empty result becomes null.
                val cakeMessage: String? = trimmedMessage?.subSequence(
                        0,
                        min(it.repository.maxSelectionCount, maxMessageChars)
                )?.toString()?.let { text ->
                    if (!text.isEmpty()) {
                        text
                    } else {
                        null
                    }
                }
                // The cake pill group is aligned with the message: a blank message resets its
                // items, and a non-blank message with nothing selected in the group applies the
                // group's default selections.
                val group: ZMenuGroup? = MenuCartHelper.findCakeMessagePillGroup(it.getCurrentItem())
                if (cakeMessage.isNullOrBlank()) {
                    MenuCustomisationRepository.resetItemsState(group)
                } else if (MenuCustomisationRepository.isGroupUnselected(group)) {
                    MenuCustomisationRepository.applyDefaultSelections(group)
                }
                cakeMessage
            }
            // In this branch clickAction is still null, so the instruction event depends only on a
            // non-blank message.
            if (!message.isNullOrBlank() || clickAction != null) {
                currentViewModel?.let {
                    it.trackInstructionAdded("customization")
                }
            }
            // A missing view model counts as not addable, so the sheet stays open.
            val shouldDismiss: Boolean = currentViewModel?.isItemAddable(dishStepper.count, null, message) ?: false
            if (shouldDismiss) {
                dismissSheet(false)
            }
        }
    }

    /**
     * Returns the first ChooseManyCustomisationData row whose group template type is the
     * cake-message pills type, with its adapter index, and caches it. While no such row exists it
     * returns null and searches again on the next call.
     */
    fun cakeMessageGroup(): IndexedValue<ChooseManyCustomisationData>? {
        if (cakeMessageGroup == null) {
            val group = adapter.items.withIndex()
                    .firstOrNull { item ->
                        item.value is ChooseManyCustomisationData &&
                        (item.value as? ChooseManyCustomisationData)?.zMenuGroup?.groupTemplateType == "group_template_type_cake_message_pills"
                    }
            if (group != null) {
                cakeMessageGroup = group as IndexedValue<ChooseManyCustomisationData>
            }
        }
        return cakeMessageGroup
    }

    /**
     * Merges the home snippet renderers with this screen's customisation and carousel renderers
     * through HomeSnippetBuilder, then swaps in the FormFieldVR used here.
     */
    override fun createRenderers(): List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>> {
        // requireActivity throws if the fragment is not attached, so renderers can only be built
        // while an activity is present.
        val activity = requireActivity()
        val verticalRendererList: ArrayList<Any> = HomeSnippetBuilder.buildSnippetList(
                MenuCustomizationInteractionProvider(this, activity),
                buildCustomisationRenderers(),
                buildCarouselRenderers()
        )
        replaceEmojiRenderer(verticalRendererList)
        return verticalRendererList as List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>
    }

    /**
     * Replaces the first FormFieldVR with one wired to formFieldEditTextInteraction and an
     * EmojiInputFilter. The new renderer is appended at the end of the list, not placed at the old
     * index, and nothing is added when the list had no FormFieldVR.
     */
    fun replaceEmojiRenderer(verticalRendererList: ArrayList<Any>) {
        val oldRenderer: Any? = verticalRendererList.firstOrNull { it is FormFieldVR }
        oldRenderer?.let {
            verticalRendererList.remove(oldRenderer)
            verticalRendererList.add(
                    FormFieldVR(formFieldEditTextInteraction, EmojiInputFilter())
            )
        }
    }

    /**
     * Renderers for the group templates and tabs. Each one gets a listener built around this
     * fragment.
     */
    fun buildCarouselRenderers(): ArrayList<Any> {
        return arrayListOf(
                MenuCustomisationGroupTemplateWithImage1Renderer(MenuCustomisationGroupListener(this)),
                MenuCustomisationGroupTemplate1Renderer(MenuCustomisationSelectionListener(this)),
                CustomisationTabRenderer(TabSelectionListener(this)),
                MenuCustomizationGroupTemplateWithImageV2Renderer(CustomisationGroupCallback(this))
        )
    }

    /**
     * Row renderers for the customisation list. The choose rows take the item colour config and
     * the section row the header colour config from customisationBottomSheetColorConfig; when that
     * config is null, each of them receives null.
     */
    fun buildCustomisationRenderers(): ArrayList<Any> {
        val bottomSheetColorConfig: CustomisationBottomSheetColorConfig? = customizationHelperData.customisationBottomSheetColorConfig
        return arrayListOf(
                SeparatorVR(),
                MenuRecommendedItemRenderer2(menuItemInteraction),
                StepperCustomisationRenderer(stepperListener),
                ChooseManyRenderer(
                        chooseManyListener,
                        bottomSheetColorConfig?.groupColorConfig?.itemColorConfig,
                        ChooseManyCheckboxListener(this)
                ),
                ChooseManyV2Renderer(
                        chooseManyListener,
                        bottomSheetColorConfig?.groupColorConfig?.itemColorConfig,
                        ModifierSelectionListener(this),
                        imageClickListener
                ),
                ChooseOneRenderer(
                        chooseOneListener,
                        bottomSheetColorConfig?.groupColorConfig?.itemColorConfig,
                        RadioSelectionListener(this)
                ),
                ChooseOneCustomisationV2Renderer(
                        chooseOneListener,
                        bottomSheetColorConfig?.groupColorConfig?.itemColorConfig,
                        RadioButtonSelectionListener(this),
                        imageClickListener
                ),
                MenuCustomisationSectionVR(
                        bottomSheetColorConfig?.groupColorConfig?.headerColorConfig,
                        MenuCustomisationGroupListener2(this)
                ),
                AddOnsCollapsibleRenderer(addOnsCollapsibleInteraction),
                MenuCustomisationHeaderRenderer(socialButtonListener),
                MenuCustomisationsCarouselRenderer(mediaCarouselListener, currentViewModel?.carouselModel),
                HorizontalPillVR(pillInteraction),
                TagLayoutVewRendererType4(),
                EmptySnippetVR(),
                ReviewTagSelectionRenderer(true, this),
                FooterVR(),
                DiningPackagesHeaderCustomisationVR(),
                ChooseLinkedDishCustomisationRenderer(linkedDishInteraction, toolTipInteraction),
                NitroToolTipAlertRenderer(toolTipInteraction),
                NutritionalInfoRenderer(nutritionListener)
        )
    }

    /**
     * Sends one tap event for an option. The flag for the V3 view type is set when the group has
     * at least one item and the listing config of the current item gives this group the V3 view
     * type.
     */
    fun selectItemTracking(
            item: ZMenuItem, group: ZMenuGroup, isSelected: Boolean, deselectAll: Boolean = false, isPreSelected: Boolean? = null
    ) {
        var isChooseV3 = false
        // Returns without tracking when there is no view model or no current item.
        val currentItem: ZMenuItem = currentViewModel?.getCurrentItem() ?: return
        for (groupItem in group.items) {
            if (getViewTypeForItem(group, currentItem) == CustomizationChooseSelectionType.V3.value) {
                isChooseV3 = true
                break
            }
        }
        customizationTracker.trackCustomizationTapped(
                currentViewModel?.resId ?: -1,
                currentItem,
                group,
                item,
                isSelected,
                deselectAll,
                isChooseV3,
                isPreSelected
        )
    }

    /**
     * Looks up the current item's listing config for the modifier group whose id matches this
     * group's id. Returns null when the item has no metadata or no entry matches.
     */
    fun getViewTypeForItem(group: ZMenuGroup, item: ZMenuItem): String? {
        val modifierGroupMetadata: ModifierGroupMetadata? = item.modifierGroupsMetaDataInfo?.groupItemListingConfig
                ?.firstOrNull { metadata -> metadata.modifierGroupId == group.id }
        return modifierGroupMetadata?.viewType
    }

    /**
     * Uses the per-group view type when it is non-empty, then falls back to the
     * customisationConfig's chooseSelectionType, and finally to an empty string.
     */
    fun getChooseSelectionType(group: ZMenuGroup, item: ZMenuItem): String {
        val viewTypeOfChooseSelection: String? = getViewTypeForItem(group, item)
        return if (!viewTypeOfChooseSelection.isNullOrEmpty()) {
            viewTypeOfChooseSelection
        } else {
            currentViewModel?.repository?.customizationHelperData?.customisationConfig?.chooseSelectionType ?: ""
        }
    }

    /**
     * Finds the horizontal row whose child list contains item, compared with equals, and returns
     * that row's adapter index together with the list. Returns null when no row holds it or when a
     * row's children are not a MutableList.
     */
    fun getHorizontalListForItem(item: UniversalRvData?): Pair<Int, List<UniversalRvData>>? {
        adapter.items?.forEachIndexed { index, data ->
            if (data is HorizontalRvData) {
                val horizontalListItems = data.horizontalListItems as? MutableList<UniversalRvData>
                if (horizontalListItems != null && horizontalListItems.contains(item)) {
                    return Pair(index, horizontalListItems)
                }
            }
        }
        return null
    }

    /**
     * Runs on a background coroutine with MenuTrackingImpl's exception handler, so a failure
     * inside tracking goes to that handler. currentViewModel is read again inside the coroutine
     * for resId, so -1 is sent if the view model became null in between.
     */
    fun trackGroupImpression(
            group: ZMenuGroup?,
            position: Int,
            tagCartDataMap: HashMap<String, ModifierItemConfigData>? = null,
            groupSelectionButtonType: CustomizationSelectionButtonType? = null
    ) {
        // Nothing is tracked when there is no view model or no current item.
        currentViewModel?.getCurrentItem()?.let { item ->
            ZCoroutineScope.backgroundScope.launch(MenuTrackingImpl.coroutineExceptionHandler) {
                customizationTracker.trackGroupImpression(
                        currentViewModel?.resId ?: -1,
                        item,
                        group,
                        position,
                        groupSelectionButtonType,
                        tagCartDataMap
                )
            }
        }
    }

    companion object {

        /**
         * Builds the base arguments from customizationHelperData, then adds position and
         * customisation type under the keys that initViewModel reads. The defaults are the Menu
         * type and position 0.
         */
        fun newInstance(
                customizationHelperData: CustomizationHelperData,
                customizationType: CustomizationType = CustomizationType.Menu,
                position: Int = 0
        ): MenuCustomizationFragment {
            val fragment = MenuCustomizationFragment()
            val args: Bundle = BaseMenuCustomizationFragment.Companion.createArguments(customizationHelperData)
            args.putInt("position", position)
            args.putSerializable("customization_type", customizationType)
            fragment.arguments = args
            return fragment
        }
    }
}
