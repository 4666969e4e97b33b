package com.calvizo.calvizoCommonsKit.ui.snippets.type6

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
  /**
   * Each branch casts target, payload and extra unchecked, so a mismatched kind throws
   * ClassCastException at click time.
   */
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val t = target as CrystalSnippetType6View
        val a = payload as ActionItemData
        val d = extra as CrystalSnippetDataType6
        val i = t.interaction
        i?.onCrystalSnippetType6RightItemClicked(a, d)
        // The interaction callback runs before tracking, and tracking is skipped when the top
        // right button opts out.
        if (!d.topRightButton!!.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(d.topRightButton)
        }
      }
      1 -> {
        val v = target as AeroBarItemView
        val itemData = payload as AeroBarData
        val l = extra as AeroBarClickListener?
        val i = v.multiCardInteraction
        // An expanded multi-card bar swallows the click; with no listener nothing happens either.
        if (!(i != null && i.isExpanded(itemData)) && l != null) {
          l.onAeroBarClicked(itemData)
          val interaction = v.multiCardInteraction
          // Action tracking goes through the multi-card interaction when present, otherwise
          // through the helper, never both.
          if (interaction != null) {
            interaction.onAeroBarAction(itemData, "cta1")
          } else {
            AeroBarTrackingHelper.trackActionClicked(itemData, "cta1")
          }
          AeroBarTrackingHelper.trackClicked(itemData)
        }
      }
      2 -> {
        val onClickListener = target as ImageBubbleSnippet
        val v = payload as ImageBubbleDataInterface
        val transitionName = extra as String
        onClickListener.interaction?.onImageLoaded(v, onClickListener.chatImage, transitionName)
      }
      3 -> {
        val p = target as HCGamePlayMatchState
        val data = payload as BottomImageData
        val f = extra as HCGamePlayFragment
        // Exactly one bottom image ends up selected: all are cleared first, then this one is
        // marked.
        p.bottomImages!!.forEach { it.state = "unselected" }
        data.state = "selected"
        f.viewModel?.repo?.postUserSelection(data.id, false)
        // The refresh and match-state update read the selection, so they must follow the state
        // changes above.
        f.bindBottomImages(p)
        f.bindBottomText(p, true)
        // Haptics are forced on for this view so the feedback fires even if the view had them
        // disabled.
        v.run {
          isHapticFeedbackEnabled = true
          performHapticFeedback(6)
        }
      }
      4 -> {
        val p = target as () -> ClickTrackable?
        val v = payload as View.OnClickListener
        val n = extra as View
        // Tracking happens before the wrapped listener runs; a null trackable skips tracking but
        // still delegates.
        p()?.let {
          if (!it.disableClickTracking()) {
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
          }
        }
        // The wrapped listener receives the stored view from extra, not the clicked view.
        v.onClick(n)
      }
      5 -> {
        val target = target as CrystalSnippetType1
        val d = payload as CrystalSnippetDataType1
        val b = extra as ButtonData
        target.interaction?.onBottomButtonClicked(d)
        if (!b.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(b)
        }
      }
      6 -> {
        val t = target as CrystalSnippetType6
        val a = payload as ActionItemData
        val data = extra as com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
        t.interaction?.onBottomButtonClick(a, data)
        if (!data.topRightButton!!.disableClickTracking()) {
          com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.topRightButton)
        }
      }
      else -> {
        val t = target as TimerSnippetType2View
        val a = payload as ActionItemData
        val btn = extra as ButtonData
        val i = t.timerInteraction
        i?.onButtonClicked(a, t.data)
        // Unlike the other branches, this click is tracked without checking disableClickTracking.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(btn)
      }
    }
  }
}
