package com.google.android.exoplayer2;

import android.os.Handler;

public interface x0 {
    /**
     * Returns a Renderer array built from the handler and four listeners.
     */
    Renderer[] a(Handler eventHandler, com.google.android.exoplayer2.video.VideoRendererEventListener videoListener, com.google.android.exoplayer2.audio.AudioRendererEventListener audioListener, com.google.android.exoplayer2.text.TextOutput textOutput, com.google.android.exoplayer2.metadata.MetadataOutput metadata);
}
