/*
 * Loads typefaces from font resources on first request and caches them by enum key in a shared
 * map. getTypeface holds the map's lock for the whole lookup, so concurrent first calls for one
 * font load it once and later calls return the cached instance.
 */
package com.zomato.ui.atomiclib.utils;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import java.util.Hashtable;

public class FontWrapper {

    public static final Hashtable<Fonts, Typeface> fontCache = new Hashtable<Fonts, Typeface>();

    public static Typeface getTypeface(Fonts pFontName) {
        synchronized (fontCache) {
            if (!fontCache.containsKey(pFontName)) {
                try {

                    int id;
                    // Thin has no case of its own and falls to default, loading the regular font.
                    switch (pFontName) {
                        case Bold:
                            id = R.font.okra_bold;
                            break;

                        case Semibold:
                            id = R.font.okra_medium;
                            break;

                        case IconFont:
                            id = R.font.zombats_android;
                            break;

                        case WasabiIcon:
                            id = R.font.wasabicons;
                            break;

                        case Regular:
                        default:
                            id = R.font.okra_regular;
                            break;
                    }

                    if (id == -1) {
                        return Typeface.DEFAULT;
                    }

                    Typeface tf = ResourcesCompat.getFont(AtomicLibGlobals.context, id);
                    // A null result from getFont makes Hashtable.put throw, and the catch below
                    // turns that into the default typeface.
                    fontCache.put(pFontName, tf);
                } catch (Throwable e) {
                    // On any failure the default typeface is returned and nothing is cached, so
                    // the next call retries the load.
                    AtomicLibGlobals.logThrowable(e);
                    return Typeface.DEFAULT;
                }
            }
            return fontCache.get(pFontName);
        }
    }

    public enum Fonts {
        Bold, Semibold, Regular, Thin, IconFont, WasabiIcon
    }
}
