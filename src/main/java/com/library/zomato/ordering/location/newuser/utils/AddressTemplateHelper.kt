/*
 * Builds the rows and observable state of an address form from the selected field template of an
 * AddressTemplate, and installs a custom toolbar on an activity. createCuratedData walks the
 * selected template's fields in order, turning each text field into an AddressField with its own
 * shake, enabled and focus LiveData, and a location-tag field into an AddressTagField holding one
 * AddressTag per option. When earlier curated data already holds a tag field, that object and its
 * maps are reused instead of rebuilt. setupToolbar does not depend on the form code and acts only
 * when the activity has a toolbar action bar.
 */
@file:JvmName("AddressTemplateHelper")

package com.library.zomato.ordering.location.newuser.utils

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/**
 * Returns null when no field template's id equals selectedTemplateId. A field carrying both a
 * textfield and a locationTag yields two rows, the text row first.
 */
fun createCuratedData(
    addressTemplate: AddressTemplate,
    prevData: AddressTemplateCuratedData?
): AddressTemplateCuratedData? {
    val selectedTemplateId = addressTemplate.selectedTemplateId
    val curatedAddressFields = mutableListOf<UniversalRvData>()
    val selectedFieldTemplate =
        addressTemplate.fieldTemplates?.find { it.id == selectedTemplateId } ?: return null
    // Null when the template has no text fields; compared at the imeOptions choice below.
    val lastTextFieldTemplate = selectedFieldTemplate.fields?.findLast { it.textfield != null }

    // Title, options and error text of any tag row always come from this first tag field, while
    // its fieldId comes from the field being looped over.
    val curatedLocationTagData = selectedFieldTemplate.fields?.find { it.locationTag != null }
    val selectedOtherField =
        selectedFieldTemplate.fields?.find { it.locationTag != null }?.locationTag
            ?.options?.find { it.isSelected == true }?.otherTextField

    val shakeHashMap = HashMap<String, MutableLiveData<Boolean>>()
    val textFieldFocusList = arrayListOf<MutableLiveData<Boolean>>()
    // A var because reusing an earlier tag field swaps in that field's tagsInvalid, so the result
    // and the tag row share one LiveData.
    var tagsInvalidLiveData = MutableLiveData(false)
    val tagsAddressFieldMap = hashMapOf<AddressTag, AddressTagField>()
    val selectedTagsMap = hashMapOf<AddressTagField, MutableLiveData<AddressTag>>()

    selectedFieldTemplate.fields.orEmpty().forEach { fieldTemplateField ->
        if (fieldTemplateField.textfield != null) {
            val isShaking = MutableLiveData(false)
            // If two fields share an id, the later one replaces the map entry, though each
            // AddressField still keeps its own isShaking.
            shakeHashMap[StringUtils.getNonNullString(fieldTemplateField.id)] = isShaking


            val addressField = AddressField(
                tagText = StringUtils.getNonNullString(fieldTemplateField.textfield?.value?.text),
                fieldId = StringUtils.getNonNullString(fieldTemplateField.id),
                errorText = StringUtils.getNonNullString(fieldTemplateField.textfield?.errorText?.text),
                placeHolder = StringUtils.getNonNullString(fieldTemplateField.textfield?.placeholder?.text),
                optional = fieldTemplateField.textfield?.isOptional ?: false,
                title = StringUtils.getNonNullString(fieldTemplateField.textfield?.helpText?.text),
                isFieldShaking = isShaking,
                isEnabled = MutableLiveData(fieldTemplateField.textfield?.isInactive != true),
                inputType = if (fieldTemplateField.textfield?.inputType == "number") {
                    InputType.TYPE_CLASS_NUMBER
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                },
                // The last text field closes the keyboard, the others move to the next field
                imeOptions = if (fieldTemplateField == lastTextFieldTemplate) {
                    EditorInfo.IME_ACTION_DONE
                } else {
                    EditorInfo.IME_ACTION_NEXT
                },
                isFocused = MutableLiveData(false)
            )
            // Holds the same LiveData the row holds, in text-field order, so entry i controls the
            // focus of the i-th text row.
            textFieldFocusList.add(addressField.isFocused)
            curatedAddressFields.add(addressField)
        }
        if (fieldTemplateField.locationTag != null) {
            // Reuse the tag field of the previous data so its state is kept
            val prevLocationTagData =
                prevData?.addressFields?.firstOrNull { it is AddressTagField } as? AddressTagField
            // A non-null result implies prevData is non-null, so the !! below cannot throw.
            if (prevLocationTagData != null) {
                curatedAddressFields.add(prevLocationTagData)
                // Copying the earlier maps keeps selected-tag and tag-to-field lookups pointing at
                // the reused row.
                tagsAddressFieldMap.putAll(prevData!!.tagAddressFieldMap)
                selectedTagsMap.putAll(prevData.selectedTagLDMap)
                tagsInvalidLiveData = prevLocationTagData.tagsInvalid
            } else if (curatedLocationTagData?.locationTag != null) {
                val locationTagOptionsList = arrayListOf<AddressTag>()
                val selectedTagLiveData = MutableLiveData<AddressTag>()

                val addressTagField = AddressTagField(
                    locationTagOptionsList = locationTagOptionsList,
                    selectedTag = selectedTagLiveData,
                    showOptionalOption = MutableLiveData(true),
                    tagsInvalid = tagsInvalidLiveData,
                    tagText = "",
                    clubButtonWithOtherField = MutableLiveData(true),
                    title = StringUtils.getNonNullString(curatedLocationTagData.locationTag?.title?.text),
                    isOptional = curatedLocationTagData.locationTag?.isOptional ?: false,
                    fieldId = StringUtils.getNonNullString(fieldTemplateField.id),
                    errorText = curatedLocationTagData.locationTag?.errorText?.text
                )



                // Name, slug and text of each AddressTag all come from the option's tagText.
                curatedLocationTagData.locationTag?.options.orEmpty()
                    .forEach { optionsItem ->
                        val addressTag = AddressTag(
                            tagName = StringUtils.getNonNullString(optionsItem?.tagText?.text),
                            tagSlug = StringUtils.getNonNullString(optionsItem?.tagText?.text),
                            otherChecked = optionsItem?.otherTextField != null,
                            tagText = StringUtils.getNonNullString(optionsItem?.tagText?.text)
                        )



                        // The shared row's tagText takes the value of an option with an other text
                        // field; with options Home, Work and Other whose value is "Gym", tagText
                        // becomes "Gym", and if several such options exist the last one wins.
                        if (optionsItem?.otherTextField != null) {
                            optionsItem.otherTextField?.value?.text.orEmpty()
                                .let { addressTagField.tagText = it }
                        }
                        // With several selected options the last one stays selected; with none,
                        // selectedTagLiveData keeps no value.
                        if (optionsItem?.isSelected == true) {
                            selectedTagLiveData.value = addressTag
                        }

                        locationTagOptionsList.add(addressTag)
                        // Every option maps to the same AddressTagField, so any tag leads back to
                        // its row.
                        tagsAddressFieldMap[addressTag] = addressTagField
                    }
                // Keyed by the new row, whose selected tag the caller observes through this
                // LiveData.
                selectedTagsMap[addressTagField] = selectedTagLiveData
                curatedAddressFields.add(addressTagField)
            }
        }
    }

    // The text-row and tag-row state built above is returned together; tagsInvalid is the reused
    // LiveData when an earlier tag field was found.
    return AddressTemplateCuratedData(
        addressFields = curatedAddressFields,
        shakeLDMap = shakeHashMap,
        selectedFieldTemplate = selectedFieldTemplate,
        textFieldFocusList = textFieldFocusList,
        tagsInvalid = tagsInvalidLiveData,
        tagAddressFieldMap = tagsAddressFieldMap,
        selectedTagLDMap = selectedTagsMap
    )
}

/**
 * Does nothing when getToolbarActionBar returns null.
 */
fun BaseCommonsActivity.setupToolbar(title: String?, toolbarBackClickListener: View.OnClickListener?) {
    val actionBar = getToolbarActionBar()
    if (actionBar != null) {
        val mToolBar = ZToolBar(this, ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION)
        title?.let {
            mToolBar.setTitleString(it)
        }
        mToolBar.setTitleLeftIndent(true)
        mToolBar.setLeftIconVisible(true)
        mToolBar.setLeftIconType(0)

        // With no listener passed, the back icon uses ToolbarBackClickListener bound to this
        // activity.
        mToolBar.setOnLeftIconClickListener(toolbarBackClickListener ?: ToolbarBackClickListener(this))
        mToolBar.setCustomToolbarColor(ViewUtils.getToolbarBackgroundColor(mToolBar.context))
        mToolBar.setToolbarTextColor(ViewUtils.getToolbarContentColor(mToolBar.context))
        mToolBar.setToolbarIconsColor(ViewUtils.getToolbarContentColor(mToolBar.context))
        mToolBar.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
        mToolBar.setSubtitleStringColor(ViewUtils.getToolbarSubtitleColor(mToolBar.context))

        actionBar.setCustomView(mToolBar)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setElevation(0f)

        // The parent exists only after setCustomView above; only when it is an androidx Toolbar
        // are both content insets set to size4.
        val tabLayout = mToolBar.parent
        if (tabLayout is Toolbar) {
            val start = ResourceUtils.getDimensionPixelSize(R.dimen.size4)
            val end = ResourceUtils.getDimensionPixelSize(R.dimen.size4)
            tabLayout.setContentInsetsAbsolute(start, end)
        }
    }
}
