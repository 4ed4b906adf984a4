/*
 * Carries crash-capture options as plain fields with getters and setters and no checks, so every
 * value reaches its reader exactly as the app set it. The options fall into three parallel groups:
 * Java crashes, native crashes and ANRs. Each group has a rethrow switch, a log count cap, three
 * logcat line counts and dump switches. Shared placeholder and log-file delay values follow, plus
 * one enable switch per group and one general switch. Config holds a new instance by default, so
 * an app that sets nothing gets the defaults listed below.
 */
package com.huawei.his.uem.sdk.config;

import java.io.Serializable;
import java.util.List;

/**
 * Settings that ExceptionHandler hands to xCrash; the defaults are xCrash's own.
 */
public class CrashInitParameter implements Serializable {
    /**
     * Pins the Java serialization version; changing this number makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both white lists start null rather than empty, so readers must allow for null. Each setter
     * keeps the caller's list object itself, so later changes to that list show through the
     * getter.
     */
    private List<String> javaDumpAllThreadsWhiteList;
    private List<String> nativeDumpAllThreadsWhiteList;
    /**
     * placeholderCountMax starts at 0 and placeholderSizeKb at 128; the size keeps its value
     * whatever the count is.
     */
    private int placeholderCountMax = 0;
    private int placeholderSizeKb = 128;
    /**
     * Starts at 5000 and, like every number in this class, takes zero or negative values without
     * complaint.
     */
    private int logFileMaintainDelayMs = 5000;
    /**
     * The three rethrow switches for Java, native and ANR all start true and are set separately,
     * so turning one off leaves the other two on.
     */
    private boolean javaRethrow = true;
    /**
     * The log count caps start at 10 for Java and native and at 30 for ANR.
     */
    private int javaLogCountMax = 10;
    /**
     * The dump-all-threads count caps for Java and native both start at 0, while the matching
     * dump-all-threads switches start true.
     */
    private int javaDumpAllThreadsCountMax = 0;
    /**
     * All three groups share one pattern of logcat line counts: 50 system, 50 events and 200 main
     * lines.
     */
    private int javaLogcatSystemLines = 50;
    private int javaLogcatEventsLines = 50;
    private int javaLogcatMainLines = 200;
    /**
     * The Java group has three dump switches, all true by default: fds, all threads and network
     * info.
     */
    private boolean javaDumpFds = true;
    private boolean javaDumpAllThreads = true;
    private boolean javaDumpNetworkInfo = true;
    /**
     * The native group mirrors the Java group and adds two dump switches, ElfHash and Map; all of
     * its booleans start true.
     */
    private boolean nativeRethrow = true;
    private int nativeLogCountMax = 10;
    private int nativeDumpAllThreadsCountMax = 0;
    private int nativeLogcatSystemLines = 50;
    private int nativeLogcatEventsLines = 50;
    private int nativeLogcatMainLines = 200;
    private boolean nativeDumpFds = true;
    private boolean nativeDumpAllThreads = true;
    private boolean nativeDumpElfHash = true;
    private boolean nativeDumpMap = true;
    private boolean nativeDumpNetworkInfo = true;
    /**
     * The ANR group has no dump-all-threads settings but adds anrCheckProcessState, which also
     * starts true.
     */
    private boolean anrRethrow = true;
    private boolean anrCheckProcessState = true;
    private int anrLogCountMax = 30;
    private int anrLogcatSystemLines = 50;
    private int anrLogcatEventsLines = 50;
    private int anrLogcatMainLines = 200;
    private boolean anrDumpFds = true;
    private boolean anrDumpNetworkInfo = true;
    /**
     * The three per-group enable switches start true.
     */
    private boolean enableJavaCrashHandler = true;
    private boolean enableNativeCrashHandler = true;
    private boolean enableAnrHandler = true;
    /**
     * The only boolean here that defaults to false; nothing in this class ties it to the three
     * switches above, since each one is read and written on its own.
     */
    private boolean enableCrashHandler;

    public List<String> getJavaDumpAllThreadsWhiteList() {
        return javaDumpAllThreadsWhiteList;
    }

    /**
     * Stores the reference as given; passing null sets the list back to null.
     */
    public void setJavaDumpAllThreadsWhiteList(List<String> javaDumpAllThreadsWhiteList) {
        this.javaDumpAllThreadsWhiteList = javaDumpAllThreadsWhiteList;
    }

    public List<String> getNativeDumpAllThreadsWhiteList() {
        return nativeDumpAllThreadsWhiteList;
    }

    public void setNativeDumpAllThreadsWhiteList(List<String> nativeDumpAllThreadsWhiteList) {
        this.nativeDumpAllThreadsWhiteList = nativeDumpAllThreadsWhiteList;
    }

    public int getPlaceholderCountMax() {
        return placeholderCountMax;
    }

    public void setPlaceholderCountMax(int placeholderCountMax) {
        this.placeholderCountMax = placeholderCountMax;
    }

    public int getPlaceholderSizeKb() {
        return placeholderSizeKb;
    }

    public void setPlaceholderSizeKb(int placeholderSizeKb) {
        this.placeholderSizeKb = placeholderSizeKb;
    }

    public int getLogFileMaintainDelayMs() {
        return logFileMaintainDelayMs;
    }

    public void setLogFileMaintainDelayMs(int logFileMaintainDelayMs) {
        this.logFileMaintainDelayMs = logFileMaintainDelayMs;
    }

    public boolean isJavaRethrow() {
        return javaRethrow;
    }

    public void setJavaRethrow(boolean javaRethrow) {
        this.javaRethrow = javaRethrow;
    }

    public int getJavaLogCountMax() {
        return javaLogCountMax;
    }

    /**
     * No bound check: zero or a negative count is stored as is.
     */
    public void setJavaLogCountMax(int javaLogCountMax) {
        this.javaLogCountMax = javaLogCountMax;
    }

    public int getJavaDumpAllThreadsCountMax() {
        return javaDumpAllThreadsCountMax;
    }

    public void setJavaDumpAllThreadsCountMax(int javaDumpAllThreadsCountMax) {
        this.javaDumpAllThreadsCountMax = javaDumpAllThreadsCountMax;
    }

    public int getJavaLogcatSystemLines() {
        return javaLogcatSystemLines;
    }

    public void setJavaLogcatSystemLines(int javaLogcatSystemLines) {
        this.javaLogcatSystemLines = javaLogcatSystemLines;
    }

    public int getJavaLogcatEventsLines() {
        return javaLogcatEventsLines;
    }

    public void setJavaLogcatEventsLines(int javaLogcatEventsLines) {
        this.javaLogcatEventsLines = javaLogcatEventsLines;
    }

    public int getJavaLogcatMainLines() {
        return javaLogcatMainLines;
    }

    public void setJavaLogcatMainLines(int javaLogcatMainLines) {
        this.javaLogcatMainLines = javaLogcatMainLines;
    }

    public boolean isJavaDumpFds() {
        return javaDumpFds;
    }

    public void setJavaDumpFds(boolean javaDumpFds) {
        this.javaDumpFds = javaDumpFds;
    }

    public boolean isJavaDumpAllThreads() {
        return javaDumpAllThreads;
    }

    public void setJavaDumpAllThreads(boolean javaDumpAllThreads) {
        this.javaDumpAllThreads = javaDumpAllThreads;
    }

    public boolean isJavaDumpNetworkInfo() {
        return javaDumpNetworkInfo;
    }

    public void setJavaDumpNetworkInfo(boolean javaDumpNetworkInfo) {
        this.javaDumpNetworkInfo = javaDumpNetworkInfo;
    }

    public boolean isNativeRethrow() {
        return nativeRethrow;
    }

    public void setNativeRethrow(boolean nativeRethrow) {
        this.nativeRethrow = nativeRethrow;
    }

    public int getNativeLogCountMax() {
        return nativeLogCountMax;
    }

    public void setNativeLogCountMax(int nativeLogCountMax) {
        this.nativeLogCountMax = nativeLogCountMax;
    }

    public int getNativeDumpAllThreadsCountMax() {
        return nativeDumpAllThreadsCountMax;
    }

    public void setNativeDumpAllThreadsCountMax(int nativeDumpAllThreadsCountMax) {
        this.nativeDumpAllThreadsCountMax = nativeDumpAllThreadsCountMax;
    }

    public int getNativeLogcatSystemLines() {
        return nativeLogcatSystemLines;
    }

    public void setNativeLogcatSystemLines(int nativeLogcatSystemLines) {
        this.nativeLogcatSystemLines = nativeLogcatSystemLines;
    }

    public int getNativeLogcatEventsLines() {
        return nativeLogcatEventsLines;
    }

    public void setNativeLogcatEventsLines(int nativeLogcatEventsLines) {
        this.nativeLogcatEventsLines = nativeLogcatEventsLines;
    }

    public int getNativeLogcatMainLines() {
        return nativeLogcatMainLines;
    }

    public void setNativeLogcatMainLines(int nativeLogcatMainLines) {
        this.nativeLogcatMainLines = nativeLogcatMainLines;
    }

    public boolean isNativeDumpFds() {
        return nativeDumpFds;
    }

    public void setNativeDumpFds(boolean nativeDumpFds) {
        this.nativeDumpFds = nativeDumpFds;
    }

    public boolean isNativeDumpAllThreads() {
        return nativeDumpAllThreads;
    }

    public void setNativeDumpAllThreads(boolean nativeDumpAllThreads) {
        this.nativeDumpAllThreads = nativeDumpAllThreads;
    }

    public boolean isNativeDumpElfHash() {
        return nativeDumpElfHash;
    }

    public void setNativeDumpElfHash(boolean nativeDumpElfHash) {
        this.nativeDumpElfHash = nativeDumpElfHash;
    }

    public boolean isNativeDumpMap() {
        return nativeDumpMap;
    }

    public void setNativeDumpMap(boolean nativeDumpMap) {
        this.nativeDumpMap = nativeDumpMap;
    }

    public boolean isNativeDumpNetworkInfo() {
        return nativeDumpNetworkInfo;
    }

    public void setNativeDumpNetworkInfo(boolean nativeDumpNetworkInfo) {
        this.nativeDumpNetworkInfo = nativeDumpNetworkInfo;
    }

    public boolean isAnrRethrow() {
        return anrRethrow;
    }

    public void setAnrRethrow(boolean anrRethrow) {
        this.anrRethrow = anrRethrow;
    }

    public boolean isAnrCheckProcessState() {
        return anrCheckProcessState;
    }

    public void setAnrCheckProcessState(boolean anrCheckProcessState) {
        this.anrCheckProcessState = anrCheckProcessState;
    }

    /**
     * Returns 30 unless set, three times the Java and native defaults.
     */
    public int getAnrLogCountMax() {
        return anrLogCountMax;
    }

    public void setAnrLogCountMax(int anrLogCountMax) {
        this.anrLogCountMax = anrLogCountMax;
    }

    public int getAnrLogcatSystemLines() {
        return anrLogcatSystemLines;
    }

    public void setAnrLogcatSystemLines(int anrLogcatSystemLines) {
        this.anrLogcatSystemLines = anrLogcatSystemLines;
    }

    public int getAnrLogcatEventsLines() {
        return anrLogcatEventsLines;
    }

    public void setAnrLogcatEventsLines(int anrLogcatEventsLines) {
        this.anrLogcatEventsLines = anrLogcatEventsLines;
    }

    public int getAnrLogcatMainLines() {
        return anrLogcatMainLines;
    }

    public void setAnrLogcatMainLines(int anrLogcatMainLines) {
        this.anrLogcatMainLines = anrLogcatMainLines;
    }

    public boolean isAnrDumpFds() {
        return anrDumpFds;
    }

    public void setAnrDumpFds(boolean anrDumpFds) {
        this.anrDumpFds = anrDumpFds;
    }

    public boolean isAnrDumpNetworkInfo() {
        return anrDumpNetworkInfo;
    }

    public void setAnrDumpNetworkInfo(boolean anrDumpNetworkInfo) {
        this.anrDumpNetworkInfo = anrDumpNetworkInfo;
    }

    public boolean isEnableJavaCrashHandler() {
        return enableJavaCrashHandler;
    }

    public void setEnableJavaCrashHandler(boolean enableJavaCrashHandler) {
        this.enableJavaCrashHandler = enableJavaCrashHandler;
    }

    public boolean isEnableNativeCrashHandler() {
        return enableNativeCrashHandler;
    }

    public void setEnableNativeCrashHandler(boolean enableNativeCrashHandler) {
        this.enableNativeCrashHandler = enableNativeCrashHandler;
    }

    public boolean isEnableAnrHandler() {
        return enableAnrHandler;
    }

    public void setEnableAnrHandler(boolean enableAnrHandler) {
        this.enableAnrHandler = enableAnrHandler;
    }

    public boolean isEnableCrashHandler() {
        return enableCrashHandler;
    }

    /**
     * Stores the value as given; the other switches stay unchanged.
     */
    public void setEnableCrashHandler(boolean enableCrashHandler) {
        this.enableCrashHandler = enableCrashHandler;
    }

}
