/*
 * Holds two mutable long values, set by the constructor and read or written directly through
 * public fields.
 */
package unnamed;

public class LongPair {
  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }

  public long first;
  public long second;
}
