/*
 * Caches the image, five text views and button of a menu item row, looking each up once when the
 * holder is built; ActionCallback is a single-method action hook.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.ImageView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView

class MenuItemViewHolder(itemView: View) {
    /**
     * A missing id makes findViewById return null, which fails the non-null property assignment
     * and throws during construction.
     */
    var imageView: ImageView = itemView.findViewById(R.id.image)
    var text1: ZTextView = itemView.findViewById(com.application.zomato.R.id.text1)
    var text2: ZTextView = itemView.findViewById(R.id.text2)
    var text3: ZTextView = itemView.findViewById(com.application.zomato.R.id.text3)
    var text4: ZTextView = itemView.findViewById(com.application.zomato.R.id.text4)
    var text5: ZTextView = itemView.findViewById(com.application.zomato.R.id.text5)
    var button: ZTextView = itemView.findViewById(com.application.zomato.R.id.button)

    interface ActionCallback {
        fun onAction()
    }
}
