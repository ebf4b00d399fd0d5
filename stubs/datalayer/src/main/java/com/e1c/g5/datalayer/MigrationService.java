// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com._1c.dmf.migrator.ControlResult;
import com._1c.dmf.migrator.IPersistenceManager;
import com._1c.dmf.model.ControlStaticInfo;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.e1c.g5rt.datalayer.database.InMemoryDatabase;
import com.e1c.g5rt.types.IG5Type;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Migrates an in-memory database. The plan is kept as text lines, one step a line:
 * {@code table T C...} (the new scheme), {@code drop T}, {@code dropColumn T C}, {@code removedEntity E},
 * {@code removedField E F}, and after the switch {@code created T} and {@code createdColumn T C}.
 */
final class MigrationService implements IMigrationService {
    static final ControlStaticInfo REMOVED_ENTITY = new ControlStaticInfo("RemovedEntity", true);
    static final ControlStaticInfo REMOVED_FIELD = new ControlStaticInfo("RemovedField", false);

    private final InMemoryDatabase database;
    private final IPersistenceManager persistence;

    MigrationService(InMemoryDatabase database, IPersistenceManager persistence) {
        this.database = database;
        this.persistence = persistence;
    }

    @Override
    public void prepareMigration(MigrationModelInfo oldModel, IDBMSSpecificConversionsProvider.Version dbmsVersion,
            MigrationModelInfo newModel) {
        List<String> plan = new ArrayList<>();
        Map<String, Set<String>> oldTables = tables(oldModel.getMapping());
        Map<String, Set<String>> newTables = tables(newModel.getMapping());
        newTables.forEach((table, columns) -> {
            List<String> step = new ArrayList<>(List.of("table", table));
            step.addAll(columns);
            plan.add(String.join("\t", step));
        });
        oldTables.forEach((table, columns) -> {
            if (!newTables.containsKey(table)) {
                plan.add("drop\t" + table);
            } else {
                columns.stream().filter(c -> !newTables.get(table).contains(c))
                        .forEach(c -> plan.add("dropColumn\t" + table + "\t" + c));
            }
        });
        Map<LongName, ITableView> newEntities = new LinkedHashMap<>();
        newModel.getModel().getEntities().keySet().forEach(view -> newEntities.put(view.getName(), view));
        for (ITableView entity : oldModel.getModel().getEntities().keySet()) {
            ITableView newEntity = newEntities.get(entity.getName());
            if (newEntity == null) {
                plan.add("removedEntity\t" + entity.getName());
                continue;
            }
            for (IField field : entity.getFields()) {
                if (newEntity.getField(ShortName.unqualified(field.getName().getNamePlain())) == null) {
                    plan.add("removedField\t" + entity.getName() + "\t" + field.getName().getNamePlain());
                }
            }
        }
        save(plan);
    }

    private static Map<String, Set<String>> tables(Map<LongName, ViewMapping> mapping) {
        Map<String, Set<String>> tables = new LinkedHashMap<>();
        for (ViewMapping view : mapping.values()) {
            Set<String> columns = new LinkedHashSet<>();
            for (FieldMapping field : view.getFieldsMapping().values()) {
                field.getDbFieldsOrdered().forEach(part -> part.forEach(c -> columns.add(c.getDbName())));
            }
            tables.put(view.getTableName(), columns);
        }
        return tables;
    }

    @Override
    public List<ControlResult> executeMigration(ITypesMapping typesMapping,
            ITypeMirrorRegistry<IG5Type> mirrorRegistry, IDbTypeRegistry dbTypeRegistry) {
        List<ControlResult> results = new ArrayList<>();
        for (String[] step : load()) {
            if (step[0].equals("removedEntity")) {
                results.add(new ControlResult(REMOVED_ENTITY, List.of(List.of(step[1]))));
            } else if (step[0].equals("removedField")) {
                results.add(new ControlResult(REMOVED_FIELD, List.of(List.of(step[1], step[2]))));
            }
        }
        return results;
    }

    @Override
    public void switchToNewScheme() {
        List<String[]> plan = loadPrepared();
        List<String> done = new ArrayList<>();
        for (String[] step : plan) {
            if (step[0].equals("table")) {
                boolean exists = database.getTable(step[1]) != null;
                List<String> added = database.createTable(step[1],
                        new LinkedHashSet<>(Arrays.asList(step).subList(2, step.length)));
                if (!exists) {
                    done.add("created\t" + step[1]);
                } else {
                    added.forEach(c -> done.add("createdColumn\t" + step[1] + "\t" + c));
                }
            }
        }
        List<String> lines = new ArrayList<>();
        plan.forEach(step -> lines.add(String.join("\t", step)));
        lines.addAll(done);
        save(lines);
    }

    @Override
    public void commitMigration() {
        for (String[] step : loadPrepared()) {
            if (step[0].equals("drop")) {
                database.dropTable(step[1]);
            } else if (step[0].equals("dropColumn")) {
                database.dropColumn(step[1], step[2]);
            }
        }
        persistence.deleteMigration();
    }

    @Override
    public void revertMigration() {
        for (String[] step : load()) {
            if (step[0].equals("created")) {
                database.dropTable(step[1]);
            } else if (step[0].equals("createdColumn")) {
                database.dropColumn(step[1], step[2]);
            }
        }
        if (persistence.migrationExists()) {
            persistence.deleteMigration();
        }
    }

    private void save(List<String> plan) {
        persistence.saveMigration(String.join("\n", plan).getBytes(StandardCharsets.UTF_8));
    }

    private List<String[]> loadPrepared() {
        if (!persistence.migrationExists()) {
            throw new IllegalStateException("No migration is prepared");
        }
        return load();
    }

    private List<String[]> load() {
        List<String[]> steps = new ArrayList<>();
        if (persistence.migrationExists()) {
            for (String line : new String(persistence.loadMigration(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.isEmpty()) {
                    steps.add(line.split("\t", -1));
                }
            }
        }
        return steps;
    }
}
