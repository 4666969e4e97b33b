/*
 * Binds a LayoutVideoBaseBinding to an existing PlayerView and hands it back through the
 * reference's element.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import kotlin.jvm.internal.Ref

fun bindPlayerView(binding: Ref.ObjectRef<LayoutVideoBaseBinding?>, playerView: PlayerView) {
    binding.element = LayoutVideoBaseBinding.bind(playerView)
}
