/*
 * Gives the order tracking snippets one interface of callbacks on top of the UI library provider.
 * Every member has an empty default body, so an implementer overrides only the events it cares
 * about and the rest are silently dropped. The companion helpers all route clicks into
 * resolveActionItem, whose own default is empty too. Unless an implementer overrides
 * resolveActionItem, every helper is therefore a no-op. The member handleClickAction sits apart
 * from that path: no helper calls it.
 */
package com.zomato.crystal.util

import com.zomato.crystal.data.ActiveOrder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineLoadingCallback
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.util.ArrayList

/**
 * Snippet callbacks of the crystal (order tracking) page on top of the UI library's ones. The two
 * implementers name some callbacks differently, so each callback has a no-op default.
 */
interface CrystalActionHandler : UILibBaseSnippetInteractionProvider {
    /**
     * Each helper here ends in resolveActionItem and none calls the member handleClickAction, so
     * overriding only that member does not catch these clicks.
     */
    companion object {
        /** Hands a click action to the provider, with the item, its type and a result callback if known. */
        fun handleClickAction(
            interactionProvider: CrystalActionHandler,
            data: ActionItemData?,
            universalRvData: UniversalRvData?,
            rvType: RVType?,
            actionCallback: ActionCallback?
        ) {
            // Passes all four values through unchanged; with the default resolveActionItem nothing
            // happens.
            interactionProvider.resolveActionItem(data, universalRvData, rvType, actionCallback)
        }

        /**
         * A shortcut for a click with no list item and no list type.
         */
        fun handle(interactionProvider: CrystalActionHandler, data: ActionItemData?, actionData: ActionCallback?) {
            // The named argument skips universalRvData and rvType, which keep their null defaults.
            interactionProvider.resolveActionItem(data, actionCallback = actionData)
        }

        /** The view holder's callback is passed on when it is also an ActionCallback. */
        fun CrystalActionHandler.handleActionItem(
            data: ActionItemData?,
            universalRvData: UniversalRvData? = null,
            vh: ActionCompletionCallback? = null
        ) {
            // rvType is always null here. A vh that is an ActionCompletionCallback but not an
            // ActionCallback becomes null, so the resolver then gets no callback at all.
            resolveActionItem(data, universalRvData, null, vh as? ActionCallback)
        }
    }

    /**
     * An implementer method whose name or parameter list differs from these is a new method, not
     * an override, and the empty default here still runs.
     */
    fun actionItemClicked(actionItemData: ActionItemData?) {}
    fun handleActionItemData(data: ActionItemData?) {}
    fun onActionButtonClicked(actionItemData: ActionItemData?) {}
    fun onActionItemDataClicked(data: ActionItemData?) {}
    fun onActionItemDataSelected(data: ActionItemData?) {}
    fun onActionItemDataTapped(buttonData: ActionItemData?) {}
    fun onActiveOrderUpdated(order: ActiveOrder?) {}
    /**
     * Only the snippet data is passed, with no action item.
     */
    fun onBottomContainerButton2Clicked(type: CrystalSnippetDataType1?) {}
    fun onCartDeliveryInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {}
    fun onCartDeliveryInstructionClicked(data: CartDeliveryInstructionData) {}
    fun onCartInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {}
    fun onContentUpdated() {}
    fun onCrystalSnippetType1ActionClicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType1?) {}
    fun onCrystalSnippetType1Impression(dataType1: CrystalSnippetDataType1?) {}
    fun onCrystalSnippetType2BottomButtonClicked(data: CrystalSnippetDataType2) {}
    fun onCrystalSnippetType2Clicked(data: CrystalSnippetDataType2) {}
    /**
     * videoHandler may be null, and the default body never calls it back.
     */
    fun onCrystalSnippetType2TimelineRequested(data: CrystalSnippetDataType2, videoHandler: TimelineLoadingCallback?) {}
    fun onCrystalSnippetType3ActionClicked(data: ActionItemData?, callback: CrystalSnippetDataType3?) {}
    fun onCrystalSnippetType4Clicked(data: CrystalSnippetDataType4) {}
    /**
     * Both values are nullable, including the flag, so an override must treat a null flag as a
     * third case beside true and false.
     */
    fun onCrystalSnippetType5Interacted(dataType5: CrystalSnippetDataType5?, nitroSpotDetected: Boolean?) {}
    fun onCrystalSnippetType6ActionClicked(data: ActionItemData?, rvData: CrystalSnippetDataType6?) {}
    fun onCrystalSnippetType6Clicked(dataType6: CrystalSnippetDataType6?) {}
    fun onCrystalSnippetV2Type2Clicked(actionItemData: ActionItemData?) {}
    fun onDefaultActionClicked(actionItemData: ActionItemData?) {}
    fun onDishRatingChanged(dishRatingSnippetData: DishRatingSnippetData) {}
    fun onDishRatingSnippetInteracted(dishRatingSnippetData: DishRatingSnippetData) {}
    /**
     * The default never calls timelineCallback, so a caller relying on it must have this
     * overridden.
     */
    fun onInvoiceButtonClicked(data: CrystalSnippetDataType2, timelineCallback: TimelineLoadingCallback?) {}
    fun onLeftButtonClicked(data: CrystalSnippetDataType2) {}
    fun onLeftImageClicked(data: CrystalSnippetDataType2) {}
    fun onMiddleButtonClicked(data: CrystalSnippetDataType2) {}
    fun onRefreshRequested() {}
    fun onRestaurantRatingActionClicked(actionItemData: ActionItemData?, data: RestaurantRatingSnippetData?) {}
    fun onRestaurantRatingClicked(actionItemData: ActionItemData?, data: RestaurantRatingSnippetData?) {}
    fun onRestaurantRatingTagClicked(tagData: ActionItemData?, restaurantRatingSnippetData: RestaurantRatingSnippetData?) {}
    fun onRiderTipAmountClicked(actionItemData: ActionItemData?, data: ZTipPillViewData?) {}
    fun onSnippetActionClicked(actionItemData: ActionItemData?) {}
    fun onSnippetType3Clicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType3?) {}
    fun onSnippetType4Clicked(data: CrystalSnippetDataType4) {}
    /**
     * isToggled is nullable, so null is a third case beside true and false.
     */
    fun onSnippetType5Toggled(type: CrystalSnippetDataType5?, isToggled: Boolean?) {}
    fun onSnippetType6ActionClicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType6?) {}
    fun onSnippetType6Clicked(type: CrystalSnippetDataType6?) {}
    /**
     * selectedTagIdList is non-null but may be empty; timestamp is an Int, and the three sibling
     * callbacks below take the same list with an Int.
     */
    fun onTagIdListSelected(openType: String?, selectedTagIdList: ArrayList<String>, timestamp: Int) {}
    fun onTagIdListUpdated(openType: String?, selectedTagIdList: ArrayList<String>, timestamp: Int) {}
    fun onTagsSelected(text: String?, selectedTagIdList: ArrayList<String>, position: Int) {}
    fun onTagsUpdated(text: String?, selectedTagIdList: ArrayList<String>, position: Int) {}
    fun onTimelineContainerButtonClicked(data: ButtonData?) {}
    fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?) {}
    /**
     * isVisible is a plain Boolean here, while text, type and the action item may be null.
     */
    fun onTimelineType1RightIconClicked(actionItemData: ActionItemData?, type: TimelineDataType1?, isVisible: Boolean, text: String?) {}
    fun onTipRiderButtonClicked(isClicked: Boolean?) {}
    /**
     * sourceId is required even though the toggle data may be null.
     */
    fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
    /**
     * Every companion helper lands here. The three trailing parameters default to null so that
     * callers may pass only the item.
     */
    fun resolveActionItem(actionItemData: ActionItemData?, universalRvData: UniversalRvData? = null, rvType: RVType? = null, actionCallback: ActionCallback? = null) {}

    /** Click action of an item of the given list type; implementers that handle it override this. */
    fun handleClickAction(data: ActionItemData?, rvData: UniversalRvData?, RVType: RVType?, listener: ActionCallback?) {}
    /**
     * Takes the icon data itself, not an id string, together with a flag.
     */
    fun trackRightIconClick(id: IconData?, boolean: Boolean) {}}
