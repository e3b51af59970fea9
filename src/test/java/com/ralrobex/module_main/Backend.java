package com.ralrobex.module_main;

import java.io.IOException;

import server.BackendServer;

/** The backend stand-in on the port the app's settings name, started once and reset per run. */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws IOException {
        if (server == null) {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
        server.reset();
        return server;
    }

    private Backend() {
    }
}
