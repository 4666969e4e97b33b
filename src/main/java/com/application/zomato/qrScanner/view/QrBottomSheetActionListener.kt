package com.application.zomato.qrScanner.view

/**
 * The scanner's bottom sheet listener under the name the resolve observer uses.
 */
typealias QrBottomSheetActionListener = QrBottomSheetListener
