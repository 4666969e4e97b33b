/*
 * Shows a restaurant card with an embedded video player and a mute button on top of the base card
 * layout. setData binds the base card, then setVideoMedia sizes the video container from the
 * aspect ratio, passes the video to the view model and applies the sound state, which picks the
 * mute icon. Window attach and detach calls go to the supplied player implementation, and payloads
 * play or pause the video. onChildAdded must run before setData because it assigns the lateinit
 * views that setVideoMedia and setSoundState use.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * Members of ToroPlayerImplementation that this class does not override are delegated to
 * toroPlayerImplementation, so play and pause in handlePayload run on it.
 */
class ResCardVideoType3View constructor(ctx: Context,
                                        attributeSet: AttributeSet? = null,
                                        defStyle: Int = 0,
                                        val toroPlayerImplementation: ToroPlayerImplementation,
                                        val playerView: PlayerView,
                                        var videoVM: BaseVideoVM? = null,
                                        var interaction: RestaurantInteraction? = null) : V2Type3ResCardView(
    ctx, attributeSet, defStyle
), DataHolder<ZV2ResCardVideoData3>, ToroPlayerImplementation by toroPlayerImplementation, ViewRenderer,
    ContainerTarget {

    override fun getLayoutId(): Int = R.layout.layout_v2_res_card_video_type_3

    /* Views */
    private lateinit var videoContainer: ConstraintLayout
    /**
     * Assigned in onChildAdded; reading this or videoContainer before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var muteButton: ZStaticIconView

    /**
     * Its callback carries the card data along with the mute flag.
     */
    interface MuteClickListener : BaseInteraction {
        fun onMuteButtonClicked(data: ZV2ResCardVideoData3, mute: Boolean)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * For example, an aspectRatio of 1.5 gives the ratio "1.5:1", so the container's height is its
     * width divided by 1.5. If the layout params are not ConstraintLayout params, the ratio is
     * left unchanged.
     */
    private fun setVideoMedia(videoData: NetworkVideoData?) {
        if (videoData != null) {
            val layoutParams = videoContainer.layoutParams
            val constraintParams = layoutParams as? ConstraintLayout.LayoutParams
            constraintParams?.dimensionRatio = "${videoData.aspectRatio}:1"
            videoVM?.setItem(VideoAllControlsType1Data(videoData))
            videoContainer.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            // The sound state is read from VideoPreferences, not from the item.
            setSoundState(VideoPreferences.currentSoundState)
        } else {
            playerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            // Passing false still sends the current item's mute config through setSoundState,
            // which decides whether the button is hidden.
            setSoundState(false)
        }
    }

    override fun onChildAdded(view: View) {
        super.onChildAdded(view)
        muteButton = findViewById(R.id.muteButton)
        videoContainer = findViewById(R.id.video_container)
        // Zoom mode fills the container, cropping video whose ratio does not match.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        videoContainer.run {
            addView(playerView)
            val cornerRadius = ViewUtils2.getDimenPx(R.dimen.dimen_20, context)
            ViewUtils2.setRoundedCorners(cornerRadius, 0, this)
        }
        // Mute clicks go through SnippetClickDispatcher with this view as the source.
        muteButton.setOnClickListener(SnippetClickDispatcher(this, 12))
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun handlePayload(payload: ApiRequestPayload) {
        super.handlePayload(payload)
        // Plays only when no request is in flight and pauses while one is ongoing.
        if (!payload.isRequestOngoing) play() else pause()
    }

    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        toroPlayerImplementation.onDetachFromWindow()
        // The view model is also told about the detach, after the player.
        videoVM?.onViewDetached()
    }

    /**
     * The button shows only when currentData is a ZV2ResCardVideoData3 with videoData, a
     * snippetVideoConfig and showMute equal to 1. Otherwise the elvis branch hides it.
     */
    fun setSoundState(isSoundOn: Boolean) {
        (currentData as? ZV2ResCardVideoData3)?.videoData?.snippetVideoConfig?.run {
            (if (showMute != 1) null else this)?.let { videoConfig ->
                muteButton.visibility = View.VISIBLE
                // The view model gets the new state before the icon changes.
                videoVM?.updateSoundState(isSoundOn)
                // When hasAudio is 1, the icon follows isSoundOn. Otherwise a no-audio icon in
                // sixty-percent-alpha white is shown whatever isSoundOn is.
                if (videoConfig.hasAudio == 1) {
                    // The icon font view is set up through setIconData the first time. After that
                    // only its text and color are changed.
                    if (muteButton.zIconFontTextView == null) {
                        val iconData = IconData(if (isSoundOn) "EA61" else "EA60")
                        muteButton.setIconData(
                            ZIconData.create(iconData, color = R.color.sushi_white, size = context.resources.getDimensionPixelOffset(R.dimen.size_24)), null
                        )
                    } else {
                        muteButton.zIconFontTextView?.apply {
                            setText(if (isSoundOn) R.string.icon_font_audio_full else R.string.icon_font_audio_mute)
                            setTextColor(Color.WHITE)
                        }
                    }
                } else {
                    if (muteButton.zIconFontTextView == null) {
                        muteButton.setIconData(ZIconData.create(IconData("EA5F"), color = R.color.color_white_with_alpha_sixty, size = context.resources.getDimensionPixelOffset(R.dimen.size_24)), null)
                    } else {
                        muteButton.zIconFontTextView?.apply {
                            setText(R.string.icon_font_no_audio)
                            setTextColor(ContextCompat.getColor(context, R.color.color_white_with_alpha_sixty))
                        }
                    }
                }
            }
        } ?: run {
            // No mute config for this item, so the button stays hidden
            muteButton.visibility = View.GONE
        }
    }

    override fun setData(data: ZV2ResCardVideoData3?) {
        // A null item is ignored, so the view keeps its previous content.
        if (data == null) return
        setBaseData(data)
        // setSoundState, reached through this call, reads currentData rather than the data passed
        // in.
        setVideoMedia(data.videoData)
    }

    /**
     * Has no body, so a stop in playback changes nothing in this view.
     */
    fun onPlaybackStopped() {}

}
