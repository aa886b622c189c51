package storage;

// Looks after the records of a RecordDatabase.
public interface DatabaseMaintainer {
}
