/*
 * Shows one-time tip popups anchored to a view, one each for creating a community, publishing an
 * article and publishing a library article. Each method builds a per-user key in the knowledge
 * preference file. It shows the popup only if that flag is unset and the anchor is attached to a
 * window, and returns the popup, or null otherwise. The popup receives the preference file name
 * and key, while this class only reads the flag.
 */
package com.huawei.android.klt.knowledge.core;

import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.shot.dialog.KnowledgeCratedTipsPopup;

public class KTipsHelper {

    /**
     * 社区提示
     */
    public static KnowledgeCratedTipsPopup getCommunityTipsPopup(View mView) {
        // Appending the user id keeps the flag separate for each account, so another user logging
        // in on the same device still sees the tip.
        String tag = "community_pop_tips" + LoginManager.getInstance().getUserId();
        boolean hasAlreadyShowed = PreferenceUtils
                .getBooleanValue("knowledge", tag, false);
        // A null window token means the anchor is not attached to a window, and a popup shown
        // against it would fail, so the method returns null instead.
        if (!hasAlreadyShowed && mView != null && mView.getWindowToken() != null) {
            KnowledgeCratedTipsPopup mPopup = new KnowledgeCratedTipsPopup(mView.getContext(),
                    "knowledge", tag, R.mipmap.knowledge_comm_notice_community,
                    R.string.knowledge_com_create_tips, 12);
            mPopup.showBelow(mView, -DisplayUtils.dp2pxInt(179), -DisplayUtils.dp2pxInt(12f), Gravity.START | Gravity.TOP);
            return mPopup;
        }
        return null;
    }

    /**
     * 文章发布提示
     */
    public static KnowledgeCratedTipsPopup getArticlePublishTipsPopup(View mView) {
        // Same flow as the community tip, but with its own key prefix, so each tip is tracked on
        // its own.
        String tag = "article_pop_tips" + LoginManager.getInstance().getUserId();
        boolean hasAlreadyShowed = PreferenceUtils
                .getBooleanValue("knowledge", tag, false);
        if (!hasAlreadyShowed && mView != null && mView.getWindowToken() != null) {
            KnowledgeCratedTipsPopup mPopup = new KnowledgeCratedTipsPopup(mView.getContext(),
                    "knowledge", tag, R.mipmap.knowledge_comm_notice_community,
                    R.string.knowledge_article_pulish_tips, -20);
            // Uses END|TOP gravity and 220 dp and 22 dp offsets, the same layout values as the
            // library-article tip below.
            mPopup.showBelow(mView, -DisplayUtils.dp2pxInt(220f), -DisplayUtils.dp2pxInt(22f), Gravity.END | Gravity.TOP);
            return mPopup;
        }
        return null;
    }

    /**
     * 文库文章发布提示
     */
    public static KnowledgeCratedTipsPopup getLibArticleTipsPopup(View mView) {
        // The lib_article prefix keeps this flag apart from article_pop_tips, even for the same
        // user.
        String tag = "lib_article_pop_tips" + LoginManager.getInstance().getUserId();
        boolean hasAlreadyShowed = PreferenceUtils
                .getBooleanValue("knowledge", tag, false);
        if (!hasAlreadyShowed && mView != null && mView.getWindowToken() != null) {
            KnowledgeCratedTipsPopup mPopup = new KnowledgeCratedTipsPopup(mView.getContext(),
                    "knowledge", tag, R.mipmap.knowledge_comm_notice_community,
                    R.string.knowledge_lib_article_pulish_tips, -20);
            mPopup.showBelow(mView, -DisplayUtils.dp2pxInt(220f), -DisplayUtils.dp2pxInt(22f), Gravity.END | Gravity.TOP);
            return mPopup;
        }
        return null;
    }
}
