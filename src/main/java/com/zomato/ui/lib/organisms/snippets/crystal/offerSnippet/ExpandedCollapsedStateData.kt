/*
 * Pairs the claimed and unclaimed display variants for one expanded or collapsed state; either may
 * be absent.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpandedCollapsedStateData(
    @SerializedName("claimed")
    @Expose
    val claimedState: GenericCrystalOffersData? = null,
    @SerializedName("unclaimed")
    @Expose
    val unclaimedState: GenericCrystalOffersData? = null
): Serializable
