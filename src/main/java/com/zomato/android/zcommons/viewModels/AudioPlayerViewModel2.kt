package com.zomato.android.zcommons.viewModels

import android.widget.SeekBar
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions

interface AudioPlayerViewModel2 : SeekBar.OnSeekBarChangeListener, AudioPlayerActions {
    fun getSeekPositions(): SingleLiveEvent<Int>
}
