package com.huawei.android.klt.home.index.widget.course.noderecycler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the nested catalogue of the course answer (children lists of any depth, with the same
 * field names on every level) into TreeNode rows of Childern.
 */
public class NodeConverter {
    public static final Gson GSON = new Gson();

    /**
     * @param children catalogue entries of one level; null gives an empty list
     */
    public static List<TreeNode<Childern>> convert(List<?> children) {
        List<TreeNode<Childern>> nodes = new ArrayList<>();
        if (children == null) {
            return nodes;
        }
        JsonArray array = GSON.toJsonTree(children).getAsJsonArray();
        for (JsonElement element : array) {
            if (element != null && element.isJsonObject()) {
                nodes.add(toNode(element.getAsJsonObject(), null));
            }
        }
        return nodes;
    }

    public static TreeNode<Childern> toNode(JsonObject object, TreeNode<Childern> parent) {
        TreeNode<Childern> node = new TreeNode<>(GSON.fromJson(object, Childern.class));
        if (parent != null) {
            parent.addChild(node);
        }
        node.setExpand(node.getValue() != null && node.getValue().expand);
        JsonElement children = object.get("children");
        if (children != null && children.isJsonArray()) {
            for (JsonElement child : children.getAsJsonArray()) {
                if (child != null && child.isJsonObject()) {
                    toNode(child.getAsJsonObject(), node);
                }
            }
        }
        return node;
    }
}
