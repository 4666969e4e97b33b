/*
 * Builds an Instagram share card view from InstaShareObjectData: the layout is inflated once in
 * init, then setShareData shows or hides each image view and fills the three text views. Each
 * image that is present goes through two paths: a ZImageLoader.loadWithScaleType call, and
 * setImageFromUrl, which downloads the bitmap itself and puts it into the view. setImageFromUrl
 * picks its threading by the caller's thread. It blocks on any thread other than main, and on the
 * main thread it downloads on a worker thread and posts the result back to the main looper.
 */
package com.zomato.ui.lib.organisms.snippets.instagramShare

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import java.net.URL

class InstaShareObjectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The image, text and container views are looked up once in init from the inflated layout;
     * resImageView shows imageData, and the other image views show the field of the same name.
     */
    val resImageView: ZRoundedImageView
    val headerImageView: ZRoundedImageView
    val stickerImageView: ZRoundedImageView
    val bgImageView: ZRoundedImageView
    val titleView: ZTextView
    val subtitle1View: ZTextView
    val subtitle2View: ZTextView
    /**
     * Set to GONE whenever stickerImage is present; nothing in this class sets it back to VISIBLE.
     */
    val rootContainer: CardView


    init {
        // Passing this view as root with attach set to true adds the inflated tree as children of
        // this LinearLayout, so the findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.awards_insta_share_object, this, true)
        bgImageView = findViewById(R.id.bgImage)
        headerImageView = findViewById(R.id.headerImage)
        resImageView = findViewById(R.id.resImage)
        rootContainer = findViewById(R.id.root_container)
        stickerImageView = findViewById(R.id.stickerImage)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)
    }


    /**
     * Handles background, then sticker, then header, then main image. Background and sticker are
     * only ever made visible, never hidden, so on a reused view they keep their earlier
     * visibility; header and main image go GONE when null. Example: data with only headerImage
     * shows the header, hides resImageView and leaves the other two image views as they were.
     */
    fun setShareData(data: InstaShareObjectData) {

        if (data?.bgImage != null) {

            bgImageView.visibility = VISIBLE

            ZImageLoader.loadWithScaleType(
                data.bgImage.url,
                7,
                ImageView.ScaleType.FIT_XY, null
            )

            // Off the main thread the URL is fetched and decoded on the calling thread, so this
            // blocks until the stream is read; on the main thread it is fetched on a worker thread.
            // decodeStream returns null for undecodable bytes, which leaves the view empty.
            setImageFromUrl(bgImageView, URL(data?.bgImage?.url))
        }
        if (data?.stickerImage != null) {
            stickerImageView.visibility = VISIBLE
            rootContainer.visibility = GONE
            ZImageLoader.loadWithScaleType(
                data.stickerImage.url,
                7,
                ImageView.ScaleType.FIT_XY, null
            )

            setImageFromUrl(stickerImageView, URL(data?.stickerImage?.url))

        }

        if (data.headerImage != null) {
            headerImageView.visibility = VISIBLE

            ZImageLoader.loadWithScaleType(
                data.headerImage.url,
                7,
                ImageView.ScaleType.FIT_XY, null
            )

            setImageFromUrl(headerImageView, URL(data?.headerImage?.url))
        } else {
            headerImageView.visibility = GONE
        }

        if (data.imageData != null) {
            resImageView.visibility = VISIBLE

            ZImageLoader.loadWithScaleType(
                data.imageData.url,
                7,
                ImageView.ScaleType.FIT_XY, null
            )
            setImageFromUrl(resImageView, URL(data.imageData.url))
        } else {
            resImageView.visibility = GONE
        }

        // The text views are updated on every call whichever images are present; a null TextData
        // is handed to ZTextData.create unchanged.
        ViewUtils2.setTextData(titleView, ZTextData.Companion.create(12, data.titleData))
        ViewUtils2.setTextData(subtitle1View, ZTextData.Companion.create(46, data.subtitleData))
        ViewUtils2.setTextData(subtitle2View, ZTextData.Companion.create(23, data.subtitle2Data))
    }

    /**
     * Off the main thread, any exception from opening the connection reaches the caller. On the
     * main thread, the read moves to a new thread because Android forbids network I/O there, and
     * the bitmap is posted back because views must be changed on the main thread.
     */
    private fun setImageFromUrl(view: ImageView, url: URL) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            view.setImageBitmap(BitmapFactory.decodeStream(url.openConnection().getInputStream()))
            return
        }
        Thread {
            // runCatching drops any connection or decode error, so a failed download leaves the
            // view's current image. A null result from decodeStream is still posted.
            runCatching { BitmapFactory.decodeStream(url.openConnection().getInputStream()) }
                .onSuccess { bitmap -> Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) } }
        }.start()
    }
}
