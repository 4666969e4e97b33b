/*
 * Writes a ByteBuffer's whole backing array to one file, replacing its contents; a null buffer
 * writes nothing.
 */
package com.library.zomato.ordering.smartmenu.helpers

import java.io.File
import java.nio.ByteBuffer

class SaveToDiskWriter(private val file: File) {
    suspend fun write(image: ByteBuffer?) = image?.array()?.let { file.writeBytes(it) }
}
