/*
 * Builds the header row for HeaderRVData items: a full-width horizontal row with a back icon
 * followed by the page title. HeaderView is an inner class so that the icon's click can reach the
 * renderer's activity.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewRenderer

/**
 * Renders the page header row (HeaderRVData) of an activity's list: a back icon that closes
 * [activity] and the page title.
 */
class ActivityViewRenderer(
    private val activity: Activity
) : GenericViewRenderer<HeaderRVData>(HeaderRVData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = HeaderView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * This is inner so the back icon's listener can call onBackPressed on the renderer's activity.
     */
    private inner class HeaderView(context: Context) : LinearLayout(context), DataHolder<HeaderRVData> {
        private val titleView = ZTextView(context)

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // RecyclerView.LayoutParams makes the row span the list's full width, with a height
            // that wraps its content.
            layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(ZIconFontTextView(context).apply {
                text = ResourceUtils.getString(R.string.icon_font_back)
                // Every tap closes through the same activity the renderer was built with,
                // whichever row is bound.
                setOnClickListener { activity.onBackPressed() }
            })
            addView(titleView)
        }

        override fun setData(data: HeaderRVData?) {
            // On null data the title keeps the text it showed before.
            data ?: return
            // Only the title changes on bind; the back icon is fixed when the view is built.
            ViewUtils2.setTextData(titleView, ZTextData.create(26, data.data))
        }
    }
}
