/*
 * Wraps optional stroke data in a data-binding observable.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import androidx.databinding.BaseObservable
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewStrokeData

class VideoViewStrokeHelperDefaultImpl(var data: VideoViewStrokeData? = null) : BaseObservable()
