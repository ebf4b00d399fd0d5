package com.e1c.g5rt.appengine.core.datalayer.runtime.spi;

import com._1c.dmf.model.ControlStaticInfo;
import com.e1c.g5rt.appengine.core.runtime.api.UpdateLogRecord;

import java.util.Collection;
import java.util.List;

/**
 * Implementations turn raw rows for one control into update log records; each row is a positional
 * list of column values.
 */
public interface UpdateLogSource {

  /**
   * Builds update log records associated with the specified control info from the given rows
   *
   * @param controlStaticInfo control info
   * @param rows              rows of data, each row being a list of column values
   * @return update log records
   */
  List<UpdateLogRecord> buildUpdateLog(
      final ControlStaticInfo controlStaticInfo, final Collection<List<Object>> rows);
}
