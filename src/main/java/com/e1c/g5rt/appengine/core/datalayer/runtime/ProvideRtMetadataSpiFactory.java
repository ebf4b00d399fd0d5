/*
 * Dagger-generated factory that turns the module's provider method into an injectable source of
 * the runtime metadata SPI.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.mdd.model.spi.IRtMetadataSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideRtMetadataSpiFactory implements Factory<IRtMetadataSpi> {
  @Override
  public IRtMetadataSpi get() {
    return provideRtMetadataSpi();
  }

  // The factory has no state, so one shared instance is returned from a lazily loaded holder
  // class.
  public static ProvideRtMetadataSpiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IRtMetadataSpi provideRtMetadataSpi() {
    // Each call delegates to the module, which creates a new registry; a null result from the
    // module is rejected by the Preconditions check.
    return Preconditions.checkNotNullFromProvides(RuntimeMetadataModule.provideRtMetadataSpi());
  }

  private static final class InstanceHolder {
    private static final ProvideRtMetadataSpiFactory INSTANCE = new ProvideRtMetadataSpiFactory();
  }
}
