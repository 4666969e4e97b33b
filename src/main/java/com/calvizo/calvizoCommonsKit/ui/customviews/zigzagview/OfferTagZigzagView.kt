package com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.molecules.ZigzagView

/**
 * The offer tag on a stepper card: a ZigzagView container (zigzag edge) holding the tag text.
 */
class OfferTagZigzagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZigzagView(context, attrs, defStyleAttr)
