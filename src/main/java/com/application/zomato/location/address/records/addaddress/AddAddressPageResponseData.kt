/*
 * Gson-mapped model of an add-address page response. Container wraps a status string and the page
 * data, which carries a header title, footer button config, the form model, per-field model
 * config, location result snippets and tracking config. Every field is keyed by its JSON name
 * through @SerializedName, and all nested types are Serializable.
 */
package com.application.zomato.location.address.records.addaddress

import com.application.zomato.location.address.deserializer.LocationsSnippetResponseData
import com.application.zomato.location.address.model.AddressFormModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Both lists allow null elements as well as being null themselves, so code reading modelConfig or
 * results has to skip null entries.
 */
data class AddAddressPageResponseData(
  @Expose @SerializedName(value = "navigation_header") val navigationHeader: NavigationHeader?,
  @Expose @SerializedName(value = "footer") val footer: Footer?,
  @Expose @SerializedName(value = "model") val model: AddressFormModel?,
  @Expose @SerializedName(value = "model_config") val modelConfig: List<ModelConfigItem?>?,
  @Expose @SerializedName(value = "results") val results: List<LocationsSnippetResponseData?>?,
  @Expose @SerializedName(value = "tracking_config") val trackingConfig : TrackingConfig
): BaseTrackingData(){

  data class NavigationHeader(
    @Expose @SerializedName(value = "title") val title: TextData?
  ): Serializable

  /**
   * Each entry describes one form field by its key, with a type string, an optional flag and a
   * validation regex, any of which may be absent.
   */
  data class ModelConfigItem(
    @Expose @SerializedName(value = "key") val key: String?,
    @Expose @SerializedName(value = "type") val type: String?,
    @Expose @SerializedName(value = "is_optional") val isOptional: Boolean?,
    @Expose @SerializedName(value = "validation_regex") val validationRegex: String?,
  ): Serializable

  data class Container(
    @Expose @SerializedName(value = "status") val status: String?,
    @Expose @SerializedName(value = "response") val response: AddAddressPageResponseData?
  ): Serializable

  data class Footer(
    @Expose @SerializedName(value = "confirm_button_config") val confirmButtonConfig: ConfirmButtonConfig?
  ): Serializable

  /**
   * Holds active and inactive confirm buttons, each paired with a model key name stored as a plain
   * string.
   */
  data class ConfirmButtonConfig(
    @Expose @SerializedName(value = "active_button") val activeConfirmBtn: ButtonData?,
    @Expose @SerializedName(value = "inactive_button") val inActiveConfirmBtn: ButtonData?,
    @Expose @SerializedName(value = "active_text_model_key") val activeTextModelKey: String?,
    @Expose @SerializedName(value = "inactive_text_model_key") val inactiveTextModelKey: String?
  ): Serializable

  /**
   * Pairs a model key with extra string parameters; the map may be null when the JSON omits it.
   */
  data class TrackingConfig(
    @Expose @SerializedName(value = "model_key") val modelKey : String?,
    @Expose @SerializedName(value = "additional_params") val additionalParams : Map<String,String>?
  ): Serializable
}
