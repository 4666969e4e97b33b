/*
 * Holds a left and a right object after checking that neither is null; the three-argument
 * constructor delegates with checkEquals set to true.
 */
package org.apache.commons.lang3.builder;

import java.util.ArrayList;

import org.apache.commons.lang3.Validate;

public final class a
{
    public final Object a;
    public final Object b;
    
    public a(final Object lhs, final Object rhs, final ToStringStyle style, final boolean checkEquals) {
        boolean lhsPresent;
        if (lhs != null) {
            lhsPresent = true;
        }
        else {
            lhsPresent = false;
        }
        // Validate.isTrue throws IllegalArgumentException with this message when its condition is
        // false, so a null lhs fails before rhs is checked.
        Validate.isTrue(lhsPresent, "lhs cannot be null");
        boolean rhsPresent = false;
        rhsCheck: {
            if (rhs != null) {
                rhsPresent = true;
                break rhsCheck;
            }
            rhsPresent = false;
        }
        Validate.isTrue(rhsPresent, "rhs cannot be null");
        new ArrayList();
        // The fields are set only after both checks pass.
        this.a = lhs;
        this.b = rhs;
        if (checkEquals && this.a != this.b) {
            this.a.equals(this.b);
        }
    }
    
    public a(final Object lhs, final Object rhs, final ToStringStyle style) {
        this(lhs, rhs, style, true);
    }
}
