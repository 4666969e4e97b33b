/*
 * Creates the row for the selective-controls video snippet. It inflates and sizes the layout,
 * builds the view model, attaches a fade animator to the controls, and routes every playback,
 * mute, error and lag event to the tracker. It then wraps a default player implementation in the
 * view holder. The view model, binding and player implementation built here are shared with the
 * holder, so one model backs both the bound UI and the container's play and pause calls.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation

class VideoSelectiveControlsType1ViewRenderer(
    var tracker: VideoEventTracker,
    val itemsPerScreen: Int = 1,
    var autoPlay: Boolean = false
) : BaseViewRenderer<VideoSelectiveControlsType1Data>(VideoSelectiveControlsType1Data::class.java) {

    /**
     * These are the callbacks the row reports to. createViewHolder connects each of these five
     * methods to one view-model listener.
     */
    interface VideoEventTracker : VideoEventListener {
        fun trackVideoLag(data: BaseVideoData, videoLagDuration: Long, videoLagReason: String)
        fun trackSoundToggle(data: BaseVideoData, isMuted: Boolean, soundDuration: Long)
        fun trackPlay(data: BaseVideoData, videoPlayDuration: Long, currentPlaybackPosition: Long, autoPlayed: Boolean, fullVideoDuration: Boolean)
        fun trackPause(data: BaseVideoData, videoPlayDuration: Long, currentPlaybackPosition: Long, autoPaused: Boolean, fullVideoDuration: Boolean)
        fun trackError(data: BaseVideoData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        val rootView =
            layoutInflater.inflate(R.layout.layout_video_selective_controls_type1, parent, false)

        // Passes itemsPerScreen, which defaults to 1, together with the dimen, to size the root
        // view's width.
        rootView.setItemsPerScreenWidth(R.dimen.items_per_screen_video_type_1, itemsPerScreen)

        val viewDataBinding: VideoControlsBaseBinding =
            VideoControlsBaseBinding.bind(rootView)

        // The model receives the tracker as it is at this moment, whereas the lambdas below read
        // the tracker property each time they run.
        val vm = VideoSelectiveControlsType1ViewModel(this, tracker)

        vm.setFadeAnimator(
            FadeAnimatorImpl(
                viewDataBinding.controlsRoot,
                viewDataBinding.rewindIcon,
                viewDataBinding.forwardIcon
            ))

        // Tracking callbacks read the renderer's current tracker when invoked
        vm.startListener = { data, videoPlayDuration, currentPlaybackPosition, autoPlayed, fullVideoDuration ->
            tracker.trackPlay(data, videoPlayDuration, currentPlaybackPosition, autoPlayed, fullVideoDuration)
        }
        // Pause events arrive through progressListener and are sent to trackPause.
        vm.progressListener = { data, videoPlayDuration, currentPlaybackPosition, autoPaused, fullVideoDuration ->
            tracker.trackPause(data, videoPlayDuration, currentPlaybackPosition, autoPaused, fullVideoDuration)
        }
        vm.errorListener = { data ->
            tracker.trackError(data)
        }
        vm.muteChangeCallback = { data, isMuted, soundDuration ->
            tracker.trackSoundToggle(data, isMuted, soundDuration)
        }
        vm.errorReporter = { data, videoLagDuration, videoLagReason ->
            tracker.trackVideoLag(data, videoLagDuration, videoLagReason)
        }

        viewDataBinding.setViewModel(vm)

        // From here on, this local named parent hides the ViewGroup parameter. It wraps the bound
        // player view and the same view model the binding uses.
        val parent: DefaultToroPlayerImplementation = DefaultToroPlayerImplementation(
            viewDataBinding.videoBaseBinding.playerView,
            vm
        )

        val toro =
            VideoSelectiveControlsType1ViewHolder(parent, rootView, viewDataBinding, vm).apply {
                // The lambda reads the holder's adapterPosition on each call, so the
                // implementation gets the current position rather than the one at creation.
                parent.adapterPositionProvider = { adapterPosition }
            }

        return toro
    }
}
