// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.migration.comparison.IG5ConverterStorage;
import com.e1c.g5rt.types.IG5Type;

public enum G5DataLayerFactory {
    INSTANCE;

    public IG5DataLayer create(IDatabaseConnectionsManager connectionsManager, IG5ConverterStorage converters,
            IStructuralValueFactoryProvider<IG5Type> valueFactoryProvider) {
        return new G5DataLayer(connectionsManager);
    }
}
