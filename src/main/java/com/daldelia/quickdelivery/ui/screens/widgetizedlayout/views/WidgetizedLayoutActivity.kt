package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import android.view.LayoutInflater
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.calvizo.calvizoCommonsKit.utils.extensions.replaceFragment
import com.calvizo.commonWidgetizedUiKit.databinding.CwCommonWidgetizedActivityBinding
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import java.io.Serializable

/**
 * Hosts a page built from a widget layout. The intent's extras go to the fragment as its
 * arguments, so the layout to load travels under "model".
 */
class WidgetizedLayoutActivity : ViewBindingActivity<CwCommonWidgetizedActivityBinding>() {

    /**
     * The launch model: the id of the widget layout the page is built from.
     */
    data class WidgetizedLayoutModel(
        val widgetLayoutId: String?
    ) : Serializable, QDPageModel {
        override fun getClazz(): Class<*> = WidgetizedLayoutActivity::class.java
    }

    private val toolbarListener = object : PrintPreviewListener {
        override fun onBackClicked() {
            onBackPressed()
        }
    }

    override val bindingInflater: (LayoutInflater) -> CwCommonWidgetizedActivityBinding
        get() = CwCommonWidgetizedActivityBinding::inflate

    override fun initViews() {
        setSupportActionBar(binding.includeToolbarSearch.toolbar)
        ToolbarConfigurator.setListener(binding.includeToolbarSearch, toolbarListener)
        replaceFragment(
            supportFragmentManager = supportFragmentManager,
            fragment = WidgetizedLayoutFragment().apply { arguments = intent.extras },
            containerId = binding.container.id,
            fragmentStackMethod = FragmentStackMethod.REPLACE,
            addToBackStack = false
        )
    }
}
