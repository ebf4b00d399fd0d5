// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com._1c.dmf.migrator.ControlResult;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

/**
 * Migrates a database from one configuration to another in steps.
 */
public interface IMigrationService {

    /** Compares the two sides into a migration plan and saves it. */
    void prepareMigration(MigrationModelInfo oldModel, IDBMSSpecificConversionsProvider.Version dbmsVersion,
            MigrationModelInfo newModel);

    /** @return the controls the prepared migration fails */
    List<ControlResult> executeMigration(ITypesMapping typesMapping, ITypeMirrorRegistry<IG5Type> mirrorRegistry,
            IDbTypeRegistry dbTypeRegistry);

    void switchToNewScheme();

    void commitMigration();

    void revertMigration();
}
