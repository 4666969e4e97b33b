package com.daldelia.quickdelivery.ui.screens.print

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks one file of the given mime type for printing; a cancelled pick gives a null Uri.
 */
class CalvizoPrintGetContent : ActivityResultContracts.GetContent()
