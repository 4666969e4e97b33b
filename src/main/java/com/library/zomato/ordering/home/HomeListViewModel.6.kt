package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkEventListener
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.channels.Channel

/**
 * ViewModel for the home list: turns repository responses into curated list LiveData and forwards
 * most snippet interactions unchanged to snippetInteractionProvider, so those callbacks carry no
 * logic of their own here.
 */
class HomeListViewModel(
    val repository: SearchStoriesRepo,
    private val homeListDataCurator: DataCurator,
    val interactionHome: HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val isSubTabEligibleForGoldOnlyData: Boolean? = false
) : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider, BaseSnippetInteractionProvider,
    BookmarkEventListener, HomeListPrefetchHelper.Listener, TabSnippetListener {

    val deepLinkEvent = MutableLiveData<Event2<String>>()

    var requestType: RequestType = RequestType.INITIAL

    /**
     * The helper gets viewModelScope, so any horizontal load-more work it launches ends when the
     * ViewModel is cleared.
     */
    val horizontalListLoadMoreHelper = HorizontalListLoadMoreHelper(viewModelScope)

    val expandCollapseButtonSnippetMap = HashMap<String, SnippetResponseData>()

    /**
     * Declared var, so the whole map can be replaced; holders of the old reference keep a stale
     * map.
     */
    var snippetIdPositionMap = HashMap<String, Int>()

    private var _searchBarDataResource = MutableLiveData<Resource<SearchBarData>>()
    /**
     * Exposed as MutableLiveData rather than LiveData, so outside code can post to it too.
     */
    val searchBarDataResource: MutableLiveData<Resource<SearchBarData>> = _searchBarDataResource

    var enableAutoComplete: Boolean? = false

    private val _topHeaderSnippets = MutableLiveData<SearchHeaderData>()
    val topHeaderSnippets: LiveData<SearchHeaderData> = _topHeaderSnippets

    private val _locationHeaderItems = MutableLiveData<LocationHeaderPillData>()
    val locationHeaderItems: LiveData<LocationHeaderPillData> = _locationHeaderItems

    private val _searchbarTopData = MutableLiveData<SearchBarTopData>()
    val searchbarTopData: LiveData<SearchBarTopData> = _searchbarTopData

    private val _storySnippets = MutableLiveData<List<StorySnippet>>()
    val storySnippets: LiveData<List<StorySnippet>> = _storySnippets

    private val _scrollToTopConfigData = MutableLiveData<ScrollToTopConfig>()
    val scrollToTopConfigData: LiveData<ScrollToTopConfig> = _scrollToTopConfigData

    val muteVideosLD = MutableLiveData<Boolean>()

    /**
     * Declared var and mutable, so callers may replace or edit the story list in place.
     */
    var zStories = ArrayList<UniversalRvData>()

    /**
     * An unbuffered Channel: a send suspends until a receiver takes the item, so a sender with no
     * collector waits.
     */
    val accordionSnippetActionDataChannel: Channel<AccordionSnippetViewActionData> = Channel()

    /**
     * SingleLiveEvent delivers each tab snippet once, so a re-subscribing observer after rotation
     * does not reopen it.
     */
    val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()

    private val bookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler(this)

    val footerData = MutableLiveData<FooterSnippetType2Data>()

    val scrollToBounceBackSnippetLiveData = MutableLiveData<ScrollToBounceBackSnippetActionData>()

    val addBounceBackSnippetLiveData = MutableLiveData<AddBounceBackSnippetActionData>()

    val removeBounceBackSnippetLiveData = MutableLiveData<RemoveBounceBackSnippetActionData>()

    private val _triggerBookmarkSuccessActionLiveData = MutableLiveData<Pair<String, ActionItemData>>()
    val triggerBookmarkSuccessActionLiveData: LiveData<Pair<String, ActionItemData>> =
        _triggerBookmarkSuccessActionLiveData

    private val _delightFlowLD = MutableLiveData<OpenDelightFlowActionData>()
    val delightFlowLD: LiveData<OpenDelightFlowActionData> = _delightFlowLD

    // Registers for bookmark updates and hands the scope and this listener to the repository
    init {
        // Registration happens in init, so this instance starts receiving bookmark callbacks as
        // soon as it is constructed.
        bookmarkUploadCallbackHandler.register()
        // Prefetch runs in viewModelScope, so it is cancelled when this ViewModel is cleared; the
        // listener is set right after the launch call returns.
        repository.launchPrefetch(viewModelScope).also {
            repository.setListener(this)
        }
    }

    val universalListUpdateEvent = MutableLiveData<AdapterAttachable>()

    /**
     * Built with Transformations.map, so curateHomeResponse runs only while snippetListLiveData
     * has an active observer, and again for every new value the repository emits.
     */
    val snippetListLiveData: LiveData<Resource<List<UniversalRvData>>> =
        map(repository.getHomeResponse()) { resource ->
            homeListDataCurator.curateHomeResponse(resource)
        }

    /**
     * Same lazy mapping as snippetListLiveData; prefetched data goes through
     * curatePrefetchedResponse rather than curateHomeResponse.
     */
    val preFetchedResponseLiveData: LiveData<List<UniversalRvData>> =
        map(repository.getPreFetchedResponse()) { response ->
            homeListDataCurator.curatePrefetchedResponse(response)
        }

    /**
     * A MediatorLiveData passes each story-details value through unchanged, which keeps the
     * repository LiveData observed only while this one is observed.
     */
    val zStoryDetailsNetworkResponseData =
        MediatorLiveData<Resource<Pair<String, ZStoriesResponseData>>>().apply {
            // Only one source is added here; further sources added later would write to the same
            // value.
            addSource(repository.getZStoryDetailsResponse()) { value = it }
        }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        // The preference is saved before posting, so an observer reacting to muteVideosLD reads
        // the new mute state.
        VideoPreferences.setMuted(isMuted)
        // postValue lets this run from any thread; the value reaches observers on the main thread,
        // and quick repeated calls may deliver only the last one.
        muteVideosLD.postValue(isMuted)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(data: ActionItemData?, type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(data, type)
    }

    override fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(type)
    }

    override fun handleV2ImageTextSnippetType77Interaction(type: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(type)
    }

    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(isEnabled)
    }

    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isZV3ImageTextSnippetType45AddStepperActionAllowed()

    /**
     * Fixed answer to the interface; not forwarded to snippetInteractionProvider like the other
     * callbacks.
     */
    override fun getDialogFixedMaxHeight(): Int = 80

    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    override fun leftIconClicked() {
        snippetInteractionProvider.leftIconClicked()
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    /**
     * Click actions are handled entirely by snippetInteractionProvider; this ViewModel adds
     * nothing.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    override fun getLocationSearchSource(): LocationSearchSource? =
        snippetInteractionProvider.getLocationSearchSource()

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

    override fun onApplyPromoClicked(promoData: PromoCardData2?) {
        snippetInteractionProvider.onApplyPromoClicked(promoData)
    }

    override fun onActionButtonClicked(
        actionId: String?,
        trackingData: String,
        actionLabel: String?,
        data: ActionItemData?
    ) {
        snippetInteractionProvider.onActionButtonClicked(actionId, trackingData, actionLabel, data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?) =
        snippetInteractionProvider.handleAccordionSnippetType7Tap(type)

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) =
        snippetInteractionProvider.handleAccordionSnippetType5Tap(type)

    /**
     * Player callback with an empty body; audio attribute changes are ignored here.
     */
    override fun onAudioAttributesChanged(attributes: AudioAttributes?) {
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) =
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)

    /**
     * Empty on purpose within this class; audio session id changes need no handling in this
     * ViewModel.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioInstructionUpdated(
        isPlaying: Boolean,
        data: InstructionsV4Data?,
        instructionId: String?,
        instructionText: String?,
        callback: ActionCallback?
    ) = snippetInteractionProvider.onAudioInstructionUpdated(isPlaying, data, instructionId, instructionText, callback)

    override fun handleV2ImageTextSnippetType16Tap(type: ZV2ImageTextSnippetDataType16?) =
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(type)

    override fun onActionItem1Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onActionItem1Clicked(data)

    override fun onActionItem2Clicked(data: ActionItemData?) =
        snippetInteractionProvider.onActionItem2Clicked(data)

    override fun isAddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isAddStepperActionAllowed()

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.isZV3ImageTextSnippetType12AddStepperActionAllowed()

    override fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, trackingData)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isEnabled: Boolean) =
        snippetInteractionProvider.onActionItemClicked(actionItemData, isEnabled)

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) =
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(data)

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1ButtonClick(
        type: InteractiveSnippetDataType1?,
        buttonState: String?,
        isSelected: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(type, buttonState, isSelected)
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(isFallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(isPaused)
    }

    /**
     * Forwarded as is; whether refresh is blocked is decided by the provider, not tracked here.
     */
    override fun blockRefresh(isBlocked: Boolean) {
        snippetInteractionProvider.blockRefresh(isBlocked)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) =
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)

    override fun onAudioPillCancelled(data: ActionItemData?) =
        snippetInteractionProvider.onAudioPillCancelled(data)

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) =
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpanded)

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8TitleButtonClicked(data)

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(data)

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8BottomButtonClicked(data)

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) =
        snippetInteractionProvider.onAccordion8RightButtonClicked(data)

    override fun onAddOnsCollapsibleClicked(position: Int, item: AddOnsCollapsibleData) =
        snippetInteractionProvider.onAddOnsCollapsibleClicked(position, item)

    override fun onAddOnsVisible(group: ZMenuGroup?, position: Int, item: AddOnsCollapsibleData) =
        snippetInteractionProvider.onAddOnsVisible(group, position, item)

    /**
     * Empty; available player command changes are not acted on.
     */
    override fun onAvailableCommandsChanged(commands: Player.Commands?) {
    }
}
