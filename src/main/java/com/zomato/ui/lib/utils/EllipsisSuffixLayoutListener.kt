package com.zomato.ui.lib.utils

import android.view.View

/**
 * A text view's layout listener that fits its text, with a suffix, into the room it has
 * (TagViewBinder is the one UiViewUtils.addEllipsisSuffixListener attaches).
 */
interface EllipsisSuffixLayoutListener : View.OnLayoutChangeListener
