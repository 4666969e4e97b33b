/*
 * Text view that draws its text in the typeface FontWrapper returns for its font setting,
 * optionally with a touch listener and a small text shadow. The attribute constructors read the
 * tappable and shadow flags before init runs, because init decides the listener and shadow from
 * them; the context-only constructor leaves both false. Failures applying the typeface, listener
 * or shadow are logged, not thrown.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.ui.atomiclib.utils.FontWrapper;

/**
 * A {@link TextView} that renders its text in the icon font.
 */
public class IconFont extends TextView {
    public int textColor;
    public boolean shadowOnIconFont;
    public boolean tappable;
    /**
     * Read once by init during construction; changing it later does not re-apply the typeface.
     */
    public FontWrapper.Fonts font = FontWrapper.Fonts.IconFont;

    public IconFont(Context context) {
        super(context);
        if (!isInEditMode()) {
            init();
        }
    }

    private FontWrapper.Fonts getTypeFace() {
        return font;
    }

    public final void readAttributes(AttributeSet attrs) {
        // Index 0 is tappable and index 1 the shadow flag, both defaulting to false; the array is
        // recycled after reading.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StripStyleable.iconFontAttrs);
        tappable = typedArray.getBoolean(0, false);
        shadowOnIconFont = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    public void init() {
        try {
            getContext();
            setTypeface(FontWrapper.getTypeface(getTypeFace()));
        } catch (Throwable e) {
            AtomicLibGlobals.logThrowable(e);
        }
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Caches the color the view has after the typeface is applied.
        textColor = getCurrentTextColor();


        try {
            if (tappable) {
                setOnTouchListener(new IconFontTouchListener(this));
            }
        } catch (Exception e) {
            AtomicLibGlobals.logThrowable(e);
        }

        updateShadow();
    }

    public final void updateShadow() {
        try {
            if (shadowOnIconFont) {
                // Both branches keep radius 2 and offset (1, 1); turning the shadow off only swaps
                // in a transparent color.
                setShadowLayer(
                        2, 1, 1, getResources().getColor(R.color.text_shadow));

            } else {
                setShadowLayer(
                        2, 1, 1, getResources().getColor(R.color.color_transparent));
            }
        } catch (Exception e) {
            AtomicLibGlobals.logThrowable(e);
        }
    }

    public boolean getShadowOnIconFont() {
        return shadowOnIconFont;
    }

    /**
     * Stores the flag and reapplies the shadow at once, unlike writing the public field directly.
     */
    public void setShadowOnIconfont(boolean shadowOnIconFont) {
        this.shadowOnIconFont = shadowOnIconFont;
        updateShadow();
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        if (!isInEditMode()) {
            readAttributes(attrs);
            init();
        }
    }
}
