/*
 * Records user interactions as tracking events: each public entry point is called from a click,
 * check-change, item-click, dialog or rating listener. Each entry point first checks
 * TrackerCore.isUemEnable() and its null inputs, then gets an EventItem for the view from
 * PageTracker.getAttachEvent. It fills in a click type, a text and, from the view's tag, a name,
 * logs the item and passes it to PageTracker.attachToPageData. Display text comes from getViewText
 * and from recurTitle, which walks a row's view tree. Dialogs that are not the platform
 * AlertDialog but pass ViewSwitch.isDialog are read by calling getListView and getButton through
 * reflection.
 */
package com.huawei.his.uem.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.huawei.his.uem.sdk.entity.SearchExtra;
import com.huawei.his.uem.sdk.entity.SearchItem;
import com.huawei.his.uem.sdk.model.EventItem;
import com.huawei.his.uem.sdk.model.UemEventExtra;
import com.huawei.his.uem.sdk.model.UemSearchExtra;
import com.huawei.his.uem.sdk.model.UemSearchItemExtra;
import com.huawei.his.uem.sdk.utils.ViewSwitch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class EventTracker {

    /**
     * Returns a random UUID in its usual 36-character form with the four hyphens removed, so the
     * result is always 32 hex characters.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * v7 和 AndroidX 的dialog 获取 listview
     *
     * @param dialog
     * @param listView
     * @return
     */
    private static ListView getListView(Dialog dialog, ListView listView) {

        // If the lookup or the call fails, whether by an exception or an Error, the failure is
        // logged and the listView argument is returned unchanged. The caller's default, null in
        // the multi-choice dialog path, then means "not found".
        try {

            if (ViewSwitch.isDialog(dialog)) {
                // The method is looked up by name at run time, so any dialog class that ViewSwitch
                // accepts and that has a public no-argument getListView works without a
                // compile-time dependency on that class.
                Method method = dialog.getClass().getMethod("getListView");

                if (method != null) {
                    listView = (ListView) method.invoke(dialog);
                }
            }

        } catch (Exception e) {
            UemLog.d(e);
        } catch (Error e) {
            UemLog.d(e);
        }
        return listView;
    }

    /**
     * v7 和 AndroidX 的dialog 获取 Button
     *
     * @param dialog
     * @param which
     * @return
     */
    private static Button getV7andXButton(Dialog dialog, int which) {

        // Stays null when the dialog is not recognised or the reflective call fails;
        // trackEvent(DialogInterface, int) then records nothing.
        Button button = null;

        if (ViewSwitch.isDialog(dialog)) {

            try {

                // The lookup needs the primitive int parameter type; on invoke, which is
                // auto-boxed and passed through, e.g. DialogInterface.BUTTON_POSITIVE.
                Method method = dialog.getClass().getMethod("getButton", int.class);

                if (method != null) {

                    button = (Button) method.invoke(dialog, which);
                }

            } catch (Exception e) {
                UemLog.d(e);
            } catch (Error e) {
                UemLog.d(e);
            }
        }
        return button;
    }

    /**
     * 获取view的显示文字
     *
     * @param view
     * @return
     */
    public static String getViewText(View view) {
        // Any exception or Error ends in the final return of "", so callers that append this text
        // never get null.
        try {

            // An EditText reports its hint, so text the user typed is never read here. EditText is
            // a TextView, so this check must come before the TextView branch below.
            if (view instanceof EditText) {
                return ((EditText) view).getHint().toString();
            }
            CharSequence charSequence;

            // Subclasses are tested before their superclasses. CheckBox, RadioButton and
            // ToggleButton are Buttons, and Button and CheckedTextView are TextViews, so moving a
            // later branch up would send these views to a more generic branch and lose their
            // on/off label. Each TextView branch falls back to the hint when its text is empty. An
            // ImageView and any other view use the content description.
            charSequence = view instanceof CheckBox ?
                    getCharSequence(view, ((CheckBox) view).getText()) :
                    ViewSwitch.isSwitchCompat(view) ? getCharSequence(view, getCharSequence(view)) :
                            view instanceof RadioButton ?
                                    getCharSequence(view, getCharSequence((RadioButton) view)) :
                                    view instanceof ToggleButton ?
                                            getCharSequence(view, getCharSequence((ToggleButton) view)) :
                                            view instanceof Button ?
                                                    getCharSequence(view, ((Button) view).getText()) :
                                                    view instanceof CheckedTextView ?
                                                            getCharSequence(view, ((CheckedTextView) view).getText()) :
                                                            view instanceof TextView ?
                                                                    getCharSequence(view, ((TextView) view).getText()) :
                                                                    view instanceof ImageView ?
                                                                            getCharSequence((ImageView) view, null) :
                                                                            getCharSequence(view, view.getContentDescription());

            // A null or empty result falls through to "".
            if (!TextUtils.isEmpty(charSequence)) {

                return charSequence.toString();
            }
        } catch (Exception e) {
            UemLog.d(e);
        } catch (Error e) {
            UemLog.d(e);
        }

        return "";

    }

    //如果原text是空的，则尝试取hint
    private static CharSequence getCharSequence(View view, CharSequence text) {
        // Only a TextView has a hint, so any other view keeps the given text even when it is
        // empty. Example: a Button with text "" and hint "Send" yields "Send".
        return TextUtils.isEmpty(text) && view instanceof TextView ?
                ((TextView) view).getHint() :
                text;
    }

    /**
     * The content description wins when it is not empty. Otherwise the text argument is returned,
     * which getViewText always passes as null, so an image with no description ends as "".
     */
    private static CharSequence getCharSequence(ImageView view, CharSequence text) {

        if (!TextUtils.isEmpty(view.getContentDescription())) {

            return view.getContentDescription().toString();
        }
        return text;
    }

    private static CharSequence getCharSequence(ToggleButton view) {
        // Picks the label that matches the current state: checked gives textOn, unchecked gives
        // textOff.
        if (view.isChecked()) {
            return view.getTextOn();
        } else {
            return view.getTextOff();
        }
    }

    private static CharSequence getCharSequence(RadioButton radioButton) {
        return radioButton.getText();
    }

    /**
     * Used for switch-style views detected by ViewSwitch.isSwitchCompat, whose on/off getters are
     * called by name. The view must be a CompoundButton or the cast throws; the reflection
     * exceptions declared here are caught by getViewText.
     */
    private static CharSequence getCharSequence(View view) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        if (((CompoundButton) view).isChecked()) {
            Method method = view.getClass().getMethod("getTextOn");
            return (String) method.invoke(view);
        } else {
            Method method = view.getClass().getMethod("getTextOff");
            return (String) method.invoke(view);
        }
    }

    /**
     * 递归遍历view树，获取title
     *
     * @param eventItem
     * @param view
     */
    private static void recurTitle(EventItem eventItem, View view) {
        // Walks the tree depth-first and visits the leaves in child order. Each leaf appends its
        // text to the item's text, but a leaf tagged "title" replaces the whole text so far. The
        // return only ends that one leaf's call, so later siblings still append. Example: leaves
        // "A", title "T", "B" give "A", then "T", then "TB". A ViewGroup with no children leaves
        // the item untouched.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childSum = viewGroup.getChildCount();

            for (int index = 0; index < childSum; ++index) {
                View childView = viewGroup.getChildAt(index);
                recurTitle(eventItem, childView);
            }
        } else {
            if (view.getTag() != null && "title".equals(view.getTag().toString())) {  // 协商好用setTag()的方式标记控件为列表标题
                // A leaf tagged "title" is assumed to be a TextView by this cast.
                eventItem.setText(((TextView) view).getText().toString());
                eventItem.setClickType("listview");
                return;
            }
            // A null or empty existing text is treated as "", so the result never starts with the
            // word "null".
            eventItem.setText(
                    (TextUtils.isEmpty(eventItem.getText()) ? "" : eventItem.getText()) + getViewText(view));
            eventItem.setClickType("listview");

        }
    }

    /**
     * 统计常规控件点击事件
     *
     * @param view
     */
    public static void trackEvent(View view) {

        // Nothing is recorded while tracking is disabled or when there is no view.
        if (!TrackerCore.isUemEnable() || view == null) {
            return;
        }

        Context context = view.getContext();

        EventItem eventItem = PageTracker.getAttachEvent(view);

        // Every TextView subclass, Button and CheckBox included, is caught by this first branch:
        // it records the shown text, and the tag, when set, becomes the name.
        if (view instanceof TextView) {
            // 普通TextView
            eventItem.setText(((TextView) view).getText().toString());

            if (view.getTag() != null) {
                eventItem.setName(view.getTag().toString());
            }
            eventItem.setClickType("button");

        } else if (view instanceof SeekBar) {
            // A SeekBar has no label, so its tag, when set, is used as the text.
            eventItem.setClickType("SeekBar");
            if (view.getTag() != null) {
                eventItem.setText(view.getTag().toString());
            }

        } else if (view instanceof Button) {
            // Button
            eventItem.setText(((Button) view).getText().toString());

            if (view.getTag() != null) {
                eventItem.setName(view.getTag().toString());
            }
            eventItem.setClickType("button");

        } else if (view instanceof ViewGroup) {

            // A clickable row or container is described by the combined text of its leaves.
            recurTitle(eventItem, view);

            // If the click type is still empty after the walk, e.g. because the group had no
            // children, the simple class name becomes the type and the full class name becomes the
            // text.
            if (TextUtils.isEmpty(eventItem.getClickType())) {
                eventItem.setClickType(view.getClass().getSimpleName());
                eventItem.setText(view.getClass().getName());
            }
        }
        UemLog.d("trackEvent : " + eventItem.toString());

        PageTracker.attachToPageData(eventItem, context);

    }

    /**
     * 统计站内搜索事件
     *
     * @param view
     * @param searchExtra
     */
    public static void trackSearch(View view, UemSearchExtra searchExtra) {

        // Copies the caller's keyword, category, data, page size and result total onto the
        // SearchExtra that PageTracker.getSearchEvent returns, names the search after the view's
        // simple class name, and logs it.
        if (!TrackerCore.isUemEnable() || view == null || searchExtra == null) {
            return;
        }

        SearchExtra extra = PageTracker.getSearchEvent(view, view.getContext());
        extra.setClickType("search");
        extra.setSearchName(view.getClass().getSimpleName());
        extra.setKeyword(searchExtra.getKeyword());
        extra.setCategory(searchExtra.getCategory());
        extra.setData(searchExtra.getData());
        extra.setPageSize(searchExtra.getPageSize());
        extra.setResultTotal(searchExtra.getResultTotal());

        UemLog.d("trackEvent : " + extra.toString());
    }

    /**
     * 统计站内搜索事件
     *
     * @param view
     * @param searchItemExtra
     */
    public static void trackSearch(View view, UemSearchItemExtra searchItemExtra) {

        // Copies the caller's clicked result details (content, action name, type, absolute and
        // relative position, page number, content URL) onto the SearchItem that
        // PageTracker.getSearchItemEvent returns, and logs it.
        if (!TrackerCore.isUemEnable() || view == null || searchItemExtra == null) {
            return;
        }

        SearchItem extra = PageTracker.getSearchItemEvent(view, view.getContext());
        extra.setClickType("search");
        extra.setContent(searchItemExtra.getContent());
        extra.setAction_name(searchItemExtra.getAction_name());
        extra.setAction_position_absolute(searchItemExtra.getAction_position_absolute());
        extra.setActionPosition(searchItemExtra.getActionPosition());
        extra.setAction_type(searchItemExtra.getAction_type());
        extra.setPageNum(searchItemExtra.getPageNum());
        extra.setContent_url(searchItemExtra.getContent_url());

        UemLog.d("trackEvent : " + extra.toString());
    }

    /**
     * 统计 AlertDialog 事件
     *
     * @param dialog
     * @param which
     */
    public static void trackEvent(DialogInterface dialog, int which) {

        if (!TrackerCore.isUemEnable() || dialog == null) {
            return;
        }

        // The whole body is guarded, so a tracking failure never reaches the app's dialog click
        // listener.
        try {

            Dialog d = null;

            if (dialog instanceof Dialog) {

                d = (Dialog) dialog;
            }
            if (d == null) {
                return;
            }

            Context context = d.getContext();

            if (context == null) {
                return;
            }

            Button button = null;

            // A platform AlertDialog exposes getButton directly; other dialog classes are read
            // through reflection.
            if (d instanceof AlertDialog) {

                button = ((AlertDialog) d).getButton(which);
            } else {

                button = getV7andXButton(d, which);
            }

            // No button exists for this which value, e.g. a list-item index rather than a button
            // id, so nothing is recorded.
            if (button == null) {
                return;
            }

            EventItem eventItem = PageTracker.getAttachEvent(button);
            eventItem.setClickType("button");

            if (button.getTag() != null) {
                eventItem.setName(button.getTag().toString());
            }

            eventItem.setText(button.getText().toString());

            UemLog.d("trackEvent : " + eventItem.toString());

            PageTracker.attachToPageData(eventItem, context);

        } catch (Exception e) {
            UemLog.d(e);
        } catch (Error e) {
            UemLog.d(e);
        }

    }

    /**
     * Holds a CompoundButton and its new checked state. invoke() replaces viewType and txt
     * according to the kind of widget; an unmatched kind keeps the values passed to the
     * constructor. It returns this so the result can be read in one expression.
     */
    public static class GetViewInfo {
        private CompoundButton buttonView;

        private boolean isChecked;

        private String viewType;

        private String txt;

        public GetViewInfo(CompoundButton buttonView, boolean isChecked, String viewType, String txt) {
            this.buttonView = buttonView;
            this.isChecked = isChecked;
            this.viewType = viewType;
            this.txt = txt;
        }

        public String getTxt() {
            return txt;
        }

        public String getViewType() {
            return viewType;
        }

        public GetViewInfo invoke() {
            // RadioButton and CheckBox are tested before the switch check and ToggleButton last.
            // Radio and checkbox labels replace txt only when not empty, so an empty label keeps
            // the default that was passed in.
            if (buttonView instanceof RadioButton) {
                RadioButton radio = (RadioButton) buttonView;
                viewType = "radio";
                if (!TextUtils.isEmpty(radio.getText().toString())) {
                    txt = radio.getText().toString();
                }

            } else if (buttonView instanceof CheckBox) {
                CheckBox box = (CheckBox) buttonView;
                viewType = "checkbox";
                if (!TextUtils.isEmpty(box.getText().toString())) {
                    txt = box.getText().toString();
                }

            } else if (ViewSwitch.isSwitchCompat(buttonView)) {
                viewType = "button";
                // For a switch, getViewText returns the on or off label for the current state,
                // falling back to the hint.
                txt = getViewText(buttonView);
            } else if (buttonView instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) buttonView;
                viewType = "button";
                // Uses the isChecked argument, not the widget's state, to choose the label.
                if (isChecked) {
                    txt = toggleButton.getTextOn().toString();
                } else {
                    txt = toggleButton.getTextOff().toString();
                }
            }
            return this;
        }
    }

    /**
     * 统计 View 的 onCheckedChanged 事件
     *
     * @param buttonView
     * @param isChecked
     */
    public static void trackEvent(CompoundButton buttonView, boolean isChecked) {

        if (!TrackerCore.isUemEnable() || buttonView == null) {
            return;
        }

        Context context = buttonView.getContext();

        if (context == null) {
            return;
        }

        String viewType = "other";
        String txt = "";

        // The defaults "other" and "" remain when the widget matches none of the kinds in
        // invoke().
        GetViewInfo getViewInfo = new GetViewInfo(buttonView, isChecked, viewType, txt).invoke();
        viewType = getViewInfo.getViewType();
        txt = getViewInfo.getTxt();

        // When a radio group changes, the previously selected button also reports a change with
        // isChecked false. Only the newly checked button is recorded.
        if ("radio".equals(viewType) && !isChecked) {
            return;
        }

        EventItem eventItem = PageTracker.getAttachEvent(buttonView);
        eventItem.setClickType(viewType);
        eventItem.setText(txt);

        if (buttonView.getTag() != null) {
            eventItem.setName(buttonView.getTag().toString());
        }

        UemLog.d("trackEvent : " + eventItem.toString());

        PageTracker.attachToPageData(eventItem, context);

    }

    /**
     * 统计 AdapterView 的 onItemClick 事件
     *
     * @param parent
     * @param view
     * @param position
     */
    public static void trackEvent(AdapterView parent, View view, int position) {

        if (!TrackerCore.isUemEnable() || parent == null || view == null) {
            return;
        }

        Context context = parent.getContext();

        if (context == null) {
            return;
        }

        String clickType = "";

        // Spinner gives "select", ListView and GridView give "listview", and any other AdapterView
        // gives "".
        if (parent instanceof Spinner) {
            clickType = "select";
        } else if (parent instanceof ListView || parent instanceof GridView) {
            clickType = "listview";
        }

        EventItem eventItem = PageTracker.getAttachEvent(view);
        eventItem.setClickType(clickType);
        recurTitle(eventItem, view);
        // recurTitle sets "listview" whenever it reaches a leaf, so the Spinner's "select" type
        // has to be set again after the walk.
        if (parent instanceof Spinner) {
            eventItem.setClickType(clickType);
        }

        UemLog.d("trackEvent : " + eventItem.toString());

        PageTracker.attachToPageData(eventItem, context);
    }

    /**
     * 统计 ExpandableListView 的点击事件
     *
     * @param parent
     * @param view
     * @param groupPosition
     */
    public static void trackEvent(ExpandableListView parent, View view, int groupPosition) {
        // A group click is recorded as a click with childPosition -1; neither position is used in
        // the recorded item.
        trackEvent(parent, view, groupPosition, -1);
    }

    public static void trackEvent(ExpandableListView parent, View view, int groupPosition, int childPosition) {

        if (!TrackerCore.isUemEnable() || parent == null || view == null) {
            return;
        }

        Context context = parent.getContext();

        if (context == null) {
            return;
        }

        EventItem eventItem = PageTracker.getAttachEvent(view);
        eventItem.setClickType("listview");
        recurTitle(eventItem, view);

        UemLog.d("trackEvent : " + eventItem.toString());

        PageTracker.attachToPageData(eventItem, context);
    }

    /**
     * 统计 AlertDialog 事件
     *
     * @param dialog
     * @param which
     * @param isMultiChoice
     */
    public static void trackEvent(DialogInterface dialog, int which, boolean isMultiChoice) {

        // Handles list-item clicks inside a dialog. The item's toString() becomes the text, and
        // the event is attached to the list view rather than to the clicked row. isMultiChoice is
        // not read.
        if (!TrackerCore.isUemEnable() || dialog == null) {
            return;
        }

        try {

            Dialog d = null;

            if (dialog instanceof Dialog) {
                d = (Dialog) dialog;
            }

            if (d == null) {
                return;
            }

            Context context = d.getContext();

            if (context == null) {
                return;
            }

            ListView listView = null;

            if (d instanceof AlertDialog) {

                listView = ((AlertDialog) d).getListView();
            } else {

                listView = getListView(d, null);
            }

            if (listView == null) {
                return;
            }

            String txt = "";

            // which is used as the adapter position. A missing adapter or an index out of range
            // throws, and the outer catch handles it.
            Object item = listView.getAdapter().getItem(which);

            if (item != null) {

                txt = item.toString();
            }

            EventItem eventItem = PageTracker.getAttachEvent(listView);
            eventItem.setClickType("listview");
            eventItem.setText(txt);

            UemLog.d("trackEvent : " + eventItem);

            PageTracker.attachToPageData(eventItem, context);

        } catch (Exception e) {
            UemLog.d(e);
        } catch (Error e) {
            UemLog.d(e);
        }
    }

    /**
     * 统计 RatingBar 的 onRatingChanged 事件
     *
     * @param ratingBar
     * @param rating
     * @param fromUser
     */
    public static void trackEvent(View ratingBar, float rating, boolean fromUser) {

        if (!TrackerCore.isUemEnable() || ratingBar == null) {
            return;
        }

        Context context = ratingBar.getContext();

        if (context == null) {
            return;
        }

        // Only a real RatingBar gets the type "RatingBar"; any other view records an empty type.
        String clickType = "";

        if (ratingBar instanceof RatingBar) {
            clickType = "RatingBar";
        }

        EventItem eventItem = PageTracker.getAttachEvent(ratingBar);
        eventItem.setClickType(clickType);
        String from = fromUser ? "用户" : "自动";
        // Example: a rating of 3.5 set by the user gives "用户 选中数 3.5", and a rating set by code
        // gives "自动 选中数 3.5".
        eventItem.setText(from + " " + "选中数 " + rating);

        if (ratingBar.getTag() != null) {
            eventItem.setName(ratingBar.getTag().toString());
        }
        UemLog.d("trackEvent : " + eventItem.toString());

        PageTracker.attachToPageData(eventItem, context);
    }

    /**
     * 统计自定义的埋点
     *
     * @param view
     * @param uemEventExtra
     */
    public static void trackEvent(View view, UemEventExtra uemEventExtra) {
        // This log line runs before the enabled check, so it appears even when tracking is off.
        // Unlike the other overloads, a null view is not rejected and goes straight to
        // PageTracker.getAttachEvent.
        UemLog.d("trackEvent : 自定义view事件 " + (view != null) + ", " + (uemEventExtra != null) + ", " + TrackerCore.isUemEnable());
        if (!TrackerCore.isUemEnable() || uemEventExtra == null) {
            return;
        }

        EventItem eventItem = PageTracker.getAttachEvent(view);
        eventItem.setText(uemEventExtra.getName());
        // The id is chosen in this order: the caller's asset id, then the id from getAttachEvent,
        // then an MD5 of pageUrl + "|" + clickType. Example: page "Main" and type "button" hash
        // "Main|button", so the same page and type always give the same id.
        String assetId = TextUtils.isEmpty(uemEventExtra.getAssetId()) ? eventItem.getId() :
                uemEventExtra.getAssetId();
        if(TextUtils.isEmpty(assetId)){
            // id 没有主动传入则重新生成一个
            eventItem.setId(ViewSwitch.md5Hash(eventItem.getPageUrl()+"|"+eventItem.getClickType()));
        }else{
            eventItem.setId(assetId);
        }

        // The asset id is stored exactly as the caller passed it, even when empty and the id came
        // from elsewhere.
        eventItem.setAssetId(uemEventExtra.getAssetId());
        UemLog.d("trackEvent : " + eventItem.toString());
        PageTracker.attachToPageData(eventItem, uemEventExtra.getData(), "se");

    }

}
