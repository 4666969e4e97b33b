/*
 * Holds what createCuratedData builds from one field template: the form rows in display order plus
 * the LiveData handles and lookup maps the screen uses to shake, focus and validate those rows and
 * track tag choices.
 */
package com.library.zomato.ordering.location.newuser.utils

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * When a tag field is reused from earlier data, its maps and tagsInvalid are the same objects as
 * in that earlier data.
 */
data class AddressTemplateCuratedData(
    val addressFields: List<UniversalRvData>,
    val shakeLDMap: HashMap<String, MutableLiveData<Boolean>>,
    val selectedFieldTemplate: FieldTemplate,
    val textFieldFocusList: List<MutableLiveData<Boolean>>,
    val tagsInvalid: MutableLiveData<Boolean>,
    val tagAddressFieldMap: HashMap<AddressTag, AddressTagField>,
    val selectedTagLDMap: HashMap<AddressTagField, MutableLiveData<AddressTag>>
)
