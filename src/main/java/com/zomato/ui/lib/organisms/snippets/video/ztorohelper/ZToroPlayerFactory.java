/*
 * Supplies a player configuration source whose renderers factory is a Vp9RenderersFactory built
 * from the creator's context.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.RenderersFactory;
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.Config;
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ConfigSource;

public final class ZToroPlayerFactory extends ConfigSource {

    public ZToroPlayerFactory(ZExoPlayerManager creator, Config config) {
        super(creator, config);
    }

    @NonNull
    @Override
    public final RenderersFactory createRenderersFactory(Config config) {
        // The config argument is not read, and each call creates a new factory.
        return new Vp9RenderersFactory(creator.context);
    }
}
