/*
 * Binds LocationSnippetInputType1Data items in a recycler list to LocationSnippetInputType1View,
 * and each view gets the renderer's interaction. On a rebind with payloads, it passes text, tuple
 * and error-state updates straight to the existing view after the base rebind.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype1

import android.view.ViewGroup
import com.application.zomato.location.address.viewmodel.AddressFormUpdate
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LocationSnippetInputType1VR(
    val interaction: LocationSnippetInputType1View.LocationSnippetInputType1Interaction? = null,
    sr: Int = 1
): BaseViewRenderer<LocationSnippetInputType1Data>(LocationSnippetInputType1Data::class.java,
    sr
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationSnippetInputType1Data?> {
        val view = LocationSnippetInputType1View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer<LocationSnippetInputType1Data?>(view, view)
    }

    override fun rebindView(
        item: LocationSnippetInputType1Data,
        holder: BaseTypedViewRenderer<LocationSnippetInputType1Data>?,
        payloads: MutableList<Any>
    ) {
        // The base rebind runs first, and then the payloads are applied on top of it.
        super.rebindView(item, holder, payloads)
        // If the holder is of another type, view is null, and every update below becomes a no-op.
        val view = (holder as? BaseTypedViewRenderer<*>)?.itemView as? LocationSnippetInputType1View

        // Payloads are applied in list order, so a later text update overrides an earlier one.
        // Payload types not listed here are ignored.
        payloads.forEach {
            when (it) {
                is AddressFormUpdate.TextUpdate -> {
                    view?.updateText(it.newValue)
                }
                is AddressFormUpdate.TupleUpdate -> {
                    // A null tuple value becomes an empty string and clears the field.
                    view?.updateText(it.newTuple.value.orEmpty())
                }
                is AddressFormUpdate.ErrorTextPayload -> {
                    val hasError = it.showError
                    // The error is cleared first so that showError is never layered on an old
                    // error. A payload with showError false therefore just removes the error.
                    with(view?.textBox) {
                        this?.clearError()
                        if (hasError) {
                            this?.showError()
                        }
                    }
                }
            }
        }
    }
}
