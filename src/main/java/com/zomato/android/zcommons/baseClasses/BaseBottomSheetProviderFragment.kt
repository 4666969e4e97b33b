package com.zomato.android.zcommons.baseClasses

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base for the kit's bottom sheets.
 */
open class BaseBottomSheetProviderFragment : BottomSheetDialogFragment()
