/*
 * A null message gives an empty string. A Throwable gives its message, or its simple class name
 * when it has none, such as NullPointerException. Anything else gives its toString.
 */
package app.core2.util;

/**
 * Text of an ad error or message object for reports.
 */
public class MessageUtil {

    public static String toMessage(Object message) {
        if (message == null) {
            return "";
        }
        if (message instanceof Throwable) {
            String m = ((Throwable) message).getMessage();
            return m == null ? message.getClass().getSimpleName() : m;
        }
        return message.toString();
    }
}
