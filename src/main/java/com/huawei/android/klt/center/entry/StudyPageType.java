/*
 * Static lookups that turn the small integer codes used by the study tabs into status strings,
 * display names, sort values, JSON status filters and type keys. A code that no case handles falls
 * back to the method's starting value: an empty string, -1 or an empty array.
 */
package com.huawei.android.klt.center.entry;

import org.json.JSONArray;

public class StudyPageType {

    /**
     * Codes 1 to 3 give the same status strings that the class card compares against. Code 0 and
     * unknown codes give "".
     */
    public static String getStatusValue(int status) {
        String value = "";
        switch (status) {
            case 0:
                value = "";
                break;
            case 1:
                value = "published";
                break;
            case 2:
                value = "publishing";
                break;
            case 3:
                value = "finished";
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Only codes 1 and 3 produce a name. Codes 0, 2 and unknown codes give "".
     */
    public static String getStatusName(int status) {
        String value = "";
        switch (status) {
            case 0:
                value = "";
                break;
            case 1:
                value = "ONGOING";
                break;
            case 2:
                value = "";
                break;
            case 3:
                value = "ENDED";
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Reorders the types: 2 becomes 0, 3 becomes 1, 1 becomes 2 and 4 becomes 3. Type 0 and
     * unknown types give -1.
     */
    public static int toSortOrder(int type) {
        int val = -1;
        switch (type) {
            case 0:
                break;
            case 1:
                val = 2;
                break;
            case 2:
                val = 0;
                break;
            case 3:
                val = 1;
                break;
            case 4:
                val = 3;
                break;
            default:
                break;
        }
        return val;
    }

    /**
     * Builds a new array on each call. Type 2 gives [1,2], type 1 gives [0], type 3 gives [3], and
     * type 0 or an unknown type gives [].
     */
    public static JSONArray getStatusFilter(int type) {
        JSONArray status = new JSONArray();
        switch (type) {
            case 0:
                break;
            case 1:
                status.put(0);
                break;
            case 2:
                status.put(1);
                status.put(2);
                break;
            case 3:
                status.put(3);
                break;
            default:
                break;
        }
        return status;
    }

    public static String getTypeKey(int pageStatus) {
        String typeKey = "";
        switch (pageStatus) {
            case 0:
                typeKey = "all";
                break;
            case 1:
                typeKey = "notStart";
                break;
            case 2:
                typeKey = "ongoing";
                break;
            case 3:
                typeKey = "finished";
                break;
            case 4:
                typeKey = "ended";
                break;
            default:
                break;
        }
        return typeKey;
    }

    /**
     * True only for 2, the code that getStatusValue maps to "publishing".
     */
    public static boolean isPublishing(int pageStatus) {
        return pageStatus == 2;
    }
}
