/*
 * Sets up Glide for the app through the application context, used only when it implements
 * ImageCommunicator. In applyOptions that communicator is initialized and the disk cache is set to
 * an internal cache. In registerComponents the communicator's OkHttp client replaces the loader
 * for GlideUrl models.
 */
package com.zomato.zimageloader

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@Keep
@GlideModule
class ZGlideModule : AppGlideModule() {
  /**
   * Returns null when the application context does not implement ImageCommunicator, so both hooks
   * skip their communicator steps.
   */
  private fun getCommunicator(context: Context): ImageCommunicator? {
    val applicationContext: Context? = context.applicationContext
    return (applicationContext as? ImageCommunicator)
  }

  override fun applyOptions(
      context: Context,
      builder: GlideBuilder
  ) {
    super.applyOptions(context, builder)
    val communicator = getCommunicator(context)
    communicator?.initialize()
    // 100 * 1024 * 1024 = 104,857,600 bytes, widened to Long for the factory's size argument.
    builder.setDiskCache(com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, (100 * 1024 * 1024).toLong())) // 100 MB
  }

  override fun registerComponents(
      context: Context,
      glide: Glide,
      registry: Registry
  ) {
    super.registerComponents(context, glide, registry)
    // Load network images through the communicator's OkHttp client
    val communicator = getCommunicator(context)
    // With no communicator, Glide's default GlideUrl loader stays registered.
    if (communicator != null) registry.replace(
        com.bumptech.glide.load.model.GlideUrl::class.java,
        InputStream::class.java,
        OkHttpUrlLoader.Factory(communicator.okHttpClient)
    )
  }
}
