/*
 * Holds a contact number and an email, both non-null strings.
 */
package com.daldelia.quickdelivery.base.init

data class ContactDetails(val contactNumber: String, val email: String)
