/*
 * Holds the bulletin popup configuration read from JSON: a master switch plus a list of detail
 * entries. Each entry gives one dialog's text, time window and audience lists, and says what its
 * confirm and cancel buttons are set to do. The entry's helper methods turn those raw fields into
 * decisions. They report whether a button has text and whether it is set to shut the app, open the
 * school list or open an H5 page. A button counts as merely closing the dialog only when none of
 * those actions is set.
 */
package com.huawei.android.klt.core.login.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.Collections;
import java.util.List;

public class KLTBulletinConfig extends BaseBean {
    private static final long serialVersionUID = -1193594849579637257L;
    /**
     * The JSON key is "switch", which is a Java keyword, so the field takes a different name and
     * is mapped back with SerializedName.
     */
    @SerializedName("switch")
    public boolean switchConfig;
    /**
     * Defaults to an immutable empty list, so code that reads the config can loop over it before
     * any details are set; adding to this default throws UnsupportedOperationException.
     */
    public List<KLTBulletinConfigDetail> configDetail = Collections.emptyList();

    public static class KLTBulletinConfigDetail extends BaseBean {
        private static final long serialVersionUID = -6727027692026736713L;

        //是否启用
        public boolean status;

        //标题
        public String title;

        //开始时间
        public String startTime;

        //结束时间
        public String endTime;

        //弹窗内容
        public String content;

        //点击确认按钮之后，是否跳转学校列表界面
        public boolean jumpCollegeListAfterPressConfirmButton;

        //点击取消按钮之后，是否跳转学校列表界面
        public boolean jumpCollegeListAfterPressCancelButton;

        //点击确认按钮之后，是否执行关闭APP操作
        public boolean shutDownAppAfterPressConfirmButton;

        //点击取消按钮之后，是否执行关闭APP操作
        public boolean shutDownAppAfterPressCancelButton;

        //点击确认按钮之后，需要跳转的H5 URL配置
        public String jumpH5UrlAfterPressConfirmButton;

        //点击取消按钮之后，需要跳转的H5 URL配置
        public String jumpH5UrlAfterPressCancelButton;

        //未选择学校时是否展示
        public boolean isShowWhenNoCollegeSelected;

        //黑名单
        public List<String> blackList;

        //白名单
        public List<String> whiteList;

        //弹窗取消按钮上的文案
        public String CancelButtonText;

        //弹窗确认按钮上的文案
        public String ConfirmButtonText;

        //是否是长按钮文案
        public boolean isLongButtonText;

        //学校列表界面展示的提示文案
        public String showHintTextInCollegeList;

        public boolean shutDownAppAfterPressConfirmButton() {
            return shutDownAppAfterPressConfirmButton;
        }

        public boolean shutDownAppAfterPressCancelButton() {
            return shutDownAppAfterPressCancelButton;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so a missing button text counts as
         * no text.
         */
        public boolean hasConfirmButtonText() {
            return !TextUtils.isEmpty(ConfirmButtonText);
        }

        public boolean hasCancelButtonText() {
            return !TextUtils.isEmpty(CancelButtonText);
        }

        /**
         * True only when the confirm text is non-empty and no shutdown, school-list jump or H5 URL
         * is set. For example, with text "OK" and jumpH5UrlAfterPressConfirmButton set to a URL,
         * the result is false, because the button performs an action.
         */
        public boolean isConfirmButtonCanCloseDialog() {
            return hasConfirmButtonText() && !shutDownAppAfterPressConfirmButton()
                && !jumpCollegeListAfterPressConfirmButton() && !jumpH5UrlAfterPressConfirmButton();
        }

        /**
         * Same rule as the confirm button, applied to the cancel-side fields.
         */
        public boolean isCancelButtonCanCloseDialog() {
            return hasCancelButtonText() && !shutDownAppAfterPressCancelButton()
                && !jumpCollegeListAfterPressCancelButton() && !jumpH5UrlAfterPressCancelButton();
        }

        public boolean jumpCollegeListAfterPressConfirmButton() {
            return jumpCollegeListAfterPressConfirmButton;
        }

        public boolean jumpCollegeListAfterPressCancelButton() {
            return jumpCollegeListAfterPressCancelButton;
        }

        /**
         * Any non-empty URL string counts as an H5 jump; the URL itself is not checked.
         */
        public boolean jumpH5UrlAfterPressConfirmButton() {
            return !TextUtils.isEmpty(jumpH5UrlAfterPressConfirmButton);
        }

        public boolean jumpH5UrlAfterPressCancelButton() {
            return !TextUtils.isEmpty(jumpH5UrlAfterPressCancelButton);
        }

        public boolean needShowHintTextInCollegeList() {
            return !TextUtils.isEmpty(showHintTextInCollegeList);
        }
    }
}
