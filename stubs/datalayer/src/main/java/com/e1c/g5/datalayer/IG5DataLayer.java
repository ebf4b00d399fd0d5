// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com._1c.dmf.migrator.IPersistenceManager;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.g5specific.ITypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.execution.ExternalNoSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.cache.ITreeSqlCache;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.virtualview.IVirtualViewProcessingProvider;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.DayOfWeek;

public interface IG5DataLayer {

    ITypesMapping getTypesMapping(boolean numberTypeId);

    IMigrationService createMigrationService(IDatabaseConnectionInfo connectionInfo,
            IPersistenceManager persistenceManager);

    TreeSqlConnectionDerivativeDependencies createDerivativeDependencies(Set<INamedView> views,
            Map<LongName, ViewMapping> mappings, Set<IG5Type> simpleTypes, List<IG5Type> numberedTypes,
            ITypeNumberRegistry transientNumbers, IStructuralTypeMirrorBlueprintProvider blueprintProvider,
            IVirtualViewProcessingProvider virtualViews, boolean sharedCacheEnabled);

    ITreeSqlConnection createConnection(IDatabaseConnectionInfo connectionInfo, IAccessControl accessControl,
            TreeSqlConnectionDerivativeDependencies dependencies, List<ExternalNoSqlConnection> externalConnections,
            ITreeSqlCache cache, IStructureLayoutExProvider layoutProvider, boolean serverSideEnabled,
            DayOfWeek firstDayOfWeek);

    IViewSerializationFacade createSerializationFacade(Set<INamedView> views, Set<IG5Type> simpleTypes,
            IStructuralTypeMirrorBlueprintProvider blueprintProvider);
}
