/*
 * Renders a customisation section header from an inflated layout and keeps the row model and the
 * renderer's header colour config on the holder. A full bind stores both, sets the title and then
 * calls the holder's bindData. A partial rebind carrying an expand/collapse payload calls bindData
 * again without touching the title. The optional callback is handed to each holder when it is
 * created.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.HeaderColorConfig
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionDataExpandCollapsePayload
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionCallbacks
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionCallbacks.CustomisationSectionCallback

class MenuCustomisationSectionVR(
    val headerColorConfig: HeaderColorConfig? = null,
    val listener: CustomisationSectionCallback? = null,
) : ViewRenderer<MenuCustomisationSectionData, CustomisationSectionCallbacks>(
    MenuCustomisationSectionData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): CustomisationSectionCallbacks {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CustomisationSectionCallbacks(
            layoutInflater.inflate(
                R.layout.item_menu_customisation_section,
                parent,
                false
            ),
            listener
        )
    }

    override fun bindView(data: MenuCustomisationSectionData, holder: CustomisationSectionCallbacks?) {
        super.bindView(data, holder)
        holder?.let { viewHolder ->
            with (viewHolder) {
                // Section data and colour config are assigned before bindData, which is called
                // with no arguments right after.
                sectionData = data
                colorConfig = this@MenuCustomisationSectionVR.headerColorConfig
                val titleText = data.title
                // Fallback title style, used only when the data has no titleZTextData: the plain
                // title string in style 34, grey 900.
                val dummyZTextData = ZTextData.create(
                    34,
                    text = titleText,
                    colorId = R.color.sushi_grey_900
                )
                ViewUtils2.setTextData(title, data.titleZTextData ?: dummyZTextData)
                bindData()
            }
        }
    }

    override fun rebindView(
        data: MenuCustomisationSectionData,
        holder: CustomisationSectionCallbacks?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        // Each matching payload triggers one bindData call, so two expand/collapse payloads in one
        // batch rebind twice; other payload types are ignored here.
        payloads.forEach { payload ->
            if (payload is MenuCustomisationSectionDataExpandCollapsePayload) {
                holder?.run {
                    bindData()
                }
            }
        }
    }
}
