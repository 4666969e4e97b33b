/*
 * Binds ZTextRvData to a row with a title and a red left strip, drawn as part of a white card with
 * rounded corners. The holder reads four spacing dimensions once at creation, and bindView reuses
 * them for padding, corner radii and the strip's rounding. The item's topRadius and bottomRadius
 * set the card corners. A radius that is present also raises that edge's padding from micro to
 * extra spacing.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ZTextVR : ViewRenderer<ZTextRvData, ZTextVR.ZTextViewHolder>(ZTextRvData::class.java) {

    class ZTextViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val root = containerView
        val title: ZTextView = containerView.findViewById(R.id.title)
        val leftStrip: View = containerView.findViewById(R.id.left_strip)


        /**
         * femto and nano stay as float pixels because they are used as radii. micro and extra are
         * truncated to int because they are used with setPadding.
         */
        val femtoSpacing = containerView.context.resources.getDimension(R.dimen.sushi_spacing_femto)
        val nanoSpacing = containerView.context.resources.getDimension(R.dimen.sushi_spacing_nano)
        val microSpacing = containerView.resources.getDimension(R.dimen.sushi_spacing_micro).toInt()
        val extraSpacing = containerView.resources.getDimension(R.dimen.sushi_spacing_extra).toInt()

    }

    override fun createViewHolder(parent: ViewGroup): ZTextViewHolder {
        return ZTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_ztext_strip, parent, false))
    }

    override fun bindView(item: ZTextRvData, holder: ZTextViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // Letter spacing is set in both branches because a recycled holder may still hold 0.2 from
        // an earlier item.
        if(item.shouldAddLetterSpacing){
            holder.title.letterSpacing = 0.2f
        }else{
            holder.title.letterSpacing=0.0f
        }

        // A null radius falls back to femto spacing, so an edge with no radius still gets femto
        // rounding.
        val topSpacing = item.topRadius ?: holder.femtoSpacing
        val bottomSpacing = item.bottomRadius ?: holder.femtoSpacing

        with(holder.root) {
            // For example, topRadius set with bottomRadius and bottomPadding both null gives extra
            // spacing on top and micro spacing on the bottom.
            val topPadding =
                if (item.topRadius != null) holder.extraSpacing else holder.microSpacing
            // An explicit bottomPadding takes precedence over the radius rule and is truncated by
            // toInt.
            val bottomPadding = item.bottomPadding?.toInt()
                ?: if (item.bottomRadius != null) holder.extraSpacing else holder.microSpacing
            // Left and right padding are both femto spacing, regardless of the item.
            setPadding(holder.femtoSpacing.toInt(), topPadding, holder.femtoSpacing.toInt(), bottomPadding)
            // The root background is white, with the top and bottom corner radii chosen above.
            ViewUtils.setTopBottomCornerRadius(
                topSpacing,
                bottomSpacing,
                ContextCompat.getColor(context, R.color.sushi_white), this
            )
        }

        with(holder.leftStrip) {
            // The eight radii are passed to setRoundedBackground in this order: two femto, four
            // nano, then two femto.
            ViewUtils.setRoundedBackground(
                ContextCompat.getColor(
                    holder.root.context,
                    R.color.sushi_red_500
                ), this,
                holder.femtoSpacing, holder.femtoSpacing,
                holder.nanoSpacing, holder.nanoSpacing, holder.nanoSpacing,
                holder.nanoSpacing, holder.femtoSpacing, holder.femtoSpacing
            )
        }

        // The text is set after all styling, so the letter spacing chosen above is already
        // applied.
        ViewUtils.bindTextOrHide(holder.title, item.textData)
    }
}
