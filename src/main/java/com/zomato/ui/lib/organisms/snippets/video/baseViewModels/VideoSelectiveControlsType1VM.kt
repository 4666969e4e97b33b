package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

/**
 * Controls view model of the selective-controls video layout (only some of the controls shown).
 */
open class VideoSelectiveControlsType1VM(listener: VideoEventListener?) : BaseVideoViewModel(listener)
