/*
 * Creates the module-scoped IG5DataLayer from three inputs: the connections manager supplied at
 * construction, and a converter storage and a structural value factory provider from the graph. It
 * also wraps the structure schema in StructuralBlueprintProviders. The nested abstract module
 * declares four converter sets as multibindings. These sets resolve to empty sets when nothing
 * contributes to them, rather than leaving the graph incomplete.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.G5DataLayerFactory;
import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5rt.appengine.core.commons.di.ModuleScope;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructureSchema;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.ConverterStorage;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IControlG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFieldConverter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFilterG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IViewConverter;
import com.e1c.g5rt.types.IG5Type;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Set;

@Module(includes = StorageModule.ConverterSetsModule.class)
public final class StorageModule {
    private final IDatabaseConnectionsManager connectionsManager;

    /**
     * Create module with storage dependencies.
     * @param connectionsManager access to connections with data bases.
     */
    public StorageModule(IDatabaseConnectionsManager connectionsManager){
        this.connectionsManager = connectionsManager;
    }

    @Provides
    @ModuleScope
    IG5DataLayer provideDataLayer(ConverterStorage converterStorage,
                                  IStructuralValueFactoryProvider<IG5Type> valueFactoryProvider) {
        // Uses the shared G5DataLayerFactory instance. The connections manager comes from the
        // constructor, not the graph, so it must be supplied when the module is built.
        return G5DataLayerFactory.INSTANCE.create(connectionsManager, converterStorage, valueFactoryProvider);
    }

    @Provides
    @ModuleScope
    static StructuralBlueprintProviders provideRuntimeStruct(StructureSchema schema) {
        return new StructuralBlueprintProviders(schema);
    }

    @Module
    static abstract class ConverterSetsModule {
        @Multibinds abstract Set<IViewConverter> viewConverters();
        @Multibinds abstract Set<IFieldConverter> fieldConverters();
        @Multibinds abstract Set<IFilterG5Converter> filterConverters();
        @Multibinds abstract Set<IControlG5Converter> controlConverters();
    }
}
