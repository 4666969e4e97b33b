/*
 * Collects values into list a: method a adds one value as is, and b spreads an array, collection,
 * iterable or iterator into it element by element.
 */
package kotlin.jvm.internal;

import java.util.Collections;

public final class s {

	public final java.util.ArrayList<Object> a;

	public s(int size) {
		this.a = new java.util.ArrayList<Object>(size);
	}

	public final void a(Object value) {
		this.a.add(value);
	}

	public final void b(Object value) {
		if (value == null) {
			// A null spread adds nothing and throws nothing.
			return;
		}
		if (value instanceof Object[]) {
			Object[] arr = (Object[]) value;
			if (arr.length > 0) {
				// Capacity is reserved once for all elements.
				this.a.ensureCapacity(this.a.size() + arr.length);
				Collections.addAll(this.a, (Object[]) value);
			}
		} else if (value instanceof java.util.Collection) {
			// Collections are checked before Iterable, so they take the bulk addAll path.
			this.a.addAll((java.util.Collection) value);
		} else if (value instanceof Iterable) {
			for (Object o : (Iterable) value) {
				this.a.add(o);
			}
		} else if (value instanceof java.util.Iterator) {
			java.util.Iterator it = (java.util.Iterator) value;
			while (it.hasNext()) {
				this.a.add(it.next());
			}
		} else {
			throw new UnsupportedOperationException("Don't know how to spread " + value.getClass());
		}

	}

}
