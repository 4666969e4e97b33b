package com.zomato.ui.android.baseClasses

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's plain dialogs.
 */
open class BaseDialog(context: Context) : Dialog(context)
