/*
 * Renders a LocationAudioData row for recording and playing back audio. Unlike renderers that
 * create a view model per holder, this one binds the same recording and player view models,
 * received once, into every holder it creates, so all its rows share their state. Item-specific
 * setup waits until bind time, when the holder gets the item, both view models, the optional
 * callback and the owner.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.library.zomato.ordering.databinding.LayoutLocationAudioBinding
import com.library.zomato.ordering.order.address.v2.rv.LocationAudioViewHolder
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class LocationAudioVR(val locationAudioViewModel: AudioRecordingViewModel2, val audioPlayerViewModel: AudioPlayerViewModel2, val owner: LifecycleOwner, val audioInteraction: AudioInteractionCallback? = null) : ViewRenderer<LocationAudioData, LocationAudioViewHolder>(LocationAudioData::class.java) {
    override fun bindView(item: LocationAudioData, holder: LocationAudioViewHolder?) {
        super.bindView(item, holder)
        // Runs after the base bind and is skipped entirely when holder is null; a null
        // audioInteraction, the default, is passed through as is.
        holder?.setupLocationAudioSnippet(item, audioPlayerViewModel, locationAudioViewModel, audioInteraction, owner)
    }

    override fun createViewHolder(parent: ViewGroup): LocationAudioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutLocationAudioBinding.inflate(inflater, parent, false)
        binding.locationaudiovm = locationAudioViewModel
        binding.audioplayervm = audioPlayerViewModel
        binding.lifecycleOwner = owner
        return LocationAudioViewHolder(binding.root)
    }
}
