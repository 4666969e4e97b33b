/*
 * Hosts a CommonWidgetizedFragment for the page URL carried in the launching intent, and builds
 * the toolbar from a page-level config. The config drives toolbar visibility, elevation, title,
 * and the left and right icons. The back icon calls onBackPressed, while the right icon passes
 * every right icon's click action to the commons kit callback. CommonWidgetizedModel names this
 * activity as its target class and carries the URL that initFragment reads.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.base.ui.activity.ViewBindingActivity
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.calvizo.calvizoCommonsKit.utils.extensions.commitFragment
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ElevationType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.IconType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.PageLevelActionListener
import com.calvizo.commonWidgetizedUiKit.databinding.CwCommonWidgetizedActivityBinding
import com.calvizo.commonWidgetizedUiKit.ui.view.models.CommonWidgetizedToolBarListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

open class CommonWidgetizedActivity : ViewBindingActivity<CwCommonWidgetizedActivityBinding>(),
    CommonWidgetizedToolBarListener {

    companion object {}

    final override val bindingInflater: (LayoutInflater) -> CwCommonWidgetizedActivityBinding
        get() = CwCommonWidgetizedActivityBinding::inflate

    override fun initFragment() {
        // The extra must be a serialized CommonWidgetizedModel under "model". If it is missing or
        // of another type, pageUrl is null and no fragment is added.
        val pageUrl = (intent?.extras?.getSerializable("model") as? CommonWidgetizedModel)?.pageUrl

        pageUrl?.let {
            supportFragmentManager.commitFragment(
                fragment = CommonWidgetizedFragment().apply {
                    // Passes the URL to the fragment under the "pageUrl" key.
                    arguments = bundleOf("pageUrl" to it)
                },
                containerId = binding.container.id
            )
        }
    }

    final override fun applyToolbarConfig(config: CwPageLevelToolBarConfig?) {

        // Built on each call, so the click handlers use the config passed in this time.
        val onPageLevelActionListener = object : PageLevelActionListener {
            override fun onFirstAction() {
                onBackPressed()
            }

            // Hands the click actions of the right icons to the commons kit callback
            override fun onSecondAction() {
                val actionItems = ArrayList<ActionItemData>()
                // Collects the click actions of all right icons, not only the first one whose
                // image is shown, and skips null actions. If there are none, an empty list is
                // still handed on.
                config?.rightIcon?.let { rightIcons ->
                    for (i in rightIcons.indices) {
                        val actionItemData = rightIcons[i].clickAction
                        if (actionItemData != null) {
                            actionItems.add(actionItemData)
                        }
                    }
                }
                calvizoCommonsKitCallback.handleActionItems(
                    this@CommonWidgetizedActivity,
                    actionItems.toList()
                )
            }
        }
        // With a null config, the toolbar's visibility and elevation are left untouched and
        // neither icon gets a click listener.
        config?.let {
            binding.includeToolbarSearch.apply {
                toolbar.visibility = View.VISIBLE
                // BIG and SMALL map to dimension resources, and any other value gives zero
                // elevation.
                toolbar.elevation = when (it.elevation) {
                    ElevationType.BIG -> ResourceUtils.getDimension(R.dimen.elevation_big)
                    ElevationType.SMALL -> ResourceUtils.getDimension(R.dimen.elevation_small)
                    else -> 0f
                }
                ivToolbarRight.setOnClickListener {
                    onPageLevelActionListener.onSecondAction()
                }
                ivToolbarBack.setOnClickListener {
                    onPageLevelActionListener.onFirstAction()
                }
            }
        }
        // With no title, the title view is left untouched.
        if (config?.title != null) {
            binding.includeToolbarSearch.apply {
                ViewUtils2.bindTextOrHide(
                    tvToolbarTitle,
                    ZTextData.create(
                        34,
                        config.title,
                        colorRes = R.color.sushi_black
                    )
                )
            }
        }
        binding.includeToolbarSearch.apply {
            // The back icon is shown whatever the config, even when it is null. Only a BACK_ARROW
            // left icon swaps in the arrow drawable.
            ivToolbarBack.visibility = View.VISIBLE
            if (config?.leftIcon != null) {
                ivToolbarBack.visibility = View.VISIBLE
                if (config.leftIcon?.iconType == IconType.BACK_ARROW) {
                    ivToolbarBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cw_back_arrow))
                }
            }
        }

        // Only the first right icon chooses the image, and only SEARCH sets one. The view is shown
        // either way.
        if (config?.rightIcon != null) {
            binding.includeToolbarSearch.apply {
                ivToolbarRight.visibility = View.VISIBLE
                val rightIcon = config.rightIcon?.firstOrNull()
                if (rightIcon?.iconType == IconType.SEARCH) {
                    ivToolbarRight.setImageResource(R.drawable.cw_search)
                }
            }
        }
    }

    /**
     * pageUrl is the value initFragment reads back from the "model" extra, and getClazz names this
     * activity as the class to open.
     */
    data class CommonWidgetizedModel(
        val pageUrl: String,
        override var navType: NavigationType?
    ) : QDPageCustomModel() {
        override fun getClazz(): Class<*> = CommonWidgetizedActivity::class.java
    }
}
