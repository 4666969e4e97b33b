/*
 * Shows a generic bottom sheet that collects form input and turns it into a request body for a
 * button's click action. onCreate restores the sheet data and parses its JSON post body into a
 * base parameter map. While the sheet is open, snippet taps and form edits pass through the
 * interaction provider into updateFormField, which keeps the current input keyed by field id. On a
 * button click, the base parameters and the field values are merged into one map, stored in
 * ContextualParamsHolder, and then the action is dispatched and the sheet dismissed.
 */
package com.library.zomato.ordering.views.subcartbottomsheet

import android.os.Bundle
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.library.zomato.commonskit.communicator

class ECardBottomSheetV2 : GenericBottomSheetV2() {

    /**
     * Current input per field id; insertion order is kept, so the merged body lists fields in the
     * order they were first recorded.
     */
    private val selectedFormFields = LinkedHashMap<String?, FormFieldData>()
    /**
     * Key-value pairs parsed from the sheet's post body in onCreate; they are the base that field
     * values are layered on.
     */
    private val postBodyParams = LinkedHashMap<String, Any?>()

    override fun updateFormField(fieldData: FormFieldData) {
        // Fields without an id are ignored because the id is the map key.
        fieldData.id ?: return
        // Text fields are always stored, so a later edit replaces the earlier entry with the same
        // id.
        if (fieldData is TextFieldData) {
            selectedFormFields[ListUtils.getNonNullString(fieldData.id)] = fieldData
        } else if (fieldData is CheckableFormFieldData) {
            val id = ListUtils.getNonNullString(fieldData.id)
            // A checkable field is kept only while it is selected and is removed once it is
            // unchecked; a field whose checkable flag is false is never added or removed.
            if (fieldData.checkable && fieldData.isSelected) {
                selectedFormFields[id] = fieldData
            } else if (fieldData.checkable) {
                selectedFormFields.remove(id)
            }
        }
    }

    override fun processButtonClickAction(clickAction: ActionItemData) {
        val apiParams = LinkedHashMap<String?, Any?>()
        apiParams.clear()
        // The post body goes in first, so a field with the same id overrides it: a post body of
        // {"card":"x"} plus a text field "card" holding "y" gives card = "y".
        apiParams.putAll(postBodyParams)

        for ((id, field) in selectedFormFields) {
            when (field) {
                is TextFieldData -> {
                    apiParams[id] = field.text?.text
                }
                is ImageTextSnippetDataType5 -> {
                    apiParams[id] =
                        (field as? ImageTextSnippetDataType5)?.value
                }
                else -> {
                    // Field types other than text and type-5 snippets are still sent, but with an
                    // empty string as their value.
                    apiParams[id] = ""
                }
            }
        }

        // The merged body is stored before the click action is dispatched.
        ContextualParamsHolder.apiBody = apiParams.toMap() // api body
        // The action is dispatched only while the fragment is attached and its activity is neither
        // finishing nor destroyed; the sheet is dismissed either way.
        if (isAdded) {
            val context = activity
            if (context != null && !context.isFinishing && !context.isDestroyed) {
                ZomatoClickActionHandler.dispatchClickAction(clickAction, context)
            }
        }
        dismissSheet()
    }

    override fun getSnippetInteractionProvider(): BaseSnippetInteractionProvider {
        val context = requireActivity()

        return object : SnippetInteractionProvider(
                context,
                "key_interaction_source_generic_bottomsheet"
        ) {
            // Only checkable snippets react; each tap flips the selection and redraws the snippet.
            override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
                if (data?.checkable == true) {
                    data.isSelected = !data.isSelected
                    refreshType5Snippet(data)

                    // If one is selected, try to find previous selected field and deselect/update it.
                    if (data.isSelected) {
                        // Snippets that share an id behave like a radio group: choosing one clears
                        // and redraws the instance stored earlier under that id, and the new one
                        // then takes its place in the map.
                        val existingData =
                            selectedFormFields[data.id] as? ImageTextSnippetDataType5?
                        if (existingData != null && existingData != data) {
                            (selectedFormFields[data.id] as? ImageTextSnippetDataType5?)?.let {
                                it.isSelected = false
                                refreshType5Snippet(it)
                            }
                        }
                    }

                    data.id?.let {
                        updateFormField(data)
                    }
                }
            }

            // Form edits from other snippets go through the same bookkeeping as type-5 taps.
            override fun handleFormField(formFieldData: FormFieldData) {
                updateFormField(formFieldData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state bundle holding "init_model" takes precedence over the arguments. Both are
        // read under "init_model".
        val bundle = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
        sheetData = bundle?.getSerializable("init_model") as? GenericBottomSheetData
        // Cleared before parsing so that a repeated onCreate does not keep keys from an earlier
        // post body.
        postBodyParams.clear()
        (sheetData?.apiData?.postBody
                ?.run { CommonsKitHelper.fromJson(HashMap::class.java, this) as HashMap<*, *>? })
                ?.let { params -> for ((key, value) in params) {
                    // Null keys are skipped; every other key is cast to String, because the body
                    // is parsed into an untyped HashMap.
                    if (key != null) {
                        postBodyParams[key as String] = value
                    }
                }
        }
    }

    companion object {
        fun newInstance(genericBottomSheetData: GenericBottomSheetData): ECardBottomSheetV2 {
            val fragment = ECardBottomSheetV2()
            val args = Bundle()
            args.putSerializable("init_model", genericBottomSheetData)
            // Fails fast if the communicator has not been initialised yet
            communicator
            CommonsKitBottomSheetProviderFragment.putAppName(args, "Zomato")
            fragment.arguments = args
            return fragment
        }
    }
}
