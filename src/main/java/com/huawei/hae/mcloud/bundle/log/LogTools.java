/*
 * Filters each log call by level, echoes it to the Android console, and hands it to one background
 * thread that appends a formatted line to the current log file. A call flows from the level
 * methods through writeLogToFile, which adds any stack trace, then executeWriteLogTask, which
 * checks free space and a context, resolves the file through LogUtils and posts a LogTask. The
 * shared singleton holds the context, switches, level and parent path that every call reads. init
 * must run first, or file output is skipped with a warning. Each line carries the calling thread's
 * id and its OidManager operation id.
 */
package com.huawei.hae.mcloud.bundle.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log Utils
 */

@SuppressLint("SimpleDateFormat")
public class LogTools {

    public static final String TAG = "log";
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static LogTools instance = new LogTools();
    public volatile CrashHandler mCrashHandler;
    public Context mContext;
    public Boolean printConsoleSwitch = Boolean.TRUE;//print log in console
    public Boolean writeToFileSwitch = Boolean.TRUE;//write log to file
    /**
     * Threshold tested by every level method except e, which logs regardless of it.
     */
    public MLog.DebugLevel mDebugLevel = MLog.DebugLevel.VERBOSE;

    /**
     * Called back before each entry that passes the file switch, even if that entry is later
     * dropped for lack of space.
     */
    public volatile IWriterLister writerLister;


    public File mSystemFile;

    /**
     * Directory for log files; when null or empty, the default folder under the storage root is
     * used. It is read on each write, so changing it moves later entries.
     */
    public String mParentPath;

    /**
     * One looper thread runs every LogTask, so file appends happen one at a time in the order they
     * were posted.
     */
    public static HandlerThread sLogThread;

    public static Handler sLogHandler;

    /**
     * Reused for every free-space query; getAvailableSize re-stats it before each read.
     */
    public static StatFs STAT_FS;

    static {
        try {
            sLogThread = new HandlerThread("LOG");
            sLogThread.start();
            sLogHandler = new Handler(sLogThread.getLooper());
        } catch (Exception e) {
            Log.w(TAG, "", e);
        }

        // Free space is always measured on the external storage root, whatever directory the log
        // files go to.
        STAT_FS = new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public static LogTools getInstance() {
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only the first call takes effect: once a context is stored, later calls return at once, even
     * with a different context. The application context is kept rather than the one passed in. The
     * directory created here uses mParentPath, so call parentPath first if a custom folder is
     * wanted.
     */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();

        if (mCrashHandler == null) {
            mCrashHandler = CrashHandler.getInstance();
            mCrashHandler.init();
        }
        makeSystemLogDir();
    }

    public File makeSystemLogDir() {
        return LogUtils.makeSystemLogDir(mContext, mParentPath);
    }

    /**
     * Returns the message unchanged when there is no throwable; otherwise it appends one space and
     * the full stack trace text, so the file entry holds both.
     */
    private String processThrowableMessage1(Throwable pException, String pMessage) {
        if (pException == null) {
            return pMessage;
        }
        StringBuilder tBuilder = new StringBuilder(pMessage);
        tBuilder.append(" ");
        tBuilder.append(Log.getStackTraceString(pException));
        return tBuilder.toString();
    }

    /**
     * Posts the log entry to the log thread when there is enough free space and a context.
     */
    private void executeWriteLogTask(LogType pLogType, String pLogLevel, String pLogTag, String pMessage) {
        File tLogFile;
        // at least 50 MB of free space is required
        if (!isAvailableSpace(52428800L) || (mContext == null)) {
            if (mContext == null) {
                Log.w(TAG, "context is null.please first init");
            } else {
                Log.w(TAG, "sd space isn't available");
            }
        } else {
            tLogFile = getSystemLogFile();
            if (tLogFile != null) {
                // The operation id is read here on the calling thread, because the task later runs
                // on the LOG thread, whose id would differ.
                LogTask tLogTask = new LogTask(tLogFile, pLogType, pLogLevel, pLogTag, pMessage, OidManager.getInstance().get());
                sLogHandler.post(tLogTask);
                // Drops ids of threads that have since ended; the current thread is still alive,
                // so its id is kept.
                OidManager.getInstance().remove();
            }
        }

    }

    /**
     * True only when free bytes strictly exceed pMinSize.
     */
    public static boolean isAvailableSpace(long pMinSize) {
        return getAvailableSize() > pMinSize;
    }

    public static long getAvailableSize() {
        STAT_FS.restat(Environment.getExternalStorageDirectory().getPath());
        // The Long getters exist from API 18 on; older releases use the int getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final long tAvailableBlocks = STAT_FS.getAvailableBlocksLong();
            final long tBlockSize = STAT_FS.getBlockSizeLong();
            return tBlockSize * tAvailableBlocks;
        } else {
            final long tAvailableBlocks = STAT_FS.getAvailableBlocks();
            final long tBlockSize = STAT_FS.getBlockSize();
            return tBlockSize * tAvailableBlocks;
        }
    }


    /**
     * Serializes file lookup and creation among callers of this instance.
     */
    private synchronized File getSystemLogFile() {
        return LogUtils.openOrCreateLogFile(mContext, getFileName(), mParentPath);
    }

    /**
     * Reuses the name stored in shared preferences only when its first eight characters match
     * today's yyyyMMdd. Otherwise it proposes a fresh "yyyyMMdd HHmmss.mlog" name, though
     * openOrCreateLogFile creates its own timestamped file whenever the proposed one is missing.
     */
    private String getFileName() {
        String logFileName = LogUtils.getLogFileName(mContext);
        if (!LogUtils.isTodayLog(logFileName)) {
            logFileName = getFormativeDateStr(new Date(), "yyyyMMdd HHmmss") + ".mlog";
        }
        return logFileName;
    }

    /**
     * A new formatter is built per call, so no SimpleDateFormat is shared across threads, and the
     * English locale keeps the output independent of the device locale.
     */
    public String getFormativeDateStr(final Date pDate, final String pFormat) throws IllegalArgumentException, NullPointerException {
        SimpleDateFormat tFormat = new SimpleDateFormat(pFormat, Locale.ENGLISH);
        return tFormat.format(pDate);
    }


    public void d(String pTag, String pMessage) {
        d(pTag, pMessage, null);
    }

    /**
     * Each level method follows the same steps: skip unless the level allows it, turn a null
     * message into "null", print to logcat when the console switch is on, then pass the entry to
     * writeLogToFile, which applies the file switch itself.
     */
    public void d(String pTag, String pMessage, Throwable pThrowable) {
        if (mDebugLevel.isSameOrLessThan(MLog.DebugLevel.DEBUG)) {
            pMessage = LogUtils.dealNull(pMessage);
            if (printConsoleSwitch) {
                if (pThrowable == null) {
                    android.util.Log.d(pTag, pMessage);
                } else {
                    android.util.Log.d(pTag, pMessage, pThrowable);
                }
            }
            writeLogToFile(LogType.SYSTEM, "D", pTag, pMessage, pThrowable);

        }
    }

    public void v(String pTag, String pMessage) {
        v(pTag, pMessage, null);
    }

    public void v(String pTag, String pMessage, Throwable pThrowable) {
        if (mDebugLevel.isSameOrLessThan(MLog.DebugLevel.VERBOSE)) {
            pMessage = LogUtils.dealNull(pMessage);
            if (printConsoleSwitch) {
                if (pThrowable == null) {
                    android.util.Log.v(pTag, pMessage);
                } else {
                    android.util.Log.v(pTag, pMessage, pThrowable);
                }
            }
            writeLogToFile(LogType.SYSTEM, "V", pTag, pMessage, pThrowable);
        }
    }

    public void i(String pTag, String pMessage) {
        i(pTag, pMessage, null);
    }

    public void i(String pTag, String pMessage, Throwable pThrowable) {
        if (mDebugLevel.isSameOrLessThan(MLog.DebugLevel.INFO)) {
            pMessage = LogUtils.dealNull(pMessage);
            if (printConsoleSwitch) {
                if (pThrowable == null) {
                    android.util.Log.i(pTag, pMessage);
                } else {
                    android.util.Log.i(pTag, pMessage, pThrowable);
                }
            }
            writeLogToFile(LogType.SYSTEM, "I", pTag, pMessage, pThrowable);
        }
    }

    public void p(String pTag, String pMessage) {
        p(pTag, pMessage, null);
    }

    /**
     * Logcat has no matching priority, so this level prints at info, while the file line is marked
     * P.
     */
    public void p(String pTag, String pMessage, Throwable pThrowable) {
        if (mDebugLevel.isSameOrLessThan(MLog.DebugLevel.PROCESS)) {
            pMessage = LogUtils.dealNull(pMessage);
            if (printConsoleSwitch) {
                if (pThrowable == null) {
                    android.util.Log.i(pTag, pMessage);
                } else {
                    android.util.Log.i(pTag, pMessage, pThrowable);
                }
            }
            writeLogToFile(LogType.SYSTEM, "P", pTag, pMessage, pThrowable);
        }
    }

    public void w(String pTag, String pMessage) {
        w(pTag, pMessage, null);
    }

    public void w(String pTag, String pMessage, Throwable pThrowable) {
        if (mDebugLevel.isSameOrLessThan(MLog.DebugLevel.WARNING)) {
            pMessage = LogUtils.dealNull(pMessage);
            if (printConsoleSwitch) {
                if (pThrowable == null) {
                    android.util.Log.w(pTag, pMessage);
                } else {
                    android.util.Log.w(pTag, pMessage, pThrowable);
                }
            }
            writeLogToFile(LogType.SYSTEM, "W", pTag, pMessage, pThrowable);
        }
    }

    public void e(String pTag, String pMessage) {
        e(pTag, pMessage, null);
    }

    /**
     * No level check here: errors reach console and file whatever mDebugLevel is, subject only to
     * the two switches.
     */
    public void e(String pTag, String pMessage, Throwable pThrowable) {
        pMessage = LogUtils.dealNull(pMessage);
        if (printConsoleSwitch) {
            if (pThrowable == null) {
                android.util.Log.e(pTag, pMessage);
            } else {
                android.util.Log.e(pTag, pMessage, pThrowable);
            }
        }
        writeLogToFile(LogType.SYSTEM, "E", pTag, pMessage, pThrowable);

    }

    public MLog.DebugLevel getDebugLevel() {
        return mDebugLevel;
    }

    /**
     * Rejects null because every level method except e calls a method on mDebugLevel.
     */
    public synchronized void setDebugLevel(MLog.DebugLevel pDebugLevel) {
        if (pDebugLevel == null) {
            throw new IllegalArgumentException("pDebugLevel must not be null!");
        }
        mDebugLevel = pDebugLevel;
    }

    public void setWriterLister(IWriterLister writerLister) {
        this.writerLister = writerLister;
    }

    public synchronized void printConsoleOn() {
        if (!printConsoleSwitch) {
            printConsoleSwitch = Boolean.TRUE;
        }
    }

    public synchronized void printConsoleOff() {
        if (printConsoleSwitch) {
            printConsoleSwitch = Boolean.FALSE;
        }
    }

    public synchronized void printFileOn() {
        if (!writeToFileSwitch) {
            writeToFileSwitch = Boolean.TRUE;
        }
    }

    public synchronized void printFileOff() {
        if (writeToFileSwitch) {
            writeToFileSwitch = Boolean.FALSE;
        }
    }

    /**
     * Synchronized, so concurrent loggers enter one at a time. The listener call, stack-trace
     * merge, space check and file resolution all run under this lock, and only the append is left
     * to the LOG thread. When a new file is created, LogUtils logs header lines that re-enter this
     * method on the same thread. The reentrant lock allows this, and those lines are posted before
     * the entry that triggered them.
     */
    public synchronized void writeLogToFile(LogType pLogType, String pLogLevel, String pLogTag, String pMessage, Throwable pThrowable) {
        if (!writeToFileSwitch) {
            return;
        }
        if (null != writerLister) {
            writerLister.isWriter();
        }
        pMessage = processThrowableMessage1(pThrowable, pMessage);
        executeWriteLogTask(pLogType, pLogLevel, pLogTag, pMessage);
    }

    /**
     * Takes effect on the next write; init only uses it if it is set before init runs.
     */
    public void parentPath(String parentPath) {
        this.mParentPath = parentPath;
    }


    /**
     * Captures one entry on the logging thread at construction, then formats and appends it when
     * the LOG looper runs it.
     */
    public class LogTask implements Runnable {
        public LogType mLogType;
        public String mLogLevel;
        public String mLogTag;
        public String mLogMessage;
        public String mThreadId;
        public String mOid;
        public Date mNowTime;
        public File mLogFile;

        public LogTask(File pLogFile, LogType pLogType, String pLogLevel, String pLogTag, String pMessage, String pOid) {
            mLogType = pLogType;
            mLogLevel = pLogLevel;
            mLogTag = pLogTag;
            this.mLogMessage = pMessage;
            // Thread id and time are taken here, on the caller's thread, so they describe the log
            // call rather than the moment of writing.
            this.mThreadId = String.valueOf(Thread.currentThread().getId());
            this.mNowTime = new Date();
            this.mLogFile = pLogFile;
            mOid = pOid;
        }

        @Override
        public void run() {
            String message = formatMessage();
            // A failed write is only reported to logcat; the entry is lost and the looper keeps
            // running.
            try {
                LogUtils.writeLog(mLogFile, message);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }


        /**
         * Only SYSTEM entries get the prefix; any other type would write the message as given.
         */
        private String formatMessage() {
            String now = getFormativeDateStr(mNowTime, "HHmmss.SSS");
            if (LogType.SYSTEM == mLogType) {
                return buildSystemMessage(now);
            } else {
                return mLogMessage;
            }
        }

        /**
         * Produces "time level t<thread> oid tag message" separated by single spaces, for example
         * "093015.123 D t1 3f9c0a1b2c4d Net connected".
         */
        private String buildSystemMessage(String pNow) {
            String message = new StringBuffer(pNow).append(" ").append(mLogLevel).append(" ")
                    .append("t").append(mThreadId).append(" ").append(mOid).append(" ")
                    .append(mLogTag).append(" ").append(mLogMessage).toString();
            return message;
        }
    }


}
