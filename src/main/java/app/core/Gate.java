/*
 * Single-method contract: implementations answer through isReady.
 */
package app.core;

public interface Gate {
    boolean isReady();
}
