/*
 * Routes clicks for several snippet and widget types through one View.OnClickListener, with kind
 * choosing one of eight branches. Each branch casts target, payload and extra to the types it
 * expects, so a mismatch throws ClassCastException at click time. Most branches call an
 * interaction callback on the target, then report the click to AtomicLibGlobals' tracking
 * provider. Kind 1 drives aero bar listeners and tracking, kind 3 updates a game-play image
 * selection, and kind 4 wraps another listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.gamification.handcricket.gameplay.BottomImageData
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayMatchState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2View

// Shared click listener; [kind] selects which click is handled and how target, payload and extra are read.
class ClickHandler(val target: Any?, val kind: Int, val payload: Any?, val extra: Any?) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        // Kind 0 uses the local CrystalSnippetType6View and CrystalSnippetDataType6, not the
        // library CrystalSnippetType6 that kind 6 handles.
        val snippetView = target as CrystalSnippetType6View
        val actionItem = payload as ActionItemData
        val snippetData = extra as CrystalSnippetDataType6
        val interaction = snippetView.interaction
        interaction?.onCrystalSnippetType6RightItemClicked(actionItem, snippetData)
        // topRightButton must be non-null, or !! throws after the interaction callback has already
        // run.
        if (!snippetData.topRightButton!!.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData.topRightButton)
        }
      }
      1 -> {
        val aeroBarView = target as AeroBarItemView
        val itemData = payload as AeroBarData
        val listener = extra as AeroBarClickListener?
        val multiCardInteraction = aeroBarView.multiCardInteraction
        // Acts only when a listener exists and the card is not expanded. If multiCardInteraction
        // is null, only the listener check applies.
        if (!(multiCardInteraction != null && multiCardInteraction.isExpanded(itemData)) && listener != null) {
          listener.onAeroBarClicked(itemData)
          val interaction = aeroBarView.multiCardInteraction
          // The action click is reported through the multi-card interaction when one exists,
          // otherwise through the helper, tagged "cta1" either way. trackClicked then runs in both
          // cases.
          if (interaction != null) {
            interaction.onAeroBarAction(itemData, "cta1")
          } else {
            AeroBarTrackingHelper.trackActionClicked(itemData, "cta1")
          }
          AeroBarTrackingHelper.trackClicked(itemData)
        }
      }
      2 -> {
        val imageBubble = target as ImageBubbleSnippet
        val bubbleData = payload as ImageBubbleDataInterface
        val transitionName = extra as String
        imageBubble.interaction?.onImageLoaded(bubbleData, imageBubble.chatImage, transitionName)
      }
      3 -> {
        val matchState = target as HCGamePlayMatchState
        val data = payload as BottomImageData
        val fragment = extra as HCGamePlayFragment
        // Every image is reset first so that only the tapped one ends up selected. bottomImages
        // must be non-null.
        matchState.bottomImages!!.forEach { it.state = "unselected" }
        data.state = "selected"
        // The selection is posted only if viewModel and repo exist, but the rebinding below runs
        // regardless.
        fragment.viewModel?.repo?.postUserSelection(data.id, false)
        fragment.bindBottomImages(matchState)
        fragment.bindBottomText(matchState, true)
        v.run {
          isHapticFeedbackEnabled = true
          performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }
      }
      4 -> {
        // Kind 4: the target is a function called at click time, so the trackable reflects the
        // data current at that moment. Tracking runs before the wrapped listener.
        val trackableProvider = target as () -> ClickTrackable?
        val wrappedListener = payload as View.OnClickListener
        val storedView = extra as View
        trackableProvider()?.let {
          if (!it.disableClickTracking()) {
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
          }
        }
        // The wrapped listener receives storedView, not the clicked view v.
        wrappedListener.onClick(storedView)
      }
      5 -> {
        val target = target as CrystalSnippetType1
        val snippetData = payload as CrystalSnippetDataType1
        val buttonData = extra as ButtonData
        // Kind 5 notifies the bottom-button interaction first, then tracks buttonData unless its
        // tracking is disabled.
        target.interaction?.onBottomButtonClicked(snippetData)
        if (!buttonData.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
        }
      }
      6 -> {
        val snippet = target as CrystalSnippetType6
        val actionItem = payload as ActionItemData
        val data = extra as com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
        snippet.interaction?.onBottomButtonClick(actionItem, data)
        // bottomButton must be non-null, or !! throws after onBottomButtonClick.
        if (!data.bottomButton!!.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.bottomButton)
        }
      }
      else -> {
        // Every kind outside 0–6 reaches this branch.
        val timerView = target as TimerSnippetType2View
        val actionItem = payload as ActionItemData
        val btn = extra as ButtonData
        val timerInteraction = timerView.timerInteraction
        timerInteraction?.onButtonClicked(actionItem, timerView.data)
        // Tracks btn without checking disableClickTracking, even when timerInteraction is null.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(btn)
      }
    }
  }
}
