/*
 * A Serializable page-start model that holds optional deep-link parameters as a String-to-String
 * HashMap.
 */
package com.calvizo.calvizoCommonsKit.base.data

import java.io.Serializable
import java.util.HashMap

class CrystalPageInitModel(val deeplinkParams: HashMap<String, String>?): Serializable
