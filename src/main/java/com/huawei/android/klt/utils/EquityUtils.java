/*
 * Supports the equity and privilege screens. Member type codes and numeric version types map to
 * localized labels. Server privilege data becomes a flat row list: a header row first, then for
 * each function a parent row followed by its child rows. applyCapabilityPrivileges can then
 * overwrite child row values by capability code. Used and available counts are rendered as colored
 * HTML or span text. Other helpers set selection colors and pick text or separators by language.
 */
package com.huawei.android.klt.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.data.bean.school.SchoolEquityDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EquityUtils {

    /**
     * Each isPrivilegeType check is true only for its exact code string; null, empty or padded
     * values such as " 1" give false.
     */
    public static boolean isPrivilegeTypeOne(String memberType) {
        return !TextUtils.isEmpty(memberType) && "1".equals(memberType);
    }

    public static boolean isPrivilegeTypeTwo(String memberType) {
        return !TextUtils.isEmpty(memberType) && "2".equals(memberType);
    }

    public static boolean isPrivilegeTypeThree(String memberType) {
        return !TextUtils.isEmpty(memberType) && "3".equals(memberType);
    }

    public static boolean isPrivilegeTypeFour(String memberType) {
        return !TextUtils.isEmpty(memberType) && "4".equals(memberType);
    }

    /**
     * Takes a zero-based type: 0 gives the experience label, 1 the standard label, and any other
     * value, including negatives, the specialization label.
     */
    public static String getPurchaseVersionName(Context context, int type) {
        if (type == 0) {
            return context.getString(R.string.host_equity_purchases_version_experience);
        } else if (type == 1) {
            return context.getString(R.string.host_equity_purchases_version_standard);
        } else {
            return context.getString(R.string.host_equity_purchases_version_specialization);
        }
    }

    /**
     * Unlike the purchase version mapping, this one is one-based: 1 gives experience, 2 standard,
     * and everything else specialization.
     */
    public static String getConditionName(Context context, int type) {
        if (type == 1) {
            return context.getString(R.string.host_equity_condition_experience);
        } else if (type == 2) {
            return context.getString(R.string.host_equity_condition_standard);
        } else {
            return context.getString(R.string.host_equity_condition_specialization);
        }
    }

    /**
     * Null, empty or "1" gives 1, and any other code, for example "3", gives 2. MemberUtils passes
     * the result as the currentVersion extra.
     */
    public static int getPrivilegeValueType(String memberType) {
        if (TextUtils.isEmpty(memberType) || isPrivilegeTypeOne(memberType)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * dataType "1" returns the literal "1" when value is also "1" and "2" otherwise. dataType "2"
     * with value "-1" returns the unlimited label. Any other case appends the unit label, so
     * dataType "3", value "12", unit "2" gives "12" plus the month label.
     */
    public static String formatPrivilegeValue(Context context, String dataType, String value, String unit) {
        if (TextUtils.isEmpty(dataType)) {
            return "";
        }
        if (dataType.equals("1") && dataType.equals(value)) {
            return "1";
        }
        if (dataType.equals("1")) {
            return "2";
        }

        // A null or empty value becomes "", so the result can be the unit label alone.
        String noValue = TextUtils.isEmpty(value) ? "" : value;
        if (dataType.equals("2") && noValue.equals("-1")) {
            return context.getString(R.string.host_equity_head_unlimited);
        }
        return noValue + getUnitName(context, unit);
    }

    /**
     * Locale.ROOT keeps the decimal point a dot, so the ".0" test works in any locale. "12.34"
     * gives "12.3" and "10.0" gives "10". Null or non-numeric input is returned unchanged.
     */
    public static String formatOneDecimal(String value) {
        try {
            String result = String.format(Locale.ROOT, "%.1f", Float.valueOf(value));
            if (result.endsWith(".0")) {
                result = result.replace(".0", "");
            }
            return result;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 返回第一个空格之前的部分
     */
    public static String getTextBeforeSpace(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            // Text with no space is returned whole, and text with a leading space gives "", since
            // the first split element is empty.
            return text.split(" ")[0];
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return "";
        }
    }

    /**
     * available equal to "-1" shows only used. When both are set, used is shown in red once it
     * reaches available, for example "5/5" in red. Otherwise the text is set to empty. If a value is
     * not numeric, the exception is caught and the current text is left as it is.
     */
    public static void setComparedPriceText(TextView textView, String used, String available, int scale) {
        try {
            String result = "";

            if ("-1".equals(available)) {
                result = "<font color='#333333'>" + SchoolUtils.formatPeopleCount(used, scale) + "</font>";
            } else if (!TextUtils.isEmpty(used) && !TextUtils.isEmpty(available)) {
                String usedColor = Double.valueOf(used) >= Double.valueOf(available) ? "#FF3B30" : "#333333";
                result = "<font color='" + usedColor + "'>" + SchoolUtils.formatPeopleCount(used, scale) + "</font>";
                String availableString = "<font color='#333333'>/" + SchoolUtils.formatPeopleCount(available, scale) + "</font>";
                result += availableString;
            }
            textView.setText(Html.fromHtml(result));
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    public static void toggleGroupVisibility(ViewGroup viewGroup, ViewGroup otherViewGroup, ImageView imageView,
            TextView textView, boolean isChecked) {
        // isSelect is true only when isChecked and the group is currently GONE, so a checked click
        // shows a hidden group and hides a visible one. The other group is hidden in every case.
        boolean isSelect = !(!isChecked || viewGroup.getVisibility() != View.GONE);
        int displayState = isSelect ? View.VISIBLE : View.GONE;
        viewGroup.setVisibility(displayState);
        otherViewGroup.setVisibility(View.GONE);

        setSelectedState(imageView, textView, isSelect);
    }

    public static void setSelectedState(ImageView imageView, TextView textView, boolean isSelect) {
        imageView.setSelected(isSelect);
        // The selected colour is blue, #0D94FF, and the unselected colour is grey, #666666.
        String textColor = isSelect ? "#0D94FF" : "#666666";
        textView.setTextColor(Color.parseColor(textColor));
    }

    public static boolean hasPrivilegeAt(EquityDetailsBean bean, int position) {
        // False for any null link in the chain; only the upper bound of position is compared with
        // the list size.
        return bean != null && bean.data != null && bean.data.privilegeAndPrivilegeFuncVos != null && position < bean.data.privilegeAndPrivilegeFuncVos.size();
    }

    public static void addEquityFeatureInfo(Context context, List<EquityDetailsBean.EquityInfoDTO> list, int position) {
        // Header row: the same localized label fills both language slots, id is 0, and
        // getPurchaseVersionName maps the position to the version name shown in the value column.
        EquityDetailsBean.EquityInfoDTO bean = new EquityDetailsBean.EquityInfoDTO(
                context.getString(R.string.host_equity_head_features),
                context.getString(R.string.host_equity_head_features),
                context.getString(R.string.host_equity_head_description),
                context.getString(R.string.host_equity_head_description),
                true,
                0L,
                getPurchaseVersionName(context, position),
                "");
        list.add(bean);
    }

    public static void addEquityConditionInfo(Context context, List<EquityDetailsBean.EquityInfoDTO> list) {
        // Condition header row built the same way, with the operation label in the value column.
        EquityDetailsBean.EquityInfoDTO bean = new EquityDetailsBean.EquityInfoDTO(
                context.getString(R.string.host_equity_condition_name),
                context.getString(R.string.host_equity_condition_name),
                context.getString(R.string.host_equity_head_description),
                context.getString(R.string.host_equity_head_description),
                true,
                0L,
                context.getString(R.string.host_equity_condition_operation),
                "");
        list.add(bean);
    }

    public static List<EquityDetailsBean.EquityInfoDTO> buildEquityInfoList(Context context,
            EquityDetailsBean.EquityDataDTO equityData, int position) {
        List<EquityDetailsBean.EquityInfoDTO> list = new ArrayList<>();
        try {
            // The feature header is always the first row, so null or empty data still yields a
            // one-row list.
            addEquityFeatureInfo(context, list, position);

            if (equityData != null && equityData.privilegeAndPrivilegeFuncVos != null && equityData.privilegeAndPrivilegeFuncVos.size() > 0) {
                // A position past the end of the privilege list also returns only the header row.
                if (position >= equityData.privilegeAndPrivilegeFuncVos.size()) {
                    return list;
                }
                EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO vosDTO = equityData.privilegeAndPrivilegeFuncVos.get(position);
                if (vosDTO != null && vosDTO.funcs != null) {
                    for (int funcIndex = 0; funcIndex < vosDTO.funcs.size(); funcIndex++) {
                        EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO.FuncsDTO funcsDTO = vosDTO.funcs.get(funcIndex);
                        // A null func entry or null parentPrivilegeFunc throws inside the try; the
                        // catch logs it and the rows added so far are returned.
                        EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO.FuncsDTO.ParentPrivilegeFuncDTO
                                parentFunc = funcsDTO.parentPrivilegeFunc;

                        // Parent rows carry an empty capability code, so setCapabilityPrivilege
                        // leaves them untouched. For example, one function with two children adds
                        // three rows after the header: parent, child, child.
                        EquityDetailsBean.EquityInfoDTO equityInfoDTO =
                                new EquityDetailsBean.EquityInfoDTO(
                                        parentFunc.nameCn,
                                        parentFunc.nameEn,
                                        parentFunc.descriptionCn,
                                        parentFunc.descriptionEn,
                                        true,
                                        parentFunc.id,
                                        formatPrivilegeValue(context, parentFunc.dataType, parentFunc.value, parentFunc.unit),
                                        "");
                        list.add(equityInfoDTO);

                        if (funcsDTO.privilegeFunctions != null && funcsDTO.privilegeFunctions.size() > 0) {
                            for (int childIndex = 0; childIndex < funcsDTO.privilegeFunctions.size(); childIndex++) {
                                EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO.FuncsDTO.PrivilegeFunctionsDTO childFunc =
                                        funcsDTO.privilegeFunctions.get(childIndex);

                                // Child rows keep their capabilityCode, which
                                // applyCapabilityPrivileges later uses to replace the formatted
                                // value.
                                EquityDetailsBean.EquityInfoDTO childInfo =
                                        new EquityDetailsBean.EquityInfoDTO(
                                                childFunc.nameCn,
                                                childFunc.nameEn,
                                                childFunc.descriptionCn,
                                                childFunc.descriptionEn,
                                                false,
                                                childFunc.id,
                                                formatPrivilegeValue(context, childFunc.dataType, childFunc.value, childFunc.unit),
                                                childFunc.capabilityCode);
                                list.add(childInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        return list;
    }

    /**
     * Meant for rows from buildEquityInfoList; header and parent rows pass through unchanged.
     */
    public static void applyCapabilityPrivileges(Context context, List<EquityDetailsBean.EquityInfoDTO> equityInfoBeanList) {
        for (EquityDetailsBean.EquityInfoDTO equityInfoBean : equityInfoBeanList) {
            setCapabilityPrivilege(context, equityInfoBean);
        }
    }

    public static void setCapabilityPrivilege(Context context, EquityDetailsBean.EquityInfoDTO equityInfoBean) {
        // Only child rows with a non-empty capability code reach the switch.
        if (equityInfoBean == null || equityInfoBean.isParent || TextUtils.isEmpty(equityInfoBean.capabilityCode)) {
            return;
        }

        String capability = equityInfoBean.privilege;
        switch (equityInfoBean.capabilityCode) {
            case "KNOWLEDGE_POST_ARTICLE":
            case "COMMUNITY_COMMUNITY_MANAGEMENT":
            case "COMMUNITY_CONTENT_MANAGEMENT":
            case "COMMUNITY_COMMUNITY_LAYOUT_CUSTOMIZATION":
            case "COMMUNITY_AUTHORITY_MANAGEMENT":
            case "COMMUNITY_SEARCH":
            case "LIVE_PLAYBACK":
            case "LIVE_STORAGE_SPACE":
            case "THE_STREAMING_DEVICE_STARTS_BROADCASTING":
            case "LIVE_NUMBER_OF_PEOPLE_ONLINE":
            case "LIVE_MULTI-TERMINAL_VIEWING":
            case "LIVE_LESSON_RESERVATION":
            case "LIVE_PLAYBACK_FILE_DOWNLOAD":
            case "LIVE_EXPERIENCE":
            case "LIVE_TEACHING_TOOL":
            case "CREATE_VIEW_LIVE_CLASS":
            case "LIVE_PASSWORD_BROADCAST":
            case "LIVE_QUIZ":
            case "LIVE_NOTIFICATION_BEFORE_BROADCAST":
            case "LIVE_CHECK_IN":
            case "LIVE_DATA_REPORT":
            case "KNOWLEDGE_MULTI-TERMINAL_VIEWING":
            case "KNOWLEDGE_DOWNLOAD_ATTACHMENT":
            case "KNOWLEDGE_CONTROL_AUTHORITY":
            case "DOCUMENTLIBRARY_DOCUMENT_LIBRARY_MANAGEMENT":
            case "DOCUMENTLIBRARY_CONTENT_MANAGEMENT":
            case "DOCUMENTLIBRARY_CONTENT_INTERACTION":
            case "DOCUMENTLIBRARY_DOWNLOAD_ATTACHMENT":
            case "DOCUMENTLIBRARY_CONTENT_SECURITY":
            case "SHORT_VIDEO_CONTENT_PUBLISH":
            case "SHORT_VIDEO_ORGANIZATION_ACCOUNT":
                // Every listed code gets the literal "2", replacing what formatPrivilegeValue
                // produced.
                capability = "2";
                break;
            case "NUMBER_OF_MEMBERS":
                // Member count is fixed at "100" followed by the person unit label.
                capability = "100" + getUnitName(context, "4");
                break;
            // Unknown codes keep their existing privilege value.
            default:
                break;
        }
        equityInfoBean.privilege = capability;
    }

    /**
     * Codes "1" to "5" map to year, month, day, person and single labels; any other code gives an
     * empty string.
     */
    public static String getUnitName(Context context, String type) {
        String name = "";
        switch (type) {
            case "1":
                name = context.getString(R.string.host_equity_unit_year);
                break;
            case "2":
                name = context.getString(R.string.host_equity_unit_month);
                break;
            case "3":
                name = context.getString(R.string.host_equity_unit_day);
                break;
            case "4":
                name = context.getString(R.string.host_equity_unit_person);
                break;
            case "5":
                name = context.getString(R.string.host_equity_unit_single);
                break;
            default:
                break;
        }
        return name;
    }

    public static void setPrivilegeUsageText(TextView textView, String privilegeTypeCode, SchoolEquityDetailsBean equityDetailsBean) {
        // When the bean, its data or the privilege list is null, or no entry matches the code, the
        // TextView keeps its current text.
        if (equityDetailsBean != null && equityDetailsBean.data != null && equityDetailsBean.data.currPrivileges != null) {
            SchoolEquityDetailsBean.DataDTO.CurrPrivilegeDTO currPrivilegeDTO = findPrivilegeByCode(privilegeTypeCode, equityDetailsBean.data.currPrivileges);
            if (currPrivilegeDTO != null) {
                switch (privilegeTypeCode) {
                    case "ONLINE_USERS":
                        // Online users shows only the total available, with no used count or red
                        // state.
                        textView.setText(Html.fromHtml("<font color='#333333'>" + SchoolUtils.formatPeopleCount(currPrivilegeDTO.totalAvailable, 1) + "</font>"));
                        break;
                    case "STORAGE":
                        // Storage reads the gigabyte fields and appends "GB" outside English.
                        textView.setText(buildUsageText(
                                textView.getContext(),
                                currPrivilegeDTO.totalUsedGb,
                                currPrivilegeDTO.totalAvailableGb,
                                "GB"));
                        break;
                    case "SMS":
                        textView.setText(buildUsageText(
                                textView.getContext(),
                                currPrivilegeDTO.totalUsed,
                                currPrivilegeDTO.totalAvailable,
                                textView.getContext().getString(R.string.host_equity_unit_articles)));
                        break;
                    default:
                        // All other codes use the HTML used/available form at scale 1.
                        setComparedPriceText(textView, currPrivilegeDTO.totalUsed, currPrivilegeDTO.totalAvailable, 1);
                        break;
                }
            }
        }
    }

    public static SchoolEquityDetailsBean.DataDTO.CurrPrivilegeDTO findPrivilegeByCode(String privilegeTypeCode,
            List<SchoolEquityDetailsBean.DataDTO.CurrPrivilegeDTO> privileges) {
        // Returns the first entry whose code matches, or null if none does.
        for (SchoolEquityDetailsBean.DataDTO.CurrPrivilegeDTO privilege : privileges) {
            if (privilegeTypeCode.equals(privilege.privilegeTypeCode)) {
                return privilege;
            }
        }
        return null;
    }

    public static SpannableStringBuilder buildUsageText(Context context, String used, String total, String unit) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            String color;
            // Both values are parsed before anything is appended, so non-numeric input leaves the
            // builder empty after the exception is logged. Used at or above total, such as "10" of
            // "10", picks red.
            if (Double.valueOf(used) >= Double.valueOf(total)) {
                color = "#FF3B30";
            } else {
                color = "#333333";
            }
            String formattedUsed = SchoolUtils.formatPeopleCount(used, 1);
            String formattedTotal = SchoolUtils.formatPeopleCount(total, 1);

            // Only the used count, style 0, takes the chosen colour; createColoredClickableSpan
            // draws the separator and total in #333333.
            ssb.append(createColoredClickableSpan(context, formattedUsed, color, 0));
            // When the two formatted numbers together reach 12 characters, for example "123456"
            // and "1234567", the slash is followed by a line break.
            ssb.append(createColoredClickableSpan(context, getSlashSeparator(formattedUsed.length() + formattedTotal.length()), color, 1));
            ssb.append(createColoredClickableSpan(context, formattedTotal, color, 2));
            // The unit, drawn smaller in grey, is added only when the language is not English.
            if (!LanguageUtils.isEnglishLanguage()) {
                ssb.append(" ");
                ssb.append(createColoredClickableSpan(context, unit, color, 3));
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        return ssb;
    }

    public static String getSlashSeparator(int textLength) {
        return textLength >= 12 ? "/\n" : "/";
    }

    /**
     * Style 0 uses the given colour. Style 3 uses grey #999999, a normal typeface and a 10dp size.
     * Any other style uses #333333 and ignores the colour. onClick does nothing, and the underline
     * is removed.
     */
    public static SpannableString createColoredClickableSpan(Context context, String content, String color, int style) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (style == 0) {
                    ds.setColor(Color.parseColor(color));
                } else if (style == 3) {
                    ds.setColor(Color.parseColor("#999999"));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    ds.setColor(Color.parseColor("#333333"));
                }
                ds.setUnderlineText(false);
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (style == 3) {
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2pxWithContext(context, 10.0F)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static void openUrl(Context context, String url) {
        SystemUtil.openInBrowser(context, url);
    }

    public static String chooseByLanguage(String cnText, String enText) {
        return LanguageUtils.isEnglishLanguage() ? enText : cnText;
    }

    public static String getLanguageSeparator() {
        // The separator is a plain space in English and a full-width comma otherwise.
        return LanguageUtils.isEnglishLanguage() ? " " : "，";
    }
}
