/*
 * Pairs a list name with a timestamp; both are nullable, Gson-exposed and Serializable.
 */
package com.zomato.crystal.util

import com.google.gson.annotations.Expose
import java.io.Serializable

data class LastModifiedListDTO(
    @Expose val listName: String?,
    @Expose val timestamp: Long?
) : Serializable
