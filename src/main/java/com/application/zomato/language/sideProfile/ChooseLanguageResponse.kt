/*
 * Gson model of the language-choice response, holding the status, title, button data and the
 * language entries that fill the list.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class ChooseLanguageResponse (
        @SerializedName("status") @Expose val status: String? = null,
        @SerializedName("show_lang_options") @Expose val showLangOptions: Boolean? = null,
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("select_button") @Expose val selectButtonData: ButtonData? = null,
        @SerializedName("language_data") @Expose val languageData: List<LanguageData>? = null
): Serializable {
        /**
         * The match ignores case, so "SUCCESS" passes; a null status gives false.
         */
        fun isSuccess() = "success".equals(status, ignoreCase = true)
}
