/*
 * Builds InteractiveSnippetType1 holders for InteractiveSnippetDataType1 items and applies partial
 * updates sent as SnippetPayload objects. After the base rebind, the first payload selects one of
 * four actions on the bound view. It can trigger the view's submit handling, switch the snippet to
 * the head or tail choice, or record either a success action or a fallback. The head and tail
 * switches change the button colour, start a looping dice animation, set the radio buttons and
 * store the selection. The lifecycleOwner passed in is assigned to every view this renderer
 * creates.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

class InteractiveSnippetViewRendererType1(
    val interaction: InteractiveSnippetType1.Interaction,
    val lifecycleOwner: LifecycleOwner?,
    uniqueId: Int = 1,
) : BaseViewRenderer<InteractiveSnippetDataType1>(
    InteractiveSnippetDataType1::class.java,
    uniqueId
    ) {

        /**
         * Marker payloads for rebindView. Only the class is matched, so instances carry no data
         * except the action inside ActionPayload.
         */
        sealed class SnippetPayload {
            class PlayLottieAnimation : SnippetPayload()
            class HeadSelectedAction : SnippetPayload()
            class TailSelectedAction : SnippetPayload()
            /**
             * A null action is meaningful here, because it switches the snippet into fallback mode
             * in rebindView.
             */
            class ActionPayload(val action: ActionItemData?) : SnippetPayload()
        }


        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = InteractiveSnippetType1(
                ctx = parent.context,
                interaction = interaction,
            )
            // Assigned straight after construction, so a null owner is stored as null on the view.
            view.lifecycleOwner = lifecycleOwner
            val viewHolder = BaseTypedViewRenderer(
                view,
                view
            )

            return viewHolder
        }

        override fun rebindView(
            item: InteractiveSnippetDataType1,
            holder: BaseTypedViewRenderer<InteractiveSnippetDataType1>?,
            payloads: MutableList<Any>,
        ) {
            super.rebindView(item, holder, payloads)

            // Only the payload at index 0 is examined; any further payloads in the list are not
            // looked at. A first element that matches no branch leaves the view as the base rebind
            // left it.
            when (ListUtils.getOrNull(0, payloads)) {
                is SnippetPayload.PlayLottieAnimation -> {
                    val interactiveSnippetType1 = holder?.dataHolder as? InteractiveSnippetType1
                    interactiveSnippetType1?.apply {
                        // Delegates to the view's own submit handling rather than changing any
                        // state from here.
                        this.onSubmitClick()
                    }
                }

                is SnippetPayload.HeadSelectedAction -> {
                    val interactiveSnippetType1 = holder?.dataHolder as? InteractiveSnippetType1
                    interactiveSnippetType1?.apply {
                        // Head selection marks the data as needing an API call and paints the
                        // submit button with the red 500 colour.
                        this.data?.shouldCallApi = true
                        this.submitButton.setButtonColorData(
                            ColorData(
                                "red",
                                "500"
                            ))
                        // The dice animation is made visible and set to loop indefinitely until
                        // something else changes its repeat count.
                        this.diceLottieView.visibility = View.VISIBLE
                        this.diceLottieView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE)
                        // If headComposition is null, the dice keeps whatever composition it had
                        // before, while still looping.
                        headComposition?.let {
                            this.diceLottieView.setComposition(it)
                        }
                        evenRadioButton.setChecked(false)
                        oddRadioButton.setChecked(true)
                        // Head checks oddRadioButton and unchecks evenRadioButton. It then stores
                        // "head" as the current selection on the view's data, and the mutation is
                        // skipped if data is null.
                        this.data?.currentSelection = "head"
                    }
                }

                is SnippetPayload.TailSelectedAction -> {
                    val interactiveSnippetType1 = holder?.dataHolder as? InteractiveSnippetType1
                    interactiveSnippetType1?.apply {
                        // Same steps as the head branch, except that the composition, radio
                        // buttons and stored selection are mirrored.
                        this.data?.shouldCallApi = true
                        this.submitButton.setButtonColorData(
                            ColorData(
                                "red",
                                "500"
                            ))
                        this.diceLottieView.visibility = View.VISIBLE
                        this.diceLottieView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE)
                        tailComposition?.let {
                            this.diceLottieView.setComposition(it)
                        }
                        oddRadioButton.setChecked(false)
                        evenRadioButton.setChecked(true)
                        // Tail checks evenRadioButton and unchecks oddRadioButton, then stores
                        // "tail" as the current selection.
                        this.data?.currentSelection = "tail"
                    }
                }

                is SnippetPayload.ActionPayload -> {
                    val interactiveSnippetType1 = holder?.dataHolder as? InteractiveSnippetType1
                    interactiveSnippetType1?.apply {
                        // Reads index 0 again. This is the same payload that matched this branch,
                        // so the cast succeeds here.
                        val actionPayload: SnippetPayload.ActionPayload? =
                            (ListUtils.getOrNull(
                                0,
                                payloads
                            ) as? SnippetPayload.ActionPayload)

                        val action: ActionItemData? = actionPayload?.action
                        // With an action, fallback is cleared on the data and on the view's
                        // interaction, and the action is kept as the successAction.
                        if (action != null) {
                            this.data?.fallback = false
                            this.interaction?.interactiveSnippetType1UpdateFallback(false)
                            this.data?.successAction = action
                        } else {
                            // Without an action, the interaction is told about the fallback before
                            // data.fallback is set. A listener that reads the data during this
                            // callback still sees the earlier value.
                            this.interaction?.interactiveSnippetType1UpdateFallback(true)
                            this.data?.fallback = true
                        }
                    }
                }
            }
        }
    }
