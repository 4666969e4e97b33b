/*
 * Builds a text form of one object with a ToStringStyle: the constructor writes the style's start
 * text into the buffer, and toString adds the end text, or the style's null text when the object
 * is null.
 */
package org.apache.commons.lang3.builder;

public class c
{
    /**
     * Default style used when none is given; volatile so that a change is seen by other threads.
     */
    public static volatile ToStringStyle d;
    public final StringBuffer a;
    public final ToStringStyle c;
    public final Object b;
    
    public c(final Object o) {
        this(o, null, null);
    }
    
    @Override
    public String toString() {
        if (this.b == null) {
            this.a.append(this.c.getNullText());
        }
        else {
            this.c.appendEnd(this.a, this.b);
        }
        return this.a.toString();
    }
    
    public c(final Object o, final ToStringStyle toStringStyle) {
        this(o, toStringStyle, null);
    }
    
    public c(final Object object, ToStringStyle style, StringBuffer buffer) {
        if (style == null) {
            style = org.apache.commons.lang3.builder.c.d;
        }
        if (buffer == null) {
            buffer = new StringBuffer(512);
        }
        this.a = buffer;
        this.c = style;
        this.b = object;
        style.appendStart(buffer, object);
    }
    
    static {
        org.apache.commons.lang3.builder.c.d = ToStringStyle.DEFAULT_STYLE;
    }
}
