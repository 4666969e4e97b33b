/*
 * Empty, open Serializable base for widget metadata classes to extend.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import java.io.Serializable

open class BaseWidgetMeta : Serializable
