/*
 * A TabLayout that builds on the context returned by ThemeUtils.getThemedContext for defStyleRes,
 * and takes R.attr.tabStyle as its default style attribute.
 */
package com.zomato.sushilib.organisms.navigation

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * defStyleRes reaches only the themed context; TabLayout itself gets the context, attrs and
 * defStyleAttr.
 */
open class SushiTabLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    defStyleRes: Int = 0
) : TabLayout(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr)
