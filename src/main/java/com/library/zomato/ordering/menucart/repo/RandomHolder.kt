/*
 * Holds one process-wide java.util.Random, exposed to Java as a static field.
 */
package com.library.zomato.ordering.menucart.repo

import java.util.Random

object RandomHolder {
    @JvmField
    val random = Random()
}
