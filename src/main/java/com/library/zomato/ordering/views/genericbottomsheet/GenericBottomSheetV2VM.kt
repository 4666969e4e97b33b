/*
 * Declares the full contract that a generic bottom-sheet view model must meet on top of
 * BaseGenericBottomSheetVM. Observable state is exposed through LiveData getters, alongside a few
 * plain getters and three properties. Content enters through loadBottomSheetContent and
 * updateUiSnippet. Everything else enters as callbacks: one method per snippet interaction, hooks
 * for audio and video tracking, and members whose signatures match ExoPlayer's Player.Listener. No
 * member has a body, so all behaviour belongs to the implementation, including how it handles the
 * many nullable arguments, and the interface itself fixes no order of calls.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.view.View
import com.google.android.exoplayer2.text.Cue
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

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
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickEventListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperItemData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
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
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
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
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

import java.lang.ref.WeakReference

/**
 * Every member below except trackAudioViewClickEvent is marked override, so each one redeclares
 * something that BaseGenericBottomSheetVM or its supertypes already declare. In a Kotlin
 * interface, an override with no body is abstract. A class implementing this interface must
 * therefore write its own body even where a supertype had a default. Adding a member here changes
 * what every implementing class must provide.
 */
interface GenericBottomSheetV2VM : BaseGenericBottomSheetVM {
    /**
     * The return type is a non-null String, so an implementation must produce a tag on every call,
     * and callers can use the result without a null check.
     */
    override fun getCurrentTag(): String

    /**
     * The parameter is nullable, so callers may pass a deeplink straight from snippet data without
     * checking it. Whether null is ignored or reported is up to the implementation.
     */
    override fun fireDeeplink(deeplink: String?)

    /**
     * The result is read-only LiveData, so the sheet can observe the value but cannot set it
     * through this type. A null emission is a legal value that differs from no emission, and an
     * observer that becomes active receives the latest value set.
     */
    override fun getBottomTextLD(): LiveData<ZTextData?>

    /**
     * This is a second, independent stream of the same type as getBottomTextLD. A value on one
     * says nothing about the other, so a view that shows both must observe both.
     */
    override fun getBottomTextLD1(): LiveData<ZTextData?>

    /**
     * The primary bottom button follows the same read-only pattern, and getBottomButton2LD is a
     * separate stream. bottomButtonExists and bottomButton2Exists further down give non-observable
     * answers, and nothing in this interface keeps them consistent with what these streams emit.
     */
    override fun getBottomButtonLD(): LiveData<ButtonData?>

    override fun getBottomButton2LD(): LiveData<ButtonData?>

    /**
     * This stream may emit null. By contrast, getOverlayContent further down must return a
     * non-null NitroOverlayData for a given Resource.Status, so the two cannot be used
     * interchangeably.
     */
    override fun getOverlayLiveData(): LiveData<NitroOverlayData?>

    /**
     * The elements are typed as the common UniversalRvData base, so one emission can mix any
     * snippet data classes. The stream may emit null, so observers need a null check. Because the
     * list is a MutableList, a change made to a received list is seen by every other holder of
     * that same instance.
     */
    override fun getPageContent(): LiveData<MutableList<UniversalRvData>?>

    /**
     * Payload updates arrive on their own stream rather than inside getPageContent. An observer
     * that follows only one of the two streams will miss changes delivered on the other.
     */
    override fun getPageRvPayload(): LiveData<RvPayload?>

    /**
     * A nullable Boolean has three states. A test such as bottomButtonExists == true treats null
     * like false, while a plain if on the value does not compile, so each caller must choose how
     * null behaves. The same applies to bottomButton2Exists on the next line. Because the property
     * is a val, an implementation may back it with a var or a computed getter.
     */
    override val bottomButtonExists: Boolean?

    override val bottomButton2Exists: Boolean?

    override fun getHeaderDataLD(): MutableLiveData<GenericBottomSheetData.Header?>

    /**
     * This returns the current GenericBottomSheetData directly rather than through LiveData, so
     * reading it gives a snapshot with no change notification. The header getter just above is the
     * one getter typed MutableLiveData, which lets any holder of this interface post to it.
     * voteApiHelperData below is a var holding an immutable Pair, so an update replaces the whole
     * pair.
     */
    override fun getGetBottomSheetData(): GenericBottomSheetData?

    override var voteApiHelperData: Pair<ActionItemData?, String?>

    /**
     * This is one of several members that take CrystalOfferSnippetData?, together with
     * checkCrystalOfferCollisions, onCrystalOfferSnippetButtonTapped,
     * onCrystalOfferSnippetToggleStates and onExpandCollapseTriggered. Each of them accepts null
     * snippet data, although onCrystalOfferSnippetButtonTapped also requires a non-null
     * ActionItemData.
     */
    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)

    /**
     * Both this stream and the config stream on the next declaration carry types nested in
     * GenericBottomSheetData, so their shape follows that class. Each may emit null.
     */
    override fun getHorizontalBottomButtons(): LiveData<GenericBottomSheetData.HorizontalBottomButtons?>

    override fun getBottomSheetConfigLD(): LiveData<GenericBottomSheetData.BottomSheetConfigData?>

    /**
     * Void has no instances, so the only value this stream can carry is null. Observers treat an
     * emission purely as a signal and have nothing to read from it.
     */
    override fun getFixRvMargin(): LiveData<Void?>

    /**
     * This form takes only the action. handleClickActionEvent below also receives the snippet's
     * click handler data, two callbacks and the clicked view, so a caller holding those extras can
     * pass them on only through the longer form.
     */
    override fun handleClickAction(clickAction: ActionItemData?)

    /**
     * All five parameters are nullable, including clickedView and both callbacks. An
     * implementation therefore cannot assume that a view or a callback is available.
     */
    override fun handleClickActionEvent(clickAction: ActionItemData?, clickHandlerData: SnippetClickHandlerData?, actionCallback: ActionCallback?, clickActionListener: ClickActionListener?, clickedView: View?)

    /**
     * The interactive type 1 methods below deliver state as separate calls: a Boolean for pause, a
     * String for button state, a Boolean for the animation flag and a Boolean fallback flag. The
     * signatures carry no ordering between these calls, so any such rule is held by the
     * implementation.
     */
    override fun interactiveSnippetType1HeadRadioButtonClick()

    override fun interactiveSnippetType1TailRadioButtonClick()

    /**
     * isHeadButton is a plain Boolean that picks head or tail within one method, while the
     * radio-button clicks above use two separate methods. The text may be null, and so may data.
     */
    override fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, text: String?, isHeadButton: Boolean)

    override fun interactiveSnippetType1UpdatePauseState(isPlaying: Boolean)

    override fun interactiveSnippetType1UpdateButtonState(state: String)

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean)

    override fun interactiveSnippetType1UpdateFallback(flag: Boolean)

    override fun interactiveSnippetType1AnimationEnd(clickAction: ActionItemData?)

    /**
     * The argument is a nullable GenericBottomSheetData, so the implementation decides what
     * loading null means. It could, for example, leave the existing LiveData values untouched or
     * clear them. The method returns Unit, so any result reaches the view only through the streams
     * above.
     */
    override fun loadBottomSheetContent(genericBottomSheetData: GenericBottomSheetData?)

    /**
     * The snippet to update is non-null while the response is nullable. The target item is
     * therefore always identified, even when the response carries nothing to apply.
     */
    override fun updateUiSnippet(universalRvData: UniversalRvData, snippetResponseData: SnippetResponseData?)

    /**
     * The return type is non-null, so an implementation must produce a NitroOverlayData for every
     * Resource.Status value, including one it does not otherwise expect.
     */
    override fun getOverlayContent(status: Resource.Status): NitroOverlayData

    override fun toggleCarouselAutoScroll(id: ActionItemData?)

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)

    /**
     * No range is implied by the Int type, so a negative or out-of-range switcher position reaches
     * the implementation unchanged, together with an optional params String.
     */
    override fun updateCurrentSwitcherPosition(switcherPosition: Int, params: String?)

    override fun onV2Type13RightButtonClicked(id: ButtonData?, params: String?)

    override fun onAudioPillCancelled(clickAction: ActionItemData?)

    /**
     * durationInSecs is a nullable Double, so a fractional length such as 3.5 passes through
     * unchanged, and a null value is also possible.
     */
    override fun trackAudioSaved(clickAction: TrackingData?, durationInSecs: Double?)

    override fun trackAudioDeleted(clickAction: TrackingData?)

    /**
     * Three positional Booleans surround the tip data. A call that swaps isTipSelected and
     * isOnlyTipChanged still compiles, and named arguments at the call site keep the two apart.
     */
    override fun saveButtonState(isPermissionGranted: Boolean, data: ZTipPillViewData?, isTipSelected: Boolean, isOnlyTipChanged: Boolean)

    override fun onAudioPillClick(data: LocationAudioData?)

    /**
     * newAction is non-null, so a replacement action must exist before the call. This method
     * offers no way to set the bottom button's action to null.
     */
    override fun replaceBottomButtonClickAction(newAction: ActionItemData)

    /**
     * This is the first of four onBottomButtonClicked overloads. Here instructionsV4Data is a
     * String?, while onAudioInstructionUpdated receives an InstructionsV4Data object under the
     * same parameter name, so a value for one cannot be passed to the other.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, instructionsV4Data: String?, actionCallback: ActionCallback?)

    /**
     * isAddOrUpdated comes first, and instructionText and originalText are two separate nullable
     * Strings. Two distinct texts can therefore reach the implementation in one call, either of
     * them null.
     */
    override fun onAudioInstructionUpdated(isAddOrUpdated: Boolean, instructionsV4Data: InstructionsV4Data?, instructionText: String?, originalText: String?, ctaAction: ActionCallback?)

    override fun onInstructionParamsUpdated(instructionsV4Data: String?)

    /**
     * This member differs from showToolTip near the end only in the case of one letter, and Kotlin
     * treats the two as distinct members. This one takes a non-null TooltipActionData, an Int and
     * a nullable View.
     */
    override fun showTooltip(id: TooltipActionData, rightIcon: Int, view: View?)

    /**
     * The tag is a non-null String. getCurrentTag above also returns a non-null String, but
     * nothing in this interface links the two.
     */
    override fun setCommonsKitTag(commonsKitTag: String)

    override fun trackDismissEvent()

    /**
     * Both the action and the BaseTrackingData are nullable and passed separately, so tracking
     * data can be supplied even when the action itself is null.
     */
    override fun fireAction(clickAction: ActionItemData?, trackingData: BaseTrackingData?)

    override fun onProviderCleared()

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)

    override fun onV2Type71ButtonClick(data: ActionItemData?)

    override fun onAccordion8RightButtonClicked(buttonData: ActionItemData?)

    override fun onAccordion8BottomButtonClicked(buttonData: ActionItemData?)

    /**
     * isOpen is a Boolean?, so a caller can pass null as well as open or closed. An implementation
     * that compares it with == true treats null as closed.
     */
    override fun onAccordion8ExpandCollapseButtonClicked(isOpen: Boolean?)

    override fun onAccordion8TitleButtonClicked(buttonData: ActionItemData?)

    override fun onZCheckBoxType3SnippetClicked(clickAction: ActionItemData?)

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?)

    override fun onZCheckBoxType4Clicked(clickAction: CheckBoxSnippetType4Data?)

    /**
     * tags is a nullable List<String> whose elements are non-null. trackCrystalVideoSnippetType1
     * further down accepts a List<String?>?, so a list built for that method cannot be passed here
     * without filterNotNull or a cast.
     */
    override fun pushTrackingEvent(eventName: String, tags: List<String>?)

    override fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?)

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?)

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?)

    /**
     * targetItemIndex is an Int?, so a click can arrive without an index. An implementation that
     * uses it to index a list needs a null check and a bounds check, because an Int can be
     * negative or past the end.
     */
    override fun onTabSnippetItemClicked(tabSnippetType1: BaseTabSnippet, item: BaseTabSnippetItem?, targetItemIndex: Int?)

    override fun onTabSnippetItemUnSelected(tabSnippetType1: BaseTabSnippet, item: BaseTabSnippetItem?)

    override fun onTabLayoutScrolled(tag: Int)

    /**
     * itemView is non-null, while id and iconData may be null, so the clicked view is present even
     * when the icon data is missing.
     */
    override fun onTopRightCircularIconClicked(id: String?, itemView: View, iconData: IconData?)

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?)

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?)

    /**
     * The public modifier on this and later members changes nothing. Interface members in Kotlin
     * are public by default, so members written with and without it are equally visible.
     */
    public override fun onSnippetHeaderClicked(snippetData: ActionItemData?)

    public override fun onSubItemButtonClicked(buttonData: ActionItemData?)

    public override fun onMultilineButtonClicked(item: ActionItemData?, clickedData: MultilineTextSnippetDataType1?)

    public override fun onMultilineTextSnippet1Clicked(clickedData: MultilineTextSnippetDataType1?)

    /**
     * Both billboard methods pass the page position as a bare Int beside nullable pager data. Its
     * type implies no range, so any bounds check belongs to the implementation.
     */
    override fun onBillBoardType1Clicked(position: Int, clickedData: ZViewPagerV2Data?)

    override fun onBillBoardType1PageSelected(position: Int, clickedData: ZViewPagerV2Data?)

    /**
     * Both parameters are nullable, including recenter, so a call can leave recentering
     * unspecified, and the implementation must choose a default for null.
     */
    override fun updateCarousalGalleryCurrentItemId(id: String?, recenter: Boolean?)

    override fun updateButtonState(shouldShow: Boolean)

    override fun onCarouselTouch()

    override fun onCarouselGalleryItemActionButtonClicked(clickAction: ActionItemData?, data: UniversalRvData?)

    override fun handleV2ImageTextSnippetType69Interaction(snippetData: V2ImageTextSnippetDataType69?)

    override fun onImageTextType1V2Click(snippetData: V2ImageTextSnippetDataType1?)

    override fun onImageTextType3V2Click(snippetData: V2ImageTextSnippetDataType3?)

    override fun onImageTextType2V2Click(snippetData: V2ImageTextSnippetDataType2?)

    override fun onZV2ImageTextSnippetType47ResCardClick(snippetData: V2ImageTextSnippetDataType2?)

    override fun onZV2ImageTextSnippetType47TopContainerClick(topContainerClickData: V2ImageTextSnippetDataType47?)

    override fun onZV2ImageTextSnippetType47BottomButtonClick(bottomButtonClickData: V2ImageTextSnippetDataType47?)

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean)

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)

    override fun onFormFieldType2FocusClear(hasFocus: Boolean)

    /**
     * clickData2 is a List<ActionItemData>? with non-null elements, passed beside a single
     * nullable clickData. An implementation may therefore receive one action, a list, both or
     * neither.
     */
    public override fun onFormFieldType2SnippetInteracted(formFieldDataType2: FormFieldDataType2?, clickData: ActionItemData?, clickData2: List<ActionItemData>?)

    public override fun onFormFieldType3SnippetInteracted(formFieldDataType3: FormFieldDataType3?)

    /**
     * A restaurant card click carries the card data plus two separate actions, and any of the
     * three may be null independently of the others.
     */
    public override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, favClickAction: ActionItemData?)

    public override fun handleButtonClickInteraction(actionItemData: ActionItemData)

    /**
     * The parameter is a non-null Exception, so a caller holding a Throwable that is not an
     * Exception, such as an Error, cannot pass it here without wrapping it.
     */
    public override fun logAndPrintException(exception: Exception)

    /**
     * These three queries, like onMetadataInterfaceAddStepperActionAllowed further down, return a
     * non-null Boolean. An implementation must answer true or false on every call, with no way to
     * report an unknown state.
     */
    public override fun isAddStepperActionAllowed(): Boolean

    public override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean

    public override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean

    override fun onSnippetType37RightButtonClicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType37?)

    override fun onImageTextType18Click(data: ImageTextSnippetDataType18?)

    override fun onImageTextType18Impression(data: ImageTextSnippetDataType18?)

    override fun onCounterSnippetType1ButtonClicked(clickAction: ButtonData?)

    override fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?)

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?)

    override fun onImageTextType6Click(snippetData: ImageTextSnippetDataType6?)

    override fun onImageTextType1Click(snippetData: ImageTextSnippetDataType1?)

    override fun onImageTextType3Click(snippetData: ImageTextSnippetDataType3?)

    override fun onImageTextType2Click(snippetData: ImageTextSnippetDataType2?)

    override fun onImageTextType4Click(snippetData: ImageTextSnippetDataType4?)

    override fun onImageTextType5Click(snippetData: ImageTextSnippetDataType5?)

    /**
     * This method takes a non-null ImageTextSnippetDataType16, while the image-text click handlers
     * around it accept null. Callers must resolve nullability before this call.
     */
    override fun onImageTextType16Click(data: ImageTextSnippetDataType16)

    override fun onImageTextType17Click(snippetData: ImageTextSnippetDataType17?)

    override fun titleButtonClicked(item: TitleRvData)

    override fun onImageTextType7V2Click(clickedData: ZV2ImageTextSnippetDataType7?)

    override fun onImageTextType6V2Click(clickedData: ZV2ImageTextSnippetDataType6?)

    /**
     * carouselPosition is a Long, while most position parameters in this interface are Int, so an
     * Int variable needs toLong() before it can be passed here.
     */
    override fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, carouselPosition: Long)

    override fun onVideoShowcaseButtonClicked(trackingData: ActionItemData?, data: ZVideoShowcaseSnippetData?)

    public override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?)

    public override fun onTicketSnippetType5Clicked(item: ActionItemData?)

    public override fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?)

    public override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?)

    public override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)

    public override fun onTicketSnippetType7Click(buttonClickAction: ActionItemData?)

    /**
     * This is a single Boolean with no matching getter in this interface, so the last reported
     * error state is held only by the implementation.
     */
    override fun onErrorStateChanged(errorState: Boolean)

    override fun onType36ItemDecremented(snippetData: ImageTextSnippetDataType36?)

    override fun onType36ItemIncrementFailed(snippetData: ImageTextSnippetDataType36?)

    override fun onType36ItemIncremented(snippetData: ImageTextSnippetDataType36?)

    override fun onType38ItemDecremented(snippetData: ImageTextSnippetDataType38?)

    override fun onType38ItemIncrementFailed(snippetData: ImageTextSnippetDataType38?)

    public override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)

    public override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)

    public override fun onV2Type29ItemClicked(formFieldData: V2ImageTextSnippetDataType29?)

    public override fun onSnippetType48Clicked(optionItemAdapterInteractionListener: ActionItemData?, snippetData: ImageTextSnippetDataType48?)

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?)

    public override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean

    override fun onTextSnippetType17ItemClicked(text: TextSnippetType17Item?)

    override fun onTextSnippetType16Clicked(text: ActionItemData?)

    /**
     * This overload takes a non-null CrystalSnippetDataType1, so a call with null never resolves
     * to it. The same non-null requirement applies to onRightButtonClicked and onLeftImageClicked
     * just below.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1)

    /**
     * onRightButtonClicked is overloaded. This form takes a non-null CrystalSnippetDataType1, and
     * the form near the end takes ButtonData?. A null argument therefore resolves only to the
     * ButtonData? form.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1)

    override fun onLeftImageClicked(data: CrystalSnippetDataType1)

    /**
     * rating comes last here and in onCrystalSnippet1RatingStarBarClicked, but first in
     * onCrystalSnippetType9RatingClicked and onCarouselType9ItemRatingClicked. It is a bare Int
     * with no range in its type, so any bound must be enforced by the implementation.
     */
    override fun onCrystalSnippet1RatingViewClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)

    override fun onCrystalSnippet1RatingStarBarClicked(postOrderReviewActionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)

    public override fun onCopyTapped(data: ZShareSnippetDataType1?)

    public override fun onShareButtonTapped(data: ZShareSnippetDataType1?)

    public override fun onCustomCardTipAmountFocusChanged(isHidden: Boolean, data: ZTipPillViewData?, tipData: TipsSnippetDataType3?)

    public override fun onRiderTipAmountClicked(addTipActionItemData: ActionItemData?, selectedTip: ZTipPillViewData?)

    /**
     * fromOcsCard is a Boolean?, which gives the implementation three states to handle rather than
     * two.
     */
    public override fun onTipRiderButtonClicked(fromOcsCard: Boolean?)

    public override fun onResetTipButtonClicked(resetTipData: TipsSnippetDataType3?)

    public override fun onVideoSoundToggled(isMuted: Boolean)

    override fun onVideoCompleted(id: String?, videoUrl: String?)

    public override fun onEditButtonClick(clickData: ActionItemData?)

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)

    override fun onButtonShimmerAnimationPlayed(position: Int)

    override fun onMenuItemDescriptionExpanded(expandedData: ImageTextSnippetDataType38?)

    override fun onFavoriteIconClicked(itemData: ImageTextSnippetDataType38?)

    override fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?)

    override fun onCrystalSnippetType9RatingClicked(rating: Int, clickAction: ActionItemData?)

    override fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?)

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)

    override fun onOrderHistoryType2RatingChanged(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionData: ActionItemData?, rate: Int)

    override fun onOrderHistoryType2ButtonClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    override fun onOrderHistoryType2SnippetTopContainerClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?)

    override fun onOrderHistoryType2TopRightButtonClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    /**
     * onItemClicked has three overloads: RailItemsData? here, a non-null
     * ZMultiScrollViewRvDataItem, and V3ImageTextSnippetDataType2?. A bare null matches both
     * nullable forms, so unless one type is a subtype of the other the call is ambiguous and needs
     * a cast, such as null as RailItemsData?.
     */
    override fun onItemClicked(item: RailItemsData?)

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?)

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?)

    override fun onOrderHistoryType1SnippetClicked(item: ZOrderHistorySnippetType1Data?)

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?)

    /**
     * tabId is required, while tabIndex is an optional String rather than an Int, so a numeric
     * index must be turned into text before the call. The view-pager type 2 pair near the end uses
     * exactly these parameter types.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabIndex: String?)

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, tabIndex: String?)

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?)

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?)

    override fun onV2ResCardType8Clicked(data: ActionItemData?)

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?)

    /**
     * Both the item view and the tooltip container are nullable, so an implementation cannot rely
     * on either one being present when the impression arrives.
     */
    override fun onZV2ResType13BottomItemImpression(itemView: View?, tooltipDataContainer: ZTooltipDataContainer?)

    override fun onZV2ResType13BottomItemButtonClicked(clickAction: ActionItemData?)

    /**
     * The transaction category data is required, while the empty-state data may be null, so a call
     * without empty-state data is valid.
     */
    public override fun onTransactionTabSelected(data: TransactionCategoryData, noResultInTabFound: TabsEmptyStateData?)

    override fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?)

    override fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?)

    override fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?)

    override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType13Click(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType35ButtonClicked(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?)

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?)

    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)

    override fun onZV3ImageTextSnippetType57Click(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?)

    override fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?)

    /**
     * Both parameters are typed Any?, so the compiler checks nothing at the call site. An
     * implementation must test each value with is or as? before using it, and a wrong type shows
     * up only at runtime.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(any: Any?, clickAction: Any?)

    override fun onV3ImageTextSnippetType54ButtonClicked(clickAction: ActionItemData?)

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?)

    /**
     * The increments for types 54, 12, 45 and 70, and onMetadataInterfaceStepperIncrementClicked,
     * return a Boolean to the caller. Their decrement counterparts return Unit, so a call to an
     * increment gets an answer back and a call to a decrement does not.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?)

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?)

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)

    override fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?)

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?)

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?)

    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)

    override fun onType29ButtonClicked(buttonData: ActionItemData?)

    public override fun onPlanWidgetSnippetType3Click(bellView: View, data: PlanWidgetSnippetDataType3?)

    override fun onV3Type50ButtonClicked(buttonData: ActionItemData?)

    override fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?)

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)

    override fun onInfoType7ButtonClicked(data: ButtonData?)

    /**
     * This member, like onEvents, onTimelineChanged and the others that take ExoPlayer types,
     * matches a Player.Listener callback. Player.Commands holds the commands the player currently
     * accepts, and contains can test for one before it is issued.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands)

    /**
     * Unlike the one-argument overload below, this form also carries two views, the player, a
     * MediaSource and snippet data. Of these, only videoData and videoPlayer may be null.
     */
    override fun onPlaybackStateChanged(videoView: ImageView, videoFrameLayout: PlayerView, videoData: VideoSnippetDataType7?, videoPlayer: ExoPlayer?, bounds: MediaSource, playbackState: Int)

    /**
     * This matches the single-argument Player.Listener callback, where the value is
     * Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED. A player that has played to
     * the end reports STATE_ENDED. A call with exactly one Int argument selects this overload.
     */
    override fun onPlaybackStateChanged(playbackState: Int)

    /**
     * data is typed Any?, so any object or null compiles at the call site, and the implementation
     * must check the runtime type itself.
     */
    override fun onType14ItemClicked(data: Any?)

    override fun onVideoCarouselPositionUpdate(positionInMillis: String?, bringToForeground: Boolean, videoUrl: Long)

    override fun onVideoCarouselPositionChange(positionInMillis: String?, bringToForeground: Boolean, videoUrl: Long)

    override fun onVideoSnippetType4Clicked(clickAction: ActionItemData?, videoUrl: String?)

    override fun onVideoSnippetType4Impression(clickAction: ActionItemData?, videoUrl: String?)

    override fun onRightTextTapped(data: ActionItemData)

    override fun onImageTimerSnippetType1Clicked(buttonType1Data: ActionItemData?)

    /**
     * This is the one member introduced by this interface rather than redeclared from a supertype.
     * Code that holds only a BaseGenericBottomSheetVM cannot call it, and its argument is a
     * non-null String.
     */
    fun trackAudioViewClickEvent(paramsAsKeyValuePairs: String)

    override fun onClickActionTriggered(data: ActionItemData?)

    override fun onTextChanged(text: String?)

    /**
     * The position and session id are Longs. The two trailing flags are positional Booleans, with
     * auto-continue first and sound second.
     */
    override fun trackPlay(video: BaseVideoData, positionMs: Long, sessionId: Long, isVideoAutoContinueEnabled: Boolean, isSoundOn: Boolean)

    /**
     * The two trailing Booleans come in the opposite order to trackPlay: sound first,
     * auto-continue second. Because both are Boolean, a pair copied from a trackPlay call compiles
     * but swaps their meanings.
     */
    override fun trackPause(current: BaseVideoData, position: Long, lastSessionId: Long, isSoundOn: Boolean, willContinueAutomatically: Boolean)

    override fun trackError(current: BaseVideoData)

    /**
     * The error String is non-null, so a caller must supply some text even when it has no message
     * to report.
     */
    override fun trackVideoLag(current: BaseVideoData, position: Long, error: String)

    override fun trackSoundToggle(current: BaseVideoData, isMuted: Boolean, position: Long)

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)

    /**
     * This method returns a Boolean and takes no parameters, so any decision about a particular
     * video must come from state the implementation already holds. onVideoEnded near the end also
     * returns a Boolean but takes the video URL.
     */
    override fun videoPlaybackEnded(): Boolean

    /**
     * onMuteButtonClicked has five overloads: this one with a single Boolean, and four that take a
     * rescard video data type plus a toggle Boolean. A call with one Boolean argument selects this
     * form.
     */
    override fun onMuteButtonClicked(videoPlayer: Boolean)

    /**
     * In Player.Listener, this callback reports that the first video frame after a surface change
     * has been rendered. It carries no data, so an implementation that needs to know which video
     * rendered must track that itself.
     */
    override fun onRenderedFirstFrame()

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)

    override fun onImageTextType14V2Impression(itemView: V2ImageTextSnippetDataType14?)

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?)

    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?)

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?)

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?)

    override fun OnImageTextSnippetClicked13(actionItemData: ImageTextSnippetDataType13)

    public override fun onImageTextType43ButtonClick(clickAction: ButtonData?, snippetData: ImageTextSnippetDataType43?)

    public override fun onImageTextType43Click(clickAction: ActionItemData?, snippetData: ImageTextSnippetDataType43?)

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)

    public override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)

    public override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)

    public override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)

    override fun onZV2ImageTextSnippetType40ButtonClicked(clickAction: ActionItemData?, buttonData: ButtonData?)

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?)

    /**
     * snippetUrl is a non-null CharSequence rather than a String, so callers may pass styled text,
     * and an implementation that needs a String must call toString(). The View argument may be
     * null.
     */
    override fun onFormActionButtonClicked(snippetData: ZFormSnippetDataType1?, snippetUrl: CharSequence, data: View?)

    /**
     * The four type 33 callbacks in this group take a non-null ImageTextSnippetDataType33, so
     * click, top-right, cross and impression events all require data to be present.
     */
    override fun onImageTextSnippetType33Clicked(itemData: ImageTextSnippetDataType33)

    public override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)

    override fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?)

    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?)

    override fun onZV2ImageTextSnippetType20Clicked(view: View, snippetData: V2ImageTextSnippetDataType20?)

    override fun onZV2ImageTextSnippetType20CopyIconClicked(snippetData: V2ImageTextSnippetDataType20?)

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?)

    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?)

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?)

    override fun onSingleImageClicked(data: ActionItemData?)

    override fun onMultiImageClicked(data: ActionItemData?)

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?)

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?)

    override fun onZV2ImageTextType52Click(clickAction: ActionItemData?)

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)

    override fun onV2ImageTextSnippetType30ButtonClicked(clickAction: ActionItemData?)

    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)

    override fun onV3ImageTextSnippetType44Click(clickAction: ActionItemData?)

    override fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?)

    override fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?)

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?)

    override fun onV2ImageTextSnippetType38ItemClicked(snippetData: V2ImageTextSnippetDataType38?)

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37)

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?)

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?)

    override fun onZTextButtonSnippetType6LeftButtonClicked(itemData: ActionItemData?)

    override fun onZTextButtonSnippetType6RightButtonClicked(itemData: ActionItemData?)

    override fun onZTextButtonSnippetType6TitleClicked(itemData: ActionItemData?)

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?)

    public override fun onHeaderSnippetType7BottomContainerButtonClicked(snippetData: HeaderSnippetDataType7?)

    public override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?)

    public override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?)

    public override fun onHeaderType5ShareButtonClicked(snippetData: HeaderSnippetDataType5?)

    public override fun onHeaderSnippetType6BottomContainerButtonClicked(snippetData: HeaderSnippetDataType6?)

    public override fun onTextSnippetType2Clicked(data: ActionItemData)

    public override fun onTextSnippetType3Click(textSnippetData: TextSnippetType3Data?)

    public override fun onTextSnippetType3RightIconClick(snippetData: ActionItemData?, data: ActionCallback?)

    public override fun onImageTextType21Click(data: ImageTextSnippetDataType21?)

    public override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)

    public override fun onImageTextType22Click(data: ImageTextSnippetDataType22?)

    public override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)

    public override fun onImageTextType35Click(data: ImageTextSnippetDataType35?)

    /**
     * This method pairs by name with haveShownSaveTipCheckboxAnimation further down, which returns
     * a Boolean. The interface does not connect the two, so any flag they share lives in the
     * implementation.
     */
    override fun setShownSaveTipCheckboxAnimation(value: Boolean)

    public override fun onMultilineTextSnippetType7Button1Click(snippetData: MultilineTextSnippetDataType7?)

    public override fun onMultilineTextSnippetType7Button2Click(snippetData: MultilineTextSnippetDataType7?)

    override fun onOverlayAnimationClick(item: UniversalRvData?)

    override fun onImageTextSnippet55BottomButtonClicked(snippetData: ZV2ImageTextSnippetDataType55?)

    override fun onImageTextSnippet55RightButtonClicked(snippetData: ZV2ImageTextSnippetDataType55?)

    override fun onProgressSnippetType1RightButtonClicked(buttonData: ButtonData?)

    public override fun onTextSnippetType10Clicked(data: TextSnippetType10Data)

    public override fun onMultilineTextSnippetType9ButtonClicked(snippetData: ButtonData?)

    override fun onInteractiveSnippetType2RightImageClicked(snippetData: InteractiveSnippetDataType2?)

    override fun onInteractiveSnippetType2Clicked(snippetData: InteractiveSnippetDataType2?)

    public override fun onRightActionClicked(data: SectionHeaderVR.Data?)

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)

    public override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?)

    override fun onSnackbarType4SnippetImpression(snackbarSnippetDataType4: SnackbarSnippetDataType4?)

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?)

    /**
     * The caller passes the candidate selection state as a Boolean and receives a Boolean answer.
     * What the caller does with false is left to the caller.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?)

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?)

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?)

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?)

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?)

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, data: ViewPagerSnippetType6Data?)

    override fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?)

    override fun onMultilineType4ButtonClicked(data: ButtonData?)

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?)

    /**
     * Both this query and setCheckboxAnimationComplete take a nullable id, so an implementation
     * that keeps state per id must decide how a null id is stored and looked up.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean

    override fun setCheckboxAnimationComplete(id: String?)

    override fun onV3ImageTextType26BottomButtonClicked(clickAction: ActionItemData?)

    override fun onV3ImageTextType26AddIconClick(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)

    public override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?)

    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)

    override fun onImageTextType26ItemViewed(itemData: ImageTextSnippetDataType26?)

    override fun onImageTextType26ItemClicked(itemData: ImageTextSnippetDataType26?)

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?)

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?)

    override fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?)

    override fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?)

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(data: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType22RightIconClick(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)

    public override fun onRightIconClicked(data: DeliveryInstructionsV2Data?)

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)

    override fun onV3Type51Clicked(actionItemData: ActionItemData?)

    override fun onV3Type47Clicked(actionItemData: ActionItemData?)

    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?)

    /**
     * Unlike the increments that return a Boolean, this one returns Unit and takes a showPopup
     * flag. onV3ImageTextSnippetType49Clicked and onType36ItemClicked take the same flag.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, showPopup: Boolean)

    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?)

    override fun onV3Type51ButtonClicked(buttonData: ActionItemData?)

    override fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

    override fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?)

    override fun onZTagLayout5Clicked(itemData: TagLayoutDataType5?)

    override fun onZTagLayout6Clicked(itemData: TagLayoutDataType6?)

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)

    override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?)

    /**
     * This method shares its exact parameter types with onV2ImageTextSnippetType23Clicked below,
     * so calling the wrong one still compiles, and only the name tells them apart.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, addSnippet: Boolean)

    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)

    override fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, addSnippet: Boolean)

    /**
     * The V2 type 32, 33 and 34 callbacks in this group, and the type 32 action-button callback
     * further down, take non-null data, unlike most handlers in this interface.
     */
    public override fun onImageTextSnippetDataType32Image2Clicked(itemDataType33: V2ImageTextSnippetDataType32)

    override fun onImageTextSnippetDataType32Clicked(itemDataType33: V2ImageTextSnippetDataType32)

    override fun onImageTextSnippetDataType33Clicked(itemDataType33: V2ImageTextSnippetDataType33)

    override fun onImageTextSnippetDataType34Clicked(itemDataType33: V2ImageTextSnippetDataType34)

    override fun onImageTextSnippetDataType34BottomContainerClicked(itemDataType33: V2ImageTextSnippetDataType34BottomContainer)

    override fun onType27ButtonClicked(clickAction: ImageTextSnippetDataType27?)

    override fun onType27ItemClicked(clickAction: ImageTextSnippetDataType27?)

    /**
     * onMaxQuantityAdded has eight overloads, each taking a different nullable type. A typed
     * argument selects the most specific overload that fits. A bare null fits all eight, so unless
     * one type is more specific than every other it is rejected as ambiguous and must be cast, for
     * example null as StepperDataHolder?.
     */
    override fun onMaxQuantityAdded(stepperData: StepperDataHolder?)

    public override fun onMaxQuantityAdded(stepperData: ZV3ImageTextSnippetDataType12?)

    public override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?)

    override fun onMaxQuantityAdded(snippetData: V2ImageTextSnippetDataType69?)

    /**
     * item is Any? and itemType is an Int, so the implementation must branch on itemType or on the
     * runtime type of item. Nothing in the signature ties particular Int values to particular
     * types.
     */
    override fun onFavInteracted(item: Any?, itemType: Int)

    public override fun onMaxQuantityAdded(snippetData: ZV2ImageTextSnippetType70Data?)

    public override fun onV2ImageTextSnippetType70StepperIncrementClicked(snippetData: ZV2ImageTextSnippetType70Data?): Boolean

    public override fun onV2ImageTextSnippetType70ItemViewed(snippetData: ZV2ImageTextSnippetType70Data?)

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(snippetData: ZV2ImageTextSnippetType70Data?)

    public override fun onV2ImageTextSnippetType37RightButtonClicked(itemData: ActionItemData?)

    public override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?)

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)

    public override fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)

    override fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, showPopup: Boolean)

    public override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)

    override fun onV2ImageTextSnippetType78StepperDecrease(snippetData: V2ImageTextSnippetDataType78?)

    override fun onV2ImageTextSnippetType78StepperIncrease(snippetData: V2ImageTextSnippetDataType78?)

    override fun onV2ImageTextSnippet55Clicked(snippetData: ZV2ImageTextSnippetDataType55?)

    override fun onV2Type13ItemClicked(snippetData: V2ImageTextSnippetDataType13?)

    override fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?)

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?)

    override fun v2ImageTextSnippetType62ButtonClick(snippetData: V2ImageTextSnippetDataType62?)

    override fun onV2ImageTextSnippetType64Clicked(snippetData: V2ImageTextSnippetType64Data?)

    override fun onCarouselItemButtonClicked(data: ActionItemData?)

    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?)

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?)

    override fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?)

    override fun onZAccordionSnippetType10ItemClicked(snippetData: AccordionSnippetDataType10ExpandedContainerItemData?)

    public override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)

    override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?)

    override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?)

    override fun onAccordionSnippetType12ItemClicked(buttonData: ActionItemData?)

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?)

    /**
     * The new text arrives as a nullable String beside an ActionItemData and the input snippet
     * data, all three nullable. An implementation may need to tell an empty string apart from
     * null.
     */
    override fun onZInputType5TextChanged(data: String?, id: ActionItemData?, rv: InputTextSnippetType5Data?)

    /**
     * hasFocus is a Boolean? here, while the other focus callbacks in this interface take a plain
     * Boolean, so null is a third state the implementation must map.
     */
    override fun onZInputType5FocusChanged(hasFocus: Boolean?)

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data: Boolean)

    override fun onZV3ImageTextSnippetType43FocusChanged(data: Boolean, id: V3ImageTextSnippetDataType43?)

    override fun onZV3ImageTextSnippetType43CheckboxToggled(data: Boolean, id: V3ImageTextSnippetDataType43?)

    override fun onZTextSnippetType6ButtonClicked(data: ActionItemData)

    override fun onV2ImageTextSnippetType76ButtonClicked(rvData: V2ImageTextSnippetType76Data?)

    override fun onV2ImageTextSnippetType76Clicked(snippetData: V2ImageTextSnippetType76Data?)

    override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?)

    /**
     * filters is a read-only List<UniversalRvData>?, so the implementation cannot add or remove
     * entries through this reference.
     */
    override fun onInfoRailType16FilterItemClicked(clickedItem: ActionItemData?, filters: List<UniversalRvData>?)

    /**
     * In Player.Listener, reason is Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED or
     * TIMELINE_CHANGE_REASON_SOURCE_UPDATE. The Timeline may be empty, which Timeline.isEmpty()
     * detects before any window is read.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int)

    override fun onV2ImageTextSnippetType60Clicked(snippetData: V2ImageTextSnippetType60Data?)

    override fun onV2ImageTextSnippetType63Clicked(snippetData: V2ImageTextSnippetType63Data?)

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)

    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, actionData: ActionItemData)

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?)

    override fun onExpandCollapseTriggered(snippetData: CrystalOfferSnippetData?)

    override fun onType36ItemClicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType36?, showPopup: Boolean)

    /**
     * This method takes the general StepperDataHolder rather than a concrete snippet type, so one
     * implementation serves any stepper that provides that interface. Its decrement counterpart
     * further down returns Unit.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperDataHolder?): Boolean

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)

    override fun onTimerFinish(data: ActionItemData?)

    override fun onSwitchClicked(view: View, snippet: ActionSnippetType4Data?)

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)

    override fun onInfoRailType9ButtonClick(data: ButtonData?)

    override fun onInfoRailType3Clicked(data: ActionItemData?, rvData: ClickTrackable?)

    /**
     * The return type is a non-null Boolean, so even before anything has been recorded the
     * implementation must answer true or false.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean

    /**
     * In Player.Listener, this callback reports the player's own volume as a Float from 0 for
     * silent to 1 for full. onDeviceVolumeChanged reports the device stream volume separately, as
     * an Int.
     */
    override fun onVolumeChanged(currentVolume: Float)

    override fun onRatingInfoClicked(action: ActionItemData)

    /**
     * The four rescard-video overloads differ only in the type of their first parameter, and all
     * four name it zV2ResCardVideoData14. A call passing null with a toggle fits all four, so
     * unless one type is more specific it is ambiguous and the null must be cast to one of them.
     */
    override fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData11?, toggle: Boolean)

    override fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData14?, toggle: Boolean)

    override fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData15?, toggle: Boolean)

    override fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData3?, toggle: Boolean)

    /**
     * The rail data is required, but the impression view may be null.
     */
    override fun onHorizontalRailImpression(data: HorizontalListContainer, impTracking: View?)

    /**
     * The audio session id and the AudioAttributes arrive in separate callbacks, so an
     * implementation that needs both must remember the last value of each.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int)

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes)

    override fun onCarouselBottomRightTagClicked(clickAction: ActionItemData?, data: ZCarouselGalleryRvData?, clickTrackable: ClickTrackable?)

    override fun onCarouselCloseIconClicked(clickAction: ActionItemData?, data: ZCarouselGalleryRvData?)

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)

    override fun onCarouselGalleryItemClicked(data: ZCarouselGalleryRvDataItem)

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?)

    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?)

    override fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, interaction: ActionCallback?)

    /**
     * The view arrives wrapped in a WeakReference, which does not keep it alive. get() can return
     * null once the view has been collected, so the implementation checks it on every use rather
     * than holding the unwrapped View.
     */
    override fun onType39ViewImpression(viewWeakReference: WeakReference<View>, snippetData: ImageTextSnippetDataType39?)

    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?)

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?)

    override fun onTextSnippetType5Clicked(itemData: ActionItemData?)

    override fun onTextButtonSnippetType5Clicked(clickedData: ActionItemData?)

    override fun onTextFieldFocusChange(hasFocus: Boolean)

    override fun onV2ImageTextSnippetType82Click(snippetData: V2ImageTextSnippetDataType82?)

    override fun onV3ImageTextSnippetType8ItemClicked(actionItemData: ActionItemData?)

    override fun onSnippetDismissed(imageTextSnippetDataType24: ImageTextSnippetDataType24?)

    /**
     * The value is a duration in milliseconds held in a Long, following the Player.Listener
     * callback of the same name.
     */
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long)

    override fun onSingleTagItemClicked(actionItemData: ActionItemData)

    override fun onSlotSelectionMade()

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)

    override fun onBGActionButtonClicked(clickedData: ActionItemData?)

    public override fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?)

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?)

    override fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?)

    override fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?)

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?)

    override fun onType29ItemClicked(snippetData: ImageTextSnippetDataType29?)

    public override fun onMaxQuantityAdded(addStepperActionItemData: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)

    override fun onCheckboxClick(snippet: DeliveryInstructionsV2Data?)

    override fun onCheckboxStateChanged(clickAction: ActionItemData?)

    override fun setExpandCollapseState(snippet: DeliveryInstructionsV2Data?)

    override fun onCheckboxInstructionPillClicked(snippetV2: DeliveryInstructionsV2Data?, snippetData: ImageTextCheckBox3Data?, originalText: String?, clickAction: ActionCallback?)

    override fun onZV3ImageTextSnippetType33TopRightIconClick(clickAction: ActionItemData?)

    override fun onMaxQuantityAdded(snippetData: ZV3ImageTextSnippetDataType57?)

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?)

    override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?)

    override fun onMaxQuantityAdded(data: V3ImageTextSnippetDataType54?)

    /**
     * tags is a List<String?>?, so both the list and its elements may be null, which is looser
     * than the element type pushTrackingEvent accepts.
     */
    override fun trackCrystalVideoSnippetType1(eventName: String, tags: List<String?>?)

    override fun onCrystalVideoSnippetType1Clicked(clickAction: ActionItemData?)

    override fun trackRightIconClick(iconData: IconData?, key: Boolean)

    override fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isAddStepper: Boolean)

    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?)

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?)

    /**
     * data is non-null here, as it is for the stepper-click and left and right button callbacks
     * below. onV3ImageTextSnippetType30Decremented and onV3ImageTextSnippetType30IncrementFailed
     * accept null.
     */
    override fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isAddStepper: Boolean)

    public override fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?)

    override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?)

    public override fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, isAddStepper: Boolean)

    public override fun onV3ImageTextSnippetType30LeftButtonClicked(itemData: V3ImageTextSnippetDataType30)

    public override fun onV3ImageTextSnippetType30RightButtonClicked(itemData: V3ImageTextSnippetDataType30)

    override fun onTooltipSnippetType1Clicked(clickAction: TooltipSnippetType1Data?)

    override fun onTooltipSnippetType2Clicked(clickAction: TooltipSnippetType2Data?)

    /**
     * index and id are adjacent Ints, so swapping them compiles without complaint. The switch data
     * is non-null.
     */
    override fun onPositionSelected(index: Int, id: Int, data: ZTvSwitchDataWithEndText)

    override fun onFullScreenClicked(curVideoPosition: BaseVideoData, current: PlaybackInfo)

    /**
     * The second parameter is a function that takes a Boolean. The implementation receives it and
     * decides whether and when to invoke it, so a caller cannot assume it runs during this call,
     * or at all.
     */
    override fun onSnippetType37ToggleButtonClicked(toggleButtonData: ToggleButtonData?, paramString: (Boolean) -> Unit)

    override fun onRetryClicked()

    /**
     * This is a Boolean switch with no matching query in this interface, so a caller cannot read
     * the blocked state back through this type.
     */
    override fun blockRefresh(shouldBlock: Boolean)

    override fun changeZInputType4BottomButtonState(isEnabled: Boolean)

    /**
     * The snackbar stream carries a type nested in GenericBottomSheetData and may emit null.
     */
    override fun getSnackBarDataLD(): LiveData<GenericBottomSheetData.SnackBarData?>

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?)

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)

    override fun handleFormField(data: FormFieldData)

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)

    override fun handleZV2ImageTextSnippetType27ViewClick(clickAction: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)

    override fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1)

    override fun onActionItem1Clicked(clickAction: ActionItemData?)

    override fun onActionItem2Clicked(clickAction: ActionItemData?)

    override fun onActionItemClicked(clickAction: ActionItemData, isSelected: Boolean)

    override fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?)

    /**
     * Two of the four onBottomButtonClicked overloads take a single nullable argument:
     * V2ImageTextSnippetDataType10? here and SectionHeaderVR.Data? next. A bare null fits both and
     * is ambiguous unless one type extends the other. The CrystalSnippetDataType1 form never
     * accepts null.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?)

    override fun onBottomRightButtonClicked(clickAction: ActionItemData?)

    override fun onButtonClicked(clickAction: ActionItemData?)

    /**
     * onButtonClicked has two overloads. One takes only the action, and this one adds a
     * TimerSnippetDataType2?, so the number of arguments picks the overload.
     */
    override fun onButtonClicked(clickAction: ActionItemData?, data: TimerSnippetDataType2?)

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)

    override fun onCarouselType9ItemRatingClicked(rating: Int, clickAction: ActionItemData?)

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?)

    /**
     * This second onCheckboxInstructionPillClicked overload differs from the earlier one only in
     * its first parameter: InstructionsV4Data? here, DeliveryInstructionsV2Data? there. A null
     * first argument is ambiguous unless one type extends the other.
     */
    override fun onCheckboxInstructionPillClicked(instructionsV4Data: InstructionsV4Data?, snippetData: ImageTextCheckBox3Data?, originalText: String?, clickAction: ActionCallback?)

    /**
     * This Player.Listener text callback receives a non-null list, where an empty list means that
     * no cues are current.
     */
    override fun onCues(cues: List<Cue>)

    override fun onDetailPageAnimationCompleted()

    /**
     * DeviceInfo describes the playback device, such as local or remote playback, together with
     * its minimum and maximum volume.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo)

    /**
     * volume lies within the DeviceInfo range and arrives with a separate muted flag, so a muted
     * device can still report a non-zero volume.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean)

    override fun onErrorButtonClicked(buttonData: ButtonData)

    /**
     * In Player.Listener, onEvents follows the individual callbacks for one batch of changes, and
     * Player.Events lists which of them happened. For example,
     * events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) shows whether onPlaybackStateChanged
     * fired in that batch.
     */
    override fun onEvents(player: Player, events: Player.Events)

    override fun onFocusChange(hasFocus: Boolean)

    override fun onFooterType3Clicked(clickAction: ActionItemData?)

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)

    override fun onHorizontalRVItemInteraction(id: String?, data: HorizontalListContainer?)

    override fun onImageTextType7Click(snippetData: ImageTextSnippetDataType7?)

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)

    override fun onImageTextType8Click(snippetData: ImageTextSnippetDataType8?)

    override fun onImageTextType9V2Click(snippetData: V2ImageTextSnippetDataType9?)

    override fun onInfoRailType4Clicked(clickAction: ActionItemData)

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?)

    override fun onInfoRailType8ButtonClick(data: ButtonData?, id: String?)

    /**
     * Loading and playing are reported separately: a player can be loading while paused, or
     * playing while it is not loading.
     */
    override fun onIsLoadingChanged(isLoading: Boolean)

    /**
     * In ExoPlayer, isPlaying is true only while playback advances. That requires play-when-ready,
     * the ready state and no playback suppression reason.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean)

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem)

    override fun onItemClicked(item: V3ImageTextSnippetDataType2?)

    /**
     * The Deprecated annotation on this override and the others marked "Deprecated in Java"
     * carries the supertype's deprecation onto this interface, so Kotlin call sites that go
     * through this type also get warnings.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean)

    /**
     * mediaItem is nullable because a transition in Player.Listener can leave no current item, for
     * instance when the playlist becomes empty. reason is a Player.MEDIA_ITEM_TRANSITION_REASON_
     * constant.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int)

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata)

    /**
     * This overloads onMenuItemDescriptionExpanded, which takes ImageTextSnippetDataType38?
     * earlier. Both forms are nullable, so a bare null is ambiguous unless one type extends the
     * other.
     */
    override fun onMenuItemDescriptionExpanded(expandedData: ImageTextSnippetDataType36?)

    override fun onMetadata(metadata: Metadata)

    override fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperDataHolder?)

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?)

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)

    /**
     * reason is a Player.PLAY_WHEN_READY_CHANGE_REASON_ constant, such as USER_REQUEST or
     * AUDIO_FOCUS_LOSS, which lets a user pause be told apart from a pause forced by the system.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters)

    /**
     * The Int is a Player.PLAYBACK_SUPPRESSION_REASON_ constant, where NONE means playback is not
     * suppressed.
     */
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)

    /**
     * onPlayerError always receives an error. onPlayerErrorChanged below takes a nullable one,
     * where null marks the error as cleared, so an implementation that tracks error state needs
     * the nullable form to see recovery.
     */
    override fun onPlayerError(error: PlaybackException)

    override fun onPlayerErrorChanged(error: PlaybackException?)

    /**
     * This older callback delivers playWhenReady and the playback state together. Player.Listener
     * superseded it with onPlayWhenReadyChanged and onPlaybackStateChanged, so an implementation
     * that handles both forms may react to one change twice.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata)

    /**
     * This is the deprecated onPositionDiscontinuity, which passes only the reason. The overload
     * below adds the old and new Player.PositionInfo. reason is a Player.DISCONTINUITY_REASON_
     * constant such as AUTO_TRANSITION or SEEK.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int)

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int)

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)

    /**
     * repeatMode is Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE or REPEAT_MODE_ALL.
     */
    override fun onRepeatModeChanged(repeatMode: Int)

    override fun onResV2Type7BottomItemClicked(clickAction: ActionItemData?)

    override fun onRightButtonClicked(buttonData: ButtonData?)

    override fun onSavingsSnippetBottomContainerClicked(clickAction: ActionItemData?, data: ZSavingSnippetDataType1?)

    /**
     * The seek back and seek forward increments arrive through separate callbacks as millisecond
     * Longs, so 10000 means ten seconds.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long)

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long)

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed()

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean)

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)

    /**
     * onSnippetClicked has three overloads: a non-null ImageTextSnippetDataType12 here, and
     * nullable ImageTextSnippetDataType15? and ImageTextSnippetDataType24? below. A null argument
     * rules out this form but fits the other two, so it needs a cast unless one of those types
     * extends the other.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12)

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?)

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?)

    override fun onSnippetType37Clicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType37)

    override fun onSnippetType37TimerEnd(clickAction: ActionItemData?)

    override fun onSubtitleIconClicked(clickAction: ActionItemData?)

    override fun onSuffixButtonClicked(data: TextData?)

    /**
     * The surface width and height arrive as two Ints in that order, measured in pixels.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int)

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?)

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?)

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?)

    override fun onTextButtonType3ButtonClicked(clickAction: ActionItemData?)

    override fun onTextButtonType3Clicked(clickAction: ActionItemData?)

    override fun onTicketSnippetType9ButtonClicked(clickAction: ActionItemData)

    override fun onTimelineContainerButtonClicked(buttonData: ButtonData?)

    override fun onTimelineFooterRightIconClicked(clickAction: ActionItemData?)

    override fun onTimelineType1RightIconClicked(clickAction: ActionItemData?, data: TimelineDataType1?, isSelected: Boolean, id: String?)

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?)

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?)

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, id: String?)

    override fun onTipsSnippetType1CustomTipClick(clickAction: ActionItemData?)

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?)

    /**
     * Keyboard visibility arrives as a single Boolean, as it does in
     * onTipsSnippetType2ToggleKeyboard. The type 3 variant further down also requires a View and
     * takes the tip data.
     */
    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean)

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?)

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, id: String?)

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean)

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?, tipData: TipsSnippetDataType3?)

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?)

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean)

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean)

    override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, tipData: TipsSnippetDataType3?)

    /**
     * state is a free-form String, so the compiler does not check which states are valid, and an
     * implementation comparing against known values must handle unexpected ones.
     */
    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, state: String)

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData)

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)

    override fun onTopRightButtonClicked(buttonData: ButtonData?)

    /**
     * TrackSelectionParameters holds the player's track preferences. This callback is not
     * deprecated, unlike the track callback just below.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters)

    /**
     * Both arguments are nullable in this declaration, so an implementation must handle either one
     * being absent.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?)

    /**
     * The argument is a nullable Tracks, so null must be handled before any track group is read.
     */
    override fun onTracksInfoChanged(tracksInfo: Tracks?)

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?)

    override fun onType38ItemClicked(snippetData: ImageTextSnippetDataType38?)

    override fun onV2ImageTextSnippetType43Clicked(clickAction: ActionItemData?)

    override fun onV2ImageTextSnippetType60RightButtonClicked(buttonData: ButtonData?, actionCallback: ActionCallback?)

    override fun onV2ImageTextSnippetType67Clicked(clickAction: ActionItemData?)

    override fun onV2ImageTextSnippetType69ItemViewed(snippetData: V2ImageTextSnippetDataType69?)

    override fun onV2ImageTextSnippetType69StepperDecrease(snippetData: V2ImageTextSnippetDataType69?)

    override fun onV2ImageTextSnippetType69StepperIncrease(snippetData: V2ImageTextSnippetDataType69?)

    override fun onV2ImageTextSnippetType70Clicked(snippetData: ZV2ImageTextSnippetType70Data?)

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)

    /**
     * This callback takes no id, unlike the tick callback below, so the call itself does not say
     * which timer ended.
     */
    override fun onV2ImageTextSnippetType79TimerEnd()

    /**
     * id is required and timerText may be null. By its name, millisUntilFinished is a Long count
     * of the milliseconds left, so a tick carrying 1500 would mean one and a half seconds remain.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, millisUntilFinished: Long, timerText: String?)

    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?)

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?)

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?)

    override fun onV3ImageTextSnippetType28Click(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?)

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType48BottomButtonClick(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType48Click(clickAction: ActionItemData?)

    override fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData?, data: V3ImageTextSnippetType6Data?)

    /**
     * This method returns a Boolean for the given URL, while onVideoPlaybackEnded just below takes
     * the same String and returns Unit. Only this form can report something back to the caller.
     */
    override fun onVideoEnded(videoUrl: String): Boolean

    override fun onVideoPlaybackEnded(videoUrl: String)

    /**
     * VideoSize carries the width and height in pixels plus a pixel aspect ratio. The display
     * aspect is width times that ratio divided by height, so 1920 by 1080 with a ratio of 1 gives
     * about 1.78.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize)

    override fun onVideoThresholdReached(clickAction: ActionItemData?)

    override fun onZInputType3TimerEnd(clickAction: ActionItemData?)

    /**
     * The radio button data is required, and position is an Int with no range implied, so any
     * validation belongs to the implementation.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int)

    override fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?)

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?)

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?)

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?)

    override fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?)

    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?)

    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?)

    override fun onZV3ImageTextSnippetType43TitleClicked(clickAction: ActionItemData?)

    /**
     * This uses the same parameter types as the plan widget pair earlier: a required
     * ActionItemData, a required tabId String and an optional String tabIndex.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabIndex: String?)

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, tabIndex: String?)

    /**
     * This capital-T showToolTip takes a String? id, a nullable View and a required
     * ZTooltipDataContainer, unlike showTooltip near the top. A caller must pick the member whose
     * parameters match what it holds.
     */
    override fun showToolTip(id: String?, view: View?, tooltipDataContainer: ZTooltipDataContainer)

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)

    /**
     * This last member takes a non-null V2ImageTextSnippetType68Data, unlike
     * v2ImageTextSnippetType44SnippetClick above, which accepts null. A caller holding a nullable
     * value must resolve it before this call.
     */
    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
}
