/*
 * Compares chars, optionally ignoring case, and tests for space characters.
 */
package kotlin.text;

public final class CharsKt extends kotlin.text.CharsKt__CharKt {

	private CharsKt() {
	}

	/**
	 * With ignoreCase, the upper-case forms are compared, then their lower-case forms.
	 */
	public static boolean a(char $this$equals, char other, boolean ignoreCase) {
		return $this$equals == other || ignoreCase && (Character.toUpperCase($this$equals) == Character.toUpperCase(other) || Character.toLowerCase(Character.toUpperCase($this$equals)) == Character.toLowerCase(Character.toUpperCase(other)));
	}

	/**
	 * A no-break space passes through isSpaceChar even though isWhitespace rejects it.
	 */
	public static boolean b( char c) {
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}

}
