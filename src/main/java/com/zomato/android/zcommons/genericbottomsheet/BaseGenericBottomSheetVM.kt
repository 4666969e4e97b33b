package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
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
import com.library.zomato.ordering.views.genericbottomsheet.*

/**
 * View-model contract behind the generic bottom sheet: its live data, its click handling and the
 * snippet and player callbacks the rendered items call back into. GenericBottomSheetV2VM extends it.
 */
interface BaseGenericBottomSheetVM {
    fun getCurrentTag(): String

    fun fireDeeplink(deeplink: String?)

    fun getBottomTextLD(): LiveData<ZTextData?>

    fun getBottomTextLD1(): LiveData<ZTextData?>

    fun getBottomButtonLD(): LiveData<ButtonData?>

    fun getBottomButton2LD(): LiveData<ButtonData?>

    fun getOverlayLiveData(): LiveData<NitroOverlayData?>

    /**
     * Both the list and its value are nullable. Observers must treat a null emission as "no
     * content" rather than as an empty list.
     */
    fun getPageContent(): LiveData<MutableList<UniversalRvData>?>

    fun getPageRvPayload(): LiveData<RvPayload?>

    /**
     * A tri-state. Null means the value is not known yet, which is not the same as false, so
     * callers must not collapse it with ?: false unless that is what they intend.
     */
    val bottomButtonExists: Boolean?

    val bottomButton2Exists: Boolean?

    fun getHeaderDataLD(): MutableLiveData<GenericBottomSheetData.Header?>

    fun getGetBottomSheetData(): GenericBottomSheetData?

    fun getVoteApiHelperData(): Pair<ActionItemData?, String?>

    /**
     * Replaces the whole pair. Pass both elements when updating only one, or the other one is
     * overwritten.
     */
    fun setVoteApiHelperData(voteApiHelperData: Pair<ActionItemData?, String?>)

    fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)

    fun getHorizontalBottomButtons(): LiveData<GenericBottomSheetData.HorizontalBottomButtons?>

    fun getBottomSheetConfigLD(): LiveData<GenericBottomSheetData.BottomSheetConfigData?>

    /**
     * The value type is Void?, so an emission carries no data. Observers should react only to the
     * fact that it fired.
     */
    fun getFixRvMargin(): LiveData<Void?>

    fun handleClickAction(clickAction: ActionItemData)

    fun handleClickActionEvent(actionADataParam1: ActionItemData?, actionADataParam2: SnippetClickHandlerData?, action: ActionCallback?, radioButtonTapCallback: SnippetClickEventListener?, view: View?)

    fun interactiveSnippetType1HeadRadioButtonClick()

    fun interactiveSnippetType1TailRadioButtonClick()

    fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, text: String?, isHeadButton: Boolean)

    fun interactiveSnippetType1UpdatePauseState(isPlaying: Boolean)

    fun interactiveSnippetType1UpdateButtonState(state: String)

    fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean)

    fun interactiveSnippetType1UpdateFallback(flag: Boolean)

    fun interactiveSnippetType1AnimationEnd(clickAction: ActionItemData?)

    fun loadBottomSheetContent(genericBottomSheetData: GenericBottomSheetData?)

    fun updateUiSnippet(universalRvData: UniversalRvData, snippetResponseData: SnippetResponseData?)

    /**
     * Always returns a non-null overlay for any Resource.Status, so every status value must map to
     * some overlay.
     */
    fun getOverlayContent(status: Resource.Status): NitroOverlayData

    fun toggleCarouselAutoScroll(id: ActionItemData?)

    fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)

    fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)

    /**
     * The position is an Int with no declared range. Implementations should check it against the
     * current switcher before indexing.
     */
    fun updateCurrentSwitcherPosition(switcherPosition: Int, params: String?)

    fun onV2Type13RightButtonClicked(id: ButtonData?, params: String?)

    fun onAudioPillCancelled(clickAction: ActionItemData?)

    fun trackAudioSaved(clickAction: TrackingData?, durationInSecs: Double?)

    fun trackAudioDeleted(clickAction: TrackingData?)

    fun saveButtonState(isPermissionGranted: Boolean, data: ZTipPillViewData?, isTipSelected: Boolean, isOnlyTipChanged: Boolean)

    fun onAudioPillClick(data: LocationAudioData?)

    fun replaceBottomButtonClickAction(newAction: ActionItemData)

    fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, instructionsV4Data: String?, actionCallback: ActionCallback?)

    fun onAudioInstructionUpdated(isAddOrUpdated: Boolean, instructionsV4Data: InstructionsV4Data?, instructionText: String?, originalText: String?, ctaAction: ActionCallback?)

    fun onInstructionParamsUpdated(instructionsV4Data: String?)

    fun showTooltip(id: TooltipActionData, rightIcon: Int, view: View?)

    fun setCommonsKitTag(commonsKitTag: String)

    fun trackDismissEvent()

    fun fireAction(clickAction: ActionItemData?, trackingData: BaseTrackingData?)

    fun onProviderCleared()

    fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)

    fun onV2Type71ButtonClick(data: ActionItemData?)

    fun onAccordion8RightButtonClicked(buttonData: ActionItemData?)

    fun onAccordion8BottomButtonClicked(buttonData: ActionItemData?)

    fun onAccordion8ExpandCollapseButtonClicked(isOpen: Boolean?)

    fun onAccordion8TitleButtonClicked(buttonData: ActionItemData?)

    fun onZCheckBoxType3SnippetClicked(clickAction: ActionItemData?)

    fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?)

    fun onZCheckBoxType4Clicked(clickAction: CheckBoxSnippetType4Data?)

    fun pushTrackingEvent(trackingMessage: String, trackingEvents: MutableList<String>?)

    fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?)

    fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?)

    fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?)

    fun onTabSnippetItemClicked(tabSnippetType1: BaseTabSnippet, item: BaseTabSnippetItem?, targetItemIndex: Int?)

    fun onTabSnippetItemUnSelected(tabSnippetType1: BaseTabSnippet, item: BaseTabSnippetItem?)

    fun onTabLayoutScrolled(tag: Int)

    fun onTopRightCircularIconClicked(id: String?, itemView: View, iconData: IconData?)

    fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?)

    fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?)

    /**
     * public is redundant on an interface member. It is kept as written and does not
     * change visibility.
     */
    public fun onSnippetHeaderClicked(snippetData: ActionItemData?)

    public fun onSubItemButtonClicked(buttonData: ActionItemData?)

    public fun onMultilineButtonClicked(item: ActionItemData?, clickedData: MultilineTextSnippetDataType1?)

    public fun onMultilineTextSnippet1Clicked(clickedData: MultilineTextSnippetDataType1?)

    fun onBillBoardType1Clicked(position: Int, clickedData: ZViewPagerV2Data?)

    fun onBillBoardType1PageSelected(position: Int, clickedData: ZViewPagerV2Data?)

    fun updateCarousalGalleryCurrentItemId(id: String?, recenter: Boolean?)

    fun updateButtonState(shouldShow: Boolean)

    fun onCarouselTouch()

    fun onCarouselGalleryItemActionButtonClicked(clickAction: ActionItemData?, data: UniversalRvData?)

    fun handleV2ImageTextSnippetType69Interaction(snippetData: V2ImageTextSnippetDataType69?)

    fun onImageTextType1V2Click(snippetData: V2ImageTextSnippetDataType1?)

    fun onImageTextType3V2Click(snippetData: V2ImageTextSnippetDataType3?)

    fun onImageTextType2V2Click(snippetData: V2ImageTextSnippetDataType2?)

    fun onZV2ImageTextSnippetType47ResCardClick(snippetData: V2ImageTextSnippetDataType2?)

    fun onZV2ImageTextSnippetType47TopContainerClick(topContainerClickData: V2ImageTextSnippetDataType47?)

    fun onZV2ImageTextSnippetType47BottomButtonClick(bottomButtonClickData: V2ImageTextSnippetDataType47?)

    fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean)

    fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)

    fun onFormFieldType2FocusClear(hasFocus: Boolean)

    public fun onFormFieldType2SnippetInteracted(formFieldDataType2: FormFieldDataType2?, clickData: ActionItemData?, clickData2: List<ActionItemData>?)

    public fun onFormFieldType3SnippetInteracted(formFieldDataType3: FormFieldDataType3?)

    public fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, favClickAction: ActionItemData?)

    public fun handleButtonClickInteraction(actionItemData: ActionItemData)

    public fun logAndPrintException(exception: Exception)

    /**
     * The three is…AddStepperActionAllowed queries return a plain Boolean that gates whether an
     * add can go ahead. A false return blocks the add, so these should not carry side effects.
     */
    public fun isAddStepperActionAllowed(): Boolean

    public fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean

    public fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean

    fun onSnippetType37RightButtonClicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType37?)

    fun onImageTextType18Click(data: ImageTextSnippetDataType18?)

    fun onImageTextType18Impression(data: ImageTextSnippetDataType18?)

    fun onCounterSnippetType1ButtonClicked(clickAction: ButtonData?)

    fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?)

    fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

    fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?)

    fun onImageTextType6Click(snippetData: ImageTextSnippetDataType6?)

    fun onImageTextType1Click(snippetData: ImageTextSnippetDataType1?)

    fun onImageTextType3Click(snippetData: ImageTextSnippetDataType3?)

    fun onImageTextType2Click(snippetData: ImageTextSnippetDataType2?)

    fun onImageTextType4Click(snippetData: ImageTextSnippetDataType4?)

    fun onImageTextType5Click(snippetData: ImageTextSnippetDataType5?)

    fun onImageTextType16Click(data: ImageTextSnippetDataType16)

    fun onImageTextType17Click(snippetData: ImageTextSnippetDataType17?)

    fun titleButtonClicked(item: TitleRvData)

    fun onImageTextType7V2Click(clickedData: ZV2ImageTextSnippetDataType7?)

    fun onImageTextType6V2Click(clickedData: ZV2ImageTextSnippetDataType6?)

    fun trackVideoShowcaseClicked(data: MutableList<TrackingData>?, positionMillis: Long)

    fun onVideoShowcaseButtonClicked(trackingData: ActionItemData?, data: ZVideoShowcaseSnippetData?)

    public fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?)

    public fun onTicketSnippetType5Clicked(item: ActionItemData?)

    public fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?)

    public fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?)

    public fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)

    public fun onTicketSnippetType7Click(buttonClickAction: ActionItemData?)

    fun onErrorStateChanged(errorState: Boolean)

    fun onType36ItemDecremented(snippetData: ImageTextSnippetDataType36?)

    fun onType36ItemIncrementFailed(snippetData: ImageTextSnippetDataType36?)

    fun onType36ItemIncremented(snippetData: ImageTextSnippetDataType36?)

    fun onType38ItemDecremented(snippetData: ImageTextSnippetDataType38?)

    fun onType38ItemIncrementFailed(snippetData: ImageTextSnippetDataType38?)

    public fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)

    public fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)

    public fun onV2Type29ItemClicked(formFieldData: V2ImageTextSnippetDataType29?)

    public fun onSnippetType48Clicked(optionItemAdapterInteractionListener: ActionItemData?, snippetData: ImageTextSnippetDataType48?)

    fun onGiftCardsTransactionClicked(data: TransactionItemData?)

    public fun onMetadataInterfaceAddStepperActionAllowed(): Boolean

    fun onTextSnippetType17ItemClicked(text: TextSnippetType17Item?)

    fun onTextSnippetType16Clicked(text: ActionItemData?)

    fun onBottomButtonClicked(data: CrystalSnippetDataType1)

    fun onRightButtonClicked(data: CrystalSnippetDataType1)

    fun onLeftImageClicked(data: CrystalSnippetDataType1)

    fun onCrystalSnippet1RatingViewClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)

    fun onCrystalSnippet1RatingStarBarClicked(postOrderReviewActionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)

    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)

    public fun onCopyTapped(data: ZShareSnippetDataType1?)

    public fun onShareButtonTapped(data: ZShareSnippetDataType1?)

    public fun onCustomCardTipAmountFocusChanged(isHidden: Boolean, data: ZTipPillViewData?, tipData: TipsSnippetDataType3?)

    public fun onRiderTipAmountClicked(addTipActionItemData: ActionItemData?, selectedTip: ZTipPillViewData?)

    public fun onTipRiderButtonClicked(fromOcsCard: Boolean?)

    public fun onResetTipButtonClicked(resetTipData: TipsSnippetDataType3?)

    public fun onVideoSoundToggled(isMuted: Boolean)

    fun onVideoCompleted(id: String?, videoUrl: String?)

    public fun onEditButtonClick(clickData: ActionItemData?)

    fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)

    fun onButtonShimmerAnimationPlayed(position: Int)

    fun onMenuItemDescriptionExpanded(expandedData: ImageTextSnippetDataType38?)

    fun onFavoriteIconClicked(itemData: ImageTextSnippetDataType38?)

    fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?)

    fun onCrystalSnippetType9RatingClicked(rating: Int, clickAction: ActionItemData?)

    fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?)

    fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)

    fun onOrderHistoryType2RatingChanged(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionData: ActionItemData?, rate: Int)

    fun onOrderHistoryType2ButtonClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    fun onOrderHistoryType2SnippetTopContainerClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?)

    fun onOrderHistoryType2TopRightButtonClicked(orderHistorySnippetType2Data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)

    fun onItemClicked(item: RailItemsData?)

    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)

    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)

    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)

    fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?)

    fun onZInfoRailType14Clicked(data: InfoRailType14Data?)

    fun onOrderHistoryType1SnippetClicked(item: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)

    fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?)

    fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabIndex: String?)

    fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, tabIndex: String?)

    fun onZV2ResType13RightButtonClicked(data: ActionItemData?)

    fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?)

    fun onV2ResCardType8Clicked(data: ActionItemData?)

    fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?)

    fun onZV2ResType13BottomItemImpression(itemView: View?, tooltipDataContainer: ZTooltipDataContainer?)

    fun onZV2ResType13BottomItemButtonClicked(clickAction: ActionItemData?)

    public fun onTransactionTabSelected(data: TransactionCategoryData, noResultInTabFound: TabsEmptyStateData?)

    fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType13Click(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType35ButtonClicked(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?)

    fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?)

    fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)

    fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)

    fun onZV3ImageTextSnippetType57Click(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57TopRightIconClick(any: Any?, clickAction: Any?)

    fun onV3ImageTextSnippetType54ButtonClicked(clickAction: ActionItemData?)

    fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)

    fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)

    fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?)

    /**
     * The Boolean result reports whether the increment was accepted. Callers rely on it, so an
     * implementation must return false whenever it refuses.
     */
    fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean

    fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?)

    fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)

    fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?)

    fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)

    fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)

    fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?)

    fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?)

    fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)

    fun onType29ButtonClicked(buttonData: ActionItemData?)

    public fun onPlanWidgetSnippetType3Click(bellView: View, data: PlanWidgetSnippetDataType3?)

    fun onV3Type50ButtonClicked(buttonData: ActionItemData?)

    fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?)

    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)

    fun onInfoType7ButtonClicked(data: ButtonData?)

    /**
     * The Player.* parameters from here on mirror ExoPlayer's Player.Listener callbacks, declared
     * with nullable types.
     */
    fun onAvailableCommandsChanged(availableCommands: Player.Commands?)

    /**
     * This overload takes the views, the player and the bounds. The other onPlaybackStateChanged
     * takes only the state Int. Each implementer must handle both, because the caller's argument
     * list picks which one runs.
     */
    fun onPlaybackStateChanged(videoView: ImageView, videoFrameLayout: PlayerView, videoData: VideoSnippetDataType7?, videoPlayer: ExoPlayer?, bounds: MediaSource, playbackState: Int)

    fun onPlaybackStateChanged(playbackState: Int)

    fun onType14ItemClicked(data: Any?)

    /**
     * Parameter names and types are used as declared: positionInMillis is a String? and videoUrl
     * is a Long. Callers must pass values of those types in that order.
     */
    fun onVideoCarouselPositionUpdate(positionInMillis: String?, bringToForeground: Boolean, videoUrl: Long)

    fun onVideoCarouselPositionChange(positionInMillis: String?, bringToForeground: Boolean, videoUrl: Long)

    fun onVideoSnippetType4Clicked(clickAction: ActionItemData?, videoUrl: String?)

    fun onVideoSnippetType4Impression(clickAction: ActionItemData?, videoUrl: String?)

    fun onRightTextTapped(data: ActionItemData)

    fun onImageTimerSnippetType1Clicked(buttonType1Data: ActionItemData?)


    fun onClickActionTriggered(data: ActionItemData?)

    fun onTextChanged(text: String?)

    fun trackPlay(video: BaseVideoData, positionMs: Long, sessionId: Long, isVideoAutoContinueEnabled: Boolean, isSoundOn: Boolean)

    fun trackPause(current: BaseVideoData, position: Long, lastSessionId: Long, isSoundOn: Boolean, willContinueAutomatically: Boolean)

    fun trackError(current: BaseVideoData)

    fun trackVideoLag(current: BaseVideoData, position: Long, error: String)

    fun trackSoundToggle(current: BaseVideoData, isMuted: Boolean, position: Long)

    fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)

    /**
     * Returns a Boolean result, unlike onVideoPlaybackEnded which returns nothing. Implementations
     * must give an answer every time.
     */
    fun videoPlaybackEnded(): Boolean

    /**
     * The parameter is a Boolean despite its name. It is treated as the mute flag.
     */
    fun onMuteButtonClicked(videoPlayer: Boolean)

    fun onRenderedFirstFrame()

    fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)

    fun onImageTextType14V2Impression(itemView: V2ImageTextSnippetDataType14?)

    fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)

    fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?)

    fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?)

    fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)

    fun onTextSnippetType15Clicked(data: TextSnippetType15Data?)

    fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)

    fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?)

    fun OnImageTextSnippetClicked13(actionItemData: ImageTextSnippetDataType13)

    public fun onImageTextType43ButtonClick(clickAction: ButtonData?, snippetData: ImageTextSnippetDataType43?)

    public fun onImageTextType43Click(clickAction: ActionItemData?, snippetData: ImageTextSnippetDataType43?)

    fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?)

    fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?)

    fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?)

    fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)

    public fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)

    public fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)

    public fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)

    fun onZV2ImageTextSnippetType40ButtonClicked(clickAction: ActionItemData?, buttonData: ButtonData?)

    fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?)

    fun onFormActionButtonClicked(snippetData: ZFormSnippetDataType1?, snippetUrl: CharSequence, data: View?)

    fun onImageTextSnippetType33Clicked(itemData: ImageTextSnippetDataType33)

    public fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)

    fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?)

    fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?)

    fun onZV2ImageTextSnippetType20Clicked(view: View, snippetData: V2ImageTextSnippetDataType20?)

    fun onZV2ImageTextSnippetType20CopyIconClicked(snippetData: V2ImageTextSnippetDataType20?)

    fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)

    fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?)

    fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?)

    fun onImageTextType23Click(data: ImageTextSnippetDataType23?)

    fun onSingleImageClicked(data: ActionItemData?)

    fun onMultiImageClicked(data: ActionItemData?)

    fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?)

    fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?)

    fun onZV2ImageTextType52Click(clickAction: ActionItemData?)

    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)

    fun onV2ImageTextSnippetType30ButtonClicked(clickAction: ActionItemData?)

    fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)

    fun onV3ImageTextSnippetType44Click(clickAction: ActionItemData?)

    fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?)

    fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?)

    fun onImageTextType25Click(data: ImageTextSnippetDataType25?)

    fun onV2ImageTextSnippetType38ItemClicked(snippetData: V2ImageTextSnippetDataType38?)

    fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37)

    fun onImageTextType41Click(data: ImageTextSnippetDataType41?)

    fun onImageTextType42Click(data: ImageTextSnippetDataType42?)

    fun onZTextButtonSnippetType6LeftButtonClicked(itemData: ActionItemData?)

    fun onZTextButtonSnippetType6RightButtonClicked(itemData: ActionItemData?)

    fun onZTextButtonSnippetType6TitleClicked(itemData: ActionItemData?)

    fun onImageTextType31Click(data: ImageTextSnippetDataType31?)

    public fun onHeaderSnippetType7BottomContainerButtonClicked(snippetData: HeaderSnippetDataType7?)

    public fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?)

    public fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?)

    public fun onHeaderType5ShareButtonClicked(snippetData: HeaderSnippetDataType5?)

    public fun onHeaderSnippetType6BottomContainerButtonClicked(snippetData: HeaderSnippetDataType6?)

    public fun onTextSnippetType2Clicked(data: ActionItemData)

    public fun onTextSnippetType3Click(textSnippetData: TextSnippetType3Data?)

    public fun onTextSnippetType3RightIconClick(snippetData: ActionItemData?, data: ActionCallback?)

    public fun onImageTextType21Click(data: ImageTextSnippetDataType21?)

    public fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)

    public fun onImageTextType22Click(data: ImageTextSnippetDataType22?)

    public fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)

    public fun onImageTextType35Click(data: ImageTextSnippetDataType35?)

    fun setShownSaveTipCheckboxAnimation(value: Boolean)

    public fun onMultilineTextSnippetType7Button1Click(snippetData: MultilineTextSnippetDataType7?)

    public fun onMultilineTextSnippetType7Button2Click(snippetData: MultilineTextSnippetDataType7?)

    fun onOverlayAnimationClick(item: UniversalRvData?)

    fun onImageTextSnippet55BottomButtonClicked(snippetData: ZV2ImageTextSnippetDataType55?)

    fun onImageTextSnippet55RightButtonClicked(snippetData: ZV2ImageTextSnippetDataType55?)

    fun onProgressSnippetType1RightButtonClicked(buttonData: ButtonData?)

    public fun onTextSnippetType10Clicked(data: TextSnippetType10Data)

    public fun onMultilineTextSnippetType9ButtonClicked(snippetData: ButtonData?)

    fun onInteractiveSnippetType2RightImageClicked(snippetData: InteractiveSnippetDataType2?)

    fun onInteractiveSnippetType2Clicked(snippetData: InteractiveSnippetDataType2?)

    public fun onRightActionClicked(data: SectionHeaderVR.Data?)

    fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)

    public fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?)

    fun onSnackbarType4SnippetImpression(snackbarSnippetDataType4: SnackbarSnippetDataType4?)

    fun onExpandableTextClicked(data: ZTextSnippetType6Data?)

    /**
     * Consulted before a new selection is applied. Returning false should leave the radio button
     * state unchanged.
     */
    fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean

    fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?)

    fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?)

    fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?)

    fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?)

    fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?)

    fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)

    fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, data: ViewPagerSnippetType6Data?)

    fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?)

    fun onMultilineType4ButtonClicked(data: ButtonData?)

    fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)

    fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)

    fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?)

    /**
     * Works as a pair with setCheckboxAnimationComplete, keyed by a nullable id. A null id must be
     * handled consistently in both, or the animation can replay or never play.
     */
    fun shouldAnimateCheckboxAnimation(id: String?): Boolean

    fun setCheckboxAnimationComplete(id: String?)

    fun onV3ImageTextType26BottomButtonClicked(clickAction: ActionItemData?)

    fun onV3ImageTextType26AddIconClick(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)

    public fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?)

    fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)

    fun onImageTextType26ItemViewed(itemData: ImageTextSnippetDataType26?)

    fun onImageTextType26ItemClicked(itemData: ImageTextSnippetDataType26?)

    fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?)

    /**
     * Returning false rejects the increment. The same contract holds for the other
     * Boolean-returning stepper callbacks.
     */
    fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean

    fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?)

    fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?)

    fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?)

    fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean

    fun onV3ImageTextSnippetType45StepperDecrementClicked(data: ZV3ImageTextSnippetDataType45?)

    fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType22RightIconClick(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)

    public fun onRightIconClicked(data: DeliveryInstructionsV2Data?)

    fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)

    fun onV3Type51Clicked(actionItemData: ActionItemData?)

    fun onV3Type47Clicked(actionItemData: ActionItemData?)

    fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?)

    fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, showPopup: Boolean)

    fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?)

    fun onV3Type51ButtonClicked(buttonData: ActionItemData?)

    fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

    fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

    fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?)

    fun onZTagLayout5Clicked(itemData: TagLayoutDataType5?)

    fun onZTagLayout6Clicked(itemData: TagLayoutDataType6?)

    fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)

    fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?)

    fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, addSnippet: Boolean)

    fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)

    fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)

    fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, addSnippet: Boolean)

    public fun onImageTextSnippetDataType32Image2Clicked(itemDataType33: V2ImageTextSnippetDataType32)

    fun onImageTextSnippetDataType32Clicked(itemDataType33: V2ImageTextSnippetDataType32)

    fun onImageTextSnippetDataType33Clicked(itemDataType33: V2ImageTextSnippetDataType33)

    fun onImageTextSnippetDataType34Clicked(itemDataType33: V2ImageTextSnippetDataType34)

    fun onImageTextSnippetDataType34BottomContainerClicked(itemDataType33: V2ImageTextSnippetDataType34BottomContainer)

    fun onType27ButtonClicked(clickAction: ImageTextSnippetDataType27?)

    fun onType27ItemClicked(clickAction: ImageTextSnippetDataType27?)

    /**
     * onMaxQuantityAdded is overloaded on several argument types. Kotlin picks the overload at
     * compile time from the declared argument type, so passing a bare null literal is ambiguous
     * and will not compile.
     */
    fun onMaxQuantityAdded(stepperData: StepperItemData?)

    public fun onMaxQuantityAdded(stepperData: ZV3ImageTextSnippetDataType12?)

    public fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)

    fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?)

    fun onMaxQuantityAdded(snippetData: V2ImageTextSnippetDataType69?)

    fun onFavInteracted(item: Any?, itemType: Int)

    public fun onMaxQuantityAdded(snippetData: ZV2ImageTextSnippetType70Data?)

    public fun onV2ImageTextSnippetType70StepperIncrementClicked(snippetData: ZV2ImageTextSnippetType70Data?): Boolean

    public fun onV2ImageTextSnippetType70ItemViewed(snippetData: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType70StepperDecrementClicked(snippetData: ZV2ImageTextSnippetType70Data?)

    public fun onV2ImageTextSnippetType37RightButtonClicked(itemData: ActionItemData?)

    public fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?)

    fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?)

    fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)

    public fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)

    fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, showPopup: Boolean)

    public fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?)

    fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)

    fun onV2ImageTextSnippetType78StepperDecrease(snippetData: V2ImageTextSnippetDataType78?)

    fun onV2ImageTextSnippetType78StepperIncrease(snippetData: V2ImageTextSnippetDataType78?)

    fun onV2ImageTextSnippet55Clicked(snippetData: ZV2ImageTextSnippetDataType55?)

    fun onV2Type13ItemClicked(snippetData: V2ImageTextSnippetDataType13?)

    fun v2ImageTextSnippetType58Click(snippetData: V2ImageTextSnippetDataType58?)

    fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?)

    fun v2ImageTextSnippetType62ButtonClick(snippetData: V2ImageTextSnippetDataType62?)

    fun onV2ImageTextSnippetType64Clicked(snippetData: V2ImageTextSnippetType64Data?)

    fun onCarouselItemButtonClicked(data: ActionItemData?)

    fun onImageTextType9Click(data: ImageTextSnippetDataType9?)

    fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?)

    fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?)

    fun onZAccordionSnippetType10ItemClicked(snippetData: AccordionSnippetDataType10ExpandedContainerItemData?)

    public fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)

    fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?)

    fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?)

    fun onAccordionSnippetType12ItemClicked(buttonData: ActionItemData?)

    fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?)

    fun onZInputType5TextChanged(data: String?, id: ActionItemData?, rv: InputTextSnippetType5Data?)

    fun onZInputType5FocusChanged(hasFocus: Boolean?)

    fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data: Boolean)

    fun onZV3ImageTextSnippetType43FocusChanged(data: Boolean, id: V3ImageTextSnippetDataType43?)

    fun onZV3ImageTextSnippetType43CheckboxToggled(data: Boolean, id: V3ImageTextSnippetDataType43?)

    fun onZTextSnippetType6ButtonClicked(data: ActionItemData)

    fun onV2ImageTextSnippetType76ButtonClicked(rvData: V2ImageTextSnippetType76Data?)

    fun onV2ImageTextSnippetType76Clicked(snippetData: V2ImageTextSnippetType76Data?)

    fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?)

    fun onInfoRailType16FilterItemClicked(clickedItem: ActionItemData?, filters: List<UniversalRvData>?)

    fun onTimelineChanged(timeline: Timeline?, reason: Int)

    fun onV2ImageTextSnippetType60Clicked(snippetData: V2ImageTextSnippetType60Data?)

    fun onV2ImageTextSnippetType63Clicked(snippetData: V2ImageTextSnippetType63Data?)

    fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)

    fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, actionData: ActionItemData)

    fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?)

    fun onExpandCollapseTriggered(snippetData: CrystalOfferSnippetData?)

    fun onType36ItemClicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType36?, showPopup: Boolean)

    fun onMetadataInterfaceStepperIncrementClicked(data: StepperItemData?): Boolean

    fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)

    fun onTimerFinish(data: ActionItemData?)

    fun onSwitchClicked(view: View, snippet: ActionSnippetType4Data?)

    fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)

    fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)

    fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)

    fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)

    fun onInfoRailType9ButtonClick(data: ButtonData?)

    fun onInfoRailType3Clicked(data: ActionItemData?, rvData: ClickTrackable?)

    /**
     * Read side of setShownSaveTipCheckboxAnimation. Both must read and write the same state, or
     * the tip checkbox animation can run more than once.
     */
    fun haveShownSaveTipCheckboxAnimation(): Boolean

    fun onVolumeChanged(currentVolume: Float)

    fun onRatingInfoClicked(action: ActionItemData)

    /**
     * Four overloads differ only by card data type, all with a parameter of the same name. As with
     * onMaxQuantityAdded, a bare null argument cannot be resolved.
     */
    fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData11?, toggle: Boolean)

    fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData14?, toggle: Boolean)

    fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData15?, toggle: Boolean)

    fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData3?, toggle: Boolean)

    fun onHorizontalRailImpression(data: HorizontalListContainer, impTracking: View?)

    fun onAudioSessionIdChanged(audioSessionId: Int)

    fun onAudioAttributesChanged(audioAttributes: AudioAttributes?)

    fun onCarouselBottomRightTagClicked(clickAction: ActionItemData?, data: ZCarouselGalleryRvData?, clickTrackable: ClickTrackable?)

    fun onCarouselCloseIconClicked(clickAction: ActionItemData?, data: ZCarouselGalleryRvData?)

    fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)

    fun onCarouselGalleryItemClicked(data: ZCarouselGalleryRvDataItem)

    fun onType40ItemClicked(data: ImageTextSnippetDataType40?)

    fun onType39InfoClicked(data: ImageTextSnippetDataType39?)

    fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, interaction: ActionCallback?)

    /**
     * The view is held only weakly. get() may return null once the view is gone, so
     * implementations must check it before use.
     */
    fun onType39ViewImpression(viewWeakReference: WeakReference<View>, snippetData: ImageTextSnippetDataType39?)

    fun onType39ItemClicked(data: ImageTextSnippetDataType39?)

    fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?)

    fun onTextSnippetType5Clicked(itemData: ActionItemData?)

    fun onTextButtonSnippetType5Clicked(clickedData: ActionItemData?)

    fun onTextFieldFocusChange(hasFocus: Boolean)

    fun onV2ImageTextSnippetType82Click(snippetData: V2ImageTextSnippetDataType82?)

    fun onV3ImageTextSnippetType8ItemClicked(actionItemData: ActionItemData?)

    fun onSnippetDismissed(imageTextSnippetDataType24: ImageTextSnippetDataType24?)

    fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long)

    fun onSingleTagItemClicked(actionItemData: ActionItemData)

    fun onSlotSelectionMade()

    fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)

    fun onBGActionButtonClicked(clickedData: ActionItemData?)

    public fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?)

    fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?)

    fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?)

    fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?)

    fun onTextClicked(view: View, data: ZTextViewItemRendererData?)

    fun onType29ItemClicked(snippetData: ImageTextSnippetDataType29?)

    public fun onMaxQuantityAdded(addStepperActionItemData: ZV3ImageTextSnippetDataType33?)

    fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)

    fun onCheckboxClick(snippet: DeliveryInstructionsV2Data?)

    fun onCheckboxStateChanged(clickAction: ActionItemData?)

    fun setExpandCollapseState(snippet: DeliveryInstructionsV2Data?)

    fun onCheckboxInstructionPillClicked(snippetV2: DeliveryInstructionsV2Data?, snippetData: ImageTextCheckBox3Data?, originalText: String?, clickAction: ActionCallback?)

    fun onZV3ImageTextSnippetType33TopRightIconClick(clickAction: ActionItemData?)

    fun onMaxQuantityAdded(snippetData: ZV3ImageTextSnippetDataType57?)

    fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?)

    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?)

    fun onMaxQuantityAdded(data: V3ImageTextSnippetDataType54?)

    fun trackCrystalVideoSnippetType1(eventName: String, listOfUrls: MutableList<String>?)

    fun onCrystalVideoSnippetType1Clicked(clickAction: ActionItemData?)

    fun trackRightIconClick(iconData: IconData?, key: Boolean)

    fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)

    fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isAddStepper: Boolean)

    fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?)

    fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?)

    fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isAddStepper: Boolean)

    public fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?)

    fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?)

    public fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, isAddStepper: Boolean)

    public fun onV3ImageTextSnippetType30LeftButtonClicked(itemData: V3ImageTextSnippetDataType30)

    public fun onV3ImageTextSnippetType30RightButtonClicked(itemData: V3ImageTextSnippetDataType30)

    fun onTooltipSnippetType1Clicked(clickAction: TooltipSnippetType1Data?)

    fun onTooltipSnippetType2Clicked(clickAction: TooltipSnippetType2Data?)

    fun onPositionSelected(index: Int, id: Int, data: ZTvSwitchDataWithEndText)

    fun onFullScreenClicked(curVideoPosition: BaseVideoData, current: PlaybackInfo)

    /**
     * The lambda is the way to report the toggle result back to the caller. An implementation that
     * never calls it leaves the caller waiting on no result.
     */
    fun onSnippetType37ToggleButtonClicked(toggleButtonData: ToggleButtonData?, paramString: (Boolean) -> Unit)

    fun onRetryClicked()

    fun blockRefresh(shouldBlock: Boolean)

    fun changeZInputType4BottomButtonState(isEnabled: Boolean)

    fun getSnackBarDataLD(): LiveData<GenericBottomSheetData.SnackBarData?>

    fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)

    fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?)

    fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)

    fun handleFormField(data: FormFieldData)

    fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)

    fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)

    fun handleZV2ImageTextSnippetType27ViewClick(clickAction: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)

    fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1)

    fun onActionItem1Clicked(clickAction: ActionItemData?)

    fun onActionItem2Clicked(clickAction: ActionItemData?)

    fun onActionItemClicked(clickAction: ActionItemData, isSelected: Boolean)

    fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?)

    fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)

    fun onBottomButtonClicked(data: SectionHeaderVR.Data?)

    fun onBottomRightButtonClicked(clickAction: ActionItemData?)

    fun onButtonClicked(clickAction: ActionItemData?)

    fun onButtonClicked(clickAction: ActionItemData?, data: TimerSnippetDataType2?)

    fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)

    fun onCarouselType9ItemRatingClicked(rating: Int, clickAction: ActionItemData?)

    fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?)

    fun onCheckboxInstructionPillClicked(instructionsV4Data: InstructionsV4Data?, snippetData: ImageTextCheckBox3Data?, originalText: String?, clickAction: ActionCallback?)

    /**
     * Elements are typed List<*>, so each cue must be type-checked before use.
     */
    fun onCues(cues: List<*>?)

    fun onDetailPageAnimationCompleted()

    fun onDeviceInfoChanged(deviceInfo: DeviceInfo?)

    fun onDeviceVolumeChanged(volume: Int, muted: Boolean)

    fun onErrorButtonClicked(buttonData: ButtonData)

    fun onEvents(player: Player?, events: Player.Events?)

    fun onFocusChange(hasFocus: Boolean)

    fun onFooterType3Clicked(clickAction: ActionItemData?)

    fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)

    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)

    fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)

    fun onHorizontalRVItemInteraction(id: String?, data: HorizontalListContainer?)

    fun onImageTextType7Click(snippetData: ImageTextSnippetDataType7?)

    fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)

    fun onImageTextType8Click(snippetData: ImageTextSnippetDataType8?)

    fun onImageTextType9V2Click(snippetData: V2ImageTextSnippetDataType9?)

    fun onInfoRailType4Clicked(clickAction: ActionItemData)

    fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?)

    fun onInfoRailType8ButtonClick(data: ButtonData?, id: String?)

    fun onIsLoadingChanged(isLoading: Boolean)

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onItemClicked(item: ZMultiScrollViewRvDataItem)

    fun onItemClicked(item: V3ImageTextSnippetDataType2?)

    /**
     * Deprecated in Player.Listener in favour of onIsLoadingChanged. Handle loading in one of the
     * two only, since putting the same logic in both can run it twice.
     */
    @Deprecated("Deprecated in Java")
    fun onLoadingChanged(isLoading: Boolean)

    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int)

    fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?)

    fun onMenuItemDescriptionExpanded(expandedData: ImageTextSnippetDataType36?)

    fun onMetadata(metadata: Metadata?)

    fun onMetadataInterfaceStepperDecrementClicked(data: StepperItemData?)

    fun onMultilineType2BottomContainerButtonClick(data: ButtonData?)

    fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?)

    fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)

    fun onPlayerError(error: PlaybackException?)

    fun onPlayerErrorChanged(error: PlaybackException?)

    /**
     * Deprecated counterpart of onPlaybackStateChanged(Int) and onPlayWhenReadyChanged. Avoid
     * duplicating the same logic in both.
     */
    @Deprecated("Deprecated in Java")
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)

    fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?)

    /**
     * Deprecated single-argument form. The three-argument overload below carries the old and new
     * PositionInfo.
     */
    @Deprecated("Deprecated in Java")
    fun onPositionDiscontinuity(reason: Int)

    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int)

    fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)

    fun onRepeatModeChanged(repeatMode: Int)

    fun onResV2Type7BottomItemClicked(clickAction: ActionItemData?)

    fun onRightButtonClicked(buttonData: ButtonData?)

    fun onSavingsSnippetBottomContainerClicked(clickAction: ActionItemData?, data: ZSavingSnippetDataType1?)

    fun onSeekBackIncrementChanged(seekBackIncrementMs: Long)

    fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long)

    @Deprecated("Deprecated in Java")
    fun onSeekProcessed()

    fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean)

    fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)

    fun onSnippetClicked(data: ImageTextSnippetDataType12)

    fun onSnippetClicked(data: ImageTextSnippetDataType15?)

    fun onSnippetClicked(data: ImageTextSnippetDataType24?)

    fun onSnippetType37Clicked(itemData: ActionItemData?, snippetData: ImageTextSnippetDataType37)

    fun onSnippetType37TimerEnd(clickAction: ActionItemData?)

    fun onSubtitleIconClicked(clickAction: ActionItemData?)

    fun onSuffixButtonClicked(data: TextData?)

    fun onSurfaceSizeChanged(width: Int, height: Int)

    fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?)

    fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?)

    fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?)

    fun onTextButtonType3ButtonClicked(clickAction: ActionItemData?)

    fun onTextButtonType3Clicked(clickAction: ActionItemData?)

    fun onTicketSnippetType9ButtonClicked(clickAction: ActionItemData)

    fun onTimelineContainerButtonClicked(buttonData: ButtonData?)

    fun onTimelineFooterRightIconClicked(clickAction: ActionItemData?)

    fun onTimelineType1RightIconClicked(clickAction: ActionItemData?, data: TimelineDataType1?, isSelected: Boolean, id: String?)

    fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?)

    fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?)

    fun onTipsSnippetType1Click(data: ZTipPillViewData?, id: String?)

    fun onTipsSnippetType1CustomTipClick(clickAction: ActionItemData?)

    fun onTipsSnippetType1ResetClick(buttonData: ButtonData?)

    fun onTipsSnippetType1ToggleKeyboard(show: Boolean)

    fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?)

    fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, id: String?)

    fun onTipsSnippetType2ToggleKeyboard(show: Boolean)

    fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?, tipData: TipsSnippetDataType3?)

    fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?)

    fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean)

    fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean)

    fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, tipData: TipsSnippetDataType3?)

    fun onToggleInteracted(toggleButtonData: ToggleButtonData?, state: String)

    fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData)

    fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)

    fun onTopRightButtonClicked(buttonData: ButtonData?)

    fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?)

    /**
     * Deprecated in favour of onTracksInfoChanged. Keep track handling in one place.
     */
    @Deprecated("Deprecated in Java")
    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?)

    fun onTracksInfoChanged(tracksInfo: Tracks?)

    fun onType28ItemClicked(data: ImageTextSnippetDataType28?)

    fun onType38ItemClicked(snippetData: ImageTextSnippetDataType38?)

    fun onV2ImageTextSnippetType43Clicked(clickAction: ActionItemData?)

    fun onV2ImageTextSnippetType60RightButtonClicked(buttonData: ButtonData?, actionCallback: ActionCallback?)

    fun onV2ImageTextSnippetType67Clicked(clickAction: ActionItemData?)

    fun onV2ImageTextSnippetType69ItemViewed(snippetData: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperDecrease(snippetData: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperIncrease(snippetData: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType70Clicked(snippetData: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)

    fun onV2ImageTextSnippetType79TimerEnd()

    /**
     * The id is non-null here, unlike most callbacks in this interface. millisUntilFinished counts
     * down toward the timer-end callback.
     */
    fun onV2ImageTextSnippetType79TimerTick(id: String, millisUntilFinished: Long, timerText: String?)

    fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?)

    fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType28Click(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?)

    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)

    fun onV3ImageTextSnippetType48BottomButtonClick(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType48Click(clickAction: ActionItemData?)

    fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData?, data: V3ImageTextSnippetType6Data?)

    fun onVideoEnded(videoUrl: String): Boolean

    fun onVideoPlaybackEnded(videoUrl: String)

    fun onVideoSizeChanged(videoSize: VideoSize?)

    fun onVideoThresholdReached(clickAction: ActionItemData?)

    fun onZInputType3TimerEnd(clickAction: ActionItemData?)

    fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int)

    fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?)

    fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?)

    fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?)

    fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?)

    fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?)

    fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?)

    fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?)

    fun onZV3ImageTextSnippetType43TitleClicked(clickAction: ActionItemData?)

    fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabIndex: String?)

    fun onZViewPagerSnippetType2ItemSelected(tabId: String, tabIndex: String?)

    fun showToolTip(id: String?, view: View?, tooltipDataContainer: ZTooltipDataContainer)

    fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)

    fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
}
