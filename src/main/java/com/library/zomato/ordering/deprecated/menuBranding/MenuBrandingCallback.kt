package com.library.zomato.ordering.deprecated.menuBranding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

/**
 * Holder of the menu/order footer (item_menu_footer): the branding image, the top title, the text
 * and an optional button whose tap goes to [interaction]. Padding comes from the data's layout
 * config and the row takes the data's background colour when one is set.
 */
class MenuBrandingCallback(
    itemView: View,
    private val interaction: MenuBrandingInteraction?
) : RecyclerView.ViewHolder(itemView) {

    interface MenuBrandingInteraction {
        fun onClickMenuBrandingButton(menuBrandingData: MenuBrandingData?)
    }

    private val topTitle: ZTextView? = itemView.findViewById(R.id.top_title)
    private val image: ZRoundedImageView? = itemView.findViewById(R.id.image)
    private val text: ZTextView? = itemView.findViewById(R.id.text)
    private val button: ZButton? = itemView.findViewById(R.id.button)

    private var data: MenuBrandingData? = null

    init {
        button?.setOnClickListener { interaction?.onClickMenuBrandingButton(data) }
    }

    fun bind(data: MenuBrandingData?) {
        this.data = data
        if (data == null) return
        ViewUtils2.setLayoutConfigPadding(itemView, data.paddingLayoutConfigData)
        ViewUtils2.getColorFromData(itemView.context, data.bgColor)?.let { itemView.setBackgroundColor(it) }
        ViewUtils2.setTextOrHide(topTitle, data.topTitle)
        ViewUtils2.setTextOrHide(text, data.text)
        if (data.image.isNullOrEmpty()) {
            image?.visibility = View.GONE
        } else {
            image?.visibility = View.VISIBLE
            ZImageLoader.loadImage(image, data.image, null)
        }
        if (data.button == null) {
            button?.visibility = View.GONE
        } else {
            button?.visibility = View.VISIBLE
            button?.setButtonData(data.button)
        }
    }
}
