/*
 * Holds the single email value that an OtpLogin request carries.
 */
package com.zomato.loginkit.model

data class OtpData(val email: String)
