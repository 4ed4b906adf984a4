/*
 * Shows a user's interaction messages as rows in a RecyclerView, with every row built from one
 * layout. Binding fills the author header first, then calls a type-specific binder that is chosen
 * by the bean's integer type, then applies the shared folding settings and click handlers. Clicks
 * on a row go to openInteraction, which tries four targets in order: the team study chat room, the
 * course web page, the learning circle share, and finally the general resource opener. The general
 * opener either starts the video player or hands the id to the ResourceClickListener. The
 * clickSuppressed flag is shared state: the fold span sets it, and the next content click reads
 * and clears it.
 */
package com.huawei.android.klt.me.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.InteractionBean;
import com.huawei.android.klt.me.databinding.MeItemInteractionMsgBinding;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.tool.RichTextUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.List;



/**
 * Each binder sets the visibility of the views it uses, and often of the views it hides too.
 * Holders are recycled, so any branch that skips a view leaves that view in the state from the row
 * it showed before.
 */
public class InteractionMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared against bean.resourceType and interactionVo.resourceType. The
     * course type is written as a string literal in isCircleType and handleCourseClick rather than
     * held in a constant here.
     */
    private static final String TYPE_SMALLVIDEO = "smallVideo";
    private static final String TYPE_TEAM_STUDY = "teamStudy";
    private static final String TYPE_LEARNING_CIRCLE = "learningCircle";
    private static final String TYPE_DISCUSS = "discuss";
    private static final String TYPE_ARTICLE = "article";
    private static final String TYPE_REPLIES = "replies";
    private static final String TYPE_COMMENTS = "comments";
    /**
     * startUserSpace puts the target user id on the intent under this extra key.
     */
    private static final String KEY_USER_ID = "user_id";

    /**
     * This context is used for inflating rows, reading strings, loading images and starting
     * activities. startUserSpace is the only method that checks it for null.
     */
    public Context context;
    /**
     * The list stays null until a non-empty setItems or any addItems call creates it. The three
     * count and type methods report 0 while it is null or empty.
     */
    public List<InteractionBean> items;
    /**
     * This field can be null. In that case openResource and openNestedResource silently drop
     * article and discuss clicks.
     */
    public ResourceClickListener listener;
    /**
     * The fold span listener sets this flag when the span is tapped. The content click that
     * follows sees the flag, clears it and returns early, so one tap on the fold link does not
     * also open the interaction.
     */
    public boolean clickSuppressed = false;

    public InteractionMsgAdapter(Context context, List<InteractionBean> items) {
        this.context = context;
        setItems(items);
    }

    /**
     * The fold span click listener in onBindViewHolder calls this method, and its only effect is
     * to set the shared flag.
     */
    private void suppressClick(boolean suppressed) {
        this.clickSuppressed = suppressed;
    }

    /**
     * The full content's measured width is compared with the view's inner width (width minus left
     * and right padding). For example, with 300 px available and content measuring 450 px, the
     * laid-out text is copied and everything from the character before the first ellipsis to the
     * end is replaced with an ellipsis and a closing book-title mark. The layout must already
     * exist, which is why callers go through appendEllipsisLater. Any exception is logged and
     * leaves the text as it was.
     */
    public static void appendEllipsis(TextView textView, String content) {
        try {
            Layout layout = textView.getLayout();
            if (layout.getPaint().measureText(content) > textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) {
                StringBuffer sb = new StringBuffer(layout.getText());
                textView.setText(sb.replace(sb.indexOf("…") - 1, sb.length(), "…》"));
            }
        } catch (Exception e) {
            LogTool.error("InteractionMsgAdapter", e);
        }
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position. Because of that it changes when rows shift and
        // does not identify a bean.
        return items == null || items.isEmpty() ? 0 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type field serves as the view type and is also the key that bindByType
        // switches on.
        return items == null || items.isEmpty() ? 0 : items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and viewType is ignored here. The type only
        // decides which parts of the row get shown or filled in.
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_interaction_msg, parent, false);
        return new InteractionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (!(holder instanceof InteractionViewHolder)) {
            return;
        }

        // A null bean returns before anything is bound, so a recycled holder keeps showing the
        // data of whichever row it held last.
        InteractionBean bean = items.get(position);

        if (bean == null) {
            return;
        }

        InteractionViewHolder interactionViewHolder = (InteractionViewHolder) holder;
        // The steps run in a fixed order. The header is bound first, then the content is cleared
        // so that types no binder handles (the default branch) don't show text left over from a
        // recycled row, and only then does the type binder write new content.
        bindUserInfo(interactionViewHolder, bean);
        interactionViewHolder.binding.tvContent.setText("");
        bindByType(interactionViewHolder, viewType, bean);
        // The fold settings are applied after the content is set: the text folds after four lines
        // and cannot be collapsed again once expanded.
        interactionViewHolder.binding.tvContent.setFoldLine(4);
        interactionViewHolder.binding.tvContent.setForbidCollapse(true);
        // The divider is hidden only on the last row. For example, with 5 items, position 4 gets
        // GONE and positions 0 to 3 get VISIBLE.
        interactionViewHolder.binding.viewDivider.setVisibility(position >= items.size() - 1 ? View.GONE : View.VISIBLE);
        interactionViewHolder.binding.tvContent.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // This check reads and clears the flag set by the fold span listener below, so
                // exactly one content click is swallowed for each fold-span tap.
                if (clickSuppressed) {
                    clickSuppressed = false;
                    return;
                }

                openInteraction(bean);
                // Both click paths send the same tracking id, so clicks on the content and on the
                // scene card are recorded as one event.
                Tracker.getInstance().trackClick("0511070101", v);
            }
        });

        // The scene card ignores clickSuppressed because the fold span sits inside tvContent, not
        // inside this view.
        interactionViewHolder.binding.viewScene.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openInteraction(bean);
                Tracker.getInstance().trackClick("0511070101", v);
            }
        });

        // The listener passes isClick straight through, so a report with false also clears a
        // pending suppression.
        interactionViewHolder.binding.tvContent.setFolderSpanClickListener(isClick -> InteractionMsgAdapter.this.suppressClick(isClick));
    }

    /**
     * Types 3 and 4 share the nested binder, and types 6 to 8 share the team binder. Type 5 binds
     * the score and then the resource card. Any other value binds nothing beyond the header, so
     * the content stays empty as cleared in onBindViewHolder.
     */
    public final void bindByType(InteractionViewHolder viewHolder, int viewType, InteractionBean bean) {
        switch (viewType) {
            case 1:
                bindNormal(viewHolder, bean);
                break;
            case 2:
                bindReplyMessage(viewHolder, bean);
                break;
            case 3: // 点赞
            case 4: // 收藏
                bindNestedMessage(viewHolder, bean);
                break;
            case 5:
                bindScoreMessage(viewHolder, bean);
                bindResourceInfo(viewHolder, bean);
                break;
            case 6: // 团队点赞
            case 7: // 踩
            case 8: //  fof
                bindTeamMessage(viewHolder, bean);
                break;
            default:
                break;
        }
    }

    /**
     * Each team type gets a fixed content string chosen by its number. The bean's own content goes
     * in the quoted interaction area without a name, and the scene card shows the title next to
     * the bundled team drawable instead of a loaded image.
     */
    public final void bindTeamMessage(InteractionViewHolder viewHolder, InteractionBean bean) {
        viewHolder.binding.ivPic.setVisibility(View.GONE);
        viewHolder.binding.viewScore.setVisibility(View.GONE);
        if(bean.type == 6) {
            viewHolder.binding.tvContent.setContent(context.getString(R.string.me_team_has_given_you_like));
        } else if(bean.type == 7) {
            viewHolder.binding.tvContent.setContent(context.getString(R.string.me_team_has_given_you_downvote));
        } else if(bean.type == 8) {
            viewHolder.binding.tvContent.setContent(context.getString(R.string.me_team_has_said_go_fof_it_to_you));
        } else {
            viewHolder.binding.tvContent.setContent("");
        }
        viewHolder.binding.viewInteraction.setVisibility(View.VISIBLE);
        viewHolder.binding.tvInteractionName.setVisibility(View.GONE);
        String content = TextUtils.isEmpty(bean.content) ? "" : bean.content;
        viewHolder.binding.tvInteractionContent.setText(content);
        // The ellipsis check is posted only after setText, because the check needs the layout
        // built from this text.
        appendEllipsisLater(viewHolder.binding.tvInteractionContent, content);

        viewHolder.binding.viewScene.setVisibility(View.VISIBLE);
        viewHolder.binding.tvSceneContent.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        viewHolder.binding.ivScenePic.setVisibility(View.VISIBLE);
        viewHolder.binding.ivSceneIcon.setVisibility(View.GONE);
        ImageLoader.getInstance().loadResource(R.drawable.me_icon_team)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .withContext(context)
                .into(viewHolder.binding.ivScenePic);
    }

    /**
     * post runs the check after the current layout pass. By then getLayout and getWidth return
     * values for the new text, whereas calling appendEllipsis directly during binding could see no
     * layout yet.
     */
    public final void appendEllipsisLater(TextView textView, String content) {
        textView.post(() -> appendEllipsis(textView, content));
    }

    /**
     * The rating bar is set read-only, so the user cannot change the score. This method does not
     * set the scene card itself; for type 5, bindByType calls bindResourceInfo afterwards to do
     * that.
     */
    public final void bindScoreMessage(InteractionViewHolder viewHolder, InteractionBean bean) {
        viewHolder.binding.ivPic.setVisibility(View.GONE);
        viewHolder.binding.viewInteraction.setVisibility(View.GONE);
        viewHolder.binding.viewScore.setVisibility(View.VISIBLE);
        viewHolder.binding.rbScore.setRating(bean.points);
        viewHolder.binding.rbScore.setIsIndicator(true);
        viewHolder.binding.viewLabels.setVisibility(View.GONE);
        viewHolder.binding.tvContent.setText(bean.content);
    }

    /**
     * There are three paths. If the bean's own resource is a learning circle or course, its own
     * title and image are shown. If instead the referenced interaction belongs to one, that quoted
     * interaction and its resource are shown. Otherwise a plain label and the bean's resource card
     * are used.
     */
    public final void bindNestedMessage(InteractionViewHolder holder, InteractionBean bean) {
        if (isCircleType(bean.resourceType)) {
            bindDigMessage(holder, bean);
        } else if (bean.interactionVo != null && isCircleType(bean.interactionVo.resourceType)) {
            bindNestedDig(holder, bean);
        } else {
            bindTypeLabel(holder, bean);
            bindResourceInfo(holder, bean);
        }
    }

    public final void bindDigMessage(InteractionViewHolder holder, InteractionBean bean) {
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        // Type 4 picks the favourite string and every other type picks the second like string.
        // Either one is formatted with the localized name of the bean's resource type.
        String content = String.format(context.getResources().getString(
            bean.type == 4 ? R.string.me_msg_interaction_fav : R.string.me_msg_interaction_dig2),
            getResourceTypeName(bean.resourceType));
        holder.binding.tvContent.setContent(content);
        holder.binding.viewScene.setVisibility(View.VISIBLE);
        // An invalid bean still shows the scene card, but its title is replaced with the
        // deleted-resource text.
        if (!bean.isValid) {
            holder.binding.tvSceneContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            holder.binding.tvSceneContent.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        }
        if (TextUtils.isEmpty(bean.imageUrl)) {
            holder.binding.ivScenePic.setVisibility(View.GONE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            holder.binding.ivScenePic.setVisibility(View.VISIBLE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
            loadImage(holder.binding.ivScenePic, bean.imageUrl);
        }
    }

    /**
     * Two validity flags apply here. bean.isValid controls the quoted interaction area, and
     * interactionVo.isValid controls the scene card title, so either one can show the deleted text
     * on its own.
     */
    public final void bindNestedDig(InteractionViewHolder holder, InteractionBean bean) {
        if (bean == null || bean.interactionVo == null) {
            LogTool.warn("InteractionMsgAdapter", "showALL2 bean is null");
            return;
        }
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.VISIBLE);
        String content = String.format(context.getResources().getString(R.string.me_msg_interaction_dig2),
            getResourceTypeName(bean.resourceType));
        holder.binding.tvContent.setContent(content);
        if (!bean.isValid) {
            holder.binding.tvInteractionName.setText("");
            holder.binding.tvInteractionContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            // The quoted name prefers the nested creator's name and falls back to the bean's
            // userName. A full-width colon is then appended, so two missing names give a lone
            // colon.
            String userName =
                TextUtils.isEmpty(bean.interactionVo.createdByName) ? bean.userName : bean.interactionVo.createdByName;
            userName = formatUserName(userName) + "：";
            holder.binding.tvInteractionName.setText(userName);
            holder.binding.tvInteractionName.setVisibility(View.VISIBLE);
            holder.binding.tvInteractionContent.setText(bean.interactionContent);
        }
        holder.binding.viewScene.setVisibility(View.VISIBLE);
        if (!bean.interactionVo.isValid) {
            holder.binding.tvSceneContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            holder.binding.tvSceneContent.setText(bean.interactionVo.title);
        }
        if (TextUtils.isEmpty(bean.interactionVo.imageUrl)) {
            holder.binding.ivScenePic.setVisibility(View.GONE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            holder.binding.ivScenePic.setVisibility(View.VISIBLE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
            loadImage(holder.binding.ivScenePic, bean.interactionVo.imageUrl);
        }
    }

    /**
     * A reply whose referenced interaction is missing or not a circle or course is shown flat.
     * Otherwise replyToReplyContent picks the layout: when it is empty, the quoted text is the
     * referenced interaction; when it is set, the quoted text is the reply being answered.
     */
    public final void bindReplyMessage(InteractionViewHolder holder, InteractionBean bean) {
        if (bean.interactionVo == null || !isCircleType(bean.interactionVo.resourceType)) {
            bindReplyContent(holder, bean);
            bindNestedResourceInfo(holder, bean);
        } else {
            if (TextUtils.isEmpty(bean.replyToReplyContent)) {
                bindNestedReply(holder, bean);
            } else {
                bindNestedReplyToReply(holder, bean);
            }
        }
    }

    /**
     * The header reads as a reply to the current user followed by the reply text. The quoted area
     * shows the referenced interaction's author and content, and the scene card shows that
     * interaction's resource.
     */
    public final void bindNestedReply(InteractionViewHolder holder, InteractionBean bean) {
        if (bean == null || bean.interactionVo == null) {
            LogTool.warn("InteractionMsgAdapter", "showALL3 bean is null");
            return;
        }

        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.VISIBLE);
        String content = context.getResources().getString(R.string.me_reply_to_you) + bean.content;
        holder.binding.tvContent.setContent(content);
        if (!bean.isValid) {
            holder.binding.tvInteractionName.setText("");
            holder.binding.tvInteractionContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            String userName =
                TextUtils.isEmpty(bean.interactionVo.createdByName) ? bean.userName : bean.interactionVo.createdByName;
            userName = formatUserName(userName) + "：";
            holder.binding.tvInteractionName.setText(userName);
            holder.binding.tvInteractionName.setVisibility(View.VISIBLE);
            holder.binding.tvInteractionContent.setText(bean.interactionVo.content);
        }
        holder.binding.viewScene.setVisibility(View.VISIBLE);
        if (!bean.interactionVo.isValid) {
            holder.binding.tvSceneContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            holder.binding.tvSceneContent.setText(bean.interactionVo.title);
        }
        if (TextUtils.isEmpty(bean.interactionVo.imageUrl)) {
            holder.binding.ivScenePic.setVisibility(View.GONE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            holder.binding.ivScenePic.setVisibility(View.VISIBLE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
            loadImage(holder.binding.ivScenePic, bean.interactionVo.imageUrl);
        }
    }

    /**
     * This differs from bindNestedReply only in the quoted area, which names replyToUserName and
     * shows replyToReplyContent instead of the referenced interaction's author and content.
     */
    public final void bindNestedReplyToReply(InteractionViewHolder holder, InteractionBean bean) {
        if (bean == null || bean.interactionVo == null) {
            LogTool.warn("InteractionMsgAdapter", "showALL4 bean is null");
            return;
        }
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.VISIBLE);
        String content = context.getResources().getString(R.string.me_reply_to_you) + bean.content;
        holder.binding.tvContent.setContent(content);
        if (!bean.isValid) {
            holder.binding.tvInteractionName.setText("");
            holder.binding.tvInteractionContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            String userName = formatUserName(bean.replyToUserName) + "：";
            holder.binding.tvInteractionName.setText(userName);
            holder.binding.tvInteractionName.setVisibility(View.VISIBLE);
            holder.binding.tvInteractionContent.setText(bean.replyToReplyContent);
        }
        if (TextUtils.isEmpty(bean.interactionVo.imageUrl)) {
            holder.binding.ivScenePic.setVisibility(View.GONE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            holder.binding.ivScenePic.setVisibility(View.VISIBLE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
            loadImage(holder.binding.ivScenePic, bean.interactionVo.imageUrl);
        }
        holder.binding.viewScene.setVisibility(View.VISIBLE);
        if (!bean.interactionVo.isValid) {
            holder.binding.tvSceneContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            holder.binding.tvSceneContent.setText(bean.interactionVo.title);
        }
    }

    /**
     * The header depends on who sent the reply. When the logged-in user id equals bean.userId, the
     * name part is empty and the text begins with the reply-to-you string. Otherwise the bean's
     * userName is paired with its content. The name span, the quoted name and the quoted content
     * each get their own click handler.
     */
    public final void bindReplyContent(InteractionViewHolder holder, InteractionBean bean) {
        holder.binding.viewScore.setVisibility(View.GONE);
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.VISIBLE);
        if (TextUtils.equals(LoginManager.getInstance().getUserId(), bean.userId)) {
            String content = context.getResources().getString(R.string.me_reply_to_you) + bean.content;
            holder.binding.tvContent.setNameAndContent("", content);
        } else {
            holder.binding.tvContent.setNameAndContent(formatUserName(bean.userName), bean.content);
        }
        holder.binding.tvContent.setClickSpanListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startUserSpace(bean.userId);
            }
        });

        if (!bean.isValid) {
            holder.binding.tvInteractionName.setVisibility(View.GONE);
            // With isValid false, resolveTitle always returns the deleted-resource string, so
            // interactionContent is never shown on this branch.
            holder.binding.tvInteractionContent.setText(resolveTitle(bean.interactionContent, bean.isValid));
        } else {
            String nameContent = formatUserName(bean.userName) + "：";
            holder.binding.tvInteractionName.setText(nameContent);
            holder.binding.tvInteractionName.setVisibility(View.VISIBLE);
            holder.binding.tvInteractionContent.setText(bean.interactionContent);
        }
        holder.binding.tvInteractionName.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startUserSpace(bean.userId);
            }
        });

        holder.binding.tvInteractionContent.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openInteraction(bean);
            }
        });
    }

    /**
     * The card falls back to the nested interactionContent when the nested title is empty, and
     * shows the deleted text when the nested resource is invalid. The play overlay icon is shown
     * only for small videos that also have an image.
     */
    public final void bindNestedResourceInfo(InteractionViewHolder viewHolder, InteractionBean bean) {
        if (bean.interactionVo == null) {
            viewHolder.binding.viewScene.setVisibility(View.GONE);
            return;
        }
        String contentTitle = TextUtils.isEmpty(bean.interactionVo.title) ? bean.interactionVo.interactionContent : bean.interactionVo.title;
        contentTitle = resolveTitle(contentTitle, bean.interactionVo.isValid);
        viewHolder.binding.tvSceneContent.setText(contentTitle);
        viewHolder.binding.viewScene.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.interactionVo.imageUrl)) {
            viewHolder.binding.ivScenePic.setVisibility(View.GONE);
            viewHolder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            viewHolder.binding.ivScenePic.setVisibility(View.VISIBLE);
            int icon = TextUtils.equals(TYPE_SMALLVIDEO, bean.interactionVo.resourceType) ? View.VISIBLE : View.GONE;
            viewHolder.binding.ivSceneIcon.setVisibility(icon);
            loadImage(viewHolder.binding.ivScenePic, bean.interactionVo.imageUrl);
        }
    }

    /**
     * Circle and course resources show their own title and image through bindContentMessage. Other
     * resources show the post body and then the shared resource card.
     */
    public final void bindNormal(InteractionViewHolder holder, InteractionBean bean) {
        if (isCircleType(bean.resourceType)) {
            bindContentMessage(holder, bean);
        } else {
            bindPostContent(holder, bean);
            bindResourceInfo(holder, bean);
        }
    }

    /**
     * The picture normally shows createdByImageUrl. When the content is rich HTML containing an
     * image block, the first image source replaces that picture and the text is converted to plain
     * text. Since both images load into ivPic, the later load is the one that ends up displayed.
     */
    public final void bindPostContent(InteractionViewHolder viewHolder, InteractionBean bean) {
        viewHolder.binding.viewScore.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.createdByImageUrl)) {
            viewHolder.binding.ivPic.setVisibility(View.GONE);
        } else {
            viewHolder.binding.ivPic.setVisibility(View.VISIBLE);
            loadImage(viewHolder.binding.ivPic, bean.createdByImageUrl);
        }
        // The test is a plain substring match on the exact markup "<div><img", so an image written
        // with any other markup leaves the HTML as text.
        if (!TextUtils.isEmpty(bean.content) && bean.content.contains("<div><img")) {
            String firstImageUrl = RichTextUtils.extractFirstImageSrc(bean.content);
            loadImage(viewHolder.binding.ivPic, firstImageUrl);
            String content = RichTextUtils.htmlToText(bean.content);
            viewHolder.binding.tvContent.setText(content);
            viewHolder.binding.ivPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.tvContent.setText(bean.content);
        }
        viewHolder.binding.viewInteraction.setVisibility(View.GONE);
        // The click repeats the same substring test, so the preview shows the same image the row
        // displays: the first rich-text image, or the creator image otherwise.
        viewHolder.binding.ivPic.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!TextUtils.isEmpty(bean.content) && bean.content.contains("<div><img")) {
                    App.getApi().previewImagesFromStart(context, new String[]{RichTextUtils.extractFirstImageSrc(bean.content)}, false);
                } else {
                    App.getApi().previewImages(context, new String[]{bean.createdByImageUrl}, 0, false);
                }
            }
        });
    }

    public final void bindContentMessage(InteractionViewHolder holder, InteractionBean bean) {
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        // Concatenating with an empty string turns a null content into the text null instead of
        // passing null to setContent.
        holder.binding.tvContent.setContent("" + bean.content);
        holder.binding.viewScene.setVisibility(View.VISIBLE);
        if (!bean.isValid) {
            holder.binding.tvSceneContent.setText(context.getResources().getString(R.string.me_resource_delete));
        } else {
            holder.binding.tvSceneContent.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        }
        if (TextUtils.isEmpty(bean.imageUrl)) {
            holder.binding.ivScenePic.setVisibility(View.GONE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
        } else {
            holder.binding.ivScenePic.setVisibility(View.VISIBLE);
            holder.binding.ivSceneIcon.setVisibility(View.GONE);
            loadImage(holder.binding.ivScenePic, bean.imageUrl);
        }
    }

    /**
     * Type 4 uses the favourite string and type 3 uses the first like string. Both are formatted
     * with the resource type name, and any other type leaves the content empty.
     */
    public final void bindTypeLabel(InteractionViewHolder holder, InteractionBean bean) {
        holder.binding.ivPic.setVisibility(View.GONE);
        holder.binding.viewInteraction.setVisibility(View.GONE);
        holder.binding.viewScore.setVisibility(View.GONE);
        String content = "";
        if (bean.type == 4) {
            content =
                String.format(context.getResources().getString(R.string.me_msg_interaction_fav), getResourceTypeName(bean.resourceType));
            holder.binding.tvContent.setText(content);
        } else if (bean.type == 3) {
            content =
                String.format(context.getResources().getString(R.string.me_msg_interaction_dig), getResourceTypeName(bean.resourceType));
            holder.binding.tvContent.setText(content);
        } else {
            holder.binding.tvContent.setText(content);
        }
    }

    /**
     * The title falls back to interactionContent, and becomes the deleted-resource text when the
     * bean is invalid. Whether the card is visible depends only on interactionContent. For
     * example, title "X" with empty interactionContent sets the text but hides the card.
     */
    public final void bindResourceInfo(InteractionViewHolder viewHolder, InteractionBean bean) {
        String resourceTitle = resolveTitle(TextUtils.isEmpty(bean.title) ? bean.interactionContent : bean.title, bean.isValid);
        viewHolder.binding.tvSceneContent.setText(resourceTitle);
        if (TextUtils.isEmpty(bean.interactionContent)) {
            viewHolder.binding.viewScene.setVisibility(View.GONE);
        } else {
            viewHolder.binding.viewScene.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.imageUrl)) {
                viewHolder.binding.ivScenePic.setVisibility(View.GONE);
                viewHolder.binding.ivSceneIcon.setVisibility(View.GONE);
            } else {
                viewHolder.binding.ivScenePic.setVisibility(View.VISIBLE);
                int icon = TextUtils.equals(TYPE_SMALLVIDEO, bean.resourceType) ? View.VISIBLE : View.GONE;
                viewHolder.binding.ivSceneIcon.setVisibility(icon);
                loadImage(viewHolder.binding.ivScenePic, bean.imageUrl);
            }
        }
    }

    /**
     * Both the avatar and the name open the space of the creator, createdBy. That is a different
     * id from bean.userId, which reply clicks use.
     */
    public final void bindUserInfo(InteractionViewHolder viewHolder, InteractionBean bean) {
        ImageLoader.getInstance()
                .loadPath(bean.createdByUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withContext(context)
                .into(viewHolder.binding.ivHeader);
        String userName = TextUtils.isEmpty(bean.createdByName) ? "" : bean.createdByName;
        viewHolder.binding.tvUserName.setText(userName);
        String time = com.huawei.android.klt.me.utils.StringUtils.formatRecentDate(bean.createdTime);
        viewHolder.binding.tvTime.setText(time);
        viewHolder.binding.tvUserIdentity.setVisibility(View.GONE);
        viewHolder.binding.ivHeader.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startUserSpace(bean.createdBy);
            }
        });
        viewHolder.binding.tvUserName.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startUserSpace(bean.createdBy);
            }
        });
        // Only vip value 1 gets the gold stroke and the badge. Every other value resets the stroke
        // width to 0 and hides the badge, which clears a VIP styling left on a recycled holder.
        if (bean.vip == 1) {
            // The color state list has a single entry for the enabled state, holding the gold
            // stroke color.
            int[][] states = new int[][] {new int[] {android.R.attr.state_enabled}};
            int[] colors = new int[] {Color.parseColor("#F6C36A")};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            viewHolder.binding.ivHeader.setStrokeColor(colorStateList);
            viewHolder.binding.ivHeader.setStrokeWidth(6);
            viewHolder.binding.ivVipIcon.setVisibility(View.VISIBLE);
            viewHolder.binding.ivVipIcon.setImageResource(R.drawable.me_icon_vip_no_right);
        } else {
            viewHolder.binding.ivVipIcon.setVisibility(View.GONE);
            viewHolder.binding.ivHeader.setStrokeWidth(0);
        }
    }

    /**
     * The order of checks matters. Team study matches only the bean's own type and needs a network
     * connection. The course and circle handlers return true whenever the type matches, even if
     * they then do nothing, so a deleted course never falls through to openResource.
     */
    public final void openInteraction(InteractionBean resource) {
        if (TextUtils.equals(TYPE_TEAM_STUDY, resource.resourceType)) {
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(context, context.getString(R.string.host_network_weak_error_toast)).show();
            } else {
                KltRouteUtils.openChatRoom(context, resource.resourceId);
            }
        } else if (handleCourseClick(resource)) {
        } else if (handleLearningCircleClick(resource)) {
        } else {
            openResource(resource);
        }
    }

    /**
     * Learning circles and courses are grouped together here, and a null type gives false.
     */
    public final boolean isCircleType(String type) {
        return TYPE_LEARNING_CIRCLE.equals(type) || "course".equals(type);
    }

    /**
     * Each known type maps to a localized name. An unknown or null type falls back to the article
     * name. For example, comments gives the comments name, and a course gives the article name.
     */
    public final String getResourceTypeName(String resourceType) {
        StringBuilder rst = new StringBuilder();
        if (TextUtils.equals(TYPE_DISCUSS, resourceType)) {
            rst.append(context.getResources().getString(R.string.me_interaction_type_discuss));
        } else if (TextUtils.equals(TYPE_SMALLVIDEO, resourceType)) {
            rst.append(context.getResources().getString(R.string.host_intearal_video));
        } else if (TextUtils.equals(TYPE_ARTICLE, resourceType)) {
            rst.append(context.getResources().getString(R.string.host_intearal_article));
        } else if (TextUtils.equals(TYPE_REPLIES, resourceType)) {
            rst.append(context.getResources().getString(R.string.me_interaction_type_reply));
        } else if (TextUtils.equals(TYPE_COMMENTS, resourceType)) {
            rst.append(context.getResources().getString(R.string.me_interaction_type_comments));
        } else if (TextUtils.equals(TYPE_LEARNING_CIRCLE, resourceType)) {
            rst.append(context.getResources().getString(R.string.me_interaction_type_learncircle));
        } else {
            rst.append(context.getResources().getString(R.string.host_intearal_article));
        }
        return rst.toString();
    }

    /**
     * The circle can be the bean's own resource or the referenced interaction's. When
     * interactionVo is present, both the validity check and the id come from it; otherwise they
     * come from the bean. The call passes the tenant id, the resource id and three empty strings.
     */
    public final boolean handleLearningCircleClick(InteractionBean interaction) {
        if (!(TextUtils.equals(TYPE_LEARNING_CIRCLE, interaction.resourceType)
                || (interaction.interactionVo != null && TYPE_LEARNING_CIRCLE.equals(interaction.interactionVo.resourceType)))) {
            return false;
        }
        if ((interaction.interactionVo == null && !interaction.isValid) || (interaction.interactionVo != null && !interaction.interactionVo.isValid)) {
            return true;
        }
        String resourceId = interaction.interactionVo == null ? interaction.resourceId : interaction.interactionVo.resourceId;
        HomeUtils.shareLearningCircle(context, interaction.tenantId, resourceId, "", "", "");
        return true;

    }

    /**
     * A matching course always consumes the click. An invalid resource or missing params does
     * nothing, and otherwise the page URL is the server URL followed by the encoded jumping
     * params.
     */
    public final boolean handleCourseClick(InteractionBean interaction) {
        if (!(TextUtils.equals("course", interaction.resourceType) || (interaction.interactionVo != null && "course".equals(interaction.interactionVo.resourceType)))) {
            return false;
        }
        // if bean invalid，can't click
        if ((interaction.interactionVo == null && !interaction.isValid) || (interaction.interactionVo != null && !interaction.interactionVo.isValid)) {
            return true;
        }
        String params = interaction.jumpingParams;
        // jumpingParams not exists，disallowed click
        if (TextUtils.isEmpty(params)) {
            return true;
        }
        String url = Environment.getServerUrl() + StringUtils.urlEncode(params);
        KltWebUtils.openWebPage(context, url, "");
        return true;
    }

    /**
     * An invalid resource does nothing. Small videos open the player with the resource and user
     * ids and 0. Articles and discussions go to the listener, comments are resolved through the
     * referenced interaction, and any other type is ignored.
     */
    public final void openResource(InteractionBean resource) {
        if (!resource.isValid) {
            return;
        }
        if (TextUtils.equals(TYPE_SMALLVIDEO, resource.resourceType)) {
            OpenHelper.openPlayVideo(context, resource.resourceId, resource.userId, 0);
        } else if (TextUtils.equals(TYPE_ARTICLE, resource.resourceType)) {
            if (listener != null) {
                listener.onResourceClick(resource.resourceId, resource.resourceType);
            }
        } else if (TextUtils.equals(TYPE_DISCUSS, resource.resourceType)) {
            if (listener != null) {
                listener.onResourceClick(resource.resourceId, resource.resourceType);
            }
        } else if (TextUtils.equals(TYPE_COMMENTS, resource.resourceType)) {
            openNestedResource(resource);
        }
    }

    /**
     * Unlike openResource, this method does not check validity, so an invalid referenced video or
     * article still opens. A missing interactionVo ends the click.
     */
    public final void openNestedResource(InteractionBean resource) {
        if (resource.interactionVo == null) {
            return;
        }
        if (TextUtils.equals(TYPE_SMALLVIDEO, resource.interactionVo.resourceType)) {
            OpenHelper.openPlayVideo(context, resource.interactionVo.resourceId, resource.interactionVo.userId, 0);
        } else if (TextUtils.equals(TYPE_DISCUSS, resource.interactionVo.resourceType)
             || TextUtils.equals(TYPE_ARTICLE, resource.interactionVo.resourceType)) {
            if (listener != null) {
                listener.onResourceClick(resource.interactionVo.resourceId,
                        resource.interactionVo.resourceType);
            }
        }
    }

    /**
     * A null or empty userId is still put on the intent unchanged.
     */
    public final void startUserSpace(String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MeSpaceActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * A null target or empty URL returns without loading anything, so the view keeps whatever
     * image it last held. For GIFs the background is cleared before the load; otherwise both
     * branches build the same request with the common placeholder.
     */
    public final void loadImage(ShapeableImageView target, String url) {
        if (target == null || TextUtils.isEmpty(url)) {
            return;
        }
        LoaderOptions builder;
        if (ImageUtils.isGif(url)) {
            target.setBackground(null);
            builder = ImageLoader.getInstance()
                    .loadPath(url)
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                    .withContext(context);
        } else {
            builder = ImageLoader.getInstance()
                    .loadPath(url)
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                    .withContext(context);
        }
        builder.into(target);
    }

    /**
     * When valid, the title passes through unchanged, including null or empty values. When
     * invalid, it is always replaced by the localized deleted-resource string.
     */
    public final String resolveTitle(String title, boolean isValid) {
        return !isValid ? context.getResources().getString(R.string.me_resource_delete) : title;
    }

    /**
     * A null or empty list is ignored, so the adapter keeps its old rows. Otherwise the elements
     * are copied into the adapter's own list, replacing the old rows. Neither setter notifies the
     * RecyclerView, so the caller must trigger a notify after changing items.
     */
    public void setItems(List<InteractionBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }
    /**
     * The argument must be non-null, because ArrayList.addAll throws on null. Unlike setItems, an
     * empty list is accepted, and it still creates the backing list.
     */
    public void addItems(List<InteractionBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * This returns the first element, or an empty string when the list is null or empty. For
     * example, ["a","b"] gives "a".
     */
    public final String getFirstOrEmpty(List<String> items) {
        return items == null || items.isEmpty() ? "" : items.get(0);
    }

    /**
     * Setting null is allowed, and it turns article and discuss clicks into no-ops.
     */
    public void setResourceClickListener(ResourceClickListener listener) {
        this.listener = listener;
    }

    /**
     * The binding is created once per inflated row and reused each time the holder is rebound.
     */
    public static class InteractionViewHolder extends RecyclerView.ViewHolder {
        public MeItemInteractionMsgBinding binding;

        public InteractionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = MeItemInteractionMsgBinding.bind(itemView);
        }
    }

    /**
     * Click listener that drops a click following the previous one too quickly.
     */
    public abstract static class SafeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!FastClickUtils.isFastClick()) {
                onSafeClick(v);
            }
        }

        /**
         * Subclasses put their handler here, and onClick calls it only for clicks that
         * FastClickUtils does not flag as fast.
         */
        public abstract void onSafeClick(View v);
    }

    /**
     * Null names show as "".
     */
    private static String formatUserName(String userName) {
        // Callers append a full-width colon to the result, so a missing name shows as a bare
        // colon.
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    /**
     * This receives the id and type of article and discussion resources, whether the bean names
     * them directly or through its referenced interaction.
     */
    public interface ResourceClickListener {
        void onResourceClick(String resourceId, String resourceType);
    }
}
