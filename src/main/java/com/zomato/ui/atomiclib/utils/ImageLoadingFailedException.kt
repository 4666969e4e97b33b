/*
 * Exception carrying a message and cause for an image load failure.
 */
package com.zomato.ui.atomiclib.utils

class ImageLoadingFailedException(message: String?, cause: Throwable?) : Exception(message, cause)
