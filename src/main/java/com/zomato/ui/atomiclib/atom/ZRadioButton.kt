/*
 * Radio button that passes context and attributes to SushiRadioButton and defaults the style
 * attribute to radioButtonStyle.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import com.appsflyer.R
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton

class ZRadioButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null,
                                             ri: Int = R.attr.radioButtonStyle) : SushiRadioButton(ctx, attrs, ri)
