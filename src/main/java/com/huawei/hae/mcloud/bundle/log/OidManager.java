/*
 * Gives each thread a short random operation id that LogTools stamps on every log line, so entries
 * from one thread can be grouped. Ids live in a map keyed by thread id. get creates an id on first
 * use and also records the Thread, which remove() later checks to drop the ids of threads that
 * have ended.
 */
package com.huawei.hae.mcloud.bundle.log;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OidManager {
    public static OidManager oidManager = new OidManager();

    public Map<Long, Thread> threads;
    public Map<Long, String> oids;

    public OidManager() {
        threads = new ConcurrentHashMap<Long, Thread>();
        oids = new ConcurrentHashMap<Long, String>();
    }

    public static OidManager getInstance() {
        return oidManager;
    }

    public String generateOid() {
        String uuid = UUID.randomUUID().toString();
        // Keeps the last hyphen-separated group of a random UUID, which is 12 hex characters.
        return uuid.substring(uuid.lastIndexOf("-") + 1, uuid.length());
    }

    public String get() {
        Thread currentThread = Thread.currentThread();
        Long key = currentThread.getId();
        String oid = oids.get(key);

        if (oid == null) {
            synchronized (this) {
                oid = oids.get(key);
                if (oid == null) {
                    oid = generateOid();
                    oids.put(key, oid);
                }
            }
        }

        threads.put(key, currentThread);
        return oid;

    }

    /**
     * Replaces the current thread's id without recording the thread, so remove() can prune it only
     * after get has run on that thread.
     */
    public void put(String oid) {
        oids.put(Thread.currentThread().getId(), oid);
    }


    public synchronized void remove() {
        Iterator<Long> iterator = threads.keySet().iterator();
        while (iterator.hasNext()) {
            Long key = iterator.next();
            Thread thread = threads.get(key);
            if (!thread.isAlive()) {
                oids.remove(thread.getId());
                iterator.remove();
            }
        }
    }

    /**
     * Drops only the id; the thread stays in threads until remove() finds it dead.
     */
    public void remove(Thread thread) {
        oids.remove(thread.getId());
    }
}
