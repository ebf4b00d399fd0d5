// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5rt.datalayer.migration.comparison.model.ConfigurationMigrationModel;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;
import java.util.Map;

/**
 * One side of a migration: the model of a configuration and how it is stored.
 */
public final class MigrationModelInfo {
    private final ConfigurationMigrationModel model;
    private final Map<LongName, ViewMapping> mapping;
    private final List<IG5Type> typeNumbers;

    private MigrationModelInfo(Builder builder) {
        this.model = builder.model;
        this.mapping = builder.mapping;
        this.typeNumbers = builder.typeNumbers;
    }

    public ConfigurationMigrationModel getModel() {
        return model;
    }

    public Map<LongName, ViewMapping> getMapping() {
        return mapping;
    }

    public List<IG5Type> getTypeNumbers() {
        return typeNumbers;
    }

    public static final class Builder {
        public static final Companion Companion = new Companion();

        private final ConfigurationMigrationModel model;
        private Map<LongName, ViewMapping> mapping = Map.of();
        private List<IG5Type> typeNumbers = List.of();
        private IStructuralTypeMirrorBlueprintProvider blueprintProvider;
        private ITypesMapping typesMapping;

        private Builder(ConfigurationMigrationModel model) {
            this.model = model;
        }

        public Builder mapping(Map<LongName, ViewMapping> mapping) {
            this.mapping = mapping;
            return this;
        }

        public Builder typeNumbers(List<IG5Type> typeNumbers) {
            this.typeNumbers = typeNumbers;
            return this;
        }

        public Builder blueprintProvider(IStructuralTypeMirrorBlueprintProvider blueprintProvider) {
            this.blueprintProvider = blueprintProvider;
            return this;
        }

        public Builder typesMapping(ITypesMapping typesMapping) {
            this.typesMapping = typesMapping;
            return this;
        }

        public MigrationModelInfo build() {
            return new MigrationModelInfo(this);
        }

        public static final class Companion {
            private Companion() {
            }

            public Builder builder(ConfigurationMigrationModel model) {
                return new Builder(model);
            }
        }
    }
}
