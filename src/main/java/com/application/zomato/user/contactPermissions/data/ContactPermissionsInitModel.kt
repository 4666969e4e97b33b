/*
 * Wraps a map of nullable string values in a Serializable data class.
 */
package com.application.zomato.user.contactPermissions.data

import java.io.Serializable

data class ContactPermissionsInitModel constructor(val map: HashMap<String, String?>) : Serializable
