/*
 * Holds the email and name that a SignUp request carries.
 */
package com.zomato.loginkit.model

data class SignUpWithOtpData(val email: String, val name: String)
