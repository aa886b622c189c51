/*
 * Creates the version 1 SQLite file of download records. The task table keeps each download's
 * address, path, status, full length, bytes so far, tag, label, message and count. The chunk table
 * keeps the byte ranges of the pieces a task is split into.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Opens the download records database: one table of tasks and one of the chunks each task is split into.
public final class RecordOpenHelper extends SQLiteOpenHelper {
    public static final String TASK_TABLE = "task";
    public static final String CHUNK_TABLE = "chunk";

    public RecordOpenHelper(Context context) {
        super(context, "records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TASK_TABLE + " (id INTEGER PRIMARY KEY, url TEXT, path TEXT,"
                + " is_update INTEGER, status INTEGER, length INTEGER, so_far INTEGER, tag TEXT, label TEXT,"
                + " message TEXT, count INTEGER)");
        // A chunk row refers to its task only through task_id. It records where the piece starts,
        // how far it has got and where it ends.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CHUNK_TABLE + " (task_id INTEGER, chunk_index INTEGER,"
                + " start_offset INTEGER, current_offset INTEGER, end_offset INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
