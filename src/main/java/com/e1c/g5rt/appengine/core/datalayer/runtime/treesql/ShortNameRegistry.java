/*
 * Hands out generated short names for query parameter values and exposes the collected
 * name-to-value map as a read-only view.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.treesql;

import com.e1c.g5.datalayer.misc.ShortName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ShortNameRegistry {

  private static final String PARAM_PREFIX = "P";

  private final Map<ShortName, Object> parameters = new HashMap<>();

  public ShortName register(Object param) {
    // Each name comes from the current map size, so three registrations yield P0, P1 and P2.
    ShortName parameterName = ShortName.unqualified(PARAM_PREFIX + parameters.size());
    parameters.put(parameterName, param);

    return parameterName;
  }

  public Map<ShortName, Object> getParameters() {
    return Collections.unmodifiableMap(parameters);
  }
}
