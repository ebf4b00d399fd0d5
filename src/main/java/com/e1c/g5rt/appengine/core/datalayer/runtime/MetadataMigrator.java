package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.UpdateLogRecord;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.google.common.collect.ImmutableList;

/**
 * Компонент инкрементального обновления дата-слоя.
 * Используя различные снапшоты (версии) метаданных, можно проверить необходимость обновления,
 * применить данное обновление, а также мигрировать данные приложений.
 */
public interface MetadataMigrator {

    /**
     * Выполнить миграцию данных используя все предоставленные снапшоты.
     *
     * @param dbmsVersion версия СУРБД
     * @param oldSnapshot старый снапшот
     * @param newSnapshot новый снапшот
     * @param migrationSnapshot снапшот для проведения миграции
     *
     * @return результирующий снапшот метаданных
     */
    RtMetadataSnapshot migrate(IDBMSSpecificConversionsProvider.Version dbmsVersion, RtMetadataSnapshot oldSnapshot,
                               RtMetadataSnapshot newSnapshot, RtMetadataSnapshot migrationSnapshot);

    /**
     * Cравнить метаданные по предоставленным снапшотам.
     *
     * @param source входные метаданные
     * @param target целевые метаданные
     *
     * @return объект-результат сравнения метаданных
     */
    UpdateResult compareMetadata(RtMetadataSnapshot source, RtMetadataSnapshot target);

    /**
     * Выполнить предварительную настройку обновления, но не заливать сами изменения в хранилище.
     */
    void prepareUpdate();

    /**
     * Применить изменения в базе данных.
     */
    void applyUpdate();

    /**
     * Завершить обновление.
     */
    void finishUpdate();

    /**
     * Result of comparing two snapshots: whether an update must run, plus the log records for it.
     */
    final class UpdateResult {
        private final boolean updateRequired;
        /**
         * The log is an ImmutableList, so the getter can return it directly without callers being
         * able to change it.
         */
        private final ImmutableList<UpdateLogRecord> updateLog;

        /**
         * Both values are kept as passed in. No copy or argument check is made here.
         */
        public UpdateResult(boolean required, ImmutableList<UpdateLogRecord> log) {
            updateRequired = required;
            updateLog = log;
        }

        /**
         * Признак обязательности выполнения обновления.
         *
         * @return true, если требуется запуск обновления. Иначе false
         */
        public boolean isUpdateRequired() {
            return updateRequired;
        }

        /**
         * Готовый журнал обновления
         *
         * @return неизменяемый список записей
         */
        public ImmutableList<UpdateLogRecord> getUpdateLog() {
            return updateLog;
        }
    }
}
