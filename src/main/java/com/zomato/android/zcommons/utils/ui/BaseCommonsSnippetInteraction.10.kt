package com.zomato.android.zcommons.utils.ui

import android.view.View
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference

/**
 * Default implementation of every snippet callback. Most handlers do nothing, so a screen
 * subclasses this and overrides only the events it cares about. The few members with bodies keep
 * small per-instance state in the maps below. None of that state is synchronized, so it assumes
 * calls from a single thread.
 */
open class BaseCommonsSnippetInteraction : IBaseCommonSnippetInteractionProvider {
    /**
     * Keyed by snippet id. A later putButtonData for the same id replaces the earlier entry rather
     * than merging into it.
     */
    private var buttonDataMap = HashMap<String, ButtonData>()
    /**
     * Read only under the fixed key "lastScrollPosition", so this holds at most one meaningful
     * value.
     */
    private var lastScrollPositionMap = HashMap<String, Int>()
    /**
     * Keyed by caller-supplied id. A repeated key overwrites the earlier flag.
     */
    private var voiceSearchCallBacksMap = HashMap<String, Boolean>()

    /**
     * Open so a subclass can supply its own set. setOfOffers returns this very instance, so
     * callers that mutate the result change this set.
     */
    protected open val setOfOfferIds = HashSet<String>()
    /**
     * Exposed as the same instance through trackedOffers, not as a copy.
     */
    protected open val trackedOfferIds = HashSet<String>()

    /**
     * Key is (tooltip id, hashCode of the context string). Because different strings can share a
     * hashCode, the stored list also holds the full composed string, and a lookup checks for it.
     */
    private val tooltipIdIndexExpandedMap = mutableMapOf<Pair<String, Int>, List<String>>()
    /**
     * Position per switcher id. Entries are removed once read through getChangedPosition.
     */
    private var currentSwitcherPositions: MutableMap<String, Int> = mutableMapOf()
    /**
     * Open so a subclass can report which carousel item is current. The base value is null.
     */
    protected open val currentCarouselItemID: String? = null

    /**
     * Stores the flag under the given key, replacing any previous value.
     */
    override fun addVoiceSearchCallBacksMap(key: String, value: Boolean) {
        voiceSearchCallBacksMap[key] = value
    }

    /**
     * Returns null when nothing was stored for the id, which is distinct from a stored false.
     */
    override fun getVoiceCallBackMap(id: String) = voiceSearchCallBacksMap[id]

    // region System Defined callbacks
    override fun onVolumeChanged(volume: Float) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize?) {
    }

    /**
     * Kept only to satisfy the interface. The other track callbacks below report track changes.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {
    }
    // endregion

    // region video callbacks
    override fun videoPlaybackEnded(): Boolean = true

    override fun onVideoSnippetType4Impression(
        videoData: ActionItemData?,
        universalID: String?
    ) {
    }

    override fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String) {
    }

    override fun trackError(data: BaseVideoData) {
    }

    override fun trackAudioSaved(videoData: TrackingData?, position: Double?) {
    }

    override fun trackAudioDeleted(videoData: TrackingData?) {
    }

    override fun onVideoSoundToggled(isSoundOn: Boolean) {
    }

    override fun onVideoCarouselPositionUpdate(carouselId: String?, isDraggedByUser: Boolean, position: Long) {
    }

    override fun onVideoCarouselPositionChange(carouselId: String?, isDraggedByUser: Boolean, position: Long) {
    }

    override fun onVideoThresholdReached(videoData: ActionItemData?) {
    }
    // endregion

    // region Toggle callbacks
    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {
    }
    // endregion

    override fun onVideoCompleted(id: String?, onComplete: String?) {
    }

    // region Tip Pill View callbacks
    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isChecked: Boolean) {
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isChecked: Boolean) {
    }
    // endregion

    override fun showToolTip(id: String?, anchor: View?, toolTipDataContainer: ZTooltipDataContainer) {
    }

    // region ZImageTextSnippetType38 callbacks
    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {
    }
    // endregion

    override fun setShownSaveTipCheckboxAnimation(isCheckboxAnimationShown: Boolean) {
    }

    /**
     * Defaults to true, so the animation plays for every item, including a null id, unless a
     * subclass overrides this.
     */
    override fun shouldAnimateCheckboxAnimation(itemId: String?) = true

    override fun setCheckboxAnimationComplete(itemId: String?) {
    }

    // region ZInputType5VV Callbacks
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
    }

    override fun onZInputType5TextChanged(
        text: String?,
        actionItemData: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {
    }
    // endregion

    // region ZV2ImageTextSnippetType14 callbacks
    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {
    }
    // endregion

    // region Checkbox Type 3 callbacks
    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
    }

    override fun onZCheckBoxType3SnippetClicked(actionData: ActionItemData?) {
    }
    // endregion

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
    }

    /**
     * Returns null when no button data was stored for the key.
     */
    override fun getButtonData(buttonDataKey: String): ButtonData? = buttonDataMap[buttonDataKey]

    /**
     * Replaces any button data already stored for this snippet id.
     */
    override fun putButtonData(snippetId: String, buttonData: ButtonData) {
        buttonDataMap[snippetId] = buttonData
    }

    override fun trackRightIconClick(iconData: IconData?, toBookmark: Boolean) {
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        currentTimeStamp: Long,
        totalDuration: Long,
        isSoundOn: Boolean,
        isAutoPlay: Boolean
    ) {
    }

    override fun trackPause(
        videoData: BaseVideoData,
        currentTimeStamp: Long,
        totalDuration: Long,
        isSoundOn: Boolean,
        isAutoPlay: Boolean
    ) {
    }

    override fun trackSoundToggle(data: BaseVideoData, isSoundOn: Boolean, elapsedPosition: Long) {
    }

    override fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, carouselPosition: Long) {
    }

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
    }

    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {
    }

    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
    }

    /**
     * Returning false reports that the increment was not accepted. A subclass must return true to
     * allow it.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean {
        return false
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?) {
    }

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
    }

    /**
     * Same contract as type 54: false means the increment is not accepted.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean {
        return false
    }

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(actionData: ZV3ImageTextSnippetDataType45?) {
    }

    override fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?) {
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?) {
    }

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
    }

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {
    }

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {
    }

    /**
     * Falls back to 0 when no position has been stored.
     */
    override val lastScrollPosition: Int
        get() = lastScrollPositionMap["lastScrollPosition"]?:0

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
    }

    override fun onType36ItemClicked(
        actionItemData: ActionItemData?,
        data: ImageTextSnippetDataType36?,
        isAlreadyAdded: Boolean,
    ) {
    }

    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {

    }

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {

    }

    override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {

    }

    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {

    }

    override fun onV3ImageTextType26AddIconClick(iconData: ActionItemData?) {

    }

    override fun onV3ImageTextType26BottomButtonClicked(buttonData: ActionItemData?) {

    }

    override fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?) {
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?) {
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?) {
    }

    override fun onV3ImageTextSnippetType21Clicked(
        data: V3ImageTextSnippetDataType21?,
        isAdded: Boolean,
    ) {

    }

    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {

    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {

    }

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        isAlreadyClicked: Boolean,
    ) {

    }

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isAlreadyClicked: Boolean,
    ) {

    }

    override fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?) {

    }

    override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?) {

    }

    override fun updateCarousalGalleryCurrentItemId(currentItemId: String?, isLoading: Boolean?) {
    }

    override fun updateButtonState(isEnabled: Boolean) {
    }

    override fun saveButtonState(saveEnabled: Boolean,data:ZTipPillViewData?,isSelected: Boolean,isViewCreated :Boolean) {
    }

    /**
     * Hands out the live set, not a copy, so additions made by callers persist here.
     */
    override val trackedOffers: HashSet<String>?
        get() = trackedOfferIds

    /**
     * Hands out the live set, not a copy.
     */
    override val setOfOffers: HashSet<String>?
        get() = setOfOfferIds

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}


    override fun updateCurrentSwitcherPosition(position: Int,id: String?) {
    }

    /**
     * Reads the position without consuming it. Returns 0 both when the id is absent and when 0 was
     * stored.
     */
    override fun getCurrentSwitcherPositionReduced(id: String?): Int {
        return currentSwitcherPositions?.get(id) ?: 0
    }

    /**
     * One-shot read: a stored position is returned once and then removed. A second call for the
     * same id returns 0. Callers cannot distinguish "no change" from a stored 0.
     */
    override fun getChangedPosition(id: String?): Int {
        val index = currentSwitcherPositions?.get(id)
        if (index != null) {
            currentSwitcherPositions?.remove(id)
            return index
        } else {
            return 0
        }
    }

    /**
     * Defaults to false, so delivery-instruction handling is off unless a subclass enables it.
     */
    override fun isDeliveryIntructionAvailable() : Boolean {
        return false
    }

    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onZV3ImageTextSnippetType57StepperDecrease(type: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onZV3ImageTextSnippetType57StepperIncrease(type: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onZV3ImageTextSnippetType57TopRightIconClick(actionItemData: Any?, type: Any?) {
    }

    /**
     * True only while a position is stored for the id, that is, before getChangedPosition consumes
     * it.
     */
    override fun isSwitcherPositionUpdated(id: String?): Boolean {
        return currentSwitcherPositions?.contains(id) ?: false
    }

    override fun getCurrentCarouselItem(): String? = currentCarouselItemID

    override fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?) {
        // No Op
    }

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?) {
        // No Op
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
    }

    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?) {
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?) {
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(type: ZV3ImageTextSnippetDataType57?) {
    }

    /**
     * Null means the base class has no opinion. It is neither valid nor invalid, so callers should
     * treat null separately from false.
     */
    override fun isValidItemInLastSnapPosition(lastSnapPosition: Int, id: String?): Boolean? {
        return null
    }

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
    }

    override fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, isAlreadyAdded: Boolean) {
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {
    }

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        isBottomButton: Boolean
    ) {
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?) {
    }

    /**
     * False means the increment is not accepted unless a subclass overrides this.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean {
        return false
    }

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
    }

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, animTag: String?) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, animTag: String?) {
    }

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(
        actionItemData: ActionItemData?,
        buttonData: ButtonData?,
    ) {
    }

    override fun onV3Type47Clicked(actionItemData: ActionItemData?) {
    }

    override fun onV3ImageTextSnippetType49Clicked(
        data: V3ImageTextSnippetDataType49?,
        isAlreadyAdded: Boolean
    ) {
    }

    override fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?) {
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?) {
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
    }

    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) {
    }

    override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?) {
    }

    override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?) {
    }

    override fun onZV2ResType13BottomItemImpression(itemView: View?, data: ZTooltipDataContainer?) {
    }

    /**
     * Returns null when no entry exists for this context, and false when an entry exists without
     * this context's marker. Only true means the tooltip was recorded as shown.
     */
    override fun getHasToolTipBeenDisplayed(contextHashCode: String): Boolean? {
        return tooltipIdIndexExpandedMap[Pair(TooltipUtils.TOOLTIP_ID, contextHashCode.hashCode())]?.contains(
            "$CONTEXT_HASHCODE$contextHashCode${TooltipUtils.TOOLTIP_ID}")
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(
        id: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(
        id: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(actionId: Boolean) {
    }

    override fun onV3ImageTextSnippetType48Click(actionItemData: ActionItemData?) {
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(actionItemData: ActionItemData?) {
    }

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {
    }

    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
    }

    override fun onReviewTextInteraction(data: ZTextDataType131?, text: String?, success: Boolean?) {
        TODO("Not yet implemented")
    }

    override fun onLogReviewFocusChangedEvent(hasFocus: Boolean?, text: String?) {
        TODO("Not yet implemented")
    }

    override fun onV2Type13RightButtonClicked(actionItemData: ButtonData?, animTag: String?) {
    }

    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeLeft: Long, timerTextColor: String?) {
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        // no action required
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(item: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(
        buttonData: ButtonData?,
        callback: ActionCallback?
    ) {
    }

    /**
     * Kept so that extension members or constants can be attached to the class's companion.
     */
    companion object
}
