/*
 * Pairs a timestamp with pollingTimeInSeconds; both are nullable, Gson-exposed and Serializable.
 */
package com.zomato.crystal.util

import com.google.gson.annotations.Expose
import java.io.Serializable

data class PollDataTrackingDTO(
    @Expose val timestamp: Long?,
    @Expose val pollingTimeInSeconds: Long?
) : Serializable
