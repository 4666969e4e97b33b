/*
 * Shows attachment icons as a three-column grid inside a white card with a grey border and rounded
 * corners. Callers fill the public adapter. Its one renderer, AttachmentIconVR, gets this
 * container as its click listener. A tap comes back through onIconClicked and is passed on to
 * whatever AttachmentInteraction was set with setInteraction. Nothing in this class fills the
 * grid, so it stays empty until the adapter is given data.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.rv.renderers.AttachmentIconVR
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class AttachmentContainer @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes), AttachmentIconView.AttachmentIconInteraction {

    /**
     * The adapter is public so owners can push icon items into it. The renderer receives this
     * view, so every icon click lands in onIconClicked.
     */
    val adapter = UniversalAdapter(listOf(AttachmentIconVR(this)))
    /**
     * This stays null until setInteraction is called, and clicks before then are dropped.
     */
    private var interaction: AttachmentInteraction? = null

    init {

        val recyclerView = ZTouchInterceptRecyclerView(ctx)

        this.apply {
            ViewUtils.setBackgroundWithStrokeDefaults(
                this,
                AtomicLibGlobals.getColor(R.color.sushi_white),
                context.resources.getDimension(R.dimen.corner_radius),
                AtomicLibGlobals.getColor(R.color.sushi_grey_200),
                context.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )

            // The container sets its own layout params. A parent that adds it with other params
            // will replace them.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            ViewUtils.setPaddingFromConfig(
                view = this,
                config = LayoutConfigData(
                    paddingEnd = R.dimen.sushi_spacing_extra,
                    paddingBottom = R.dimen.sushi_spacing_extra,
                    paddingStart = R.dimen.sushi_spacing_extra,
                    paddingTop = R.dimen.sushi_spacing_extra
                )
            )
        }

        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // All four arguments are the same dimension, so their positional order does not matter.
        // The container is also padded, so icons sit inset by two layers of extra spacing.
        ViewUtils.setPaddingFromConfig(
            view = recyclerView,
            config = LayoutConfigData(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra
            )
        )
        // With three columns, seven icons fill rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        // The layout animation plays when the RecyclerView lays out its children.
        recyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.icon_layout_animation)

        addView(recyclerView)
    }

    /**
     * A safe call forwards the tapped icon. Without a listener the tap has no effect.
     */
    override fun onIconClicked(icon: AttachmentIcon) {
        interaction?.onIconSelected(icon)
    }

    fun setInteraction(interaction: AttachmentInteraction) {
        this.interaction = interaction
    }


    interface AttachmentInteraction {
        fun onIconSelected(icon: AttachmentIcon)
    }

}
