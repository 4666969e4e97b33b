package com.daldelia.quickdelivery.common

import android.view.View
import com.daldelia.quickdelivery.databinding.ToolbarBinding

/**
 * Sets up the screens' shared toolbar: its title, and the back and search icons wired to a
 * listener.
 */
object ToolbarConfigurator {

    @JvmStatic
    fun setTitle(binding: ToolbarBinding, title: String?) {
        binding.tvToolbarTitle.text = title
    }

    @JvmStatic
    fun setToolbarTitle(binding: ToolbarBinding, title: String?) = setTitle(binding, title)

    @JvmStatic
    fun setRightIconVisible(binding: ToolbarBinding) {
        binding.ivToolbarRight.visibility = View.VISIBLE
    }

    /**
     * The back icon runs the listener's primary action, the right icon its secondary action.
     */
    @JvmStatic
    fun setListener(binding: ToolbarBinding, listener: PrintPreviewListener?) {
        binding.ivToolbarBack.setOnClickListener { listener?.onNavigationIconClicked() }
        binding.ivToolbarRight.setOnClickListener { listener?.onSecondaryAction() }
    }

    @JvmStatic
    fun setClickListener(binding: ToolbarBinding, listener: PrintPreviewListener?) = setListener(binding, listener)

    @JvmStatic
    fun setToolbarListener(binding: ToolbarBinding, listener: PrintPreviewListener?) = setListener(binding, listener)

    @JvmStatic
    fun bindActions(binding: ToolbarBinding, listener: PrintPreviewListener?) = setListener(binding, listener)
}
