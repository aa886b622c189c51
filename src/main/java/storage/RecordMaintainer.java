package storage;

import java.util.List;

import model.ChunkRecord;
import model.TaskRecord;

// Keeps the database together with the task and chunk records it looks after.
public final class RecordMaintainer implements DatabaseMaintainer {
    public final RecordDatabase database;
    public final List<TaskRecord> records;
    public final List<ChunkRecord> chunks;

    public RecordMaintainer(RecordDatabase database, List<TaskRecord> records, List<ChunkRecord> chunks) {
        this.database = database;
        this.records = records;
        this.chunks = chunks;
    }
}
