package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.google.android.exoplayer2.Player
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Serves as the interaction sink for auto-suggest results while delegating nearly every snippet
 * callback unchanged to the injected snippetInteractionProvider. The view model implements
 * BaseSnippetInteractionProvider itself and also holds one, so the same interface appears twice:
 * adapters talk to this object, and this object forwards to the wrapped provider. The only
 * exceptions are onEvents and onFilterPillClicked, which do nothing. When a method is added to
 * BaseSnippetInteractionProvider, a forwarding override is needed here too unless the interface
 * supplies a default; otherwise the new callback silently stops at this class instead of reaching
 * the provider.
 */
class AutoSuggestViewModel(private val snippetInteractionProvider: BaseSnippetInteractionProvider) :
BaseSearchFilterViewModel(),
AutoSuggestActionListener,
BaseSnippetInteractionProvider,
ResourceCallback<AutoSuggestAPIResponse>,
SearchFilterTrackingProvider {


    /**
     * Error state button presses are handled entirely by the wrapped provider.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    /**
     * The empty-field flag is passed on unchanged; this class keeps no error state of its own.
     */
    override fun onErrorStateChanged(isAnyFieldEmpty: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(isAnyFieldEmpty)
    }

    /**
     * Deliberately empty: player events reaching this view model are dropped here rather than
     * passed to snippetInteractionProvider, so a video snippet inside auto-suggest gets no
     * player-event handling from the wrapped provider.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {

    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    /**
     * Forwards both the item and the id as received; nothing is checked or looked up here, so a
     * null item goes straight to the provider.
     */
    override fun onFavInteracted(item: Any?, id: Int) {
        snippetInteractionProvider.onFavInteracted(item, id)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    /**
     * Filter pill clicks are swallowed here and never reach snippetInteractionProvider, unlike
     * every other snippet callback in this class. Anything relying on the provider seeing pill
     * clicks from auto-suggest results will not be called.
     */
    override fun onFilterPillClicked(filterPills: String?, trackable: ClickTrackable?) {
    }

    override fun onFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFocusChange(isFocused)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(data)
    }

    /**
     * The view may be null and is passed through as is; inputFieldText is non-null, so callers
     * must supply at least an empty sequence.
     */
    override fun onFormActionButtonClicked(formSnippetData: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(formSnippetData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(isFocused)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(isFocused)
    }

    override fun onFormFieldType2SnippetInteracted(pivot: FormFieldDataType2?, actionType: ActionItemData?, data: List<ActionItemData>?) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(pivot, actionType, data)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(isFocused: Boolean) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(isFocused)
    }

    override fun onFormFieldType3SnippetInteracted(pivot: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(pivot)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    /**
     * Both arguments are non-null in this signature, so the caller must have a video data object
     * and a playback position before asking for full screen.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /**
     * The interaction type string is not interpreted here; any value, including null, is handed to
     * the provider unchanged.
     */
    override fun onHorizontalRVItemInteraction(interactionType: String?, data: HorizontalListContainer?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(interactionType, data)
    }

    /**
     * Rail impressions are forwarded with a non-null container; the view is optional and may be
     * null when the rail has no attached view.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    /**
     * The type 32 callbacks take non-null data, unlike most others in this class; a missing
     * snippet must be filtered out before calling.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    /**
     * Only the bottom container object is forwarded, not its parent type 34 snippet, so the
     * provider sees just that container.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(pivot: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(pivot)
    }

    /**
     * All four type 33 callbacks take non-null data and forward it unchanged, covering click,
     * cross button, impression and top right button separately.
     */
    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextType10BottomButtonClick(pivot: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(pivot)
    }

    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextType14V2RightActionClick(pivot: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(pivot)
    }

    override fun onImageTextType15V2ActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(pivot)
    }

    override fun onImageTextType15V2BottomActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(pivot)
    }

    override fun onImageTextType15V2RightActionClick(pivot: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(pivot)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(imageTextSnippetDataType17: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(imageTextSnippetDataType17)
    }

    override fun onImageTextType18Click(imageTextSnippetDataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(imageTextSnippetDataType18)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(pivot: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(pivot)
    }

    override fun onImageTextType1Click(imageTextSnippetDataType1: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(imageTextSnippetDataType1)
    }

    override fun onImageTextType1V2Click(imageTextSnippetDataType1: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(imageTextSnippetDataType1)
    }

    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(data)
    }

    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(data)
    }

    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(data)
    }

    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(data)
    }

    override fun onImageTextType23Click(pivot: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(pivot)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(data)
    }

    override fun onImageTextType26ItemClicked(pivot: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(pivot)
    }

    override fun onImageTextType26ItemViewed(pivot: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(pivot)
    }

    override fun onImageTextType2Click(imageTextSnippetDataType2: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(imageTextSnippetDataType2)
    }

    override fun onImageTextType2V2Click(imageTextSnippetDataType2: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(imageTextSnippetDataType2)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30Click(data)
    }

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(data)
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(data)
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(data)
    }

    override fun onImageTextType3Click(imageTextSnippetDataType3: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(imageTextSnippetDataType3)
    }

    override fun onImageTextType3V2Click(imageTextSnippetDataType3: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(imageTextSnippetDataType3)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(data)
    }

    override fun onImageTextType42Click(pivot: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(pivot)
    }

    /**
     * Both the pressed button and its owning item are forwarded, so the provider can tell which
     * button of which item was pressed; either may be null.
     */
    override fun onImageTextType43ButtonClick(buttonData: ButtonData?, item: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43ButtonClick(buttonData, item)
    }

    /**
     * The action data and the item travel together here, the same way as for the button callback
     * above.
     */
    override fun onImageTextType43Click(actionItemData: ActionItemData?, item: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43Click(actionItemData, item)
    }

    override fun onImageTextType4Click(imageTextSnippetDataType4: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(imageTextSnippetDataType4)
    }

    override fun onImageTextType5Click(imageTextSnippetDataType5: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(imageTextSnippetDataType5)
    }
}
