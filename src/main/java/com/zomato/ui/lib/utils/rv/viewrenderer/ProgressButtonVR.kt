package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders ProgressButtonData as a full-width ZButton with a centred loader over it while
 * isLoading; a tap hands the button's click action to [onClick]. Worked out from the generic
 * cart's use (a click callback with the ActionItemData); the look is a guess.
 */
class ProgressButtonVR(
    private val onClick: (ActionItemData?) -> Unit
) : ViewRenderer<ProgressButtonData, ProgressButtonVR.ViewHolder>(ProgressButtonData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val root = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val button = ZButton(parent.context)
        root.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val progress = ProgressBar(parent.context).apply { isIndeterminate = true; visibility = View.GONE }
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return ViewHolder(root, button, progress)
    }

    override fun bindView(item: ProgressButtonData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.button.setButtonData(item.buttonData)
        holder.button.isEnabled = !item.isLoading
        holder.progress.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        holder.button.setOnClickListener { if (!item.isLoading) onClick(item.buttonData?.clickAction) }
    }

    class ViewHolder(itemView: View, val button: ZButton, val progress: ProgressBar) : BaseViewHolder(itemView)
}
