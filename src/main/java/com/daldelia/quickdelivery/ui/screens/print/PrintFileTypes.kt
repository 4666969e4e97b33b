/*
 * Holds four lowercase extensions, three image formats and PDF, in a mutable list.
 */
package com.daldelia.quickdelivery.ui.screens.print

object PrintFileTypes {
    val supportedExtensions = ArrayList<String>().apply {
        add("jpg")
        add("jpeg")
        add("png")
        add("pdf")
    }
}
