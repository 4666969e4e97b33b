/*
 * Gson-mapped, Serializable holder for a saved cart's redirection_templates list; it is null when
 * the field is absent.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AerobarSavedCartData(@SerializedName("redirection_templates")
                                @Expose
                                val redirectionTemplate: List<AerboarRedirectionData>? = null): Serializable
