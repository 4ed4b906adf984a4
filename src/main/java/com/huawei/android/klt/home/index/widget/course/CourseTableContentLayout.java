/*
 * Shows a course's table of contents as a tree in a RecyclerView, styled and wired by a showType
 * read from the XML attribute. bindData, which setData and setDataForType both forward to, posts
 * to the view's message queue, copies the nodes into the layout's own list and calls setupAdapter.
 * setupAdapter builds a TreeRecyclerAdapter with one delegate for node rows and an ExpandAllItem
 * for the expand-all row, then scrolls to the leaf being learned. Each row is bound through
 * updateNodeViews and updateProgress, which read the colour fields set in initView and the
 * showLock flag. A leaf tap either opens CourseLearnDetailsActivity (types 1 and 4) or is reported
 * to the OnMenuItemClickListener (types 2 and 3), while ExpandAllItem and its listener read and
 * toggle expandAll on this layout.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.cache.DataCache;
import com.huawei.android.klt.home.index.ui.course.fragment.DocumentDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.VideoDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.utils.CoursePlayListHelper;
import com.huawei.android.klt.home.index.utils.DateUtils;
import com.huawei.android.klt.home.index.widget.tree.adapter.TreeItemDelegate;
import com.huawei.android.klt.home.index.widget.tree.adapter.TreeRecyclerAdapter;
import com.huawei.android.klt.home.index.widget.tree.adapter.TreeViewHolder;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.home.index.ui.course.activity.CourseLearnDetailsActivity;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener only to drop the extra bottom padding that showType 4 adds; see
 * onTouch.
 */
public class CourseTableContentLayout extends FrameLayout implements View.OnTouchListener {
    public RecyclerView treeList;
    /**
     * Colour strings in #RRGGBB form, chosen per showType in initView and parsed with
     * Color.parseColor each time a row is bound.
     */
    public String defaultTextColor;
    public String learningTextColor;
    public String clickedTextColor;
    public String progressBackgroundColor;
    public String progressColor;
    public String undoneColor;
    /**
     * Layout variant from the course_showType attribute: 1, 2 and 4 use the light palette and
     * white or gray row backgrounds, any other value the dark palette with transparent rows; leaf
     * taps only act for types 1 to 4.
     */
    public int showType = 0;
    /**
     * Copy of the last list given to bindData, cleared and refilled on each call.
     */
    public List<TreeNode<Childern>> nodes;
    /**
     * Adapter position of the first learning leaf found by scrollToLearning; starts at -1 and is
     * not reset between calls.
     */
    public int learningPosition = -1;
    /**
     * While true, every row takes the locked branch of updateNodeViews; setupAdapter only ever
     * clears it, and setShowLock is the only way to set it back.
     */
    public boolean showLock = true;
    public OnMenuItemClickListener menuItemClickListener;//标题点击事件
    /**
     * Time of the last tap seen by isClickAllowed, in milliseconds since the epoch.
     */
    public long lastClickTime;
    /**
     * Shared with ExpandAllItem and ExpandAllClickListener: it picks the expand-all row's label
     * and is flipped on each tap of that row.
     */
    public boolean expandAll = true;
    /**
     * Last leaf handed to the menu listener in showType 2 and 3, compared by blockId to ignore
     * repeat taps.
     */
    public TreeNode<Childern> selectedNode;

    public CourseTableContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute; all set-up happens in initView.
        this(context, attrs, -1);
    }

    public CourseTableContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 绑定数据源
     */
    public void bindData(List<TreeNode<Childern>> nodes, RelativeLayout comment_layout, BaseDetailsFragment fragment) {
        // Deferred with post, so the copy and adapter set-up run on the UI thread after the
        // current message; calling again before it runs queues a second rebuild.
        post(() -> {
            if (this.nodes == null) {
                this.nodes = new ArrayList<>();
            }
            this.nodes.clear();
            this.nodes.addAll(nodes);
            // The adapter is built from the list as passed in, not from the copy held in
            // this.nodes.
            setupAdapter(comment_layout, nodes, fragment);
        });
    }


    public RecyclerView getTreeListView() {
        return treeList;
    }

    /**
     * 绑定适配器
     */
    public void setupAdapter(RelativeLayout comment_layout, List<TreeNode<Childern>> nodes, BaseDetailsFragment fragment) {
        // Reads the label of the first child of comment_layout: continue_studying or
        // start_learning means the course can be entered, so locks are hidden on all rows bound
        // afterwards.
        if (comment_layout != null && comment_layout.isEnabled() && comment_layout.getChildCount() > 0) {
            View childView = comment_layout.getChildAt(0);
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                if (getContext().getString(R.string.continue_studying).equals(textView.getText().toString().trim())
                    || getContext().getString(R.string.start_learning).equals(textView.getText().toString().trim())) {
                    showLock = false;
                }
            }
        }
        //设置适配器
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<Childern>(getContext(), nodes, showType);
        // Delegate for ordinary TYPE_NODE rows: sets the row background, title, click handling,
        // icons, progress and elective tag.
        adapter.addItemDelegate(new TreeItemDelegate<Childern>() {

            @Override
            public void convert(TreeViewHolder holder, TreeNode<Childern> node) {
                // Light variants give top-level rows a white selector and nested rows a gray one;
                // updateNodeViews may then replace it with a flat colour.
                if (showType == 1 || showType == 2 || showType == 4) {
                    if (node.getLevel() == 0) {
                        holder.getConvertView().setBackgroundResource(R.drawable.course_common_item_white_selector);
                    } else {
                        holder.getConvertView().setBackgroundResource(R.drawable.course_common_item_gray_selector);
                    }
                } else {
                    holder.getConvertView().setBackgroundResource(R.drawable.course_common_item_trans_selector);
                }
                TextView textView = holder.getView(R.id.node_content);
                TextView optText = holder.getView(R.id.course_elective_tag);
                CircleProgressBar progressBar = holder.getView(R.id.course_progress);
                TextView timeText = holder.getView(R.id.course_time);
                ImageView node_image = holder.getView(R.id.node_image);
                // A missing value or display name sets an empty title rather than leaving text
                // from a recycled row.
                if (node != null && node.getValue() != null && node.getValue().definitions != null && node.getValue().definitions.displayName != null) {
                    textView.setText(node.getValue().definitions.displayName);
                } else {
                    textView.setText("");
                }
                // Rows without a value get no click listener, icons or progress.
                if (node.getValue() == null) {
                    return;
                }
                holder.getConvertView().setOnClickListener((view) -> {
                    //防重复点击，间隔最短需要300ms
                    if (!isClickAllowed()) return;
                    // Branch nodes only expand or collapse; everything below applies to leaves.
                    if (!node.isLeaf()) {
                        //对节点进行展开或收起
                        treeAdapter.expandOrCollapse(node);
                    } else {
                        // Leaf taps need a network connection whatever the showType.
                        if (!NetworkUtils.isNetworkConnected()) {
                            KltToast.makeText(getContext(), getContext().getString(R.string.net_error)).show();
                            return;
                        }
                        // For types 1 and 4 the outcome depends on comment_layout: a disabled
                        // layout means the course can't be entered, and a hint is shown,
                        // preferring the host activity's tipsMessage.
                        if (showType == 1 || showType == 4) {
                            if (comment_layout != null && comment_layout.isEnabled() == false) {
                                // Assumes the context is a CourseBaeActivity; any other host makes
                                // this cast throw ClassCastException.
                                String tipsMessage = ((CourseBaeActivity) getContext()).tipsMessage;
                                if (!TextUtils.isEmpty(tipsMessage)) {
                                    KltToast.makeText(getContext(), tipsMessage).show();
                                } else {
                                    KltToast.makeText(getContext(), getContext().getString(R.string.course_enable_tip)).show();
                                }
                            } else {
                                // With comment_layout enabled, the first child's label picks the
                                // action: a studying label opens the player, a sign-up label shows
                                // a sign-up hint, and a study-ended label shows course_end. Any
                                // other label does nothing.
                                if (comment_layout != null && comment_layout.isEnabled() == true && comment_layout.getChildCount() > 0) {
                                    View childView = comment_layout.getChildAt(0);
                                    if (childView instanceof TextView) {
                                        TextView statusText = (TextView) childView;

                                        if (getContext().getString(R.string.continue_studying).equals(statusText.getText().toString().trim()) ||
                                            getContext().getString(R.string.start_learning).equals(statusText.getText().toString().trim())) {

                                            //判断是否开课状态
                                            int openFlag = DateUtils.getOpenState(node.getValue().openStartDate, node.getValue().openEndDate);
                                            // getOpenState returning 1 or 2 blocks the tap, with
                                            // the formatted start date or the study_end message;
                                            // any other value lets it through.
                                            if (openFlag == 1) {
                                                String date = DateUtils.formatDate(node.getValue().openStartDate);
                                                KltToast.makeText(getContext(), "等待开课  " + date + "开课").show();
                                                return;
                                            } else if (openFlag == 2) {
                                                //学习结束
                                                KltToast.makeText(getContext(), getContext().getString(R.string.study_end)).show();
                                                return;
                                            }
                                            //跳进播放页面
                                            CoursePlayListHelper.prepare(nodes, node, 0, "");
                                            // Before the player starts, CoursePlayListHelper
                                            // prepares and selects the tapped node in the full
                                            // list. The list and the node go into DataCache under
                                            // course_play_list and course_play_postion, and the
                                            // watermark and course id are taken from the host
                                            // activity as extras.
                                            Intent intent = new Intent(getContext(), CourseLearnDetailsActivity.class);
                                            DataCache dataCache = DataCache.getInstance();
                                            CoursePlayListHelper.select(nodes, node, 0);
                                            dataCache.put("course_play_list", nodes);
                                            DataCache.getInstance().put("course_play_postion", node);
                                            intent.putExtra("course_play_weatermark", ((CourseBaeActivity) getContext()).watermark);
                                            intent.putExtra("course_play_id", ((CourseBaeActivity) getContext()).courseId);
                                            getContext().startActivity(intent);
                                        } else if (getContext().getString(R.string.sign_time).equals(statusText.getText().toString().trim()) ||
                                            getContext().getString(R.string.course_want_to_sign_up).equals(statusText.getText().toString().trim())) {
                                            //报名时间
                                            String tipsMessage = ((CourseBaeActivity) getContext()).tipsMessage;
                                            if (!TextUtils.isEmpty(tipsMessage)) {
                                                KltToast.makeText(getContext(), tipsMessage).show();
                                            } else {
                                                KltToast.makeText(getContext(), getContext().getString(R.string.course_nosign_default_tip)).show();
                                            }
                                        } else if (getContext().getString(R.string.study_end).equals(statusText.getText().toString().trim())) {
                                            //结束学习时间
                                            KltToast.makeText(getContext(), getContext().getString(R.string.course_end)).show();
                                        }
                                    }
                                }
                            }
                        } else if (showType == 2) {
                            //判断是否开课状态
                            int openFlag = DateUtils.getOpenState(node.getValue().openStartDate, node.getValue().openEndDate);
                            // Type 2 uses the same opening-date gate but reports the leaf to the
                            // menu listener instead of starting an activity.
                            if (openFlag == 1) {
                                String date = DateUtils.formatDate(node.getValue().openStartDate);
                                KltToast.makeText(getContext(), "等待开课  " + date + "开课").show();
                                return;
                            } else if (openFlag == 2) {
                                //学习结束
                                KltToast.makeText(getContext(), getContext().getString(R.string.study_end)).show();
                                return;
                            }
                            //重复点击当前选中的节点时不处理
                            if (selectedNode == null || !selectedNode.getValue().definitions.blockId.equals(node.getValue().definitions.blockId)) {
                                selectedNode = node;
                                menuItemClickListener.onMenuItemClick(node);
                            }
                        } else if (showType == 3) {
                            //判断是否开课状态
                            int openFlag = DateUtils.getOpenState(node.getValue().openStartDate, node.getValue().openEndDate);
                            // Type 3 repeats the type 2 handling exactly: the date gate, then the
                            // listener on a change of blockId.
                            if (openFlag == 1) {
                                String date = DateUtils.formatDate(node.getValue().openStartDate);
                                KltToast.makeText(getContext(), "等待开课  " + date + "开课").show();
                                return;
                            } else if (openFlag == 2) {
                                //学习结束
                                KltToast.makeText(getContext(), getContext().getString(R.string.study_end)).show();
                                return;
                            }
                            //重复点击当前选中的节点时不处理
                            if (selectedNode == null || !selectedNode.getValue().definitions.blockId.equals(node.getValue().definitions.blockId)) {
                                selectedNode = node;
                                menuItemClickListener.onMenuItemClick(node);
                            }
                        }
                    }
                });

                //处理课程节点的view
                updateNodeViews(comment_layout, holder.getConvertView(), node_image, timeText, node);
                //设置进度
                updateProgress(progressBar, textView, node);
                // The elective tag shows only on leaves whose value is marked optional; branches
                // never show it.
                if (node.getValue().optional && node.isLeaf()) {
                    optText.setVisibility(View.VISIBLE);
                } else {
                    optText.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_node;
            }


            @Override
            public boolean isForViewType(TreeNode<Childern> item, int position) {
                // Only plain node rows use this delegate; TYPE_EXPAND_ALL rows go to
                // ExpandAllItem.
                return item.type == TreeNode.TYPE_NODE;
            }
        });

        // The adapter picks between the two delegates by isForViewType on each item's type.
        adapter.addItemDelegate(new ExpandAllItem(this));

        // Type 4 starts with 110 dp of extra bottom padding and sets isFrist so that onTouch can
        // remove it on the first drag.
        if (showType == 4) {
            isFrist = true;
            treeList.setPadding(0, 0, 0, DisplayUtils.dp2pxWithContext(getContext(), 110f));
        }
        treeList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        treeList.setLayoutManager(manager);

        //默认定位当前学习
        if (fragment == null) {
            scrollToLearning(adapter, manager);
        } else {
            // In type 2 the scroll happens only when the fragment is a VideoDetailsFragment or
            // DocumentDetailsFragment; a null fragment, as from setData, and every other type
            // always scroll.
            if (showType == 2) {
                if (fragment instanceof VideoDetailsFragment || fragment instanceof DocumentDetailsFragment) {
                    scrollToLearning(adapter, manager);
                }
            } else {
                scrollToLearning(adapter, manager);
            }
        }
    }

    /**
     * Runs once from the constructor: inflates the tree layout into this frame, hooks the touch
     * listener, reads showType and picks the palette, then recycles the TypedArray.
     */
    public final void initView(Context context, AttributeSet attrs) {
        nodes = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.course_table_comment_tree_layout, this);
        treeList = findViewById(R.id.tree_list);
        treeList.setOnTouchListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseTableContentLayout);
        showType = typedArray.getInteger(R.styleable.CourseTableContentLayout_course_showType, 0);
        // Type 1 turns off nested scrolling, so the list does not pass its scroll to a
        // nested-scrolling parent.
        if (showType == 1) {
            treeList.setNestedScrollingEnabled(false);
        }
        if (showType == 1 || showType == 2 || showType == 4) {
            defaultTextColor = "#666666";
            learningTextColor = "#0D94FF";
            clickedTextColor = "#CCCCCC";

            progressBackgroundColor = "#008DFF";
            progressColor = "#FFFFFF";
            undoneColor = "#DDDDDD";
        } else {
            defaultTextColor = "#ffffff";
            learningTextColor = "#008DFF";
            clickedTextColor = "#999999";

            progressBackgroundColor = "#FFFFFF";
            progressColor = "#000000";
            undoneColor = "#333333";
        }
        typedArray.recycle();
    }

    /**
     * 检查是否允许点击
     *
     * @return boolean true 允许点击事件，false 点击太频繁
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = currentTime - lastClickTime >= 300;
        // lastClickTime is updated even on a rejected tap. After an allowed tap at 1000 ms, taps
        // at 1200 and 1450 are both rejected (gaps of 200 and 250), and one at 1750 passes.
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * Walks the adapter's node list in order and scrolls to the first leaf whose value is marked
     * isLearning. With no such leaf, learningPosition keeps its previous value, -1 on first use,
     * and that value is passed to scrollToPosition.
     */
    public void scrollToLearning(TreeRecyclerAdapter<Childern> adapter, LinearLayoutManager linearLayoutManager) {
        List<TreeNode<Childern>> dates = adapter.getNodes();
        for (int i = 0; i < dates.size(); i++) {
            TreeNode<Childern> treeNode = dates.get(i);
            if ((treeNode != null) && (treeNode.isLeaf()) && (treeNode.getValue() != null) && (treeNode.getValue().isLearning)) {
                learningPosition = i;
                break;
            }
        }
        treeList.scrollToPosition(learningPosition);
    }

    /**
     * The unlocked look needs both getOpenState returning 0 and showLock false; otherwise the
     * locked look is used.
     */
    public void updateNodeViews(RelativeLayout comment_layout, View view, ImageView node_image, TextView timeText, TreeNode<Childern> node) {
        int paddingStart = 0;
        if (node.getLevel() == 0) {
            // Indent is 16, 60 or 90 dp for levels 0, 1 and 2, rounded to pixels. At density 3,
            // level 1 gives 60 × 3 + 0.5 = 180.5, stored as 180 px. Deeper levels get no indent.
            paddingStart = (int) (16f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        } else if (node.getLevel() == 1) {
            paddingStart = (int) (60f * getContext().getResources().getDisplayMetrics().density + 0.5f);

        } else if (node.getLevel() == 2) {
            paddingStart = (int) (90f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }
        view.setPadding(paddingStart, 0, 0, 0);

        // These flat colours replace the selector drawable set in convert; an expanded top-level
        // branch gets a translucent tint from the ARGB string.
        if (showType == 1 || showType == 2 || showType == 4) {
            if (node.getLevel() == 0) {//一级目录
                if (node.isExpand() && !node.isLeaf()) {
                    view.setBackgroundColor(Color.parseColor("#1A008DFF"));
                } else {
                    view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                view.setBackgroundColor(Color.parseColor("#F9F9F9"));
            }
        }
        //判断是否开课状态
        int openFlag = DateUtils.getOpenState(node.getValue().openStartDate, node.getValue().openEndDate);
        if (openFlag == 0 && !showLock) {
            if (node.isLeaf()) {
                Childern bean = node.getValue();
                if ("video".equals(bean.blockType)) {
                    if (bean != null && bean.definitions != null && !TextUtils.isEmpty(bean.definitions.duration)) {
                        // Duration must be a decimal integer string, or parseInt throws
                        // NumberFormatException. A duration of 0 hides the text with INVISIBLE,
                        // keeping its space; any other value is rendered by
                        // DateUtils.formatDuration.
                        int duration = Integer.parseInt(bean.definitions.duration);
                        if (duration == 0) {
                            timeText.setVisibility(INVISIBLE);
                        } else {
                            timeText.setText(DateUtils.formatDuration(duration));
                            timeText.setVisibility(VISIBLE);
                        }
                    }
                    node_image.setImageResource(R.drawable.common_document_video);
                } else if ("graphic".equals(bean.blockType)) {
                    node_image.setImageResource(R.drawable.course_common_document_photo);
                    if (bean.definitions != null) {
                        timeText.setVisibility(GONE);
                    }
                } else if ("document".equals(bean.blockType)) {
                    node_image.setImageResource(R.drawable.course_common_document_pdf);
                    if (bean.definitions != null) {
                        // Documents show their page count: definitions.size followed by the page
                        // suffix.
                        timeText.setText(bean.definitions.size + "页");
                        timeText.setVisibility(VISIBLE);
                    }
                } else if ("quiz".equals(bean.blockType)) {
                    node_image.setImageResource(R.drawable.course_common_quiz);
                    if (bean.definitions != null) {
                        timeText.setVisibility(GONE);
                    }
                } else if ("exam".equals(bean.blockType)) {
                    node_image.setImageResource(R.drawable.course_common_exam);
                    if (bean.definitions != null) {
                        timeText.setVisibility(GONE);
                    }
                } else if ("h5".equals(bean.blockType)) {
                    node_image.setImageResource(R.drawable.course_common_h5);
                    if (bean.definitions != null) {
                        timeText.setVisibility(GONE);
                    }
                } else {
                    // Unknown block types reuse the h5 icon.
                    node_image.setImageResource(R.drawable.course_common_h5);
                    if (bean.definitions != null) {
                        timeText.setVisibility(GONE);
                    }
                }
                node_image.setVisibility(VISIBLE);
            } else {
                // Branch rows never show a time. Levels 0 and 1 show an arrow that follows
                // isExpand, and deeper branches show no icon.
                timeText.setVisibility(GONE);
                if (node.getLevel() == 0 || node.getLevel() == 1) {
                    //设置展开收起图片
                    if (node.isExpand()) {
                        node_image.setImageResource(R.drawable.common_arrow_up_line);
                    } else {
                        node_image.setImageResource(R.drawable.common_arrow_down_line);
                    }
                    node_image.setVisibility(VISIBLE);
                } else {
                    node_image.setVisibility(GONE);
                }
            }
        } else {
            // Locked rows keep the duration and page text for videos and documents and hide it for
            // every other type.
            if ("video".equals(node.getValue().blockType)) {
                if (node != null && node.getValue().definitions != null && !TextUtils.isEmpty(node.getValue().definitions.duration)) {
                    int duration = Integer.parseInt(node.getValue().definitions.duration);
                    if (duration == 0) {
                        timeText.setVisibility(INVISIBLE);
                    } else {
                        timeText.setText(DateUtils.formatDuration(duration));
                        timeText.setVisibility(VISIBLE);
                    }
                }
            } else if ("document".equals(node.getValue().blockType)) {
                if (node.getValue().definitions != null) {
                    timeText.setText(node.getValue().definitions.size + "页");
                    timeText.setVisibility(VISIBLE);
                }
            } else {
                timeText.setVisibility(GONE);
            }
            //显示锁
            if (node.isLeaf()) {
                // Every locked leaf shows the lock icon whatever its block type; branches keep the
                // expand arrows.
                node_image.setImageResource(R.drawable.course_menu_lock);
                node_image.setVisibility(VISIBLE);
            } else {
                if (node.getLevel() == 0 || node.getLevel() == 1) {
                    //设置展开收起图片
                    if (node.isExpand()) {
                        node_image.setImageResource(R.drawable.common_arrow_up_line);
                    } else {
                        node_image.setImageResource(R.drawable.common_arrow_down_line);
                    }
                    node_image.setVisibility(VISIBLE);
                } else {
                    node_image.setVisibility(GONE);
                }
            }
        }
    }

    public void setExopand(boolean isExopand) {
    }

    /**
     * 设置进度，处理进度相关的UI
     *
     * @param view            需要设置的view
     * @param textView        文字
     */
    public void updateProgress(CircleProgressBar view, TextView textView, TreeNode<Childern> node) {
        // Progress 0 is coloured by state: clicked takes precedence and shows an empty NORMAL bar,
        // then learning, then untouched. 100 or more is COMPLETE and 1–99 is NORMAL. A
        // negative value matches neither status branch and keeps the bar's previous status.
        Childern bean = node.getValue();
        // progress stays 0 if reading bean.progress throws; the failure is only logged.
        int progress = 0;
        try {
            progress = bean.progress;
        } catch (Exception exception) {
            LogTool.printLog("setProgress---", exception.getMessage());
        }
        // The status drawable follows the light or dark variant, and the undone, background and
        // progress colours are set again on every bind.
        if (showType == 1 || showType == 2 || showType == 4) {
            view.setResId(R.drawable.course_tab_status);
        } else {
            view.setResId(R.drawable.course_tab_status_w);
        }
        view.setUnDoneColor(Color.parseColor(undoneColor));

        view.setProgressBackground(Color.parseColor(progressBackgroundColor));
        view.setProgressColor(Color.parseColor(progressColor));

        if (progress == 0) {
            if (bean.isClicked) {
                view.setStatus(CircleProgressBar.SHOWTYPE.NORMAL);
                view.setProgress(progress);
                textView.setTextColor(Color.parseColor(clickedTextColor));
            } else {
                if (bean.isLearning) {
                    view.setStatus(CircleProgressBar.SHOWTYPE.NORMAL);
                    view.setProgress(progress);
                    textView.setTextColor(Color.parseColor(learningTextColor));
                } else {
                    // An untouched zero-progress row shows UNDONE without setting a progress
                    // value.
                    textView.setTextColor(Color.parseColor(defaultTextColor));
                    view.setStatus(CircleProgressBar.SHOWTYPE.UNDONE);
                }
            }
        } else {
            if (progress >= 100) {
                view.setStatus(CircleProgressBar.SHOWTYPE.COMPLETE);
            } else if (progress > 0 && progress < 100) {
                view.setStatus(CircleProgressBar.SHOWTYPE.NORMAL);
            }
            view.setProgress(progress);
            // Any nonzero progress colours the title with the learning colour for the current leaf
            // and the clicked colour otherwise.
            if (bean.isLearning) {
                textView.setTextColor(Color.parseColor(learningTextColor));
            } else {
                textView.setTextColor(Color.parseColor(clickedTextColor));
            }
        }
    }

    /**
     * 对外提供数据源接口
     */
    public void setData(List<TreeNode<Childern>> dates, RelativeLayout comment_layout) {
        // Always passes a null fragment, so the tree scrolls to the learning leaf on every call.
        bindData(dates, comment_layout, null);
    }

    /**
     * True only between a type 4 setup and the first drag, while the extra bottom padding is still
     * applied.
     */
    public boolean isFrist = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the RecyclerView still handles the event and scrolls; only the first
        // ACTION_MOVE after a type 4 setup removes the padding.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (showType == 4 && isFrist) {
                isFrist = false;
                treeList.setPadding(0, 0, 0, 0);
            }
        }
        return false;
    }

    /**
     * Same as setData but keeps the fragment, which decides in type 2 whether the tree scrolls to
     * the learning leaf.
     */
    public void setDataForType(List<TreeNode<Childern>> dates, RelativeLayout comment_layout, BaseDetailsFragment fragment) {
        bindData(dates, comment_layout, fragment);
    }

    /**
     * Receives leaves tapped in showType 2 and 3 once the opening-date and repeat checks pass.
     */
    public static interface OnMenuItemClickListener {
        void onMenuItemClick(TreeNode<Childern> node);
    }

    public void setOnMenuItemClick(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }


    /**
     * showLock is read while rows are bound, so a change shows only on rows bound afterwards, and
     * setupAdapter may clear it again from the comment_layout label.
     */
    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }
}
