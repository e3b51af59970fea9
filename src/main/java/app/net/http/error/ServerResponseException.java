/*
 * Unchecked exception whose message describes a server answer that could not be read as the
 * expected data.
 */
package app.net.http.error;

/**
 * A server answer that can't be read as the expected data.
 */
public class ServerResponseException extends RuntimeException {

    public ServerResponseException(String message) {
        super(message);
    }
}
