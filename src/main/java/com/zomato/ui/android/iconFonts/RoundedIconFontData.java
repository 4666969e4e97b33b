package com.zomato.ui.android.iconFonts;

import java.io.Serializable;

/**
 * An icon font glyph with a title: the glyph's code, the title text and their colours.
 */
public class RoundedIconFontData implements Serializable {

    public String iconFont;
    public String text;
    public int textColor;
    public int iconColor;
}
