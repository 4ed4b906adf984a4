/*
 * Keeps a JSON log of exam sessions in one file inside the KltExternalLog folder under the log
 * path. saveExamLog copies an exam's fields into a KLTExamExternalLog, and appendExamLog reads the
 * whole file and walks or builds the externalLog, examLog and logs maps. It trims old entries,
 * adds the new one under a timestamp key and rewrites the file. Each append is a full read, parse
 * and write.
 */
package com.huawei.android.klt.widget.suggestions.util;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.widget.suggestions.bean.KLTExamExternalLog;
import com.huawei.android.klt.widget.suggestions.bean.LogExamInfo;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class KLTExternalLogger {
    public static void saveExamLog(LogExamInfo examInfo) {
        if (examInfo == null) {
            return;
        }
        KLTExamExternalLog examExternalLog = new KLTExamExternalLog();
        examExternalLog.examResourceId = examInfo.id;
        examExternalLog.examSessionId = examInfo.sessionId;
        examExternalLog.examName = examInfo.name;
        examExternalLog.examStartTime = examInfo.startTime;
        examExternalLog.examEndTime = examInfo.endTime;
        examExternalLog.commitType = examInfo.commitType;
        appendExamLog(examExternalLog);
    }

    public static String getExternalLogFileName() {
        String path = LogTool.getLogPath() + File.separator + "KltExternalLog";
        // The folder is created on every call before the name is built. The name includes
        // Environment.getSwitchFlavor, so each flavor keeps its own file.
        new File(path).mkdirs();
        String fileName;
        try {
            File fileExternal = new File(path, "KLT_Android_external_" + Environment.getSwitchFlavor() + ".log");
            fileName = fileExternal.getCanonicalPath();
        } catch (IOException e) {
            // On failure the name is empty, and readFile and writeFile then receive that empty
            // string as the path.
            fileName = "";
            LogTool.error("KLTExternalLogger", "getExternalFileName error:" + e.getMessage());
        }
        return fileName;
    }

    public static String readExternalLogContent() {
        String content = FileUtils.readFile(getExternalLogFileName());
        if (content == null) {
            return "";
        }
        return content;
    }

    public static void clearExternalLog() {
        writeExternalLog("");
    }

    // 清除外部测评日志: 保留最近三天和最近两次日志
    public static LinkedTreeMap trimLogEntries(LinkedTreeMap logsMap) {
        int reserveCount = 2;
        // The first pass keeps the last two entries in insertion order by removing from the front;
        // for example, 5 entries lose their first 3. The second pass drops entries whose key date
        // is more than three days old as counted by TimeUtils.daysBetween, and keys that do not
        // parse are kept. The new entry is added afterwards, so the file holds at most three
        // entries.
        int deleteCount = logsMap.size() - reserveCount;
        if (deleteCount > 0) {
            Iterator iteratorDel = logsMap.entrySet().iterator();
            while (deleteCount > 0 && iteratorDel.hasNext()) {
                iteratorDel.next();
                iteratorDel.remove();
                deleteCount--;
            }
        }

        long reserveTimeRange = 3L;
        Iterator iterator = logsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Date sourceDate = DateTimeUtils.parseDate((String) entry.getKey(), "yyyy-MM-dd HH:mm:ss.SSS");
            if (sourceDate != null) {
                long mDaysBetween = TimeUtils.daysBetween(sourceDate.getTime(), new Date().getTime());
                if (mDaysBetween > reserveTimeRange) {
                    // 删除超过reserveTimeRange天的log
                    iterator.remove();
                }
            }
        }
        return logsMap;
    }

    public static void appendExamLog(KLTExamExternalLog examLog) {
        String content = readExternalLogContent();
        LinkedTreeMap rootObj = ParserUtils.parseType(content, new TypeToken<LinkedTreeMap<String, Object>>() {
        }.getType());
        // When parsing yields null, the tree starts empty. Missing levels below are created, so
        // externalLog.examLog.logs exists before trimming.
        if (rootObj == null) {
            rootObj = new LinkedTreeMap();
        }
        LinkedTreeMap logObj = (LinkedTreeMap) rootObj.get("externalLog");
        if (logObj == null) {
            logObj = new LinkedTreeMap();
            rootObj.put("externalLog", logObj);
        }
        LinkedTreeMap examLogObj = (LinkedTreeMap) logObj.get("examLog");
        if (examLogObj == null) {
            examLogObj = new LinkedTreeMap();
            logObj.put("examLog", examLogObj);
        }
        LinkedTreeMap logsMap = (LinkedTreeMap) examLogObj.get("logs");
        if (logsMap == null) {
            logsMap = new LinkedTreeMap();
            examLogObj.put("logs", logsMap);
        }
        logsMap = KLTExternalLogger.trimLogEntries(logsMap);
        // Keys are millisecond timestamps, so two appends in the same millisecond share a key and
        // the later entry replaces the earlier one.
        String timeKey = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
        logsMap.put(timeKey, examLog);
        examLogObj.put("logs", logsMap);
        content = ParserUtils.toJson2(rootObj);
        KLTExternalLogger.writeExternalLog(content);
    }

    public static void writeExternalLog(String content) {
        FileUtils.writeFile(getExternalLogFileName(), content);
    }
}
