/*
 * Builds a row of action items for a recycler list. bindView clears the holder's inner layout and
 * applies the bar-level padding and margins. It then inflates one child view per action item,
 * fills it in and appends it. A child whose click action carries BookmarkClickActionData gets its
 * glyph and label from the bookmark status; any other child gets a title, tag, optional image and
 * spacing based on its alignment. createViewHolder passes the renderer's listener into each new
 * holder.
 */
package com.library.zomato.ordering.views.actionBar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.BookmarkClickActionData
import com.library.zomato.ordering.utils.NotificationBadgeManager
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.tabbed.data.ActionItemsBarData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.getGravity
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setLayoutGravity
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setSpacingDimens
import com.zomato.ui.atomiclib.utils.updateSpacingUsingDimen
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toPixelSize
import com.zomato.ui.lib.utils.setRippleEffect

class ActionItemsBarRenderer(val actionBarListener: ActionBarItemViewHolder.ActionItemClickListener) :
    ViewRenderer<ActionItemsBarData, ActionBarItemViewHolder>(ActionItemsBarData::class.java) {
    override fun bindView(item: ActionItemsBarData, holder: ActionBarItemViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // Holders are reused, so old children must be removed first, or a rebind would append a
        // second set of items after the first.
        holder.innerLayout?.removeAllViews()
        item.layoutConfigData?.apply {
            // Bar padding values are converted with toPixelSize, while the margins on the next
            // line go to setMargins unconverted.
            holder.innerLayout?.setPadding(paddingStart.toPixelSize(holder.itemView.context), paddingTop.toPixelSize(holder.itemView.context),
                    paddingEnd.toPixelSize(holder.itemView.context), paddingBottom.toPixelSize(holder.itemView.context))
            holder.innerLayout?.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        }
        item.actionItemsData?.forEach {
            // The event is sent only while isTracked is false, and the flag is set first, so
            // binding the same data object again sends nothing.
            if (!it.isTracked) {
                it.isTracked = true
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it)
            }
            // Inflated with no parent, so the view has no layout params until addView attaches it
            // with the weighted params built below.
            val actionItemView = View.inflate(holder.itemView.context, R.layout.layout_drawer_action_item, null)
            val actionIcon: View = actionItemView.findViewById(R.id.action_icon)
            val title: ZTextView = actionItemView.findViewById(R.id.action_text)
            val tagView: ZTag = actionItemView.findViewById(R.id.action_text_tag_view)
            val imageView: ZRoundedImageView = actionItemView.findViewById(R.id.action_image)
            val linearLayoutContainer: LinearLayout = actionItemView.findViewById(R.id.linear_layout_container)
            val iconViewHolder = IconViewHolder(actionIcon)
            val iconFont: ZIconFontTextView? = actionIcon.findViewById(R.id.icon_font)
            iconFont?.setTextSize(holder.textSize.toFloat())
            iconFont?.setBackground(null)
            // Computed once so the icon binding and the click listener use the same
            // badge-animation flag.
            val showBadgeAnimation = NotificationBadgeManager.isBadgeAnimationRequired(it.notificationBadge)

            (it.clickAction?.actionData as? BookmarkClickActionData)?.let { bookmarkData ->
                val status = bookmarkData.status ?: false
                // Icon glyph and label follow the bookmark state
                it.icon?._code = if (status) "e953" else "e81d"
                // A null status counts as false, so the item shows the unbookmarked glyph and
                // label. This branch does not set up the tag, image, alignment or content
                // description.
                val zTextData = ZTextData.create(22, TextData(if (status) ResourceUtils.getString(R.string.Bookmarked) else ResourceUtils.getString(R.string.bookmark_restaurant_page)),
                        textColorResId =  R.color.sushi_grey_900)
                title.setTextData(zTextData)
                iconViewHolder.bindIcon(it.icon, showBadgeAnimation)
            }?: run {
                // Used when the click action is missing or holds some other data type.
                title.setTextData(ZTextData.create(22, it.title, textColorResId = R.color.sushi_grey_900))
                tagView.setTagData(it.tagData)
                tagView.setBackgroundColorOrGradient(it.tagData)
                val imageData = it.imageData
                // No image hides the image view. Each bind inflates a fresh view, so there is no
                // earlier GONE state to undo.
                if(imageData != null) {
                    imageView.setImageDimensions(imageData, 1f, R.dimen.size_36)
                    imageView.loadImage(ZImageData.Companion.create(it.imageData), null)
                } else {
                    imageView.visibility = View.GONE
                }
                actionItemView.contentDescription = it.contentDescription?.accessibilityTextToRead
                // The container falls back to center when alignment is null, but the image view
                // receives the raw alignment.
                setLayoutGravity(getGravity(it.alignment ?: TextData.ALIGNMENT.center.name), linearLayoutContainer)
                setLayoutGravity(getGravity(it.alignment), imageView)
                // Only "left" alignment gets the wider extra inset. Any other value, including
                // null, gets the femto inset.
                if (it.alignment == TextData.ALIGNMENT.left.name) {
                    linearLayoutContainer.setSpacingDimens(R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_base)
                    imageView.updateSpacingUsingDimen(R.dimen.sushi_spacing_extra)
                } else {
                    linearLayoutContainer.setSpacingDimens(R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_base)
                    imageView.updateSpacingUsingDimen(R.dimen.sushi_spacing_femto)
                }
                iconViewHolder.bindIcon(it.icon, showBadgeAnimation)
            }
            // The listener receives the item, holder and badge flag, plus the title and icon
            // holder built for this child.
            actionItemView.setOnClickListener(ActionBarItemClickListener(it,
                    holder, showBadgeAnimation, title, iconViewHolder))
            // Zero width with weight 1 makes the children split the inner layout's width equally
            // when it lays out horizontally. For example, three items each get a third.
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            it.layoutConfigData?.apply {
                // Per-item margins are converted to pixels. Without layoutConfigData, every side
                // uses holder.spacing.
                params.setMargins(marginStart.toPixelSize(holder.itemView.context),
                        marginTop.toPixelSize(holder.itemView.context),
                        marginEnd.toPixelSize(holder.itemView.context),
                        marginBottom.toPixelSize(holder.itemView.context))
            } ?: params.setMargins(holder.spacing, holder.spacing, holder.spacing, holder.spacing)
            // The first four radii use topRadius and the last four use bottomRadius, each falling
            // back to holder.spacing. For example, topRadius 12, a null bottomRadius and spacing 8
            // give 12,12,12,12,8,8,8,8.
            setRoundedBackground(ContextCompat.getColor(holder.itemView.context, R.color.sushi_white), actionItemView,
                    floatArrayOf(item.topRadius ?: holder.spacing.toFloat(), item.topRadius ?: holder.spacing.toFloat(),
                            item.topRadius ?: holder.spacing.toFloat(), item.topRadius ?: holder.spacing.toFloat(),
                            item.bottomRadius ?: holder.spacing.toFloat(), item.bottomRadius ?: holder.spacing.toFloat(),
                            item.bottomRadius ?: holder.spacing.toFloat(), item.bottomRadius ?: holder.spacing.toFloat()))
            it.layoutConfigData?.apply {
                // Padding follows the same rule as the margins: converted per-item values, or
                // holder.spacing on every side.
                actionItemView.setPadding(paddingStart.toPixelSize(holder.itemView.context),
                        paddingTop.toPixelSize(holder.itemView.context),
                        paddingEnd.toPixelSize(holder.itemView.context),
                        paddingBottom.toPixelSize(holder.itemView.context))
            } ?: actionItemView.setPadding(holder.spacing, holder.spacing, holder.spacing, holder.spacing)
            holder.innerLayout?.addView(actionItemView, params)
            // The ripple is added after the rounded white background is set on the view.
            actionItemView.setRippleEffect(R.color.sushi_grey_100)
        }
        // The separator shows only when shouldShowSeparator is true. A null value hides it.
        holder.separator?.visibility = if (item.shouldShowSeparator == true) View.VISIBLE else View.GONE
    }

    override fun createViewHolder(parent: ViewGroup): ActionBarItemViewHolder {
        // The view is inflated against the parent for its layout params but not attached, leaving
        // attachment to the recycler.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_drawer_actions, parent, false)
        return ActionBarItemViewHolder(view, actionBarListener)
    }
}
