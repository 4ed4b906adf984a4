/*
 * Picks a drawable resource id for a document icon, either from a document type keyword or from a
 * file name's extension, and returns the unknown-file icon for anything unmatched.
 */
package com.huawei.android.klt.widget.image.utils;

import android.text.TextUtils;

import com.huawei.android.klt.widget.R;

public class IconUtil {

    /**
     * Matching is exact and case-sensitive, so "Word" or "doc" fall through to the unknown-file
     * icon; null and empty strings return it early.
     */
    public static int getIconByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return R.drawable.host_icon_document_unknown_file;
        }
        switch (type) {
            case "word": {
                return R.drawable.host_icon_document_word;
            }
            case "excel": {
                return R.drawable.host_icon_document_excel;
            }
            case "ppt": {
                return R.drawable.host_icon_document_ppt;
            }
            case "pdf": {
                return R.drawable.host_icon_document_pdf;
            }
            default:
                break;
        }
        return R.drawable.host_icon_document_unknown_file;
    }

    public static int getIconByFileName(String fileName) {
        if (fileName == null) {
            return R.drawable.host_icon_document_unknown_file;
        }

        // The extension is the text after the last dot, so "a.b.PDF" gives "PDF", which misses the
        // lowercase cases, and a name with no dot such as "readme" is compared whole.
        String[] split = fileName.split("\\.");
        // A string made only of dots, such as ".", splits into an empty array, so this check keeps
        // the code from indexing element -1.
        if (split.length > 0) {
            String type = split[split.length - 1];
            switch (type) {
                case "avi":
                case "flv":
                case "mp4":
                case "ogv":
                case "rmvb": {
                    // Video files take their drawable from the shared resource module rather than
                    // from this widget module's R.
                    return com.huawei.android.klt.resource.R.drawable.common_document_video;
                }
                case "doc":
                case "docx": {
                    return R.drawable.host_icon_document_word;
                }
                case "rar":
                case "zip":
                case "7z": {
                    return R.drawable.host_icon_document_zip;
                }
                case "xlsx":
                case "xls": {
                    return R.drawable.host_icon_document_excel;
                }
                case "ppt":
                case "pptx": {
                    return R.drawable.host_icon_document_ppt;
                }
                case "png":
                case "jpg":
                case "jpeg":
                case "gif":
                case "svg":{
                    return R.drawable.host_icon_document_photo;
                }
                case "pdf": {
                    return R.drawable.host_icon_document_pdf;
                }
                case "txt": {
                    return R.drawable.host_icon_document_txt;
                }
                default:
                    break;
            }
        }
        return R.drawable.host_icon_document_unknown_file;
    }

}
