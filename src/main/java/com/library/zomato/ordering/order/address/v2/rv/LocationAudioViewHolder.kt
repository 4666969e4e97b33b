package com.library.zomato.ordering.order.address.v2.rv

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * Holder for the location audio recorder and player row; views are nullable so a layout without
 * some ids still binds.
 */
class LocationAudioViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewRenderer {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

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
    /**
     * Spacing values are read once per holder from dimension resources.
     */
    val largePadding                   : Int                       = ResourceUtils.h(R.dimen.dimen_12)
    val smallPadding                   : Int                       = ResourceUtils.h(R.dimen.size_8)

    override fun onAttachToWindow() {}

    override fun onDetachFromWindow() {
        // Clears any running seek bar animation when the row leaves the window.
        seekBar?.clearAnimation()
    }
}
