/*
 * Parks a thread that holds a screen record. run waits on the thread's own monitor until
 * stopRunning, which synchronizes on the same monitor, clears running and wakes it; an interrupt
 * also ends run.
 */
package app.push.common;

import com.ixtavex.engine.push.ScreenRecord;

/** Keeps the screen record running on its own thread until stopRunning. */
public class RecordThread extends Thread {
    private ScreenRecord screenRecord;
    private boolean running = true;

    public RecordThread(ScreenRecord screenRecord) {
        this.screenRecord = screenRecord;
    }

    @Override
    public synchronized void run() {
        while (running) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void stopRunning() {
        running = false;
        notifyAll();
    }

    public void release() {
        screenRecord = null;
    }
}
