/*
 * Mutable chunk fields that toContentValues maps onto database column names such as chunk_index.
 */
package model;

import android.content.ContentValues;

// One chunk of a download task as stored in RecordOpenHelper.CHUNK_TABLE.
public final class ChunkRecord {
    public int taskId;
    public int index;
    public long startOffset;
    public long currentOffset;
    public long endOffset;

    /**
     * Builds a fresh ContentValues on each call, so later field changes do not alter a set already
     * handed out.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("chunk_index", index);
        values.put("start_offset", startOffset);
        values.put("current_offset", currentOffset);
        values.put("end_offset", endOffset);
        return values;
    }
}
