// Stand-in for the meeting vendor's native engine API (not served; a plain stand-in, no native code).
package com.drabefen.nativeapi.interfaces;

/**
 * The client update check against the meeting server. The stand-in's in-memory server offers no
 * client packages, so a check answers "no update needed", on the engine's own thread.
 */
public class ClientUpdate {
    private volatile ClientUpdateNotify notify;

    public void checkUpdate(ClientUpdateNotify notify) {
        this.notify = notify;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientUpdateNotify current = ClientUpdate.this.notify;
                if (current != null) {
                    current.onNotNeedUpdate();
                }
            }
        }, "ClientUpdate").start();
    }

    /** Stops a running check; its answer is no longer delivered. */
    public void stop() {
        notify = null;
    }

    public void release() {
        notify = null;
    }
}
