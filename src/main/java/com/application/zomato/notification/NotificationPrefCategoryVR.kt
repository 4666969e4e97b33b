/*
 * Renders NotificationPrefsCategoryData items in a RecyclerView by building a
 * NotificationCategoryView for each new holder. The view gets the given NotificationPrefsActions
 * so rows can report user interaction. It fills the parent's width and wraps its height.
 */
package com.application.zomato.notification

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class NotificationPrefCategoryVR(val viewModel: NotificationPrefsActions?, viewType: Int = 1) : SnippetViewRenderer<NotificationPrefsCategoryData?>(NotificationPrefsCategoryData::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        // viewModel can be null, since the fragment passes it through a safe cast.
        val childView = NotificationCategoryView(context, interaction = viewModel)
        childView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return BaseTypedViewRenderer(childView, childView)
    }

}
