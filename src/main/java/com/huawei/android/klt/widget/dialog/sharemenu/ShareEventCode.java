/*
 * Maps share context to tracking event codes and sends them. The bean's card type (course, class,
 * live, knowledge, video, certificate) together with isTabRadio picks one of two code sets, and
 * shareFrom values 1000 to 1002 pick source codes. trackShareType sends the codes chosen by an
 * action type, and trackEvent drops empty codes, so any unmatched combination reports nothing.
 * Page views go straight to the tracker's trackPageView.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.text.TextUtils;

import com.huawei.android.klt.sdk.Tracker;

public class ShareEventCode {

    /**
     * @param shareData shareData
     * @return eventCode
     */
    public static String getCourseShareCode(ShareData shareData) {
        // shareData and its bean are not null-checked here; trackCourseShare checks both before
        // calling.
        if ("course".equals(shareData.shareBean.cardType)) {
            return "030125";
        }
        return "";
    }

    /**
     * @param shareFrom shareFrom
     * @return eventCode
     */
    public static String getSourceEventCode(int shareFrom) {
        // Only 1000, 1001 and 1002 have codes; any other source gives an empty code.
        switch (shareFrom) {
            case 1000:
                return "07221002";
            case 1001:
                return "07221005";
            case 1002:
                return "07211201";
            default:
                return "";
        }
    }

    /**
     * @return eventCode
     */
    public static String getSourceCode(int shareFrom) {
        // Unlike getSourceEventCode, 1002 has no code here and gives an empty string.
        if (shareFrom == 1000) {
            return "07221003";
        } else if (shareFrom == 1001) {
            return "07221006";
        }
        return "";
    }

    /**
     * 课的分享
     *
     * @param shareBean shareBean
     * @param isTabRadio isTabRadio
     * @return tracked
     */
    public static String getOpenCode(ShareBean shareBean, boolean isTabRadio) {
        if (shareBean == null) {
            return "";
        }
        // isTabRadio picks the six-digit code and false picks the eight-digit one; a certificate
        // in tab mode gives an empty code, so nothing is tracked.
        if ("course".equals(shareBean.cardType)) {
            return isTabRadio ? "101701" : "10170301";
        } else if ("class".equals(shareBean.cardType)) {
            return isTabRadio ? "101801" : "10180301";
        } else if ("live".equals(shareBean.cardType)) {
            return isTabRadio ? "101901" : "10190301";
        } else if ("knowledge".equals(shareBean.cardType)) {
            return isTabRadio ? "102001" : "10200301";
        } else if ("video".equals(shareBean.cardType)) {
            return isTabRadio ? "102101" : "10210301";
        } else if ("certificate".equals(shareBean.cardType)) {
            return isTabRadio ? "" : "102201";
        }
        return "";
    }

    /**
     * 课的分享
     *
     * @param shareBean shareBean
     * @param isTabRadio isTabRadio
     * @return tracked
     */
    public static String getViewCode(ShareBean shareBean, boolean isTabRadio) {
        if (shareBean == null) {
            return "";
        }
        // Same card-type pattern as getOpenCode, with the view codes.
        if ("course".equals(shareBean.cardType)) {
            return isTabRadio ? "101702" : "10170302";
        } else if ("class".equals(shareBean.cardType)) {
            return isTabRadio ? "101802" : "10180302";
        } else if ("live".equals(shareBean.cardType)) {
            return isTabRadio ? "101902" : "10190302";
        } else if ("knowledge".equals(shareBean.cardType)) {
            return isTabRadio ? "102002" : "10200302";
        } else if ("video".equals(shareBean.cardType)) {
            return isTabRadio ? "102102" : "10210302";
        } else if ("certificate".equals(shareBean.cardType)) {
            return isTabRadio ? "" : "102202";
        }
        return "";
    }

    /**
     * 课的分享
     *
     * @param shareBean shareBean
     * @param isTabRadio isTabRadio
     * @return tracked
     */
    public static String getClickCode(ShareBean shareBean, boolean isTabRadio) {
        // Click codes exist only outside tab mode; tab mode always gives an empty code.
        if (shareBean == null || isTabRadio) {
            return "";
        }
        if ("course".equals(shareBean.cardType)) {
            return "10170304";
        } else if ("class".equals(shareBean.cardType)) {
            return "10180304";
        } else if ("live".equals(shareBean.cardType)) {
            return "10190304";
        } else if ("knowledge".equals(shareBean.cardType)) {
            return "10200304";
        } else if ("video".equals(shareBean.cardType)) {
            return "10210304";
        } else if ("certificate".equals(shareBean.cardType)) {
            return "102203";
        }
        return "";
    }

    /**
     * 课的分享
     *
     * @param shareBean shareBean
     * @param isTabRadio isTabRadio
     * @return tracked
     */
    public static String getCompleteCode(ShareBean shareBean, boolean isTabRadio) {
        // Completion codes exist only in tab mode, and a certificate gives none in either mode.
        if (shareBean == null || !isTabRadio) {
            return "";
        }
        if ("course".equals(shareBean.cardType)) {
            return "101703";
        } else if ("class".equals(shareBean.cardType)) {
            return "101803";
        } else if ("live".equals(shareBean.cardType)) {
            return "101903";
        } else if ("knowledge".equals(shareBean.cardType)) {
            return "102003";
        } else if ("video".equals(shareBean.cardType)) {
            return "102103";
        } else if ("certificate".equals(shareBean.cardType)) {
            return "";
        }
        return "";
    }

    /**
     * 课的分享
     *
     * @param shareBean shareBean
     * @param isTabRadio isTabRadio
     * @return tracked
     */
    public static String getShareCode(ShareBean shareBean, boolean isTabRadio) {
        if (shareBean == null) {
            return "";
        }
        // Same card-type pattern as getOpenCode, with the share codes.
        if ("course".equals(shareBean.cardType)) {
            return isTabRadio ? "101704" : "10170303";
        } else if ("class".equals(shareBean.cardType)) {
            return isTabRadio ? "101804" : "10180303";
        } else if ("live".equals(shareBean.cardType)) {
            return isTabRadio ? "101904" : "10190303";

        } else if ("knowledge".equals(shareBean.cardType)) {
            return isTabRadio ? "102004" : "10200303";
        } else if ("video".equals(shareBean.cardType)) {
            return isTabRadio ? "102104" : "10210303";
        } else if ("certificate".equals(shareBean.cardType)) {
            return isTabRadio ? "" : "102204";
        }
        return "";
    }

    /**
     * 证书分享
     *
     * @param shareBean shareBean
     * @return tracked
     */
    public static String getCertificateCode(ShareBean shareBean) {
        if (shareBean == null) {
            return "";
        }
        // Only certificate cards have this code.
        if ("certificate".equals(shareBean.cardType)) {
            return "102205";
        }
        return "";
    }

    public static void trackCertificateEvent(ShareBean shareBean, String certificate) {
        if (shareBean == null) {
            return;
        }
        if ("certificate".equals(shareBean.cardType)) {
            // The certificate argument is sent as the event name for this fixed code.
            Tracker.getInstance().trackClickByName("102206", certificate);
        }
    }

    public static void trackCourseShare(ShareData shareData) {
        // Both levels are checked because getCourseShareCode reads shareData.shareBean.cardType
        // without checks.
        if (shareData != null && shareData.shareBean != null) {
            trackEvent(ShareEventCode.getCourseShareCode(shareData));
        }
    }

    public static void trackShareType(int type, ShareData shareData, boolean isTabRadio) {
        if (shareData == null) {
            return;
        }
        // type selects which kind of share event is reported
        switch (type) {
            // Only types 0, 2, 3, 4, 5 and 6 are handled, and any other type sends nothing. For
            // example, type 0 with shareFrom 1000, a course card and isTabRadio true sends
            // "07221002" and then "101701".
            case 0:
                trackEvent(ShareEventCode.getSourceEventCode(shareData.shareFrom));
                trackEvent(ShareEventCode.getOpenCode(shareData.shareBean, isTabRadio));
                break;
            case 2:
                trackEvent(ShareEventCode.getSourceCode(shareData.shareFrom));
                trackEvent(ShareEventCode.getViewCode(shareData.shareBean, isTabRadio));
                break;
            case 3:
                trackEvent(ShareEventCode.getShareCode(shareData.shareBean, isTabRadio));
                break;
            case 4:
                trackEvent(ShareEventCode.getCompleteCode(shareData.shareBean, isTabRadio));
                break;
            case 5:
                trackEvent(ShareEventCode.getClickCode(shareData.shareBean, isTabRadio));
                break;
            case 6:
                trackEvent(ShareEventCode.getCertificateCode(shareData.shareBean));
                break;
        }
    }

    /**
     * 课的分享
     *
     * @param shareData shareData
     * @param pageName pageName
     */
    public static void trackShareShow(ShareData shareData, String pageName) {
        if (shareData == null || shareData.shareBean == null) {
            return;
        }
        // Each card type has its own page code; an unknown type records no page view.
        if ("course".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1017", pageName);
        } else if ("class".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1018", pageName);
        } else if ("live".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1019", pageName);
        } else if ("knowledge".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1020", pageName);
        } else if ("video".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1021", pageName);
        } else if ("certificate".equals(shareData.shareBean.cardType)) {
            Tracker.getInstance().trackPageView("1022", pageName);
        }
    }

    /**
     * 证书分享
     *
     * @param shareBean shareBean
     * @param pageName  pageName
     */
    public static void trackCertificateShow(ShareBean shareBean, String pageName) {
        if (shareBean == null) {
            return;
        }
        if ("certificate".equals(shareBean.cardType)) {
            // Certificate cards get this separate page code as well as the one from
            // trackShareShow.
            Tracker.getInstance().trackPageView("1033", pageName);
        }
    }

    public static void trackEvent(String eventCode) {
        // Empty codes from the getters are dropped here, so unmatched combinations send no event.
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        Tracker.getInstance().trackClickByName(eventCode, "");
    }
}
