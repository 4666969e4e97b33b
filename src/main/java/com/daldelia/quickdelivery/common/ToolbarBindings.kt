/*
 * Extension shortcuts that let a toolbar binding set its own title and listener through
 * ToolbarConfigurator.
 */
package com.daldelia.quickdelivery.common

import com.daldelia.quickdelivery.databinding.ToolbarBinding

fun ToolbarBinding.bindText(title: String?) = ToolbarConfigurator.setTitle(this, title)

fun ToolbarBinding.bindActions(listener: PrintPreviewListener?) = ToolbarConfigurator.setListener(this, listener)
