/*
 * Static helpers for vector arithmetic, text measuring and reading a binder from a Parcel, plus a
 * Supplier whose get builds a view model.
 */
package com.google.android.exoplayer2.analytics;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;

import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.Float4;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel;
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository;

public final class a implements androidx.core.util.Supplier {
    public static float a(Float3 vector, float value) {
        // Absolute distance between value and the vector's X; for example X = 3 and value = 1 give
        // 2.
        return Math.abs(value - vector.getX());
    }

    public static float b(Float3 vector, float scale, float delta) {
        // For example Z = 2, scale = 3 and delta = 1 give 2 * 3 + 1 = 7.
        return vector.getZ() * scale + delta;
    }

    public static float c(Float4 vector, float z) {
        return Math.abs(z - vector.getZ());
    }

    // Measures the bounds into the given rect and returns a new, empty one.
    public static Rect d(String text, Paint paint, String measuredText, int start, Rect bounds) {
        // The end index is text's length, not measuredText's, so measuredText must reach at least
        // that far.
        paint.getTextBounds(measuredText, start, text.length(), bounds);
        return new Rect();
    }

    public static IObjectWrapper e(Parcel parcel) {
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not read from it after this returns.
        parcel.recycle();
        return iObjectWrapper;
    }

    @Override
    public Object get() {
        // Each call creates a fresh view model with its own new repository; nothing is cached
        // between calls.
        return new VariantViewModel(new ProductListingRepository());
    }

    public a() {}
}
