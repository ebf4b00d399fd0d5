// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.prjapplier.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.prjapplier.api.spi;

import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;

/**
 * Runs after a project has been applied, in the order it asks for.
 */
public interface IAfterApplyHandler {

    HandlerOrder getOrder();

    void afterApply(IProjectInfoRtMetadata projectInfo);

    enum HandlerOrder {
        FIRST, SECOND, THIRD
    }
}
