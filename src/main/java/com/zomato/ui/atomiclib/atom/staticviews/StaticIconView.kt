/*
 * Adds no behaviour of its own: it inherits all text layout, drawing, measuring and touch handling
 * from StaticTextView unchanged.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet

class StaticIconView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : StaticTextView(ctx, attrs, defStyleAttr, defStyleRes)
