/*
 * Declares the one callback contract that the feed list hands to its view holders and snippets,
 * folding fifteen listener and interaction interfaces into a single type. It then redeclares,
 * without bodies, every callback an implementer must answer: snippet taps, steppers, tips,
 * tickets, video tracking and ExoPlayer-style player events. Each redeclared member is abstract
 * here, so an implementer cannot fall back on a supertype default and must supply its own body.
 * The only code with a body is the companion's create. It builds FeedListInteractionsImpl from an
 * activity, the FeedListFragment, the FeedListViewModel and a snippet interaction provider taken
 * from FeedInitializer.instance, which must already hold a ReviewsKitCommunicatorImpl when create
 * runs.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.application.zomato.app.ReviewsKitCommunicatorImpl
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
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type1FollowCardViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type4ResViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextSnippetViewHolder
import com.zomato.reviewsFeed.feed.ui.fragment.FeedListFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionEventHandler
import com.zomato.ui.atomiclib.data.interfaces.QuantityData
import com.zomato.ui.atomiclib.data.interfaces.StepperMetadata
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextType17Interaction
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
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Container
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
 * Combines fifteen listener and interaction interfaces into one type, so a single object can be
 * passed to every view holder that expects any one of them. When several supertypes declare a
 * member with the same signature, one implementation satisfies all of them. The single abstract
 * redeclaration here is then what an implementer writes against.
 */
interface FeedListInteractions :
    UILibBaseSnippetInteractionProvider,
    Type1FollowCardViewHolder.Type1Listener,
    HorizontalButtonsSnippetViewHolder.HorizontalButtonsListener,
    Type9HorizontalSubtitleViewHolder.Type9Listener,
    ImageCollageSnippetViewHolder.ImageCollageListener,
    HorizontalTagsSnippetViewHolder.HorizontalTagsListener,
    Type4ResViewHolder.Type4Listener,
    ImageTextType17Interaction,
    ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction,
    ViewPagerSnippetType4Container.Interaction,
    PersonSnippetViewHolder.Type3Listener,
    TruncatedTextSnippetViewHolder.Interaction,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener {

    /** Opens the post screen for a feed post (the feed list's layout taps). */
    fun openPostDetails(postItem: FeedPostComparable, trackingDatas: List<TrackingData>?)

    /**
     * Redeclaring an inherited member as override with no body makes it abstract again in this
     * interface. Any default body a supertype gave onTextSnippetType10Clicked no longer reaches
     * implementers, who must write their own. The same holds for every override declared below.
     */
    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data)

    /**
     * Header type 2 has two entry points, a whole-header tap and a right-button tap, and both
     * receive the same nullable SnippetHeaderType2Data. An implementer that must tell them apart
     * relies on which method fires, not on the data.
     */
    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?)

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?)

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?)

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?)

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?)

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?)

    /**
     * The scratch card reports a whole-snippet tap and a button tap through two methods with
     * identical nullable data, so again only the method name separates the two events.
     */
    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?)

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?)

    /**
     * This callback and onSnippetType37Clicked take ImageTextSnippetDataType37 as non-null, while
     * the right-button callback below takes it as nullable. Kotlin callers must therefore have the
     * data in hand for these two but not for the right button.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37)
    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)

    override fun onSnippetType37Clicked(clickedRestaurant: ActionItemData?, data: ImageTextSnippetDataType37)

    /**
     * The caller passes onToggleClicked as a function of the new selected state, and the
     * implementer decides whether and when to invoke it. Nothing in this declaration requires the
     * function to be called exactly once, or at all.
     */
    override fun onSnippetType37ToggleButtonClicked(
        toggleTap: ToggleButtonData?,
        onToggleClicked: (isSelected: Boolean) -> Unit
    )

    /**
     * The Type48 click pairs an action with snippet data, both nullable, the same pairing as the
     * Type37 click above. The difference is that Type37 requires its data to be non-null.
     */
    override fun onSnippetType48Clicked(clickedRestaurant: ActionItemData?, data: ImageTextSnippetDataType48?)

    /**
     * Carries only the nullable ActionItemData, not the snippet data, so an implementer reacting
     * to the timer end has no ImageTextSnippetDataType37 to inspect.
     */
    override fun onSnippetType37TimerEnd(clickedRestaurant: ActionItemData?)

    override fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?)

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)
    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?)

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?)

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?)

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?)

    /**
     * The Type26 add-icon and bottom-button callbacks below receive only ActionItemData?, not the
     * V3ImageTextSnippetDataType26 this main click gets. Those two handlers cannot read other
     * fields of the snippet.
     */
    override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?)

    override fun onV3ImageTextType26AddIconClick(action: ActionItemData?)

    override fun onV3ImageTextType26BottomButtonClicked(action: ActionItemData?)

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?)

    /**
     * isDelta is a plain Boolean next to nullable data, and the same flag appears on
     * onV3Type51StepperIncrementClicked. The matching decrement callbacks for both types take no
     * such flag.
     */
    override fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, isDelta: Boolean)

    override fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)

    /**
     * The three Type30 click callbacks here take a non-null V3ImageTextSnippetDataType30, while
     * the decrement and increment-failed callbacks further down take it as nullable. The same
     * snippet data therefore reaches implementers with different null guarantees depending on
     * which event fired.
     */
    override fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, buttonIndex: Boolean)
    override fun onV3ImageTextSnippetType30RightButtonClicked(data: V3ImageTextSnippetDataType30)
    override fun onV3ImageTextSnippetType30LeftButtonClicked(data: V3ImageTextSnippetDataType30)

    /**
     * Receives only a nullable ActionItemData, whereas the Type43 checkbox and focus callbacks
     * further down receive V3ImageTextSnippetDataType43?, so only those can read the snippet
     * itself.
     */
    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?)

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?)

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?)

    override fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?)

    /**
     * onZV3ImageTextSnippetType33Click is overloaded: this version takes the snippet data and the
     * one two declarations down takes ActionItemData?. A Kotlin call with a bare null matches both
     * and fails to compile, so callers must pass a typed value or a cast null.
     */
    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?)

    /**
     * Type33 stepper events arrive as separate increase, decrease and item-viewed callbacks, plus
     * an onMaxQuantityAdded overload near the end. The increase returns Unit, so unlike the Type45
     * and Type12 increment callbacks the caller gets no answer back.
     */
    override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?)

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?)

    override fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30?)

    override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?)

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)

    /**
     * playbackInfo arrives here as a nullable String, whereas onFullScreenClicked takes a
     * PlaybackInfo object. The video callbacks do not share one representation of playback
     * information.
     */
    override fun onVideoSnippetType4Clicked(videoData: ActionItemData?, playbackInfo: String?)
    override fun onVideoSnippetType4Impression(videoData: ActionItemData?, playbackInfo: String?)

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?)

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?)

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?)

    /**
     * isExpanded is a nullable Boolean, so implementers must handle three cases: true, false and
     * null.
     */
    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?)

    override fun onZInfoRailType14Clicked(item: InfoRailType14Data?)

    override fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?)

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)

    override fun onTextButtonSnippetType5Clicked(action: ActionItemData?)

    /**
     * onRightButtonClicked is overloaded on ButtonData? here and on a non-null
     * CrystalSnippetDataType1 further down. onRightButtonClicked(null) can therefore only resolve
     * to this version.
     */
    override fun onRightButtonClicked(action: ButtonData?)

    override fun onTagLayoutType1Clicked(itemData: TagLayoutItemDataType1?)

    override fun onTagLayoutType2Clicked(itemData: ZTagLayoutItemDataType2?)

    override fun onTagLayoutType3ActionClicked(itemData: TagLayoutItemDataType3?)

    override fun onZTagLayout5Clicked(itemData: TagLayoutDataType5?)

    override fun onZTagLayout6Clicked(itemData: TagLayoutDataType6?)

    override fun onInfoType7ButtonClicked(action: ButtonData?)

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?)

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?)

    /**
     * Both arguments are nullable, so the impression can arrive without the view it concerns and
     * without tooltip data. Code that uses either value must check it for null first.
     */
    override fun onZV2ResType13BottomItemImpression(item: View?, data: ZTooltipDataContainer?)

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?)

    /**
     * Type12 is spread over several callbacks: click, subtitle expanded, item viewed, a Boolean
     * increment, a Unit decrement and an onMaxQuantityAdded overload. All of them take a nullable
     * ZV3ImageTextSnippetDataType12.
     */
    override fun onZV3ImageTextSnippetType12Clicked(item: ZV3ImageTextSnippetDataType12?)

    /**
     * The ZV3 Type32 stepper increase, decrease and increment-fail callbacks take
     * ZV3ImageTextSnippetDataType32?. The Type32 click between them passes ActionItemData? instead
     * of the snippet.
     */
    override fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?)

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?)

    override fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?)

    override fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?)

    /**
     * DeliveryInstructionsV2Data also flows into setExpandCollapseState, onCheckboxClick, one
     * onCheckboxInstructionPillClicked overload and the three-argument onBottomButtonClicked. An
     * implementer sees this one data type through five different events.
     */
    override fun onRightIconClicked(action: DeliveryInstructionsV2Data?)

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?)

    override fun onInfoRailType10TabChanged(selectedItemData: InfoRailType10ItemData?)

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?)

    /**
     * One of three onItemClicked overloads, the others taking V3ImageTextSnippetDataType2? and
     * RailItemsData? further down. This one takes a non-null ZMultiScrollViewRvDataItem, so
     * onItemClicked(null) resolves only among the other two, and because both accept null it does
     * not compile without a typed null.
     */
    override fun onItemClicked(data: ZMultiScrollViewRvDataItem)

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?)

    override fun onViewPageSnippetType3ButtonClick(data: ActionItemData?)

    override fun onZV2RestaurantCardType10BottomButtonClicked(action: ActionItemData?)

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)

    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?)

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?)

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?)

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?)

    /**
     * The Type29 bottom-button and icon callbacks pass different payloads, ButtonData? and
     * IconData?, rather than a shared snippet type. Neither handler receives the snippet as a
     * whole.
     */
    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?)

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?)

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?)

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?)

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?)

    override fun onZV2ImageTextSnippetType22Clicked(item: ZV2ImageTextSnippetDataType22?)

    /**
     * Type27 increase and decrease are separate Unit callbacks.
     * handleZV2ImageTextSnippetType27ViewClick near the end takes both an action and the same
     * ZV2ImageTextSnippetDataType27?.
     */
    override fun onZV2ImageTextSnippetType27StepperIncrease(itemData: ZV2ImageTextSnippetDataType27?)

    override fun onZV2ImageTextSnippetType27StepperDecrease(itemData: ZV2ImageTextSnippetDataType27?)

    override fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(item: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(item: ZV3ImageTextSnippetDataType45?)

    override fun onV3ImageTextSnippetType45ItemViewed(item: ZV3ImageTextSnippetDataType45?)

    /**
     * Returns a Boolean to the calling snippet, unlike the Type45 decrement, viewed and expanded
     * callbacks, which return Unit. Together with
     * isZV3ImageTextSnippetType45AddStepperActionAllowed, it is one of two Type45 members whose
     * answer flows back to the caller.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(item: ZV3ImageTextSnippetDataType45?): Boolean

    /**
     * Same shape as the Type45 increment: a Boolean result, a Unit decrement partner and a
     * separate no-argument isZV3ImageTextSnippetType12AddStepperActionAllowed query.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(item: ZV3ImageTextSnippetDataType12?): Boolean

    override fun onV3ImageTextSnippetType12StepperDecrementClicked(item: ZV3ImageTextSnippetDataType12?)

    override fun onV3Type51Clicked(data: ActionItemData?)

    /**
     * Type51 splits its stepper into an increment with isDelta, a decrement and an
     * increment-failed callback, each taking nullable ZV3ImageTextSnippetDataType51. Unlike Types
     * 45, 12 and 54, the Type51 increment returns Unit.
     */
    override fun onV3Type51StepperIncrementClicked(item: ZV3ImageTextSnippetDataType51?, isDelta: Boolean)

    override fun onV3Type51StepperDecrementClicked(item: ZV3ImageTextSnippetDataType51?)

    override fun onV3Type51StepperIncrementFailedClicked(item: ZV3ImageTextSnippetDataType51?)

    override fun onV3Type51ButtonClicked(action: ActionItemData?)

    /**
     * Overloaded with the next declaration, on ActionItemData? versus
     * ZV3ImageTextSnippetDataType57?. As with Type33, a bare null argument is ambiguous and will
     * not compile.
     */
    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?)

    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)

    /**
     * Both parameters are typed Any?, so the compiler checks nothing about what is passed.
     * Implementers must test the runtime type before using either value; onType14ItemClicked and
     * onFavInteracted take Any? in the same way.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(data: Any?, item: Any?)

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?)

    override fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?)

    override fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?)

    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)

    /**
     * The three V2 Type32 callbacks take a non-null V2ImageTextSnippetDataType32, so callers
     * cannot report these taps without data. The ImageTextSnippetDataType32 callbacks near the top
     * take nullable data and are different methods despite the similar names.
     */
    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32)
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)
    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32)

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?)

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?)

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?)

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?)

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?)

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(actionTaken: Boolean)

    /**
     * The checkbox and focus callbacks pass the new Boolean state first and the nullable data
     * second. The keyboard-action callback above carries only a Boolean and no data.
     */
    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?)

    override fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, data: V3ImageTextSnippetDataType43?)

    override fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?)

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?)

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?)

    /**
     * The four ImageTextSnippetDataType33 callbacks take non-null data, so impression, tap,
     * top-right and cross handlers can read the item directly. onImageTextSnippetDataType33Clicked
     * takes a non-null V2ImageTextSnippetDataType33 and is an unrelated method.
     */
    override fun onImageTextSnippetType33Clicked(item: ImageTextSnippetDataType33)

    override fun onImageTextSnippetType33Impression(item: ImageTextSnippetDataType33)

    override fun onImageTextSnippetType33TopRightButtonClicked(item: ImageTextSnippetDataType33)

    override fun onImageTextSnippetType33CrossButtonClicked(item: ImageTextSnippetDataType33)

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?)

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?)

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?)

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?)

    override fun onV3ImageTextSnippetType6ButtonClicked(button: ActionItemData?, data: V3ImageTextSnippetType6Data?)

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(action: ButtonData?)

    override fun onV3ImageTextSnippetType54ButtonClicked(action: ActionItemData?)

    override fun onV3ImageTextSnippetType54StepperIncrementClicked(item: V3ImageTextSnippetDataType54?): Boolean

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(item: V3ImageTextSnippetDataType54?)

    /**
     * view is non-null while item is nullable, so the implementer always has the tapped view even
     * without data. The Type40 click further down has the same shape.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, item: V2ImageTextSnippetDataType20?)

    override fun onZV2ImageTextSnippetType20CopyIconClicked(item: V2ImageTextSnippetDataType20?)

    /**
     * trackingIdList is a List<String>? here, but trackCrystalVideoSnippetType1 takes
     * List<String?>?. Because Kotlin's List is covariant, a list from this method can be passed to
     * that one as is, but a List<String?> must have its nulls filtered out before it fits here.
     */
    override fun pushTrackingEvent(eventName: String, trackingIdList: List<String>?)

    override fun trackCrystalVideoSnippetType1(videoSection: String, trackingIds: List<String?>?)

    override fun onVideoShowcaseButtonClicked(item: ActionItemData?, clickedItem: ZVideoShowcaseSnippetData?)

    /**
     * The view comes wrapped in a WeakReference, so this call does not keep it alive. get() may
     * return null once the view has been collected, and implementers must check for that before
     * use.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?)
    /**
     * onComplete is a nullable ActionCallback. The declaration does not oblige the implementer to
     * call it, so a caller waiting on it cannot assume it will fire.
     */
    override fun onType39RightButtonClicked(
        data: ImageTextSnippetDataType39?,
        onComplete: ActionCallback?
    )
    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?)

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?)

    override fun onAccordion8RightButtonClicked(action: ActionItemData?)

    override fun onAccordion8TitleButtonClicked(action: ActionItemData?)

    override fun onAccordion8BottomButtonClicked(action: ActionItemData?)

    override fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?)

    /**
     * action and clickedButton are passed separately and are both nullable, so the implementer can
     * see which button was tapped even when no action is attached.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(action: ActionItemData?, clickedButton: ButtonData?)

    override fun onZV2ImageTextSnippetType40Clicked(view: View, item: V2ImageTextSnippetDataType40?)

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?)

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?)

    /**
     * Takes three nullable values, the item action, the whole gallery data and a ClickTrackable,
     * so tracking travels as its own argument instead of inside the action.
     */
    override fun onCarouselBottomRightTagClicked(
        item: ActionItemData?,
        data: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    )

    /**
     * The Type5 animation-start and animation-finish callbacks take the same nullable data.
     * Nothing in this interface ties a finish call to an earlier start call.
     */
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?)

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?)

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?)

    override fun onProgressSnippetType1RightButtonClicked(action: ButtonData?)

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)

    override fun onInfoRailType9ButtonClick(button: ButtonData?)

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)

    /**
     * timeFormatDay is non-null and timeFormatHour nullable, with days as a Long, so an
     * implementer must not assume both formats are present on every tick.
     */
    override fun onV2ImageTextSnippetType79TimerTick(timeFormatDay: String, days: Long, timeFormatHour: String?)

    /**
     * Takes no arguments, so the implementer cannot tell from the call alone which Type79
     * snippet's timer ended.
     */
    override fun onV2ImageTextSnippetType79TimerEnd()

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?)

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?)

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?)

    override fun onV2ImageTextSnippetType70StepperIncrementClicked(item: ZV2ImageTextSnippetType70Data?): Boolean

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(item: ZV2ImageTextSnippetType70Data?)

    override fun onV2ImageTextSnippetType70ItemViewed(item: ZV2ImageTextSnippetType70Data?)

    /**
     * First of eight onMaxQuantityAdded overloads, each with one nullable parameter: ZV3 Types 57,
     * 12, 33 and 45, V2 Type69, ZV2 Type70, V3 Type54 and StepperMetadata. A literal null matches
     * all eight and will not compile. When an argument's static type fits several of them, for
     * example a data class that also implements StepperMetadata, Kotlin picks the most specific.
     */
    override fun onMaxQuantityAdded(item: ZV3ImageTextSnippetDataType57?)

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?)

    /**
     * Unlike onType39RightButtonClicked, which receives the snippet data, this receives only the
     * ButtonData and an optional ActionCallback.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(
        data: ButtonData?,
        onComplete: ActionCallback?
    )

    /**
     * A general entry point that takes just a nullable ActionItemData. Many snippet-specific
     * callbacks here also pass only an ActionItemData?, but nothing in the interface routes them
     * through this method.
     */
    override fun handleClickAction(action: ActionItemData?)

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?)

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?)

    override fun onMaxQuantityAdded(item: ZV3ImageTextSnippetDataType12?)

    override fun onV2ImageTextSnippetType69StepperIncrease(item: V2ImageTextSnippetDataType69?)

    override fun onV2ImageTextSnippetType69StepperDecrease(item: V2ImageTextSnippetDataType69?)

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?)

    override fun onMaxQuantityAdded(item: V2ImageTextSnippetDataType69?)

    override fun onMaxQuantityAdded(item: StepperMetadata?)

    /**
     * item and actionItem are non-null while trackingIds is nullable. The feed-post callbacks
     * below follow the same pattern: the FeedPostComparable is always present and the tracking
     * list is optional.
     */
    override fun onHorizontalTagItemClicked(item: FeedPostComparable, actionItem: ActionItemData, trackingIds: List<TrackingData>?)

    /**
     * photos is a non-null list and position a plain Int, and the signature does not tie position
     * to the list's size. An implementer indexing photos with it should check the range; an empty
     * list has no valid position at all.
     */
    override fun onCollageImageClicked(photos: List<ZPhotoDetails>, position: Int)

    /**
     * index is reported alongside a nullable ToggleButtonData, so the button may be absent even
     * when an index is given.
     */
    override fun onHorizontalButtonClicked(item: FeedPostComparable, index: Int, button: ToggleButtonData?)

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?)

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?)

    /**
     * actionItem is non-null in both the rating-info and right-text callbacks, so these taps
     * always arrive with an action to handle.
     */
    override fun onRatingInfoClicked(actionItem: ActionItemData)

    override fun onRightTextTapped(actionItem: ActionItemData)

    override fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?)

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?)

    /**
     * Cancelling the audio pill passes only an ActionItemData?, while tapping it passes
     * LocationAudioData?, so the cancel handler does not receive the audio data.
     */
    override fun onAudioPillCancelled(actionItemData: ActionItemData?)

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?)

    override fun onAudioPillClick(audioData: LocationAudioData?)

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?)

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33)

    /**
     * onV2ImageTextSnippetType23ButtonClicked and onV2ImageTextSnippetType23Clicked share one
     * signature, nullable data plus isMultipleAddStepperButton. The method name is the only thing
     * that separates the two events.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        isMultipleAddStepperButton: Boolean
    )

    override fun onV2Type71ButtonClick(data: ActionItemData?)

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)

    override fun onV2ImageTextSnippetType23Clicked(
        data: V2ImageTextSnippetDataType23?,
        isMultipleAddStepperButton: Boolean
    )

    override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?)

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?)

    /**
     * V2ImageTextSnippetDataType10? reaches implementers through five callbacks: right action 2,
     * top button, stepper increment, onImageTextType7V10ActionClick and one onBottomButtonClicked
     * overload.
     */
    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)

    override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?)

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?)

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)

    override fun onV2Type13RightButtonClicked(actionItem: ButtonData?, data: String?)

    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?)

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?)

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?)

    override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?)

    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)

    /**
     * The bottom-container callback receives V2ImageTextSnippetDataType34BottomContainer, a
     * separate type from the snippet, so it does not get the parent V2ImageTextSnippetDataType34.
     */
    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34)

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer)

    override fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?)

    override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?)

    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?)

    override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?)

    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?)

    override fun onV3Type50ButtonClicked(action: ActionItemData?)

    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?)

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?)

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?)

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?)

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?)

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?)

    override fun onImageTextType18Click(data: ImageTextSnippetDataType18?)

    override fun onImageTextType18Impression(data: ImageTextSnippetDataType18?)

    override fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?)

    override fun onImageTextType7Click(data: ImageTextSnippetDataType7?)

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)

    override fun onImageTextType6Click(data: ImageTextSnippetDataType6?)

    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?)

    override fun onType14ItemClicked(data: Any?)

    /**
     * The Type43 click and button callbacks both pass the nullable snippet data, but with
     * different action types: ActionItemData? for the click and ButtonData? for the button.
     */
    override fun onImageTextType43Click(actionItem: ActionItemData?, data: ImageTextSnippetDataType43?)

    override fun onImageTextType43ButtonClick(
        actionItem: ButtonData?,
        data: ImageTextSnippetDataType43?
    )

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?)

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?)

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

    override fun toggleCarouselAutoScroll(data: ActionItemData?)

    override fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?)

    override fun onV3Type47Clicked(data: ActionItemData?)

    override fun onInstructionParamsUpdated(tag: String?)

    /**
     * Of the five parameters, muteOverride is the only non-null one. plugin is an optional
     * ActionCallback the implementer may or may not call.
     */
    override fun onAudioInstructionUpdated(
        muteOverride: Boolean,
        instructionsData: InstructionsV4Data?,
        entityType: String?,
        entityId: String?,
        plugin: ActionCallback?
    )

    /**
     * Radio-button snippet types 3, 5, 6 and 7 each report selection changes with their own
     * nullable data type. Only Types 3 and 5 have a separate button callback, and only Type3 has
     * an isRadioButtonSnippet3NewSelectedValueAllowed query.
     */
    override fun onRadioButtonSnippet5SelectedChanged(newSelectedItem: ZRadioButton5Data?)

    override fun onRadioButtonSnippet5ButtonClicked(newSelectedItem: ZRadioButton5Data?)

    override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?)

    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?)

    override fun onImageTextType8Click(data: ImageTextSnippetDataType8?)

    override fun onRadioButtonSnippet6SelectedChanged(newSelectedItem: ZRadioButton6Data?)

    override fun onActionItem1Clicked(action: ActionItemData?)

    /**
     * showToolTip here and showTooltip near the end differ in letter case and parameters, and
     * Kotlin treats them as two unrelated methods. Implementing one does not satisfy the other.
     */
    override fun showToolTip(tooltipId: String?, showTooltipOn: View?, data: ZTooltipDataContainer)

    /**
     * onIsLoadingChanged and onLoadingChanged both carry a single Boolean but are separate
     * methods, and each must be implemented. Their names and parameter types are those of
     * ExoPlayer's Player.Listener callbacks.
     */
    override fun onIsLoadingChanged(isLoading: Boolean)

    /**
     * Takes a non-null PlaybackException, whereas onPlayerErrorChanged receives
     * PlaybackException?, so only the latter can be called with null.
     */
    override fun onPlayerError(error: PlaybackException)

    /**
     * A no-argument Boolean query, like isZV3ImageTextSnippetType12AddStepperActionAllowed and
     * isAddStepperActionAllowed. Since no snippet is passed in, the answer cannot depend on which
     * item asked, only on state the implementer holds.
     */
    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed(): Boolean

    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed(): Boolean

    override fun onZV3ImageTextSnippetType58Clicked(dataType: V3ImageTextSnippetDataType58?)

    /**
     * zId is a non-null String here, unlike the nullable zId taken by
     * updateCurrentSwitcherPosition.
     */
    override fun interactiveSnippetType1UpdateButtonState(zId: String)

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?)

    /**
     * The head and tail radio-button callbacks take no arguments, so they carry no snippet
     * identity. An implementer that needs one has to obtain it from an earlier call.
     */
    override fun interactiveSnippetType1HeadRadioButtonClick()

    /**
     * The fallback, animation-played and pause flags are each pushed in by their own Boolean
     * callback, and none of them returns a value.
     */
    override fun interactiveSnippetType1UpdateFallback(shouldFallback: Boolean)

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(haveShownAnimation: Boolean)

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean)

    /**
     * item and url are nullable, so a button click can arrive with neither snippet data nor a URL.
     */
    override fun interactiveSnippetType1ButtonClick(
        item: InteractiveSnippetDataType1?,
        url: String?,
        b: Boolean
    )

    override fun interactiveSnippetType1TailRadioButtonClick()

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?)

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)

    override fun onRadioButtonSnippet7SelectedChanged(zId: ZRadioButton7Data?)

    override fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?)

    override fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?)

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)

    override fun onOrderHistoryType1SnippetRightButtonClicked(action: ActionItemData?)

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?)

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?)

    override fun onTipsSnippetType1ResetClick(data: ButtonData?)

    /**
     * Tip callbacks pass a nullable ZTipPillViewData, often with a second value. Type1 and Type2
     * tip taps add a reason string, the Type3 tip tap a scrollToSeeAll flag, and the Type3 custom
     * card focusGained.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, reason: String?)

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?)

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, reason: String?)

    override fun onTipsSnippetType2ToggleKeyboard(focusGained: Boolean)

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?)

    /**
     * customTipsButton is a non-null View while tipSnippetDataType3 is nullable, so the
     * implementer always has the view even when the data is missing.
     */
    override fun onTipsSnippetType3ToggleKeyboard(
        focusGained: Boolean,
        customTipsButton: View,
        tipSnippetDataType3: TipsSnippetDataType3?
    )

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, focusGained: Boolean)

    override fun onCustomCardTipAmountFocusChanged(
        focusGained: Boolean,
        data: ZTipPillViewData?,
        reason: TipsSnippetDataType3?
    )

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, scrollToSeeAll: Boolean)

    override fun onTipsSnippetType1ToggleKeyboard(focusGained: Boolean)

    /**
     * The Type1 and Type3 checkbox callbacks both pass isChecked and the checkbox tip action.
     * Type3 also passes its nullable TipsSnippetDataType3.
     */
    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        checkBoxTip: ActionItemData?,
        tipSnippetDataType3: TipsSnippetDataType3?
    )

    /**
     * Four values describe the tip state in one call: whether the custom-amount flow is active,
     * the nullable tip to apply, and whether reset or delete was tapped. The two tap flags are
     * independent Booleans, so the signature allows both to be true at once.
     */
    override fun saveButtonState(
        isCustomAmountFlow: Boolean,
        tipToApply: ZTipPillViewData?,
        isResetTapped: Boolean,
        isDeleteTapped: Boolean
    )

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, checkBoxTip: ActionItemData?)

    override fun onResetTipButtonClicked(tipSnippetDataType3: TipsSnippetDataType3?)

    /**
     * haveShownSaveTipCheckboxAnimation returns a Boolean and setShownSaveTipCheckboxAnimation
     * takes one. The interface leaves it to the implementer where that flag lives and whether the
     * getter returns what the setter was last given.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean

    override fun setShownSaveTipCheckboxAnimation(shouldShow: Boolean)

    override fun trackAudioDeleted(baseTrackingData: TrackingData?)

    /**
     * voucherAmount is a nullable Double, so a saved event may carry no amount; baseTrackingData
     * is nullable in both audio callbacks.
     */
    override fun trackAudioSaved(baseTrackingData: TrackingData?, voucherAmount: Double?)

    override fun updateCurrentSwitcherPosition(position: Int, zId: String?)

    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?)

    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)

    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?)

    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?)

    /**
     * playedTimeStamp is a Long, and trackingList is nullable like the other tracking lists in
     * this interface.
     */
    override fun trackVideoShowcaseClicked(
        trackingList: List<TrackingData>?,
        playedTimeStamp: Long
    )

    override fun onImageTextType16Click(data: ImageTextSnippetDataType16)

    /**
     * onSnippetClicked has three overloads: ImageTextSnippetDataType15? here,
     * ImageTextSnippetDataType24? two declarations down and a non-null ImageTextSnippetDataType12
     * further on. onSnippetClicked(null) matches the 15 and 24 versions and fails to compile,
     * while the 12 version never receives null from Kotlin.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType15?)

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?)

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?)

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?)

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?)

    override fun onType29ButtonClicked(data: ActionItemData?)

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?)

    /**
     * actionItem and data are nullable and isMultipleAddStepperButton is not. The Type36
     * increment, decrement and increment-failed callbacks that follow each take only the data.
     */
    override fun onType36ItemClicked(actionItem: ActionItemData?, data: ImageTextSnippetDataType36?, isMultipleAddStepperButton: Boolean)

    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?)

    override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?)

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?)

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?)

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?)

    /**
     * Overloaded on ImageTextSnippetDataType36? and ImageTextSnippetDataType38?. A bare null is
     * ambiguous, so callers must pass typed data.
     */
    override fun onMenuItemDescriptionExpanded(imageTextType: ImageTextSnippetDataType36?)
    override fun onMenuItemDescriptionExpanded(imageTextType: ImageTextSnippetDataType38?)

    override fun onTruncatedTextSnippetViewMoreClicked(
        item: FeedPostComparable,
        trackingIds: List<TrackingData>?
    )

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?)

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?)

    override fun onMultiImageClicked(singleImageData: ActionItemData?)

    /**
     * onBottomButtonClicked has four overloads: this three-argument DeliveryInstructionsV2Data
     * version, and one-argument versions for a non-null CrystalSnippetDataType1,
     * V2ImageTextSnippetDataType10? and SectionHeaderVR.Data?. Arity selects this one. Among the
     * one-argument versions, a bare null matches the two nullable ones and will not compile.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, entityType: String?, plugin: ActionCallback?)

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?)

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?)

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        action: ActionItemData?
    )

    /**
     * rating is a plain Int with no range enforced by the type. data and action are both nullable,
     * so a rating change can be reported with neither attached.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        action: ActionItemData?,
        rating: Int
    )

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        action: ActionItemData?
    )

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?)

    /**
     * Both parameters are nullable strings, so a completion can be reported without either value.
     */
    override fun onVideoCompleted(s: String?, newVideoUrl: String?)

    override fun onVideoThresholdReached(resData: ActionItemData?)

    override fun onButtonShimmerAnimationPlayed(animationRepetitions: Int)

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, viewPagerType67Data: V2ImageTextSnippetType67Data?)

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, isExpanded: Boolean?)

    override fun onLoadingChanged(isLoading: Boolean)

    override fun onItemClicked(data: RailItemsData?)

    /**
     * data is non-null while emptyTabData is nullable, so a selected tab always carries its
     * category and only sometimes an empty-state description.
     */
    override fun onTransactionTabSelected(
        data: TransactionCategoryData,
        emptyTabData: TabsEmptyStateData?
    )

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?)

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?)

    /**
     * Four callbacks around this one take the same nullable CrystalOfferSnippetData:
     * expand/collapse, collision check, position reset and toggle states. The button-tap callback
     * below adds a non-null ActionItemData.
     */
    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?)

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?)

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?)

    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, button: ActionItemData)

    /**
     * zId and the TranslationFeedbackViewModel are both non-null, and the feedback callback below
     * makes all six of its arguments non-null. Neither method can be called from Kotlin with
     * missing values.
     */
    override fun translateReview(zId: String, data: TranslationFeedbackViewModel)

    override fun onTranslationFeedbackButtonClick(
        zId: String,
        feedbackRating: Int,
        feedbackText: String,
        brandId: String,
        trackingId: String,
        data: TranslationFeedbackViewModel
    )

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?)

    override fun onV2ResCardType8Clicked(type: ActionItemData?)

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?)

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?)

    override fun blockRefresh(blockRefresh: Boolean)

    override fun updateButtonState(isVisible: Boolean)

    override fun changeZInputType4BottomButtonState(buttonState: Boolean)

    /**
     * For Type21, the click carries an isMultipleAddState flag, while the decrement and
     * increment-failed callbacks carry only the nullable data.
     */
    override fun onV3ImageTextSnippetType21Decremented(item: V3ImageTextSnippetDataType21?)

    override fun onV3ImageTextSnippetType21Clicked(item: V3ImageTextSnippetDataType21?, isMultipleAddState: Boolean)

    override fun onV3ImageTextSnippetType21IncrementFailed(item: V3ImageTextSnippetDataType21?)

    /**
     * volume is a Float here, unlike onDeviceVolumeChanged, which reports an Int volume with a
     * separate muted flag.
     */
    override fun onVolumeChanged(volume: Float)

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long)

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?)

    override fun onCarouselGalleryItemClicked(data: ZCarouselGalleryRvDataItem)

    /**
     * The action-button callback takes its parent as the general UniversalRvData?, while the
     * close-icon callback below narrows it to ZCarouselGalleryRvData?. Only the latter hands over
     * gallery fields without a cast.
     */
    override fun onCarouselGalleryItemActionButtonClicked(item: ActionItemData?, parentData: UniversalRvData?)

    override fun onCarouselCloseIconClicked(item: ActionItemData?, parentData: ZCarouselGalleryRvData?)

    override fun onEditButtonClick(actionItemData: ActionItemData?)

    /**
     * Takes only isMuted, the same shape as the one-argument onMuteButtonClicked further down; the
     * two are separate methods and both must be implemented.
     */
    override fun onVideoSoundToggled(isMuted: Boolean)

    override fun onZTextButtonSnippetType6TitleClicked(actionItemData: ActionItemData?)

    override fun onZTextButtonSnippetType6LeftButtonClicked(actionItemData: ActionItemData?)

    override fun onZTextButtonSnippetType6RightButtonClicked(actionItemData: ActionItemData?)

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)

    /**
     * button is non-null, so the error state always reports which button was tapped, while
     * onRetryClicked below carries nothing.
     */
    override fun onErrorButtonClicked(button: ButtonData)

    override fun onRetryClicked()

    /**
     * The caller passes isNewSelectedValue and gets back a Boolean computed by the implementer, so
     * this query's result, not just a notification, flows back to the radio-button snippet.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(
        isNewSelectedValue: Boolean
    ): Boolean

    override fun onRadioButtonSnippet3SelectedChanged(newSelectedItem: ZRadioButton3Data?)

    override fun onRadioButtonSnippet3ButtonClicked(newSelectedItem: ZRadioButton3Data?)

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int)

    override fun onCarouselItemButtonClicked(button: ActionItemData?)

    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItem: ActionItemData?)

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)

    override fun onMultilineType2BottomContainerButtonClick(actionButton: ButtonData?)

    override fun onProviderCleared()

    /**
     * onVideoEnded(id) returns a Boolean, as does the no-argument videoPlaybackEnded at the end,
     * whereas onVideoPlaybackEnded(endType) returns Unit. These are three distinct methods, and
     * only the two Boolean ones let the implementer answer back.
     */
    override fun onVideoEnded(id: String): Boolean

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        actionItemData: ActionItemData?,
        data: ViewPagerSnippetType6Data?
    )

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?)

    /**
     * This and the declarations down to onVideoSizeChanged have the names and parameter types of
     * ExoPlayer's Player.Listener callbacks. More follow later, such as onEvents,
     * onTimelineChanged and onTracksChanged, interleaved with snippet callbacks.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands)

    override fun onCues(cues: MutableList<Cue>)

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo)

    /**
     * Reports the device volume as an Int with a separate muted flag, so the signature allows a
     * non-zero volume together with muted set to true.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean)

    override fun onIsPlayingChanged(isPlaying: Boolean)

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata)

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata)

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long)

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long)

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)

    override fun onVideoSizeChanged(videoSize: VideoSize)

    override fun trackSoundToggle(baseVideoData: BaseVideoData, isMuted: Boolean, progressInMillis: Long)

    /**
     * onMuteButtonClicked has five overloads: this one takes only isMuted, and four take a
     * nullable res-card video data type (11, 14, 15 or 3) plus isMuted. onMuteButtonClicked(null,
     * true) matches all four two-argument versions and does not compile, so callers must pass
     * typed data.
     */
    override fun onMuteButtonClicked(isMuted: Boolean)

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean)

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean)

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean)

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean)

    /**
     * onVideoCarouselPositionChange and onVideoCarouselPositionUpdate have identical signatures, a
     * nullable zId, isPlaying and a Long timestamp, and differ only by name. Each must be
     * implemented.
     */
    override fun onVideoCarouselPositionChange(zId: String?, isPlaying: Boolean, currentVideoTimeStamp: Long)

    override fun onVideoCarouselPositionUpdate(zId: String?, isPlaying: Boolean, currentVideoTimeStamp: Long)

    /**
     * lag is a Long and mediaId a non-null String. The non-null BaseVideoData is the same type
     * passed to trackSoundToggle, trackError, trackPause and trackPlay.
     */
    override fun trackVideoLag(baseVideoData: BaseVideoData, lag: Long, mediaId: String)

    override fun onVideoPlaybackEnded(endType: String)

    override fun onTimerFinish(actionItem: ActionItemData?)

    override fun onSubItemButtonClicked(action: ActionItemData?)

    override fun onSnippetHeaderClicked(actionItem: ActionItemData?)

    /**
     * All five parameters are nullable, from the action to the originating view. tapCallback and
     * clickActionData let the caller hand over follow-up handlers that the implementer is free to
     * use or ignore.
     */
    override fun handleClickActionEvent(action: ActionItemData?, data: SnippetClickHandlerData?, tapCallback: ActionCallback?, clickActionData: ClickActionEventHandler?, view: View?)

    /**
     * Accordion types 3, 5 and 7 each have a handle…Tap method taking their own nullable data,
     * while accordion type 1 uses onAccordionSnippetType1ExpandClicked with non-null data.
     */
    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)

    override fun isAddStepperActionAllowed(): Boolean

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?)

    override fun onSnippetClicked(data: ImageTextSnippetDataType12)

    override fun onImageTimerSnippetType1Clicked(actionItem: ActionItemData?)

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)

    override fun onInfoRailType8ButtonClick(button: ButtonData?, entityType: String?)

    override fun onInfoRailType16FilterItemClicked(item: ActionItemData?, clonedList: List<UniversalRvData>?)

    override fun onSubtitleIconClicked(action: ActionItemData?)

    /**
     * setCheckboxAnimationComplete and shouldAnimateCheckboxAnimation both key on a nullable
     * pageName. Consistent answers depend on the implementer treating the same pageName, including
     * null, the same way in both.
     */
    override fun setCheckboxAnimationComplete(pageName: String?)

    override fun shouldAnimateCheckboxAnimation(pageName: String?): Boolean

    override fun onAccordionSnippetType1ExpandClicked(snippetData: AccordionSnippetDataType1)

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?)

    override fun onCheckboxClick(action: DeliveryInstructionsV2Data?)

    /**
     * Both text callbacks pass a non-null View and a nullable ZTextViewItemRendererData; the split
     * between a parent tap and a text tap is by method name only.
     */
    override fun onTextParentClicked(v: View, data: ZTextViewItemRendererData?)

    override fun onTextClicked(v: View, data: ZTextViewItemRendererData?)

    /**
     * fireDeeplink takes a raw nullable string, while fireAction below takes a structured
     * ActionItemData? with optional BaseTrackingData.
     */
    override fun fireDeeplink(deeplink: String?)

    override fun fireAction(action: ActionItemData?, id: BaseTrackingData?)

    override fun onTextSnippetType5Clicked(action: ActionItemData?)

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?)

    override fun showMessage(messageId: Int)

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?)

    /**
     * actionItem is non-null and isFromCart a required Boolean, so every call states its origin
     * explicitly.
     */
    override fun onActionItemClicked(actionItem: ActionItemData, isFromCart: Boolean)

    /**
     * requestedImageType is a non-null String and trackingIds nullable, matching the optional
     * tracking data in the feed-post callbacks.
     */
    override fun onCollageImageLayoutClicked(requestedImageType: String, trackingIds: List<TrackingData>?)

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?)

    override fun onZV2ImageTextSnippetType19ImageClicked(actionItem: ActionItemData?)

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?)

    override fun onSingleTagItemClicked(actionItem: ActionItemData)

    // Footer
    override fun onFooterType3Clicked(actionItem: ActionItemData?)

    /**
     * The ticket callbacks mix shapes. Some receive only a nullable ActionItemData, some the
     * nullable ticket data, and onTicketSnippetType9ButtonClicked a non-null ActionItemData, so
     * what the handler can read depends on the ticket type and event.
     */
    override fun onTicketSnippetType5Clicked(actionItem: ActionItemData?)

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)
    override fun onTicketSnippetType5BottomContainerButtonClicked(actionItem: ActionItemData?)
    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?)
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?)
    override fun onTicketSnippetType7Click(actionItem: ActionItemData?)
    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?)

    override fun onTicketSnippetType9ButtonClicked(buttonData: ActionItemData)
    override fun onZTicketSnippetType2BottomButton2Clicked(actionItem: ActionItemData?)
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?)

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?)
    /**
     * Type47's top container and bottom button pass V2ImageTextSnippetDataType47?, but its
     * res-card tap passes V2ImageTextSnippetDataType2?, the same type onImageTextType2V2Click
     * receives.
     */
    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?)
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?)
    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?)
    /**
     * callback is a nullable ActionCallback the implementer may invoke after handling the tap; the
     * method returns nothing to signal completion.
     */
    override fun onTextSnippetType3RightIconClick(actionItem: ActionItemData?, callback: ActionCallback?)
    override fun onTextSnippetType15Clicked(actionItem: TextSnippetType15Data?)

    override fun onTextSnippetType2Clicked(actionItem: ActionItemData)

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?)

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?)
    override fun onZV2ImageTextType52Click(data: ActionItemData?)

    override fun onTextSnippetType15TitleButtonClicked(action: ActionItemData?)
    /**
     * actionType is a free-form nullable String, so unknown or null types reach the implementer
     * unfiltered, and it decides which values it recognises.
     */
    override fun onHorizontalRVItemInteraction(actionType: String?, data: HorizontalListContainer?)

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?)

    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?)

    override fun v2ImageTextSnippetType68Clicked(item: V2ImageTextSnippetType68Data)

    override fun onMultiLineTextSnippetType10BottomTagClicked(action: ActionItemData?)

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)

    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?)

    override fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?)

    /**
     * rating is a plain Int next to nullable ZTextSnippetType9Data; the type enforces no range.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)
    override fun onTextSnippetType16Clicked(action: ActionItemData?)

    override fun onTextSnippetType17ItemClicked(data: TextSnippetType17Item?)
    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?)
    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)

    override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?)

    override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?)

    /**
     * onV2ImageTextSnippetType65ButtonClicked and onV2ImageTextSnippetType65Clicked take the same
     * two nullable arguments and differ only by name.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(
        actionItem: ActionItemData?,
        data: ZV2ImageTextSnippetType65Data?
    )

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?)

    /**
     * index is a nullable Int, unlike the non-null BaseTabSnippet, so a tab click can arrive
     * without a position. The unselect callback below carries no index at all.
     */
    override fun onTabSnippetItemClicked(tabSnippet: BaseTabSnippet, tabSnippetItem: BaseTabSnippetItem?, index: Int?)

    override fun onTabSnippetItemUnSelected(tabSnippet: BaseTabSnippet, tabSnippetItem: BaseTabSnippetItem?)

    override fun onZTextSnippetType6ButtonClicked(actionItem: ActionItemData)

    /**
     * CrystalSnippetDataType1 is non-null in its left-image, bottom-button, right-button and
     * whole-snippet callbacks but nullable in the two Crystal Type1 rating callbacks.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1)

    /**
     * The billboard page-selected and click callbacks share one signature, an Int position with
     * nullable ZViewPagerV2Data, and differ only by name.
     */
    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?)

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?)

    override fun onOverlayAnimationClick(data: UniversalRvData?)

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13)

    override fun handleButtonClickInteraction(action: ActionItemData)

    override fun handleFormField(data: FormFieldData)

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?)

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)

    override fun handleZV2ImageTextSnippetType27ViewClick(action: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)

    /**
     * e is a non-null Exception, so callers pass an actual exception rather than a message or
     * null.
     */
    override fun logAndPrintException(e: Exception)

    override fun onActionItem2Clicked(action: ActionItemData?)

    override fun onActionSnippetType3ButtonClick(action: ActionItemData?)

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes)

    override fun onAudioSessionIdChanged(audioSessionId: Int)

    override fun onBGActionButtonClicked(action: ActionItemData?)

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1)

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?)

    /**
     * onButtonClicked is overloaded by arity: one argument for a plain action, and two when a
     * nullable TimerSnippetDataType2 comes along. onButtonClicked(null) resolves to this
     * one-argument version.
     */
    override fun onButtonClicked(action: ActionItemData?)

    override fun onButtonClicked(action: ActionItemData?, data: TimerSnippetDataType2?)

    override fun onCarouselTouch()

    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?)

    /**
     * onCheckboxInstructionPillClicked is overloaded on its first parameter,
     * DeliveryInstructionsV2Data? here and InstructionsV4Data? next. A call with a bare null first
     * argument is ambiguous.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        entityType: String?,
        plugin: ActionCallback?
    )

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        entityType: String?,
        plugin: ActionCallback?
    )

    override fun onCheckboxStateChanged(action: ActionItemData?)

    override fun onClickActionTriggered(action: ActionItemData?)

    /**
     * Copy and share taps, the latter further down, both take a nullable ZShareSnippetDataType1
     * and differ only by name.
     */
    override fun onCopyTapped(data: ZShareSnippetDataType1?)

    override fun onCrystalHeaderBannerRightIconClicked(action: ActionItemData?)

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(action: ActionItemData?)

    override fun onCrystalHeaderBannerSnippetType1Clicked(action: ActionItemData?)

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)

    /**
     * The two Crystal Type1 rating callbacks differ in action type, PostOrderReviewActionData? for
     * the star bar and ActionItemData? for the rating view. Both carry a plain Int rating and
     * nullable snippet data.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(action: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)

    override fun onCrystalSnippet1RatingViewClicked(action: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)

    override fun onCrystalSnippetType9ButtonClicked(action: ActionItemData?)

    override fun onCrystalSnippetType9Clicked(action: ActionItemData?)

    /**
     * Here the rating comes first, while the Crystal Type1 rating callbacks above put it last, so
     * callers must follow each method's own argument order.
     */
    override fun onCrystalSnippetType9RatingClicked(rating: Int, action: ActionItemData?)

    override fun onDetailPageAnimationCompleted()

    override fun onErrorStateChanged(isError: Boolean)

    /**
     * Has the signature of ExoPlayer's Player.Listener.onEvents, receiving the non-null Player and
     * its Player.Events.
     */
    override fun onEvents(player: Player, events: Player.Events)

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?)

    override fun onFavInteracted(data: Any?, position: Int)

    /**
     * The FeedSnippetType12, 13 and 9 layout callbacks take a non-null FeedPostComparable and an
     * optional tracking list. These are the same inputs openPostDetails takes, so an implementer
     * can forward them unchanged.
     */
    override fun onFeedSnippetType12LayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    override fun onFeedSnippetType13LayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    /**
     * id is non-null here but nullable in the two follow callbacks below, so a cross click always
     * names its item while a follow click may not.
     */
    override fun onFeedSnippetType1CrossClicked(id: String, trackingIds: List<TrackingData>?)

    override fun onFeedSnippetType1FollowClicked(id: String?, toggleButtonData: ToggleButtonData)

    override fun onFeedSnippetType1ItemClicked(action: ActionItemData?, trackingIds: List<TrackingData>?)

    /**
     * Declared without override, so no supertype has a member with this exact signature and it is
     * new in this interface. It is a separate method from the Type1 follow callback above, even
     * though the parameters match.
     */
    fun onFeedSnippetType3FollowClicked(id: String?, toggleButtonData: ToggleButtonData)

    override fun onFeedSnippetType3ItemClicked(id: String, trackingIds: List<TrackingData>?)

    override fun onFeedSnippetType3PersonDetailsClicked(action: ActionItemData?, data: Any?)

    override fun onFeedSnippetType3RightButtonClicked(action: ActionItemData?, view: View)

    override fun onFeedSnippetType4ItemClicked(action: ActionItemData?, trackingIds: List<TrackingData>?)

    override fun onFeedSnippetType9LayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    override fun onFeedSnippetType9ViewLikesClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    override fun onFocusChange(hasFocus: Boolean)

    /**
     * text is a non-null CharSequence, so the implementer sees at worst an empty sequence, never
     * null; data and view may be null.
     */
    override fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, text: CharSequence, view: View?)

    override fun onFormFieldType2FocusClear(shouldClear: Boolean)

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)

    override fun onFormFieldType2SnippetInteracted(data: FormFieldDataType2?, action: ActionItemData?, actions: List<ActionItemData>?)

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean)

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?)

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo)

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)

    override fun onHorizontalButtonLayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    /**
     * data is non-null and view nullable here, the reverse of the ZV2ResType13 impression, where
     * both are nullable.
     */
    override fun onHorizontalRailImpression(data: HorizontalListContainer, view: View?)

    override fun onHorizontalTagsSnippetLayoutClicked(item: FeedPostComparable, trackingIds: List<TrackingData>?)

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?)

    override fun onInfoRailType3Clicked(action: ActionItemData?, trackable: ClickTrackable?)

    override fun onInfoRailType4Clicked(action: ActionItemData)

    override fun onMaxQuantityAdded(item: ZV2ImageTextSnippetType70Data?)

    override fun onMaxQuantityAdded(item: ZV3ImageTextSnippetDataType33?)

    override fun onMaxQuantityAdded(item: ZV3ImageTextSnippetDataType45?)

    override fun onMaxQuantityAdded(item: V3ImageTextSnippetDataType54?)

    /**
     * mediaItem is nullable and reason is the Int that ExoPlayer's
     * Player.Listener.onMediaItemTransition supplies.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int)

    override fun onMetadata(metadata: Metadata)

    /**
     * The metadata-interface stepper members mirror the snippet-specific steppers: a no-argument
     * Boolean query, a Unit decrement and a Boolean increment. Here they are keyed on the shared
     * StepperMetadata type rather than on one snippet's data.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean

    override fun onMetadataInterfaceStepperDecrementClicked(item: StepperMetadata?)

    override fun onMetadataInterfaceStepperIncrementClicked(item: StepperMetadata?): Boolean

    override fun onMultilineButtonClicked(action: ActionItemData?, data: MultilineTextSnippetDataType1?)

    override fun onMultilineType4ButtonClicked(button: ButtonData?)

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?)

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters)

    /**
     * onPlaybackStateChanged is overloaded. This one-argument override carries only ExoPlayer's
     * state int (Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED), while the
     * six-argument version below adds views, data, player and media source.
     */
    override fun onPlaybackStateChanged(playbackState: Int)

    /**
     * Declared without override, so this six-argument version is new here and does not replace the
     * one-argument callback. player may be null, while imageView, playerView and mediaSource may
     * not.
     */
    fun onPlaybackStateChanged(
        imageView: ImageView,
        playerView: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    )

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int)

    override fun onPlayerErrorChanged(error: PlaybackException?)

    /**
     * onPlayerStateChanged receives playWhenReady and playbackState together, while
     * onPlayWhenReadyChanged and the one-argument onPlaybackStateChanged report them separately.
     * All three are abstract here and need bodies.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)

    /**
     * onPositionDiscontinuity has two overloads distinguished by arity, a reason-only form and one
     * with old and new Player.PositionInfo, and each must be implemented separately.
     */
    override fun onPositionDiscontinuity(reason: Int)

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int)

    /**
     * position and previousPosition are both plain Ints with non-null switch data, so the
     * implementer can compare the two directly.
     */
    override fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText)

    override fun onRenderedFirstFrame()

    override fun onRepeatModeChanged(repeatMode: Int)

    /**
     * A restaurant click carries up to three nullable values: the card data, a primary action and
     * a secondary action.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?, action: ActionItemData?, secondaryAction: ActionItemData?)

    override fun onRightActionClicked(data: SectionHeaderVR.Data?)

    override fun onRightButtonClicked(data: CrystalSnippetDataType1)

    override fun onSavingsSnippetBottomContainerClicked(action: ActionItemData?, data: ZSavingSnippetDataType1?)

    /**
     * Declared without override and without parameters, so it is new in this interface rather than
     * an override of a supertype member.
     */
    fun onSeekProcessed()

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?)

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean)

    override fun onSingleImageClicked(action: ActionItemData?)

    override fun onSlotSelectionMade()

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?)

    override fun onStaggeredRvSnippetType1itemClicked(action: ActionItemData?)

    override fun onSuffixButtonClicked(data: TextData?)

    override fun onSurfaceSizeChanged(width: Int, height: Int)

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?)

    override fun onTabLayoutScrolled(position: Int)

    override fun onTextButtonType3ButtonClicked(action: ActionItemData?)

    override fun onTextButtonType3Clicked(action: ActionItemData?)

    override fun onTextChanged(text: String?)

    override fun onTextFieldFocusChange(hasFocus: Boolean)

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)

    override fun onTimelineChanged(timeline: Timeline, reason: Int)

    /**
     * id is non-null while data is nullable, so a toggle always reports which item it belongs to.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, id: String)

    /**
     * The left vote button passes an ActionItemData while the right one passes the whole
     * ToggleVoteSnippetData, both non-null.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(action: ActionItemData)

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?)

    override fun onTopRightButtonClicked(button: ButtonData?)

    override fun onTopRightCircularIconClicked(id: String?, view: View, iconData: IconData?)

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters)

    override fun onTracksChanged(tracks: Tracks)

    /**
     * Declared without override and taking Tracks?, so it is a separate method from
     * onTracksChanged(tracks: Tracks) above, and an implementer must supply both.
     */
    fun onTracksInfoChanged(tracksInfo: Tracks?)

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?)

    override fun onV2ImageTextSnippetType65Clicked(actionItem: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

    override fun onV3ImageTextSnippetType12ItemViewed(item: ZV3ImageTextSnippetDataType12?)

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)

    /**
     * The V3 Type22 button, decrease, increase and increment-fail callbacks all return Unit, and
     * the button callback receives ButtonData? instead of the snippet.
     */
    override fun onV3ImageTextSnippetType22ButtonClick(button: ButtonData?)

    override fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)

    override fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)

    /**
     * A single Type30 callback with an isIncrement flag gives the direction, alongside the
     * separate Type30 decrement and increment-failed callbacks above.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, isIncrement: Boolean)

    override fun onV3ImageTextSnippetType35ButtonClicked(action: ActionItemData?)

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?)

    /**
     * Both banner-dismiss callbacks take no arguments, so they carry no banner identity.
     */
    override fun onViewPagerSnippetType3BannerDismissClick()

    override fun onViewPagerSnippetType4BannerDismissClick()

    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?)

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?)

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?)

    override fun onZCheckBoxType3BottomButtonClicked(action: ActionItemData?)

    override fun onZCheckBoxType3SnippetClicked(action: ActionItemData?)

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?)

    override fun onZInputType3TimerEnd(action: ActionItemData?)

    override fun onZInputType5FocusChanged(hasFocus: Boolean?)

    override fun onZInputType5TextChanged(text: String?, action: ActionItemData?, data: InputTextSnippetType5Data?)

    /**
     * onZPlanWidgetSnippetType2ButtonTapped and onZViewPagerSnippetType2ButtonTapped share the
     * exact signature, as do the two ItemSelected callbacks. They remain four separate methods
     * that must each be implemented.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(action: ActionItemData, id: String, selectedId: String?)

    override fun onZPlanWidgetSnippetType2ItemSelected(id: String, selectedId: String?)

    override fun onZSavingSnippetType2BottomButtonClicked(action: ActionItemData?)

    override fun onZSavingSnippetType2RightButtonClicked(action: ActionItemData?)

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37)

    override fun onZViewPagerSnippetType2ButtonTapped(action: ActionItemData, id: String, selectedId: String?)

    override fun onZViewPagerSnippetType2ItemSelected(id: String, selectedId: String?)

    /**
     * Unlike showToolTip above, this takes a non-null TooltipActionData with an Int position and a
     * nullable view.
     */
    override fun showTooltip(data: TooltipActionData, position: Int, view: View?)

    override fun titleButtonClicked(data: TitleRvData)

    override fun trackError(data: BaseVideoData)

    /**
     * trackPause and trackPlay have identical parameter lists: video data, position, total
     * duration and the muted and autoplay flags. Only the method name separates a pause event from
     * a play event.
     */
    override fun trackPause(data: BaseVideoData, position: Long, totalDuration: Long, isMuted: Boolean, isAutoPlay: Boolean)

    override fun trackPlay(data: BaseVideoData, position: Long, totalDuration: Long, isMuted: Boolean, isAutoPlay: Boolean)

    override fun videoPlaybackEnded(): Boolean

    /**
     * Gives the interface a factory, so callers obtain an instance through
     * FeedListInteractions.create without naming FeedListInteractionsImpl.
     */
    companion object {
        /**
         * Takes the hosting FragmentActivity, the FeedListFragment and the FeedListViewModel. The
         * activity is used twice: once as the implementation's first argument and once to build
         * the snippet interaction provider.
         */
        fun create(
            activity: FragmentActivity,
            fragmentCommunicator: FeedListFragment,
            communicator: FeedListViewModel
        ): FeedListInteractions {
            // Requires FeedInitializer.instance to hold a ReviewsKitCommunicatorImpl before the
            // call: the !! throws NullPointerException when it is null, and the cast throws
            // ClassCastException for any other type. createSnippetInteractionProvider runs on
            // every create call, and its result becomes the implementation's fourth argument.
            return FeedListInteractionsImpl(
                activity,
                fragmentCommunicator,
                communicator,
                (FeedInitializer.instance!! as ReviewsKitCommunicatorImpl).createSnippetInteractionProvider(
                    activity
                )
            )
        }
    }
}
