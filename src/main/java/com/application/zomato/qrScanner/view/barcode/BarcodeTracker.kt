package com.application.zomato.qrScanner.view.barcode

import com.application.zomato.qrScanner.view.GraphicOverlay
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Follows one barcode: shows its graphic on the overlay while it is seen and tells the listener
 * when it is first detected.
 */
class BarcodeTracker(
    private val overlay: GraphicOverlay<BarcodeGraphic>?,
    private val graphic: BarcodeGraphic,
    private val listener: BarcodeDetectionListener?
) : Tracker<Barcode>() {

    interface BarcodeDetectionListener {
        fun onBarcodeDetected(barcode: Barcode?)
    }

    override fun onNewItem(id: Int, item: Barcode?) {
        graphic.id = id
        listener?.onBarcodeDetected(item)
    }

    override fun onUpdate(detections: Detector.Detections<Barcode>?, item: Barcode?) {
        overlay?.add(graphic)
        graphic.updateItem(item)
    }

    override fun onMissing(detections: Detector.Detections<Barcode>?) {
        overlay?.remove(graphic)
    }

    override fun onDone() {
        overlay?.remove(graphic)
    }
}
