/*
 * Shows an audio instruction as a rounded pill whose sub-views follow one integer state. In state
 * 0 it shows a microphone icon and the no-audio title. In state 1 it shows a waveform animation
 * and a "release to save" subtitle. In state 2 it shows a red pause icon, the recording time, the
 * audio title and a trash icon. setPlaybackState pushes one state through every per-view setter,
 * while the companion's static helpers update one sub-view at a time; clicks and tracking go out
 * through the optional callbacks passed to the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.AudioInstructionHeader
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.TrackableView
import com.zomato.ui.lib.utils.AnimationHelper

class V2AudioInstructionPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val audioActionsListener: AudioPlayerActions? = null,
    val recordingDataProvider: AudioRecordCallback? = null,
    val interaction: AudioInteractionCallback? = null,
    val trackingHandler: AudioInstructionPillView.PillListener? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val stateCallback: AudioPillCallback? = null
) : ConstraintLayout(context, attrs, defStyleAttr), TrackableView {
    /**
     * Supplies the title text for states 0 and 2; while it is null those titles are bound with
     * null text.
     */
    var audioHeader: AudioInstructionHeader? = null
    /**
     * Holds the wall-clock time in ms of the last touch reported through onTouchEventReceived.
     */
    var lastUpdatedTime: Long = 0

    /**
     * Used as the corner radius of the pill background.
     */
    private val extraSpacing: Float =
        resources.getDimension(R.dimen.sushi_spacing_extra)
    /**
     * Used as the stroke width of the pill background.
     */
    private val smallSpacing: Float =
        resources.getDimension(R.dimen.dimen_point_five)
    private val strokeColor: Int =
        resources.getColor(R.color.sushi_grey_100)
    val primaryTextColor: Int =
        resources.getColor(R.color.sushi_grey_800)
    private val secondaryTextColor: Int =
        resources.getColor(R.color.sushi_grey_700)
    private val errorColor: Int =
        resources.getColor(R.color.sushi_red_500)

    private val backgroundColor: Int =
        resources.getColor(R.color.sushi_white)

    /**
     * Also backs minRecordDuration, so recordings of 500 ms or less count as cancelled.
     */
    private val longDelay: Long = 500L
    /**
     * Duration in ms of the title shake in updateDeleteHint.
     */
    private val animationDuration: Long = 400L

    /**
     * Child views stay null until init looks them up, so every setter reaches them through safe
     * calls.
     */
    var leftIconView: ZIconFontTextView? = null
    var rightIconView: ZIconFontTextView? = null
    private var waveformView: ZLottieAnimationView? = null
    private var subtitleView: ZTextView? = null
    private var titleView: ZTextView? = null
    var isRecordingActive = false
    var isPlaybackActive = false
    var locationData: LocationAudioData? = null
    var trackingDataList: List<com.zomato.ui.atomiclib.uitracking.TrackingData>? = null

    /** True while a finger is down on the pill (press-and-hold recording). */
    var isTouchActive = false
    /** Set when a long press starts a recording; the release then ends it. */
    var hasRecordingStarted = false
    /** When the current recording started (ms since epoch); 0 before any. */
    var recordStartTime: Long = 0
    /** A recording held no longer than this (ms) counts as cancelled. */
    val minRecordDuration: Long
        get() = longDelay

    /** Every touch on the pill refreshes lastUpdatedTime. */
    fun onTouchEventReceived() {
        lastUpdatedTime = System.currentTimeMillis()
    }

    init {
        // Inflating into this view must come before the findViewById calls below, or those lookups
        // would return null.
        inflate(context, R.layout.layout_v2_audio_instruction_pillview, this)
        // Replaces any layout params from attrs: the pill fills its parent's width and wraps its
        // content's height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        ViewUtils2.setPaddingFromResources(this, R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)

        leftIconView = findViewById<ZIconFontTextView?>(R.id.left_icon)
        rightIconView = findViewById<ZIconFontTextView?>(R.id.right_icon)
        waveformView = findViewById<ZLottieAnimationView?>(R.id.audio_record_lottie)
        subtitleView = findViewById<ZTextView?>(R.id.subtitle)
        titleView = findViewById<ZTextView?>(R.id.title)

        // Clicks on the whole pill are routed through MultiSnippetClickListener, with this view
        // passed in.
        setOnClickListener(MultiSnippetClickListener(this, 8))
    }

    /**
     * Only state 2 shows the trash icon, in the primary text color; every other state hides it.
     */
    private fun setAudioDeleteButtonState(state: Int) {
        when (state) {
            2 -> {
                rightIconView?.visibility = View.VISIBLE
                rightIconView?.text = resources.getString(R.string.icon_font_trash)
                rightIconView?.setTextColor((primaryTextColor))

            }
            else -> {
                rightIconView?.visibility = View.GONE
            }
        }
    }

    /**
     * The state argument does not change the result: each call sets the same white fill, grey
     * stroke of smallSpacing and corner radius extraSpacing.
     */
    private fun setBackground(state: Int) {
        val cornerRadius = extraSpacing
        ViewUtils2.setBackgroundWithStrokeDefaults(this,backgroundColor, cornerRadius,
            strokeColor, smallSpacing)
    }

    /**
     * States 0 and 2 show the icon, as a microphone in the primary color or a pause glyph in red;
     * any other state hides it.
     */
    private fun setLeftIconDataBasedOnState(state: Int) {
        when (state) {
            0, 2 -> {
                leftIconView?.visibility = View.VISIBLE
                if (state == 0) {
                    leftIconView?.text = resources.getString(R.string.icon_font_microphone)
                    leftIconView?.setTextColor(primaryTextColor)
                } else {
                    leftIconView?.text = resources.getString(R.string.icon_font_mer_pause)
                    leftIconView?.setTextColor(errorColor)
                }
            }

            else -> {
                leftIconView?.visibility = View.GONE
            }
        }
    }

    /**
     * Only state 1 shows the waveform, reloading the asset and restarting playback on each call;
     * other states hide it.
     */
    private fun setLottieViewDataBaseOnState(state: Int) {
        when (state) {
            1 -> {
                waveformView?.visibility = View.VISIBLE
                waveformView?.setAnimation("audio_waveform_v2.json")
                waveformView?.playAnimation()
            }

            else -> {
                waveformView?.visibility = View.GONE
            }
        }
    }

    /**
     * In state 1 the subtitle gets a fixed prompt, ellipsized at the end. In state 2 it gets the
     * provider's current recording time, which is null if the provider or its value is missing.
     * Other states hide it.
     */
    private fun setSubTitleDataBasedOnState(state: Int) {
        when (state) {
            1 -> {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.ellipsize = TextUtils.TruncateAt.END
                subtitleView?.text = resources.getString(R.string.release_to_save)
                subtitleView?.setTextColor(secondaryTextColor)
                subtitleView?.setTextViewType(12)
            }

            2 -> {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text = recordingDataProvider?.getRecordingTime()?.getValue()
            }

            else -> {
                subtitleView?.visibility = View.GONE
            }
        }

    }

    /**
     * State 1 only makes the title visible and keeps whatever text it already held; states 0 and 2
     * rebind it from audioHeader.
     */
    private fun setTitleDataBasedOnState(state: Int) {
        when (state) {
            DEFAULT_STATE -> {
                titleView?.visibility = View.VISIBLE
                titleView?.let {
                    ViewUtils2.bindMarkdownTextWithDefaults(it, ZTextData.create(
                        textSize = 12,
                        text = audioHeader?.noAudioSubtitle,
                        colorResId = R.color.sushi_grey_800
                    ))
                }
            }

            1 -> {
                titleView?.visibility = View.VISIBLE
            }

            2 -> {
                titleView?.visibility = View.VISIBLE
                titleView?.let {
                    ViewUtils2.bindMarkdownTextWithDefaults(it, ZTextData.create(
                        textSize = 12,
                        text = audioHeader?.audioSubtitle,
                        colorResId = R.color.sushi_grey_800
                    ))
                }
            }

            else -> {
                titleView?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs the hint and tracking step, resets the player, reports the deletion with "delete" and
     * notifies the dismissal. Only then does it put the left icon and title back to state 0. The
     * subtitle, waveform and trash icon are not touched, so after deleting from state 2 the trash
     * icon stays visible until setPlaybackState runs.
     */
    fun onDeleteClicked() {
        updateDeleteHint()
        audioActionsListener?.reset()
        interaction?.deleteRecording("delete")
        trackingHandler?.onPillDismissed()
        setLeftIconDataBasedOnState(0)
        setTitleDataBasedOnState(0)
    }

    /**
     * Notifies the handler and tracks a click for locationData. It shakes the title only when the
     * player's progress value is -1 and the recorder state is 0; a null value at either step skips
     * the shake.
     */
    fun updateDeleteHint() {
        trackingHandler?.onLocationAudioChanged(locationData)
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(locationData)
        val physicalState = audioActionsListener?.getProgressLiveData()?.value
        if (physicalState == -1) {
            val recorderState =
                (recordingDataProvider?.getRecorderStateLiveData()?.value)
            if (recorderState == 0) {
                val titleView = titleView
                val helper = AnimationHelper()
                if (titleView != null) {
                    AnimationHelper.animateTranslationShake(titleView, animationDuration)
                }
            }
        }
    }

    /**
     * The player is released before its progress is read, so the value checked is whatever it
     * reports after release. A value of 1 reports "play", 0 reports "pause", and any other value,
     * null included, reports nothing.
     */
    fun onPlayPauseClicked() {
        audioActionsListener?.release()
        val state =  audioActionsListener?.getProgressLiveData()?.value
        if (state == 1) {
            interaction?.deleteRecording("play")
        } else if (state == 0) {
            interaction?.deleteRecording("pause")
        }
    }

    /**
     * As on the v2 pill: the listener hears of the current audio data first, then the click is
     * tracked; both get locationData, which may be null.
     */
    fun onPillClicked() {
        trackingHandler?.onLocationAudioChanged(locationData)
        AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(locationData)
    }

    /**
     * The recorded file is handed to the player so the pill can play it back.
     */
    fun setAudioUploadPath(audioPath: String?) {
        // A null path leaves the player's recorded file unchanged.
        audioPath?.let { audioActionsListener?.setRecordedFile(it) }
    }

    /**
     * Applies one state to every sub-view; a null state applies none.
     */
    fun setPlaybackState(state: Int?) {
        if (state == null) return
        setBackground(state)
        setLeftIconDataBasedOnState(state)
        setLottieViewDataBaseOnState(state)
        setSubTitleDataBasedOnState(state)
        setTitleDataBasedOnState(state)
        setAudioDeleteButtonState(state)
    }

    /**
     * Writes straight over the subtitle text set for the current state; the next setPlaybackState
     * call replaces it again.
     */
    fun setRecordingTime(time: String?) {
        subtitleView?.text = time
    }

    /**
     * Shares the subtitle with setRecordingTime, so whichever is called last wins.
     */
    fun setPlaybackProgressTime(time: String?) {
        subtitleView?.text = time
    }

    /**
     * Scales the recording waveform's height with the recorder's max amplitude (0..32767), from half
     * height in silence to full height.
     */
    fun setMaxAmplitude(maxAmplitude: Int?) {
        // For example, 16383 gives a level of about 0.5 and a scaleY of about 0.75. Null or
        // negative input gives 0.5, and values above 32767 are clamped to 1.0.
        val level = (maxAmplitude ?: 0).coerceIn(0, 32767) / 32767f
        waveformView?.scaleY = 0.5f + level / 2f
    }

    /**
     * Sends an impression only for ClickTrackable data that is not yet tracked and does not
     * disable impressions. isTracked is set before sending, so later calls send nothing more.
     */
    override fun track() {
        if (locationData is ClickTrackable) {
            if (!(locationData?.isTracked ?: false) &&
                !(locationData?.disableImpressionTracking() ?: false)) {
                locationData?.isTracked = true
                AtomicLibGlobals.provider?.trackingProvider?.trackImpression(locationData)
            }
        }
    }

    companion object {
        /**
         * Matches state 0, which shows the microphone icon and the no-audio title.
         */
        const val DEFAULT_STATE = 0

        /**
         * Each helper exposes one private setter as a static method for Java callers, touching a
         * single sub-view without going through setPlaybackState.
         */
        @JvmStatic
        fun updateSubtitle(view: V2AudioInstructionPillView, state: Int) {
            view.setSubTitleDataBasedOnState(state)
        }

        @JvmStatic
        fun updateTitle(view: V2AudioInstructionPillView, state: Int) {
            view.setTitleDataBasedOnState(state)
        }

        @JvmStatic
        fun updateLeftIcon(view: V2AudioInstructionPillView, state: Int) {
            view.setLeftIconDataBasedOnState(state)
        }

        @JvmStatic
        fun updateAudioDeleteButton(view: V2AudioInstructionPillView, state: Int) {
            view.setAudioDeleteButtonState(state)
        }

        @JvmStatic
        fun updateWaveformView(view: V2AudioInstructionPillView, state: Int) {
            view.setLottieViewDataBaseOnState(state)
        }

        @JvmStatic
        fun updateBackground(view: V2AudioInstructionPillView, state: Int) {
            view.setBackground(state)
        }
    }
}
