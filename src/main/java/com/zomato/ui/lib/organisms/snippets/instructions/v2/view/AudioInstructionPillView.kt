/*
 * Renders an audio instruction pill that shows either a recorder layout or a player layout, both
 * built in code and added lazily as children. bindView reads audioData to pick the starting state,
 * styles the background and calls handleViewState. Once a LifecycleOwner exists, bindView also
 * observes the recorder's state so the pill switches layout and background as the state changes.
 * It then forwards each recorded file to the player and each uploaded url to the listener.
 * audioData should be set before bindView, because the layouts read its fonts and editability when
 * they are built.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.toTextViewType
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.AudioInstructionsViewData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback

/**
 * All collaborators are optional and each call on them is null-safe. Without a lifecycleOwner, no
 * LiveData is observed, so the time labels and state callbacks never update.
 */
class AudioInstructionPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerActions: AudioPlayerActions? = null,
    val recorderActions: AudioRecordCallback? = null,
    val interaction: AudioInteractionCallback? = null,
    val listener: PillListener? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val pillCallback: AudioPillCallback? = null
) : FrameLayout(context, attrs, defStyleAttr), TrackableView {

    /**
     * Receives the pill's events. isPillEnabled gates the click and long-press handlers, and it is
     * consulted before any other work is done.
     */
    interface PillListener {
        fun isPillEnabled(): Boolean
        fun onLocationAudioChanged(audio: LocationAudioData?)
        fun onPlaybackChanged()
        fun onRecordingStarted()
        fun onStateChanged(state: Int?)
        fun onActionSelected(actionName: String?)
        fun onAudioPillCancelled(actionItemData: ActionItemData?)
        fun onPillDismissed()

        /** The finger left the record pill; listeners that don't track it ignore it. */
        fun onAudioPillReleased() {}
    }

    /**
     * Static entry points so callers outside the instance can drive the layout and background for
     * a given state.
     */
    companion object {
        const val DEFAULT_STATE = 0

        // State 2 shows the player, any other state shows the recorder
        @JvmStatic
        fun handleViewState(pillView: AudioInstructionPillView, state: Int?) {
            // Each layout is built at most once and then stays attached. Later calls only toggle
            // visibility between the two layouts, so a pill that has shown both holds both view
            // trees.
            pillView.apply {
                when {
                    state != 2 -> {
                        // Because the build happens once, the listeners and observers below are
                        // attached only on first use. findViewById searches the whole pill, so it
                        // can also pick up views from a layout that was built earlier.
                        if (recorderLayout == null) {
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            addView(getRecorderView(), params)
                            playerLayout = findViewById(R.id.root)
                            recorderLayout = findViewById(R.id.container)
                            subtitle = findViewById(R.id.subtitle)
                            leftTitle = findViewById(R.id.left_title)
                            recordIcon = findViewById(R.id.icon)
                            waveformView = findViewById(R.id.lottie_animation_view)
                            rightTitle = findViewById(R.id.right_title)
                            bottomRightText = findViewById(R.id.bottom_right_text)
                            // The recording time label shows the value's toString (or null text),
                            // and each recorder state is passed unchanged to the listener.
                            lifecycleOwner?.let {
                                recorderActions?.getRecordingTime()?.observe(it) { time ->
                                    bottomRightText?.text = time?.toString()
                                }
                                recorderActions?.getRecorderStateLiveData()?.observe(it) { recorderState ->
                                    listener?.onStateChanged(recorderState)
                                }
                            }
                            // A disabled pill swallows the tap without notifying anyone.
                            recorderLayout?.setOnClickListener {
                                if (listener?.isPillEnabled() == false) return@setOnClickListener
                                onPillClicked()
                            }
                            // isEditable is read only at build time, so later changes to audioData
                            // do not rewire these handlers. In the non-editable case the touch
                            // listener returns true and consumes every event. The click and
                            // long-click listeners then never fire, and only ACTION_UP reaches
                            // onPillClicked.
                            if (audioData?.isEditable == false) {
                                recorderLayout?.setOnTouchListener { _, event ->
                                    if (event.action == MotionEvent.ACTION_UP) onPillClicked()
                                    true
                                }
                            } else {
                                // A long press starts recording and stamps lastUpdateTime.
                                // Returning true consumes the long click, so no plain click
                                // follows it.
                                recorderLayout?.setOnLongClickListener {
                                    if (listener?.isPillEnabled() == false) return@setOnLongClickListener false
                                    isLongPressed = true
                                    lastUpdateTime = System.currentTimeMillis()
                                    listener?.onRecordingStarted()
                                    true
                                }
                                // Returning false leaves the events to the view's own click and
                                // long-click detection. The flag makes only the release of a long
                                // press end the recording through onPillDismissed, so a short tap
                                // does not dismiss it.
                                recorderLayout?.setOnTouchListener { _, event ->
                                    if (isLongPressed && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                                        isLongPressed = false
                                        listener?.onPillDismissed()
                                    }
                                    false
                                }
                            }
                        }
                        // The recorder branch covers every state except 2, including null.
                        playerLayout?.visibility = View.GONE
                        recorderLayout?.visibility = View.VISIBLE
                    }
                    else -> {
                        // The player layout is likewise built once, with its listeners and
                        // observers attached on that first build.
                        if (playerLayout == null) {
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            addView(getPlayerView(), params)
                            playerLayout = findViewById(R.id.root)
                            recorderLayout = findViewById(R.id.container)
                            leftIcon = findViewById(R.id.left_icon)
                            rightIcon = findViewById(R.id.right_icon)
                            topTitle = findViewById(R.id.top_title)
                            bottomTitle = findViewById(R.id.bottom_title)
                            lifecycleOwner?.let {
                                // Player state arrives untyped. A value that is not an Int reaches
                                // the listener as null.
                                playerActions?.getPlayerStateLiveData()?.observe(it) { playerState: Any? ->
                                    listener?.onStateChanged(playerState as? Int)
                                }
                                playerActions?.getTimeLiveData()?.observe(it) { playbackTime ->
                                    bottomTitle?.text = playbackTime?.toString()
                                }
                            }
                            // Tapping the top title toggles playback unless the pill is disabled.
                            topTitle?.setOnClickListener {
                                if (listener?.isPillEnabled() == false) return@setOnClickListener
                                togglePlayPause()
                            }
                            // The trash icon asks pillCallback for the confirmation pop-up with
                            // the current audioData. This is not gated by isPillEnabled.
                            rightIcon?.setOnClickListener {
                                pillCallback?.showConfirmPillPopUp(audioData)
                            }
                        }
                        // Unlike the listeners, this is re-evaluated on every call. Only an
                        // explicit false hides the icon, so a null isEditable shows it.
                        rightIcon?.visibility = if (audioData?.isEditable == false) View.GONE else View.VISIBLE
                        playerLayout?.visibility = View.VISIBLE
                        recorderLayout?.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Exposes the private setBackground to static callers.
         */
        @JvmStatic
        fun applyBackground(pillView: AudioInstructionPillView, state: Int) {
            pillView.setBackground(state)
        }
    }

    /**
     * Source of the state (displayUrl), editability, fonts and tracking flags that the rest of the
     * class reads.
     */
    var audioData: LocationAudioData? = null
    /**
     * Stamped with the wall-clock time when a long press starts recording.
     */
    var lastUpdateTime = 0L
    private var playerLayout: ConstraintLayout? = null
    private var recorderLayout: ConstraintLayout? = null
    var leftIcon: ZIconFontTextView? = null
    private var rightIcon: ZIconFontTextView? = null
    var topTitle: ZTextView? = null
    var bottomTitle: ZTextView? = null
    var subtitle: ZTextView? = null
    var leftTitle: ZTextView? = null
    var recordIcon: ZIconFontTextView? = null
    var waveformView: ZLottieAnimationView? = null
    var rightTitle: ZTextView? = null
    var bottomRightText: ZTextView? = null
    /**
     * Set by the long-click handler and cleared when that press is released.
     */
    var isLongPressed = false
    private var isRecording = false

    /** True while a finger is down on the pill (ACTION_DOWN until UP/CANCEL). */
    var isAnimating = false

    /** True while the press is tracked as a recording hold; its release ends the recording. */
    var isTracked = false

    /** A release sooner than this (ms) after lastUpdateTime counts as a short tap. */
    val animationDuration: Long = 500L

    /**
     * The same radius fills all eight entries of cornerRadii, which are an x/y pair for each of
     * the four corners, so every corner is rounded equally.
     */
    private val cornerRadius =
        resources.getDimension(R.dimen.sushi_spacing_extra)
    private val cornerRadii = FloatArray(8) { cornerRadius }
    private val smallPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    private val elevationPx = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    private val basePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val strokeWidthPx = resources.getDimension(R.dimen.dimen_point_five)
    private val borderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    private val borderColor = resources.getColor(R.color.sushi_grey_100)
    private val textColor = resources.getColor(R.color.sushi_grey_900)
    private val accentColor = resources.getColor(R.color.sushi_red_500)
    private val backgroundColor = resources.getColor(R.color.sushi_white)

    /**
     * Sizes in dip, applied through setTextSize with COMPLEX_UNIT_DIP.
     */
    private val titleSize = 17f
    private val iconSize = 20f
    private val updateInterval = 500L

    /**
     * Null when audioData or its instructions data is null. The font lookups then fall back to
     * their default text view types.
     */
    private val currentViewData: AudioInstructionsViewData?
        get() {
            return audioData?.audioInstructionsData
        }

    /**
     * Each child follows the same steps: add it, clone the set from the container, then connect it
     * and apply the set. Cloning after addView lets the set include the new view, and applying
     * after each child lets the next clone keep earlier constraints. In connect, 3/4/6/7 are
     * ConstraintSet TOP/BOTTOM/START/END and 0 is PARENT_ID.
     */
    private fun getPlayerView(): ConstraintLayout {
        val container = ConstraintLayout(context).apply {
            id = R.id.root
            setPadding(basePadding, basePadding, basePadding, basePadding)
        }

        val set = ConstraintSet()

        // The play icon is pinned to the parent's top-start, and a vertical bias of 0 keeps it at
        // the top.
        ZIconFontTextView(context).apply {
            id = R.id.left_icon
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            gravity = Gravity.CENTER
            text = context.resources.getString(R.string.icon_font_play)
            setTextColor(accentColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSize)

            set.connect(id, 3, 0, 3)
            set.connect(id, 6, 0, 6)
            set.getConstraint(id).layout.verticalBias = 0f
        }.also { set.applyTo(container) }

        // The trash icon is connected to both the top and bottom of the left icon, which centres
        // it vertically on that icon, and it is pinned to the parent's end.
        ZIconFontTextView(context).apply {
            id = R.id.right_icon
            container.addView(this)
            set.clone(container)

            gravity = Gravity.CENTER
            setPadding(
                elevationPx,
                smallPadding,
                smallPadding,
                elevationPx
            )
            setMarginDimens(top = R.dimen.sushi_spacing_micro, end = R.dimen.sushi_spacing_nano)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            text = context.resources.getString(R.string.icon_font_trash)
            setTextColor(resources.getColor(R.color.sushi_grey_800))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)

            set.connect(id, 3, R.id.left_icon, 3)
            set.connect(id, 4, R.id.left_icon, 4)
            set.connect(id, 7, 0, 7)
        }.also { set.applyTo(container) }

        // Bottom-start of the container. It shows the playback time from the player's time
        // observer, and its font comes from bottomTitleData or defaults to type 22.
        ZTextView(context).apply {
            id = R.id.bottom_title
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            gravity = Gravity.CENTER
            setTextColor(textColor)
            setTextViewType(
                currentViewData
                    ?.bottomTitleData
                    ?.font
                    ?.toTextViewType() ?: 22
            )
            set.connect(id, 6, 0, 6)
            set.connect(id, 4, 0, 4)
        }.also { set.applyTo(container) }

        // Its bottom is tied to the bottom title's top, so it sits directly above the time label
        // at the start edge.
        ZTextView(context).apply {
            id = R.id.top_title
            container.addView(this)
            set.clone(container)

            gravity = Gravity.CENTER
            setMarginDimens(bottom = R.dimen.sushi_spacing_micro)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setTextColor(accentColor)
            setTextViewType(currentViewData?.topTitleData?.font?.toTextViewType() ?: 32)

            set.connect(id, 6, 0, 6)
            set.connect(id, 4, R.id.bottom_title, 3)
        }.also { set.applyTo(container) }

        return container
    }

    /**
     * Built with the same add, clone, connect and apply steps as the player layout, with the
     * container id R.id.container.
     */
    private fun getRecorderView(): ConstraintLayout {
        val container = ConstraintLayout(context).apply {
            id = R.id.container
            setPadding(basePadding, basePadding, basePadding, basePadding)
        }

        val set = ConstraintSet()

        // Always reserves exactly two lines, capped at the size_64 width, and ellipsizes at the
        // end.
        ZTextView(context).apply {
            id = R.id.subtitle
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            maxWidth = resources.getDimensionPixelOffset(R.dimen.size_64)
            text = context.resources.getString(R.string.audio_tap_and_hold)
            maxLines = 2
            setLines(2)
            ellipsize = (TextUtils.TruncateAt.END)
            setTextColor(textColor)
            setTextViewType(currentViewData?.subTitleData?.font?.toTextViewType() ?: 22)

            set.connect(id, 6, 0, 6)
            set.connect(id, 4, 0, 4)
        }.also { set.applyTo(container) }

        // Constrained between the parent's top and the subtitle's top, with a vertical bias of 0
        // that pins it to the top of that span.
        ZIconFontTextView(context).apply {
            id = R.id.icon
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            gravity = Gravity.CENTER
            text = context.resources.getString(R.string.icon_font_microphone)
            setTextColor(accentColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)

            set.connect(id, 6, 0, 6)
            set.connect(id, 3, 0, 3)
            set.connect(id, 4, R.id.subtitle, 3)
            set.getConstraint(id).layout.verticalBias = 0f
        }.also { set.applyTo(container) }

        // Starts at the microphone icon's end and is connected to both its top and bottom, so it
        // is vertically centred beside the icon.
        ZTextView(context).apply {
            id = R.id.left_title
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            text = context.resources.getString(R.string.record)
            setTextColor(accentColor)
            setTextViewType(32)
            maxLines = 1
            ellipsize = (TextUtils.TruncateAt.END)

            set.connect(id, 6, R.id.icon, 7)
            set.connect(id, 3, R.id.icon, 3)
            set.connect(id, 4, R.id.icon, 4)
        }.also { set.applyTo(container) }

        // Loops the bundled waveform animation from the moment it is built, anchored to the
        // bottom-end. No layout params are set here.
        ZLottieAnimationView(context).apply {
            id = R.id.lottie_animation_view
            container.addView(this)
            set.clone(container)

            setAnimation("audio_waveform.json")
            // The waveform animation loops indefinitely.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()

            set.connect(id, 7, 0, 7)
            set.connect(id, 4, 0, 4)
        }.also { set.applyTo(container) }

        // Sits just above the waveform at the end edge. The recording time observer fills it in.
        ZTextView(context).apply {
            id = R.id.bottom_right_text
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            ellipsize = (TextUtils.TruncateAt.END)
            setTextColor(textColor)
            setTextViewType(22)

            set.connect(id, 7, 0, 7)
            set.connect(id, 4, R.id.lottie_animation_view, 3)
        }.also { set.applyTo(container) }

        // End-aligned and constrained between the left title's top and the time label's top. A
        // vertical bias of 0 keeps it level with the left title.
        ZTextView(context).apply {
            id = R.id.right_title
            container.addView(this)
            set.clone(container)

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            ellipsize = (TextUtils.TruncateAt.END)
            text = context.resources.getString(R.string.release_to_save)
            setTextColor(accentColor)
            setTextViewType(32)

            set.connect(id, 7, 0, 7)
            set.connect(id, 3, R.id.left_title, 3)
            set.connect(id, 4, R.id.bottom_right_text, 3)
            set.getConstraint(id).layout.verticalBias = 0f
        }.also { set.applyTo(container) }

        return container
    }

    /**
     * Sets the elevation and shadow colours once, then registers a click on the pill itself.
     */
    init {
        elevation = elevationPx.toFloat()
        setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
        // Disabled or non-editable pills ignore the click. When the player is visible and
        // isEditable is true, the pop-up opens only if both lifecycleOwner and pillCallback exist;
        // otherwise onPillClicked runs. With the player visible and isEditable null, nothing
        // happens. When the recorder is showing, the click always goes to onPillClicked.
        setOnClickListener {
            if (listener?.isPillEnabled() == false) return@setOnClickListener // pill disabled. intercept the click
            if (audioData?.isEditable == false) return@setOnClickListener // nothing to perform
            if (playerLayout?.visibility == View.VISIBLE) {
                if (playerLayout?.visibility == View.VISIBLE && audioData?.isEditable == true) lifecycleOwner?.let {
                    pillCallback?.showConfirmPillPopUp(audioData)
                } ?: onPillClicked()
            } else onPillClicked()
        }
    }

    /**
     * State 2 gets an accent stroke of borderWidth. In other states a non-editable pill uses the
     * single-radius background with a float stroke, while an editable or null pill uses the radii
     * variant with the stroke truncated to an Int.
     */
    private fun setBackground(state: Int) {
        when (state) {
            2 -> setRoundedRectBackground(
                color = backgroundColor,
                radii = cornerRadii,
                strokeColor = accentColor,
                selectedStrokeColor = borderColor,
                strokeWidth = borderWidth
            )
            else -> {
                when (audioData?.isEditable) {
                    false -> setRoundedBackground(
                        color = backgroundColor,
                        radius = cornerRadius,
                        strokeColor = borderColor,
                        selectedStrokeColor = borderColor,
                        strokeWidth = strokeWidthPx
                    )
                    else -> setRoundedRectBackground(
                        color = backgroundColor,
                        radii = cornerRadii,
                        strokeColor = borderColor,
                        selectedStrokeColor = borderColor,
                        strokeWidth = strokeWidthPx.toInt()
                    )
                }
            }
        }
    }

    /**
     * Sends at most one impression per audioData. Only ClickTrackable data counts, and it is
     * skipped when already tracked or opted out. The flag is set before sending, so a repeated
     * call does not report twice.
     */
    override fun track() {
        if (audioData !is ClickTrackable) return
        if (audioData?.isTracked == true) return
        if (audioData?.disableImpressionTracking() == true) return
        audioData?.isTracked = true
        AtomicLibGlobals.provider?.trackingProvider
            ?.trackImpression(audioData)
    }

    /**
     * Keeps repeated bindView calls from registering duplicate observers.
     */
    private var observersAttached = false

    /**
     * Shows the player when audioData has a recording to play, else the recorder. The first call
     * also follows the recorder's state (view and background), hands each recorded file to the
     * player and passes each uploaded url on to the listener.
     */
    fun bindView() {
        // For example, a displayUrl of null or "" gives DEFAULT_STATE (0) and the recorder, while
        // a non-empty url gives 2 and the player.
        val state = if (audioData?.displayUrl.isNullOrEmpty()) DEFAULT_STATE else 2
        setBackground(state)
        handleViewState(this, state)
        // Without an owner, the layout and background chosen above stay as they are until bindView
        // runs again.
        val owner = lifecycleOwner ?: return
        if (observersAttached) return
        observersAttached = true
        // Every recorder state re-selects both the background and the layout, so a state of 2
        // arriving here switches the pill to the player.
        recorderActions?.getRecorderStateLiveData()?.observe(owner) {
            setBackground(it)
            handleViewState(this, it)
        }
        // Each file the recorder produces is handed to the player so it can be played back.
        recorderActions?.getRecordedFileLD()?.observe(owner) { playerActions?.setRecordedFile(it) }
        // The owner is passed wrapped in a WeakReference, and each uploaded url is reported to the
        // listener as the selected action.
        pillCallback?.observeUploadUrlLD(java.lang.ref.WeakReference(owner)) { listener?.onActionSelected(it) }
    }

    /**
     * Notifies the listener with the current audioData before sending the click tracking event.
     */
    fun onPillClicked() {
        listener?.onLocationAudioChanged(audioData)
        AtomicLibGlobals.provider?.trackingProvider
            ?.trackClickEvent(audioData)
    }

    /**
     * Toggles playback, then reads the player state value immediately after. A value of 1 or 0
     * reports to interaction with a matching label, and any other value reports nothing.
     */
    fun togglePlayPause() {
        playerActions?.togglePlayback()
        if (playerActions?.getPlayerStateLiveData()?.value == 1) interaction?.deleteRecording("play")
        else if (playerActions?.getPlayerStateLiveData()?.value == 0) interaction?.deleteRecording("pause")
    }
}
