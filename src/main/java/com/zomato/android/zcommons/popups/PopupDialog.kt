/*
 * Holds references to the views of an inflated popup layout and forwards close requests to an
 * optional callback. Each view is looked up by id once, when the object is built. The second group
 * of properties only re-exposes those same views under other names, so both names reach one
 * object.
 */
package com.zomato.android.zcommons.popups

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class PopupDialog(val commonsKitTag: String, val itemView: View, val callback: PopupCallback?) {
    /**
     * Every lookup runs in the constructor, so itemView must already be inflated from a layout
     * that contains all of these ids.
     */
    val header: ZTextView = itemView.findViewById(R.id.header)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val actionButton: ZButton = itemView.findViewById(R.id.actionButton)
    val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    val topImage: ZRoundedImageView = itemView.findViewById(R.id.topImage)
    val successImage: ZLottieAnimationView = itemView.findViewById(R.id.success_image)
    val tag: ZTag = itemView.findViewById(R.id.tag)
    val dataContainer: ConstraintLayout = itemView.findViewById(R.id.dataContainer)
    val crossButton: ZIconFontTextView = itemView.findViewById(R.id.crossButton)
    val bgImage: ZRoundedImageView = itemView.findViewById(R.id.bgImage)
    val llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)

    val container: ConstraintLayout get() = dataContainer
    val contentLayout: LinearLayout get() = llContainer
    val headerText: ZTextView get() = header
    val titleText: ZTextView get() = title
    val subtitleText: ZTextView get() = subtitle
    val subtitle2Text: ZTextView get() = subtitle2
    val imageView: ZRoundedImageView get() = image
    val topImageView: ZRoundedImageView get() = topImage
    val bgImageView: ZRoundedImageView get() = bgImage
    val animationView: ZLottieAnimationView get() = successImage
    val tagView: ZTag get() = tag

    /**
     * Asks the owner of the popup's dialog to close it.
     */
    fun dismiss() {
        // With no callback this does nothing. The dialog itself is never touched here.
        callback?.onDismissRequested()
    }

    interface PopupCallback {
        /**
         * Both methods have empty default bodies, so an implementer overrides only the ones it
         * needs.
         */
        fun onAction() {}

        fun onDismissRequested() {}
    }

}
