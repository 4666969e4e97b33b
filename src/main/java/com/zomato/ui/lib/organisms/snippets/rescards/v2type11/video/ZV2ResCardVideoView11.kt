/*
 * Shows a type-11 restaurant card that embeds an externally supplied PlayerView and a mute button
 * over the video. Once the layout is inflated, onChildAdded looks up the child views and adds the
 * player view to the video container. It clips the container and overlay with rounded corners and
 * wires the click handlers. setData applies the base card data and then calls setVideoMedia. That
 * method sizes the container from the video's aspect ratio, hands the video to the view model and
 * refreshes the mute icon through setSoundState. Every playback call from the list container is
 * forwarded unchanged to the injected ToroPlayerImplementation. The lateinit views must be
 * assigned by onChildAdded before setData or setSoundState runs.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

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
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.UiViewUtils

class ZV2ResCardVideoView11 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val toroPlayerImplementation: ToroPlayerImplementation,
    val playerView: PlayerView,
    var videoVM: BaseVideoVM? = null,
    interaction: ZV2ResCardType11.Interaction? = null
) : ZV2ResCardType11(context, attrs, defStyle, interaction),
    DataHolder<ZV2ResCardVideoData11>, ToroPlayerImplementation,
    ViewRenderer, ContainerTarget {

    private val layoutId = R.layout.v2_res_video_layout_type_11
    /**
     * Assigned in onChildAdded; reading any of these lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topOverlay: View
    private lateinit var topLeftImage: ZRoundedImageView
    private lateinit var videoContainer: ConstraintLayout
    private lateinit var muteButton: ZStaticIconView

    companion object {
        const val initialFlag = 0
    }

    /**
     * An Interaction subtype for receivers that want mute clicks together with the card data and
     * the muted flag.
     */
    interface VideoMuteListener : ZV2ResCardType11.Interaction {
        fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean)
    }

    override fun getLayoutId(): Int = layoutId

    private fun setVideoMedia(videoData: NetworkVideoData?) {
        // A null video hides both the container and the player and calls setSoundState(false),
        // which hides the mute button unless the current data still carries a video config.
        if (videoData != null) {
            (videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The value becomes a ConstraintLayout width:height ratio, so an aspect ratio of
                // 1.5 gives "1.5:1", making the container 1.5 times as wide as it is tall; the
                // step is skipped if the params are not ConstraintLayout params.
                dimensionRatio = videoData.aspectRatio.toString() + ":1"
            }
            val allControlsType1Data = VideoAllControlsType1Data(videoData)
            videoVM?.setItem(allControlsType1Data)
            videoContainer.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            // The shared sound preference is used so the icon matches the sound state from other
            // videos.
            setSoundState(VideoPreferences.currentSoundState)
        } else {
            playerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            setSoundState(false)
        }
    }

    override fun onChildAdded(view: View) {
        super.onChildAdded(view)
        topOverlay = findViewById(R.id.topOverlay)
        muteButton = findViewById(R.id.muteButton)
        topLeftImage = findViewById(R.id.top_left_image)
        videoContainer = findViewById(R.id.video_container)

        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))

        // The corner radius is dimen_20, the same radius used below to clip the video container
        // and overlay, so all the rounded corners line up.
        ViewUtils.setRoundedBackground(context.resources
            .getDimension(R.dimen.dimen_20), ContextCompat.getColor(context, R.color.sushi_white), this)


        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        // The player view comes from outside, and Android throws IllegalStateException when a view
        // that already has a parent is added, so it must be detached before this runs.
        videoContainer.addView(playerView)
        ViewUtils.setOutlineClipped(context.resources.getDimension(R.dimen.dimen_20), 0, videoContainer)
        ViewUtils.setOutlineClipped(context.resources.getDimension(R.dimen.dimen_20), 0, topOverlay)
        setOnClickListener(MultiSnippetClickListener(this, 13))
        muteButton.setOnClickListener(ClickDispatchListener(this, 11))

        // Loads a state list animator that scales the card according to its view state.
        val stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setStateListAnimator(stateListAnimator)
    }

    // The mute button is shown only when the video config asks for it; otherwise it is hidden
    fun setSoundState(isSoundOn: Boolean) {
        // Stays false when there is no video config, when showMute is not 1, or when an existing
        // icon view is missing, and the button is then hidden at the end.
        var isButtonLoaded = false
        // Reads currentData, so setBaseData must already have run; setData keeps that order.
        var videoConfig = (currentData as? ZV2ResCardVideoData11)?.videoData?.snippetVideoConfig
        if(videoConfig != null) {
            videoConfig = if (videoConfig.showMute == 1) {
                videoConfig
            }
            else {
                null
            }
            if(videoConfig != null) {
                muteButton.visibility = View.VISIBLE
                // The view model hears the sound state only when the mute button is actually
                // shown.
                videoVM?.updateSoundState(isSoundOn)

                // Any hasAudio value other than 1 shows the fixed no-audio icon at sixty-percent
                // white, whatever isSoundOn is.
                if (videoConfig.hasAudio != 1) {
                    // The first call builds the icon through setZIconData, and later calls only
                    // change the text and colour of the existing icon view.
                    if(muteButton.zIconFontTextView == null) {

                        val iconData = ZIconData.create(
                            IconData("EA5F"),
                            iconStartPrimary = R.color.color_white_with_alpha_sixty,
                            defSize = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                        )
                        muteButton.setZIconData(iconData, null)
                        isButtonLoaded = true
                    }
                    else {
                        muteButton.zIconFontTextView?.also {
                            it.setText(R.string.icon_font_no_audio)
                            it.setTextColor(ContextCompat.getColor(context, R.color.color_white_with_alpha_sixty))
                            isButtonLoaded = true
                        }
                    }
                } else {

                    // With audio, the icon follows isSoundOn, so a true value shows the full-audio
                    // glyph and false shows the muted one.
                    if(muteButton.zIconFontTextView == null) {
                        val iconData = ZIconData.create(
                            IconData(
                                if (isSoundOn) {
                                    "EA61"
                                } else {
                                    "EA60"
                                }
                            ),
                            iconStartPrimary = R.color.sushi_white,
                            defSize = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                        )
                        muteButton.setZIconData(iconData, null)
                        isButtonLoaded = true
                    }
                    else {
                        muteButton.zIconFontTextView?.also {
                            it.setText(
                                if (isSoundOn) {
                                    R.string.icon_font_audio_full
                                } else {
                                    R.string.icon_font_audio_mute
                                }
                            )
                            it.setTextColor(Color.WHITE)
                            isButtonLoaded = true
                        }
                    }
                }
            }
        }

        if (!isButtonLoaded) {
            muteButton.visibility = View.GONE
        }
    }


    /**
     * Window attach and detach are delegated to the player helper.
     */
    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        // The player helper's detach handling runs first, then the view model is told that the
        // view detached.
        toroPlayerImplementation.onDetachFromWindow()
        videoVM?.onViewDetached()
    }

    /**
     * The playback queries and commands below are delegated directly to the injected
     * implementation and keep no state in this view.
     */
    override fun isPlaying(): Boolean = toroPlayerImplementation.isPlaying()
    override fun isReadyToPlay(): Boolean = toroPlayerImplementation.isReadyToPlay()
    override fun getPlayerOrder(): Int = toroPlayerImplementation.getPlayerOrder()

    override fun getPlayerView(): View = toroPlayerImplementation.getPlayerView()
    override fun pause() {
        toroPlayerImplementation.pause()
    }

    override fun play() {
        toroPlayerImplementation.play()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        toroPlayerImplementation.initialize(container, playbackInfo)
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo = toroPlayerImplementation.getCurrentPlaybackInfo()
    override val currentVideoData: BaseVideoData? get() = toroPlayerImplementation.currentVideoData
    fun onRecycle() {

    }

    override fun release() {
        toroPlayerImplementation.release()
    }

    override fun wantsToPlay(): Boolean = toroPlayerImplementation.wantsToPlay()

    override fun attachToContainer(container: Container?) {
        toroPlayerImplementation.attachToContainer(container)
    }

    /**
     * A null item is ignored, so the card keeps showing its previous content.
     */
    override fun setData(aData: ZV2ResCardVideoData11?) {
        if (aData == null) {
            return
        }
       // setBaseData runs first because setVideoMedia and setSoundState read currentData.
       setBaseData(aData)
        setVideoMedia(aData.videoData)
        // Uses the top-left image data from currentData, which setBaseData has just updated.
        UiViewUtils.applyImageDimensions(topLeftImage, currentData?.topLeftImageData)
    }
}
