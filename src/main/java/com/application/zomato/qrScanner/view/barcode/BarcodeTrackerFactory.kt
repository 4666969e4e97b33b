package com.application.zomato.qrScanner.view.barcode

import com.application.zomato.qrScanner.view.GraphicOverlay
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Makes a tracker with its own graphic for every new barcode the detector finds.
 */
class BarcodeTrackerFactory(
    private val overlay: GraphicOverlay<BarcodeGraphic>?,
    private val listener: BarcodeTracker.BarcodeDetectionListener?
) : MultiProcessor.Factory<Barcode> {

    override fun create(barcode: Barcode?): Tracker<Barcode> {
        val graphic = BarcodeGraphic(overlay)
        return BarcodeTracker(overlay, graphic, listener)
    }
}
