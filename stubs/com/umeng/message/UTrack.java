// Stand-in for the Umeng push alias tracker callback type (com.umeng.message.UTrack.ICallBack).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
