// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.runtime.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.runtime.api;

import com.e1c.g5rt.appengine.core.runtime.api.spi.CloseHook;
import com.e1c.g5rt.appengine.core.runtime.api.spi.InterruptHook;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's registry of what a service scope must do when it is interrupted or closed.
 */
public final class LifecycleRegistry {
    private final List<CloseHook> closeHooks = new ArrayList<>();
    private final List<InterruptHook> interruptHooks = new ArrayList<>();

    public synchronized void register(CloseHook hook) {
        closeHooks.add(hook);
    }

    public synchronized void register(InterruptHook hook) {
        interruptHooks.add(hook);
    }

    public void interrupt() {
        for (InterruptHook hook : List.copyOf(interruptHooks)) {
            hook.interrupt(this);
        }
    }

    public void close() {
        for (CloseHook hook : List.copyOf(closeHooks)) {
            hook.close(this);
        }
    }
}
