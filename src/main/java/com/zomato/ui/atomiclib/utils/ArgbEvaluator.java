/*
 * Interpolates between two packed ARGB colour integers for property animators, channel by channel.
 * When a delegate is set, the delegate's result is returned unchanged instead.
 */
package com.zomato.ui.atomiclib.utils;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    public ArgbEvaluator delegate = null;

    @Override
    public final Object evaluate(float pFraction, Object pStartValue, Object pEndValue) {
        Object object;
        if (delegate != null)
            object = delegate.evaluate(pFraction, pStartValue, pEndValue);
        else {
            int modeA, modeR, modeG, modeB;
            int startInt = (Integer) pStartValue;
            int startA = (startInt >> 24 & 0xff);
            int startR = (startInt >> 16 & 0xff);
            int startG = (startInt >> 8 & 0xff);
            int startB = (startInt & 0xff);
            int endInt = (Integer) pEndValue;
            int endA = (endInt >> 24 & 0xff);
            int endR = (endInt >> 16 & 0xff);
            int endG = (endInt >> 8 & 0xff);
            int endB = (endInt & 0xff);
            // Each channel moves linearly and the cast truncates toward zero. For example, start
            // 0xFF000000 and end 0xFFFFFFFF at fraction 0.5 give 0 + (int)(127.5) = 127 per colour
            // channel, so the result is 0xFF7F7F7F.
            modeA = startA + (int) (pFraction * (endA - startA));
            modeR = startR + (int) (pFraction * (endR - startR));
            modeG = startG + (int) (pFraction * (endG - startG));
            modeB = startB + (int) (pFraction * (endB - startB));
            object = (modeA << 24) | (modeR << 16) |
                    (modeG << 8) | modeB;
        }
        return object;
    }
}
