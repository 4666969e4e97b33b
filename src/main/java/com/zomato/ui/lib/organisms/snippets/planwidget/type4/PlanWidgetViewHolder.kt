/*
 * Holds the views of one plan widget row in a RecyclerView and passes taps outward through
 * PlanWidgetActionListener. The init block looks up each child view once and keeps it in a
 * nullable field. If the layout lacks an id, that field is null, so every later use must
 * null-check it. The accordion's title, right-button and bottom-button callbacks all go to
 * onSubItemButtonClicked, and expand/collapse is ignored. The ObjectAnimator stored in animator is
 * cancelled and loses its listeners when the row detaches from the window.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.snippets.GenericSeparatorView

/**
 * listener may be null. Every forward uses a safe call, so taps are silently dropped when no
 * listener is given.
 */
class PlanWidgetViewHolder(itemView: View, val listener: PlanWidgetActionListener?) :
    RecyclerView.ViewHolder(itemView), ViewRenderer, AccordionSnippetType8View.AccordionInteraction {

    var root: View? = null
    var title: ZTextView? = null
    /**
     * PlanWidgetAnimationListener sets this view to GONE when an animation finishes or is
     * cancelled.
     */
    var titleShine: View? = null
    var titleEndImage: ZRoundedImageView? = null
    var subtitle: ZTextView? = null
    var rightTitle: ZTextView? = null
    var bgImage: ZRoundedImageView? = null
    var itemsContainer: LinearLayout? = null
    var itemsTopSeparator: GenericSeparatorView? = null
    var itemsBottomSeparator: GenericSeparatorView? = null
    var bottomContainer: ConstraintLayout? = null
    var bottomStrip: ZTextView? = null
    var imageContainer: FrameLayout? = null
    var bottomContainerTitle: ZTextView? = null
    var bottomContainerRightButton: ZButton? = null
    /**
     * Nothing in this class assigns or starts animator. Whoever does relies on onDetachFromWindow
     * to stop it.
     */
    var animator: ObjectAnimator? = null

    /**
     * Implemented by the host. Both methods get the tapped element's ActionItemData, which may be
     * null.
     */
    interface PlanWidgetActionListener {
        fun onSubItemButtonClicked(actionItemData: ActionItemData?)
        fun onBottomRightButtonClicked(actionItemData: ActionItemData?)
    }

    init {
        root = itemView.findViewById(R.id.root)
        val topContainer = itemView.findViewById<ConstraintLayout>(R.id.top_container)
        title = itemView.findViewById(com.appsflyer.R.id.title)
        titleShine = itemView.findViewById(R.id.title_shine)
        titleEndImage = itemView.findViewById(R.id.title_end_image)
        subtitle = itemView.findViewById(R.id.subtitle)
        rightTitle = itemView.findViewById(R.id.right_title)
        bgImage = itemView.findViewById(R.id.bg_image)
        itemsContainer = itemView.findViewById(R.id.items_container)
        itemsTopSeparator = itemView.findViewById(R.id.items_top_separtor)
        itemsBottomSeparator = itemView.findViewById(R.id.items_bottom_separtor)
        bottomContainer = itemView.findViewById(R.id.bottom_container)
        bottomStrip = itemView.findViewById(R.id.bottom_strip)
        val itemsImageContainer = itemView.findViewById<FrameLayout>(R.id.image_items_container)
        imageContainer = itemView.findViewById(R.id.image_container)
        bottomContainerTitle = itemView.findViewById(R.id.bottom_container_title)
        bottomContainerRightButton = itemView.findViewById(R.id.bottom_container_right_button)
        // The corner radius is applied once, at construction. getDimension turns dimen_12 into
        // pixels, and the shape holds across every rebind.
        bottomStrip?.let {
            ViewUtils2.applyCornerRadius(it, itemView.context.resources.getDimension(R.dimen.dimen_12))
        }
        // The click listener is set here, not at bind time, so rebinding never attaches another
        // one.
        bottomContainerRightButton?.setOnClickListener(SnippetClickDispatcher(this, 3))
    }


    /**
     * Holds the bound model and is null until assigned.
     */
    var data: PlanWidgetSnippetDataType4? = null

    /**
     * The bottom, right and title accordion callbacks all map to onSubItemButtonClicked. The host
     * can only tell the taps apart by the ActionItemData passed in.
     */
    override fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?) {
        listener?.onSubItemButtonClicked(actionItemData)
    }

    override fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?) {
        listener?.onSubItemButtonClicked(actionItemData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        // No use case for now
    }

    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        listener?.onSubItemButtonClicked(actionItemData)
    }

    override fun onAttachToWindow() {  /*no-use*/
    }

    /**
     * The order matters. cancel() fires onAnimationCancel and then onAnimationEnd on the attached
     * listeners, so a PlanWidgetAnimationListener can hide titleShine before removeAllListeners
     * detaches it. Swapping the two calls would skip that cleanup.
     */
    override fun onDetachFromWindow() {
        animator?.cancel()
        animator?.removeAllListeners()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Builds a new SnippetConfigSeparatorType from the nested separator type plus colorData and
     * bgColor. If snippetConfigSeparatorType is null, the result's type is null.
     */
    fun convertSeparator(separator: SnippetConfigSeparator): SnippetConfigSeparatorType {
        return SnippetConfigSeparatorType(
            type = separator.snippetConfigSeparatorType?.type,
            colorData = separator.colorData,
            bgColor = separator.bgColor
        )
    }
}
