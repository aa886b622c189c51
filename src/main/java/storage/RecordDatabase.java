/*
 * Contract for storing download tasks as TaskRecord rows and their parts as ChunkRecord rows,
 * keyed by task id. It offers update, failure, removal and clearing calls and a factory for a
 * DatabaseMaintainer.
 */
package storage;

import java.util.ArrayList;

import model.ChunkRecord;
import model.TaskRecord;

// Stores download tasks and their chunks.
public interface RecordDatabase {
    void insertChunk(ChunkRecord chunk);

    /**
     * Returns a raw ArrayList, so callers cast each element.
     */
    ArrayList queryChunks(int taskId);

    void insertTimedRecord(int id, String url, long first, long second, int count);

    void saveTransferState(int id, long curBytes, String curMd5, String curSha1);

    void updateStatusWithTime(int id, long time);

    void updateLongValue(int id, long value);

    void updateIntValue(int id, int value);

    void recordError(int id, long fail, Exception ex);

    void recordFailure(int id, Exception ex);

    /**
     * Unlike removeRecord, this reports its result as a boolean.
     */
    boolean remove(int id);

    void removeRecord(int id);

    void execSqlWithId(int id);

    void clear();

    TaskRecord findRecordById(int id);

    void saveRecord(TaskRecord record);

    void updateTimestampForRange(int firstId, int secondId, long value);

    DatabaseMaintainer createHelper();
}
