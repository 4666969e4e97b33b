/*
 * Finds template settings by group type and item id, and lays out the leading image and dietary
 * tag icon of a CheckableTextRow for a menu item. findItemTemplateConfig builds on
 * findTemplateType, while bindItemImages uses neither. The object also serves as an EventKey keyed
 * by its class name.
 */
package com.library.zomato.ordering.utils

import android.view.Gravity
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateMetaDataConfig
import com.library.zomato.ordering.data.groupTemplateTypes.BaseTemplateType
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.views.CheckableTextRow
import com.zomato.commons.events.EventKey
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

object MenuItemImageBinder : EventKey {

    /**
     * The first entry whose groupTemplateType matches wins. A null list, no match, or data of
     * another type gives null.
     */
    fun findTemplateType(groupTemplateType: String, templateConfig: List<TemplateConfig>?): BaseTemplateType? =
        templateConfig?.firstOrNull { it.groupTemplateType == groupTemplateType }?.groupTemplateData as? BaseTemplateType

    fun findItemTemplateConfig(
        templateType: String,
        templateId: String,
        templates: List<TemplateConfig>?
    ): BaseTemplateMetaDataConfig? {
        val templateData = findTemplateType(templateType, templates)
        // Returns null when the template type is absent or its itemConfig has no entry for
        // templateId.
        return templateData?.itemConfig?.get(templateId)
    }

    /**
     * When a leading image is shown, the primary view loads it at the size_48 dimension and the
     * secondary view loads the dietary icon. Otherwise the dietary icon sits alone in a vertically
     * centered frame, and with no usable tag URL the whole frame is hidden.
     */
    fun bindItemImages(zMenuItem: ZMenuItem, sushiCheckableStrip: CheckableTextRow, showLeadingImage: Boolean?) {
        val leadingImageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_48)
        val leadingImageWidth = ResourceUtils.getDimensionPixelSize(R.dimen.size_48)
        val vegIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons)

        val spacingMacro = R.dimen.sushi_spacing_macro

        var imageUrl = zMenuItem.imageUrl?.let { if (it.isNotBlank()) it else null }
        // A null or false showLeadingImage drops the image even when the item has a URL, which
        // sends control to the tag-only branch.
        imageUrl = if (showLeadingImage == true) imageUrl else null
        imageUrl?.let {
            ZImageLoader.loadImage(
                sushiCheckableStrip.primaryImageView,
                ZUtil.getSizedImage(leadingImageWidth, leadingImageHeight, it),
                null
            )
            ViewUtils2.setMarginDimens(
                sushiCheckableStrip.primaryImageView,
                end = R.dimen.sushi_spacing_between,
                top = spacingMacro,
                bottom = R.dimen.sushi_spacing_between,
            )
            // Falls through to the dietary-tag-only layout when there is no secondary image view
            zMenuItem.resultantDietaryTagUrl?.takeIf { url -> url.isNotBlank() }?.let { url ->
                ZImageLoader.loadImage(
                    sushiCheckableStrip.secondaryImageView,
                    ZUtil.getSizedImage(vegIconSize, vegIconSize, url),
                    null
                )
                // A null or blank dietary tag URL hides the secondary view instead, leaving the
                // leading image alone.
                ViewUtils2.setMarginDimens(sushiCheckableStrip.secondaryImageView, start = R.dimen.sushi_spacing_micro, end = spacingMacro)
            } ?: sushiCheckableStrip.secondaryImageView?.apply { visibility = View.GONE }
        } ?: let {
            zMenuItem.resultantDietaryTagUrl?.let {
                if (it.isNotBlank()) {
                    // The primary view is hidden so the dietary icon is the only image in the row.
                    sushiCheckableStrip.primaryImageView?.visibility = View.GONE
                    ZImageLoader.loadImage(
                        sushiCheckableStrip.secondaryImageView,
                        ZUtil.getSizedImage(vegIconSize, vegIconSize, it),
                        null
                    )

                    sushiCheckableStrip.frameLayout?.let { frame ->
                        ViewUtils2.setLayoutGravity(Gravity.CENTER_VERTICAL, frame)
                    }

                    ViewUtils2.setMarginDimens(sushiCheckableStrip.secondaryImageView, start = R.dimen.sushi_spacing_nano, top = spacingMacro)
                } else {
                    // A blank tag URL hides the frame, the same as a null URL does below.
                    sushiCheckableStrip.frameLayout?.visibility = View.GONE
                }
            } ?: ( run { sushiCheckableStrip.frameLayout?.visibility = View.GONE })
        }
    }

    override fun getKey(): String = MenuItemImageBinder::class.java.canonicalName
}
