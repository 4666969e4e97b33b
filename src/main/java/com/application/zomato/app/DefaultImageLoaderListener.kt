/*
 * An image-loader ErrorLogger that overrides nothing, so it relies on the interface's default
 * members.
 */
package com.application.zomato.app

import com.zomato.zimageloader.ErrorLogger

object DefaultImageLoaderListener : ErrorLogger
