/*
 * Says where cart snippets go, through a type string and a cart section identifier, both nullable,
 * and is Serializable like the CartSnippetItem holding it.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartSnippetItemPostitionData(
        @SerializedName("type") @Expose val type : String?= null,
        @SerializedName("cart_section_identifier") @Expose val cartSectionIdentifier : String?= null
) : Serializable
