package com.zomato.android.zcommons.baseinterface

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.android.zcommons.utils.ui.ZTextDataType131
import java.lang.ref.WeakReference

/**
 * Every snippet callback that BaseCommonsSnippetInteraction answers, so a screen can hold the
 * provider by this type and a subclass overrides only the events it reacts to.
 */
interface IBaseCommonSnippetInteractionProvider {

    fun handleClickAction(clickAction: ActionItemData?)

    fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13)

    fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?)

    fun fireDeeplink(deeplink: String?)

    fun handleButtonClickInteraction(actionItemData: ActionItemData)

    fun handleClickActionEvent(
        clickAction: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData? = null,
        actionCallback: ActionCallback? = null,
        clickActionListener: ClickActionListener? = null,
        clickedView: View? = null
    )

    fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)

    fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?)

    fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)

    fun handleZV2ImageTextSnippetType27ViewClick(clickAction: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)

    fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?)

    fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?)

    fun onActionItem1Clicked(data: ActionItemData?)

    fun onActionItem2Clicked(data: ActionItemData?)

    fun onActionItemClicked(actionItemData: ActionItemData, isDisabled: Boolean)

    fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?)

    fun onBGActionButtonClicked(clickAction: ActionItemData?)

    fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)

    fun onBottomRightButtonClicked(clickAction: ActionItemData?)

    fun onButtonClicked(actionItemData: ActionItemData?)

    fun onCarouselGalleryItemActionButtonClicked(clickAction: ActionItemData?, itemInfo: UniversalRvData?)

    fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)

    fun onCheckboxStateChanged(clickAction: ActionItemData?)

    fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)

    fun onCounterSnippetType1ButtonClicked(data: ButtonData?)

    fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData)

    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)

    fun onCrystalSnippet1RatingViewClicked(actionItemData: ActionItemData?, snippetData: CrystalSnippetDataType1?, position: Int)

    fun onEditButtonClick(actionItemData: ActionItemData?)

    fun onErrorButtonClicked(buttonData: ButtonData)

    fun onFooterType3Clicked(actionItemData: ActionItemData?)

    fun onFullScreenClicked(baseVideoData: BaseVideoData, playBackInfo: PlaybackInfo) {
    }

    fun onGiftCardsTransactionClicked(actionItemData: TransactionItemData?)

    fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?)

    fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?)

    fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?)

    fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?)

    fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)

    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)

    fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)

    fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)

    fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?)

    fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)

    fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32)

    fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32)

    fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33)

    fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer)

    fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34)

    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?)

    fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?)

    fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?)

    fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16)

    fun onImageTextType17Click(type: ImageTextSnippetDataType17?)

    fun onImageTextType1Click(type: ImageTextSnippetDataType1?)

    fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?)

    fun onImageTextType23Click(type: ImageTextSnippetDataType23?)

    fun onImageTextType25Click(type: ImageTextSnippetDataType25?)

    fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?)

    fun onImageTextType2Click(type: ImageTextSnippetDataType2?)

    fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?)

    fun onImageTextType30Click(type: ImageTextSnippetDataType30?)

    fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?)

    fun onImageTextType31Click(type: ImageTextSnippetDataType31?)

    fun onImageTextType35Click(type: ImageTextSnippetDataType35?)

    fun onImageTextType3Click(type: ImageTextSnippetDataType3?)

    fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?)

    fun onImageTextType41Click(type: ImageTextSnippetDataType41?)

    fun onImageTextType42Click(type: ImageTextSnippetDataType42?)

    fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?)

    fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?)

    fun onImageTextType4Click(type: ImageTextSnippetDataType4?)

    fun onImageTextType5Click(type: ImageTextSnippetDataType5?)

    fun onImageTextType6Click(type: ImageTextSnippetDataType6?)

    fun onImageTextType7Click(type: ImageTextSnippetDataType7?)

    fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?)

    fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?)

    fun onImageTextType8Click(type: ImageTextSnippetDataType8?)

    fun onImageTextType9Click(type: ImageTextSnippetDataType9?)

    fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?)

    fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?)

    fun onMultiImageClicked(data: ActionItemData?)

    fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?)

    fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?)

    fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?)

    fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?)

    fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?)

    fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?)

    fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?)

    fun onMultilineType4ButtonClicked(data: ButtonData?)

    fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?)

    fun onMultilineType2BottomContainerButtonClick(data: ButtonData?)

    fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?)

    fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)

    fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?)

    fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?, rating: Int)

    fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    fun onPlaybackStateChanged(bgImage: ImageView, view: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, mediaSource: MediaSource, playbackState: Int)

    fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean)

    fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?)

    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)

    fun onInfoRailType16FilterItemClicked(data: ActionItemData?, localList: List<UniversalRvData>?)

    fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?)

    fun onInfoRailType8ButtonClick(data: ButtonData?, title: String?)

    fun onInfoRailType9ButtonClick(data: ButtonData?)

    fun onInfoType7ButtonClicked(data: ButtonData?)

    fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?)

    fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?)

    fun onInfoRailType4Clicked(actionItemData: ActionItemData)

    fun onItemClicked(item: ZMultiScrollViewRvDataItem)

    fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?)

    fun onLeftImageClicked(data: CrystalSnippetDataType1)

    fun onImageTimerSnippetType1Clicked(data: ActionItemData?)

    fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?)

    fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37)

    fun onSubItemButtonClicked(data: ActionItemData?)

    fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?)

    fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?)

    fun onTextSnippetType2Clicked(actionItemData: ActionItemData)

    fun onTextSnippetType3Click(data: TextSnippetType3Data?)

    fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?)

    fun onTextSnippetType5Clicked(data: ActionItemData?)

    fun onTextSnippetType10Clicked(data: TextSnippetType10Data)

    fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)

    fun onRatingInfoClicked(actionItemData: ActionItemData)

    fun onSnippetClicked(data: ImageTextSnippetDataType12)

    fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?)

    fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, secondaryClickAction: ActionItemData?)

    fun onResV2Type7BottomItemClicked(data: ActionItemData?)

    fun onRightActionClicked(data: SectionHeaderVR.Data?)

    fun onSuffixButtonClicked(data: TextData?)

    fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)

    fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)

    fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?)

    fun onSingleImageClicked(data: ActionItemData?)

    fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)

    fun onRightTextTapped(actionItemData: ActionItemData)

    fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?)

    fun onSingleTagItemClicked(extraData: ActionItemData)

    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?)

    fun onTextSnippetType15Clicked(data: TextSnippetType15Data?)

    fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?)

    fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?)

    fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?)

    fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?)

    fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?)

    fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?)

    fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?)

    fun onRightButtonClicked(data: CrystalSnippetDataType1)

    fun onTextButtonType3Clicked(data: ActionItemData?)

    fun onTextButtonType3ButtonClicked(data: ActionItemData?)

    fun onTextButtonSnippetType5Clicked(data: ActionItemData?)

    fun onProviderCleared()

    fun onSwitchClicked(view: View, data: ActionSnippetType4Data?)

    fun onType14ItemClicked(item: Any?)

    fun onType27ItemClicked(type27: ImageTextSnippetDataType27?)

    fun onType28ItemClicked(type28: ImageTextSnippetDataType28?)

    fun onType29ItemClicked(type29: ImageTextSnippetDataType29?)

    fun onType29ButtonClicked(actionItemData: ActionItemData?)

    fun onType39ItemClicked(type39: ImageTextSnippetDataType39?)

    fun onType39RightButtonClicked(type39: ImageTextSnippetDataType39?, callback: ActionCallback?)

    fun onType40ItemClicked(type40: ImageTextSnippetDataType40?)

    fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)

    fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)

    fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)

    fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData)

    fun onTicketSnippetType5Clicked(data: ActionItemData?)

    fun onTicketSnippetType6Clicked(ticketSnippetData: TicketSnippetType6Data?)

    fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?)

    fun onTicketSnippetType6BottomButtonClicked(ticketSnippetData: TicketSnippetType6Data?)

    fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)

    fun onTicketSnippetType8Clicked(tscData: TicketSnippetType8Data?)

    fun onV2ImageTextSnippet55Clicked(item: ZV2ImageTextSnippetDataType55?)

    fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType17ItemClicked(type17: V2ImageTextSnippetDataType17?)

    fun onV2ImageTextSnippetDataType59Clicked(item: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightButtonClicked(item: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(item: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(item: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?)

    fun onV2ImageTextSnippetType10TopButtonClicked(item: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextSnippetType10StepperIncrement(item: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextSnippetType14Clicked(item: V2ImageTextSnippetDataType14?)

    fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData)

    fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)

    fun onTipsSnippetType1Click(clickData: ZTipPillViewData?, titleText: String?)

    fun onTipsSnippetType1CustomTipClick(clickData: ActionItemData?)

    fun onTipsSnippetType1ResetClick(clickData: ButtonData?)

    fun onTipsSnippetType2TipClicked(clickData: ZTipPillViewData?, titleText: String?)

    fun onTipsSnippetType3ToggleKeyboard(toShow: Boolean, view: View, data: TipsSnippetDataType3?)

    fun onTopRightButtonClicked(topRightButton: ButtonData?)

    fun onTopRightCircularIconClicked(tag: String?, anchorView: View, data: IconData?)

    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)

    fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?)

    fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?)

    fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?)

    fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)

    fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?)

    fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, snippetData: ZV2ImageTextSnippetType65Data?)

    fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, snippetData: ZV2ImageTextSnippetType65Data?)

    fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean

    fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?)

    fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?)

    fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)

    fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?)

    fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)

    fun onV2ResCardType8Clicked(data: ActionItemData?)

    fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?)

    fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)

    fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)

    fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?)

    fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?)

    fun onV2Type71ButtonClick(data: ActionItemData?)

    fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)

    fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)

    fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)

    fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?)

    fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)

    fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?)

    fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?)

    fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType28Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?)

    fun onV3ImageTextSnippetType29IconClicked(data: IconData?)

    fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30)

    fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30)

    fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?)

    fun onV3ImageTextSnippetType32Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?)

    fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?)

    fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?)

    fun onV3ImageTextSnippetType40Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType44Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?)

    fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, snippetData: V3ImageTextSnippetType6Data?)

    fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?)

    fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?)

    fun onV3Type50ButtonClicked(data: ActionItemData?)

    fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?)

    fun onV3Type51ButtonClicked(data: ActionItemData?)

    fun onV3Type51Clicked(data: ActionItemData?)

    fun onV3Type51StepperIncrementClicked(type: ZV3ImageTextSnippetDataType51?, inkl: Boolean)

    fun onVideoEnded(url: String): Boolean

    fun onVideoPlaybackEnded(url: String)

    fun onVideoShowcaseButtonClicked(data: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?)

    fun onVideoSnippetType4Clicked(data: ActionItemData?, value: String?)

    fun onViewPagerSnippetType6BottomContainerButtonClicked(data: ActionItemData?, snippetData: ViewPagerSnippetType6Data?)

    fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?)

    fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?)

    fun onZInfoRailType14Clicked(data: InfoRailType14Data?)

    fun onZInputType3TimerEnd(data: ActionItemData?)

    fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, value: String?)

    fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?)

    fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?)

    fun onZTagLayout5Clicked(type: TagLayoutDataType5?)

    fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?)

    fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?)

    fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?)

    fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData)

    fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?)

    fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)

    fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?)

    fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?)

    fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?)

    fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?)

    fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?)

    fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?)

    fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?)

    fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?)

    fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?)

    fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?)

    fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?)

    fun pushTrackingEvent(eventName: String, tags: List<String>?)

    fun trackCrystalVideoSnippetType1(eventName: String, tags: List<String>?)

    fun onSnippetClicked(type: ImageTextSnippetDataType15?)

    fun onSnippetClicked(type: ImageTextSnippetDataType24?)

    fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?)

    fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?)

    fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?)

    fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?)

    fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?)

    fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?)

    fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?)

    fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)

    fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?)

    fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?)

    fun changeZInputType4BottomButtonState(isEnabled: Boolean)

    fun handleFormField(formField: FormFieldData)

    fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, extraInfo: String?)

    fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, buttonId: String?, isFallback: Boolean)

    fun interactiveSnippetType1HeadRadioButtonClick()

    fun interactiveSnippetType1AnimationEnd(startAction: ActionItemData?)

    fun interactiveSnippetType1TailRadioButtonClick()

    fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean)

    fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean)

    fun interactiveSnippetType1UpdateButtonState(state: String)

    fun interactiveSnippetType1UpdateFallback(isFallback: Boolean)

    fun onItemClicked(data: RailItemsData?)

    fun isAddStepperActionAllowed(): Boolean

    fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean

    fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean

    fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?)

    fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?)

    fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)

    fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)

    fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?)

    fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?)

    fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)

    fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)

    fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, newValue: Boolean)

    fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, newValue: Boolean)

    fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?)

    fun onZV3ImageTextSnippetType13Click(data: ActionItemData?)

    fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?)

    fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?)

    fun logAndPrintException(exception: Exception)

    fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?)

    fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?)

    fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?)

    fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?)

    fun onZV3ImageTextSnippetType57Click(data: ActionItemData?)

    fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?)

    fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?)

    fun onZV2ResType13RightButtonClicked(data: ActionItemData?)

    fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?)

    fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?)

    fun onAccordion8RightButtonClicked(data: ActionItemData?)

    fun onAccordion8BottomButtonClicked(data: ActionItemData?)

    fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?)

    fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)

    fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1)

    fun onZV3ImageTextSnippetType33ButtonClick(actionItemData: ActionItemData?)

    fun onZV3ImageTextSnippetType33Click(actionItemData: ActionItemData?)

    fun onZV3ImageTextSnippetType33TopRightIconClick(actionItemData: ActionItemData?)

    fun isRadioButtonSnippet3NewSelectedValueAllowed(newValue: Boolean): Boolean

    fun onItemClicked(data: V3ImageTextSnippetDataType2?)

    fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37)

    fun showTooltip(tooltipData: TooltipActionData,ageZvideoEnable: Int,container: View?)

    fun haveShownSaveTipCheckboxAnimation(): Boolean

    fun onZV2ImageTextType52Click(actionItemData: ActionItemData?)

    fun onBottomButtonClicked(data: CrystalSnippetDataType1)

    fun titleButtonClicked(item: TitleRvData)

    fun blockRefresh(block: Boolean)

    fun onAudioAttributesChanged(audioAttributes: AudioAttributes?)

    fun onAudioInstructionUpdated(isNext: Boolean, instructionData: InstructionsV4Data?, buttonText: String?, analyticsMain: String?, actionCallback: ActionCallback?)

    fun onAudioPillCancelled(amendItemBottomSheetData: ActionItemData?)

    fun onMuteButtonClicked(isMuted: Boolean)

    fun onMaxQuantityAdded(stepperData: StepperDataHolder?)

    fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?)

    fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?)

    fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?)

    fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?)

    fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?)

    fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?)

    fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?)

    fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?)

    fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?)

    fun onRetryClicked()

    fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?)

    fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?)

    fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)

    fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?)

    fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?)

    fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?)

    fun onImageTextType18Click(type: ImageTextSnippetDataType18?)

    fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?)

    fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?)

    fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?)

    fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?)

    fun onOverlayAnimationClick(data: UniversalRvData?)

    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)

    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)

    fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?)

    fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?)

    fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?)

    fun onPositionSelected(oldPosition: Int, newPosition: Int, data: ZTvSwitchDataWithEndText)

    fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)

    fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?)

    fun onImageTextType21Click(data: ImageTextSnippetDataType21?)

    fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)

    fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)

    fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)

    fun onImageTextType22Click(data: ImageTextSnippetDataType22?)

    fun onSnippetType37TimerEnd(data: ActionItemData?)

    fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit)

    fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?)

    fun onImageTextType18Impression(type: ImageTextSnippetDataType18?)

    fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?)

    fun onFormActionButtonClicked(type: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?)

    fun onHorizontalRVItemInteraction(tag: String?, item: HorizontalListContainer?)

    fun onMetadataInterfaceAddStepperActionAllowed(): Boolean

    fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperDataHolder?): Boolean

    fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperDataHolder?)

    fun onButtonShimmerAnimationPlayed(position: Int)

    fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?)

    fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?)

    fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?)

    fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?)

    fun onSnippetDismissed(type: ImageTextSnippetDataType24?)

    fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?)

    fun onInstructionParamsUpdated(param: String?)

    fun onCheckboxClick(data: DeliveryInstructionsV2Data?)

    fun onRightIconClicked(data: DeliveryInstructionsV2Data?)

    fun onSnippetHeaderClicked(data: ActionItemData?)

    fun onTicketSnippetType7Click(data: ActionItemData?)

    fun onSlotSelectionMade()

    fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, instructionParam: String?, callback: ActionCallback?)

    fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, selectedItemType: String?, callback: ActionCallback?)

    fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkBoxData: ImageTextCheckBox3Data?, selectedItemType: String?, callback: ActionCallback?)

    fun onAudioPillClick(data: LocationAudioData?)

    fun onBottomButtonClicked(data: SectionHeaderVR.Data?)

    fun onCarouselItemButtonClicked(data: ActionItemData?)

    fun onCarouselBottomRightTagClicked(data: ActionItemData?, dummy: ZCarouselGalleryRvData?, trackable: ClickTrackable?)

    fun onCarouselCloseIconClicked(data: ActionItemData?, item: ZCarouselGalleryRvData?)

    fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)

    fun onCarouselTouch()

    fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?)

    fun onClickActionTriggered(data: ActionItemData?)

    fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)

    fun onAvailableCommandsChanged(availableCommands: Player.Commands?)

    fun onIsLoadingChanged(isLoading: Boolean)

    fun onEvents(player: Player?, events: Player.Events?)

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onRepeatModeChanged(repeatMode: Int)

    fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean)

    fun onPlayerErrorChanged(error: PlaybackException?)

    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int)

    fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?)

    fun onSeekBackIncrementChanged(seekBackIncrementMs: Long)

    fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long)

    fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long)

    fun onAudioSessionIdChanged(audioSessionId: Int)

    fun onSurfaceSizeChanged(width: Int, height: Int)

    fun onRenderedFirstFrame()

    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int)

    fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?)

    fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?)

    fun onMetadata(metadata: Metadata?)

    fun onPlayerError(error: PlaybackException?)

    fun onDeviceInfoChanged(deviceInfo: DeviceInfo?)

    fun onDeviceVolumeChanged(volume: Int, muted: Boolean)

    fun onErrorStateChanged(isError: Boolean)

    fun onExpandableTextClicked(data: ZTextSnippetType6Data?)

    fun onCues(cues: List<*>?)

    fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)

    fun onFormFieldType2FocusClear(clear: Boolean)

    fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)

    fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, data: ActionItemData?, actionItems: List<ActionItemData>?)

    fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean)

    fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?)

    fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?)

    fun onTipsSnippetType1ToggleKeyboard(showKeyboardIcon: Boolean)

    fun onTipsSnippetType1CheckBoxClick(checked: Boolean, data: ActionItemData?)

    fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?)

    fun onTipsSnippetType2ToggleKeyboard(showKeyboardIcon: Boolean)

    fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?)

    fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, data: ZTipPillViewData?, type: TipsSnippetDataType3?)

    fun onTipsSnippetType3CheckBoxClick(checked: Boolean, data: ActionItemData?, type: TipsSnippetDataType3?)

    fun onResetTipButtonClicked(type: TipsSnippetDataType3?)

    fun onFavInteracted(data: Any?, toState: Int)

    fun onTipRiderButtonClicked(isForRider: Boolean?)

    fun onRiderTipAmountClicked(actionItemData: ActionItemData?, data: ZTipPillViewData?)

    fun onCheckBox3Tapped(checked: Boolean, data: ImageTextCheckBox3Data?)

    fun onSubtitleIconClicked(actionItemData: ActionItemData?)

    fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?)

    fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?)

    fun onCrystalHeaderBannerSnippetType1ButtonClicked(type1Data: ActionItemData?)

    fun onCrystalSnippet1RatingStarBarClicked(data: PostOrderReviewActionData?, snippetData: CrystalSnippetDataType1?, position: Int)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    fun onPlaybackStateChanged(playbackState: Int)

    fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)

    fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, muted: Boolean)

    fun onCrystalOfferSnippetToggleStates(currentClickedAction: CrystalOfferSnippetData?)

    fun onDetailPageAnimationCompleted()

    fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?)

    fun onCrystalSnippetType9ButtonClicked(type9ButtonData: ActionItemData?)

    fun onCrystalSnippetType9RatingClicked(position: Int, data: ActionItemData?)

    fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?)

    fun onTextSnippetType16Clicked(type: ActionItemData?)

    fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)

    fun onProgressSnippetType1RightButtonClicked(action: ButtonData?)

    fun onRightButtonClicked(data: ButtonData?)

    fun onTextClicked(view: View, data: ZTextViewItemRendererData?)

    fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)

    fun onTextChanged(text: String?)

    fun onFocusChange(hasFocus: Boolean)

    fun onTextFieldFocusChange(hasFocus: Boolean)

    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)

    fun onLoadingChanged(isLoading: Boolean)

    fun onPositionDiscontinuity(reason: Int)

    fun onSeekProcessed()

    fun onTimelineContainerButtonClicked(data: ButtonData?)

    fun onTimelineChanged(timeline: Timeline?, reason: Int)

    fun onTimerFinish(data: ActionItemData?)

    fun onCopyTapped(type: ZShareSnippetDataType1?)

    fun onShareButtonTapped(type: ZShareSnippetDataType1?)

    fun onTimelineType1RightIconClicked(data: ActionItemData?, typeData: TimelineDataType1?, isIcon1: Boolean, const: String?)

    fun onTimelineFooterRightIconClicked(data: ActionItemData?)

    fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, data: BaseTabSnippetItem?, selectedKnobTextCenterX: Int?)

    fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, data: BaseTabSnippetItem?)

    fun onTabLayoutScrolled(centerX: Int)

    fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?)

    fun onButtonClicked(actionItemData: ActionItemData?, data: TimerSnippetDataType2?)

    fun addVoiceSearchCallBacksMap(key: String, value: Boolean)

    fun getVoiceCallBackMap(id: String): Boolean?

    fun onVolumeChanged(volume: Float)

    fun onVideoSizeChanged(videoSize: VideoSize?)

    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?)

    fun onTracksInfoChanged(tracksInfo: Tracks?)

    fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?)

    fun videoPlaybackEnded(): Boolean

    fun onVideoSnippetType4Impression(videoData: ActionItemData?, universalID: String?)

    fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String)

    fun trackError(data: BaseVideoData)

    fun trackAudioSaved(videoData: TrackingData?, position: Double?)

    fun trackAudioDeleted(videoData: TrackingData?)

    fun onVideoSoundToggled(isSoundOn: Boolean)

    fun onVideoCarouselPositionUpdate(carouselId: String?, isDraggedByUser: Boolean, position: Long)

    fun onVideoCarouselPositionChange(carouselId: String?, isDraggedByUser: Boolean, position: Long)

    fun onVideoThresholdReached(videoData: ActionItemData?)

    fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String)

    fun onVideoCompleted(id: String?, onComplete: String?)

    fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?)

    fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isChecked: Boolean)

    fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isChecked: Boolean)

    fun showToolTip(id: String?, anchor: View?, toolTipDataContainer: ZTooltipDataContainer)

    fun onType38ItemClicked(data: ImageTextSnippetDataType38?)

    fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?)

    fun onType38ItemDecremented(data: ImageTextSnippetDataType38?)

    fun setShownSaveTipCheckboxAnimation(isCheckboxAnimationShown: Boolean)

    fun shouldAnimateCheckboxAnimation(itemId: String?): Boolean

    fun setCheckboxAnimationComplete(itemId: String?)

    fun onZInputType5FocusChanged(hasFocus: Boolean?)

    fun onZInputType5TextChanged(text: String?, actionItemData: ActionItemData?, data: InputTextSnippetType5Data?)

    fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)

    fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?)

    fun onZCheckBoxType3SnippetClicked(actionData: ActionItemData?)

    fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?)

    fun getButtonData(buttonDataKey: String): ButtonData?

    fun putButtonData(snippetId: String, buttonData: ButtonData)

    fun trackRightIconClick(iconData: IconData?, toBookmark: Boolean)

    fun trackPlay(videoData: BaseVideoData, currentTimeStamp: Long, totalDuration: Long, isSoundOn: Boolean, isAutoPlay: Boolean)

    fun trackPause(videoData: BaseVideoData, currentTimeStamp: Long, totalDuration: Long, isSoundOn: Boolean, isAutoPlay: Boolean)

    fun trackSoundToggle(data: BaseVideoData, isSoundOn: Boolean, elapsedPosition: Long)

    fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, carouselPosition: Long)

    fun onTransactionTabSelected(tabData: TransactionCategoryData, data: TabsEmptyStateData?)

    fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?)

    fun onType39InfoClicked(data: ImageTextSnippetDataType39?)

    fun onType27ButtonClicked(data: ImageTextSnippetDataType27?)

    fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean

    fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?)

    fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)

    fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean

    fun onV3ImageTextSnippetType45StepperDecrementClicked(actionData: ZV3ImageTextSnippetDataType45?)

    fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?)

    fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?)

    fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)

    fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?)

    fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?)

    val lastScrollPosition: Int

    fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?)

    fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?)

    fun onType36ItemClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType36?, isAlreadyAdded: Boolean)

    fun onType36ItemIncremented(data: ImageTextSnippetDataType36?)

    fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?)

    fun onType36ItemDecremented(data: ImageTextSnippetDataType36?)

    fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?)

    fun onV3ImageTextType26AddIconClick(iconData: ActionItemData?)

    fun onV3ImageTextType26BottomButtonClicked(buttonData: ActionItemData?)

    fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isAdded: Boolean)

    fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?)

    fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?)

    fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isAlreadyClicked: Boolean)

    fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isAlreadyClicked: Boolean)

    fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?)

    fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?)

    fun updateCarousalGalleryCurrentItemId(currentItemId: String?, isLoading: Boolean?)

    fun updateButtonState(isEnabled: Boolean)

    fun saveButtonState(saveEnabled: Boolean,data:ZTipPillViewData?,isSelected: Boolean,isViewCreated :Boolean)

    val trackedOffers: HashSet<String>?

    val setOfOffers: HashSet<String>?

    fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)

    fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int)

    fun updateCurrentSwitcherPosition(position: Int,id: String?)

    fun getCurrentSwitcherPositionReduced(id: String?): Int

    fun getChangedPosition(id: String?): Int

    fun isDeliveryIntructionAvailable(): Boolean

    fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57StepperDecrease(type: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57StepperIncrease(type: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57TopRightIconClick(actionItemData: Any?, type: Any?)

    fun isSwitcherPositionUpdated(id: String?): Boolean

    fun getCurrentCarouselItem(): String?

    fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)

    fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?)

    fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?)

    fun onZV3ImageTextSnippetType57ViewPagerImgClick(type: ZV3ImageTextSnippetDataType57?)

    fun isValidItemInLastSnapPosition(lastSnapPosition: Int, id: String?): Boolean?

    fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?)

    fun setExpandCollapseState(data: DeliveryInstructionsV2Data?)

    fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, isAlreadyAdded: Boolean)

    fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)

    fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)

    fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, isBottomButton: Boolean)

    fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean

    fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?)

    fun onZViewPagerSnippetType2ItemSelected(tabId: String, animTag: String?)

    fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, animTag: String?)

    fun onZTagLayout6Clicked(data: TagLayoutDataType6?)

    fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?)

    fun onV3Type47Clicked(actionItemData: ActionItemData?)

    fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, isAlreadyAdded: Boolean)

    fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)

    fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)

    fun toggleCarouselAutoScroll(data: ActionItemData?)

    fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)

    fun onZV2ResType13BottomItemImpression(itemView: View?, data: ZTooltipDataContainer?)

    fun getHasToolTipBeenDisplayed(contextHashCode: String): Boolean?

    fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?)

    fun onZV3ImageTextSnippetType43FocusChanged(id: Boolean, data: V3ImageTextSnippetDataType43?)

    fun onZV3ImageTextSnippetType43CheckboxToggled(id: Boolean, data: V3ImageTextSnippetDataType43?)

    fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(actionId: Boolean)

    fun onV3ImageTextSnippetType48Click(actionItemData: ActionItemData?)

    fun onV3ImageTextSnippetType48BottomButtonClick(actionItemData: ActionItemData?)

    fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?)

    fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?)

    fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?)

    fun onReviewTextInteraction(data: ZTextDataType131?, text: String?, success: Boolean?)

    fun onLogReviewFocusChangedEvent(hasFocus: Boolean?, text: String?)

    fun onV2Type13RightButtonClicked(actionItemData: ButtonData?, animTag: String?)

    fun onV2ImageTextSnippetType79TimerTick(id: String, timeLeft: Long, timerTextColor: String?)

    fun onV2ImageTextSnippetType79TimerEnd()

    fun onV2ImageTextSnippetType79LeftButtonClicked(item: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType60RightButtonClicked(buttonData: ButtonData?, callback: ActionCallback?)
}
