package com.calvizo.calvizoCommonsKit.base.ui.activity

import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is a view binding. The binding is inflated and set as content in
 * onCreate; then the screen's own setup hook runs. Each screen overrides the one hook it needs,
 * the others do nothing.
 */
abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null

    val binding: VB
        get() = requireNotNull(_binding)

    abstract val bindingInflater: (LayoutInflater) -> VB

    /**
     * The status bar the screen asks for, applied once the content is set; null keeps the theme's
     * bar. A transparent bar lets the content draw behind it.
     */
    open val statusBarConfig: QdStatusBarConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        statusBarConfig?.let {
            applyStatusBarConfig(it, it.statusBarColorType != QdStatusBarConfig.StatusBarColorType.TRANSPARENT)
        }
        setup()
        setupUi()
        setupViews()
        initViews()
        setupFragment()
        initFragment()
        showLandingPage()
        setupWebView()
    }

    open fun setup() {}

    open fun setupUi() {}

    open fun setupViews() {}

    open fun initViews() {}

    open fun setupFragment() {}

    open fun initFragment() {}

    open fun showLandingPage() {}

    open fun setupWebView() {}

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
