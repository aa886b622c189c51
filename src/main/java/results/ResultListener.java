package results;

// Takes the results one by one.
public interface ResultListener {
    void onResult(ResultItem item);
}
