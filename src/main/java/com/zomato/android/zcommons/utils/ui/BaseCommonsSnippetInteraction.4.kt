package com.zomato.android.zcommons.utils.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.media.TypedMediaItem
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardCarouselData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

// Forwards snippet and menu clicks to the action dispatcher or to the active activity.
open class BaseCommonsSnippetInteraction protected constructor(
    private val activityWeakReference: WeakReference<FragmentActivity>
) : IBaseCommonSnippetInteractionProvider {

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        // This path dispatches only while an activity is active, unlike most handlers here, which
        // dispatch directly.
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        dispatchAction(actionItemData)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        dispatchAction(type?.clickAction)
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        dispatchAction(type?.rightButton?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        dispatchAction(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        dispatchAction(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        callback: ActionCallback?
    ) {
        dispatchAction(data, callback = callback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        dispatchAction(data.actionItemData)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        dispatchAction(data?.clickAction)
    }

    /**
     * Goes through handleActionItemData with the activity rather than dispatchAction, so it needs
     * a live activity to do anything.
     */
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        dispatchAction(data.clickAction)
    }

    override fun onSnippetType48Clicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType48?
    ) {
        dispatchAction(data)
    }

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        secondaryClickAction: ActionItemData?
    ) {
        // Prefers the explicitly passed click action and falls back to the card's own;
        // secondaryClickAction is not used.
        dispatchAction(clickAction ?: data?.clickAction)
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        dispatchAction(data?.data?.rightImage?.clickAction)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        dispatchAction(data?.suffixButton?.clickAction)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        dispatchAction(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        dispatchAction(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        dispatchAction(data.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        dispatchAction(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        dispatchAction(extraData)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        dispatchAction(item?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        dispatchAction(data?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        dispatchAction(type?.clickAction)
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        dispatchAction(data?.button?.clickAction)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        dispatchAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        dispatchAction(data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        runOnActiveActivity {
            dispatchAction(type?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        dispatchAction(type?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        dispatchAction(data.rightButton?.clickAction)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        dispatchAction(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    /**
     * Drops the activity reference so later calls that need an active activity do nothing instead
     * of holding the activity alive.
     */
    override fun onProviderCleared() {
        activityWeakReference.clear()
    }

    /**
     * Tracks the click, stamps the selected carousel media into an API-call action's custom data
     * when the snippet is a ResCardCarouselData, then dispatches with a callback that receives the
     * found adapter position.
     */
    @Throws(JSONException::class)
    open fun onPopupMenuItemClicked(
        data: ActionItemData?,
        trackingData: ClickTrackable?,
        snippetId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView?
    ) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(trackingData)
        // Holds the adapter position for PopupMenuItemCallback; it stays -1 when the action is not
        // an API call, the snippet id matches no Identifiable item, or it was never looked up.
        val ref = Ref.IntRef()
        ref.element = -1
        // Only API-call actions carry custom data to enrich; any other action type skips straight
        // to dispatch with the position left at -1.
        val data1 = data?.actionData as? ApiCallActionData
        if (data1 != null) {
            // Matches on getId() against snippetId; a null snippetId matches only items whose id
            // is also null, and the first match wins if ids repeat.
            val index = adapter.items.indexOfFirst { it is Identifiable && it.getId() == snippetId }
            // indexOfFirst returns -1 when nothing matches, which is turned into null so the
            // lookup below is skipped.
            val i: Int? = if (index >= 0) index else null
            if (i != null) {
                ref.element = i
                // Items at the matched position that are not ResCardCarouselData leave custom data
                // untouched, though the position is still passed on.
                val resCardData = ListUtils.getItemAt(ref.element, adapter.items) as? ResCardCarouselData
                if (resCardData != null) {
                    val customData = data1.getCustomData()
                    // Existing custom data must be valid JSON; a malformed string throws
                    // JSONException out of this method before the action is dispatched.
                    val extraJson = if (customData != null) JSONObject(customData) else JSONObject()
                    val currentSelectedPage = resCardData.getCurrentSelectedPage()
                    // An empty carousel counts as one page so the modulo never divides by zero
                    val pageCount = resCardData.getCarouselData()?.getData()?.size?.takeIf { it > 0 } ?: 1
                    // Wraps the selected page into range, e.g. page 7 of 5 items gives index 2; no
                    // selected page falls back to the first item.
                    val pageIndex = if (currentSelectedPage == null) 0 else currentSelectedPage % pageCount
                    // ListUtils.getItemAt is given an index already reduced into range; with an
                    // empty or missing list the item is taken as null.
                    val item = ListUtils.getItemAt(pageIndex, resCardData.getCarouselData()?.getData()) as ZCarouselGalleryRvDataItem?
                    val ret = item?.itemData
                    // JSONObject.put with a null value removes the key, so a missing or
                    // non-TypedMediaItem item drops any earlier "id" and "type" rather than
                    // writing nulls.
                    extraJson.put("id", (ret as? TypedMediaItem)?.getId())
                    extraJson.put("type", (ret as? TypedMediaItem)?.getType())
                    // Writes back into the same action object that is dispatched below, so the API
                    // call sees the added id and type.
                    data1.setCustomData(extraJson.toString())
                }
            }
        }
        // Runs even when no enrichment happened, so menu actions that are not API calls still
        // fire.
        dispatchAction(
            data,
            callback = PopupMenuItemCallback(view, this, ref, adapter)
        )
    }

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
    }
}
