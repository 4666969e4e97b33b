/*
 * Open serializable base type for widget data models to extend.
 */
package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

open class BaseWidgetData : Serializable
