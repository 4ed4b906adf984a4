package com.huawei.android.klt.widget.suggestions.bean;

import java.io.File;
import java.util.Objects;

/**
 * One entry of the app's log folder offered for upload with a feedback. Two beans for the same file
 * are equal. The natural order is newest first.
 */
public class LogFileBean implements Comparable<LogFileBean> {
    public String fileName;
    /**
     * Size as given by FileUtils.getFileSize2.
     */
    public double fileSize;
    public File file;

    public String getFileName() {
        return fileName;
    }

    public double getFileSize() {
        return fileSize;
    }

    @Override
    public int compareTo(LogFileBean other) {
        long modified = file == null ? 0 : file.lastModified();
        long otherModified = other.file == null ? 0 : other.file.lastModified();
        if (modified != otherModified) {
            return Long.compare(otherModified, modified);
        }
        String name = fileName == null ? "" : fileName;
        String otherName = other.fileName == null ? "" : other.fileName;
        return otherName.compareTo(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogFileBean)) {
            return false;
        }
        LogFileBean that = (LogFileBean) o;
        return Objects.equals(file, that.file) && Objects.equals(fileName, that.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file, fileName);
    }
}
