package util;

import java.io.IOException;

import network.Connection;

// Makes a Connection to a URL.
public interface ConnectionFactory {
    Connection openUrlConnection(String url) throws IOException;
}
