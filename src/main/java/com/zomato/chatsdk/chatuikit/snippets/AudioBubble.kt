/*
 * Shows a chat bubble that puts an audio player inside the text bubble's placeholder and connects
 * it to an AudioPlayerController. Construction inflates and sizes the player. If the given
 * fragment is added and its activity is alive, it also observes the controller's position, state,
 * analytics, duration, time label and play-request streams. setData goes through bindAudioData,
 * which picks a source: a local path is prepared at once, a running download shows buffering, and
 * otherwise the interaction resolves a path or a download flag. Lifecycle callbacks go to the
 * adapter, or pause, rewind and release the controller.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.chatsdk.chatuikit.snippets.interaction.AudioPlayerController
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ActionCallback
import com.zomato.ui.atomiclib.utils.ViewLifecycleHandlerAdapter
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.setCornerBackground

/**
 * Controller and fragment are both optional. With no controller every player call is skipped. With
 * no added fragment the observers are never registered, so the bubble gets no progress or state
 * updates.
 */
open class AudioBubble @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interactionListener: AudioPlayerController? = null,
    val lifecycleOwner: Fragment? = null,
    actionCallback: ActionCallback? = null,
    override val interaction: AudioBubbleInteraction? = null,
) : TextBubbleSnippet(ctx, set, defStyleAttr, defStyleRes, interaction),
    ViewRenderer, LifecycleHandler {

    /**
     * Only onResume, onStart and onStop reach this adapter; pause and destroy go to the controller
     * instead.
     */
    val lifecycleAdapter = ViewLifecycleHandlerAdapter()
    /**
     * Stays null until audio-type data is bound, and keeps the last bound data so the play-request
     * observer can report it.
     */
    var audioData: AudioBubbleDataInterface? = null
    val playButton: ZIconFontTextView
    val stopButton: ZIconFontTextView
    val playingTimeView: ZTextView
    val deleteButton: ZIconFontTextView
    val progressBar: ProgressBar
    val seekBar: SeekBar

    init {
        // The player is narrower than the widest placeholder by the size_64 dimension, and the
        // layout params below reuse this width.
        val placeholderWidth = getMaxPlaceholderWidthInPixels() -
                AtomicLibGlobals.getDimensionOffset(R.dimen.size_64)
        setPlaceholderWidthInPixels(placeholderWidth)

        val view = View.inflate(ctx, R.layout.chat_sdk_audio_player, null)
        // Looked up on the bubble itself, not on the inflated player view, which has no parent
        // yet.
        val placeholderLayout: LinearLayout = findViewById(R.id.layout_placeholder)
        playButton = view.findViewById(R.id.audio_player_play_button)
        stopButton = view.findViewById(R.id.audio_player_stop_button)
        progressBar = view.findViewById(R.id.play_progress_bar)
        seekBar = view.findViewById(R.id.audio_player_seekbar)
        playingTimeView = view.findViewById(R.id.audio_player_playing_time)
        deleteButton = view.findViewById(R.id.audio_player_delete_button)
        val colorInt = AtomicLibGlobals.getColor(R.color.sushi_white)
        setCornerBackground(
            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_corner_radius_large),
            colorInt,
            view
        )
        // The delete control starts hidden, though setControlsColor still tints it.
        view.findViewById<ZIconFontTextView>(R.id.audio_player_delete_button)?.visibility = View.GONE
        val layoutParams = ConstraintLayout.LayoutParams(
            placeholderWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE,
                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
            )
        }
        // Index 0 places the player ahead of any existing placeholder children; the bottom margin
        // is the only non-zero margin.
        placeholderLayout.addView(view, 0, layoutParams)
        // Runs after the player is attached, so the callback gets a fully built bubble.
        actionCallback?.onAction(this)

        // Observers are registered only if the fragment is added and its activity is neither
        // finishing nor destroyed; the fragment is the lifecycle owner for all of them.
        lifecycleOwner
            ?.takeIf { it.isAdded }
            ?.let { lifecycle ->
                lifecycle.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        interactionListener?.apply {
                            playbackPosition?.observe(lifecycle, AudioProgressObserver(this@AudioBubble))
                            playerState?.observe(lifecycle, PlaybackStateObserver(this@AudioBubble))
                            analyticsEvents?.observe(lifecycle, AnalyticsEventObserver(this@AudioBubble))
                            duration?.observe(lifecycle, ProgressMaxObserver(this@AudioBubble))
                            timeLabel?.observe(lifecycle, TitleTextObserver(this@AudioBubble))
                            // A play request reaches the interaction only after audio data has
                            // been bound.
                            playRequested?.observe(lifecycle) {
                                audioData?.let { data -> interaction?.onAudioBubbleUpdated(data) }
                            }
                        }
                    }
            }
    }

    override fun onAttachToWindow() {
    }

    override fun onResume() {
        lifecycleAdapter.onResume()
    }

    override fun onStart() {
        lifecycleAdapter.onStart()
    }

    override fun onStop() {
        lifecycleAdapter.onStop()
    }

    /**
     * Clears any seek bar animation and rewinds the controller, so a reattached bubble starts from
     * the beginning.
     */
    override fun onDetachFromWindow() {
        seekBar.clearAnimation()
        interactionListener?.resetPosition()
    }

    override fun onPause() {
        interactionListener?.pause()
    }

    override fun onDestroy() {
        interactionListener?.release()
    }

    /**
     * Binding through setData never autoplays; pass true to bindAudioData directly to start
     * playback.
     */
    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        bindAudioData(data, false)
    }

    /**
     * Data that does not implement AudioBubbleDataInterface is ignored, and the earlier audio data
     * and listeners stay in place.
     */
    fun bindAudioData(data: BaseBubbleData?, autoPlay: Boolean) {
        if (data is AudioBubbleDataInterface) {
            audioData = data
            // Anything that is not an http or https URL, including a plain file path, is treated
            // as local.
            val isLocalFilePath = URLUtil.isNetworkUrl(data.path).not()

            when {
                isLocalFilePath -> {
                    interactionListener?.preparePlayer(data.path, autoPlay)
                }
                (audioData?.isDownloading == true) -> {
                    interactionListener?.setBufferingState(true)
                }
                else -> {
                    // The result pairs a playable path with a downloading flag. A path is prepared
                    // directly; otherwise the flag is stored on the data and sets buffering. A
                    // null result does nothing.
                    interaction?.resolveWithFlag(data, data.internalMessageId)
                        ?.let {
                            if (it.first != null) {
                                interactionListener?.preparePlayer(it.first, autoPlay)
                            } else {
                                audioData?.isDownloading = it.second
                                interactionListener?.setBufferingState(it.second)
                            }
                        }
                }
            }
            // Runs on every branch, so each bind starts at position 0 with the metadata duration,
            // or 0 if there is none.
            interactionListener?.resetPosition()
            interactionListener?.setDuration(data.audioMetaData?.duration ?: INITIAL_VALUE)

            playButton.setOnClickListener(ClickDispatcher(this, 1))
            seekBar.setOnSeekBarChangeListener(interactionListener)

            // Uses sushi_blue_500 when the data's colour does not resolve.
            setControlsColor(
                ChatUiKitInitHelper.resolveColor(audioData?.controlsColorData)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_blue_500)
            )
        }
    }

    /**
     * Tints text directly and drawables through colour filters; a null drawable is skipped.
     */
    private fun setControlsColor(color: Int) {
        playButton.setTextColor(color)
        stopButton.setTextColor(color)
        progressBar.indeterminateDrawable?.colorFilter = ChatViewHelper.createColorFilter(color)
        seekBar.progressDrawable?.colorFilter = ChatViewHelper.createColorFilter(color)
        seekBar.thumb?.colorFilter = ChatViewHelper.createColorFilter(color)
        playingTimeView.setTextColor(color)
        deleteButton.setTextColor(color)
    }

    interface AudioBubbleInteraction : TextBubbleSnippet.TextBubbleInteraction, BaseChatBubble.BubbleHelper {
        fun onAudioBubbleUpdated(audioBubbleData: AudioBubbleDataInterface)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
