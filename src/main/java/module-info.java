/**
 * Core runtime datalayer API
 */
module com.e1c.g5rt.appengine.core.datalayer.runtime {
    // These are logging, the streamsupport backport of java.util.function used for Supplier, and
    // the annotation libraries.
    requires org.slf4j;
    requires streamsupport_all;
    // Dagger and javax.inject back the generated factories, the module class and the injected
    // constructors of this package.
    requires dagger;
    requires annotations;
    requires javax.inject;
    requires java.compiler;
    // Guava supplies the immutable collections returned by the public interfaces.
    requires com.google.common;
    requires kotlin.stdlib;

    requires com.e1c.g5rt.datalayer.database;

    requires datalayer;
    requires datalayer.misc;
    requires datalayer.mapping;
    requires datalayer.types;
    requires treesql.lang;
    requires treesql.model;
    requires datalayer.views;
    requires datalayer.typemirrors;
    requires datalayer.typemirrors.g5;
    requires com.e1c.g5rt.appengine.accesskeys.common;
    requires com.e1c.g5rt.datalayer.migration.comparison;

    requires com._1c.dmf.comparator;
    requires com._1c.dmf.model.configuration;
    requires com.e1c.g5rt.appengine.core.mdd.common;
    requires com.e1c.g5rt.appengine.core.mdd.model;
    requires com.e1c.g5rt.datalayer.eapi;
    requires com.e1c.g5rt.appengine.core.commons;
    requires com.e1c.g5rt.appengine.core.datalayer.common;
    requires com.e1c.g5rt.appengine.core.rtmetadata.api;

    requires com.e1c.annotations;
    requires treesql.parser.api;
    requires treesql.execution;
    requires com.e1c.g5rt.appengine.core.entity.common;
    requires com.e1c.g5rt.appengine.core.runtime.api;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.appengine.core.variant.shared;
    requires com.e1c.g5rt.appengine.core.cache.espi;
    requires com.e1c.g5rt.appengine.core.rtmetadata.serialization;
    requires com.e1c.g5rt.appengine.core.prjapplier.api;
    requires com._1c.dmf.migrator;
    requires com.e1c.g5rt.utils.common;

    // Exported packages can be compiled against by any module that reads this one.
    exports com.e1c.g5rt.appengine.core.datalayer.runtime;
    exports com.e1c.g5rt.appengine.core.datalayer.runtime.component;
    exports com.e1c.g5rt.appengine.core.datalayer.runtime.treesql;
    exports com.e1c.g5rt.appengine.core.datalayer.runtime.spi;
    // The internal metadata package is both exported and opened below, so other modules can
    // compile against it and also reach its non-public members reflectively.
    exports com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

    // An opens directive allows deep reflection at run time only for the listed modules; without
    // it, reflective access to non-public members of these packages fails.
    opens com.e1c.g5rt.appengine.core.datalayer.runtime.internal to application.runtime.server;
    // The mapping and metadata packages are opened to the metadata model, generator and common
    // modules as well as to the server runtime.
    opens com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping
            to com.e1c.g5rt.appengine.core.mdd.common, com.e1c.g5rt.appengine.core.mdd.generator,
            com.e1c.g5rt.appengine.core.mdd.model, application.runtime.server;
    opens com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata
            to com.e1c.g5rt.appengine.core.mdd.common, com.e1c.g5rt.appengine.core.mdd.generator,
            com.e1c.g5rt.appengine.core.mdd.model, application.runtime.server;
    // Migration internals are opened only to the server runtime module.
    opens com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration to application.runtime.server;
}
