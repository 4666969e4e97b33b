package payments.zomato.paymentkit.common

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.DisplayIdGenerator
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Gives the payments screens one place to handle snippet callbacks. Callbacks that carry an action
 * forward it to handleClickActionEvent, and the rest are implemented as no-ops. The activity
 * passed in is kept for the life of this object, so it should not outlive that activity.
 */
class PaymentsSnippetInteractionProviderImpl(
    private val activity: FragmentActivity,
    private val flow: String? = null
) : PaymentsSnippetInteractionProvider {


    /**
     * The parameter is typed as the V2 type 2 data despite the type 47 name, so the action is read
     * from actionitemData rather than clickAction.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.actionitemData)
    }

    /**
     * A null snippet or a missing top container gives a null action, which is still passed on
     * rather than dropped here.
     */
    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.topContainer?.clickAction)
    }

    /**
     * A null snippet or a missing bottom button gives a null action, which is still passed on
     * rather than dropped here.
     */
    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onItemClicked(data: RailItemsData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    /**
     * Clicks on this snippet are ignored, and its data is non-null.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Only the action is forwarded; tabId and extra are ignored.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, extra: String?) {
        handleClickActionEvent(data)
    }

    /**
     * The parameter is non-null, so only the action inside it can be null.
     */
    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        handleClickActionEvent(t.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Unlike most handlers here, this dispatch is wrapped in runOnActiveActivity, so the action is
     * tied to the activity's state rather than fired directly.
     */
    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        runOnActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType74Clicked(
        view: View,
        type: V2ImageTextSnippetDataType74?
    ) {
        // Wrapped in runOnActiveActivity like type 44, so the action is tied to the activity's
        // state. The view argument is not used.
        runOnActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    /**
     * Only the bottom button's action is forwarded. A missing button passes null.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.bottomButton?.clickAction)
    }

    /**
     * Only the right button's action is forwarded. A missing button passes null.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    /**
     * Always allowing the stepper means this provider never vetoes the add action for this
     * snippet.
     */
    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed() = true

    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed() = true

    override fun isAddStepperActionAllowed() = true

    /**
     * Every new selection is accepted regardless of its value.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean) = true

    /**
     * Tracking events sent here are discarded.
     */
    override fun pushTrackingEvent(eventName: String, eventProperties: List<String>?) {

    }

    override fun trackCrystalVideoSnippetType1(
        eventName: String,
        eventProperties: List<String>?
    ) {

    }

    /**
     * Always reporting false means the animation is treated as never shown each time it is asked.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean = false

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {

    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {

    }

    override fun blockRefresh(shouldBlock: Boolean) {
    }

    /**
     * Forwards the action unchanged, unlike the other restaurant and accordion button callbacks
     * below, which ignore their data.
     */
    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9Clicked(data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {
    }

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {

    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {

    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {

    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {

    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonState: String?,
        pauseVideo: Boolean
    ) {

    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {

    }

    /**
     * The player callbacks from here on are required by the ExoPlayer listener interfaces and have
     * empty bodies.
     */
    override fun onCues(cues: MutableList<Cue>?) {

    }

    override fun onErrorStateChanged(isError: Boolean) {
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {

    }

    override fun interactiveSnippetType1TailRadioButtonClick() {

    }

    override fun onCustomCardTipAmountFocusChanged(
        cardHasFocus: Boolean,
        data: ZTipPillViewData?,
        dataType3: TipsSnippetDataType3?
    ) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?) {

    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        pillData: ImageTextCheckBox3Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {

    }

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        pillData: ImageTextCheckBox3Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {
    }

    override fun onAudioInstructionUpdated(
        isRemove: Boolean,
        data: InstructionsV4Data?,
        audioUrl: String?,
        screenName: String?,
        callback: ActionCallback?
    ) {

    }

    override fun onAudioPillClick(data: LocationAudioData?) {

    }

    override fun onAudioAttributesChanged(attributes: AudioAttributes?) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {

    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        item: UniversalRvData?
    ) {

    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?
    ) {

    }

    override fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {

    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {

    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {

    }

    override fun onCarouselTouch() {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun showTooltip(tooltipData: TooltipActionData, id: Int, view: View?) {

    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {

    }

    /**
     * Every one-argument handleClickActionEvent call in this class resolves to this override, with
     * the other four arguments taking the defaults declared on the interface, because an override
     * cannot declare its own defaults. A change here therefore reaches every snippet click routed
     * through it.
     */
    override fun handleClickActionEvent(
        data: ActionItemData?,
        pageContext: SnippetClickHandlerData?,
        callback: ActionCallback?,
        displayIdGenerator: DisplayIdGenerator?,
        rootView: View?
    ) {

    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {

    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {

    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {

    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {

    }

    override fun onButtonClicked(data: ActionItemData?, snippetData: TimerSnippetDataType2?) {

    }

    override fun onCheckBox3Tapped(isSelected: Boolean, data: ImageTextCheckBox3Data?) {

    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {

    }

    override fun changeZInputType4BottomButtonState(showButton: Boolean) {

    }

    /**
     * This and the two callbacks that follow have empty bodies, so deeplinks passed to
     * fireDeeplink are not opened from this class.
     */
    override fun onClickActionTriggered(data: ActionItemData?) {}

    override fun onDetailPageAnimationCompleted() {}

    override fun fireDeeplink(deeplink: String?) {}

    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        screenName: String?,
        clickCallback: ActionCallback?
    ) {
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {

    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {

    }

    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        buttonActionItem: ActionItemData?,
        formItemsTapData: List<ActionItemData>?
    ) {

    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {

    }

    override fun onFavInteracted(item: Any?, position: Int) {
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
    }

    override fun titleButtonClicked(item: TitleRvData) {

    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {

    }

    override fun onFocusChange(onFocus: Boolean) {

    }

    override fun handleFormField(formField: FormFieldData) {

    }

    override fun onFormActionButtonClicked(
        formSnippetData: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        rootView: View?
    ) {

    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
    }

    override fun onCrystalSnippet1RatingStarBarClicked(
        postOrderReviewActionData: PostOrderReviewActionData?,
        type1: CrystalSnippetDataType1?,
        parentPosition: Int
    ) {
    }

    override fun onBillBoardType1Clicked(pos: Int, data: ZViewPagerV2Data?) {
    }

    override fun onBillBoardType1PageSelected(pos: Int, data: ZViewPagerV2Data?) {
    }

}
