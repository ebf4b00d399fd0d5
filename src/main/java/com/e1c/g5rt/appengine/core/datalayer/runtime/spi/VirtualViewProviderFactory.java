package com.e1c.g5rt.appengine.core.datalayer.runtime.spi;

import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.virtualview.IVirtualViewProcessingProvider;
import com.e1c.g5rt.appengine.core.commons.di.Component;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

import java.util.Set;

/**
 * Creates virtual view processing providers for a provided {@code RtMetadataSnapshot}.
 */
@Component
public interface VirtualViewProviderFactory {

  /**
   * Creates virtual view processing provider for the involved virtual views of the provided
   * {@code RtMetadataSnapshot}
   *
   * @param metadataSnapshot metadata snapshot
   * @param namedViews the set of involved views
   * @return virtual view processing provider
   */
  IVirtualViewProcessingProvider createProvider(
      final RtMetadataSnapshot metadataSnapshot, final Set<INamedView> namedViews);

}
