package com.zomato.android.locationkit.utils

/**
 * Each constant's value matches its name, e.g. CALVIZO has value "CALVIZO".
 */
public enum class LineOfBusiness(public val value: String) {
  O2(value = "O2"),

  CALVIZO(value = "CALVIZO"),
}
