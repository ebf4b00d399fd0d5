/*
 * Parses a small line-based schema description into per-entity and per-struct lists of raw word
 * arrays plus a set of granted view names, then turns it into runtime metadata changes. read fills
 * the two ordered maps and registers each declared name as a type. Field types are resolved only
 * later, in writeInto, so a field may name an entity declared further down the file. writeInto
 * deletes everything under the entity, structure and migration-parameter roots of the given
 * snapshot and recreates it from the maps, resolving types through domain and adding one parameter
 * record per entity or struct through parameters.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.example;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.ITableField;
import com.e1c.g5.datalayer.views.ITableIndex;
import com.e1c.g5.datalayer.views.ReferenceTableView;
import com.e1c.g5.datalayer.views.TableField;
import com.e1c.g5.datalayer.views.TableIndex;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationMetadataPaths;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationParametersMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterCollectionMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterValueMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructField;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaLoader;
import com.e1c.g5rt.appengine.core.entity.common.EntityReferenceType;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataToWrite;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A configuration read from a file, a line each: {@code entity NAME}, {@code struct NAME}, {@code field NAME TYPE}
 * (String, Number, Boolean, Date, Uuid, an entity or struct name, or {@code A|B}),
 * {@code index NAME [unique] FIELD...}, {@code grant VIEW}.
 */
final class Configuration {
    /**
     * Entity name to its field and index lines, each kept as the whole split word array; insertion
     * order follows the file, so entities are written in file order.
     */
    final Map<String, List<String[]>> entities = new LinkedHashMap<>();
    /**
     * Struct name to its lines; index lines can land here too, but writeInto skips them for
     * structs.
     */
    final Map<String, List<String[]>> structs = new LinkedHashMap<>();
    /**
     * View names granted read access; consumers compare them with a view's full name.
     */
    final Set<String> grants = new LinkedHashSet<>();
    /**
     * Type names that field specs may use: five simple types seeded here, plus one entry per
     * entity or struct name added by read. It is copied into a HashMap because Map.of is
     * unmodifiable and read must add to it.
     */
    private final Map<String, IG5Type> types = new HashMap<>(Map.of("String", G5SimpleType.STRING,
            "Number", G5SimpleType.NUMBER, "Boolean", G5SimpleType.BOOLEAN, "Date", G5SimpleType.DATE,
            "Uuid", UuidG5Type.INSTANCE));

    /**
     * Precondition: every field or index line follows an entity or struct line; otherwise current
     * is still null and adding to it throws NullPointerException. Repeating an entity or struct
     * name appends to its existing list and replaces its type object.
     */
    static Configuration read(Path file) throws IOException {
        Configuration configuration = new Configuration();
        List<String[]> current = null;
        for (String line : Files.readAllLines(file)) {
            // Drops everything from a '#' on, then splits on runs of whitespace. For example,
            // "field Name String # label" gives [field, Name, String]. A blank or comment-only
            // line yields the single word "", which the default branch skips.
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            switch (words[0]) {
                case "entity":
                    current = configuration.entities.computeIfAbsent(words[1], n -> new ArrayList<>());
                    configuration.types.put(words[1], new EntityReferenceType(words[1]));
                    break;
                case "struct":
                    current = configuration.structs.computeIfAbsent(words[1], n -> new ArrayList<>());
                    configuration.types.put(words[1], new StorableStructType(words[1]));
                    break;
                case "field":
                case "index":
                    current.add(words);
                    break;
                case "grant":
                    configuration.grants.add(words[1]);
                    break;
                default:
                    if (!words[0].isEmpty()) {
                        throw new IllegalArgumentException(file + ": unknown line " + line);
                    }
            }
        }
        return configuration;
    }

    /** @return the snapshot with this configuration in place of the one it held */
    RtMetadataSnapshot writeInto(IRtMetadataServices metadata, RtMetadataSnapshot snapshot) {
        // Deletions of the old content go in first and creations after them, and the writer
        // receives them all as one batch.
        List<RtMetadataToWrite> changes = new ArrayList<>();
        for (RtMetadataPath root : List.of(ViewSchemaLoader.ENTITIES_ROOT, StructBlueprintFactory.STRUCTURES_ROOT,
                MigrationMetadataPaths.PARAMETERS_ROOT)) {
            // Every child under each root is deleted whatever its type, so an entity or struct
            // missing from the file is absent from the result.
            metadata.getResolver().getChildObjects(root, Object.class, snapshot)
                    .forEach(entry -> changes.add(RtMetadataToWrite.deletedData(entry.getPath())));
        }
        entities.forEach((name, lines) -> {
            List<IField> fields = new ArrayList<>();
            List<ITableIndex> indexes = new ArrayList<>();
            for (String[] line : lines) {
                if (line[0].equals("field")) {
                    // Field names are qualified by the entity: entity Goods with field Name gives
                    // the parts Goods and Name.
                    fields.add(new TableField(LongName.fromParts(name, line[1]), domain(line[2])));
                } else {
                    // The third word marks uniqueness only if a field follows it. "index ByName
                    // unique Name" has four words, so unique is true and fields start at the
                    // fourth word. "index ByName Name" has three words, so fields start at the
                    // third.
                    boolean unique = line.length > 3 && line[2].equals("unique");
                    List<ITableField> indexFields = new ArrayList<>();
                    for (String field : Arrays.asList(line).subList(unique ? 3 : 2, line.length)) {
                        // Each index field must be declared by a field line earlier in the same
                        // entity, because fields holds only the lines seen so far; otherwise
                        // orElseThrow throws NoSuchElementException.
                        indexFields.add((ITableField) fields.stream()
                                .filter(f -> f.getName().getNamePlain().equals(field)).findFirst().orElseThrow());
                    }
                    indexes.add(new TableIndex(LongName.fromParts(name, line[1]), unique, indexFields));
                }
            }
            // The view reuses the EntityReferenceType registered by read, the same object that
            // domain returns for fields in other entities that name this one.
            changes.add(RtMetadataToWrite.createData(ViewSchemaLoader.ENTITIES_ROOT.createChildPath(name),
                    new ReferenceTableView(LongName.fromParts("", name), fields, indexes,
                            (EntityReferenceType) types.get(name))));
            changes.add(parameters(name, "entity", lines));
        });
        structs.forEach((name, lines) -> {
            List<MetadataStructField> fields = new ArrayList<>();
            for (String[] line : lines) {
                // Struct blueprints take only field lines.
                if (!line[0].equals("field")) {
                    continue;
                }
                ShortName fieldName = ShortName.unqualified(line[1]);
                fields.add(new MetadataStructField(fieldName, fieldName, domain(line[2]), List.of(), null));
            }
            changes.add(RtMetadataToWrite.createData(StructBlueprintFactory.STRUCTURES_ROOT.createChildPath(name),
                    new MetadataStructBlueprint(types.get(name), fields, LongName.fromParts("", name))));
            changes.add(parameters(name, "struct", lines));
        });
        return metadata.getWriter().writeMetadata(snapshot, new RtMetadataToWrite(changes));
    }

    /**
     * Resolves a spec such as "Goods|String" to a domain of two types, in that order, and a single
     * name to a one-type domain. An unknown name throws IllegalArgumentException, so a typo in the
     * file surfaces here rather than in read.
     */
    private TypeDomain domain(String spec) {
        return TypeDomain.of(false, Arrays.stream(spec.split("\\|")).map(name -> {
            IG5Type type = types.get(name);
            if (type == null) {
                throw new IllegalArgumentException("Unknown type " + name);
            }
            return type;
        }).toArray(IG5Type[]::new));
    }

    /**
     * Records the kind ("entity" or "struct") and, for each field, its type spec exactly as
     * written, so "Goods|String" stays unsplit. A repeated field name replaces the earlier entry
     * but keeps its position.
     */
    private static RtMetadataToWrite parameters(String name, String kind, List<String[]> lines) {
        Map<ShortName, ParameterCollectionMetadata> fields = new LinkedHashMap<>();
        for (String[] line : lines) {
            if (line[0].equals("field")) {
                fields.put(ShortName.unqualified(line[1]),
                        new ParameterCollectionMetadata(Map.of("type", new ParameterValueMetadata(line[2]))));
            }
        }
        return RtMetadataToWrite.createData(MigrationMetadataPaths.PARAMETERS_ROOT.createChildPath(name),
                new MigrationParametersMetadata(
                        new ParameterCollectionMetadata(Map.of("kind", new ParameterValueMetadata(kind))), fields));
    }
}
