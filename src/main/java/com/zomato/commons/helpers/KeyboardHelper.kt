package com.zomato.commons.helpers

/**
 * Soft keyboard helpers; see [KeyboardUtils].
 */
typealias KeyboardHelper = KeyboardUtils
