/*
 * Backs a ListView of schools in which each SchoolBean row picks one of six layouts through its
 * kltViewStyle: school, child count header, child school, footer with expand button, title, and
 * load-more row. getView inflates a holder and tags it onto each new view, then passes the row to
 * a bind method chosen by holder class. Each bind method reads its row from schoolList and resets
 * the views it touches, because holders are reused across rows. Tapping a school or child row runs
 * a network check, then SchoolUtils.showSchoolBulletin, then SchoolHelper.switchSchool and either
 * switchCallback or redirectToLogin. Load-more and expand taps go to loadMoreListener.
 */
package com.huawei.android.klt.school.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.ISchoolSwitchCallback;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.notification.CourseAudioUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学校: 适配器
 */
public class MySchoolAdapter extends BaseAdapter {
    /**
     * Flat list of rows; every entry, including header, footer, title and load-more rows, is cast
     * to SchoolBean when read.
     */
    public List schoolList;
    /**
     * Used to inflate layouts and read strings; redirectToLogin casts it to Activity, so it must
     * be one when a switch happens while logged out.
     */
    public Context context;
    /**
     * Receives load-more and child-expand taps; while null, those taps do nothing.
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * Told after a confirmed switch when the user is logged in; may be null.
     */
    public ISchoolSwitchCallback switchCallback;

    /**
     * Copies the given rows into a new ArrayList, so later adds or removes on the caller's list do
     * not change the rows; null gives an empty list.
     */
    public MySchoolAdapter(Context context, List data) {
        this.context = context;
        this.schoolList = new ArrayList();
        if (data != null) {
            schoolList.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return schoolList.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not schools, so after updateSchools the same id can name a
        // different school.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and expects getItemViewType to return 0 to 5;
        // kltViewStyle values 1 to 5 select special layouts, and anything else, such as 0, selects
        // the plain school row.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);
        return data.kltViewStyle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        int type = getItemViewType(position);
        // A view is inflated only when none is recycled; ListView recycles per view type, so a
        // reused convertView already carries the holder class for this type and the tag cast
        // matches.
        if (convertView == null) {
            if (type == 1) {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_manage_item_view1, parent, false);
                holder = new HeaderViewHolder(convertView);
            } else if (type == 2) {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_manage_item_view2, parent, false);
                holder = new ChildViewHolder(convertView);
            } else if (type == 3) {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_manage_item_view3, parent, false);
                holder = new FooterViewHolder(convertView);
            } else if (type == 4) {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_switch_item_view1, parent, false);
                holder = new TitleViewHolder(convertView);
            } else if (type == 5) {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_switch_item_view2, parent, false);
                holder = new MoreViewHolder(convertView);
            } else {
                convertView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_switch_item_view, parent, false);
                holder = new SchoolViewHolder(convertView);
            }
            // Storing the holder on the view means findViewById runs once per inflated view, not
            // once per bind.
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        // Dispatch goes by holder class rather than by type; the two agree because each type
        // inflates exactly one holder class.
        if (holder instanceof SchoolViewHolder) {
            bindSchoolView((SchoolViewHolder) holder, position);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeaderView((HeaderViewHolder) holder, position);
        } else if (holder instanceof ChildViewHolder) {
            bindChildView((ChildViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooterView((FooterViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            bindTitleView((TitleViewHolder) holder, position);
        } else if (holder instanceof MoreViewHolder) {
            bindMoreView((MoreViewHolder) holder, position);
        }
        return convertView;
    }

    /**
     * Title rows show only the bean's name field.
     */
    public final void bindTitleView(TitleViewHolder holder, int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);
        holder.titleView.setText(data.name);
    }

    /**
     * Tapping the expand area calls onLoadMore; the listener field is read at tap time, so one set
     * after binding still takes effect.
     */
    public final void bindMoreView(MoreViewHolder holder, int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public final void bindSchoolView(SchoolViewHolder holder, int position) {
        final SchoolBean school = (SchoolBean) schoolList.get(position);
        Utils.loadSchoolImage(context, holder.logoView, school.getLogo());
        holder.nameView.setText(school.getName());

        // isAuth and isDescription together decide whether the shared badge and description strip
        // is shown.
        boolean isAuth = false;
        boolean isDescription = false;
        // Individual certification gets its own badge, the three other certified statuses share
        // the enterprise badge, and any other status hides the badge.
        SchoolAuthStatus authStatus = SchoolAuthStatus.create(school.configValue, null);
        if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.INDIVIDUAL_AUTHENTICATION) {
            isAuth = true;
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_individual_little, 0, 0, 0);
            holder.authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_individual);
        } else if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.ENTERPRISE_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.HUAWEI_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.CLOUD_AUTHENTICATION) {
            isAuth = true;
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise_little, 0, 0, 0);
            holder.authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
        } else {
            holder.authTypeView.setVisibility(View.GONE);
        }
        // The text is cleared as well as hidden, so a recycled view keeps no old description.
        if (TextUtils.isEmpty(school.getDescription())) {
            holder.descView.setVisibility(View.GONE);
            holder.descView.setText("");
        } else {
            isDescription = true;
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(school.getDescription());
        }
        if (isAuth || isDescription) {
            holder.authLayout.setVisibility(View.VISIBLE);
        } else {
            holder.authLayout.setVisibility(View.GONE);
        }
        // Open schools show the public tag; their stats line appears only when
        // SchoolHelper.schoolList is null or the position is at or past its size. Example: with 3
        // entries there, an open school at position 3 shows stats and one at position 1 does not.
        if (school.isOpenSchool()) {
            holder.publicView.setVisibility(View.VISIBLE);
            if (SchoolHelper.schoolList != null && position < SchoolHelper.schoolList.size()) {
                holder.tipsView.setVisibility(View.GONE);
            } else {
                holder.tipsView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.publicView.setVisibility(View.GONE);
            holder.tipsView.setVisibility(View.GONE);
        }
        // The stats text is set even when the view is hidden; it is two formatted strings joined
        // by four spaces.
        holder.tipsView.setText(this.context.getResources().getString(com.huawei.android.klt.R.string.host_how_study_num, school.onLearnHeadcount)
            + "    " + this.context.getResources().getString(com.huawei.android.klt.R.string.host_how_course_num, school.coursesNumber));

        // Hidden first so a recycled row loses the hint of its previous school; shown again only
        // when the bulletin config for this school id asks for a hint in the list.
        holder.hintView.setVisibility(View.GONE);
        KLTBulletinConfig.KLTBulletinConfigDetail bulletinDetail = SchoolManager.getInstance().getBulletinDetail(school.id);
        if (bulletinDetail != null && bulletinDetail.needShowHintTextInCollegeList()) {
            holder.hintView.setText(bulletinDetail.showHintTextInCollegeList);
            holder.hintView.setVisibility(View.VISIBLE);
        }
        // Runs after the open-school check and overrides it: while alliance is enabled, the stats
        // line is always hidden.
        if (SchoolUtils.canUseSchoolAlliance()) {
            holder.tipsView.setVisibility(View.GONE);
        }
        // A row is selected when its id equals the current school id from SchoolManager;
        // TextUtils.equals counts two nulls as equal.
        boolean selected = TextUtils.equals(SchoolManager.getInstance().getSchoolId(), school.id);
        //是否选中
        if (selected) {
            holder.markView.setVisibility(View.VISIBLE);
        } else {
            holder.markView.setVisibility(View.GONE);
        }

        // A school with children always gets the bg1 shape, even when selected; only schools
        // without children switch between the selected and unselected shapes.
        if (selected && school.getChildrenList().isEmpty()) {
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_selected_school_bg);
        } else if (school.getChildrenList().isEmpty()) {
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg);
        } else {
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg1);
        }

        // school is final, so the listener captures this row's bean; binding a recycled view again
        // replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, a tap only shows a toast and stops, so no bulletin appears and no
                // switch happens.
                if (!NetworkUtils.isNetworkConnected()) {
                    String tips = context.getResources().getString(R.string.host_network_error_504);
                    Utils.showToast(context, tips);
                    return;
                }

                // The switch waits on the callback given to showSchoolBulletin, and only a true
                // result goes on to switch.
                SchoolUtils.showSchoolBulletin(context, school, isClicked -> onSwitchConfirmed(view, isClicked));
            }

            /**
             * 切换学校的回调
             * @param view 被点击的视图
             * @param isClicked 是否确认切换
             */
            private void onSwitchConfirmed(View view, boolean isClicked) {
                if (isClicked) {
                    // switchSchool runs before the login check, so the switch happens either way;
                    // users who are not logged in are then sent on through redirectToLogin.
                    SchoolHelper.switchSchool(school);

                    if (LoginManager.getInstance().isLoggedIn()) {
                        if (switchCallback != null) {
                            switchCallback.onSchoolSwitched();
                        }
                    } else {
                        redirectToLogin();
                    }
                    // The click is tracked only for confirmed switches, after the callback or
                    // redirect.
                    Tracker.getInstance().trackClick("021603", view);
                }
            }
        });
    }

    /**
     * 登录页面
     */
    public void redirectToLogin() {
        // Returns early when the activity is destroyed, so no navigation and no playback stop run
        // from a dead screen.
        if (SystemUtil.isActivityDestroyed(context)) {
            return;
        }
        // Goes to the main page and then stops course audio playback; the cast needs context to be
        // an Activity.
        Utils.goMainPage((Activity) context);
        CourseAudioUtil.stopPlayback(context);
    }

    /**
     * 子学校: 学校信息
     */
    public final void bindChildView(ChildViewHolder holder, int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);
        Utils.loadSchoolImageWithSub(context, holder.logoView, data.getLogo(), true);
        holder.nameView.setText(data.getName());
        // Child rows mark the current school the same way school rows do, but they keep their
        // layout's own background.
        if (TextUtils.equals(SchoolManager.getInstance().getSchoolId(), data.id)) {
            holder.markView.setVisibility(View.VISIBLE);
        } else {
            holder.markView.setVisibility(View.GONE);
        }
        // Uses the same tap flow as bindSchoolView: network check, bulletin callback, switch, then
        // callback or redirect, then tracking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkConnected()) {
                    String tips = context.getResources().getString(R.string.host_network_error_504);
                    Utils.showToast(context, tips);
                    return;
                }
                SchoolUtils.showSchoolBulletin(context, data, isClicked -> onSwitchConfirmed(view, isClicked));
            }

            /**
             * 切换学校的回调
             * @param view 被点击的视图
             * @param isClicked 是否确认切换
             */
            private void onSwitchConfirmed(View view, boolean isClicked) {
                if (isClicked) {
                    SchoolHelper.switchSchool(data);

                    if (LoginManager.getInstance().isLoggedIn()) {
                        if (switchCallback != null) {
                            switchCallback.onSchoolSwitched();
                        }
                    } else {
                        redirectToLogin();
                    }
                    Tracker.getInstance().trackClick("021603", view);
                }
            }
        });
    }

    public final void bindHeaderView(HeaderViewHolder holder, int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);
        // The count comes from the page total, not from the loaded children, and is 0 when no page
        // is attached.
        int count = 0;
        if (data.childrenPage != null) {
            count = data.childrenPage.total;
        }
        holder.countView.setText(context.getResources().getString(com.huawei.android.klt.R.string.host_child_school_count, count));
    }

    public final void bindFooterView(FooterViewHolder holder, int position) {
        SchoolBean data = (SchoolBean) schoolList.get(position);

        //是否有子学校
        if (data.getChildrenList().isEmpty()) {
            // The footer body is shown only for schools that have children.
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
        }

        // Expand appears only when there are more than three children and fewer are loaded than
        // the total. Example: total 5 with 3 loaded shows it; total 3 with 2 loaded hides it,
        // because 3 is not above 3.
        if (data.childrenPage != null && data.childrenPage.total > 3 && data.childrenPage.getSchoolList().size() < data.childrenPage.total) {
            //子学校未加载完时显示展开按钮
            holder.expandLayout.setVisibility(View.VISIBLE);
            holder.expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onChildrenExpand(data);
                    }
                }
            });
        } else {
            holder.expandLayout.setVisibility(View.GONE);
            // Clearing the listener stops a recycled footer from expanding a different school.
            holder.expandLayout.setOnClickListener(null);
        }
    }

    /**
     * Replaces all rows; a null list keeps the current rows but still refreshes the views.
     */
    public void updateSchools(List data) {
        if (data != null) {
            schoolList.clear();
            schoolList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones, e.g. the next page of a paged list. A null list keeps
     * the rows and only refreshes the views.
     */
    public void addSchools(List data) {
        if (data != null) {
            schoolList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {

        // The field is read when a tap happens, so the listener can be set or changed at any time.
        loadMoreListener = listener;
    }

    public void setSwitchCallback(ISchoolSwitchCallback callback) {
        switchCallback = callback;
    }

    /**
     * onLoadMore comes from load-more rows, and onChildrenExpand from footer expand buttons with
     * the footer row's bean.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onChildrenExpand(SchoolBean schoolBean);
    }

    /**
     * Shared base so getView can store any holder in the view tag and read it back.
     */
    public static class BaseViewHolder {
        public View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Caches the school row's views, looked up once when the row is inflated.
     */
    public static class SchoolViewHolder extends BaseViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView publicView;
        public TextView authTypeView;
        public TextView descView;
        public View authLayout;
        public TextView tipsView;
        public TextView hintView;
        public LinearLayout contentLayout;
        public View markView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_content);
            logoView = itemView.findViewById(com.huawei.android.klt.R.id.iv_school_logo);
            nameView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_name);
            publicView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_public);
            authLayout = itemView.findViewById(com.huawei.android.klt.R.id.layout_auth_and_desc);
            authTypeView = itemView.findViewById(com.huawei.android.klt.R.id.tv_auth_type);
            descView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_desc);
            tipsView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_tips);
            hintView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_hint);
            markView = itemView.findViewById(com.huawei.android.klt.R.id.v_mark);
        }
    }

    /**
     * Holds the child row's logo, name and selection mark.
     */
    public static class ChildViewHolder extends BaseViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public View markView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(com.huawei.android.klt.R.id.iv_school_logo);
            nameView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_name);
            markView = itemView.findViewById(com.huawei.android.klt.R.id.v_mark);
        }
    }

    /**
     * contentLayout is the whole footer body, hidden when there are no children; expandLayout is
     * the expand button.
     */
    public static class FooterViewHolder extends BaseViewHolder {
        public LinearLayout expandLayout;
        public RelativeLayout contentLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(com.huawei.android.klt.R.id.rl_content);
            expandLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_expand);
        }
    }

    /**
     * Holds the text view that shows the child school count.
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        public TextView countView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(com.huawei.android.klt.R.id.tv_child_count);
        }
    }

    /**
     * Holds the single text view used by title rows.
     */
    public static class TitleViewHolder extends BaseViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.huawei.android.klt.R.id.tv_title);
        }
    }

    /**
     * Holds the tappable area of load-more rows.
     */
    public static class MoreViewHolder extends BaseViewHolder {
        public LinearLayout expandLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_expand);
        }
    }
}
