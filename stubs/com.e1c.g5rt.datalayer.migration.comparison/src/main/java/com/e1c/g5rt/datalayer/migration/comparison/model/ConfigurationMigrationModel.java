// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.migration.comparison), written from what its callers use.
package com.e1c.g5rt.datalayer.migration.comparison.model;

import com._1c.dmf.model.configuration.ParameterCollection;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entities and structural types of a configuration, with their migration parameters.
 */
public final class ConfigurationMigrationModel {
    private final Map<ITableView, ParameterCollection> entities;
    private final Map<ITableView, Map<IField, ParameterCollection>> fieldParameters;
    private final Map<IG5Type, Map<QName, ParameterCollection>> structuralTypes;

    private ConfigurationMigrationModel(ConfigurationMigrationModelBuilder builder) {
        this.entities = Collections.unmodifiableMap(builder.entities);
        this.fieldParameters = Collections.unmodifiableMap(builder.fieldParameters);
        this.structuralTypes = Collections.unmodifiableMap(builder.structuralTypes);
    }

    public Map<ITableView, ParameterCollection> getEntities() {
        return entities;
    }

    public Map<IField, ParameterCollection> getFieldParameters(ITableView entity) {
        return fieldParameters.get(entity);
    }

    public Map<IG5Type, Map<QName, ParameterCollection>> getStructuralTypes() {
        return structuralTypes;
    }

    public static final class ConfigurationMigrationModelBuilder {
        private final Map<ITableView, ParameterCollection> entities = new LinkedHashMap<>();
        private final Map<ITableView, Map<IField, ParameterCollection>> fieldParameters = new LinkedHashMap<>();
        private final Map<IG5Type, Map<QName, ParameterCollection>> structuralTypes = new LinkedHashMap<>();

        public static ConfigurationMigrationModelBuilder builder() {
            return new ConfigurationMigrationModelBuilder();
        }

        public ConfigurationMigrationModelBuilder addEntity(ITableView entity, ParameterCollection parameters,
                Map<IField, ParameterCollection> fields) {
            entities.put(entity, parameters);
            fieldParameters.put(entity, fields);
            return this;
        }

        public ConfigurationMigrationModelBuilder addStructuralType(IG5Type type,
                Map<QName, ParameterCollection> fields) {
            structuralTypes.put(type, fields);
            return this;
        }

        public ConfigurationMigrationModel build() {
            return new ConfigurationMigrationModel(this);
        }
    }
}
