/*
 * Renders search results as cards in a list whose optional last row is an empty no-data footer.
 * getItemViewType marks a NoDataCard as type 1 and every other card as type 0, and the two view
 * types get different layouts and bindings. bindCard resets both card views on the holder, then
 * sends each Card to one bind method chosen by its numeric type. That method fills a
 * ResourceCardView or KnowledgeCardView and sets a SearchItemClick listener. Each SearchItemClick
 * reads the adapter's shared tracked flag and clickTracker, so a click can report exposure once
 * and then clear the flag for every item.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryBean;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.home.index.utils.HomeOpenHelper;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 搜索列表Adapter
 */
public class HomeFilterSearchAdapter extends HomeBaseAdapter<SearchAndCategoryBean.Card> {

    /**
     * Shared by every SearchItemClick this adapter creates. The first click on an item at index
     * below 10 reports an exposure and sets this to false, so later clicks stop reporting until
     * setTracked(true) is called again.
     */
    public boolean tracked = false;
    public int spanCount;
    /**
     * Optional callback passed to each listener when a card is bound. A listener keeps the tracker
     * it captured, so calling setClickTracker later only affects cards bound after that call.
     */
    public IClickToUEMTrack clickTracker;

    /**
     * Marker item appended as the list's footer. getItemViewType finds it by instanceof and not by
     * its type field, so the Card fields it inherits are never read by the bind methods.
     */
    public static class NoDataCard extends SearchAndCategoryBean.Card {
        private static final long serialVersionUID = -4906246528087661776L;
        // footer height in pixel
        public int footerHeight = DisplayUtils.dp2pxInt(48.0F);

        public int getFooterHeight() {
            return footerHeight;
        }

        /**
         * Returns this so the height can be set inline while building the list. The new height
         * only shows after a rebind, for example through refreshFooter.
         */
        public NoDataCard setFooterHeight(int footerHeight) {
            this.footerHeight = footerHeight;
            return this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_search_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is delegated to the base adapter. Any other value, which getItemViewType only
        // gives for a NoDataCard, inflates the footer layout without attaching it to the parent.
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_search_no_data_footer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem(position) must be valid here, because bindItemView calls this again with the
        // bind position to choose its branch.
        final SearchAndCategoryBean.Card card = getItem(position);
        final boolean isNoDataFooter = card instanceof NoDataCard;
        return isNoDataFooter ? 1 : 0;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int position,
        int width) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // The adapter position is passed into bindCard's width argument. Every bind method
            // then forwards it both to setCardBgColor and to SearchItemClick as the list index, which
            // the position < 10 check reads.
            bindCard(context, holder, card, position);
        } else {
            final NoDataCard noDataCard = (NoDataCard) card;
            // The footer's own height comes from the NoDataCard, not from the footer layout. For
            // example, setFooterHeight(200) makes the recycled root view 200 px tall the next time
            // it is bound.
            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            params.height = noDataCard.getFooterHeight();
            holder.rootView.setLayoutParams(params);
        }
    }

    public boolean hasNoDataFooter() {
        // Only the last item is checked. A NoDataCard placed anywhere else is still drawn as a
        // footer but is not reported here. An empty list returns false before getItem is called.
        return getItemCount() > 0 && getItem(getItemCount() - 1) instanceof NoDataCard;
    }

    /**
     * Rebinding just the last row reapplies a changed footerHeight without refreshing the cards
     * above it. Nothing happens when no footer is present.
     */
    public void refreshFooter() {
        if (hasNoDataFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 绑定卡片
     */
    public final void bindCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width) {
        // Holders are recycled across card types, so both views are hidden first. Each bind method
        // shows only the one it fills, and a holder that last showed a knowledge card cannot leave
        // that card visible over a resource card.
        holder.setVisible(R.id.resource_card, false);
        holder.setVisible(R.id.knowledge_card, false);
        ResourceCardView resourceCard = (ResourceCardView) holder.getView(R.id.resource_card);
        KnowledgeCardView knowledgeCard = (KnowledgeCardView) holder.getView(R.id.knowledge_card);
        // The resource card is reset even when a knowledge card will be shown. Values set for an
        // earlier card type, such as a price or living icon, then never carry over.
        resourceCard.resetViews();
        // Several types share one binder: 1 and 10 both bind as courses, and 2 and 12 both bind as
        // exams. Types with no case here, such as 6, 11, 13 and 14, fall to the default card.
        switch (card.type) {
            case 1:
            case 10:
                bindCourseCard(context, holder, card, width, resourceCard);
                break;
            case 2:
            case 12:
                bindExamCard(context, holder, card, width, resourceCard);
                break;
            case 3:
                bindKnowledgeCard(context, holder, card, width, knowledgeCard);
                break;
            case 4:
                bindLiveCard(context, holder, card, width, resourceCard);
                break;
            case 5:
                bindClassCard(context, holder, card, width, resourceCard);
                break;
            case 7:
                bindLearningMapCard(context, holder, card, width, resourceCard);
                break;
            case 8:
                bindApproveCard(context, holder, card, width, resourceCard);
                break;
            case 9:
                bindVoucherCard(context, holder, card, width, resourceCard);
                break;
            case 16:
                bindTrainingCard(context, holder, card, width, resourceCard);
                break;
            case 17:
                bindTopicCard(context, holder, card, width, resourceCard);
                break;
            case 18:
                bindPackageCard(context, holder, card, width, resourceCard);
                break;
            case 15:
                bindLabelCard(context, holder, card, width, resourceCard);
                break;
            // Unlisted types still get a visible, plain card, but with no click handling.
            default:
                bindDefaultCard(holder, card, width, resourceCard);
                break;
        }
    }

    /**
     * 曝光资源
     *
     * @param isTracked 是否曝光
     */
    public void setTracked(boolean isTracked) {
        // Turns exposure reporting back on. The next click on any item at index below 10 sends the
        // exposure event once.
        tracked = isTracked;
    }

    public void setSpanCount(int count) {
        this.spanCount = count;
    }

    public void setClickTracker(IClickToUEMTrack clickTracker) {
        this.clickTracker = clickTracker;
    }

    /**
     * 点击UEM热力
     */
    public final void trackUemClick(View view) {
        // The track code's first element is used as the event id and the clicked view is sent with
        // it. Some bind methods call this before navigating and others do not.
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040209.first, view);
    }

    /**
     * An inner class, not a static one, so onClick can read and clear the adapter's tracked flag.
     * The position field is whatever int the binder passes, which here is the bind method's width
     * argument.
     */
    public abstract class SearchItemClick implements View.OnClickListener {

        public final int position;
        public final SearchAndCategoryBean.Card card;
        public final IClickToUEMTrack tracker;
        /**
         * When true, a click that FastClickUtils reports as rapid is dropped before any tracking
         * or navigation. Package cards pass false.
         */
        public final boolean debounce;

        public SearchItemClick(int position, SearchAndCategoryBean.Card card, IClickToUEMTrack tracker) {
            this(position, card, true, tracker);
        }

        public SearchItemClick(int position, SearchAndCategoryBean.Card card, boolean debounce,
            IClickToUEMTrack tracker) {
            this.position = position;
            this.card = card;
            this.debounce = debounce;
            this.tracker = tracker;
        }

        @Override
        public void onClick(View view) {
            // The debounce check comes first, so a dropped rapid click neither reports tracking
            // nor runs onItemClick.
            if (this.debounce && FastClickUtils.isRapidClick()) {
                return;
            }
            // 1、点击UEM热力
            if (tracker != null) {
                tracker.onClickTrack(view, position, card);
            }
            // 2、点击曝光
            if (position < 10 && tracked) {
                Tracker.getInstance()
                    .trackClick(BuildConfig.trackCode01040223.first, view);
                tracked = false;
            }
            // Navigation runs last, after tracking, so tracking is still reported when onItemClick
            // throws.
            onItemClick(view);
        }

        /**
         * 原有点击事件
         *
         * @param view 被点击视图
         */
        public abstract void onItemClick(View view);
    }

    /**
     * 点击UEM埋点接口
     */
    public interface IClickToUEMTrack {

        /**
         * 点击时触发曝光事件
         *
         * @param view 被点击视图
         * @param position 在列表中的下标
         * @param card {@link SearchAndCategoryBean.Card}
         */
        void onClickTrack(View view, int position, SearchAndCategoryBean.Card card);
    }

    public final void prepareCard() {
    }

    /**
     * Static, so it cannot use the adapter's tracker. It shows the type-agnostic fields, with an
     * empty status string and view count text.
     */
    public static void bindDefaultCard(ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        // Passes a fully transparent colour for the status, so no status badge colour shows on
        // unknown types.
        resourceCard.setCardBgColor(width)
            .setStatusWithType(null, Color.parseColor("#00000000"))
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name != null ? card.name : ""))
            .setAuthorName(card.deptName)
            .setViewCountText("");
        // Clears any listener left from the holder's previous card, so tapping an unknown-type
        // card does nothing.
        holder.rootView.setOnClickListener(null);
    }

    public final void bindKnowledgeCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, KnowledgeCardView knowledgeCard) {
        holder.setVisible(R.id.knowledge_card, true);

        // Status text is drawn in the host white colour with the fixed knowledge label. The same
        // viewCount feeds both the body and header counts.
        knowledgeCard.setStatusText(ContextCompat.getColor(context, com.huawei.android.klt.widget.R.color.host_white),
            context.getString(R.string.home_label_knowledge))
            .setSpannedTitle(Html.fromHtml(card.name))
            .setBackgroundColor3(width)
            .setViewCount(card.viewCount)
            .setHeadViewCount(card.viewCount)
            .setCover(card.cover)
            .setAvatar(card.avatar)
            .setAuthor(card.author);
        // Opening the detail page builds a route by appending the card id as the IdKey query
        // value. Any exception from tracking or routing is logged, not rethrown.
        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    Route.getApi().open(context, "ui://klt.knowledge/findDetail?IdKey=" + card.id);
                } catch (Exception e) {
                    LogTool.error("HomeFilterSearchAdapter", e.getMessage());
                }
            }
        });
    }

    public final void bindLearningMapCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        // Relative thumbnails are turned into absolute URLs. For example, "/img/a.png" becomes the
        // server URL followed by "/img/a.png", while an empty cover stays empty and a cover
        // starting with "http" is used as is.
        String mapThumbnail = card.cover;
        if (!TextUtils.isEmpty(mapThumbnail) && !card.cover.startsWith("http")) {
            mapThumbnail = Environment.getServerUrl() + card.cover;
        }
        // The learning-map icon is given as the cover placeholder, and the author line shows the
        // map's end date, not a person.
        resourceCard.setCardBgColor(width)
            .setStatus(context.getString(R.string.home_learning_map))
            .setLivingVisible(false)
            .setCoverUrlWithHolder(mapThumbnail, R.drawable.home_learning_map_item_icon)
            .setTitle(Html.fromHtml(card.name))
            .setAuthorName(DateTimeUtils.convertIsoDate(card.endTime, "yyyy-MM-dd"))
            .setViewCountText(context.getString(R.string.home_card_study_count, HomeUtils.formatCount(card.viewCount)));
        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    KltRouteUtils.openMap(context, card.id, card.mapType);
                } catch (Exception e) {
                    LogTool.error(HomeFilterSearchAdapter.class.getSimpleName(), e.getMessage());
                }
            }
        });
    }

    public final void bindLiveCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        bindStatusCard(context, card, width, resourceCard);
        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                trackUemClick(v);
                String id = card.id;
                // A status of "ended" maps to goLive "1" and any other status maps to "0". This is
                // sent with the watch URL so the live route can tell a finished session from a
                // running or upcoming one.
                String goLive = TextUtils.equals(card.status, "ended") ? "1" : "0";
                String cover = card.cover;
                String videoUrl = card.getWatchUrl();
                KltRouteUtils.openLive(context, id, goLive, cover, videoUrl);
            }
        });
    }

    public final void bindTrainingCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCardView) {
        holder.setVisible(R.id.resource_card, true);
        String statusStr;
        int statusColor;
        String courseTime;
        // Status "1" shows not started, the card's default status colour and the start date.
        // Status "2" shows ongoing, an explicit colour and the end date. Any other value,
        // including null, shows finished with the end date.
        if (TextUtils.equals(card.status, "1")) {
            statusStr = context.getString(R.string.home_state_not_start);
            statusColor = resourceCardView.statusColor;
            courseTime = context.getString(R.string.course_start_time,
                DateTimeUtils.convertIsoDate(card.startTime, "yyyy-MM-dd"));
        } else if (TextUtils.equals(card.status, "2")) {
            statusStr = context.getString(R.string.home_state_ongoing);
            statusColor = Color.parseColor("#FA6400");
            courseTime = context.getString(R.string.course_end_time,
                DateTimeUtils.convertIsoDate(card.endTime, "yyyy-MM-dd"));
        } else {
            statusStr = context.getString(R.string.home_state_finish);
            statusColor = resourceCardView.statusColor;
            courseTime = context.getString(R.string.course_end_time,
                DateTimeUtils.convertIsoDate(card.endTime, "yyyy-MM-dd"));
        }
        resourceCardView.setCardBgColor(width)
            .setStatusWithType(statusStr, statusColor)
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name != null ? card.name : ""))
            .setEnrollmentCount(card.enrollmentsNum)
            .setAuthorName(courseTime);

        // This listener routes straight to the resource detail and does not call trackUemClick.
        // Other binders call it before navigating.
        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {
            @Override
            public void onItemClick(View v) {
                KltRouteUtils.openResourceDetail(context, card.id, null);
            }
        });
    }

    public final void bindClassCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        String courseTime;
        // Starts from the default status colour and the end date. Only the matching cases below
        // replace them.
        int statusColor = resourceCard.statusColor;
        String statusStr;
        courseTime = context.getString(R.string.course_end_time,
            DateTimeUtils.convertIsoDate(card.endTime, "yyyy-MM-dd"));
        boolean status = false;
        // A switch on a String dereferences it, so card.status must be non-null when a class card
        // is bound.
        switch (card.status) {
            case "published":
                // "published" shows as not started and swaps the date line to the start date.
                statusStr = context.getString(R.string.home_class_status_unstart);
                courseTime = context.getString(R.string.course_start_time,
                    DateTimeUtils.convertIsoDate(card.startTime, "yyyy-MM-dd"));
                break;
            case "publishing":
                // "publishing" is the only case that turns on the living icon and uses the
                // explicit colour. Any other status shows ended with the end date.
                statusStr = context.getString(R.string.home_class_status_ongoing);
                statusColor = Color.parseColor("#FA6400");
                status = true;
                break;
            default:
                statusStr = context.getString(R.string.home_class_status_ended);
                break;
        }
        resourceCard.setCardBgColor(width)
            .setStatusWithType(statusStr, statusColor)
            .setLivingImage(R.drawable.home_class_left_icon)
            .setLivingVisible(status)
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name))
            .setAuthorName(courseTime)
            .setEnrollmentCount(card.viewCount);

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {
            @Override
            public void onItemClick(View v) {
                trackUemClick(v);
                KltRouteUtils.openClassInfo(context, card.id);
            }
        });
    }

    public final void bindVoucherCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);
        // Voucher cards show both list and actual price, and a purchase count instead of a view
        // count.
        resourceCard.setCardBgColor(width)
            .setPriceInfo(card.price, card.actualPrice)
            .setStatus(context.getString(R.string.home_exam_vouchers))
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name))
            .setPurchasedCount(card.purchaseCount);

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    HomeOpenHelper.openExamVoucher(context, card.id);
                } catch (Exception e) {
                    LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
                }
            }
        });
    }

    public final void bindTopicCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        // The topic's viewCount is shown through setOrderCount, not as a view count. A null name
        // becomes an empty title.
        resourceCard.setCardBgColor(width)
            .setStatus(context.getString(R.string.topic_tag))
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name != null ? card.name : ""))
            .setAuthorName(card.deptName)
            .setOrderCount(card.viewCount);

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                KltRouteUtils.openThemePost(context, card.id);
            }
        });
    }

    public final void bindLabelCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        // Label cards use a blurred cover and show viewCount as the member count. The author line
        // is cleared so text from a previous card does not show.
        resourceCard.setCardBgColor(width)
                .setStatus(context.getString(R.string.social_tag))
                .setBlurCoverUrl(card.cover)
                .setTitle(Html.fromHtml(card.name != null ? card.name : ""))
                .setMemberCount(card.viewCount)
                .setAuthorName("");

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                KltRouteUtils.openCirclePost(context, card.id);
            }
        });
    }

    public final void bindApproveCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);
        // The cover placeholder shows while the approval cover loads or when it is empty. The
        // count text formats viewCount through HomeUtils.formatCount.
        resourceCard.setCardBgColor(width)
            .setTitle(Html.fromHtml(card.name))
            .setCoverUrlWithHolder(card.cover, R.drawable.home_complex_card_cover)
            .setStatus(context.getString(R.string.home_complex_approve_title))
            .setViewCountText(context.getString(R.string.home_complex_approve_count,
                HomeUtils.formatCount(card.viewCount)));
        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    KltRouteUtils.openCertificationById(context, card.id);
                } catch (Exception e) {
                    LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
                }
            }
        });
    }

    public final void bindCourseCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);

        String endTime;
        // An empty or null end time becomes an empty date, so the label still shows but with
        // nothing filled in.
        if (TextUtils.isEmpty(card.endTime)) {
            endTime = "";
        } else {
            endTime = DateTimeUtils.convertIsoDate(card.endTime, "yyyy-MM-dd");
        }

        // Whether the price is positive picks between showing the study count and the purchase
        // count. existMember controls whether the status badge is visible.
        resourceCard.setCardBgColor(width)
            .setPriceInfo(card.price, card.actualPrice)
            .setAuthorName(context.getString(R.string.course_end_time, endTime))
            .setStatus(context.getString(R.string.course_tag))
            .setCoverUrl(card.cover)
            .setTitle(Html.fromHtml(card.name))
            .setStudyOrPurchasedCount(card.viewCount, card.purchaseCount, HomeUtils.isPositiveNumber(card.price))
            .setStatusVisible(card.existMember);

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    // The fixed "1" and empty string go in the same argument slots on every click.
                    // The rest come from the card's application fields.
                    HomeUtils.openCourseDetail(context, "1", card.id, "", card.courseResourceId, card.applicationType,
                        card.status, card.applicationRelationId);
                } catch (Exception e) {
                    LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
                }
            }
        });
    }

    public final void bindExamCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);
        // The exam count reads viewCount through setTestedCount. The author line shows the
        // department name.
        resourceCard.setCardBgColor(width)
            .setStatus(context.getString(R.string.home_label_exams))
            .setCoverUrl(card.cover)
            .setAuthorName(card.deptName)
            .setTitle(Html.fromHtml(card.name))
            .setTestedCount(card.viewCount);

        holder.rootView.setOnClickListener(new SearchItemClick(width, card, clickTracker) {

            @Override
            public void onItemClick(View v) {
                try {
                    trackUemClick(v);
                    KltRouteUtils.openExamInfo(context, card.id);
                } catch (Exception e) {
                    LogTool.error(getClass().getSimpleName(), e.getMessage());
                }
            }
        });
    }

    public final void bindPackageCard(Context context, ViewHolder holder, SearchAndCategoryBean.Card card,
        int width, ResourceCardView resourceCard) {
        holder.setVisible(R.id.resource_card, true);
        // Filling the card is delegated to the package adapter's shared search binder, so package
        // cards look the same in both lists.
        HomeAllPackageAdapter.bindSearchCard(context, width, resourceCard, card);
        // The card id is passed to the helper next to a listener whose onItemClick does nothing.
        // Any navigation for package cards therefore comes from the helper, and debounce is off
        // for this listener.
        HomeAllPackageAdapter.setClickListener(context, holder.rootView, card.id,
            new SearchItemClick(width, card, false, clickTracker) {
                @Override
                public void onItemClick(View v) {
                }
            });
    }

    public final void bindStatusCard(Context context, SearchAndCategoryBean.Card card, int width,
        ResourceCardView resourceCard) {
        // Used only by live cards. It picks the status text, colour, count text and living icon
        // index from the live status.
        int statusColor = resourceCard.statusColor;
        final int foosLocation;
        String studyCount;
        String statusStr;

        prepareCard();

        // card.status must be non-null here, for the same reason as in the class card switch.
        switch (card.status) {
            // "ongoing" uses the explicit colour, shows viewCount as seen, and sets icon index 0.
            case "ongoing":
                statusColor = Color.parseColor("#FA6400");
                statusStr = context.getString(R.string.home_live_status_ongoing);
                studyCount = String.format(context.getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(card.viewCount));
                foosLocation = 0;
                break;
            // "ended" keeps the default colour and shows replayViewCount instead of viewCount as
            // seen, with icon index 1.
            case "ended":
                statusStr = context.getString(R.string.home_live_status_ended);
                studyCount = String.format(context.getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(card.replayViewCount));
                foosLocation = 1;
                break;
            // Any other status counts as not started: viewCount is shown as reservations, with
            // icon index 2.
            default:
                statusStr = context.getString(R.string.home_live_status_unstart);
                studyCount = String.format(context.getString(R.string.home_card_reserved_count),
                    HomeUtils.formatCount(card.viewCount));
                foosLocation = 2;
                break;
        }

        // The index chosen above goes to setLivingIcon, so each of the three status groups gets
        // its own icon index.
        resourceCard.setCardBgColor(width)
            .setAuthorName(card.author)
            .setCoverUrl(card.cover)
            .setStatusWithType(statusStr, statusColor)
            .setLivingIcon(foosLocation)
            .setTitle(Html.fromHtml(card.name))
            .setViewCountText(studyCount);
    }
}
