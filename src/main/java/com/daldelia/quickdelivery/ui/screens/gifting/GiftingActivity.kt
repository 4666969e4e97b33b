/*
 * Hosts the gifting page. initViews first adds a back button pinned near the content container's
 * top-start corner, then reads a "pageUrl" string from the launching intent. If the string is
 * present, it loads a GiftingFragment into the content container, passing the intent's extras
 * together with that URL. The status bar is transparent, and getModel returns a page model that
 * points at this activity class.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.loadFragment
import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedActivity
import com.zomato.commons.helpers.ResourceUtils

class GiftingActivity : CommonWidgetizedActivity() {
    override fun initViews() {
        // Back button placed over the top-start corner of the content container
        val giftBackView =
            LayoutInflater.from(baseContext).inflate(R.layout.layout_back_button, binding.rootLayout, false)
        val constraintSet = ConstraintSet()
        // The view gets a fresh id and joins the layout before the clone, so the cloned set can
        // hold constraints keyed by that id.
        giftBackView.id = View.generateViewId()
        binding.rootLayout.addView(giftBackView)
        constraintSet.clone(binding.rootLayout)
        // 3 = TOP, 6 = START
        constraintSet.connect(
            giftBackView.id,
            3,
            binding.contentContainer.id,
            3,
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_40)
        )
        constraintSet.connect(
            giftBackView.id,
            6,
            binding.contentContainer.id,
            6,
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16)
        )

        constraintSet.applyTo(binding.rootLayout)
        giftBackView.setOnClickListener(ClickDispatcher(this,21))
        val pageUrl = intent.getStringExtra("pageUrl")
        // Without the extra, setup stops here: the back button stays but no fragment is loaded.
        pageUrl ?: run { return }
        val localSupportFragmentManager = supportFragmentManager
        // The launch extras are reused so the fragment gets all of them, or an empty Bundle when
        // the intent has none.
        val newArgs = intent.extras ?: Bundle()
        val fragment = GiftingFragment()
        newArgs.putString("pageUrl", pageUrl)
        fragment.arguments = newArgs
        localSupportFragmentManager.loadFragment(fragment, binding.contentContainer.id)
    }

    override val statusBarConfig: QdStatusBarConfig
        get() = QdStatusBarConfig.TRANSPARENT_BAR

    companion object {
        fun getModel(): QDPageModel = object : QDPageModel {
            override fun getClazz(): Class<*> =
                    GiftingActivity::class.java
        }
    }
}
