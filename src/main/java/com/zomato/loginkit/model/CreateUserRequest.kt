/*
 * Input for creating a user: hash, name, email and optional WhatsApp consent.
 */
package com.zomato.loginkit.model

data class CreateUserRequest(
    val hash: String,
    val name: String,
    val email: String,
    val isWhatsAppConsentGiven: Boolean? = null
)
