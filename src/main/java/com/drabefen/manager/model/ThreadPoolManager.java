/*
 * Runs tasks on one shared cached pool, which starts threads as needed and reuses idle ones; this
 * class offers no way to shut it down.
 */
package com.drabefen.manager.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module's background threads.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
