/*
 * Shows a bottom-sheet dialog where the user records a voice clip, plays it back and submits it,
 * and reports back to the hosting context through AudioSubmitListener. The create factory writes
 * the inputs into the arguments, onCreate reads them, and onViewCreated looks up and wires the
 * views. After that, two fragment-scoped view models drive the screen through LiveData. The
 * recording view model supplies the state number that switches between recorder and player, the
 * length text and the file to load. The player view model supplies playback position, duration,
 * state and time label. Clicks, touches and some observations go to listener objects built from
 * this fragment and a numeric index.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.SwitchingTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.baseClasses.BottomSheetDismissListener
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.snippets.interaction.AudioPlayerController
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.utils.helpers.getThemedLayoutInflater
import com.zomato.chatsdk.viewmodels.AudioInputBottomSheetViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import java.io.Serializable

/**
 * The host context must implement AudioSubmitListener to get any callback.
 * BottomSheetDismissListener supplies onDismissed, which returns the unchanged input text.
 */
class AudioInputBottomSheetChatSDKFragment :
    BaseBottomSheetProviderChatSDKFragment(), BottomSheetDismissListener {

    /**
     * Set only in onAttach. It stays null if the host context does not implement the interface,
     * and then every onSubmit call is skipped.
     */
    var listener: AudioSubmitListener? = null
    var viewModel: AudioInputBottomSheetViewModel? = null
    var data: AudioBottomSheetFragmentData? = null
    /**
     * Defaults to empty and is replaced in onCreate only when the INITIAL_INPUT_TEXT argument is
     * present. It is handed back unchanged on dismissal.
     */
    var initialInputText: String = ""
    var replyData: ReplyData? = null
    /**
     * Typed as the controller interface but filled with a ChatSdkAudioPlayerViewModel. It is also
     * passed directly to the seek bar as its change listener.
     */
    var audioPlayerViewModel: AudioPlayerController? = null

    /**
     * View references are null until onViewCreated looks them up, so every later use goes through
     * ?.
     */
    var seekBar : SeekBar? = null
    var playButton: ZIconFontTextView? = null
    var playerRoot: ConstraintLayout? = null
    var deleteButton: ZIconFontTextView? = null
    var progressBar: ProgressBar? = null
    var playingTimeText: ZTextView? = null
    var stopButton: ZIconFontTextView? = null

    /**
     * Recorder-side views. recordLayout and submitButton swap visibility with playerRoot according
     * to the recording state number.
     */
    var submitButton: ZButton? = null
    var closeButton: ZIconFontTextView? = null
    var exampleText: ZTextView? = null
    var recordLayout: ConstraintLayout? = null
    var recordMicIcon: ZIconFontTextView? = null
    var recordHelpText: ZTextView? = null
    var recordLength: ZTextView? = null
    var subtitleText: ZTextView? = null
    var titleText: ZTextView? = null
    var innerLayout: ConstraintLayout? = null

    /**
     * Passing true sets the mic icon's vertical bias to 0f, which pins it to the top of its
     * constraints, and stretches recordLayout to MATCH_PARENT. Passing false centres the icon with
     * bias 0.5f and shrinks the layout to WRAP_CONTENT.
     */
    fun setRecordLayoutExpanded(isCollapsed: Boolean) {
        val set = ConstraintSet()
        // Cloning copies recordLayout's current constraints, so applying the set back changes only
        // the mic icon's bias.
        set.clone(recordLayout)
        val bottomBias = if (isCollapsed) 0f else 0.5f
        set.setVerticalBias(R.id.recordLayout_mic_icon, bottomBias)
        set.applyTo(recordLayout)
        recordLayout?.let { view ->
            view.layoutParams.apply {
                width = if (isCollapsed) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning layoutParams makes the view request a new layout with the changed
                // width; changing the field on the existing object alone would not.
                view.layoutParams = this
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? AudioSubmitListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the custom theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        // The as? casts leave data or replyData null when an argument is missing or of another
        // type, instead of throwing. The keys match those written in create.
        data = arguments?.getSerializable("DATA") as? AudioBottomSheetFragmentData
        replyData = arguments?.getSerializable("REPLY_DATA") as? ReplyData
        initialInputText = arguments?.getString("INITIAL_INPUT_TEXT") ?: initialInputText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return getThemedLayoutInflater(this, inflater).inflate(R.layout.fragment_audio_input_bottom_sheet, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled. Any result other than exactly one granted entry counts
        // as a denial, including an empty array from a cancelled request.
        if (requestCode == 1 &&
            (grantResults.size != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Remembers that the audio permission was denied
            val sharedPref = context?.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            // The flag is stored with the permission's own name as key and true as value. apply
            // writes it asynchronously.
            editor?.putBoolean(Manifest.permission.RECORD_AUDIO, true)
            editor?.apply()
            AnalyticsTracker.logEvent("AUDIO_PERMISSION_DENIED")
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton = view.findViewById(R.id.audioSubmitButton)
        closeButton = view.findViewById(R.id.closeButton)
        exampleText = view.findViewById(R.id.exampleText)
        recordLayout = view.findViewById(R.id.recordLayout)
        recordMicIcon = view.findViewById(R.id.recordLayout_mic_icon)
        recordHelpText = view.findViewById(R.id.record_help_text)
        recordLength = view.findViewById(R.id.record_length)
        subtitleText = view.findViewById(R.id.subtitle)
        titleText = view.findViewById(R.id.title)
        innerLayout = view.findViewById(R.id.innerConstraintLayout)
        seekBar = view.findViewById(R.id.audio_player_seekbar)
        playButton = view.findViewById(R.id.audio_player_play_button)
        playerRoot = view.findViewById(R.id.layout_audio_player_root)
        deleteButton = view.findViewById(R.id.audio_player_delete_button)
        stopButton = view.findViewById(R.id.audio_player_stop_button)
        progressBar = view.findViewById(R.id.play_progress_bar)
        playingTimeText = view.findViewById(R.id.audio_player_playing_time)

        // The repository gets its API service from RetrofitHelper under the "CHAT" name. A factory
        // is needed because the view model takes the repo as a constructor argument.
        val repo = AudioInputBottomSheetRepo(RetrofitHelper.getService(ChatApiService::class.java, "CHAT"))
        // Both view models are scoped to this fragment, so they outlive view re-creation and are
        // cleared only when the fragment is destroyed.
        viewModel = ViewModelProvider(this,
            AudioInputBottomSheetViewModel.AudioInputBottomSheetViewModelFactory(repo)).get(AudioInputBottomSheetViewModel::class.java)
        audioPlayerViewModel = ViewModelProvider(
            this,
            ChatSdkAudioPlayerViewModel.ViewModelFactory(false)
        ).get(ChatSdkAudioPlayerViewModel::class.java)
        audioPlayerViewModel?.playbackPosition?.observe(this, AudioProgressObserver(this, 0))
        // Each subtitle value from the recording view model is loaded into the player as a file.
        // This is how a finished recording reaches playback.
        viewModel?.subtitle?.observe(this) {
            audioPlayerViewModel?.loadFile(it)
        }
        // When the player signals a reset, the recorder is released and a deletion event is
        // tracked through the repo.
        audioPlayerViewModel?.resetEvent?.observe(this) {
            viewModel?.let { vm ->
                vm.repo.releaseRecorder()
                vm.repo.trackEvent("audio_recording_deleted")
            }
        }
        // Both streams emit pairs whose two elements are passed unchanged as the two arguments of
        // logEventData.
        audioPlayerViewModel?.analyticsEvents?.observe(this) {
            AnalyticsTracker.logEventData(it.first, it.second)
        }
        viewModel?.formResponse?.observe(this) {
            AnalyticsTracker.logEventData(it.first, it.second)
        }
        viewModel?.title?.observe(this) {
            // The title value from the view model fills the recording-length text, not the sheet
            // title.
            recordLength?.setText(it)
        }
        // 0: ready to record, 1: recording, 2: recorded clip ready to play
        viewModel?.visibility?.observe(this) {
            // States 0 and 1 differ only in whether recordLength and recordHelpText are shown.
            // State 2 hides the whole recorder and shows the player and the submit button. Any
            // other value leaves visibility as it was.
            when(it) {
                1 -> {
                    recordLayout?.visibility = View.VISIBLE
                    recordMicIcon?.visibility = View.VISIBLE
                    recordLength?.visibility = View.VISIBLE
                    recordHelpText?.visibility = View.VISIBLE
                    playerRoot?.visibility = View.GONE
                    exampleText?.visibility = View.VISIBLE
                    submitButton?.visibility = View.GONE
                }
                0 -> {
                    recordLayout?.visibility = View.VISIBLE
                    recordMicIcon?.visibility = View.VISIBLE
                    recordLength?.visibility = View.GONE
                    recordHelpText?.visibility = View.GONE
                    playerRoot?.visibility = View.GONE
                    exampleText?.visibility = View.VISIBLE
                    submitButton?.visibility = View.GONE
                }
                2 -> {
                    recordLayout?.visibility = View.GONE
                    recordMicIcon?.visibility = View.GONE
                    recordLength?.visibility = View.GONE
                    recordHelpText?.visibility = View.GONE
                    playerRoot?.visibility = View.VISIBLE
                    exampleText?.visibility = View.GONE
                    submitButton?.visibility = View.VISIBLE
                }
            }
        }
        audioPlayerViewModel?.playerState?.observe(this, DispatchingObserver(this, 7))
        audioPlayerViewModel?.duration?.observe(this, AudioProgressObserver(this, 1))
        audioPlayerViewModel?.timeLabel?.observe(this, LiveDataDispatcher(this, 23))
        // The base spacing dimension doubles as the corner radius of innerLayout; for example, a
        // 16 px offset gives a 16f radius.
        val paddingPx = ChatSdk.application.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val cornerRadius = paddingPx.toFloat()
        applyCornerRadius(cornerRadius, 0, innerLayout)
        closeButton.setBackgroundWithBorder(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.sushi_grey_400), null, null)
        closeButton?.setOnClickListener(ClickActionListener(this, 25))
        // Text data from the arguments may be null and is passed to ZTextData.create as it is.
        // Each text gets its own fixed grey colour.
        titleText.setTextData(ZTextData.create(37, data?.titleData, color = R.color.sushi_grey_800))
        subtitleText.setTextData(ZTextData.create(13, data?.subtitleData, color = R.color.sushi_grey_500))
        exampleText.setTextData(ZTextData.create(11, data?.exampleTextData, color = R.color.sushi_grey_500))
        submitButton?.let {
            // A missing type, size or background colour is filled with "solid", "large" or the
            // accent colour. This changes the ButtonData held in data itself, so the defaults stay
            // on that object.
            it.setButtonData(data?.buttonData?.also {
                it.type = it.type ?: "solid"
                it.size = it.size ?: "large"
                it.bgColor = it.bgColor ?: ChatUiKitInitHelper.getAccentColor()
            })
        }
        submitButton?.setOnClickListener(ActivityClickListener(this, 0))
        // Observers only receive values once the fragment is started, after this method returns.
        // So this initial GONE is overridden when state 2 arrives.
        submitButton?.visibility = View.GONE
        recordLayout?.let {
            val padding = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_10)
            val bgColor = ChatUiKitInitHelper.getThemeId()
            padding.toFloat().setRoundedBackground(bgColor, it)
        }
        recordLayout?.setOnTouchListener(SwitchingTouchListener(this, 3))
        playerRoot?.let {
            val padding = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_10)
            val bgColor = AtomicLibGlobals.getColor(R.color.sushi_grey_100)
            padding.toFloat().setRoundedBackground(bgColor, it)
        }
        playButton?.setOnClickListener(CollapseRowClickListener(this, 1))
        deleteButton?.setOnClickListener(DispatchingClickListener(this, 5))
        // Seek bar drags and progress changes go straight to the player controller.
        seekBar?.setOnSeekBarChangeListener(audioPlayerViewModel)

        val iconColor : ColorData? = ChatColorUtils.getIconColorData()
        // Falls back to sushi_blue_500 when the configured icon colour cannot be resolved. The
        // result tints the play, stop and delete icons, the progress spinner, the seek bar track
        // and thumb, and the time text.
        val iconColorResolved: Int = ChatUiKitInitHelper.resolveColor(iconColor) ?: ChatUiKitInitHelper.getColor(R.color.sushi_blue_500)

        playButton?.setTextColor(iconColorResolved)
        stopButton?.setTextColor(iconColorResolved)
        progressBar?.indeterminateDrawable?.setColorFilter(ChatViewHelper.createColorFilter(iconColorResolved))
        seekBar?.progressDrawable?.setColorFilter(ChatViewHelper.createColorFilter(iconColorResolved))
        seekBar?.thumb?.setColorFilter(ChatViewHelper.createColorFilter(iconColorResolved))
        playingTimeText?.setTextColor(iconColorResolved)
        deleteButton?.setTextColor(iconColorResolved)
    }

    override fun onDismissed() {
        // Dismissal submits nothing: submitData, replyData and pillId are null, and only the
        // initial text is returned.
        listener?.onSubmit(null, initialInputText, null, null)
    }

    /**
     * Serializable so it can travel through Bundles. mediaUri and metaData are required, while
     * parentMessageId may be null.
     */
    data class AudioBottomSheetFragmentSubmitData(
        val parentMessageId: String?,
        val mediaUri: String,
        val metaData: MediaMetaData
    ): Serializable

    /**
     * Stored under the "DATA" argument key. Any text or button field may be null.
     */
    data class AudioBottomSheetFragmentData(
        val parentMessageId: String?,
        val titleData: TextData?,
        val subtitleData: TextData?,
        val exampleTextData: TextData?,
        val buttonData: ButtonData?
    ): Serializable

    /**
     * Receives submissions and dismissals. On dismissal everything except initialInputText is
     * null.
     */
    interface AudioSubmitListener: ActionCallback {
        fun onSubmit(
            submitData: AudioBottomSheetFragmentSubmitData?,
            initialInputText: String,
            replyData: ReplyData?,
            pillId: Int?
        )
    }

    companion object {
        /**
         * Puts all inputs into the arguments so they survive fragment re-creation, and writes
         * pillId only when it is non-null. isCancelable false stops back presses and outside
         * touches from dismissing the sheet.
         */
        fun create(
            inputData: AudioBottomSheetFragmentData,
            initialInputText: String,
            replyData: ReplyData?,
            pillId: Int?
        ): AudioInputBottomSheetChatSDKFragment {
            return AudioInputBottomSheetChatSDKFragment().apply {
                Bundle().run {
                    putSerializable("DATA", inputData)
                    putSerializable("REPLY_DATA", replyData)
                    putString("INITIAL_INPUT_TEXT", initialInputText)
                    pillId?.let { putInt("QUICK_REPLY_PILL_ID", it) }
                    arguments = this
                }
                isCancelable = false
            }
        }
    }
}
