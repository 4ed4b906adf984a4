/*
 * String helpers over HTML rich text: plain-text conversion, the first image URL, a short summary,
 * and the ID in a video placeholder. buildSummary turns every tag, link or video marker into a
 * "<p>" separator and keeps the first non-empty piece, capped at 200 characters. It then passes
 * that piece through htmlToText. The regex fields are static and shared by every caller.
 */
package com.huawei.android.klt.widget.tool;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextUtils {

    /** 查找HTML中图片的URL */
    public static Pattern imgPattern = Pattern.compile("<img.*src\\s*=\\s*(.*\\\\?)[^>]*\\\\?>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 lazily takes the value after src=, stopping at a quote, '>' or whitespace. For
     * example, src="a.png" alt gives a.png.
     */
    public static Pattern srcPattern = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
    /** 匹配HTML tag */
    public static Pattern htmlTagPattern = Pattern.compile("(<a.*href=.+?>.+?</a>)|(<.+?>)|(</.+?>)|(\\[:sxz-zs-video-.+?])");
    /**
     * Lazily matches from a '[' to the first ']' after it.
     */
    public static Pattern bracketPattern = Pattern.compile("\\[.+?]", Pattern.CASE_INSENSITIVE);
    /**
     * Matches the marker prefix, the closing bracket and the opening "[:", which
     * extractVideoMarker strips out.
     */
    public static Pattern videoMarkerPattern = Pattern.compile("(sxz-zs-video-)|(])|(\\[:)");


    /**
     * Html to string
     */
    public static String htmlToText(String htmlTxt) {
        // Spaces become &nbsp; so that fromHtml keeps runs of spaces instead of collapsing them.
        htmlTxt = htmlTxt.trim().replace(" ", "&nbsp;");
        String fromHtml;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The text is wrapped in a paragraph so fromHtml sees a single block.
            Spanned spanned = Html.fromHtml("<p>" + htmlTxt + "</p>", Html.FROM_HTML_MODE_COMPACT);
            fromHtml = spanned.toString();
        } else {
            fromHtml = Html.fromHtml("<p>" + htmlTxt + "</p>").toString();
        }
        // Line breaks produced by the conversion are dropped, so the result is one line.
        return fromHtml.replaceAll("\n", "");
    }

    /**
     * 解析图片标签获取图片地址
     */
    public static String extractFirstImageSrc(String html) {
        Matcher matcher = imgPattern.matcher(html);
        while (matcher.find()) {
            String img = matcher.group();
            Matcher m = srcPattern.matcher(img);
            // Returns on the first src inside the first matched img text; an img match with no src
            // moves on to the next match.
            while (m.find()) {
                return m.group(1);
            }
        }
        // Returned when no img tag with a src is found.
        return "";
    }


    /** 删除所有tag标签 */
    public static String buildSummary(String raw) {
        String summary = raw;
        Matcher matcher = htmlTagPattern.matcher(summary);
        while (matcher.find()) {
            // If no tag matches, summary stays the raw input, untrimmed.
            summary = matcher.replaceAll("<p>").trim();
        }

        String target;
        // Empty input comes back unchanged and skips the HTML conversion.
        if (summary != null && summary.length() != 0) {
            String[] arrs = summary.split("<p>");
            int i = 0;
            int len = arrs.length;
            String segment;
            while (true) {
                if (i >= len) {
                    // Only empty pieces, for example input that is all tags, give "", which still
                    // goes through htmlToText.
                    target = "";
                    break;
                }
                segment = arrs[i];
                if (segment.length() > 0) {
                    // Pieces of 201 or more characters are cut to their first 200; a 250-character
                    // piece keeps 200.
                    if (segment.length() >= 201) {
                        segment = segment.substring(0, 200);
                    }
                    target = segment;
                    break;
                }
                ++i;
            }
        } else {
            return summary;
        }
        return htmlToText(target);
    }

    /**
     * 内容中包含私有协议的视频占位序列，提取出视频节点的唯一ID。规则为：[:sxz-zs-video-entryNodeId]
     */
    public static String extractVideoMarker(String add) {
        // Only the first bracketed group that starts with "[:sxz-zs-video-" is used.
        // Example: "[:sxz-zs-video-42]" becomes "42". Any spaces inside the group are
        // removed too.
        Matcher matcher = bracketPattern.matcher(add);
        while (matcher.find()) {
            String brackets = matcher.group();
            // Other bracketed groups, such as "[x]", are skipped.
            if (!brackets.startsWith("[:sxz-zs-video-")) {
                continue;
            }
            Matcher m = videoMarkerPattern.matcher(brackets);
            while (m.find()) {
                return m.replaceAll(" ").replace(" ", "");
            }
        }
        // No group carrying the video prefix gives an empty string.
        return "";
    }
}
