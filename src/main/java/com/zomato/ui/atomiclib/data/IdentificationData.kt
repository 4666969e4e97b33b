/*
 * Pairs a nullable id with a nullable comparison hash from JSON; as a data class, two instances
 * are equal only when both strings match.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.ComparisonIdentifiable
import java.io.Serializable

data class IdentificationData(
    @SerializedName("id") @Expose override val id: String?,
    @SerializedName("hash") @Expose override val comparisonHash: String?
) : ComparisonIdentifiable, Serializable
