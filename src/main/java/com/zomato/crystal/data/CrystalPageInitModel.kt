/*
 * Serializable start-up input for a page, carrying optional deeplink key-value parameters.
 */
package com.zomato.crystal.data

import java.io.Serializable

class CrystalPageInitModel(val deeplinkParams: HashMap<String, String>?) : Serializable
