/*
 * Mutable task fields that toContentValues turns into one database row. Status, length and offset
 * have setters, but they are read only through that row.
 */
package model;

import android.content.ContentValues;

// One download task as stored in RecordOpenHelper.TASK_TABLE.
public final class TaskRecord {
    public int id;
    public String url;
    public String path;
    /**
     * Stored in the is_update column as 1 or 0.
     */
    public boolean pathAsDirectory;
    public String eTag;
    public String label;
    public String message;
    public int count;
    /**
     * Kept as a byte, and put into ContentValues as a Byte.
     */
    private byte status;
    private long length;
    /**
     * Written under the so_far column.
     */
    private long offset;

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("url", url);
        values.put("path", path);
        values.put("is_update", pathAsDirectory ? 1 : 0);
        values.put("status", status);
        values.put("length", length);
        values.put("so_far", offset);
        // The eTag field goes into the tag column.
        values.put("tag", eTag);
        values.put("label", label);
        values.put("message", message);
        values.put("count", count);
        return values;
    }
}
