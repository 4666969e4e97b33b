/*
 * Shows a card with an inline video and a mute button, built on V2Type15ResCardViewHolder.
 * onChildAdded must run first, because it looks up the child views, places the injected
 * exoPlayerView inside the video container and wires the card and mute clicks. setData then stores
 * the base data and calls setVideoMedia. That sizes the container to the video's aspect ratio,
 * hands the video to videoVM and calls setSoundState, which sets the mute button's visibility and
 * icon from the video config and the global sound preference. The player calls required by
 * ToroPlayerImplementation and ContainerTarget are forwarded to the injected
 * toroPlayerImplementation, except onIdle, which does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2Type15ResCardViewHolder
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * exoPlayerView is added as a child of videoContainer in onChildAdded, so Android's addView throws
 * if that view still has another parent at that point.
 */
class ZV2ResCardVideoView15 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    val toroPlayerImplementation: ToroPlayerImplementation,
    val exoPlayerView: PlayerView,
    var videoVM: BaseVideoVM? = null,
    override var interaction: V2Type15ResCardViewHolder.Interaction? = null
) : V2Type15ResCardViewHolder(ctx, attrs, defStyleAttr, interaction), DataBindable<ZV2ResCardVideoData15>, ToroPlayerImplementation, ViewRenderer, ContainerTarget {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * These views are assigned in onChildAdded, and reading any of them earlier, for example from
     * setData, throws UninitializedPropertyAccessException.
     */
    private lateinit var videoContainer: ConstraintLayout
    private lateinit var muteButton: ZStaticIconView
    private lateinit var topOverlay: View

    // Icon font codes for the mute button states
    private val audioOnIcon = "EA61"
    private val audioOffIcon = "EA60"
    private val noAudioIcon = "EA5F"

    override fun getLayoutId(): Int = R.layout.v2_res_video_layout_type_15

    override fun onChildAdded(view: View) {
        super.onChildAdded(view)

        topOverlay = findViewById(R.id.topOverlay)
        muteButton = findViewById(R.id.muteButton)
        videoContainer = findViewById(R.id.video_container)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        val bgColor = ContextCompat.getColor(context, R.color.sushi_white)
        // Draws a rounded background with the 20dp radius that is also used to clip the video and
        // the overlay below.
        ViewUtils.setRoundedBackground(context.resources.getDimension(R.dimen.dimen_20), bgColor, this)
        // 4 = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        exoPlayerView.resizeMode = 4
        videoContainer.addView(exoPlayerView)

        // Clipping the container and the overlay to the same 20dp radius keeps the video's corners
        // in line with the card's rounded background.
        ViewUtils.setOutlineClipped(context.resources.getDimension(R.dimen.dimen_20), 0, videoContainer)
        ViewUtils.setOutlineClipped(context.resources.getDimension(R.dimen.dimen_20), 0, topOverlay)
        setOnClickListener {
            // currentData may be null or of another type, and it is passed on unchanged.
            interaction?.onResCardClicked(currentData)
        }
        muteButton.setOnClickListener {
            val data = currentData as? ZV2ResCardVideoData15 ?: return@setOnClickListener
            // The new state is the opposite of the global preference, not of the icon on screen.
            // If the preference is off, a tap requests sound on.
            val toState = !VideoPreferences.currentSoundState
            (interaction as? VideoInteraction)?.onMuteButtonClicked(data, toState)
            setSoundState(toState)
        }

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

    }

    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        // Runs the player helper's detach handling before the view model is told, so detach work
        // stays in that order.
        toroPlayerImplementation.onDetachFromWindow()
        videoVM?.onViewDetached()
    }

    /**
     * With no video config or showMute other than 1, the button is hidden and videoVM is not
     * updated. Otherwise videoVM always gets isOn, even when hasAudio is not 1. Example: showMute
     * 1, hasAudio 0 and isOn true show the no-audio icon while videoVM is still told sound is on.
     */
    fun setSoundState(isOn: Boolean) {
        val videoData = (currentData as? ZV2ResCardVideoData15)?.videoData?.snippetVideoConfig?.takeIf {
            it.showMute == 1
        } ?: run {
            muteButton.visibility = View.GONE
            return
        }

        muteButton.visibility = View.VISIBLE
        videoVM?.updateSoundState(isOn)
        val hasAudio = videoData.hasAudio == 1
        when (hasAudio) {
            true -> {
                // When the icon font text view is absent, the icon is built from the font codes
                // above. Otherwise that view's text is set from string resources.
                val iconFont = muteButton.zIconFontTextView;
                if (iconFont == null) {
                    val iconData = ZIconData.create(
                        iconData = IconData(if (isOn) audioOnIcon else audioOffIcon),
                        iconStartPrimary = R.color.sushi_white,
                        defSize = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                    )
                    muteButton.setIconData(iconData, null)
                } else {
                    val text = if (isOn) R.string.icon_font_audio_full else R.string.icon_font_audio_mute
                    iconFont.setText(text)
                    iconFont.setTextColor(Color.WHITE)
                }
            }
            else -> {
                // The no-audio icon ignores isOn and uses the same colour resource in both
                // branches.
                val iconFont = muteButton.zIconFontTextView;
                if (iconFont == null) {
                    val iconData = ZIconData.create(
                        iconData = IconData(noAudioIcon),
                        iconStartPrimary = R.color.color_white_with_alpha_sixty,
                        defSize = context.resources.getDimensionPixelOffset(R.dimen.size_24)
                    )
                    muteButton.setIconData(iconData, null)
                } else {
                    iconFont.setText(R.string.icon_font_no_audio)
                    iconFont.setTextColor(ContextCompat.getColor(context, R.color.color_white_with_alpha_sixty))
                }
            }
        }
    }

    override fun setData(data: ZV2ResCardVideoData15?) {
        // A null item returns at once, so the card keeps its previous data and views.
        data ?: return
        setBaseData(data)
        setVideoMedia(data.videoData)
    }

    private fun setVideoMedia(data: NetworkVideoData?) {
        if (data != null) {
            (videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "${data.aspectRatio}:1"
            videoVM?.setItem(VideoAllControlsType1Data(data))
            videoContainer.visibility = View.VISIBLE
            exoPlayerView.visibility = View.VISIBLE
            // New videos follow the global sound preference, so every card shows the same mute
            // state.
            setSoundState(VideoPreferences.currentSoundState)
        } else {
            exoPlayerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            // Both player views are hidden, and sound is passed as off.
            setSoundState(false)
        }
    }

    /**
     * Extends the card interaction with the mute callback. The card casts its interaction to this
     * type, so plain Interaction listeners receive only card clicks.
     */
    interface VideoInteraction : V2Type15ResCardViewHolder.Interaction {
        fun onMuteButtonClicked(videoData: ZV2ResCardVideoData15, toState: Boolean)
    }

    /**
     * This and each playback method below return or act on toroPlayerImplementation directly.
     */
    override fun isReadyToPlay(): Boolean {
        return toroPlayerImplementation.isReadyToPlay()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return toroPlayerImplementation.getCurrentPlaybackInfo()
    }

    override val currentVideoData: BaseVideoData? get() {
        return toroPlayerImplementation.currentVideoData
    }

    override fun getPlayerOrder(): Int {
        return toroPlayerImplementation.getPlayerOrder()
    }

    override fun getPlayerView(): View {
        return toroPlayerImplementation.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return toroPlayerImplementation.isPlaying()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        toroPlayerImplementation.initialize(container,playbackInfo)
    }

    override fun pause() {
        toroPlayerImplementation.pause()
    }

    override fun play() {
        toroPlayerImplementation.play()
    }

    override fun release() {
        toroPlayerImplementation.release()
    }

    override fun attachToContainer(container: Container?) {
        toroPlayerImplementation.attachToContainer(container)
    }

    /**
     * Left empty, so idle events are not passed to toroPlayerImplementation.
     */
    override fun onIdle() {

    }
    override fun wantsToPlay(): Boolean {
        return toroPlayerImplementation.wantsToPlay()
    }
}
