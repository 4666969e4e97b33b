/*
 * Sets up and shows the floating home video when run: it binds the compact and full-screen video
 * layouts held by HomeActivity, styles them, wires their close and bottom-button listeners, hands
 * the same NetworkVideoData to both players, and schedules a hide task. All state lives on
 * HomeActivity. run() sets isScrollLocked, which its own guard then reads, so a non-persistent
 * video is set up at most once while the lock stays set. The nested listeners later call back into
 * HomeActivity.dismissPip or the click-action handler.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getButtonTypeIndex
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.lib.data.video.NetworkVideoData

class FloatingVideoRunnable(
    val homeActivity: HomeActivity,
    val context: Activity,
    val videoData: NetworkVideoData
) :
    Runnable {
    /**
     * Because && binds tighter than ||, persistent media passes even when isScrollLocked is
     * already true, so a second run rebinds the views and schedules the hide task again.
     */
    override fun run() {
        // Persistent media is always shown; otherwise only if not dismissed before and not already shown
        if (homeActivity.homeViewModel.floatingViewData?.config?.persistentMedia == true || !BasePreferencesManager.getBoolean(
                homeActivity.getVideoDismissedKey(), false
            ) && !homeActivity.isScrollLocked
        ) {
            homeActivity.isScrollLocked = true
            homeActivity.floatingView?.let {
                // If floatingView is null, floatingVideoBinding is not rebound and keeps whatever
                // value it held before.
                homeActivity.floatingVideoBinding = androidx.databinding.DataBindingUtil.bind(it)
            }
            homeActivity.floatingVideoFullBinding =
                androidx.databinding.DataBindingUtil.bind(homeActivity.binding.floatingVideoFull.root)

            // The compact view starts hidden; here only its binding is prepared.
            homeActivity.floatingView?.visibility = View.GONE
            // ConsumeTouchListener returns true, so the seek bar's own touch handling never
            // receives the events and it cannot be dragged.
            homeActivity.floatingVideoFullBinding?.seekBar?.setOnTouchListener(
                ConsumeTouchListener
            )
            homeActivity.floatingVideoBinding?.overlayView?.visibility = View.GONE
            homeActivity.floatingVideoBinding?.crossButton?.setOnClickListener(
                PipCloseClickListener(
                    homeActivity
                )
            )
            homeActivity.floatingVideoFullBinding?.crossButton?.setOnClickListener(
                FullPipCloseClickListener(
                    homeActivity
                )
            )

            // The same page-side spacing is the clip value for the compact container, its video
            // parent and the full player view, so their outlines match.
            setOutlineClipped(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                0,
                homeActivity.floatingView
            )

            setOutlineClipped(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                0,
                homeActivity.floatingVideoBinding?.videoSnippetParent
            )
            setOutlineClipped(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                0,
                homeActivity.floatingVideoFullBinding?.layoutVideoBaseIncludeId?.playerView
            )


            homeActivity.floatingVideoBinding?.layoutVideoBaseIncludeId?.actionButton?.apply {
                setOptionalMarginsFromResources(topMargin = R.dimen.sushi_spacing_macro)
            }
            homeActivity.floatingVideoBinding?.layoutVideoBaseIncludeId?.actionButton?.setButtonDimension(
                2
            )
            homeActivity.floatingVideoFullBinding?.layoutVideoBaseIncludeId?.actionButton?.apply {
                setOptionalMarginsFromResources(topMargin = R.dimen.sushi_spacing_macro)
            }
            homeActivity.floatingVideoFullBinding?.layoutVideoBaseIncludeId?.actionButton?.setButtonDimension(
                1
            )


            // The expanded bottom button comes from mediaOverlay. When it is null the button is
            // hidden below, but it still gets a click listener.
            val bottomButton = homeActivity.mediaOverlay?.expandedData?.bottomButton

            homeActivity.floatingVideoFullBinding?.bottomButton?.setButtonType(
                getButtonTypeIndex(bottomButton?.type)
            )
            // When getColorFromData yields null, the text falls back to sushi_white.
            val textColor = getColorFromData(context, bottomButton?.color)
            ViewUtils2.setButtonTextWithDefaults(homeActivity.floatingVideoFullBinding?.bottomButton,
                bottomButton?.text,
                textColor ?: ContextCompat.getColor(context, R.color.sushi_white),
                bottomButton?.suffixIcon?.code,
                bottomButton?.prefixIcon?.code,
                dimenToPixels(R.dimen.sushi_textsize_300, context).toFloat()
            )
            homeActivity.floatingVideoFullBinding?.bottomButton?.visibility =
                if (bottomButton == null) View.GONE else View.VISIBLE
            homeActivity.floatingVideoFullBinding?.bottomButton?.setOnClickListener(
                BottomButtonClickListener(
                    homeActivity
                )
            )
            // The compact binding goes through setupVideoView and the full binding through
            // setupFloatingVideo, both with the same videoData.
            homeActivity.setupVideoView(
                homeActivity.floatingVideoBinding,
                videoData
            )
            homeActivity.setupFloatingVideo(
                homeActivity.floatingVideoFullBinding,
                videoData
            )

            // Reading hideRunnableLazy.value creates the hide task on first use; it runs 10000 ms,
            // that is 10 seconds, after setup.
            homeActivity.handler.postDelayed(
                homeActivity.hideRunnableLazy.value,
                10000L
            )
        }
    }

    /**
     * A single shared instance is used because it holds no state.
     */
    object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Closes the compact view; hasPendingFloating is set before dismissPip is called with
     * BUTTON_TAP as the status.
     */
    class PipCloseClickListener(val homeActivity: HomeActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            homeActivity.hasPendingFloating = true
            homeActivity.dismissPip(
                homeActivity.floatingView,
                status = HomeActivity.PIPDismissStatus.BUTTON_TAP
            )
        }
    }

    /**
     * Works like PipCloseClickListener but dismisses the full-screen root instead of the compact
     * view.
     */
    class FullPipCloseClickListener(val homeActivity: HomeActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            homeActivity.hasPendingFloating = true
            homeActivity.dismissPip(
                homeActivity.binding.floatingVideoFull.root,
                status = HomeActivity.PIPDismissStatus.BUTTON_TAP
            )
        }
    }

    /**
     * Tracks the click first, then runs the button's clickAction if there is one; otherwise it
     * dismisses the full-screen view with EXPANDED_BOTTOM_BUTTON. Unlike the close listeners, it
     * never sets hasPendingFloating.
     */
    class BottomButtonClickListener(val homeActivity: HomeActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(
                homeActivity.mediaOverlay?.expandedData?.bottomButton
            )
            val ctaAction =
                homeActivity.mediaOverlay?.expandedData?.bottomButton?.clickAction
            if (ctaAction != null)
                ZomatoClickActionHandler.dispatchClickAction(
                    ctaAction,
                    homeActivity,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            else
                homeActivity.dismissPip(
                    homeActivity.binding.floatingVideoFull.root,
                    status = HomeActivity.PIPDismissStatus.EXPANDED_BOTTOM_BUTTON
                )
        }
    }

}
