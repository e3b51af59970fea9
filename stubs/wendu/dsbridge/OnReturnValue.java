// Stand-in for DSBridge (OnReturnValue): receives what a page handler returned to callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
