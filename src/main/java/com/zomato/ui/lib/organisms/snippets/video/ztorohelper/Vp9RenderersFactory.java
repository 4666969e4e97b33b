/*
 * Builds video renderers for ExoPlayer. It always adds a MediaCodec video renderer that uses the
 * default codec selector, with decoder fallback off and 50 as its dropped-frame notification
 * count. The passed selector and fallback flag are not used. Unless the extension mode is 0, it
 * also tries to load the libvpx VP9 renderer by reflection and insert it into the same output
 * list.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class Vp9RenderersFactory extends DefaultRenderersFactory {

    public Vp9RenderersFactory(Context context) {
        super(context);
    }

    @Override
    protected final void buildVideoRenderers(Context context,
                     int extensionRendererMode,
                     MediaCodecSelector mediaCodecSelector,
                     boolean enableDecoderFallback,
                     Handler eventHandler,
                     VideoRendererEventListener eventListener,
                     long allowedVideoJoiningTimeMs,
                     ArrayList<Renderer> out) {

        out.add(new MediaCodecVideoRenderer(
                context,
                MediaCodecSelector.DEFAULT,
                allowedVideoJoiningTimeMs,
                false,
                eventHandler,
                eventListener,
                50));
        // Mode 0: no extension renderer is added
        if (extensionRendererMode == 0) {
            return;
        }
        // This is out's size after the add. With only the MediaCodec renderer in the list it is 1,
        // so mode 2 inserts at 0 and the extension is tried first, while other nonzero modes
        // append it at 1.
        int extensionRendererIndex = out.size();
        // Mode 2: the extension renderer goes before the default one
        if (extensionRendererMode == 2) {
            extensionRendererIndex--;
        }

        // Reflection lets this compile and run when the VP9 extension module is absent from the
        // classpath.
        try {
            Class<?> clazz =
                    Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer");
            Constructor<?> constructor = clazz.getConstructor(
                    boolean.class,
                    long.class,
                    Handler.class,
                    VideoRendererEventListener.class,
                    int.class);
            Renderer renderer = (Renderer) constructor.newInstance(
                    true,
                    allowedVideoJoiningTimeMs,
                    eventHandler,
                    eventListener,
                    50);
            out.add(extensionRendererIndex, renderer);

        } catch (ClassNotFoundException e) {
            // A missing extension class is only logged, so out keeps just the MediaCodec renderer.
            AtomicLibGlobals.INSTANCE.logThrowable(e);
        } catch (Exception e) {
            // Any other failure, such as a changed constructor signature, is logged and then
            // rethrown as a RuntimeException.
            AtomicLibGlobals.INSTANCE.logThrowable(e);
            throw new RuntimeException("Error instantiating VP9 extension", e);
        }
    }
}
