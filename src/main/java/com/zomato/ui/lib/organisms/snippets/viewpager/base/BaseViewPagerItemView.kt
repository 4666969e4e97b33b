/*
 * Base page view: a FrameLayout that takes its item data through DataHolder, with @JvmOverloads
 * exposing one, two and three argument constructors.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

abstract class BaseViewPagerItemView<DATA: BaseViewPagerItemData>
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), DataHolder<DATA>
