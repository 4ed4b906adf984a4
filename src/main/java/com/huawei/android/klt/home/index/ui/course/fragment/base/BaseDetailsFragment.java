package com.huawei.android.klt.home.index.ui.course.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.home.index.cache.DataCache;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fragments that show one learning block of a course. The course id comes from the
 * "course_play_id" argument; the catalogue and the block to show are handed over through DataCache
 * under "course_play_list" and "course_play_postion".
 */
public abstract class BaseDetailsFragment extends BaseMvvmFragment {
    public static final String KEY_COURSE_ID = "course_play_id";
    public static final String KEY_PLAY_LIST = "course_play_list";
    public static final String KEY_PLAY_POSITION = "course_play_postion";

    public String courseId;
    public List<TreeNode<Childern>> nodeList = new ArrayList<>();
    public TreeNode<Childern> currentNode;
    public boolean isFullScreen;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getString(KEY_COURSE_ID);
        }
        Object list = DataCache.getInstance().get(KEY_PLAY_LIST);
        if (list instanceof List) {
            nodeList = (List<TreeNode<Childern>>) list;
        }
        Object node = DataCache.getInstance().get(KEY_PLAY_POSITION);
        if (node instanceof TreeNode) {
            currentNode = (TreeNode<Childern>) node;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * @return the block content of the current node, or null when there is none
     */
    public Childern.DefinitionsBean getDefinitions() {
        if (currentNode == null || currentNode.getValue() == null) {
            return null;
        }
        return currentNode.getValue().definitions;
    }

    public String getDisplayName() {
        Childern.DefinitionsBean definitions = getDefinitions();
        return definitions == null || TextUtils.isEmpty(definitions.displayName) ? "" : definitions.displayName;
    }
}
