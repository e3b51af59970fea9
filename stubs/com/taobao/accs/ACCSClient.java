// Stand-in for Taobao ACCS (push channel of Umeng push): keeps the configuration, opens no channel.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig clientConfig) {
        config = clientConfig;
    }
}
