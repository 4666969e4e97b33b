/*
 * A deprecated ZTextView that maps an integer face type to a font weight: 0 maps to 400, 1 to 500
 * and 2 to 600. The XML constructors take the type from the zbasetextview_fontfaceType attribute,
 * the context-only constructor keeps 0, and setFontfaceType can change it later. Every constructor
 * and the setter apply the weight at once through applyFontFace.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zomato.ui.atomiclib.atom.ZTextView;

@Deprecated
public class ZBaseTextView extends ZTextView {

    public Context context;
    /**
     * Starts at 0, so a view built from code alone gets weight 400.
     */
    public int fontfaceType = 0;

    public ZBaseTextView(Context context) {
        super(context);
        this.context = context;
        applyFontFace();
    }

    public ZBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray valueTypedArray = context.obtainStyledAttributes(attrs,
                com.application.zomato.R.styleable.ZBaseTextView);
        // An absent face type means 0, regular weight.
        fontfaceType = valueTypedArray.getInt(com.application.zomato.R.styleable.ZBaseTextView_zbasetextview_fontfaceType, 0); // 0 - type regular
        // The TypedArray is recycled as soon as the single value has been read; it must not be
        // used after this.
        valueTypedArray.recycle();
        this.context = context;
        applyFontFace();
    }

    public ZBaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray valueTypedArray = context.obtainStyledAttributes(attrs,
                com.application.zomato.R.styleable.ZBaseTextView);
        fontfaceType = valueTypedArray.getInt(com.application.zomato.R.styleable.ZBaseTextView_zbasetextview_fontfaceType, 0); // 0 - type regular
        valueTypedArray.recycle();
        applyFontFace();
    }

    public final void applyFontFace() {
        setFontFace(context);
    }

    /**
     * Stores the new type and reapplies it straight away. ZTextButton relies on this to switch
     * faces when its size type changes.
     */
    public void setFontfaceType(int fontfaceType) {
        this.fontfaceType = fontfaceType;
        applyFontFace();
    }

    private void setFontFace(Context context) {
        // Values outside 0–2 match no case and leave the current weight unchanged.
        switch (fontfaceType) {
            case 0:
                setTextFontWeight(400);
                break;
            case 1:
                setTextFontWeight(500);
                break;
            case 2:
                setTextFontWeight(600);
                break;
        }
    }
}
