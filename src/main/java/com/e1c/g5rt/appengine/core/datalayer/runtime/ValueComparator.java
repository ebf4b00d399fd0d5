package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.annotations.Nullable;

/**
 * Provide compare function and hash function for datalayer type values.
 */
public interface ValueComparator {

  /**
   * Compare two g5 data types
   *
   * @param a one value
   * @param b another value
   *
   * @return negative number if a should go before b in resulting order,
   * 0 if both are equal, positive number otherwise.
   */
  int compare(@Nullable Object a, @Nullable Object b);

  /**
   * Check that two values are equal.
   *
   * @param a first value
   * @param b second value
   *
   * @return true if values are semantically same
   */
  boolean areEqual(@Nullable Object a, @Nullable Object b);

  /**
   * Hash given value in deterministic way that can be used in {@link java.util.HashMap} for example.
   *
   * @param value value to calculate hash for
   *
   * @return int with original record data hash
   */
  int hashValue(@Nullable Object value);
}
