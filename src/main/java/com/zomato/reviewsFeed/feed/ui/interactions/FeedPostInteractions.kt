/*
 * Declares one callback contract that joins a UI-library interaction provider, SnippetInteraction2
 * and ten nested listener interfaces of feed view holders, so a single object can be passed
 * wherever any of those listener types is expected. Events start in whichever view holder or
 * player holds the reference, arrive through these methods, and are handled by the object that
 * create in the companion builds from an activity, a FeedPostViewModel and a
 * SnippetInteractionProvider. Every member declared here is abstract, including those marked
 * override, so any default body a supertype may give is replaced and the implementing class must
 * write each one itself. An interface cannot hold fields, so any flag that one call sets and a
 * later query reads, such as a shown-animation flag or a stepper permission, lives entirely in the
 * implementation. Several names are overloaded and are chosen only by the static types of the
 * arguments, which matters whenever a caller passes a bare null.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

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
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type4ResViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionEventHandler
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperMetadata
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
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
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
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

import java.lang.ref.WeakReference

/**
 * Because FeedPostInteractions is a subtype of UILibBaseSnippetInteractionProvider,
 * SnippetInteraction2 and the Type4, ImageCollage, HorizontalButtons, Type9, FeedSnippetType11,
 * Person, TruncatedText, FeedSnippetType12, FeedSnippetType13 and HorizontalTags view-holder
 * listeners, one instance can be handed to all of them. When two supertypes declare a member with
 * the same signature, Kotlin requires the subtype to declare a single override of it; the abstract
 * override lines below fill that role, and the implementing class then writes one body that serves
 * every supertype at once.
 */
interface FeedPostInteractions : UILibBaseSnippetInteractionProvider, Type4ResViewHolder.Type4Listener, ImageCollageSnippetViewHolder.ImageCollageListener, HorizontalButtonsSnippetViewHolder.HorizontalButtonsListener, Type9HorizontalSubtitleViewHolder.Type9Listener, FeedSnippetType11ViewHolder.FeedSnippetType11Listener, PersonSnippetViewHolder.Type3Listener, TruncatedTextSnippetViewHolder.Interaction, SnippetInteraction2, FeedSnippetType12ViewHolder.FeedSnippetType12Listener, FeedSnippetType13ViewHolder.FeedSnippetType13Listener, HorizontalTagsSnippetViewHolder.HorizontalTagsListener
{
    // The companion lets callers write FeedPostInteractions.create(...) without naming the
    // implementing class. It declares no properties, so nothing is shared between instances
    // through it.
    companion object {
        // Builds the default implementation bound to the given activity and view model.
        fun create(activity: FragmentActivity, communicator: FeedPostViewModel, impl: SnippetInteractionProvider): FeedPostInteractions {
            // Each call constructs a new FeedPostInteractionsImpl and passes the three arguments
            // through in the same order. The parameter called communicator is the
            // FeedPostViewModel and impl is the SnippetInteractionProvider. The declared return
            // type is the interface, so callers can reach only the members listed here, not
            // anything extra the class adds.
            return FeedPostInteractionsImpl(activity, communicator, impl)
        }
    }

    // Members are listed in plain character order of their names, with upper-case first, not
    // grouped by supertype. Player callbacks that use ExoPlayer types are therefore mixed in among
    // snippet callbacks, and overloads of one name sit on adjacent lines.
    abstract override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13)
    // Only a Boolean arrives, with nothing that identifies which snippet asked. Whatever is
    // blocked is remembered by the implementation, because this interface has no place to keep it.
    abstract override fun blockRefresh(block: Boolean)
    // Like updateButtonState near the end, this carries a single enabled flag and returns Unit.
    // The two are separate members, so an implementation has to handle each one.
    abstract override fun changeZInputType4BottomButtonState(enabled: Boolean)
    // First of five members that take a nullable CrystalOfferSnippetData; the others are
    // onCrystalOfferSnippetButtonTapped, onCrystalOfferSnippetToggleStates,
    // onExpandCollapseTriggered and resetOfferPositionsOnCollapse. Every one of these signatures
    // admits null, so an implementation has to decide what to do when no offer data is given.
    abstract override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)
    // Both the action and the BaseTrackingData are nullable, so a call may carry tracking without
    // an action or an action without tracking. Unlike handleClickAction, which takes only an
    // action, this entry point also receives tracking data.
    abstract override fun fireAction(action: ActionItemData?, trackingData: BaseTrackingData?)
    // Receives a bare String rather than an ActionItemData, and null is allowed. An implementation
    // therefore cannot assume that a link is present before it parses or opens it.
    abstract override fun fireDeeplink(deeplink: String?)
    // The three accordion tap handlers on this and the next two lines each take their own nullable
    // data type. Because their names differ, they are not overloads, and passing null to any of
    // them compiles without ambiguity.
    abstract override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)
    abstract override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?)
    abstract override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)
    // The action here is non-null, while handleClickAction on the next line takes a nullable one.
    // A Kotlin caller holding an ActionItemData? has to resolve the null before it can call this
    // method; otherwise the call does not compile.
    abstract override fun handleButtonClickInteraction(action: ActionItemData)
    abstract override fun handleClickAction(action: ActionItemData?)
    // The widest click entry point in this interface: all five parameters are nullable, so a
    // caller can supply any subset, for example an action with a null view when no view is at
    // hand. The method returns Unit, so any outcome the caller needs can only travel back through
    // the callback or event handler it passed, if it passed one.
    abstract override fun handleClickActionEvent(action: ActionItemData?, clickHandlerData: SnippetClickHandlerData?, callback: ActionCallback?, eventHandler: ClickActionEventHandler?, view: View?)
    // The FormFieldData is non-null, unlike the FormFieldDataType2 and FormFieldDataType3
    // callbacks further down, which accept null.
    abstract override fun handleFormField(data: FormFieldData)
    abstract override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)
    abstract override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?)
    abstract override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)
    abstract override fun handleZV2ImageTextSnippetType27ViewClick(action: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)
    // A query with no arguments that returns a Boolean. setShownSaveTipCheckboxAnimation further
    // down takes the matching flag; because the interface keeps no field, the two agree only if
    // the implementation stores the value there and reads the same value back here.
    abstract override fun haveShownSaveTipCheckboxAnimation(): Boolean
    abstract override fun interactiveSnippetType1AnimationEnd(action: ActionItemData?)
    // state is a nullable String in this call but a non-null String in
    // interactiveSnippetType1UpdateButtonState below. A value passed on from here to that method
    // must be null-checked first, or the second call does not compile.
    abstract override fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, state: String?, isSelected: Boolean)
    // This and the Tail variant on the next line take no arguments. The call alone does not say
    // which snippet instance was tapped, so an implementation that serves several such snippets
    // needs that information from elsewhere.
    abstract override fun interactiveSnippetType1HeadRadioButtonClick()
    abstract override fun interactiveSnippetType1TailRadioButtonClick()
    // This and the next three interactiveSnippetType1Update members only push a value in and
    // return Unit. The interface declares no matching getters, so any flag they set is stored and
    // read only inside the implementation.
    abstract override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean)
    abstract override fun interactiveSnippetType1UpdateButtonState(state: String)
    abstract override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean)
    abstract override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean)
    // First of four no-argument Boolean queries about whether an add through a stepper is allowed;
    // the others are the ZV3 type 12 and type 45 variants below and
    // onMetadataInterfaceAddStepperActionAllowed. None of them receives the item, so the answer
    // cannot depend on which item is being added unless the implementation tracks that item some
    // other way.
    abstract override fun isAddStepperActionAllowed(): Boolean
    // Returns a Boolean for a proposed isSelected value, whereas
    // onRadioButtonSnippet3SelectedChanged and onRadioButtonSnippet3ButtonClicked return Unit. No
    // ZRadioButton3Data is passed in, so the answer cannot be based on the particular button.
    abstract override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean
    abstract override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean
    abstract override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean
    // The parameter type is Exception, not Throwable, so an Error or any other Throwable that is
    // not an Exception cannot be passed in without wrapping it first.
    abstract override fun logAndPrintException(exception: Exception)
    abstract override fun onAccordion8BottomButtonClicked(action: ActionItemData?)
    // isExpanded is a nullable Boolean, so there are three cases: true, false and null. A plain if
    // (isExpanded) does not compile; isExpanded == true treats null like false, and isExpanded !=
    // false treats null like true.
    abstract override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?)
    abstract override fun onAccordion8RightButtonClicked(action: ActionItemData?)
    abstract override fun onAccordion8TitleButtonClicked(action: ActionItemData?)
    abstract override fun onAccordionSnippetType12ItemClicked(action: ActionItemData?)
    // The AccordionSnippetDataType1 argument is non-null, while the accordion type 3, 5 and 7 tap
    // handlers above take nullable data. Callers must therefore have real data before they can
    // call this one.
    abstract override fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1)
    abstract override fun onActionItem1Clicked(action: ActionItemData?)
    abstract override fun onActionItem2Clicked(action: ActionItemData?)
    // The action is non-null and comes with an isSelected flag, unlike onActionItem1Clicked and
    // onActionItem2Clicked just above, which take a nullable action and no flag.
    abstract override fun onActionItemClicked(action: ActionItemData, isSelected: Boolean)
    abstract override fun onActionSnippetType3ButtonClick(action: ActionItemData?)
    // Start of the player callbacks that use ExoPlayer types such as AudioAttributes,
    // Player.Commands, Cue and DeviceInfo. Every one of them is an override, so its signature is
    // fixed by a supertype; changing a parameter type here stops it from matching and breaks
    // compilation.
    abstract override fun onAudioAttributesChanged(attributes: AudioAttributes)
    // Five parameters, the last an ActionCallback. id and text are both String?, so passing them
    // in swapped order still compiles, and nothing in the signature catches the mistake.
    abstract override fun onAudioInstructionUpdated(isSaved: Boolean, data: InstructionsV4Data?, id: String?, text: String?, callback: ActionCallback?)
    abstract override fun onAudioPillCancelled(action: ActionItemData?)
    // Takes a nullable LocationAudioData, while onAudioPillCancelled above receives only an
    // ActionItemData?. The cancel path therefore gets no audio data from its own call.
    abstract override fun onAudioPillClick(data: LocationAudioData?)
    // The session id is a plain Int with no range enforced by this signature, so its meaning is
    // entirely the caller's.
    abstract override fun onAudioSessionIdChanged(sessionId: Int)
    abstract override fun onAvailableCommandsChanged(commands: Player.Commands)
    abstract override fun onBGActionButtonClicked(action: ActionItemData?)
    // This and onBillBoardType1PageSelected on the next line have the same parameter list
    // (position: Int, data: ZViewPagerV2Data?). Only the name tells them apart, so a call to the
    // wrong one compiles silently.
    abstract override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?)
    abstract override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?)
    // First of four onBottomButtonClicked overloads, chosen by the static type of the argument.
    // This one takes a non-null CrystalSnippetDataType1. The single-argument forms taking
    // V2ImageTextSnippetDataType10? and SectionHeaderVR.Data? both accept null, so
    // onBottomButtonClicked(null) matches both and fails to compile as ambiguous; a variable of
    // one declared type selects one overload.
    abstract override fun onBottomButtonClicked(data: CrystalSnippetDataType1)
    abstract override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)
    // Three-argument overload. The call shape alone selects it, so null can be passed for any of
    // its three arguments without ambiguity with the one-argument forms.
    abstract override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, id: String?, callback: ActionCallback?)
    abstract override fun onBottomButtonClicked(data: SectionHeaderVR.Data?)
    abstract override fun onBottomRightButtonClicked(action: ActionItemData?)
    // The two onButtonClicked overloads differ by arity: a call with one argument reaches this
    // one, and adding a TimerSnippetDataType2? selects the next. onButtonClicked(null) is
    // unambiguous because only this overload has a single parameter.
    abstract override fun onButtonClicked(action: ActionItemData?)
    abstract override fun onButtonClicked(action: ActionItemData?, data: TimerSnippetDataType2?)
    // The button is identified only by an Int position. The value is not checked against any list
    // here, so its meaning and valid range are set by the caller.
    abstract override fun onButtonShimmerAnimationPlayed(position: Int)
    abstract override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)
    // All three parameters are nullable, including the ClickTrackable. An implementation that
    // reads tracking from it has to handle a missing tracker as well as a missing action.
    abstract override fun onCarouselBottomRightTagClicked(action: ActionItemData?, data: ZCarouselGalleryRvData?, clickTrackable: ClickTrackable?)
    abstract override fun onCarouselCloseIconClicked(action: ActionItemData?, data: ZCarouselGalleryRvData?)
    // The data parameter is typed as the broad UniversalRvData?, so an implementation must test
    // its concrete type, with is or as?, before it can use fields that only a subtype has.
    abstract override fun onCarouselGalleryItemActionButtonClicked(action: ActionItemData?, data: UniversalRvData?)
    // The item is non-null here, while onCarouselGalleryViewed on the next line accepts a null
    // ZCarouselGalleryRvData. Code that shares logic between the two has to cover the null case.
    abstract override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)
    abstract override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)
    abstract override fun onCarouselItemButtonClicked(action: ActionItemData?)
    // Takes no arguments, so one implementation serves every carousel that calls it and cannot
    // tell them apart from the call alone.
    abstract override fun onCarouselTouch()
    // Here the rating comes first and the action second, as in onCrystalSnippetType9RatingClicked.
    // onCrystalSnippet1Rating*, onOrderHistoryType2RatingChanged and
    // onTextSnippetType9RatingChanged put the rating last instead. No signature limits rating to a
    // range, so a value such as 0 or 6 reaches the implementation unchanged.
    abstract override fun onCarouselType9ItemRatingClicked(rating: Int, action: ActionItemData?)
    // isChecked comes before the data here, whereas onZV3ImageTextSnippetType43CheckboxToggled
    // uses the same order with a different data type; neither ties the flag to any stored state.
    abstract override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?)
    abstract override fun onCheckboxClick(data: DeliveryInstructionsV2Data?)
    // Two onCheckboxInstructionPillClicked overloads differ only in their first parameter:
    // DeliveryInstructionsV2Data? here and InstructionsV4Data? on the next line. A null literal in
    // the first position matches both and does not compile, so the first argument needs a declared
    // type.
    abstract override fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?)
    abstract override fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkBoxData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?)
    abstract override fun onCheckboxStateChanged(action: ActionItemData?)
    abstract override fun onClickActionTriggered(action: ActionItemData?)
    // position is a plain Int. If an implementation indexes photos with it, any value outside 0
    // until photos.size makes List.get throw IndexOutOfBoundsException; for example, 3 with three
    // photos throws, while 2 returns the last photo.
    abstract override fun onCollageImageClicked(photos: List<ZPhotoDetails>, position: Int)
    // Identifies the post by a non-null String id, whereas most other feed layout callbacks
    // receive a FeedPostComparable. The tracking list may be null.
    abstract override fun onCollageImageLayoutClicked(id: String, trackingData: List<TrackingData>?)
    abstract override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)
    // Three non-null Strings in a row. onCommentUpdated(commentId, postId, text) compiles just as
    // well as the intended order, so only the call site shows whether the ids are in the right
    // places.
    abstract override fun onCommentUpdated(postId: String, commentId: String, text: String)
    abstract override fun onCopyTapped(data: ZShareSnippetDataType1?)
    // Receives only a nullable ButtonData, with no snippet data. An implementation must act on
    // what the button itself carries or on state it already holds.
    abstract override fun onCounterSnippetType1ButtonClicked(button: ButtonData?)
    abstract override fun onCrystalHeaderBannerRightIconClicked(action: ActionItemData?)
    abstract override fun onCrystalHeaderBannerSnippetType1ButtonClicked(action: ActionItemData?)
    abstract override fun onCrystalHeaderBannerSnippetType1Clicked(action: ActionItemData?)
    // The offer data may be null, but the action may not. A caller therefore needs an action in
    // hand even when the offer data is missing.
    abstract override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, action: ActionItemData)
    abstract override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?)
    abstract override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)
    // The star-bar variant receives a PostOrderReviewActionData?, while
    // onCrystalSnippet1RatingViewClicked on the next line receives an ActionItemData?. The two
    // otherwise share the data and rating parameters, so a handler written for one cannot simply
    // be reused for the other.
    abstract override fun onCrystalSnippet1RatingStarBarClicked(reviewAction: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)
    abstract override fun onCrystalSnippet1RatingViewClicked(action: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)
    abstract override fun onCrystalSnippetType9ButtonClicked(action: ActionItemData?)
    abstract override fun onCrystalSnippetType9Clicked(action: ActionItemData?)
    abstract override fun onCrystalSnippetType9RatingClicked(rating: Int, action: ActionItemData?)
    abstract override fun onCrystalVideoSnippetType1Clicked(action: ActionItemData?)
    // The parameter type is MutableList, so an implementation is able to change the list it is
    // given; nothing here says whether the caller expects it to stay unchanged.
    abstract override fun onCues(cues: MutableList<Cue>)
    // Focus, the tip pill and the tips data arrive together. Only hasFocus is non-null; both the
    // pill and the data may be absent.
    abstract override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, tipPill: ZTipPillViewData?, data: TipsSnippetDataType3?)
    abstract override fun onDetailPageAnimationCompleted()
    // Receives a non-null DeviceInfo describing the playback device, separate from the volume
    // change on the next line.
    abstract override fun onDeviceInfoChanged(info: DeviceInfo)
    // Device volume arrives as an Int together with a mute flag, while onVolumeChanged further
    // down receives a Float and no flag. The two are different callbacks with different value
    // types and should not be mixed.
    abstract override fun onDeviceVolumeChanged(volume: Int, isMuted: Boolean)
    abstract override fun onEditButtonClick(action: ActionItemData?)
    // The ButtonData is non-null here, unlike most button callbacks in this interface, which
    // accept null.
    abstract override fun onErrorButtonClicked(button: ButtonData)
    // Reports only whether an error is present. It carries no details, so an implementation that
    // needs the cause has to get it some other way.
    abstract override fun onErrorStateChanged(hasError: Boolean)
    // Receives the player itself plus a Player.Events set, so a single call can report several
    // changes at once. An implementation may read them here instead of, or in addition to, the
    // individual callbacks.
    abstract override fun onEvents(player: Player, events: Player.Events)
    abstract override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?)
    abstract override fun onExpandableTextClicked(data: ZTextSnippetType6Data?)
    // item is typed Any?, so the compiler checks nothing about it. An implementation has to test
    // its type before use, and position is an Int with no range enforced here.
    abstract override fun onFavInteracted(item: Any?, position: Int)
    abstract override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?)
    // First of several feed callbacks that take a non-null FeedPostComparable plus a nullable
    // List<TrackingData>. A null list and an empty list are different values: iterating requires a
    // null check, while an empty list simply gives no iterations.
    abstract override fun onFeedSnippetType12LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    abstract override fun onFeedSnippetType13LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    // No override modifier, so this member is declared here rather than inherited. Kotlin would
    // demand override if any supertype had the same signature. Code that holds only one of the
    // listener supertypes therefore cannot call it; a FeedPostInteractions reference is needed.
    abstract fun onFeedSnippetType3FollowClicked(id: String?, toggle: ToggleButtonData)
    // The id is a non-null String. A Kotlin caller with only a nullable id must supply a value
    // before calling.
    abstract override fun onFeedSnippetType3ItemClicked(id: String, trackingData: List<TrackingData>?)
    // item is Any?, so an implementation must check its runtime type before reading anything from
    // it.
    abstract override fun onFeedSnippetType3PersonDetailsClicked(action: ActionItemData?, item: Any?)
    // The View is non-null and comes after the action, while several other view-taking callbacks
    // here put the View first.
    abstract override fun onFeedSnippetType3RightButtonClicked(action: ActionItemData?, view: View)
    abstract override fun onFeedSnippetType4ItemClicked(action: ActionItemData?, trackingData: List<TrackingData>?)
    abstract override fun onFeedSnippetType9LayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    abstract override fun onFeedSnippetType9ViewLikesClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    // This and onFeedType11LongPress two lines down share the shape (action: ActionItemData, item:
    // Any?). Only the name separates a tap from a long press, so routing one to the other compiles
    // without complaint.
    abstract override fun onFeedType11Clicked(action: ActionItemData, item: Any?)
    // Unlike the other feed layout callbacks, this one receives the FeedPostComparable with no
    // tracking list.
    abstract override fun onFeedType11LayoutClicked(data: FeedPostComparable)
    abstract override fun onFeedType11LongPress(action: ActionItemData, item: Any?)
    // One of several focus callbacks that take a non-null Boolean. Among them, only
    // onZInputType5FocusChanged allows a null focus value.
    abstract override fun onFocusChange(hasFocus: Boolean)
    abstract override fun onFooterType3Clicked(action: ActionItemData?)
    // The text arrives as a CharSequence rather than a String, so it may be a mutable text type.
    // Calling toString() gives an immutable String copy of its content at that moment.
    abstract override fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, text: CharSequence, view: View?)
    // Carries only a Boolean and no field or form data, so it cannot say which form field is
    // meant.
    abstract override fun onFormFieldType2FocusClear(clear: Boolean)
    abstract override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)
    // Receives both a single nullable action and a nullable list of actions. An implementation has
    // to decide which one to act on when both are present and what to do when both are null.
    abstract override fun onFormFieldType2SnippetInteracted(data: FormFieldDataType2?, action: ActionItemData?, actions: List<ActionItemData>?)
    abstract override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean)
    abstract override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?)
    abstract override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?)
    // Both the video data and the PlaybackInfo are non-null, so a caller must have both before
    // asking for full screen.
    abstract override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo)
    abstract override fun onGiftCardsTransactionClicked(data: TransactionItemData?)
    abstract override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?)
    abstract override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?)
    abstract override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?)
    // Receives only the ButtonData, whereas onHeaderSnippetType9BottomContainerClicked just above
    // receives the whole HeaderSnippetDataType9.
    abstract override fun onHeaderSnippetType9BottomContainerRightButtonClicked(button: ButtonData?)
    abstract override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)
    abstract override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)
    abstract override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)
    abstract override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)
    abstract override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?)
    // position is an Int and toggle may be null. The signature does not tie position to any list
    // size, so the caller sets its range.
    abstract override fun onHorizontalButtonClicked(data: FeedPostComparable, position: Int, toggle: ToggleButtonData?)
    abstract override fun onHorizontalButtonLayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    abstract override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)
    abstract override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)
    // Both the id and the container are nullable here, while onHorizontalRailImpression on the
    // next line requires a container and allows only the View to be null.
    abstract override fun onHorizontalRVItemInteraction(id: String?, container: HorizontalListContainer?)
    abstract override fun onHorizontalRailImpression(container: HorizontalListContainer, view: View?)
    // The tag's action is non-null, unlike most action parameters in this interface; the tracking
    // list may still be null.
    abstract override fun onHorizontalTagItemClicked(data: FeedPostComparable, action: ActionItemData, trackingData: List<TrackingData>?)
    abstract override fun onHorizontalTagsSnippetLayoutClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    abstract override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?)
    abstract override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?)
    // The three onImageTextSnippetDataType32 members take a non-null V2ImageTextSnippetDataType32.
    // The onSnippetType32 members further down take a nullable ImageTextSnippetDataType32 instead,
    // which is a different class despite the similar names.
    abstract override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)
    abstract override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32)
    abstract override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32)
    abstract override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33)
    // Receives the V2ImageTextSnippetDataType34BottomContainer on its own, not the whole type 34
    // data that onImageTextSnippetDataType34Clicked on the next line receives.
    abstract override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer)
    abstract override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34)
    abstract override fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?)
    // All four onImageTextSnippetType33 members take a non-null ImageTextSnippetDataType33, so
    // none of them can be called with missing data.
    abstract override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33)
    abstract override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)
    // Impression callbacks such as this one return Unit. Nothing in the signature counts or
    // removes duplicates, so repeated impressions of one snippet arrive as repeated calls.
    abstract override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)
    abstract override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)
    abstract override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?)
    abstract override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?)
    abstract override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)
    abstract override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?)
    abstract override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?)
    abstract override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?)
    // The ImageTextSnippetDataType16 argument is non-null, while nearly every neighbouring
    // onImageTextType*Click accepts null.
    abstract override fun onImageTextType16Click(data: ImageTextSnippetDataType16)
    abstract override fun onImageTextType17Click(data: ImageTextSnippetDataType17?)
    abstract override fun onImageTextType18Click(data: ImageTextSnippetDataType18?)
    abstract override fun onImageTextType18Impression(data: ImageTextSnippetDataType18?)
    abstract override fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?)
    abstract override fun onImageTextType1Click(data: ImageTextSnippetDataType1?)
    abstract override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?)
    abstract override fun onImageTextType21Click(data: ImageTextSnippetDataType21?)
    abstract override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)
    abstract override fun onImageTextType22Click(data: ImageTextSnippetDataType22?)
    abstract override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)
    abstract override fun onImageTextType23Click(data: ImageTextSnippetDataType23?)
    abstract override fun onImageTextType25Click(data: ImageTextSnippetDataType25?)
    abstract override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?)
    abstract override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?)
    abstract override fun onImageTextType2Click(data: ImageTextSnippetDataType2?)
    abstract override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?)
    abstract override fun onImageTextType30Click(data: ImageTextSnippetDataType30?)
    abstract override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?)
    abstract override fun onImageTextType31Click(data: ImageTextSnippetDataType31?)
    abstract override fun onImageTextType35Click(data: ImageTextSnippetDataType35?)
    abstract override fun onImageTextType3Click(data: ImageTextSnippetDataType3?)
    abstract override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?)
    abstract override fun onImageTextType41Click(data: ImageTextSnippetDataType41?)
    abstract override fun onImageTextType42Click(data: ImageTextSnippetDataType42?)
    // This and the next line share ImageTextSnippetDataType43? as their second parameter but
    // differ in the first: a nullable ButtonData here, a nullable ActionItemData there.
    abstract override fun onImageTextType43ButtonClick(button: ButtonData?, data: ImageTextSnippetDataType43?)
    abstract override fun onImageTextType43Click(action: ActionItemData?, data: ImageTextSnippetDataType43?)
    abstract override fun onImageTextType4Click(data: ImageTextSnippetDataType4?)
    abstract override fun onImageTextType5Click(data: ImageTextSnippetDataType5?)
    abstract override fun onImageTextType6Click(data: ImageTextSnippetDataType6?)
    abstract override fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?)
    abstract override fun onImageTextType7Click(data: ImageTextSnippetDataType7?)
    abstract override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)
    abstract override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?)
    abstract override fun onImageTextType8Click(data: ImageTextSnippetDataType8?)
    abstract override fun onImageTextType9Click(data: ImageTextSnippetDataType9?)
    abstract override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?)
    abstract override fun onImageTimerSnippetType1Clicked(action: ActionItemData?)
    abstract override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?)
    // The filter action and the item list are both nullable. The list is typed as the broad
    // UniversalRvData, so each element's concrete type has to be tested before use.
    abstract override fun onInfoRailType16FilterItemClicked(action: ActionItemData?, items: List<UniversalRvData>?)
    // Receives a nullable ClickTrackable alongside the action, like
    // onCarouselBottomRightTagClicked. Either argument may be absent.
    abstract override fun onInfoRailType3Clicked(action: ActionItemData?, clickTrackable: ClickTrackable?)
    // Requires a non-null action, unlike onInfoRailType3Clicked on the line above.
    abstract override fun onInfoRailType4Clicked(action: ActionItemData)
    // The started and finished animation callbacks on this and the next line take the same
    // nullable InfoRailType5Data. Only the name separates the start of the animation from its end.
    abstract override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)
    abstract override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)
    abstract override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)
    abstract override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?)
    // The button and id are both nullable. Nothing links the id to the button in the signature, so
    // a caller may pass either one without the other.
    abstract override fun onInfoRailType8ButtonClick(button: ButtonData?, id: String?)
    abstract override fun onInfoRailType9ButtonClick(button: ButtonData?)
    abstract override fun onInfoType7ButtonClicked(button: ButtonData?)
    abstract override fun onInstructionParamsUpdated(params: String?)
    abstract override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?)
    abstract override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?)
    // Reports loading with a single Boolean. The deprecated onLoadingChanged further down has the
    // same parameter under a different name.
    abstract override fun onIsLoadingChanged(isLoading: Boolean)
    abstract override fun onIsPlayingChanged(isPlaying: Boolean)
    // Three onItemClicked overloads: RailItemsData?, a non-null ZMultiScrollViewRvDataItem, and
    // V3ImageTextSnippetDataType2?. onItemClicked(null) matches the two nullable overloads and
    // does not compile as ambiguous; a variable with a declared type picks one.
    abstract override fun onItemClicked(data: RailItemsData?)
    abstract override fun onItemClicked(item: ZMultiScrollViewRvDataItem)
    abstract override fun onItemClicked(data: V3ImageTextSnippetDataType2?)
    abstract override fun onLeftImageClicked(data: CrystalSnippetDataType1)
    // Marked @Deprecated with the same message as the other deprecated player callbacks here, so
    // any call made through this interface is flagged as deprecated at compile time.
    // onIsLoadingChanged above carries the same Boolean without that flag.
    @Deprecated("Deprecated in Java")
    abstract override fun onLoadingChanged(isLoading: Boolean)
    // Eight onMaxQuantityAdded overloads, all with a single nullable parameter: StepperMetadata
    // and seven snippet data types. A bare null matches all eight and fails to compile; a caller
    // with no data must pass null through a variable or expression typed with the intended class.
    abstract override fun onMaxQuantityAdded(data: StepperMetadata?)
    abstract override fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?)
    abstract override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?)
    abstract override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType12?)
    abstract override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType57?)
    abstract override fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?)
    abstract override fun onMaxQuantityAdded(data: V3ImageTextSnippetDataType54?)
    // The position arrives as a Long; as with the other player callbacks, the signature is set by
    // a supertype and cannot change here.
    abstract override fun onMaxSeekToPreviousPositionChanged(positionMs: Long)
    // mediaItem may be null, and reason is an Int compared with ExoPlayer's
    // Player.MEDIA_ITEM_TRANSITION_REASON_* constants.
    abstract override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int)
    abstract override fun onMediaMetadataChanged(metadata: MediaMetadata)
    // Two overloads with nullable ImageTextSnippetDataType36 and ImageTextSnippetDataType38.
    // onMenuItemDescriptionExpanded(null) is ambiguous between them and does not compile.
    abstract override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?)
    abstract override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?)
    // Takes the exoplayer2.metadata.Metadata type, which is distinct from the MediaMetadata
    // received by onMediaMetadataChanged and onPlaylistMetadataChanged.
    abstract override fun onMetadata(metadata: Metadata)
    abstract override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean
    abstract override fun onMetadataInterfaceStepperDecrementClicked(data: StepperMetadata?)
    // The increment returns a Boolean while the matching decrement on the line above returns Unit.
    // The same split holds for the ZV2 type 70, ZV3 type 12, ZV3 type 45 and V3 type 54 stepper
    // pairs, so in these five pairs only the increment hands a result back to its caller; every
    // other stepper method here returns Unit.
    abstract override fun onMetadataInterfaceStepperIncrementClicked(data: StepperMetadata?): Boolean
    abstract override fun onMultiImageClicked(action: ActionItemData?)
    abstract override fun onMultiLineTextSnippetType10BottomTagClicked(action: ActionItemData?)
    abstract override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)
    abstract override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?)
    // Receives both the action and the MultilineTextSnippetDataType1, each nullable, while
    // onMultilineTextSnippet1Clicked on the next line receives the data alone.
    abstract override fun onMultilineButtonClicked(action: ActionItemData?, data: MultilineTextSnippetDataType1?)
    abstract override fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?)
    abstract override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?)
    abstract override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?)
    abstract override fun onMultilineTextSnippetType9ButtonClicked(button: ButtonData?)
    abstract override fun onMultilineType2BottomContainerButtonClick(button: ButtonData?)
    abstract override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)
    abstract override fun onMultilineType4ButtonClicked(button: ButtonData?)
    // Four onMuteButtonClicked overloads take (video data?, isMuted) for the ZV2 rescard video
    // types 11, 14, 15 and 3, and a fifth takes isMuted alone. onMuteButtonClicked(null, true)
    // matches all four two-argument forms and does not compile; a one-argument call always reaches
    // the fifth.
    abstract override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean)
    abstract override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean)
    abstract override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean)
    abstract override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean)
    // The only one-argument overload of the name, so onMuteButtonClicked(true) is never ambiguous.
    // onVideoSoundToggled further down has the same shape under a different name.
    abstract override fun onMuteButtonClicked(isMuted: Boolean)
    abstract override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?)
    abstract override fun onOrderHistoryType1SnippetRightButtonClicked(action: ActionItemData?)
    abstract override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)
    // The only long-press callback among the order-history members. Like the others of this group,
    // it accepts a null ZOrderHistorySnippetType1Data.
    abstract override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)
    abstract override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, action: ActionItemData?)
    // Rating comes last here, after data and action. No range is enforced, so any Int the caller
    // passes reaches the implementation.
    abstract override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, action: ActionItemData?, rating: Int)
    abstract override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)
    abstract override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?)
    abstract override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, action: ActionItemData?)
    // The data is typed as the broad UniversalRvData?, so the implementation has to narrow its
    // type before reading snippet-specific fields.
    abstract override fun onOverlayAnimationClick(data: UniversalRvData?)
    // The View comes first and is non-null, followed by nullable data; onSwitchClicked,
    // onTextClicked and several ZV2 snippet clicks use the same order.
    abstract override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?)
    // playWhenReady arrives with an Int reason that is compared with ExoPlayer's
    // Player.PLAY_WHEN_READY_CHANGE_REASON_* constants.
    abstract override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)
    abstract override fun onPlaybackParametersChanged(parameters: PlaybackParameters)
    // state is an Int compared with Player.STATE_IDLE, STATE_BUFFERING, STATE_READY and
    // STATE_ENDED. The deprecated onPlayerStateChanged further down delivers this kind of value
    // together with playWhenReady in a single call.
    abstract override fun onPlaybackStateChanged(state: Int)
    // This overload of onPlaybackStateChanged shares its name with the single-Int player callback
    // above. It is picked by its six-argument shape, and its `source` parameter is a
    // MediaSource.
    abstract fun onPlaybackStateChanged(imageView: ImageView, playerView: PlayerView, data: VideoSnippetDataType7?, player: ExoPlayer?, source: MediaSource, state: Int)
    // The reason is an Int compared with ExoPlayer's Player.PLAYBACK_SUPPRESSION_REASON_*
    // constants.
    abstract override fun onPlaybackSuppressionReasonChanged(reason: Int)
    // The error is non-null here, while onPlayerErrorChanged on the next line takes a nullable
    // PlaybackException, so that handler must also cope with being called with null.
    abstract override fun onPlayerError(error: PlaybackException)
    abstract override fun onPlayerErrorChanged(error: PlaybackException?)
    // Deprecated like onLoadingChanged. It reports playWhenReady and the playback state together,
    // where onPlayWhenReadyChanged and the Int onPlaybackStateChanged above each carry one of
    // those values.
    @Deprecated("Deprecated in Java")
    abstract override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int)
    abstract override fun onPlaylistMetadataChanged(metadata: MediaMetadata)
    // Deprecated single-argument form. The three-argument onPositionDiscontinuity on the next line
    // also carries the old and new Player.PositionInfo; the two are told apart by arity.
    @Deprecated("Deprecated in Java")
    abstract override fun onPositionDiscontinuity(reason: Int)
    // oldPosition and newPosition share a type, so swapping them compiles. The reason Int is
    // compared with ExoPlayer's Player.DISCONTINUITY_REASON_* constants.
    abstract override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int)
    // The parameter named position comes before previousPosition. A switch moved from index 0 to
    // index 2 would therefore be reported as (2, 0, data), and swapping the two Ints still
    // compiles. The data is non-null.
    abstract override fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText)
    abstract override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)
    abstract override fun onProgressSnippetType1RightButtonClicked(button: ButtonData?)
    // Takes no arguments and returns Unit, so it only signals that the event happened; whatever is
    // cleared is held by the implementation.
    abstract override fun onProviderCleared()
    // The radio-button callbacks from here to the ZRadioButton7Data one each take their own
    // nullable data type. Their names differ, so none of them are overloads of one another.
    abstract override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?)
    abstract override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?)
    abstract override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?)
    abstract override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?)
    abstract override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?)
    abstract override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)
    // The action is non-null, so a caller cannot report a rating-info click without an action.
    abstract override fun onRatingInfoClicked(action: ActionItemData)
    // No arguments; it only marks that the first frame was rendered and gives no frame details.
    abstract override fun onRenderedFirstFrame()
    // repeatMode is an Int compared with Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE and
    // REPEAT_MODE_ALL.
    abstract override fun onRepeatModeChanged(repeatMode: Int)
    abstract override fun onResV2Type7BottomItemClicked(action: ActionItemData?)
    abstract override fun onResetTipButtonClicked(data: TipsSnippetDataType3?)
    // Two ActionItemData? parameters, action and secondaryAction, sit next to each other, so
    // passing them in swapped order compiles unnoticed.
    abstract override fun onRestaurantClick(data: ZResCardBaseData?, action: ActionItemData?, secondaryAction: ActionItemData?)
    // No arguments, so a retry request carries no context about what failed.
    abstract override fun onRetryClicked()
    // Shares the SectionHeaderVR.Data? type with one onBottomButtonClicked overload, but its
    // different name keeps the two apart.
    abstract override fun onRightActionClicked(data: SectionHeaderVR.Data?)
    // Two onRightButtonClicked overloads: a nullable ButtonData here and a non-null
    // CrystalSnippetDataType1 on the next line. onRightButtonClicked(null) is not ambiguous; it
    // resolves to this overload, because only this one accepts null.
    abstract override fun onRightButtonClicked(button: ButtonData?)
    abstract override fun onRightButtonClicked(data: CrystalSnippetDataType1)
    abstract override fun onRightIconClicked(data: DeliveryInstructionsV2Data?)
    // The action is non-null, unlike most single-action callbacks here.
    abstract override fun onRightTextTapped(action: ActionItemData)
    abstract override fun onSavingsSnippetBottomContainerClicked(action: ActionItemData?, data: ZSavingSnippetDataType1?)
    // The button-click and snippet-click variants on this and the next line take the same nullable
    // ScratchCardSnippetDataType1; only the name tells the caller which one it reaches.
    abstract override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?)
    abstract override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?)
    // This and the forward variant on the next line receive an increment as a Long. The signature
    // does not limit it to positive values.
    abstract override fun onSeekBackIncrementChanged(incrementMs: Long)
    abstract override fun onSeekForwardIncrementChanged(incrementMs: Long)
    // Deprecated and, unlike the other player callbacks, declared without override, so it is a new
    // member of this interface rather than one inherited from a supertype. Only holders of a
    // FeedPostInteractions reference can call it, and such calls are flagged as deprecated.
    @Deprecated("Deprecated in Java")
    abstract fun onSeekProcessed()
    // onShareButtonTapped and onCopyTapped receive the same nullable ZShareSnippetDataType1, so
    // one data object can drive either action.
    abstract override fun onShareButtonTapped(data: ZShareSnippetDataType1?)
    abstract override fun onShuffleModeEnabledChanged(enabled: Boolean)
    // onSingleImageClicked and onMultiImageClicked both take only a nullable action, so the images
    // involved are not passed in.
    abstract override fun onSingleImageClicked(action: ActionItemData?)
    abstract override fun onSingleTagItemClicked(action: ActionItemData)
    abstract override fun onSkipSilenceEnabledChanged(enabled: Boolean)
    // No arguments, so the selected slot is not reported here; the implementation has to find it
    // elsewhere.
    abstract override fun onSlotSelectionMade()
    abstract override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?)
    abstract override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)
    // Three onSnippetClicked overloads: a non-null ImageTextSnippetDataType12 here, then nullable
    // ImageTextSnippetDataType15 and ImageTextSnippetDataType24. onSnippetClicked(null) matches
    // the two nullable forms and does not compile as ambiguous.
    abstract override fun onSnippetClicked(data: ImageTextSnippetDataType12)
    abstract override fun onSnippetClicked(data: ImageTextSnippetDataType15?)
    abstract override fun onSnippetClicked(data: ImageTextSnippetDataType24?)
    // Takes the same ImageTextSnippetDataType24? as one onSnippetClicked overload, but its name
    // keeps the dismissal separate from the click.
    abstract override fun onSnippetDismissed(data: ImageTextSnippetDataType24?)
    abstract override fun onSnippetHeaderClicked(action: ActionItemData?)
    // The three onSnippetType32 members take the nullable ImageTextSnippetDataType32, not the V2
    // class used by the onImageTextSnippetDataType32 members earlier.
    abstract override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)
    abstract override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)
    abstract override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)
    // The data is non-null here but nullable in onSnippetType37RightButtonClicked on the next
    // line. Code shared between the two must handle the null case.
    abstract override fun onSnippetType37Clicked(action: ActionItemData?, data: ImageTextSnippetDataType37)
    abstract override fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?)
    // Receives only a nullable action when the timer ends, with no snippet data or time value.
    abstract override fun onSnippetType37TimerEnd(action: ActionItemData?)
    // The only member that takes a Kotlin function parameter: the implementation reports its
    // Boolean result by invoking callback instead of returning it. Invoking it more than once, or
    // never, is possible as far as this signature goes.
    abstract override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callback: (Boolean) -> Unit)
    abstract override fun onSnippetType48Clicked(action: ActionItemData?, data: ImageTextSnippetDataType48?)
    abstract override fun onStaggeredRvSnippetType1itemClicked(action: ActionItemData?)
    abstract override fun onSubItemButtonClicked(action: ActionItemData?)
    abstract override fun onSubtitleIconClicked(action: ActionItemData?)
    abstract override fun onSuffixButtonClicked(data: TextData?)
    // width and height are both Int, so passing them in swapped order compiles unnoticed.
    abstract override fun onSurfaceSizeChanged(width: Int, height: Int)
    // The View is non-null and passed first, with nullable ActionSnippetType4Data after it.
    abstract override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?)
    abstract override fun onTabLayoutScrolled(position: Int)
    // position here is a nullable Int, unlike most position parameters in this interface, so an
    // implementation has to handle an absent position as well as an index. The BaseTabSnippet
    // itself is non-null.
    abstract override fun onTabSnippetItemClicked(tabSnippet: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?)
    // Reports that a tab item was unselected without a position, and the item itself may be null.
    abstract override fun onTabSnippetItemUnSelected(tabSnippet: BaseTabSnippet, item: BaseTabSnippetItem?)
    abstract override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?)
    abstract override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?)
    abstract override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?)
    abstract override fun onTextButtonSnippetType5Clicked(action: ActionItemData?)
    abstract override fun onTextButtonType3ButtonClicked(action: ActionItemData?)
    abstract override fun onTextButtonType3Clicked(action: ActionItemData?)
    // The text may be null, so an implementation must treat null separately from an empty String.
    abstract override fun onTextChanged(text: String?)
    // onTextClicked and onTextParentClicked two lines down have identical signatures (view: View,
    // data: ZTextViewItemRendererData?); only the name distinguishes a click on the text from a
    // click on its parent.
    abstract override fun onTextClicked(view: View, data: ZTextViewItemRendererData?)
    abstract override fun onTextFieldFocusChange(hasFocus: Boolean)
    abstract override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)
    abstract override fun onTextSnippetType10Clicked(data: TextSnippetType10Data)
    abstract override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)
    abstract override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?)
    abstract override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)
    // Receives only an action, while the other onTextSnippetType15 members receive
    // TextSnippetType15Data.
    abstract override fun onTextSnippetType15TitleButtonClicked(action: ActionItemData?)
    abstract override fun onTextSnippetType16Clicked(action: ActionItemData?)
    abstract override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?)
    abstract override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)
    abstract override fun onTextSnippetType2Clicked(action: ActionItemData)
    abstract override fun onTextSnippetType3Click(data: TextSnippetType3Data?)
    // Both the action and the ActionCallback are nullable. A null callback means there is no
    // channel back to the caller for this call.
    abstract override fun onTextSnippetType3RightIconClick(action: ActionItemData?, callback: ActionCallback?)
    abstract override fun onTextSnippetType5Clicked(action: ActionItemData?)
    // The rating is an Int placed after the data, and no range is enforced here.
    abstract override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)
    abstract override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)
    abstract override fun onTicketSnippetType5BottomContainerButtonClicked(action: ActionItemData?)
    abstract override fun onTicketSnippetType5Clicked(action: ActionItemData?)
    abstract override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?)
    abstract override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?)
    abstract override fun onTicketSnippetType7Click(action: ActionItemData?)
    abstract override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?)
    // The action is non-null, unlike onTicketSnippetType5 and onTicketSnippetType7, which accept a
    // nullable action.
    abstract override fun onTicketSnippetType9ButtonClicked(action: ActionItemData)
    // reason is an Int compared with ExoPlayer's Player.TIMELINE_CHANGE_REASON_* constants; the
    // Timeline itself is non-null.
    abstract override fun onTimelineChanged(timeline: Timeline, reason: Int)
    // Gets only a nullable action, with no identifier for which timer finished.
    abstract override fun onTimerFinish(action: ActionItemData?)
    abstract override fun onTipsSnippetType1ApplyClicked(tipPill: ZTipPillViewData?)
    abstract override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, action: ActionItemData?)
    // This and onTipsSnippetType2TipClicked share the shape (tipPill: ZTipPillViewData?, text:
    // String?). Both values may be null independently of each other.
    abstract override fun onTipsSnippetType1Click(tipPill: ZTipPillViewData?, text: String?)
    abstract override fun onTipsSnippetType1CustomTipClick(action: ActionItemData?)
    abstract override fun onTipsSnippetType1ResetClick(button: ButtonData?)
    // Type 1 and type 2 keyboard toggles take only a Boolean, while
    // onTipsSnippetType3ToggleKeyboard also requires a non-null View and the tips data.
    abstract override fun onTipsSnippetType1ToggleKeyboard(show: Boolean)
    abstract override fun onTipsSnippetType2ApplyClicked(tipPill: ZTipPillViewData?)
    abstract override fun onTipsSnippetType2TipClicked(tipPill: ZTipPillViewData?, text: String?)
    abstract override fun onTipsSnippetType2ToggleKeyboard(show: Boolean)
    // isChecked comes first, then the action and the TipsSnippetDataType3, both nullable, unlike
    // the type 1 checkbox callback, which has no data parameter.
    abstract override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, action: ActionItemData?, data: TipsSnippetDataType3?)
    abstract override fun onTipsSnippetType3CustomCardAmountEntered(tipPill: ZTipPillViewData?)
    // This and onTipsSnippetType3TipClicked share the shape (tipPill?, isSelected), so only the
    // name separates a custom-card tip from a regular tip.
    abstract override fun onTipsSnippetType3CustomCardTipClicked(tipPill: ZTipPillViewData?, isSelected: Boolean)
    abstract override fun onTipsSnippetType3TipClicked(tipPill: ZTipPillViewData?, isSelected: Boolean)
    // The View is non-null and sits in the middle of the list, after show and before the nullable
    // data.
    abstract override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, data: TipsSnippetDataType3?)
    // The id is a non-null String while the toggle data may be null, which is the reverse of
    // onFeedSnippetType3FollowClicked, where the id may be null and the toggle may not.
    abstract override fun onToggleInteracted(data: ToggleButtonData?, id: String)
    // The left and right buttons take different non-null types: an ActionItemData here and the
    // whole ToggleVoteSnippetData on the next line.
    abstract override fun onToggleVoteSnippetLeftButtonClicked(action: ActionItemData)
    abstract override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)
    abstract override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?)
    abstract override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?)
    abstract override fun onTopRightButtonClicked(button: ButtonData?)
    // The id and icon are nullable, but the View is not, so a caller must supply the clicked View.
    abstract override fun onTopRightCircularIconClicked(id: String?, view: View, icon: IconData?)
    // Receives the complete TrackSelectionParameters, not just what changed.
    abstract override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters)
    // Deprecated override that takes a non-null Tracks. Calls made through this interface are
    // flagged as deprecated.
    @Deprecated("Deprecated in Java")
    abstract override fun onTracksChanged(tracks: Tracks)
    // Declared without override, so it is this interface's own member and not a supertype
    // callback. It differs from onTracksChanged in name and in accepting a null Tracks.
    abstract fun onTracksInfoChanged(tracksInfo: Tracks?)
    // The category is non-null and the empty-state data is nullable, so a caller can select a tab
    // that has no empty state.
    abstract override fun onTransactionTabSelected(category: TransactionCategoryData, emptyState: TabsEmptyStateData?)
    // Four of the six parameters are non-null Strings (id, text, languageCode, sourceText), so
    // passing text and sourceText in swapped order compiles. position is an Int, and the
    // TranslationFeedbackViewModel is passed in as listener.
    abstract override fun onTranslationFeedbackButtonClick(id: String, position: Int, text: String, languageCode: String, sourceText: String, listener: TranslationFeedbackViewModel)
    // Follows the feed pattern of a non-null FeedPostComparable plus a nullable tracking list.
    abstract override fun onTruncatedTextSnippetViewMoreClicked(data: FeedPostComparable, trackingData: List<TrackingData>?)
    // item is Any?, so a type check is needed before any field can be read.
    abstract override fun onType14ItemClicked(item: Any?)
    abstract override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?)
    abstract override fun onType27ItemClicked(data: ImageTextSnippetDataType27?)
    abstract override fun onType28ItemClicked(data: ImageTextSnippetDataType28?)
    abstract override fun onType29ButtonClicked(action: ActionItemData?)
    abstract override fun onType29ItemClicked(data: ImageTextSnippetDataType29?)
    // Carries a nullable action, nullable data and a non-null isSelected flag, so selection state
    // arrives even when the data does not.
    abstract override fun onType36ItemClicked(action: ActionItemData?, data: ImageTextSnippetDataType36?, isSelected: Boolean)
    abstract override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?)
    // The IncrementFailed callbacks for types 36, 38, V2 23, V3 21 and V3 49 receive only the
    // snippet data, not a reason or count, so the cause has to be worked out from that data.
    abstract override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?)
    abstract override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?)
    abstract override fun onType38ItemClicked(data: ImageTextSnippetDataType38?)
    abstract override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?)
    abstract override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?)
    abstract override fun onType39InfoClicked(data: ImageTextSnippetDataType39?)
    abstract override fun onType39ItemClicked(data: ImageTextSnippetDataType39?)
    // Passes a nullable ActionCallback with the data. A null callback leaves no channel for
    // reporting back.
    abstract override fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, callback: ActionCallback?)
    // The View arrives wrapped in a WeakReference, so get() can return null once the View has been
    // collected; an implementation has to check for null before use.
    abstract override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?)
    abstract override fun onType40ItemClicked(data: ImageTextSnippetDataType40?)
    // The type 7 stepper decrease and increase on this and the next line both return Unit, so
    // neither can tell its caller whether the change was accepted.
    abstract override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)
    abstract override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)
    abstract override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?)
    abstract override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)
    abstract override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)
    abstract override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?)
    abstract override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?)
    abstract override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)
    abstract override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)
    abstract override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)
    abstract override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)
    abstract override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?)
    abstract override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)
    // This and onV2ImageTextSnippetType23Clicked on the next line have identical signatures
    // (data?, isSelected: Boolean). A call sent to the wrong one compiles silently.
    abstract override fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, isSelected: Boolean)
    abstract override fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, isSelected: Boolean)
    abstract override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)
    abstract override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)
    abstract override fun onV2ImageTextSnippetType30ButtonClicked(action: ActionItemData?)
    abstract override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)
    abstract override fun onV2ImageTextSnippetType37RightButtonClicked(action: ActionItemData?)
    abstract override fun onV2ImageTextSnippetType37SnippetClicked(action: ActionItemData?)
    abstract override fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?)
    abstract override fun onV2ImageTextSnippetType43Clicked(action: ActionItemData?)
    abstract override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?)
    abstract override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?)
    // Receives the ButtonData and an ActionCallback, both nullable, and no snippet data.
    abstract override fun onV2ImageTextSnippetType60RightButtonClicked(button: ButtonData?, callback: ActionCallback?)
    abstract override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)
    abstract override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?)
    // The button and snippet clicks for type 65 share the parameter list (action?, data?); only
    // the name separates them.
    abstract override fun onV2ImageTextSnippetType65ButtonClicked(action: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)
    abstract override fun onV2ImageTextSnippetType65Clicked(action: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)
    abstract override fun onV2ImageTextSnippetType67Clicked(action: ActionItemData?)
    // Carries the selected page index as a plain Int with nullable data. The index is not checked
    // against a page count here.
    abstract override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?)
    abstract override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?)
    abstract override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?)
    abstract override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?)
    abstract override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?)
    abstract override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?)
    abstract override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?)
    // Returns a Boolean, while the decrement above and the type 69 steppers return Unit.
    abstract override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean
    abstract override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?)
    abstract override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?)
    abstract override fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?)
    abstract override fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?)
    abstract override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)
    // The type 79 members from here to the timer tick use one nullable
    // V2ImageTextSnippetType79Data type, except TimerEnd, which takes nothing, and TimerTick,
    // which takes an id, a Long and text. Here the stepper increment returns Unit, unlike the five
    // Boolean-returning increments.
    abstract override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)
    abstract override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)
    // No arguments, so an implementation cannot tell from the call which snippet's timer ended,
    // whereas onV2ImageTextSnippetType79TimerTick on the next line carries an id.
    abstract override fun onV2ImageTextSnippetType79TimerEnd()
    // The id is non-null, the time value is a Long, and the text may be null, so each tick can
    // carry a label or none.
    abstract override fun onV2ImageTextSnippetType79TimerTick(id: String, millis: Long, text: String?)
    abstract override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)
    abstract override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?)
    abstract override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)
    abstract override fun onV2ResCardType8Clicked(action: ActionItemData?)
    abstract override fun onV2ResCardType8StoryOpenClicked(action: ActionItemData?)
    abstract override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)
    abstract override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)
    abstract override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?)
    // Both the ButtonData and the text are nullable, and no snippet data is passed.
    abstract override fun onV2Type13RightButtonClicked(button: ButtonData?, text: String?)
    abstract override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?)
    abstract override fun onV2Type71ButtonClick(action: ActionItemData?)
    abstract override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)
    abstract override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)
    abstract override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)
    abstract override fun onV3ImageTextSnippetType12ItemViewed(data: ZV3ImageTextSnippetDataType12?)
    abstract override fun onV3ImageTextSnippetType12StepperDecrementClicked(data: ZV3ImageTextSnippetDataType12?)
    // Returns a Boolean for the increment, while the decrement on the line above returns Unit.
    abstract override fun onV3ImageTextSnippetType12StepperIncrementClicked(data: ZV3ImageTextSnippetDataType12?): Boolean
    abstract override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?)
    abstract override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?)
    abstract override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)
    // The type 21 click carries isSelected, but the Decremented and IncrementFailed callbacks that
    // follow carry only the data.
    abstract override fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isSelected: Boolean)
    abstract override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?)
    abstract override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?)
    abstract override fun onV3ImageTextSnippetType22ButtonClick(button: ButtonData?)
    abstract override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)
    abstract override fun onV3ImageTextSnippetType22RightIconClick(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)
    abstract override fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)
    abstract override fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)
    abstract override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)
    abstract override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?)
    abstract override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?)
    abstract override fun onV3ImageTextSnippetType28Click(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType29BottomButtonClicked(button: ButtonData?)
    abstract override fun onV3ImageTextSnippetType29IconClicked(icon: IconData?)
    // The data is non-null here, yet onV3ImageTextSnippetType30Decremented and IncrementFailed on
    // the next two lines accept null. A caller holding nullable data can reach those two but not
    // this one.
    abstract override fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isSelected: Boolean)
    abstract override fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?)
    abstract override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?)
    abstract override fun onV3ImageTextSnippetType30LeftButtonClicked(data: V3ImageTextSnippetDataType30)
    abstract override fun onV3ImageTextSnippetType30RightButtonClicked(data: V3ImageTextSnippetDataType30)
    // Same shape as onV3ImageTextSnippetType30Clicked (data, isSelected); only the name separates
    // a stepper click from a snippet click.
    abstract override fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, isSelected: Boolean)
    abstract override fun onV3ImageTextSnippetType31Clicked(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType32Click(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?)
    abstract override fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?)
    abstract override fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?)
    abstract override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)
    abstract override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)
    abstract override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)
    abstract override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)
    abstract override fun onV3ImageTextSnippetType35ButtonClicked(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)
    abstract override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?)
    abstract override fun onV3ImageTextSnippetType40Click(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType44Click(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?)
    abstract override fun onV3ImageTextSnippetType45StepperDecrementClicked(data: ZV3ImageTextSnippetDataType45?)
    // Returns a Boolean, matching the ZV3 type 12 increment; the decrement above returns Unit.
    abstract override fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean
    abstract override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?)
    abstract override fun onV3ImageTextSnippetType48BottomButtonClick(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType48Click(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, isSelected: Boolean)
    abstract override fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)
    abstract override fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)
    abstract override fun onV3ImageTextSnippetType54ButtonClicked(action: ActionItemData?)
    abstract override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?)
    // The last of the five Boolean-returning stepper increments; the decrement on the line above
    // returns Unit.
    abstract override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean
    abstract override fun onV3ImageTextSnippetType6ButtonClicked(action: ActionItemData?, data: V3ImageTextSnippetType6Data?)
    abstract override fun onV3ImageTextSnippetType8ItemButtonClicked(button: ButtonData?)
    abstract override fun onV3ImageTextSnippetType8ItemClicked(action: ActionItemData?)
    abstract override fun onV3ImageTextType26AddIconClick(action: ActionItemData?)
    abstract override fun onV3ImageTextType26BottomButtonClicked(action: ActionItemData?)
    abstract override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?)
    abstract override fun onV3Type47Clicked(action: ActionItemData?)
    abstract override fun onV3Type50ButtonClicked(action: ActionItemData?)
    abstract override fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?)
    abstract override fun onV3Type51ButtonClicked(action: ActionItemData?)
    abstract override fun onV3Type51Clicked(action: ActionItemData?)
    abstract override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?)
    // This stepper increment takes an isSelected flag and returns Unit, unlike the
    // Boolean-returning increments of types 12, 45, 54 and 70.
    abstract override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, isSelected: Boolean)
    abstract override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?)
    // This and onVideoCarouselPositionUpdate on the next line have identical signatures (id:
    // String?, isPlaying: Boolean, progress: Long). Only the name tells them apart, so a mistaken
    // call compiles silently.
    abstract override fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, progress: Long)
    abstract override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, progress: Long)
    // The playback state arrives here as a nullable String, not the Int state of the player
    // callbacks. The two cannot be compared without a conversion.
    abstract override fun onVideoCompleted(id: String?, playbackState: String?)
    // Returns a Boolean for an ended video, while onVideoPlaybackEnded on the next line returns
    // Unit for the same id and videoPlaybackEnded near the end takes no id at all. Only this one
    // and the no-argument form give the caller an answer.
    abstract override fun onVideoEnded(id: String): Boolean
    abstract override fun onVideoPlaybackEnded(id: String)
    abstract override fun onVideoShowcaseButtonClicked(action: ActionItemData?, data: ZVideoShowcaseSnippetData?)
    abstract override fun onVideoSizeChanged(videoSize: VideoSize)
    // The type 4 click and impression callbacks on this and the next line share (action?, id?), so
    // only the name separates them.
    abstract override fun onVideoSnippetType4Clicked(action: ActionItemData?, id: String?)
    abstract override fun onVideoSnippetType4Impression(action: ActionItemData?, id: String?)
    // Same single-Boolean shape as onMuteButtonClicked(isMuted) but a separate member, so an
    // implementation must handle each.
    abstract override fun onVideoSoundToggled(isMuted: Boolean)
    // Receives only a nullable action; nothing in the signature reports which threshold was
    // reached.
    abstract override fun onVideoThresholdReached(action: ActionItemData?)
    abstract override fun onViewPagerSnippetType6BottomContainerButtonClicked(action: ActionItemData?, data: ViewPagerSnippetType6Data?)
    // Volume arrives as a Float here, unlike the Int in onDeviceVolumeChanged; the two values are
    // of different types and are not interchangeable.
    abstract override fun onVolumeChanged(volume: Float)
    abstract override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?)
    abstract override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?)
    // Shares the AccordionSnippetDataType10? type with the container click two lines up, while the
    // item click in between uses the expanded-container item type.
    abstract override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?)
    abstract override fun onZCheckBoxType3BottomButtonClicked(action: ActionItemData?)
    abstract override fun onZCheckBoxType3SnippetClicked(action: ActionItemData?)
    abstract override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?)
    abstract override fun onZImageCollectionSnippetType1ContainerClicked(action: ActionItemData?)
    abstract override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?)
    abstract override fun onZInfoRailType14Clicked(data: InfoRailType14Data?)
    abstract override fun onZInputType3TimerEnd(action: ActionItemData?)
    // The only focus callback with a nullable Boolean, so it has three cases: true, false and
    // null. hasFocus == true treats null as no focus.
    abstract override fun onZInputType5FocusChanged(hasFocus: Boolean?)
    // All three parameters are nullable: the text, the action and the InputTextSnippetType5Data,
    // so a text change can arrive without any data.
    abstract override fun onZInputType5TextChanged(text: String?, action: ActionItemData?, data: InputTextSnippetType5Data?)
    // The plan-widget type 2 pair here and the view-pager type 2 pair near the end share the same
    // two signatures: (action, id, text?) for a tapped button and (id, text?) for a selected item.
    abstract override fun onZPlanWidgetSnippetType2ButtonTapped(action: ActionItemData, id: String, text: String?)
    abstract override fun onZPlanWidgetSnippetType2ItemSelected(id: String, text: String?)
    // The radio-button data is non-null and the position is a plain Int, unlike the ZRadioButton3
    // to 7 callbacks, which take nullable data and no position.
    abstract override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int)
    abstract override fun onZSavingSnippetType2BottomButtonClicked(action: ActionItemData?)
    abstract override fun onZSavingSnippetType2RightButtonClicked(action: ActionItemData?)
    abstract override fun onZTagLayout5Clicked(data: TagLayoutDataType5?)
    abstract override fun onZTagLayout6Clicked(data: TagLayoutDataType6?)
    abstract override fun onZTextButtonSnippetType6LeftButtonClicked(action: ActionItemData?)
    abstract override fun onZTextButtonSnippetType6RightButtonClicked(action: ActionItemData?)
    abstract override fun onZTextButtonSnippetType6TitleClicked(action: ActionItemData?)
    abstract override fun onZTextSnippetType6ButtonClicked(action: ActionItemData)
    abstract override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?)
    abstract override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)
    abstract override fun onZTicketSnippetType2BottomButton2Clicked(action: ActionItemData?)
    abstract override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?)
    abstract override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?)
    abstract override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?)
    abstract override fun onZV2ImageTextSnippetType19ImageClicked(action: ActionItemData?)
    // The View comes first and is non-null, with nullable data; the type 40 and type 74 clicks
    // below follow the same order.
    abstract override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?)
    abstract override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?)
    abstract override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?)
    abstract override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?)
    abstract override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?)
    // Takes both an ActionItemData and a ButtonData, each nullable, so either may be missing.
    abstract override fun onZV2ImageTextSnippetType40ButtonClicked(action: ActionItemData?, button: ButtonData?)
    abstract override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?)
    abstract override fun onZV2ImageTextSnippetType41ButtonClicked(button: ButtonData?)
    abstract override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)
    abstract override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?)
    abstract override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?)
    abstract override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?)
    abstract override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?)
    abstract override fun onZV2ImageTextType52Click(action: ActionItemData?)
    abstract override fun onZV2ResType13BottomItemButtonClicked(action: ActionItemData?)
    // The data is a nullable ZTooltipDataContainer, the same type that showToolTip near the end
    // requires to be non-null.
    abstract override fun onZV2ResType13BottomItemImpression(view: View?, data: ZTooltipDataContainer?)
    abstract override fun onZV2ResType13RightButtonClicked(action: ActionItemData?)
    abstract override fun onZV2RestaurantCardType10BottomButtonClicked(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType10Clicked(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?)
    abstract override fun onZV3ImageTextSnippetType13ButtonClick(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType13Click(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)
    abstract override fun onZV3ImageTextSnippetType33ButtonClick(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType33Click(action: ActionItemData?)
    // Two onZV3ImageTextSnippetType33Click overloads take ActionItemData? and
    // ZV3ImageTextSnippetDataType33?. A bare null matches both and does not compile; the type 57
    // click overloads below have the same pattern.
    abstract override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onZV3ImageTextSnippetType33TopRightIconClick(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)
    abstract override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37)
    abstract override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?)
    abstract override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?)
    // isChecked comes before the nullable data, and the focus change on the next line follows the
    // same order.
    abstract override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?)
    abstract override fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, data: V3ImageTextSnippetDataType43?)
    // Reports only whether the keyboard action was done, with no field or snippet data.
    abstract override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isDone: Boolean)
    abstract override fun onZV3ImageTextSnippetType43TitleClicked(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)
    abstract override fun onZV3ImageTextSnippetType46Clicked(action: ActionItemData?)
    abstract override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)
    abstract override fun onZV3ImageTextSnippetType57Click(action: ActionItemData?)
    // Second of the two onZV3ImageTextSnippetType57Click overloads. A bare null is ambiguous
    // between this and the ActionItemData? form on the line above.
    abstract override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)
    abstract override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)
    abstract override fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?)
    abstract override fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?)
    // Both parameters are Any?, so the compiler checks nothing about them. An implementation has
    // to test their types before use.
    abstract override fun onZV3ImageTextSnippetType57TopRightIconClick(icon: Any?, action: Any?)
    abstract override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?)
    abstract override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?)
    abstract override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?)
    abstract override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?)
    abstract override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?)
    abstract override fun onZViewPagerSnippetType1ItemClicked(action: ActionItemData?)
    // Same shape as onZPlanWidgetSnippetType2ButtonTapped: the action and id are non-null and the
    // text may be null.
    abstract override fun onZViewPagerSnippetType2ButtonTapped(action: ActionItemData, id: String, text: String?)
    abstract override fun onZViewPagerSnippetType2ItemSelected(id: String, text: String?)
    // The event name is non-null and the values list is nullable; its elements are non-null
    // Strings, unlike trackCrystalVideoSnippetType1, whose list may hold null entries.
    abstract override fun pushTrackingEvent(eventName: String, values: List<String>?)
    abstract override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)
    // Three Boolean parameters surround the tip pill, so saveButtonState(true, pill, true, false)
    // and saveButtonState(true, pill, false, true) both compile. Only the call site shows which
    // flag is isCustomTip and which is isKeyboardVisible.
    abstract override fun saveButtonState(isSelected: Boolean, tipPill: ZTipPillViewData?, isCustomTip: Boolean, isKeyboardVisible: Boolean)
    // This and shouldAnimateCheckboxAnimation below are keyed by the same nullable id. With no
    // fields in this interface, they agree only if the implementation records ids here and
    // consults that record there; a null id must be handled by both.
    abstract override fun setCheckboxAnimationComplete(id: String?)
    abstract override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?)
    // Takes the flag that haveShownSaveTipCheckboxAnimation returns. Any persistence between the
    // two calls is up to the implementation.
    abstract override fun setShownSaveTipCheckboxAnimation(isShown: Boolean)
    // Returns a Boolean for a nullable id, so an implementation must also give an answer when the
    // id is null.
    abstract override fun shouldAnimateCheckboxAnimation(id: String?): Boolean
    // Takes an Int rather than text, so a caller cannot pass a message String directly.
    abstract override fun showMessage(messageRes: Int)
    // showToolTip and showTooltip on the next line are different members whose names differ only
    // in letter case. This one takes optional text, an optional View and a required
    // ZTooltipDataContainer; the other takes a TooltipActionData, an Int position and an optional
    // View.
    abstract override fun showToolTip(text: String?, view: View?, data: ZTooltipDataContainer)
    abstract override fun showTooltip(data: TooltipActionData, position: Int, view: View?)
    abstract override fun titleButtonClicked(data: TitleRvData)
    // Receives only a nullable action. Whether auto-scroll ends up on or off is not returned.
    abstract override fun toggleCarouselAutoScroll(action: ActionItemData?)
    abstract override fun trackAudioDeleted(data: TrackingData?)
    // The duration is a nullable Double here, while the video tracking calls use a non-null Long
    // duration.
    abstract override fun trackAudioSaved(data: TrackingData?, duration: Double?)
    // Both the list and its elements may be null, so an implementation must handle a null list and
    // null entries inside a list.
    abstract override fun trackCrystalVideoSnippetType1(id: String, values: List<String?>?)
    abstract override fun trackError(data: BaseVideoData)
    // trackPause and trackPlay share one signature: data, duration and position, both Long, muted
    // and shouldPlay. Swapping duration and position, or muted and shouldPlay, still compiles, so
    // named arguments at the call site make the order visible.
    abstract override fun trackPause(data: BaseVideoData, duration: Long, position: Long, muted: Boolean, shouldPlay: Boolean)
    abstract override fun trackPlay(data: BaseVideoData, duration: Long, position: Long, muted: Boolean, shouldPlay: Boolean)
    // externalFeed and position follow the video data. The mute state itself is not passed to this
    // tracker.
    abstract override fun trackSoundToggle(data: BaseVideoData, externalFeed: Boolean, position: Long)
    // position is a Long and id a non-null String, so a lag report always names an id.
    abstract override fun trackVideoLag(data: BaseVideoData, position: Long, id: String)
    // Here data is the tracking list itself, nullable, not a BaseTrackingData, and duration is a
    // Long.
    abstract override fun trackVideoShowcaseClicked(data: List<TrackingData>?, duration: Long)
    // Returns Unit, so any translated text cannot come back as a return value. The
    // TranslationFeedbackViewModel passed as listener is the only object the call hands over for a
    // reply.
    abstract override fun translateReview(text: String, listener: TranslationFeedbackViewModel)
    abstract override fun updateButtonState(isEnabled: Boolean)
    // isAtItemEnd is a nullable Boolean, giving three cases, and the id may also be null. A call
    // can therefore update the end flag without an id, or the reverse.
    abstract override fun updateCarousalGalleryCurrentItemId(id: String?, isAtItemEnd: Boolean?)
    // The position is an Int and the id is nullable; this signature does not check the position
    // against any range.
    abstract override fun updateCurrentSwitcherPosition(position: Int, id: String?)
    // The members from here to v2ImageTextSnippetType68Clicked start with a lower-case v rather
    // than on, so they sort after every on-prefixed name and are not next to the other V2
    // callbacks.
    abstract override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)
    abstract override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)
    abstract override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?)
    abstract override fun v2ImageTextSnippetType58ButtonClick(button: ButtonData?)
    abstract override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?)
    abstract override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?)
    // The V2ImageTextSnippetType68Data argument is non-null, unlike the nullable data taken by the
    // other lower-case v2 members just above.
    abstract override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
    // Takes no id, unlike onVideoEnded and onVideoPlaybackEnded. The Boolean answer therefore
    // cannot depend on which video ended unless the implementation tracks that elsewhere.
    abstract override fun videoPlaybackEnded(): Boolean
}
