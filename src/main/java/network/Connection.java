/*
 * Abstracts one URL connection. Callers add request headers and set the method before connectUrl,
 * then read the response code, headers and body stream.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.Map;

// One connection to a URL: request headers, connecting, then the response.
public interface Connection {
    InputStream getInputStream() throws IOException;

    void closeInputStream();

    /**
     * The maps are raw types, so callers must cast keys and values themselves.
     */
    Map getResponseHeaders();

    Map getRequestHeaders();

    String getResponseHeader(String name);

    void addRequestHeader(String name, String value);

    void connectUrl() throws IOException;

    int getResponseCode() throws IOException;

    boolean setHttpRequestMethod() throws ProtocolException;
}
