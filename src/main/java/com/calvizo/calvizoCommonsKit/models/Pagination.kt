/*
 * Carries the next_url link of a paged JSON response.
 */
package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * nextUrl has no default, so Kotlin callers must pass it.
 */
data class Pagination(
    @SerializedName("next_url")
    @Expose
    val nextUrl: String?
) : Serializable
