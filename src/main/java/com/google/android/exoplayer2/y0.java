package com.google.android.exoplayer2;

public final class y0 {

  /** Zero tolerance on both sides, so the requested position is returned unchanged. */
  public static final y0 c;

  /** The tolerances, as passed to the constructor. */
  public final long a;
  public final long b;

  static {
    y0 exact = new y0(0L, 0L);
    new y0(Long.MAX_VALUE, Long.MAX_VALUE);
    new y0(Long.MAX_VALUE, 0L);
    new y0(0L, Long.MAX_VALUE);
    c = exact;
  }

  /**
   * @param toleranceBeforeUs The maximum distance before the requested position. Must be
   *     non-negative.
   * @param toleranceAfterUs The maximum distance after the requested position. Must be
   *     non-negative.
   */
  public y0(long toleranceBeforeUs, long toleranceAfterUs) {
    com.google.android.exoplayer2.util.Assertions.checkArgument(toleranceBeforeUs >= 0);
    com.google.android.exoplayer2.util.Assertions.checkArgument(toleranceAfterUs >= 0);
    this.a = toleranceBeforeUs;
    this.b = toleranceAfterUs;
  }

  /**
   * Given a requested position, picks between two candidate sync positions.
   *
   * <p>A candidate is valid if it lies within the tolerances around {@code timeUs}. If both are
   * valid, the one closer to {@code timeUs} is returned, the first one on a tie. If only one is
   * valid, it is returned. If none is valid, the lower bound of the tolerance range is returned.
   * With both tolerances zero, {@code timeUs} is returned unchanged.
   *
   * @param timeUs The requested position.
   * @param firstSyncPositionUs The first candidate sync position.
   * @param secondSyncPositionUs The second candidate sync position.
   * @return The resolved position.
   */
  public final long a(long timeUs, long firstSyncPositionUs, long secondSyncPositionUs) {
    // With zero tolerances the candidates are never consulted, even if they differ from timeUs.
    if (a == 0 && b == 0) {
      return timeUs;
    }

    long minPositionUs = Long.MIN_VALUE;
    int utilValue = com.google.android.exoplayer2.util.Util.SDK_INT;
    // Example: a=1000, b=2000, timeUs=5000 gives the range 4000 to 7000.
    long difference = timeUs - a;
    // Stays at Long.MIN_VALUE when the subtraction overflows.
    if (((a ^ timeUs) & (timeUs ^ difference)) >= 0) {
      minPositionUs = difference;
    }

    long maxPositionUs = timeUs + b;
    // Clamps to Long.MAX_VALUE when the addition overflows.
    if (((b ^ maxPositionUs) & (timeUs ^ maxPositionUs)) < 0) {
      maxPositionUs = Long.MAX_VALUE;
    }

    // Both ends are inclusive. Example: a=b=1000, timeUs=5000, candidates 4200 and 5500 are both
    // valid, and 5500 wins as it is closer (500 against 800).
    boolean firstSyncPositionValid = minPositionUs <= firstSyncPositionUs && firstSyncPositionUs <= maxPositionUs;
    boolean secondSyncPositionValid = minPositionUs <= secondSyncPositionUs && secondSyncPositionUs <= maxPositionUs;

    if (firstSyncPositionValid && secondSyncPositionValid) {
      if (Math.abs(firstSyncPositionUs - timeUs) <= Math.abs(secondSyncPositionUs - timeUs)) {
        return firstSyncPositionUs;
      } else {
        return secondSyncPositionUs;
      }
    } else if (firstSyncPositionValid) {
      return firstSyncPositionUs;
    } else if (secondSyncPositionValid) {
      return secondSyncPositionUs;
    } else {
      // This is timeUs - a, or Long.MIN_VALUE if that subtraction overflowed.
      return minPositionUs;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || y0.class != obj.getClass()) {
      return false;
    }
    y0 other = (y0) obj;
    return a == other.a && b == other.b;
  }

  @Override
  public final int hashCode() {
    // Only the low 32 bits of each tolerance reach the hash, and equal objects still hash equally.
    int result = (int) a;
    result = 31 * result + (int) b;
    return result;
  }
}
