/*
 * Adds events to the device calendar, each with a reminder, through the Android calendar provider,
 * and deletes them again by URI or by title. The public entry points check the two calendar
 * permissions and ask for them when missing. They then parse a time string into a Calendar and
 * pass it to addEventWithReminder. That method skips any title already in the calendar. It inserts
 * into the first calendar account found, or opens the system calendar's insert screen when no
 * account exists. Each event starts at the parsed time and lasts eventDurationMillis, which
 * setDurationMinutes changes for this instance.
 */
package com.huawei.android.klt.widget.agenda;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日程基础功能 可作为基类，也可在外层创建调用基础方法
 */
public class Agenda {
    public static final String TAG = "Agenda";
    /**
     * 默认结束时间(开始时间 + 10 分钟)
     */
    public int eventDurationMillis = 10 * 60 * 1000;

    public Agenda() {
    }

    /**
     * 获取日历账户ID（日历中可以有多个账户）
     *
     * @return
     */
    @SuppressLint("Range")
    public static int getCalendarId(Context context) {
        // Only the _ID column is read. No selection or sort order is given, so the id comes from
        // whatever row the provider returns first.
        String[] projection = new String[]{CalendarContract.Calendars._ID};
        Cursor calendarCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);
        // Stays -1 when the cursor is null or has no rows. addEventWithReminder treats any
        // negative id as having no account and falls back to the calendar app's insert screen.
        int calID = -1;
        if (null != calendarCursor) {
            if (calendarCursor.moveToFirst()) {
                calID = calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            calendarCursor.close();
        }
        return calID;
    }

    /**
     * 插入日程事件
     *
     * @param activity 普通activity
     * @param title
     * @param desc
     * @param endTime  结束日期时间
     * @param needGrant 是否需要用户代开权限
     */
    public Uri addEventFromActivity(Activity activity, String title, String desc, String endTime, boolean needGrant) {
        // With needGrant false, no permission check is made and the provider is called directly.
        if (needGrant) {
            if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
                return addEventWithReminder(activity, title, desc, parseDateTime(endTime));
            } else {
                requestCalendarPermission(activity);
                // The event is not added while the prompt is shown, so the caller has to call
                // again once access is granted.
                return null;
            }
        }
        return addEventWithReminder(activity, title, desc, parseDateTime(endTime));
    }

    /**
     * 添加一个日程
     *
     * @param context
     * @param title
     * @param notes
     * @param endTime
     * @return 提醒的uri , 用于删除事件
     */
    public Uri addEventWithReminder(Context context, String title, String notes, Calendar endTime) {
        int calendarId = getCalendarId(context);
        // A title already present anywhere in the calendar yields null and nothing is inserted. An
        // empty title makes hasEventWithTitle return false, so empty titles are never treated as
        // duplicates.
        if (!hasEventWithTitle(context, title)) {
            if (calendarId < 0) {
                ContentValues values = buildLocalEventValues(title, notes, endTime);
                // The user finishes saving in the calendar app, so this path has no URI and the
                // method returns null.
                insertEventIntent(context, values);
            } else {
                ContentValues eventValues = buildEventValues(calendarId, title, notes, endTime);
                Uri uri = insertEvent(context, eventValues);
                if (uri != null) {
                    try {
                        // The event id is the URI's last path segment, e.g. .../events/42 gives
                        // 42.
                        long id = ContentUris.parseId(uri);
                        // The caller gets the reminder row's URI, not the event's URI.
                        return insertReminder(context, id);
                    } catch (Exception e) {
                        // A failed parse or reminder insert is only logged, and the method then
                        // returns null.
                        LogTool.logError(getClass().getSimpleName(), e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * 插入日程事件
     *
     * @param activity 普通activity
     * @param title
     * @param desc
     * @param endTime  结束日期时间
     */
    public void addEventFromFragment(Activity activity, String title, String desc, String endTime, Fragment fragment) {
        // The URI returned by addEventWithReminder is dropped here. When permission is missing,
        // the request goes through the fragment rather than the activity.
        if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            addEventWithReminder(activity, title, desc, parseDateTime(endTime));
        } else {
            requestCalendarPermissionForFragment(fragment);
        }
    }

    /**
     * 封装event values 参数
     *
     * @param calendarId
     * @param title
     * @param notes
     * @param endTime
     */
    public final ContentValues buildEventValues(int calendarId, String title, String notes, Calendar endTime) {
        // The time passed in as endTime becomes the event start. For example, 14:00:00 with the
        // default duration ends at 14:10:00.
        long beginTime = endTime.getTimeInMillis();
        long endTimeInMillis = endTime.getTimeInMillis() + eventDurationMillis;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId); //插入账户的id
        values.put(CalendarContract.Events.DTSTART, beginTime); //开始时间
        values.put(CalendarContract.Events.DTEND, endTimeInMillis);
        // The device's current default zone id is stored with the event.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, notes);
        values.put(CalendarContract.Events.HAS_ALARM, 1); //设置有闹钟提醒
        return values;
    }

    /**
     * 创建调用系统日历应用所需的参数
     */
    public final ContentValues buildLocalEventValues(String title, String notes, Calendar c) {
        // Uses the intent extra keys for begin and end, because insertEventIntent copies every key
        // of these values straight into the insert intent's extras.
        long beginTime = c.getTimeInMillis();
        long endTime = c.getTimeInMillis() + eventDurationMillis;

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime);
        eventValues.put(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, notes);
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
        return eventValues;
    }

    /**
     * 校验日历权限
     *
     * @return
     */
    public boolean checkCalendarPermission(Activity activity) {
        // Returns false as soon as the prompt is requested; the user's answer is not waited for.
        if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            return true;
        } else {
            requestCalendarPermission(activity);
            return false;
        }
    }

    /**
     * 校验日历权限
     *
     * @return
     */
    public boolean checkCalendarPermissionForFragment(Context context, Fragment fragment) {
        if (EasyPermissions.hasAllPermissions(context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            return true;
        } else {
            // The check uses the given context, but the request goes through the fragment's host
            // activity.
            requestCalendarPermission(fragment.getActivity());
            return false;
        }
    }

    /**
     * 跳转系统应用保存事件
     *
     * @param values
     */
    public final void insertEventIntent(Context context, ContentValues values) {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
            // Long values, such as the begin and end times, are put as long extras; the rest as String extras.
            for (String key : values.keySet()) {
                Object value = values.get(key);
                if (value instanceof Long) {
                    intent.putExtra(key, ((Long) value).longValue());
                } else {
                    // Non-Long values become strings, e.g. HAS_ALARM's Integer 1 is sent as "1".
                    intent.putExtra(key, values.getAsString(key));
                }
            }
            // If no app handles the insert intent, the resulting exception is caught below and
            // only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), "insertEventIntent error: " + e.getMessage());
        }
    }

    /**
     * 插入账户事件
     *
     * @param eventValues
     */
    public final Uri insertEvent(Context context, ContentValues eventValues) {
        ContentResolver contentResolver = context.getContentResolver();
        // insert may return null; addEventWithReminder checks for that before reading the id.
        Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);
        HostLogger.logDebugTagged(TAG, "insertEvent: " + uri);
        return uri;
    }

    /**
     * 事件提醒的设定
     *
     * @param eventID 事件id
     */
    public final Uri insertReminder(Context context, long eventID) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        //提前多少分钟提醒
        values.put(CalendarContract.Reminders.MINUTES, 1);
        //提醒事件的ID,与上面查询出来的ID是一致的
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        //表示事件提醒的方式
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        // This reminder URI is the value addEventWithReminder hands back to its callers.
        Uri uri = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        HostLogger.logDebugTagged(TAG, "insertReminder: " + uri);
        return uri;
    }

    /**
     * 根据event的uri删除对应事件
     *
     * @param uri 创建event时返回的uri
     */
    public void deleteEvent(final Context context, Uri uri) {
        try {
            // The last path segment must parse as a long. A non-numeric segment or a null URI
            // throws, is caught below, and nothing is deleted.
            long eventId = Long.parseLong(uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1));
            Uri delateEventUri = uri;
            context.getContentResolver().delete(delateEventUri, null, null);
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * 根据标题删除事件及其提醒
     *
     * @param context
     * @param eventUri
     */
    @SuppressLint("Range")
    public void deleteEventAndReminders(Context context, Uri eventUri, String cardTitle) {
        // Unlike the other methods here, a null context throws instead of returning quietly.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        // No projection is given, so all columns come back; each row is read through its TITLE and
        // "event_id" columns.
        Cursor cur = context.getContentResolver().query(eventUri, null, null, null, null);
        Uri eventUriDst = CalendarContract.Events.CONTENT_URI;
        Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;
        // Both where clauses take the same id as their one argument, so the event row and its
        // reminder rows are removed together.
        String eventWhere = "(" + CalendarContract.Events._ID + " = ?)";
        String remindersWhere = "(" + CalendarContract.Reminders.EVENT_ID + " = ?)";
        String selectionEvent;
        String selectionReminders;
        try {
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String title = cur.getString(cur.getColumnIndex(CalendarContract.Events.TITLE));
                    // The match is exact and case-sensitive; rows with an empty title are skipped.
                    if (!TextUtils.isEmpty(title) && cardTitle.equals(title)) {
                        String id = cur.getString(cur.getColumnIndex("event_id"));
                        selectionEvent = id;
                        selectionReminders = id;
                        // The event row is deleted first, then every reminder row with that event
                        // id.
                        int success = context.getContentResolver().delete(eventUriDst, eventWhere, new String[]{selectionEvent});
                        context.getContentResolver().delete(remindersUri, remindersWhere, new String[]{selectionReminders});
                        if (success == -1) {
                            break;
                        }
                    }
                    cur.moveToNext();
                }
            }
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cur != null) {
                cur.close();
            }
        }

    }

    /**
     * 请求系统日历权限
     *
     * @param activity
     */
    public void requestCalendarPermission(Activity activity) {
        // Passes null as the second argument, so nothing here reacts to the user's answer.
        KltPermissionsPopHelper.requestCalendarPermission(activity, null);
    }

    /**
     * 请求系统日历权限
     *
     * @param fragment
     */
    public void requestCalendarPermissionForFragment(Fragment fragment) {
        KltPermissionsPopHelper.requestCalendarPermission(fragment, null);
    }

    /**
     * 传入时间
     *
     * @param time 时间字符串
     * @return
     */
    public Calendar parseDateTime(String time) {
        // Starts at the current time. If parsing fails, that time is kept and the event is
        // scheduled for now.
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The UTC string is first converted to local time, and the result must match
            // yyyy-MM-dd HH:mm:ss.
            calendar.setTime(dateFormat.parse(DateTimeUtils.utcToLocal(time, null, null)));
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        return calendar;
    }

    /**
     * 判断是否存在指定日程
     *
     * @param context
     * @param title   事件标题
     */
    public boolean hasEventWithTitleScan(Context context, String title) {
        // A null context or an empty title returns false without querying.
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        boolean isHasEvent = false;
        // Every event in every calendar is scanned, with no selection. The first exact title match
        // ends the loop.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);

        if (null != cursor) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String titleQuery = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                if (!TextUtils.isEmpty(titleQuery)) {
                    if (title.compareTo(titleQuery) == 0) {// 存在查询到的日程标题与指定日程的标题相同
                        isHasEvent = true;
                        break;
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return isHasEvent;
    }

    /**
     * 判断是否存在指定日程
     * 使用这一种方式判断会有偏差，建议用上面的方法
     *
     * @param context
     * @param title   事件标题
     */
    public final boolean hasEventWithTitle(Context context, String title) {
        // Gives the duplicate check used by addEventWithReminder. It scans all events the same way
        // as hasEventWithTitleScan.
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        boolean isHasEvent = false;
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);

        if (null != cursor) {
            cursor.moveToFirst();
            // An empty cursor skips the loop, so the result stays false.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String titleQuery = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(titleQuery)) {
                        if (title.compareTo(titleQuery) == 0) {// 存在查询到的日程标题与指定日程的标题相同
                            isHasEvent = true;
                            break;
                        }
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return isHasEvent;
    }

    /**
     * 设置事件时长
     *
     * @param minutes 单位 分钟
     */
    public void setDurationMinutes(int minutes) {
        // The product is an int, so minutes must stay at or below 35791 to fit; for example, 30
        // gives 1800000 ms.
        eventDurationMillis = minutes * 60 * 1000;
    }


}
