/*
 * Binds CrystalVideoSnippetDataType1 items to CrystalVideoSnippetType1 views in a recycler list.
 * createViewHolder builds the view, sizes it for a set number of items per screen, and wraps it in
 * a renderer that forwards window attach and detach to the view. rebindView first runs the normal
 * rebind. It then routes each payload by type, so lifecycle states, sound toggles and
 * complete-visibility events reach the matching listener on the item view.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerView
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TabItemsHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewAttachListener

class CrystalVideoSnippetType1VR(
    val interaction: CrystalVideoSnippetType1.Interaction, updateIncrement: Int = 1
) : TabItemsHolder<CrystalVideoSnippetDataType1>(CrystalVideoSnippetDataType1::class.java, updateIncrement) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CrystalVideoSnippetDataType1> {
        val type1 = CrystalVideoSnippetType1(parent.context, interaction = interaction)
        ViewUtils.setWidthForItemsPerScreen(type1, R.dimen.items_per_screen_crystal_video_type_1, viewWidth, 0, 124)

        return object : BaseTypedViewRenderer<CrystalVideoSnippetDataType1>(type1, type1), Marker,
            ViewAttachListener, CompletelyVisibleScrollListenerView, LifecycleStateListenerView {
            // These empty overrides belong to the renderer object, not the view. rebindView casts
            // itemView, so routed payloads reach type1 only if type1 itself implements the
            // listener.
            override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
            }

            // Attach and detach are passed through so the view reacts to its own window events.
            override fun onAttachToWindow() {
                type1.onAttachToWindow()
            }

            override fun onDetachFromWindow() {
                type1.onDetachFromWindow()
            }

            override fun onLifecycleEvent(lifeCycleState: Lifecycle.State) {
            }

        }
    }

    override fun rebindView(
        item: CrystalVideoSnippetDataType1,
        viewHolder: BaseTypedViewRenderer<CrystalVideoSnippetDataType1>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // Payloads are handled in list order, and unknown types are ignored. If viewHolder is null
        // or itemView lacks the listener type, the as? cast yields null and that payload is
        // skipped.
        payloads.forEach { payload ->
            when (payload) {
                is Lifecycle.State -> {
                    (viewHolder?.itemView as? LifecycleStateListenerView)?.onLifecycleEvent(payload)
                }
                is SoundChangedPayload -> {
                    (viewHolder?.itemView as? CrystalVideoSnippetType1)?.setSoundState(payload.isSoundEnabled)
                }
                is CompletelyVisiblePayload -> {
                    (viewHolder?.itemView as? CompletelyVisibleScrollListenerView)?.onScrollVisibilityListener(
                        payload
                    )
                }
            }
        }
    }
}
