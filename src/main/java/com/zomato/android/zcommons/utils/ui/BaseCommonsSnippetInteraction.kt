/*
 * Receives snippet interaction callbacks and, for most of them, takes one click action out of the
 * snippet data and sends it down one of a few routes. handleClickActionEvent asks the click action
 * handler registered for commonsKitTag to resolve the action against the activity property.
 * handleActionItemData does the same, but callers run it inside runOnActiveActivity.
 * handleClickAction is an empty hook for subclasses, and a few button handlers go to the shared
 * communicator instead. Only the routes wrapped in runOnActiveActivity stop once the activity is
 * finishing, destroyed or cleared by onProviderCleared. Small maps and sets hold per-screen state
 * such as button data, voice search flags, switcher positions and offer ids, and most player,
 * tracking and tip callbacks are left empty.
 */
package com.zomato.android.zcommons.utils.ui

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.android.zcommons.utils.ApiCallActionCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.ClickHandlerListener
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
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
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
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
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextTopContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59.MiddleContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData

/**
 * Open so a screen can subclass it and override the empty hooks, above all handleClickAction.
 * activity and interactionSource are public properties, so other code can read them; the remaining
 * constructor values stay private.
 */
open class BaseCommonsSnippetInteraction(
    // commonsKitTag identifies the commons kit whose click action handler and network client are used.
    private val commonsKitTag: String,
    val activity: FragmentActivity,
    val interactionSource: String,
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemListener? = null
) : IBaseCommonSnippetInteractionProvider {

    /**
     * A weak view of the same activity that the constructor receives. runOnActiveActivity reads it
     * and onProviderCleared empties it, after which every handler wrapped in runOnActiveActivity
     * does nothing. The public activity property still refers to the activity directly.
     */
    private val activityWeakReference = WeakReference(activity)

    /**
     * Runs a given action on the activity if it is not null and not finishing or destroyed.
     *
     * @param action A lambda function that takes a `FragmentActivity` as its parameter.
     */
    private fun runOnActiveActivity(action: (FragmentActivity) -> Unit) {
        // takeIf turns a finishing or destroyed activity into null, so the action is skipped, not
        // queued; nothing reruns it later.
        activityWeakReference.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            action(activity)
        }
    }

    /**
     * Empty hook. Every handler here that calls handleClickAction with a single action lands here
     * and has no effect unless a subclass overrides it. handleClickActionEvent is different: it
     * reaches the registered click handler.
     */
    override fun handleClickAction(clickAction: ActionItemData?) { }

    /**
     * Fires the secondary click actions of the given provider; API call actions are posted directly.
     *
     * @param clickActionProvider The provider that supplies the secondary click actions. Can be null.
     */
    private fun handleSecondaryClickActions(clickActionProvider: SecondaryClickActionsProvider?) = clickActionProvider
        ?.secondaryClickActions?.forEach { action ->
            val data = action
            // The when binds the nested action data. A null secondary action or a null actionData
            // falls to the else branch, so handleClickActionEvent can receive null.
            when (val actionData = data?.actionData) {
                is ApiCallActionData -> {
                    // The url and post params are read from the API call action itself; no
                    // activity is needed for this branch, so it runs even without a live screen.
                    val url = actionData.url
                    val params = actionData.postParams
                    // Creates the service for the kit tag on each API action. It posts to the
                    // kit's base URL with the action's url appended by plain string concatenation,
                    // so the action url is added to the base as it stands.
                    RetrofitHelper.createService(ZCommonsApiService::class.java, commonsKitTag).postApiCall(
                        url = UrlUtils.getBaseUrl(commonsKitTag) + url,
                        paramsMap = HashMap<String, Any?>().apply {
                            // The action's postParams travel under a single postback_params key.
                            // enqueue sends the request asynchronously and ApiCallActionCallback
                            // gets the result, so this loop moves on before any response arrives.
                            put("postback_params", params)
                        }
                    ).enqueue(ApiCallActionCallback())
                }
                else -> {
                    // Every non-API secondary action is resolved like a primary click, one at a
                    // time in list order.
                    handleClickActionEvent(data)
                }
            }
        }


    /**
     * Handles the click event for an `ImageTextSnippetDataType13` item.
     *
     * @param data The `ImageTextSnippetDataType13` data object containing the click action and other relevant information.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        // Forwards only the snippet's clickAction; no other snippet field is read.
        handleClickActionEvent(data.clickAction)
    }

    /**
     * trackingData is not used; only the action is forwarded to the registered click handler.
     */
    override fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Passes only the deeplink, so source, entityId and pageType take the empty-string defaults of
     * hitDeepLinkEvent.
     */
    override fun fireDeeplink(deeplink: String?) {
        hitDeepLinkEvent(deeplink)
    }

    /**
     * Uses the shared communicator instead of the kit's click handler, and only while the activity
     * is alive. onButtonClicked routes its non-null actions here.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity { activity ->
            com.zomato.android.zcommons.init.CommonsHolder.communicator.handleActionItem(actionItemData, activity)
        }
    }

    /**
     * Looks up the handler for commonsKitTag on every call, so a handler registered after
     * construction is still found; with none registered the call does nothing. It passes the
     * activity property, not the weak reference, so it still runs after onProviderCleared or while
     * the activity is finishing.
     */
    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        clickedView: View?
    ) {
        val clickActionHandler = CommonsConfigRegistry.getClickActionHandler(commonsKitTag)
        // The listener is passed on only when it also implements ClickHandlerListener, through the
        // as? cast; any other listener reaches the handler as null. The flow type here is always
        // the action item resolver.
        clickActionHandler?.handleClickAction(
            actionItemData = clickAction,
            activity = activity,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
            clickHandlerData = clickHandlerData,
            actionCallback = actionCallback,
            clickHandlerListener = clickActionListener as? ClickHandlerListener,
            view = clickedView
        )
    }

    /**
     * Handles the tap interaction on a `ZV2ImageTextSnippetDataType16` item.
     *
     * @param data The `ZV2ImageTextSnippetDataType16` data object containing the tap action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        // Sends the snippet's actionItemData through the communicator, and only while the activity
        // is alive; a null snippet or action does nothing.
        runOnActiveActivity { activity ->
            data?.actionItemData?.let {
                // Same communicator route as handleButtonClickInteraction, so these taps bypass
                // the kit's registered click handler.
                com.zomato.android.zcommons.init.CommonsHolder.communicator.handleActionItem(it, activity)
            }
        }
    }

    /**
     * Hits a deep link event with the provided parameters.
     *
     * @param deeplink The deep link URL; nothing happens when it is null or empty.
     * @param source The source of the event. Defaults to an empty string.
     * @param entityId The id of the entity. Defaults to an empty string.
     * @param pageType The page type where the event occurred. Defaults to an empty string.
     * @param interactionData Additional interaction data. Defaults to null.
     */
    open fun hitDeepLinkEvent(
        deeplink: String?,
        source: String? = "",
        entityId: String? = "",
        pageType: String? = "",
        interactionData: DeeplinkActionData? = null
    ) {
        // Null or empty deeplinks return at once, before the activity is even looked up.
        if(deeplink.isNullOrEmpty().not()) {
            // The deeplink is dropped, not deferred, when the activity is finishing, destroyed or
            // cleared.
            runOnActiveActivity { activity ->
                deeplink?.let {
                    // The let hands the handler a non-null deeplink. The pageType parameter
                    // shadows the class's pageType property, so a call that leaves it out sends an
                    // empty string, not the value given to the constructor. A kit tag with no
                    // registered handler makes the whole call a no-op.
                    CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleDeeplink(
                        deeplink = it,
                        activity = activity,
                        source = source,
                        entityId = entityId,
                        pageType = pageType,
                        deeplinkActionData = interactionData
                    )
                }
            }
        }
    }

    /**
     * Handles the tap interaction on a `V2ImageTextSnippetDataType69` item.
     *
     * @param data The `V2ImageTextSnippetDataType69` data object containing the click action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        // A null snippet forwards a null action instead of returning early, leaving the null case
        // to the click handler.
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Handles the tap interaction on a `V2ImageTextSnippetDataType77` item.
     *
     * @param data The `V2ImageTextSnippetDataType77` data object containing the click action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        // The lambda ignores the activity it receives; the wrapper only stops the dispatch when
        // the activity is finishing, destroyed or cleared.
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * Handles the tap interaction on a `ZV2ImageTextSnippetDataType27` view.
     *
     * @param clickAction The `ActionItemData` containing the click action details.
     * @param data The `ZV2ImageTextSnippetDataType27` data object containing additional information.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickAction: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        // Only the clickAction argument is used; data is never read, and a null action does
        // nothing.
        runOnActiveActivity { activity ->
            clickAction?.let {
                // Goes through the communicator, like handleButtonClickInteraction, not through
                // the kit's click handler.
                com.zomato.android.zcommons.init.CommonsHolder.communicator
                    .handleActionItem(clickAction, activity)
            }
        }
    }

    /**
     * Handles the tap interaction on the title button of an accordion type 8 snippet.
     *
     * @param actionItemData The `ActionItemData` object containing the click action.
     */
    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        // Forwards the title button's action unchanged to the registered click handler.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a `AccordionSnippetDataType12` item.
     *
     * @param actionItemData The `ActionItemData` object containing the click action and other relevant information.
     */
    override fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?) {
        // The action goes to the click handler as it arrives; nothing item-specific is added.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a an action item.
     */
    override fun onActionItem1Clicked(data: ActionItemData?) {
        // Null data is still forwarded, so the click handler decides what a null action means.
        handleClickActionEvent(data)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param data The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onActionItem2Clicked(data: ActionItemData?) {
        // Same route as onActionItem1Clicked; the two differ only in which snippet calls them.
        handleClickActionEvent(data)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param actionItemData The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData,
        isDisabled: Boolean,
    ) {
        // isDisabled is not checked here, so a disabled item's action is dispatched like any
        // other.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The click action of the action snippet type 3 button.
     */
    override fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?) {
        // The button's action reaches the registered handler with no extra click data.
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onBGActionButtonClicked(clickAction: ActionItemData?) {
        // The background button action goes straight to the registered click handler.
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on an action item.
     *
     * @param data The v2ImageTextSnippetDataType10Item object containing the click action and other relevant information.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        // Reads the action of the snippet's button, not the snippet's own click action; a null
        // snippet, button or action forwards null.
        val actionItemData = data?.button?.clickAction
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on an action item.
     *
     * @param clickAction The actionItem object containing the click action and other relevant information.
     */
    override fun onBottomRightButtonClicked(clickAction: ActionItemData?) {
        // Dispatched through the registered handler even while the activity is finishing.
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the click interaction on a button.
     *
     * @param actionItemData The click action of the button.
     */
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        // A null action is dropped here, because handleButtonClickInteraction takes only a
        // non-null value.
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The `ActionItem` data object containing the click action and other relevant information.
     * @param itemInfo The carousel universal rv data object containing the item and it's type info.
     */
    override fun onCarouselGalleryItemActionButtonClicked(
        clickAction: ActionItemData?,
        itemInfo: UniversalRvData?
    ) {
        // itemInfo is not used; only the action is dispatched.
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on an item from the ZCarouselGalleryRvDataItem list.
     *
     * @param item The ZCarouselGalleryRvDataItem object containing the type and data of the item.
     */
    override fun onCarouselGalleryItemClicked(
        item: ZCarouselGalleryRvDataItem
    ) {
        // Stays null unless the item's type string names one of the handled kinds and its data has
        // the matching class.
        var clickAction: ActionItemData? = null
        item.type?.let {
            // Each branch casts the data to the class expected for that type. A type with data of
            // another class, or any type not listed, leaves clickAction null. A null type skips
            // the when entirely.
            when (it) {
                "type_12" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType12)?.clickAction
                }

                "type_16" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType16)?.clickAction
                }

                "type_19" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType19)?.clickAction
                }

                "type_31" -> {
                    // For "type_31" the action comes from the actionitemData field of
                    // ImageTextSnippetDataType31, not from a clickAction field.
                    clickAction = (item.data as? ImageTextSnippetDataType31)?.actionitemData
                }

                "type_32" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType32)?.clickAction
                }

                "media_image_1" -> {
                    // Media images use the same lookup, with MediaSnippetType1Data as the expected
                    // class.
                    clickAction = (item.data as? MediaSnippetType1Data)?.clickAction
                }
            }
        }
        // Nothing is tracked or dispatched when no action was found, so a tap on an unhandled type
        // has no effect at all.
        clickAction?.let {
            // The click is tracked before the action runs; data that is not ClickTrackable reaches
            // the tracker as null.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(item.data as? ClickTrackable)
            handleClickActionEvent(it)
        }
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The click action linked with the checkbox.
     */
    override fun onCheckboxStateChanged(clickAction: ActionItemData?) {
        // The checkbox's new state is not passed on; only its action is dispatched.
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the click interaction on a collapsible button item.
     *
     * @param data The `ZCollapsibleButtonRendererData` object that holds the button name at collapsed, expanded state and clickaction.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        // Both collapsed and expanded taps dispatch the same clickAction from the renderer data.
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Handles the click interaction on a counter snippet.
     *
     * @param data The ButtonData object that holds the click action.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        // Uses the counter button's own action; a null button forwards null.
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Tap on a crystal offer snippet button; not handled here.
     */
    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
    }

    /**
     * Handles the tap interaction on a crystal snippet type 1.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        // Dispatches the crystal snippet's top-level action.
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Handles the tap interaction on the rating view of a crystal snippet type 1.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        // Only the rating action is forwarded; snippetData and position are not read.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on an EditButton present on snippets.
     *
     * @param actionItemData click action of linked with the button.
     */
    override fun onEditButtonClick(actionItemData: ActionItemData?) {
        // The edit button's action is dispatched as given.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles click of buttons present over error page
     *
     * @param buttonData of the opened button
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        // buttonData is non-null here, but its clickAction may still be null.
        handleClickActionEvent(buttonData.clickAction)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param actionItemData The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        // Footer taps go to the registered click handler without an activity check.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Method to handle full screen click of player.
     */
    override fun onFullScreenClicked(
        baseVideoData: BaseVideoData,
        playBackInfo: PlaybackInfo
    ) {
        // Delegates to the interface's default implementation, so full-screen behaviour is
        // whatever IBaseCommonSnippetInteractionProvider defines.
        super.onFullScreenClicked(baseVideoData, playBackInfo)
    }

    /**
     * Handles the tap interaction on a gift card transaction item.
     *
     * @param actionItemData the transaction item whose click action is used.
     */
    override fun onGiftCardsTransactionClicked(actionItemData: TransactionItemData?) {
        // Reads the click action off the transaction item; a null item forwards null.
        handleClickActionEvent(actionItemData?.clickAction)
    }


    /**
     * Sends the action through handleClickActionEvent with no click data, callback, listener or
     * view; a null action is passed on as null.
     */
    private fun dispatchClickAction(clickAction: ActionItemData?) = handleClickActionEvent(clickAction)

    /**
     * Same as dispatchClickAction, called on the action itself, with an optional callback.
     */
    private fun ActionItemData?.dispatchClickAction(actionCallback: ActionCallback? = null) =
        handleClickActionEvent(this, actionCallback = actionCallback)

    /**
     * Shorter alias that behaves like the dispatchClickAction overload taking an action.
     */
    private fun dispatch(clickAction: ActionItemData?) = handleClickActionEvent(clickAction)

    /**
     * Like dispatch, but can pass an ActionCallback to the click handler; the ProgressCallback in
     * onPopupMenuItemClicked arrives by this path.
     */
    private fun dispatchAction(clickAction: ActionItemData?, callback: ActionCallback? = null) =
        handleClickActionEvent(clickAction, actionCallback = callback)

    /**
     * Resolves the action on the given live activity through the kit's click handler; a null
     * action or an unregistered kit tag does nothing.
     */
    private fun handleActionItemData(activity: FragmentActivity, actionItemData: ActionItemData?) =
        actionItemData?.let {
            // Unlike handleClickActionEvent it sends no click handler data, callback, listener or
            // view of its own, so the handler's declared defaults apply to those.
            CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                actionItemData = it,
                activity = activity,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }


    // Handles click callbacks for snippets: header, image-text and horizontal-list clicks
    // either go to the shared click dispatch or to the activity-scoped action handling.

    // ===================================================================
    // Header Snippets
    // ===================================================================

    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {
        // Dispatches the right button action of the bottom container; any null link in the chain
        // forwards null.
        dispatchClickAction(type?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?) {
        // Uses the snippet-level actionItemData for the bottom container button.
        dispatchClickAction(type?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
        // The bottom container's own action is dispatched, not a button inside it.
        dispatchClickAction(type?.bottomContainer?.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        // Receives the button directly, so no snippet lookup is needed.
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        // Plain header taps skip the activity check, unlike the right button handler below.
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // Resolves through handleActionItemData inside the activity check, so the right button
        // does nothing once the activity is finishing, destroyed or cleared. onHeaderType2Clicked
        // still dispatches in those states.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        // Same unguarded route as the type 2 header tap.
        dispatchClickAction(data?.clickAction)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        // The horizontal list action goes straight to the registered handler.
        dispatchClickAction(data?.clickAction)
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        view: View?
    ) {
        // No-op by default
    }

    // ===================================================================
    // Image Text Snippets (Type 32-34)
    // ===================================================================

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        // data is non-null here; the button or its action may still be null.
        dispatchClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        // Whole-snippet taps dispatch the snippet's own clickAction.
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        // Uses the action attached to the second image.
        dispatchClickAction(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // Activity-gated route; a null action is dropped inside handleActionItemData.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        // The bottom container has its own action, resolved only with a live activity.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        // Same gated route as the bottom container, using the snippet's own action.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        // The older type 33 snippet uses the unguarded dispatch, unlike the V2 type 33 above.
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    // ===================================================================
    // Type 10
    // ===================================================================

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        // Tracks the tap on the bottom button before the activity check, so the event is sent even
        // when the action is then skipped. A null snippet passes null to the tracker.
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(type?.bottomButton, "tap")
        // The action runs only with a live activity, through the registered handler.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.bottomButton?.clickAction)
        }
    }

    // ===================================================================
    // Image Text Snippets
    // ===================================================================

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        // Uses the button's action on the right side of the snippet.
        dispatchClickAction(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        // Dispatches the bottom button action; other type 15 V2 callbacks further down are empty.
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        // dataType16 is non-null, so only its clickAction can be missing.
        dispatchClickAction(dataType16.clickAction)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        // Null snippets forward a null action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        // Dispatches the type 1 snippet's action with no activity check.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        // The primary action is dispatched first.
        dispatchClickAction(type?.clickAction)
        // Secondary actions follow the primary one; a null snippet makes this call a no-op, while
        // the primary call above has already forwarded null.
        handleSecondaryClickActions(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        // Same unguarded route as the other image text types.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        // Type 25 taps dispatch the snippet's clickAction.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        // Item taps inside type 26 use the item's own action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        // Dispatches the type 2 snippet's clickAction.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        // This snippet names its action field actionitemData.
        dispatchClickAction(type?.actionitemData)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        // Runs only with a live activity, through the registered handler.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.clickAction)
        }
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        // The right button's action, resolved only while the activity is alive.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.rightButton?.clickAction)
        }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        // Type 31 also stores its action as actionitemData.
        dispatchClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        // Dispatches the type 35 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        // Dispatches the type 3 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        // V2 type 3 reads actionitemData, like V2 type 2.
        dispatchClickAction(type?.actionitemData)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        // Dispatches the type 41 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        // Dispatches the type 42 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    /**
     * type is not read; only the button's action is used.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * The action arrives separately from the snippet data, which is not read.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        dispatchClickAction(data)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        // Dispatches the type 4 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        // Dispatches the type 5 snippet's action.
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        // Dispatches the type 6 snippet's action.
        dispatchClickAction(type?.clickAction)
    }


    // Default snippet click handling: each handler takes the clicked data and either passes its
    // action on to the shared click handler or handles it on the current activity.
    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        // Goes to the empty handleClickAction hook, so nothing happens unless a subclass overrides
        // it.
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // Uses the right button's action; like the other hook calls it needs a subclass override
        // to take effect.
        handleClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        // Resolved against the live activity through the registered handler, unlike the
        // neighbouring type 7 handlers that use the hook.
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        // Hook route; the type 8 action has no effect in this class by itself.
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        // Hook route for type 9 snippet taps.
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        // Uses the bottom button's action and hands it to the hook.
        handleClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        // Activity-gated resolver route for V2 type 6, reading its actionItemData.
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        // Multi-image taps reach only the hook.
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        // Hook route for multiline type 10 snippets.
        handleClickAction(type?.clickAction)
    }

    override fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {
        // Hook route for multiline type 11 snippets.
        handleClickAction(type?.clickAction)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        // The bottom tag's action goes to the hook.
        handleClickAction(data)
    }

    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?,
    ) {
        // type is not read; only data reaches the activity-gated resolver.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data)
        }
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        // Button 1 and button 2 read separate actions from the bottom container data.
        handleClickAction(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        // Second bottom button of multiline type 7, also sent to the hook.
        handleClickAction(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        // Hook route for the multiline type 9 button.
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        // Hook route for the multiline type 4 button.
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        // Multiline type 2 taps go through the gated resolver, not the hook.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, type?.clickAction)
        }
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        // The bottom container button also uses the gated resolver.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        // Order history type 1 taps need a live activity.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        // The right button's action is passed in directly.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        // Status taps reuse the snippet's own clickAction, the same one a plain snippet tap sends.
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        // Returns from the lambda when there is no tooltip data, so a long press without it shows
        // nothing.
        runOnActiveActivity { activity: FragmentActivity ->
            val tooltipTemplateData = data?.tooltipTemplateData ?: return@runOnActiveActivity
            // The live activity is handed to the tooltip helper together with the template data.
            TooltipUtils.showGenericTooltip(activity, tooltipTemplateData)
        }
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        // Order history type 2 snippet taps go to the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // Prefers the top container's action and falls back to the snippet's own action when the
        // container or its action is null.
        handleClickAction(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
    ) {
        // data is not read; only the passed action goes to the hook.
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int,
    ) {
        // The new rating value is not used here; only the action reaches the hook.
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
    ) {
        // Button taps on order history type 2 use the passed action.
        handleClickAction(actionItemData)
    }

    /**
     * Left empty, so playback state changes of this video snippet need a subclass to react.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
    }

    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData15?,
        isMuted: Boolean,
    ) {
        // Stores the opposite of the mute flag: muted true stores false, unmuted stores true. data
        // is not read.
        VideoPreferences.setPrimaryEnabled(!isMuted)
    }

    override fun onPlanWidgetSnippetType3Click(
        view: View,
        type: PlanWidgetSnippetDataType3?,
    ) {
        // Looks up the config for the widget's current state in stateConfig; with no entry for
        // that state, or a null map, the action is null.
        val config: PlanSnippetDataType3? = type?.run { stateConfig?.get(state) }
        // The chosen state's action then goes to the hook.
        handleClickAction(config?.clickAction)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        // Uses the info rail button's action.
        handleClickAction(data?.buttonData?.clickAction)
    }

    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        localList: List<UniversalRvData>?,
    ) {
        // localList is not used here.
        handleClickAction(data)
    }

    override fun onInfoRailType3Clicked(
        data: ActionItemData?,
        clickTrackable: ClickTrackable?,
    ) {
        // clickTrackable is not tracked here; only the action is handled.
        handleClickAction(data)
    }

    override fun onInfoRailType8ButtonClick(
        data: ButtonData?,
        title: String?,
    ) {
        // title is not read.
        handleClickAction(data?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        // Info rail type 9 button taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        // The action goes to the hook first.
        handleClickAction(data?.clickAction)
        // Tracking follows the hook call and uses configProvider, not the provider used by the
        // other tracking calls in this class.
        AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(data, "tap", null)
    }

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {
        // Interactive type 2 snippet taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {
        // The right image's action, also handed to the hook.
        handleClickAction(data?.rightImage?.clickAction)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        // actionItemData is non-null here.
        handleClickAction(actionItemData)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only items typed "image_text_snippet_type_1" are handled; any other type, or data of
        // another class, does nothing.
        when (item.type) {
            "image_text_snippet_type_1" -> {
                val data = item.itemData as? ImageTextSnippetDataType1
                handleClickAction(data?.clickAction)
            }
        }
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        // Info rail type 7 bottom view taps use the card's clickAction.
        handleClickAction(type?.clickAction)
    }

    /**
     * Left image taps are not handled here.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        // Timer snippet taps pass their action to the hook.
        handleClickAction(data)
    }

    // Forwards snippet and menu clicks to the action dispatcher or to the active activity.

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        // The activity check gates the call, but dispatchAction itself uses the activity property,
        // not the lambda argument.
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        // data is not read; the separately passed action is dispatched.
        dispatchAction(actionItemData)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        // Gated by the activity check like the staggered item handler.
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        // Tag taps dispatch the tag item's clickAction.
        dispatchAction(type?.clickAction)
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        // Uses the right button action of the tag item.
        dispatchAction(type?.rightButton?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        // The action is non-null here and dispatched as is.
        dispatchAction(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        // Text snippet type 3 taps dispatch the snippet's action.
        dispatchAction(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        callback: ActionCallback?
    ) {
        // The callback is passed through so the click handler can report back to the snippet.
        dispatchAction(data, callback = callback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        // Dispatches the type 5 text snippet action.
        dispatchAction(data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        // TextSnippetType10Data exposes actionItemData, not clickAction.
        dispatchAction(data.actionItemData)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        // Dispatches the type 20 text snippet action.
        dispatchAction(data?.clickAction)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        // Rating info taps need a live activity.
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        // Type 12 snippet taps dispatch the snippet's clickAction.
        dispatchAction(data.clickAction)
    }

    override fun onSnippetType48Clicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType48?
    ) {
        // type is not read.
        dispatchAction(data)
    }

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        secondaryClickAction: ActionItemData?
    ) {
        // The explicit clickAction wins; data's own action is the fallback and
        // secondaryClickAction is not used.
        dispatchAction(clickAction ?: data?.clickAction)
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        // Bottom item taps dispatch their action directly.
        dispatchAction(data)
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        // The section header wraps its snippet data in a data field; the right image's action is
        // dispatched.
        dispatchAction(data?.data?.rightImage?.clickAction)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        // The suffix button on a text field carries the action.
        dispatchAction(data?.suffixButton?.clickAction)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        // Dispatches the type 13 text snippet action.
        dispatchAction(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        // Uses the right button's data, not the snippet's own action.
        dispatchAction(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        // The title button's action arrives directly.
        dispatchAction(data)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        // Single image taps dispatch their action.
        dispatchAction(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        // Bottom button taps use the snippet's own clickAction, the same as a plain type 37 click.
        dispatchAction(data.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        // Right text taps dispatch their action.
        dispatchAction(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        data: ActionItemData?,
        type: ZSavingSnippetDataType1?
    ) {
        // The savings bottom container needs a live activity; type is not read.
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        // extraData is the tag's action.
        dispatchAction(extraData)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        // A null item forwards a null action.
        dispatchAction(item?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        // Type 15 snippet taps dispatch the snippet's action.
        dispatchAction(data?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        // Type 32 snippet taps dispatch the snippet's action.
        dispatchAction(type?.clickAction)
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        // Tag type 2 taps use the gated resolver with the item's actionItemData.
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        // Uses the radio button snippet's button action.
        dispatchAction(data?.button?.clickAction)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        // Dispatches the bottom button's action.
        dispatchAction(type?.bottomButton?.clickAction)
    }

    override fun onSnippetType37RightButtonClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType37?
    ) {
        // type is not read.
        dispatchAction(data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        // The button tap is gated on the activity, unlike the plain card tap in
        // onScratchCardSnippetType1Clicked.
        runOnActiveActivity {
            dispatchAction(type?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        // Card taps dispatch without the activity check.
        dispatchAction(type?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        // The crystal snippet's right button action is dispatched.
        dispatchAction(data.rightButton?.clickAction)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        // Text button type 3 taps dispatch their action.
        dispatchAction(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        // Separate callback for the button part, same route.
        dispatchAction(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        // Gated on the activity; the lambda argument is not used.
        runOnActiveActivity {
            dispatchAction(data)
        }
    }

    override fun onProviderCleared() {
        // After this, runOnActiveActivity never finds an activity, so every gated handler becomes
        // a no-op. Handlers that go straight to handleClickActionEvent keep using the activity
        // property.
        activityWeakReference.clear()
    }

    /**
     * Declares JSONException because JSONObject(customData) throws it when the action's customData
     * is not valid JSON; that exception leaves the method before anything is dispatched.
     */
    @Throws(JSONException::class)
    open fun onPopupMenuItemClicked(
        data: ActionItemData?,
        trackingData: ClickTrackable?,
        snippetId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView?
    ) {
        // Tracking runs first, before any lookup, so the event is recorded even when the action is
        // null.
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(trackingData)
        // A mutable int box shared with ProgressCallback, so the callback sees the adapter
        // position found below.
        val ref = Ref.IntRef()
        // -1 means no matching snippet was found, and it stays so for actions that are not API
        // calls.
        ref.element = -1
        // Only API call actions get the carousel item details added; other action kinds skip
        // straight to the dispatch.
        val apiCallActionData = data?.actionData as? ApiCallActionData
        if (apiCallActionData != null) {
            // Finds the first adapter item that is Identifiable with an id equal to snippetId;
            // indexOfFirst gives -1 when none matches.
            val index = adapter.items.indexOfFirst { it is Identifiable && it.id == snippetId }
            val matchedIndex: Int? = if (index >= 0) index else null
            if (matchedIndex != null) {
                ref.element = matchedIndex
                // The item at that position is used only when it is a ResCardCarouselData.
                // Otherwise customData is left unchanged, but the found index is still kept in
                // ref.
                val resCardData = ListUtils.getItemAt(ref.element, adapter.items) as? ResCardCarouselData
                if (resCardData != null) {
                    val customData = apiCallActionData.customData
                    // Existing customData is parsed and extended, so keys already in it survive
                    // except id and type.
                    val extraJson = if (customData != null) JSONObject(customData) else JSONObject()
                    val currentSelectedPage = resCardData.currentSelectedPage
                    // An empty carousel counts as one page so the modulo never divides by zero
                    val pageCount = resCardData.carouselData?.data?.size?.takeIf { it > 0 } ?: 1
                    // Wraps the selected page into the carousel's range: page 7 with 3 items gives
                    // 7 % 3 = 1, the second item. A null selected page uses 0.
                    val pageIndex = if (currentSelectedPage == null) 0 else currentSelectedPage % pageCount
                    // Reads the carousel item at that page; its itemData supplies the media id and
                    // type.
                    val item = ListUtils.getItemAt(pageIndex, resCardData.carouselData?.data) as ZCarouselGalleryRvDataItem?
                    val ret = item?.itemData
                    // Both values come from a TypedMediaItem. When the item is missing or of
                    // another class, put with a null value removes any id or type already in the
                    // JSON.
                    extraJson.put("id", (ret as? TypedMediaItem)?.id)
                    extraJson.put("type", (ret as? TypedMediaItem)?.type)
                    // Writes the merged JSON back into the action object itself, so the change
                    // stays on the action after this call.
                    apiCallActionData.customData = extraJson.toString()
                }
            }
        }
        // Dispatch happens in every case, including a null action or no match. ProgressCallback
        // gets the view, this provider, the index box and the adapter.
        dispatchAction(
            data,
            callback = ProgressCallback(view, this, ref, adapter)
        )
    }

    /**
     * Switch clicks are not handled here.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
    }

    // Snippet interaction callbacks that forward clicks, taps and stepper changes
    // to the click action dispatcher or to the active activity.

    /*
    IMAGE TEXT SNIPPET
    * */
    override fun onType14ItemClicked(item: Any?) {
        // Any item that is not ImageTextSnippetDataType14 becomes null, and the extension then
        // forwards a null action.
        val type14 = item as? ImageTextSnippetDataType14
        // Calls the ActionItemData? extension, so a null receiver still reaches
        // handleClickActionEvent.
        type14?.clickAction.dispatchClickAction()
    }

    override fun onType27ItemClicked(type27: ImageTextSnippetDataType27?) {
        // A null snippet dispatches null through the extension.
        type27?.clickAction.dispatchClickAction()
    }

    override fun onType28ItemClicked(type28: ImageTextSnippetDataType28?) {
        // Type 28 taps dispatch the item's clickAction.
        type28?.clickAction.dispatchClickAction()
    }

    override fun onType29ItemClicked(type29: ImageTextSnippetDataType29?) {
        // Type 29 item taps dispatch their own action.
        type29?.clickAction.dispatchClickAction()

    }

    override fun onType29ButtonClicked(actionItemData: ActionItemData?) {
        // The button's action arrives directly.
        actionItemData.dispatchClickAction()
    }

    override fun onType39ItemClicked(type39: ImageTextSnippetDataType39?) {
        // Type 39 item taps dispatch the item's clickAction.
        type39?.clickAction.dispatchClickAction()
    }

    override fun onType39RightButtonClicked(type39: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        // The callback lets the click handler report back for the right button.
        type39?.rightButton?.clickAction.dispatchClickAction(actionCallback = callback)
    }

    override fun onType40ItemClicked(type40: ImageTextSnippetDataType40?) {
        // Type 40 item taps dispatch the item's clickAction.
        type40?.clickAction.dispatchClickAction()
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        // Increase and decrease send the same stepper action, so the resolver gets no hint of
        // which direction was tapped.
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        // Same stepper action as the decrease handler, also gated on the activity.
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }

    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        runOnActiveActivity {
            // The new rating value is not forwarded; only the snippet's action is resolved.
            handleActionItemData(it, data?.clickAction)
        }
    }

    /*
     TICKET SNIPPET
     * */

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {}

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        // A null action still reaches handleClickActionEvent through the extension.
        data.dispatchClickAction()
    }

    override fun onTicketSnippetType6Clicked(ticketSnippetData: TicketSnippetType6Data?) {
        // Ticket type 6 taps dispatch the ticket's clickAction.
        ticketSnippetData?.clickAction.dispatchClickAction()
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        // The bottom container button's action arrives directly.
        data.dispatchClickAction()
    }

    override fun onTicketSnippetType6BottomButtonClicked(ticketSnippetData: TicketSnippetType6Data?) {
        // Walks bottom container, button and action; any null gives a null dispatch.
        ticketSnippetData?.bottomContainerData?.button?.clickAction.dispatchClickAction()
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        // Ticket type 3 taps dispatch the snippet's action.
        data?.clickAction.dispatchClickAction()
    }


    override fun onTicketSnippetType8Clicked(tscData: TicketSnippetType8Data?) {
        // Ticket type 8 taps dispatch the snippet's action.
        tscData?.clickAction.dispatchClickAction()
    }

    /*
    V2IMAGE TEXT SNIPPET
    * */
    override fun onV2ImageTextSnippet55Clicked(item: ZV2ImageTextSnippetDataType55?) {
        // V2 type 55 taps dispatch the item's clickAction.
        item?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        // Gated on the activity, though the dispatch uses the activity property.
        runOnActiveActivity {
            data.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type17: V2ImageTextSnippetDataType17?) {
        // V2 type 17 item taps dispatch their action.
        type17?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59Clicked(item: V2ImageTextSnippetDataType59?) {
        // V2 type 59 taps dispatch the item's clickAction.
        item?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(item: V2ImageTextSnippetDataType59?) {
        // The right button's action comes from buttonData.
        item?.buttonData?.clickAction.dispatchClickAction()

    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(item: V2ImageTextSnippetDataType59?) {
        // Each right icon carries its own action.
        item?.rightIcon1?.clickAction.dispatchClickAction()
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(item: V2ImageTextSnippetDataType59?) {
        // Second right icon, dispatched the same way.
        item?.rightIcon2?.clickAction.dispatchClickAction()
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(item: ZV2ImageTextSnippetDataType16?) {
        // The stepper action runs only while the activity is alive.
        runOnActiveActivity {
            item?.stepper?.clickAction.dispatchClickAction()
        }
    }


    override fun onV2ImageTextSnippetType10TopButtonClicked(item: V2ImageTextSnippetDataType10?) {
        // The top button action, gated on the activity.
        runOnActiveActivity {
            item?.topButtonData?.clickAction.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(item: V2ImageTextSnippetDataType10?) {
        // The stepper action, gated on the activity.
        runOnActiveActivity {
            item?.stepperData?.clickAction.dispatchClickAction()
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(item: V2ImageTextSnippetDataType14?) {
        // V2 type 14 taps dispatch the item's clickAction.
        item?.clickAction.dispatchClickAction()
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        // The left button's action is non-null here.
        clickAction.dispatchClickAction()
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        // The right button is read from the data; a null button forwards null.
        data.rightButton?.clickAction.dispatchClickAction()
    }

    override fun onTipsSnippetType1Click(clickData: ZTipPillViewData?, titleText: String?) {
        runOnActiveActivity {
            // Type 1 tip pills resolve only with a live activity; titleText is not read.
            handleActionItemData(it, clickData?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(clickData: ActionItemData?) {
        // clickData is itself the action here.
        runOnActiveActivity { context ->
            handleActionItemData(context, clickData)
        }
    }

    override fun onTipsSnippetType1ResetClick(clickData: ButtonData?) {
        // The reset button's action goes through the gated resolver.
        runOnActiveActivity {
            handleActionItemData(it, clickData?.clickAction)
        }
    }

    override fun onTipsSnippetType2TipClicked(clickData: ZTipPillViewData?, titleText: String?) {
        // Type 2 tip taps skip the activity check that type 1 tips use.
        clickData?.clickAction.dispatchClickAction()
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        toShow: Boolean,
        view: View,
        data: TipsSnippetDataType3?,
    ) {
        // No default handling.
    }

    override fun onTopRightButtonClicked(topRightButton: ButtonData?) {
        // The tap is tracked before the action is dispatched; a null button is passed to both.
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            topRightButton, "tap", null
        )
        topRightButton?.clickAction.dispatchClickAction()
    }

    override fun onTopRightCircularIconClicked(tag: String?, anchorView: View, data: IconData?) {
        // tag and anchorView are not used.
        data?.clickAction.dispatchClickAction()
    }

    // Default snippet interaction handling: each callback forwards the snippet's click action,
    // some of them only once an active activity is available.

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {
        // Dispatch waits on the activity check; data is only read inside it.
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        // The right button's action arrives directly.
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        // The snippet's action arrives directly.
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?) {
        // V2 type 38 item taps dispatch the item's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        // V2 type 43 taps dispatch their action.
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {
        // V2 type 46 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        // V2 type 60 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        // V2 type 63 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        // V2 type 64 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(
        clickAction: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        // snippetData is not read.
        dispatchClickAction(clickAction)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        clickAction: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        // Snippet taps use the passed action; snippetData is not read.
        dispatchClickAction(clickAction)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        // V2 type 67 taps dispatch their action.
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        // V2 type 70 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(data?.stepperData?.clickAction)
        // Always returns false, after dispatching the stepper action.
        return false
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        // The right button's action is dispatched.
        dispatchClickAction(data?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        // V2 type 76 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        // V2 type 79 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        // An increment past the stepper limit dispatches the limit config's action, not the
        // stepper's own.
        dispatchClickAction(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // Each right-container element has its own action path.
        dispatchClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
        // The right icon's action inside the right container.
        dispatchClickAction(data?.rightContainer?.icon?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
        // The right image's action inside the right container.
        dispatchClickAction(data?.rightContainer?.image?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        // Decrement and increment both dispatch the same stepper action.
        dispatchClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        // Same stepper action as the decrement handler.
        dispatchClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {
        // The button's action on V2 type 82.
        dispatchClickAction(data?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
        // The snippet's own action on V2 type 82.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            // The second right button's action, gated on the activity.
            dispatchClickAction(data?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        // Restaurant card type 8 taps dispatch their action.
        dispatchClickAction(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        // Story open taps dispatch their own action.
        dispatchClickAction(data)
    }

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {
        // V2 text snippet type 83 dispatches its clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {
        // V2 type 84 dispatches its clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?) {
        // Track the right button tap before handling its action.
        data?.rightButton?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "tap")
        }
        // A null right button skips the tracking but still dispatches null.
        dispatchClickAction(data?.rightButton?.clickAction)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        // V2 type 29 item taps dispatch the item's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        // The button's action arrives directly.
        dispatchClickAction(data)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        // V2 type 71 snippet taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        // The bottom button's action is dispatched.
        dispatchClickAction(data?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        // Checkbox and snippet taps share the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?) {
        // Gated on the activity.
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        // Prefers the button action and falls back to the snippet's own action when the button or
        // its action is null.
        dispatchClickAction(data?.buttonData?.clickAction ?: data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        // The button arrives directly; only its action is used.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        // V3 type 22 taps dispatch the snippet's clickAction.
        dispatchClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        // The right icon's action arrives directly.
        dispatchClickAction(data)
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        // V3 type 24 taps resolve only with a live activity.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        // The left button's action through the gated resolver.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        // The right button's action through the gated resolver.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        // V3 type 28 taps dispatch their action.
        dispatchClickAction(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        // The button is tracked and then its action is dispatched; a null button is passed to
        // both.
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "tap", null)
        dispatchClickAction(data?.clickAction)
    }




    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {


        // The icon tap is tracked before the dispatch.
        AtomicLibGlobals
            .provider
            ?.trackingProvider
            ?.trackEvent(
                data,
                "tap",
                null
            )
        // dispatch is the same route as dispatchClickAction.
        dispatch(data?.clickAction)
    }

    /**
     * Left button taps of this snippet are not handled here.
     */
    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
      }

    /**
     * Right button taps of this snippet are not handled here.
     */
    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        // V3 type 31 taps dispatch their action.
        dispatch(data)
    }

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?) {
        // V3 type 32 taps dispatch their action.
        dispatch(data)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        // Decrease and increase dispatch the same stepper action.
        dispatch(
            type?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        // Same stepper action as the decrease handler.
        dispatch(
            type?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        // A failed increment dispatches the limit config's action.
        dispatch(
            type?.stepperData?.limitConfigData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        // The button's action arrives directly.
        dispatch(data)
    }

    override fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?) {
        // V3 type 35 taps dispatch the snippet's clickAction.
        dispatch(type?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        // V3 type 38 taps dispatch the snippet's clickAction.
        dispatch(
            type?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        // V3 type 40 taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        // V3 type 44 taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        // V3 type 54 button taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        data: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        // snippetData is not read.
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        // Uses the item button's action.
        dispatch(
            data?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        // V3 type 8 item taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        // V3 type 50 button taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        // V3 type 50 taps dispatch the snippet's clickAction.
        dispatch(
            type?.clickAction
        )
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        // V3 type 51 button taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        // V3 type 51 taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onV3Type51StepperIncrementClicked(
        type: ZV3ImageTextSnippetDataType51?,
        inkl: Boolean
    ) {
        // inkl is not read; the stepper action runs only with a live activity.
        runOnActiveActivity {
            val clickAction = type?.stepper?.clickAction
            dispatch(
                clickAction
            )
        }
    }

    override fun onVideoEnded(url: String): Boolean {
        // Returns false for every url.
        return false
    }

    /**
     * Playback end is not handled here.
     */
    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onVideoShowcaseButtonClicked(
        data: ActionItemData?,
        snippetData: ZVideoShowcaseSnippetData?
    ) {
        // snippetData is not read.
        dispatch(data)
    }

    override fun onVideoSnippetType4Clicked(
        data: ActionItemData?,
        value: String?
    ) {
        // value is not read.
        dispatch(
            data
        )
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        data: ActionItemData?,
        snippetData: ViewPagerSnippetType6Data?
    ) {
        // Repeats the runOnActiveActivity check by hand and stays null unless the weak reference
        // holds an activity that is neither finishing nor destroyed.
        var activity : FragmentActivity? = null
        val button = snippetData?.bottomContainer?.button
        // The bottom container button is tracked whenever it exists, even if the activity check
        // below then skips the action.
        if (button != null) {
            AtomicLibGlobals
                .provider
                ?.trackingProvider
                ?.trackEvent(
                    button,
                    "tap"
                )
        }
        val weakActivity = activityWeakReference.get()
        if (weakActivity != null) {
            if (!weakActivity.isFinishing && !weakActivity.isDestroyed) {
                activity = weakActivity
            }
        }
        // The action resolved is the data argument, not the tracked button's own clickAction.
        activity?.let { handleActionItemData(it,data) }
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?) {
        // Image collection container taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        // Uses the bottom container's action.
        val clickAction = data?.bottomContainer?.clickAction
        dispatch(clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        // Info rail type 14 taps dispatch the snippet's clickAction.
        dispatch(data?.clickAction)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        // The timer-end action is dispatched like a tap.
        dispatch(
            data
        )
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        value: String?
    ) {
        // tabId and value are not read.
        dispatch(
            data
        )
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        // Runs both steps only with a live activity; a null tagData makes both a no-op.
        runOnActiveActivity {
            val tagData:TagData? = type?.tagData
            // Secondary actions fire before the main action, and API call secondaries are posted
            // without waiting.
            handleSecondaryClickActions(tagData)
            // The main tag action uses the gated resolver.
            handleActionItemData(it, tagData?.clickAction)
        }
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        // Left button taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        // Right button taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        // Title taps dispatch their action.
        dispatch(
            data
        )
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // The non-null action resolves only with a live activity.
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        // Uses the ticker's bottom button action.
        val clickAction = data?.bottomButton?.clickAction
        dispatch(clickAction)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        // Ticket type 1 taps dispatch the snippet's clickAction.
        dispatch(data?.clickAction)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        // The second bottom button's action arrives directly.
        dispatch(
            data
        )
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        // Uses the bottom container button's action.
        dispatch(
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) {
        // V2 type 18 taps dispatch the snippet's clickAction.
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) {
        // V2 type 19 taps dispatch the snippet's clickAction.
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        // The image's action arrives directly.
        dispatch(
            data
        )
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        type: V2ImageTextSnippetDataType20?
    ) {
        // view is not read.
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) {
        // Copy icon taps dispatch the icon's action; no copying happens in this class.
        val clickAction = type?.copyContainer?.copyIcon?.clickAction
        dispatch(
            clickAction
        )
    }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) {
        // V2 type 22 taps resolve only with a live activity.
        runOnActiveActivity {
            handleActionItemData(it, type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        // Decrease and increase resolve the same stepper action.
        runOnActiveActivity {
            val clickAction:ActionItemData? = type?.stepper?.clickAction
            handleActionItemData(it, clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        // Same stepper action as the decrease handler.
        runOnActiveActivity {
            val clickAction:ActionItemData? = type?.stepper?.clickAction
            handleActionItemData(it, clickAction)
        }
    }


    // Handles snippet and button click callbacks, forwarding their click actions
    // to the click dispatcher, some of them through the active activity.

    override fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?) {
        // Hook route; needs a subclass override to have an effect.
        handleClickAction(actionItemData)
    }

    /**
     * Tracking events are dropped in this class.
     */
    override fun pushTrackingEvent(eventName: String, tags: List<String>?) {}

    override fun trackCrystalVideoSnippetType1(eventName: String, tags: List<String?>?) {}

    /**
     * Overload for type 15 snippets; the action goes to the hook.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Overload for type 24 snippets; the action goes to the hook.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Accordion taps for types 3, 5 and 7 are left to subclasses.
     */
    override fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?) {}

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) {}

    override fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?) {}

    override fun onZV2ImageTextSnippetType74Clicked(
        view: View,
        type: V2ImageTextSnippetDataType74?
    ) {
        // Checks the activity but then calls the empty hook; view is not read.
        runOnActiveActivity {
            handleClickAction(type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        // The top container's action goes to the hook.
        handleClickAction(data?.topContainer?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        // The bottom button's action goes to the hook.
        handleClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        // The nested V2 type 2 card's actionitemData goes to the hook.
        handleClickAction(data?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        // V2 type 45 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        // The button's action reaches the hook.
        handleClickAction(buttonData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType40Clicked(
        view: View,
        type: V2ImageTextSnippetDataType40?
    ) {
        runOnActiveActivity {
            // Prefers the snippet's action and falls back to the bottom container action; either
            // goes to the hook.
            handleClickAction(type?.clickAction ?: type?.bottomContainer?.bottomContainerClickAction)
        }
    }

    /**
     * Button state changes are not stored here.
     */
    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {}

    /**
     * Form fields are not handled here.
     */
    override fun handleFormField(formField: FormFieldData) {}

    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        extraInfo: String?
    ) {
        // tabId and extraInfo are not read.
        handleClickAction(data)
    }

    /**
     * Interactive type 1 callbacks are all empty and left to subclasses.
     */
    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonId: String?,
        isFallback: Boolean
    ) {
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {}

    override fun interactiveSnippetType1AnimationEnd(startAction: ActionItemData?) {}

    override fun interactiveSnippetType1TailRadioButtonClick() {}

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean) {}

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {}

    override fun interactiveSnippetType1UpdateButtonState(state: String) {}

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {}

    override fun onItemClicked(data: RailItemsData?) {
        // Rail item taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    /**
     * Stepper additions are always allowed; a subclass can override this to block them.
     */
    override fun isAddStepperActionAllowed() = true

    /**
     * Always allowed for V3 type 12.
     */
    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed() = true

    /**
     * Always allowed for V3 type 45.
     */
    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed() = true

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        // V2 type 58 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        // V2 type 56 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        // V2 type 53 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        // Gated on the activity before calling the hook.
        runOnActiveActivity {
            handleClickAction(data?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        // The button's action reaches the hook.
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        // The button data's action reaches the hook.
        handleClickAction((data?.buttonData)?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        // data is non-null; its action reaches the hook.
        handleClickAction(data.clickAction)
    }

    /**
     * Offer collisions are not checked here.
     */
    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {}

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, newValue: Boolean) {
        // Stores the opposite of the new mute value, as the type 15 mute handler does.
        VideoPreferences.setPrimaryEnabled(!newValue)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, newValue: Boolean) {
        // Same inversion for type 11 video cards.
        VideoPreferences.setPrimaryEnabled(!newValue)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        // V3 type 10 taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        // V3 type 13 taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        // V3 type 13 button taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        // V3 type 58 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    /**
     * Exceptions passed in are dropped; nothing is logged here.
     */
    override fun logAndPrintException(exception: Exception) {}

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        // V3 type 46 taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        // V3 type 59 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        // The bottom button's action reaches the hook.
        handleClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        // The middle container button's action reaches the hook.
        handleClickAction(data?.middleContainer?.button?.clickAction)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?) {
        // V3 type 57 taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        // V3 type 42 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {
        // The right tag's action reaches the hook.
        handleClickAction(data?.rightTag?.clickAction)
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        // Restaurant type 13 right button taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?) {
        // Bottom item button taps reach the hook.
        handleClickAction(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        // Restaurant card type 10 bottom button taps reach the hook.
        handleClickAction(data)
    }

    /**
     * Accordion type 8 button and toggle callbacks are empty here.
     */
    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {}

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {}

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {}

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        // V3 type 25 taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    /**
     * Accordion type 1 expansion is not handled here.
     */
    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {}

    override fun onZV3ImageTextSnippetType33ButtonClick(actionItemData: ActionItemData?) {
        // V3 type 33 button taps reach the hook.
        handleClickAction(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33Click(actionItemData: ActionItemData?) {
        // V3 type 33 taps reach the hook.
        handleClickAction(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionItemData: ActionItemData?) {
        // The top right icon's action reaches the hook.
        handleClickAction(actionItemData)
    }

    /**
     * Any new radio selection is accepted.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newValue: Boolean) = true

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        // V3 type 2 item taps reach the hook.
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        // data is non-null; its action reaches the hook.
        handleClickAction(data.clickAction)
    }

    /**
     * Tooltips are not shown by this method.
     */
    override fun showTooltip(
        tooltipData: TooltipActionData,ageZvideoEnable: Int,container: View?
    ) {
    }

    /**
     * Always reports that the animation has not been shown; setShownSaveTipCheckboxAnimation is
     * empty, so no call changes this.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return false
    }

    override fun onZV2ImageTextType52Click(actionItemData: ActionItemData?) {
        // V2 type 52 taps reach the hook.
        handleClickAction(actionItemData)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        // The crystal snippet's bottom button action reaches the hook.
        handleClickAction(data.bottomButton?.clickAction)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        // The title's button action reaches the hook.
        handleClickAction(item.buttonData?.clickAction)
    }

    /**
     * Refresh blocking is ignored here.
     */
    override fun blockRefresh(block: Boolean) {}

    /**
     * Audio and instruction callbacks below are empty.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioInstructionUpdated(isNext: Boolean, instructionData: InstructionsV4Data?, buttonText: String?, analyticsMain: String?, actionCallback: ActionCallback?) {}

    override fun onAudioPillCancelled(amendItemBottomSheetData: ActionItemData?) {
    }

    /*
     * Empty callback overrides that respond to snippet, form, tab, media player and tip events.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {}
    /**
     * None of the max-quantity overloads react; a subclass overrides the one for its snippet type.
     */
    override fun onMaxQuantityAdded(stepperData: StepperDataHolder?) {}
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}
    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?) {}
    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {}
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {}
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}
    /**
     * Retry taps are not handled here.
     */
    override fun onRetryClicked() {}
    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}
    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}
    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}
    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {}
    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}
    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {}
    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {}
    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}
    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}
    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}
    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}
    override fun onOverlayAnimationClick(data: UniversalRvData?) {}
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}
    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}
    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}
    /**
     * Switch position changes are ignored.
     */
    override fun onPositionSelected(
        oldPosition: Int,
        newPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {}
    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {}
    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {}
    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {}
    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {}
    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {}
    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {}
    override fun onSnippetType37TimerEnd(data: ActionItemData?) {}
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}
    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {}
    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}
    override fun onFormActionButtonClicked(
        type: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    override fun onHorizontalRVItemInteraction(
        tag: String?,
        item: HorizontalListContainer?
    ) {
    }

    /**
     * Metadata stepper additions are always allowed.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    /**
     * Always returns false.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperDataHolder?): Boolean {
        return false
    }

    override fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperDataHolder?) {}
    override fun onButtonShimmerAnimationPlayed(position: Int) {}
    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {}
    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}
    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}
    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {}
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {}
    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}
    override fun onInstructionParamsUpdated(param: String?) {}
    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}
    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}
    override fun onSnippetHeaderClicked(data: ActionItemData?) {}
    override fun onTicketSnippetType7Click(data: ActionItemData?) {}

    override fun onSlotSelectionMade() {}
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        instructionParam: String?,
        callback: ActionCallback?
    ) {
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        selectedItemType: String?,
        callback: ActionCallback?
    ) {
    }

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        selectedItemType: String?,
        callback: ActionCallback?
    ) {
    }

    override fun onAudioPillClick(data: LocationAudioData?) {}

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {}
    override fun onCarouselItemButtonClicked(data: ActionItemData?) {}
    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        dummy: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) {
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, item: ZCarouselGalleryRvData?) {}
    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {}
    override fun onCarouselTouch() {}
    override fun onCarouselType9ItemRatingClicked(
        position: Int,
        data: ActionItemData?
    ) {
    }

    override fun onClickActionTriggered(data: ActionItemData?) {}
    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {}
    /**
     * Player event callbacks from here on are empty, so the provider receives player events
     * without acting on them.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onSurfaceSizeChanged(
        width: Int,
        height: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onErrorStateChanged(isError: Boolean) {}
    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}
    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onFormFieldType2FocusClear(clear: Boolean) {}
    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {}
    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        data: ActionItemData?,
        actionItems: List<ActionItemData>?
    ) {
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {}
    override fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?) {}
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}
    override fun onTipsSnippetType1ToggleKeyboard(showKeyboardIcon: Boolean) {}
    override fun onTipsSnippetType1CheckBoxClick(checked: Boolean, data: ActionItemData?) {}
    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {}
    override fun onTipsSnippetType2ToggleKeyboard(showKeyboardIcon: Boolean) {}
    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {}
    override fun onCustomCardTipAmountFocusChanged(
        hasFocus: Boolean,
        data: ZTipPillViewData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onTipsSnippetType3CheckBoxClick(
        checked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {}
    override fun onFavInteracted(data: Any?, toState: Int) {}
    override fun onTipRiderButtonClicked(isForRider: Boolean?) {}
    override fun onRiderTipAmountClicked(
        actionItemData: ActionItemData?,
        data: ZTipPillViewData?
    ) {
    }

    override fun onCheckBox3Tapped(checked: Boolean, data: ImageTextCheckBox3Data?) {}
    override fun onSubtitleIconClicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(type1Data: ActionItemData?) {}
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, muted: Boolean) {}
    override fun onCrystalOfferSnippetToggleStates(currentClickedAction: CrystalOfferSnippetData?) {}
    override fun onDetailPageAnimationCompleted() {}
    override fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?) {}
    override fun onCrystalSnippetType9ButtonClicked(type9ButtonData: ActionItemData?) {}
    override fun onCrystalSnippetType9RatingClicked(position: Int, data: ActionItemData?) {}
    override fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?) {}
    override fun onTextSnippetType16Clicked(type: ActionItemData?) {}
    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {}
    override fun onProgressSnippetType1RightButtonClicked(action: ButtonData?) {}
    override fun onRightButtonClicked(data: ButtonData?) {}
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}
    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}
    override fun onTextChanged(text: String?) {}
    override fun onFocusChange(hasFocus: Boolean) {}
    override fun onTextFieldFocusChange(hasFocus: Boolean) {}

    /**
     * Deprecated player callbacks are still overridden because the implemented listener declares
     * them; they stay empty.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {}
    /**
     * Timeline changes are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTimerFinish(data: ActionItemData?) {}
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {}
    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {}
    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        typeData: TimelineDataType1?,
        isIcon1: Boolean,
        const: String?
    ) {
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {}
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?,
        selectedKnobTextCenterX: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?
    ) {
    }

    override fun onTabLayoutScrolled(centerX: Int) {}
    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}
    override fun onButtonClicked(
        actionItemData: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
    }

    /**
     * Button data stored by snippet id through putButtonData and read back by getButtonData.
     */
    private var buttonDataMap = HashMap<String, ButtonData>()
    /**
     * Holds the value read by lastScrollPosition under the fixed key "lastScrollPosition".
     */
    private var lastScrollPositionMap = HashMap<String, Int>()
    /**
     * Voice search flags keyed by caller-chosen ids.
     */
    private var voiceSearchCallBacksMap = HashMap<String, Boolean>()

    /**
     * Offer ids exposed through setOfOffers; open so subclasses can supply their own set.
     */
    protected open val setOfOfferIds = HashSet<String>()
    /**
     * Offer ids exposed through trackedOffers.
     */
    protected open val trackedOfferIds = HashSet<String>()

    /**
     * Keyed by a tooltip id paired with the hash code of a context string; each value lists marker
     * strings that getHasToolTipBeenDisplayed searches.
     */
    private val tooltipIdIndexExpandedMap = mutableMapOf<Pair<String, Int>, List<String>>()
    /**
     * Switcher positions by id, read by getCurrentSwitcherPositionReduced, getChangedPosition and
     * isSwitcherPositionUpdated.
     */
    private var currentSwitcherPositions: MutableMap<String, Int> = mutableMapOf()
    /**
     * Returned by getCurrentCarouselItem; null unless a subclass overrides it.
     */
    protected open val currentCarouselItemID: String? = null

    override fun addVoiceSearchCallBacksMap(key: String, value: Boolean) {
        // A second call for the same key overwrites the earlier flag.
        voiceSearchCallBacksMap[key] = value
    }

    /**
     * Returns null for an id that was never added, which callers can tell apart from false.
     */
    override fun getVoiceCallBackMap(id: String) = voiceSearchCallBacksMap[id]

    // region System Defined callbacks
    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Video size changes are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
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
     * Animation is allowed for every item id, including null.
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
     * Null when nothing was stored for the key.
     */
    override fun getButtonData(buttonDataKey: String): ButtonData? = buttonDataMap[buttonDataKey]

    override fun putButtonData(snippetId: String, buttonData: ButtonData) {
        // A later put for the same snippet id replaces the earlier button data.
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

    override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean {
        return false
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?) {
    }

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
    }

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
     * Returns 0 when no entry exists for the fixed key.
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
     * Reads trackedOfferIds on each access, so a subclass override of that property shows up here.
     */
    override val trackedOffers: HashSet<String>?
        get() = trackedOfferIds

    /**
     * Reads setOfOfferIds on each access, in the same way.
     */
    override val setOfOffers: HashSet<String>?
        get() = setOfOfferIds

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}


    /**
     * Left empty, so this call does not change currentSwitcherPositions.
     */
    override fun updateCurrentSwitcherPosition(position: Int,id: String?) {
    }

    override fun getCurrentSwitcherPositionReduced(id: String?): Int {
        // 0 when the id has no stored position, including a null id.
        return currentSwitcherPositions?.get(id) ?: 0
    }

    override fun getChangedPosition(id: String?): Int {
        // Reads once: returns the stored position and removes it, so the next call for the same id
        // gives 0. With "a" mapped to 3, the first call for "a" returns 3 and the second returns
        // 0.
        val index = currentSwitcherPositions?.get(id)
        if (index != null) {
            currentSwitcherPositions?.remove(id)
            return index
        } else {
            return 0
        }
    }

    override fun isDeliveryIntructionAvailable() : Boolean {
        // Always false.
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

    override fun isSwitcherPositionUpdated(id: String?): Boolean {
        // True only while a position is stored for the id; getChangedPosition removes it and turns
        // this back to false.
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
     * Null means this class gives no verdict on the snapped item.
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
     * Always returns false.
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

    override fun getHasToolTipBeenDisplayed(contextHashCode: String): Boolean? {
        // Looks up the list under Pair(TOOLTIP_ID, contextHashCode.hashCode()) and checks it for
        // CONTEXT_HASHCODE + contextHashCode + TOOLTIP_ID. For "42" the key holds "42".hashCode()
        // and the marker begins "context_hashcode_42". No stored list gives null, not false.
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
     * Public constants for keys and names; within this class only CONTEXT_HASHCODE is read.
     */
    companion object {
        const val KEY_INTERACTION_SOURCE: String = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS: String = "key_interaction_deeplink_params"
        const val KEY_SNIPPET_TITLE: String = "key_snippet_title"
        const val KEY_SNIPPET_IMAGE_URL: String = "key_snippet_image_url"
        const val KEY_SNIPPET_ID: String = "source_snippet_id"
        const val KEY_IMAGE_URL: String = "image_url"
        const val KEY_ENTITY_ID: String = "ENTITY_ID"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val EVENT_VIDEO_COMPLETED: String = "O2HomeVideoCardWatchedCompletely"
        const val KEY_POST_BODY = "post_body"
        const val KEY_MESSAGE = "message"
        /**
         * Prefix that getHasToolTipBeenDisplayed puts before the context string when it builds its
         * marker.
         */
        const val CONTEXT_HASHCODE = "context_hashcode_"
    }
}
