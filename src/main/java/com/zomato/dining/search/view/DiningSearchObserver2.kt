/*
 * Routes each emission from a stream the dining search fragment watches to one of four handlers,
 * chosen by the caseId given at construction. Case 0 takes a remove-or-update action and drops
 * snippets by id from the matching tab's child list and, when that tab is selected, from the
 * adapter. It also patches horizontal lists in place, shrinks their span counts and may insert a
 * replacement snippet. Case 1 shows or hides the billboard as video, animation or static image,
 * with its texts and overlay. Case 2 forwards search bar data and any other id forwards a
 * Resource, so each instance must observe a stream whose values match its caseId.
 */
package com.zomato.dining.search.view

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.RemoveOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads and writes fragment views and fields directly, so every handler must run on the main
 * thread, as LiveData observers do; the unchecked casts below throw ClassCastException if a stream
 * emits another type.
 */
class DiningSearchObserver2(private val fragment: DiningSearchV14Fragment, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
      when (caseId) {
        0 -> {
          val data = value as EventMessage
          val actionData = data.data as? RemoveOrUpdateTabSnippetItemActionData
          val adapter = fragment.adapter
          // Events carrying any other payload type are ignored.
          if (actionData == null) return
          val snippetIds = actionData.snippetIds
          // An explicitly empty id list stops here; a null list passes but the forEach below then
          // does nothing, so no change is made.
          if (snippetIds != null && ListUtils.isEmpty(snippetIds)) return
          var tabSnippet: BaseTabSnippet? = null
          var tabSnippetItemMatch: BaseTabSnippetItem? = null
          // The first tab snippet that has an item whose id equals tabId wins; tabSnippetItemMatch
          // stays null unless the loop breaks on a find.
          for (snippet in adapter.dataList.filterIsInstance<BaseTabSnippet>()) {
              val foundItem = snippet.items?.find { tabSnippetItem ->
                  tabSnippetItem.id == actionData.tabId
              }
              tabSnippetItemMatch = foundItem
              if (foundItem != null) {
                  tabSnippet = snippet
                  break
              }
          }
          // Without a matching tab and tab item nothing is changed.
          tabSnippet ?: return
          tabSnippetItemMatch ?: return
          // Snapshot of the tab's children, the live list is changed while iterating
          val rvItemsSize = tabSnippetItemMatch?.curatedChildRvItems?.size ?: 0
          val rvItems = ArrayList<UniversalRvData?>(rvItemsSize)
          for (i in 0 until rvItemsSize) {
              rvItems.add(ListUtils2.getItemOrNull(i, tabSnippetItemMatch?.curatedChildRvItems))
          }
          // Each id gets two passes: the adapter pass, run only for the selected tab, and then the
          // pass over the snapshot of the tab's own children.
          actionData.snippetIds?.forEach { id ->
              if (tabSnippetItemMatch?.isSelected == true) {
                  // Walking from the last row to the first keeps indices valid after removeItemAt;
                  // with rows [A, B, C] where A and C match, removing C at 2 first leaves A still
                  // at 0.
                  for ((index, universalRvData) in adapter.dataList.withIndex().reversed()) {
                      if ((universalRvData as? Identifiable)?.id == id) {
                          adapter.removeItemAt(index)
                      } else {
                          if (universalRvData is HorizontalListContainer) {
                              universalRvData.horizontalListItems?.let { horizontalItems ->
                                  for ((itemIndex, rvData) in horizontalItems.withIndex()) {
                                      if ((rvData as? Identifiable)?.id == id) {
                                          // The payload type depends on whether the row is an
                                          // overlay list and carries the position inside the
                                          // horizontal list; only the first matching inner item is
                                          // notified, and the data itself is removed from the list
                                          // in the second pass.
                                          val payload = if (ListUtils2.getItemOrNull(index, adapter.dataList) is HorizontalOverlayRvData) {
                                              HorizontalListOverlayVR.OverlayPayload.ItemRemovePayload(itemIndex)
                                          } else {
                                              HorizontalListVR.HorizontalVRPayload.PositionPayload(
                                                  itemIndex
                                              )
                                          }
                                          adapter.notifyItemChanged(index, payload)
                                          break
                                      }
                                  }
                              }
                          }
                      }
                  }
              }

              // Each snapshot entry is either the snippet with this id, handled after the if
              // block, or something else, where only horizontal containers are searched for nested
              // matches.
              for (universalRvData in rvItems) {
                  if (universalRvData !is Identifiable || universalRvData.id != id) {
                      if (universalRvData is HorizontalListContainer) {
                          val horizontalListContainerItem = universalRvData
                          val horizontalItemsSize = horizontalListContainerItem.horizontalListItems?.size ?: 0
                          // The inner list is copied so that removing from the live
                          // horizontalListItems during forEach cannot break the iteration.
                          val rvItemsHorizontalList = ArrayList<UniversalRvData?>(horizontalItemsSize)
                          for (i in 0 until horizontalItemsSize) {
                              rvItemsHorizontalList.add(
                                  ListUtils2.getItemOrNull(i, horizontalListContainerItem.horizontalListItems)
                              )
                          }
                          // Removal only happens when horizontalListItems is really a MutableList;
                          // otherwise the cast yields null and the list stays as it was.
                          rvItemsHorizontalList.forEach { rvData ->
                              if (rvData is Identifiable && rvData.id == id) {
                                  (horizontalListContainerItem.horizontalListItems as? MutableList<UniversalRvData>)?.remove(rvData)
                                  // A container emptied by this removal is dropped from the tab's
                                  // children and, for the selected tab, from the adapter, and the
                                  // optional replacement snippet takes its place.
                                  if (horizontalListContainerItem.horizontalListItems?.size == 0) {
                                      tabSnippetItemMatch?.curatedChildRvItems?.remove(universalRvData)
                                      if (tabSnippetItemMatch?.isSelected == true) {
                                          adapter.removeItem(universalRvData)
                                      }
                                      actionData.updateSnippetData?.let {
                                          val updateSnippet = CommonsRvBuilder.buildRvItems(listOf(it))
                                          tabSnippetItemMatch?.curatedChildRvItems?.addAll(updateSnippet)
                                          if (tabSnippetItemMatch?.isSelected == true) {
                                              val position = adapter.dataList.indexOf(tabSnippet)
                                              if (position >= 0) {
                                                  // The replacement goes directly after the tab
                                                  // snippet; with the tab at adapter position 3 it is
                                                  // inserted at 4.
                                                  adapter.addItems(position + 1, updateSnippet)
                                              }
                                          }
                                      }
                                  }
                              }
                          }

                          val horizontalListSize = horizontalListContainerItem.horizontalListItems?.size ?: 0
                          val spanLayoutConfig =
                              (ListUtils2.getItemOrNull(0, horizontalListContainerItem.horizontalListItems) as? SpanLayoutProvider)
                                  ?.spanLayoutConfig
                          // Spans need shrinking only when fewer items remain than the first
                          // item's section count; a missing config gives Integer.MIN_VALUE, so the
                          // comparison is false. Example: 2 items left with layoutSectionCount 3
                          // gives true.
                          val shouldUpdateSpan =
                              horizontalListSize < (spanLayoutConfig?.layoutSectionCount ?: Integer.MIN_VALUE)
                          if (shouldUpdateSpan) {
                              horizontalListContainerItem.horizontalListItems?.forEach { item ->
                                  (item as? SpanLayoutProvider)?.spanLayoutConfig?.let { config ->
                                      if (config.layoutSectionCount != null) {
                                          config.layoutSectionCount?.let { spanCount ->
                                              val listSize = horizontalListContainerItem.horizontalListItems?.size ?: 0
                                              // An empty list maps to Int.MAX_VALUE so the cap
                                              // below never drops the count to zero.
                                              val sizeOfList = if (listSize > 0) listSize else Int.MAX_VALUE
                                              // Continuing the example, each item's count of 3 is
                                              // capped to 2, the number of remaining items.
                                              config.layoutSectionCount = spanCount.coerceAtMost(sizeOfList)
                                          }
                                      }
                                  }
                              }
                              // The whole container row is rebound so the new span counts take
                              // effect.
                              adapter.notifyItemChanged(adapter.dataList.indexOf(universalRvData))
                          }
                      }
                      // Containers never end the loop, so the same id is removed from every
                      // container in the tab that holds it.
                      continue
                  }

                  // A direct match leaves only the tab's child list here; for a selected tab its
                  // adapter row was already removed in the first pass.
                  tabSnippetItemMatch?.curatedChildRvItems?.remove(universalRvData)
                  // Once the tab has no children left, the optional replacement snippet is built
                  // and, if the tab is selected, inserted right after the tab snippet.
                  if (tabSnippetItemMatch?.curatedChildRvItems?.size == 0) {
                      actionData.updateSnippetData?.let {
                          val updateSnippet = CommonsRvBuilder.buildRvItems(listOf(it))
                          tabSnippetItemMatch?.curatedChildRvItems?.addAll(updateSnippet)
                          if (tabSnippetItemMatch?.isSelected == true) {
                              val position = adapter.dataList.indexOf(tabSnippet)
                              if (position >= 0) {
                                  adapter.addItems(position + 1, updateSnippet)
                              }
                          }
                      }
                  }
                  // Only the first direct match in the snapshot is handled for each id.
                  break
              }
          }
        }
        // The first let filters the billboard; a null state, null billboardInfo or a media-less
        // billboard all reach the hiding branch at the end.
        1 -> {
          (value as DiningSearchViewModel.BillboardState?)?.billboardInfo?.let { bannerSnippet ->
            // A billboard without image, media or animation is treated as absent
            if (bannerSnippet.image?.url.isNullOrEmpty() && bannerSnippet.media == null && bannerSnippet.image?.animationData?.url.isNullOrEmpty()) {
              // Returning null from let sends the chain to the final run block, which hides the
              // billboard.
              return@let null
            }
            return@let bannerSnippet
          }?.let { bannerSnippet ->
            fragment.bannerSnippetView?.visibility = View.GONE
            fragment.billBoardContainer?.background = null

            val aspectRatio = bannerSnippet.image?.aspectRatio
            val aspectRatioFromMediaData = (bannerSnippet.media?.mediaData
              as? NetworkVideoData)?.aspectRatio
            // Ratio priority is image, then network video, then 3:2; on a 1080 px wide device with
            // no ratio the height is 1080 / 1.5 = 720 px.
            val billboardAspectRatio =
              (aspectRatio?.toFloat() ?: aspectRatioFromMediaData?.toFloat()) ?: (3f / 2f)

            val billboardHeight = (ViewUtils2
                .getDeviceWidth() / billboardAspectRatio)
                .toInt()

            // The fade starts before the visibility and size changes below so that they are
            // animated.
            fragment.billBoardContainer?.let { container ->
              TransitionManager
                  .beginDelayedTransition(container, Fade(Fade.IN))
            }

            fragment.billboardImageView?.layoutParams?.height = billboardHeight
            fragment.billboardAnimationView?.layoutParams?.height = billboardHeight

            fragment.billboardLayout?.visibility = View.VISIBLE
            // Only NetworkVideoData media plays as video; any other media falls to the image
            // branch.
            val videoData = bannerSnippet.media?.mediaData as? NetworkVideoData
            if (videoData != null) {
              // The label lets a failed stub inflation leave only the video setup while the texts
              // and overlay below still run.
              run videoSetup@{
                fragment.billboardImageView?.visibility = View.GONE
                // The stub is inflated once and the view is kept on the fragment for later
                // billboards.
                if (fragment.billboardVideoView == null) {
                  val view = fragment.billboardVideoStub?.inflate()
                  val mediaSnippetVideoView = view as? MediaSnippetType1VideoView
                      ?: return@videoSetup

                  fragment.billboardVideoView = mediaSnippetVideoView
                }
                fragment.billboardVideoView?.apply {
                  visibility = View.VISIBLE
                  resetLayoutMargins()

                  val params = layoutParams.apply {
                    height = billboardHeight
                  }
                  layoutParams = params

                  // Playback controls are hidden so the billboard plays as a plain banner.
                  findViewById<View>(R.id.leftBottomControlsContainer)?.visibility = View.GONE
                  findViewById<View>(R.id.pausePlayRewindForward)?.visibility = View.GONE

                  // The video neither keeps the screen on nor takes audio focus, and showMute is
                  // set to 0.
                  val videoSnippetData = MediaSnippetType1VideoData()
                  videoSnippetData.shouldKeepScreenOn = false
                  videoSnippetData.shouldTakeAudioFocus = false
                  videoSnippetData.setFrom(videoData)
                  videoSnippetData.snippetVideoConfig?.showMute = 0

                  // A new view model is built for each emission, bound to the view, stored on it
                  // and then started through the fragment's resumeVideo.
                  val videoVM = MediaSnippetType1VideoVM(
                    playerView, videoSnippetData, binding, VideoPlaybackListener(fragment)
                  ).apply {
                    setItem(videoSnippetData)
                  }

                  binding.setViewModel(videoVM)
                  this.videoVM = videoVM
                  fragment.resumeVideo()

                  val uiTracking = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                  // The video is reported to the tracker only when a global provider is set.
                  uiTracking?.getVideoTracker()?.trackVideo(videoData)
                }
              }
            } else {
              // Switching to an image stops any video from an earlier billboard before its view is
              // hidden.
              fragment.billboardVideoView?.videoVM?.stopVideo()
              fragment.billboardVideoView?.visibility = View.GONE

              if (!bannerSnippet.image?.animationData?.url.isNullOrEmpty()) {
                // The animated image is set up in the fragment's lifecycleScope on the main
                // dispatcher, so the job is cancelled with that scope and exceptions go to
                // FragmentExceptionHandler.
                fragment.lifecycleScope.launch(
                  Dispatchers.Main + FragmentExceptionHandler(CoroutineExceptionHandler.Key, fragment)
                ) {
                  fragment.setupBillboardImageView(bannerSnippet)
                }
              } else {
                // The image url falls back to the media data when that media is an ImageData.
                val url = bannerSnippet.image?.url
                  ?: (bannerSnippet.media?.mediaData as? ImageData)?.url
                fragment.billboardImageView?.visibility = View.VISIBLE
                fragment.billboardAnimationView?.visibility = View.GONE
                ZImageLoader.loadImage(
                  fragment.billboardImageView,
                  url,
                  ViewUtils2.getPlaceholderDrawable(
                    bannerSnippet.image?.placeHolderColor,
                    fragment.billboardImageView
                  ),
                  null
                )
              }
            }
            // The left action highlight is turned off whether the billboard is shown or hidden.
            fragment.setLeftActionHighlight(false)

            ViewUtils2.setTextData(
              fragment.billboardTitle,
              ZTextData.Companion.create(
                26,
                bannerSnippet.title,
                colorAttr = android.R.attr.textColorPrimary
              )
            )

            ViewUtils2.setTextData(
              fragment.billboardSubtitle,
              ZTextData.Companion.create(
                13,
                bannerSnippet.subtitle,
                colorAttr = android.R.attr.textColorSecondary
              )
            )
            // Titles without an alignment default to start gravity.
            fragment.billboardTitle?.gravity =
              bannerSnippet.title?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START
            fragment.billboardSubtitle?.gravity =
              bannerSnippet.subtitle?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START

            // The title strip is hidden only when both texts are empty; its background uses
            // bgColor, or grey when there is no context or the color cannot be resolved.
            if (bannerSnippet.title?.text.isNullOrEmpty() &&
                bannerSnippet.subtitle?.text.isNullOrEmpty()) {
              fragment.billboardTitleContainer?.visibility = View.GONE
            } else {
              fragment.billboardTitleContainer?.visibility = View.VISIBLE
              fragment.billboardTitleContainer?.setBackgroundColor(
                fragment.context?.let {
                  ViewUtils2.getColorOrNull(it, bannerSnippet.bgColor)
                } ?: ResourceUtils.getColor(R.color.sushi_grey_050)
              )
            }
            // Overlay data shows the bottom layout; without it the layout is hidden.
            bannerSnippet.overlayData?.let {
              fragment.bottomLayout?.visibility = View.VISIBLE
              fragment.bottomStartOverlayImage?.let { imageView ->
                UiViewUtils.updateSimpleIcon(
                  it.bottomStartImage,
                  imageView,
                  R.dimen.size24,
                  null
                )
              }
              ViewUtils2.setTextData(
                fragment.bottomStartOverlayTextView,
                ZTextData.Companion.create(
                  58, it.bottomStartTitle, colorId = R.color.sushi_white
                )
              )
              // region overlay data texts setup.
              if (!it.bottomStartTitle?.suffixIcon?.code.isNullOrEmpty()) {
                // With a suffix icon, the compound drawables are cleared and the text is rebuilt
                // as an icon sequence. Text color falls back from the title color to white, and
                // icon color from the suffix icon color to the title color to white.
                if (fragment.bottomStartOverlayTextView?.context != null) {
                  fragment.bottomStartOverlayTextView?.setTextDrawableStart(null)
                  fragment.bottomStartOverlayTextView?.setTextDrawableEnd(null)
                  fragment.bottomStartOverlayTextView?.apply {
                    text = ViewUtils2.createIconSequence(
                      context, text,
                      ViewUtils2.getColorOrNull(
                        context,
                        it.bottomStartTitle?.color
                      ) ?: run {
                        ContextCompat.getColor(
                          context, R.color.sushi_white
                        )
                      },
                      it.bottomStartTitle?.suffixIcon?.code,
                      it.bottomStartTitle?.prefixIcon?.code,
                      textSize,
                      true,
                      listOfNotNull(
                        ViewUtils2.getColorOrNull(
                          context,
                          it.bottomStartTitle?.suffixIcon?.color
                        )
                          ?: ViewUtils2.getColorOrNull(
                            context,
                            it.bottomStartTitle?.color
                          ) ?: run {
                              ContextCompat.getColor(
                                context,
                                R.color.sushi_white
                              )
                            }
                      ).toIntArray(),
                      floatArrayOf()
                    )
                  }
                }
              }

              ViewUtils2.setTextData(
                fragment.bottomStartOverlaySubtitleTextView,
                ZTextData.Companion.create(
                  58, it.bottomStartSubtitle1,
                  colorId = R.color.sushi_white
                )
              )
              fragment.bottomStartOverlayTextView?.gravity =
                ViewUtils2.getGravityFromAlignment(it.bottomStartTitle?.alignment)
              fragment.bottomStartOverlaySubtitleTextView?.gravity =
                ViewUtils2.getGravityFromAlignment(it.bottomStartSubtitle1?.alignment)
              // endregion

              if (it.alignment.isNullOrEmpty()) {
                // Without an overlay alignment the bottom layout sits at bottom start.
                fragment.bottomLayout?.gravity = Gravity.BOTTOM or Gravity.START
              } else {
                fragment.bottomLayout?.gravity = ViewUtils2.getGravityFromAlignment(it.alignment)
              }
            } ?: run {
              fragment.bottomLayout?.visibility = View.GONE
            }
          } ?: run {
            // Hiding runs through the default transition, since null is passed instead of a Fade.
            fragment.billBoardContainer?.let { container ->
              TransitionManager.beginDelayedTransition(container, null)
            }
            fragment.billboardLayout?.visibility = View.GONE
            fragment.setLeftActionHighlight(false)
          }
        }
        2 -> {
          // A null value is passed on as is.
          fragment.setSearchBarData(value as SearchBarData?)
        }
        else -> {
          // Every caseId other than 0, 1 and 2 expects a Resource.
          fragment.handleResourceState(
            value as Resource<*>
          )
        }
      }
    }
}
