/*
 * Describes a failure: a required reason plus an optional exception and error texts.
 */
package com.zomato.loginkit.model

data class FailureData(
    val failureReason: FailureReason,
    val exception: Exception? = null,
    val errorDescription: String? = null,
    val error: String? = null
)
