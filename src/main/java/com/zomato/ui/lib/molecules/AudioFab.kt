package com.zomato.ui.lib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

/**
 * Round play/pause button for an audio clip. Playback is delegated to an AudioPlayerActions
 * (usually a view model); the button mirrors its playback state: -1 not started, 0 paused,
 * 1 playing. A tap plays from -1/0 and pauses from 1.
 */
class AudioFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_IDLE = -1
        const val STATE_PAUSED = 0
        const val STATE_PLAYING = 1

        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
    }

    /**
     * Current playback state as last reported by the player (or set by a tap).
     */
    var state: Int = STATE_IDLE

    var playerActions: AudioPlayerActions? = null
        private set

    /**
     * The player driving this button; same as playerActions.
     */
    val audioPlayer: AudioPlayerActions?
        get() = playerActions

    var audioData: AudioMediaData? = null
        private set

    private val iconView: ZIconFontTextView = ZIconFontTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /** Text sizes (sp) of the icon and of the label. */
    var textSize1: Float = 16f
    var textSize2: Float = 12f

    /** The button's views: the tappable container, the play/pause icon and the label (none here). */
    class Holder(val container: android.view.View, val iconView: ZIconFontTextView, val labelView: com.zomato.ui.atomiclib.atom.ZTextView?)

    var holder: Holder? = Holder(this, iconView, null)

    private val stateObserver = Observer<Any?> { value ->
        (value as? Int)?.let { updateState(it) }
    }

    init {
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.sushi_red_500))
        }
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        updateState(STATE_IDLE)
        setOnClickListener(CollapseRowClickListener(this, 20))
    }

    /**
     * Binds the clip and player. The player's playback state is observed for the owner's
     * lifecycle; a previous observation made by this view is removed first.
     */
    fun setAudioData(data: AudioMediaData?, audioPlayerActions: AudioPlayerActions?, lifecycleOwner: LifecycleOwner?) {
        playerActions?.getPlaybackState()?.removeObserver(stateObserver)
        audioData = data
        playerActions = audioPlayerActions
        data?.url?.takeIf { it.isNotBlank() }?.let { audioPlayerActions?.setRecordedFile(it) }
        updateState(STATE_IDLE)
        if (audioPlayerActions != null && lifecycleOwner != null) {
            @Suppress("UNCHECKED_CAST")
            (audioPlayerActions.getPlaybackState() as androidx.lifecycle.MutableLiveData<Any?>)
                .observe(lifecycleOwner, stateObserver)
        }
    }

    fun bind(data: AudioMediaData?, audioPlayerActions: AudioPlayerActions?, lifecycleOwner: LifecycleOwner?) {
        setAudioData(data, audioPlayerActions, lifecycleOwner)
    }

    /**
     * Reflects a tap before the player reports back: "play" shows the playing state and "pause"
     * the paused one. Other actions are ignored.
     */
    fun handleAction(action: String) {
        when (action) {
            ACTION_PLAY -> updateState(STATE_PLAYING)
            ACTION_PAUSE -> updateState(STATE_PAUSED)
        }
    }

    private fun updateState(newState: Int) {
        state = newState
        iconView.setText(
            if (newState == STATE_PLAYING) R.string.icon_font_mer_pause else R.string.icon_font_play
        )
    }
}
