/*
 * Carries optional cross-fade settings, an on/off flag and a duration, both null by default.
 */
package com.zomato.zimageloader

data class CrossFadeConfig(
  val isEnabled: Boolean? = null,
  val duration: Int? = null
)
