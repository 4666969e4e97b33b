/*
 * Binds a menu category header row. Each setData call sets the row background from the section
 * color config, sets or hides the title, and tints the title when a title color resolves.
 */
package com.library.zomato.ordering.menucart.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class MenuCategoryHeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attr, defAttr), DataHolder<MenuCategoryHeaderData> {

    val title: ZTextView

    init {
        View.inflate(context, R.layout.layout_menu_category_header, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.title)
    }

    override fun setData(data: MenuCategoryHeaderData?) {
        val context = context
        val sectionHeaderColorConfig = data?.sectionHeaderColorConfig

        // The background is always set, falling back to transparent, so a reused view never keeps
        // the color from a previous bind.
        setBackgroundColor(
            ViewUtils2.getColorFromData(context, sectionHeaderColorConfig?.bgColor)
                ?: ResourceUtils.getColor(R.color.color_transparent)
        )
        ViewUtils2.setTextOrHide(title, data?.title)
        // Unlike the background, the title color has no fallback; when nothing resolves, the
        // earlier color stays.
        ViewUtils2.getColorFromData(context, sectionHeaderColorConfig?.titleTextColor)
            ?.let { color ->
                title.setTextColor(color)
            }
    }
}
