/*
 * Turns the cart page's donation choices into one flat JSON request body. extractPostKeyValues
 * collects typed text from input rows, keyed by their post keys. buildDonationJson merges those
 * pairs with the chosen option's key and the citizenship checkbox state.
 */
package com.application.zomato.feedingindia.cartPage.utils

import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.application.zomato.feedingindia.cartPage.data.model.InputTextDataWithPostKey
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

fun buildDonationJson(
    data: ZDonationOptionsData?,
    checkbox: CitizenShipCheckbox?,
    formFieldValues: LinkedHashMap<String, String>,
): String {
    val payload = JsonObject()
    // The option's post key is always sent as true.
    data?.postKey?.let {
        payload.addProperty(it, true)
    }
    checkbox?.let {
        val postKey = it.postKey
        if (postKey != null) {
            // A null selection state counts as selected.
            payload.addProperty(postKey, it.isSelected() ?: true)
        }
    }
    // Form values are added last, so a form key that matches the option or checkbox key overwrites
    // that flag.
    for (key in formFieldValues.keys) {
        payload.addProperty(key, formFieldValues[key])
    }
    return try {
        CommonsKitHelper.getGson().toJson(payload)
    } catch (e: Exception) {
        // If serialization fails, the error is logged and an empty body is returned.
        ExceptionLogger.logException(e)
        ""
    }
}

fun extractPostKeyValues(dataList: List<*>): LinkedHashMap<String, String> {
    val result = LinkedHashMap<String, String>()
    // Non-input rows and rows without a post key are skipped. Null text becomes "", and a repeated
    // post key keeps the later row's value.
    dataList
        .filterIsInstance<ZInputTypeData>()
        .forEach { inputTypeData ->
            val value = inputTypeData.text
            val inputTextData = inputTypeData.inputTextData
            if (inputTextData is InputTextDataWithPostKey) {
                inputTextData.postKey?.let { postKey ->
                    result[postKey] = value ?: ""
                }
            }
        }
    return result
}
