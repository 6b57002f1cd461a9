/*
 * Holds one JVM-wide fixed pool of ten threads for background tasks such as cache refresh.
 */
package com.jz.gymchina.jar.resources.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GymchinaThreadPool {
    public static final ExecutorService defaultThreadPool = Executors.newFixedThreadPool(10);
}
