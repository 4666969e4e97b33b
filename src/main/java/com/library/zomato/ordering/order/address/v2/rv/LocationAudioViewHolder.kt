/*
 * Binds one audio-instruction row to two view models passed in on each bind: a recording model
 * that starts and stops capture and publishes the recorded file path, and a player model that
 * plays that file and reports progress. Views are looked up once when the holder is built, and
 * setupLocationAudioSnippet must then run on every bind to set texts, attach listeners, pick the
 * initial layout from the item's display url and re-register LiveData observers on the caller's
 * lifecycle owner. Until a non-empty path exists the record button shows, and after that the
 * player takes its place.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class LocationAudioViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewRenderer {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Every view is typed nullable and used only through safe calls, so a layout without one of
     * these ids simply skips that part of the binding.
     */
    val recordButton                   : ConstraintLayout?         = view.findViewById(R.id.record_button)
    val headerText                     : ZTextView?                = view.findViewById(R.id.location_audio_header)
    val subtitleText                   : ZTextView?                = view.findViewById(R.id.location_audio_subtitle)
    val instructionSubtitle2           : ZTextView?                = view.findViewById(R.id.location_audio_instruction_subtitle2)
    val instructionSubtitle3           : ZTextView?                = view.findViewById(R.id.location_audio_instruction_subtitle3)
    val seekBar                        : SeekBar?                  = view.findViewById(R.id.audio_seekbar)
    val playerRoot                     : ConstraintLayout?         = view.findViewById(R.id.layout_audio_player_root)
    val playButton                     : ZIconFontTextView?        = view.findViewById(R.id.location_audio_play_button)
    val deleteButton                   : ZIconFontTextView?        = view.findViewById(R.id.location_audio_delete_button)
    val buttonContainer                : FrameLayout?              = view.findViewById(R.id.audio_button_container)
    val recordButtonTextLayout         : LinearLayout?             = view.findViewById(R.id.ll_record_button_text)
    val recordRightIcon                : ZIconFontTextView?        = view.findViewById(R.id.record_button_right_icon)
    val largePadding                   : Int                       = ResourceUtils.h(R.dimen.dimen_12)
    val smallPadding                   : Int                       = ResourceUtils.h(R.dimen.size_8)

    /**
     * Binds the row: texts from the audio instructions, the record button (tap starts, tap again
     * stops), and once a file exists the player (play/pause, seek, delete) in its place. Observers
     * are tied to owner and replaced on each bind.
     */
    fun setupLocationAudioSnippet(
        item: LocationAudioData,
        audioPlayerViewModel: AudioPlayerViewModel2,
        locationAudioViewModel: AudioRecordingViewModel2,
        audioInteraction: AudioInteractionCallback?,
        owner: LifecycleOwner
    ) {
        // The item reaches the recording model before any listener is attached, so it is already
        // set when a tap reaches startRecording or stopRecording.
        locationAudioViewModel.setLocationAudioData(item)
        val texts = item.audioInstructionsData
        ViewUtils2.setTextDataOrHide(headerText, ZTextData.create(24, texts?.topTitleData))
        ViewUtils2.setTextDataOrHide(subtitleText, ZTextData.create(13, texts?.subTitleData))
        ViewUtils2.setTextDataOrHide(instructionSubtitle2, ZTextData.create(13, texts?.bottomTitleData))
        recordButton?.setOnClickListener {
            // The state is read at tap time, so the same button starts a recording when idle and
            // stops it while one is running.
            if (locationAudioViewModel.isRecording()) locationAudioViewModel.stopRecording()
            else locationAudioViewModel.startRecording()
        }
        playButton?.setOnClickListener { audioPlayerViewModel.togglePlayback() }
        // The player view model is itself the seek bar listener, so drags go straight to it
        // without passing through this holder.
        seekBar?.setOnSeekBarChangeListener(audioPlayerViewModel)
        // Deleting needs the host's go-ahead; the delete is labelled "delete" for tracking.
        deleteButton?.setOnClickListener {
            // With a null callback the test passes but the safe call does nothing, and a callback
            // whose canDelete returns false blocks the delete.
            if (audioInteraction?.canDelete() != false) audioInteraction?.deleteRecording("delete")
        }
        // A saved recording (server display url or a fresh local file) swaps the record button for
        // the player.
        fun showFile(path: String?) {
            // An empty string counts the same as null, so both keep the record button shown and
            // the player hidden.
            val hasFile = !path.isNullOrEmpty()
            // path cannot be null here because hasFile already excluded null and empty values.
            if (hasFile) audioPlayerViewModel.setRecordedFile(path!!)
            playerRoot?.visibility = if (hasFile) View.VISIBLE else View.GONE
            recordButton?.visibility = if (hasFile) View.GONE else View.VISIBLE
        }
        // If the recorded-file LiveData already holds a value, observe redelivers it once the
        // owner is started, and that path then overrides what displayUrl set here.
        showFile(item.displayUrl)
        // Dropping this owner's earlier observers first means a rebound holder ends up with a
        // single observer per LiveData rather than one per bind.
        locationAudioViewModel.getRecordedFileLD().removeObservers(owner)
        locationAudioViewModel.getRecordedFileLD().observe(owner) { showFile(it) }
        audioPlayerViewModel.getProgressLiveData().removeObservers(owner)
        // The payload is untyped, so only Int values move the seek bar and anything else is
        // ignored.
        audioPlayerViewModel.getProgressLiveData().observe(owner, Observer<Any?> { progress ->
            (progress as? Int)?.let { seekBar?.progress = it }
        })
    }

    override fun onAttachToWindow() {}

    override fun onDetachFromWindow() {
        // Only the seek bar's animation stops here; the LiveData observers stay until the next
        // bind replaces them or the owner is destroyed.
        seekBar?.clearAnimation()
    }
}
