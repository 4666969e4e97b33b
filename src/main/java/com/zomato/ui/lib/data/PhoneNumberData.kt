/*
 * Describes one phone-number form field shown as a list item: the country ISD code and flag, the
 * entered value, help and error texts, length and regex limits, and flags for optional or inactive
 * input. Most properties are mapped from JSON through Gson annotations. inputData, isValid,
 * requestObject, countryCodeChangeable and focusedBoxStrokeColor carry no such annotation.
 * requestObject holds the code and number pair as a PhoneNumberDataStateInfo.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.FormFieldInputDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * isOptional starts false and isValid starts true, and each instance gets its own empty inputData
 * map. id and inputData fill the members required by the inherited form-field interfaces.
 */
data class PhoneNumberData(
    @SerializedName("country_isd_code")
    @Expose
    var countryIsdCode: Int? = null,
    @SerializedName("country_flag_url")
    @Expose
    var countryFlagUrl: String? = null,
    @SerializedName("should_show_country_selector")
    @Expose
    var shouldShowCountrySelector: Boolean? = null,
    @SerializedName("value")
    @Expose
    var value: TextData? = null,
    @SerializedName("right_icon")
    @Expose
    var rightIcon: IconData? = null,
    @SerializedName("is_inactive")
    @Expose
    val isInactive: Boolean? = null,
    @SerializedName("max_length")
    @Expose
    val maxLength: Int? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("help_text")
    @Expose
    val helpText: TextData? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("contact_id")
    @Expose
    var contactId: TextData? = null,
    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = false,
    @SerializedName("validation_regex")
    @Expose
    val validationRegex: String? = null,
    @SerializedName("ime_action")
    @Expose
    val imeAction: String? = null,
    override val inputData: HashMap<String, Any?> = HashMap<String, Any?>(),
    var isValid: Boolean? = true,
    var requestObject: PhoneNumberDataStateInfo? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null,
    var countryCodeChangeable: Boolean = false,
    var focusedBoxStrokeColor: ColorData? = null
) : BaseTrackingData(), UniversalRvData, FormFieldData, FormFieldInputDataProvider
