/*
 * Renders LocationSnippetInputType3Data rows with LocationSnippetInputType3View and applies
 * tuple-update payloads to the view already on screen. After the base rebind, each
 * AddressFormUpdate.TupleUpdate payload sets the bound data's selection, redraws the tag pills and
 * writes the tuple text into the input field.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype3

import android.view.ViewGroup
import com.application.zomato.location.address.viewmodel.AddressFormUpdate
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LocationSnippetInputType3VR(
    private val interaction: LocationSnippetInputType3View.Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<LocationSnippetInputType3Data>(
    LocationSnippetInputType3Data::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationSnippetInputType3Data> {
        val view = LocationSnippetInputType3View(parent.context, interaction = interaction)
        // The same view serves as both the item view and the data holder.
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: LocationSnippetInputType3Data,
        holder: BaseTypedViewRenderer<LocationSnippetInputType3Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)

        payloads.forEach {
            if (it is AddressFormUpdate.TupleUpdate) {
                // If holder is null, view is null, the type check fails and the payload is
                // ignored.
                holder?.itemView.let { view ->
                    if (view is LocationSnippetInputType3View) {
                        val tupleValue = it.newTuple

                        view.data?.let { currentData ->
                            if (tupleValue.id != currentData.selectedValue) {
                                // Mutates the bound data object in place, so later renders and
                                // callbacks see the new selection.
                                currentData.selectedValue = tupleValue.id
                            }

                            view.renderTags(currentData)

                            // A tuple with a null value clears the field.
                            val textValue = tupleValue.value ?: ""

                            // Writes only when the text differs, so a payload that echoes what is
                            // already typed leaves the field untouched.
                            if (textValue != view.inputField.getInputText().toString()) {
                                view.inputField.setTextWithSelection(textValue)
                            }
                        }
                    }
                }
            }
        }
    }
}
