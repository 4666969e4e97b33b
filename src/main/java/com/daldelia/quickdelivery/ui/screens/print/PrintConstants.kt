package com.daldelia.quickdelivery.ui.screens.print

object PrintConstants {
    /**
     * File extensions accepted for printing.
     */
    val SUPPORTED_EXTENSIONS: List<String>
        get() = PrintFileTypes.supportedExtensions
}
