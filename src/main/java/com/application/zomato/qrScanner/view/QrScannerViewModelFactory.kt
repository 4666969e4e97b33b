/*
 * Builds the QR scanner's view model from a new QrScannerService made by CommonsKitHelper, a
 * QrScanRepository over the given parameters, and a new QrScannerPageCurator.
 */
package com.application.zomato.qrScanner.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.qrScanner.data.QrScanRepository
import com.application.zomato.qrScanner.data.QrScannerService
import com.application.zomato.qrScanner.domain.QrScannerPageCurator
import com.application.zomato.qrScanner.domain.QrScannerViewModel
import com.library.zomato.commonskit.CommonsKitHelper
import java.util.HashMap

class QrScannerViewModelFactory(private val parameters :HashMap<String,String>): ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = CommonsKitHelper.createService(QrScannerService::class.java)
        val repository = QrScanRepository(parameters , service)
        return (QrScannerViewModel(repository =repository, curator =QrScannerPageCurator()) as T)
    }
}
