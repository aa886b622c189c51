package results;

// A result handed to a listener.
public class ResultItem {
    public final Object value;

    public ResultItem(Object value) {
        this.value = value;
    }
}
