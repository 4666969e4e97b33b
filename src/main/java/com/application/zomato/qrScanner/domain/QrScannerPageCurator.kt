package com.application.zomato.qrScanner.domain

class QrScannerPageCurator {
}
