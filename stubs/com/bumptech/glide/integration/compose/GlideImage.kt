// Stand-in for Glide's Compose integration GlideImage (com.github.bumptech.glide:compose is not served by the
// registry): loads the model through the served Glide into a bitmap and shows it with Compose's Image.
package com.bumptech.glide.integration.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the image that Glide loads for [model]; until it has loaded (or when it fails) the space is left
 * empty with [modifier] applied.
 */
@ExperimentalGlideComposeApi
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    var loaded by remember(model) { mutableStateOf<ImageBitmap?>(null) }
    DisposableEffect(model) {
        val requestManager = Glide.with(context)
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loaded = resource.asImageBitmap()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                loaded = null
            }
        }
        requestManager.asBitmap().load(model).into(target)
        onDispose { requestManager.clear(target) }
    }
    val bitmap = loaded
    if (bitmap != null) {
        Image(
            bitmap = bitmap,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        Box(modifier)
    }
}
