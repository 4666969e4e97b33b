/*
 * Shows a res card with a video. The PlayerView passed in at construction goes into a rounded
 * container sized to the video's aspect ratio, with a mute button whose icon follows the video
 * config. setData binds the base card data, then setVideoMedia hands the video to videoVM and
 * applies the shared VideoPreferences sound state. Playback and lifecycle calls are forwarded to
 * the toroPlayerImplementation delegate. bindViews must run before data is set, because later
 * calls use the lateinit container and button.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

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
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardSnippet14
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

class ZV2ResCardVideoView14 : ZV2ResCardSnippet14, DataBindable<ZV2ResCardVideoData14>,
    ToroPlayerImplementation, ViewRenderer, ContainerTarget {

    // The player view hosted inside the video container
    val exoPlayerView: PlayerView
    // Delegate to which all the player level calls are forwarded
    val toroPlayerImplementation: ToroPlayerImplementation
    // View model driving the video playback and its sound state
    var videoVM: BaseVideoVM?

    override var interaction: ZV2ResCardSnippet14.ResCardInteraction? = null

    override fun getLayoutId(): Int = R.layout.v2_res_video_layout_type_14

    companion object {
        /**
         * Passed as defStyleAttr by the shorter constructors; 0 applies no default style
         * attribute.
         */
        const val DEFAULT_FLAGS = 0
    }

    // A container view which holds the player view
    private lateinit var videoContainer: ConstraintLayout

    // An interface to convey the mute button clicks
    interface MuteButtonListener : ZV2ResCardSnippet14.ResCardInteraction {
        /**
         * Receives the card data, or null if currentData is not a ZV2ResCardVideoData14, and the
         * new muted state already saved to VideoPreferences.
         */
        fun onMuteButtonClicked(zV2ResCardVideoData14: ZV2ResCardVideoData14?, isMuted: Boolean)
    }

    // Button to handle the mute state change events
    private lateinit var muteButton: ZStaticIconView
    
    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        toroPlayerImplementation: ToroPlayerImplementation,
        playerView: PlayerView,
        videoVM: BaseVideoVM? = null,
        interaction: ZV2ResCardSnippet14.ResCardInteraction? = null
    ) : super(ctx, attrs, defStyleAttr) {
        this.toroPlayerImplementation = toroPlayerImplementation
        this.exoPlayerView = playerView
        this.videoVM = videoVM
        this.interaction = interaction
    }

    /**
     * Leaves videoVM and interaction null, so view model sound updates and click callbacks do
     * nothing until they are assigned.
     */
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        toroPlayerImplementation: ToroPlayerImplementation,
        playerView: PlayerView
    ) : this(ctx, attrs, DEFAULT_FLAGS, toroPlayerImplementation, playerView)

    constructor(
        ctx: Context,
        toroPlayerImplementation: ToroPlayerImplementation,
        playerView: PlayerView
    ) : this(ctx, null, toroPlayerImplementation, playerView)

    /**
     * With null video data, the container and player are hidden and setSoundState gets false.
     */
    private fun setVideoMedia(networkVideoData: NetworkVideoData?) {
        networkVideoData?.let {
            (videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // dimensionRatio is width:height, so an aspectRatio of 1.5 gives "1.5:1" and the
                // container's height follows its width. The ratio is skipped if the params are not
                // ConstraintLayout.LayoutParams.
                this.dimensionRatio = "${networkVideoData.aspectRatio}:1"
            }
            // Without a videoVM, nothing is loaded into the player here.
            videoVM?.setItem(VideoAllControlsType1Data(networkVideoData))
            videoContainer.visibility = View.VISIBLE
            exoPlayerView.visibility = View.VISIBLE
            // Each newly bound card takes the stored shared sound state, so it matches the last
            // toggle.
            setSoundState(VideoPreferences.currentSoundState)
        } ?: run {
            exoPlayerView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            setSoundState(false)
        }
    }

    override fun bindViews(view: View) {
        // The lookups below fill the lateinit fields that setVideoMedia and setSoundState read.
        super.bindViews(view)
        videoContainer = findViewById(R.id.video_container)
        muteButton = findViewById(R.id.muteButton)

        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        val strokeColor = ContextCompat.getColor(context, R.color.sushi_white)
        ViewUtils.setRoundedCornerBackground(
            context.resources.getDimension(R.dimen.dimen_20),
            strokeColor,
            this
        )

        // RESIZE_MODE_ZOOM fills the container and crops the video. Android throws on addView if
        // the player view already has a parent, so each PlayerView fits one container.
        exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Setting the player into the video container
        videoContainer.addView(exoPlayerView)

        // Rounding the corners of the video container
        ViewUtils.setRoundedCorners(
            context.resources.getDimension(R.dimen.dimen_20),
            0,
            videoContainer
        )


        // A card tap passes currentData to the interaction, and is ignored when no interaction is
        // set.
        setOnClickListener {
            interaction?.onResCardClicked(currentData)
        }

        muteButton.setOnClickListener {
            // The shared preference is flipped before the UI update, so later binds read the new
            // value. Only a MuteButtonListener interaction hears the click.
            val soundState = !VideoPreferences.currentSoundState
            VideoPreferences.currentSoundState = soundState
            setSoundState(soundState)
            (interaction as? MuteButtonListener)?.onMuteButtonClicked(currentData as? ZV2ResCardVideoData14, soundState)
        }

        // Android runs this stateListAnimator when the view's drawable state, such as pressed,
        // changes.
        val anim = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        stateListAnimator = anim
    }

    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
    }

    /**
     * The delegate detaches first, then the view model is told the view left the window.
     */
    override fun onDetachFromWindow() {
        toroPlayerImplementation.onDetachFromWindow()
        videoVM?.onViewDetached()
    }

    /**
     * Acts only when currentData is a ZV2ResCardVideoData14 with a snippetVideoConfig. When
     * showMute is 1, the button is shown, videoVM gets the state, and hasAudio picks the icon. For
     * any other showMute value the let returns null, so the elvis branch hides the button, as it
     * also does when the config is missing.
     */
    fun setSoundState(isMuted: Boolean) {
        (currentData as? ZV2ResCardVideoData14)?.videoData?.snippetVideoConfig?.let {
            if (it.showMute == 1) {
                muteButton.visibility = View.VISIBLE
                videoVM?.updateSoundState(isMuted)

                if (it.hasAudio == 1) {
                    // With no icon text view yet, the icon is built through setData; otherwise the
                    // existing text view is updated in place.
                    if (muteButton.zIconFontTextView == null) {
                        val iconData = IconData(if (isMuted) "EA61" else "EA60")
                        muteButton.setData(
                            ZIconData.create(
                                iconData,
                                R.color.sushi_white,
                                context.resources.getDimensionPixelOffset(
                                    R.dimen.size_24
                                )
                            ),
                            null
                        )
                    } else {
                        muteButton.zIconFontTextView?.run {
                            val textColor = Color.WHITE
                            // With isMuted true, the text becomes icon_font_audio_full; with
                            // false, icon_font_audio_mute.
                            setText(if (isMuted) R.string.icon_font_audio_full else R.string.icon_font_audio_mute)
                            setTextColor(textColor)
                        }
                    }
                } else {
                    // Without audio, the same no-audio icon in color_white_with_alpha_sixty shows
                    // whatever isMuted is.
                    if (muteButton.zIconFontTextView == null) {
                        val iconData = IconData("EA5F")
                        muteButton.setData(
                            ZIconData.create(
                                iconData,
                                R.color.color_white_with_alpha_sixty,
                                context.resources.getDimensionPixelOffset(
                                    R.dimen.size_24
                                )
                            ),
                            null
                        )
                    } else {
                        muteButton.zIconFontTextView?.run {
                            // The color is resolved with this view's context, because inside run
                            // the receiver is the text view.
                            val textColor = ContextCompat.getColor(this@ZV2ResCardVideoView14.context, R.color.color_white_with_alpha_sixty)
                            setText(R.string.icon_font_no_audio)
                            setTextColor(textColor)
                        }
                    }
                }
            } else null

        } ?: run {
            muteButton.visibility = View.GONE
        }
    }

    override fun setData(data: ZV2ResCardVideoData14?) {
        // Null data is ignored and the previous content stays bound.
        data ?: return
        setBaseData(data)
        setVideoMedia(data.videoData)
    }

    /**
     * This and the player methods below only forward to toroPlayerImplementation.
     */
    override fun isReadyToPlay(): Boolean = toroPlayerImplementation.isReadyToPlay()

    override fun getCurrentPlaybackInfo(): PlaybackInfo = toroPlayerImplementation.getCurrentPlaybackInfo()

    override val currentVideoData: BaseVideoData? get() = toroPlayerImplementation.currentVideoData

    override fun getPlayerOrder(): Int = toroPlayerImplementation.getPlayerOrder()

    override fun getPlayerView(): View = toroPlayerImplementation.getPlayerView()

    override fun isPlaying(): Boolean = toroPlayerImplementation.isPlaying()

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        toroPlayerImplementation.initialize(container, playbackInfo)
    }

    fun onPlaybackStopped() {}

    override fun pause() {
        toroPlayerImplementation.pause()
    }

    override fun play() {
        toroPlayerImplementation.play()
    }

    override fun release() {
        toroPlayerImplementation.release()
    }

    override fun wantsToPlay(): Boolean = toroPlayerImplementation.wantsToPlay()

    override fun attachToContainer(container: Container?) {
        toroPlayerImplementation.attachToContainer(container)
    }
}
