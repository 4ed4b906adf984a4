/*
 * Backs a list of search results, each a SearchPersonBean.PersonInfoBean, binding the department,
 * employee name, account and avatar into a reused row. Tapping anywhere on a row toggles the
 * bean's selected flag, updates the checkbox and notifies the optional SelectListener.
 * markSelected pre-checks rows whose W3 account appears in a given list. The keyword from
 * setKeyword colors matches in the employee name only.
 */
package com.huawei.android.klt.compre.select.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 人员adapter
 *
 */
public class SelectPersonAdapter extends BaseAdapter {

    public Context context;

    public List items;

    /**
     * Starts null; setHighlightedText treats null and empty alike as no keyword.
     */
    public String keyword;

    /**
     * Optional; without it, row taps still toggle selection.
     */
    public SelectListener listener;

    public SelectPersonAdapter(List items, Context context) {
        this.context = context;
        this.setItems(items);
    }

    public interface SelectListener {
        void onSelect(SearchPersonBean.PersonInfoBean personInfoBean);
    }

    /**
     * Scans the list linearly with TextUtils.equals and skips null entries, so an empty account
     * never matches. For example, "abc" matches an entry whose getW3Account() is "abc".
     */
    public boolean containsAccount(String w3account, List itemList) {
        if (itemList == null || itemList.isEmpty() || TextUtils.isEmpty(w3account)) {
            return false;
        }
        for (int i = 0; i < itemList.size(); i++) {
            SearchPersonBean.PersonInfoBean personInfo = (SearchPersonBean.PersonInfoBean) itemList.get(i);
            if (personInfo != null && TextUtils.equals(w3account, personInfo.getW3Account())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ever sets flags to true, so rows missing from the list keep their earlier state. Each
     * item's account is searched in the whole given list.
     */
    public void markSelected(List selectPersonBeans) {
        if (selectPersonBeans == null || selectPersonBeans.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (containsAccount(((SearchPersonBean.PersonInfoBean) items.get(i)).getW3Account(), selectPersonBeans)) {
                ((SearchPersonBean.PersonInfoBean) items.get(i)).selected = true;
            }
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty argument is ignored, so the current rows remain; otherwise the elements are
     * copied into the adapter's own list.
     */
    public void setItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public final void setHighlightedText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(content);
        } else {
            textView.setText(highlight(ContextCompat.getColor(this.context, R.color.host_light_color), content, keyword));
        }
    }

    /**
     * Stores null as "" so the stored keyword is never null.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            this.keyword = "";
        } else {
            this.keyword = keyword;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return ((items == null || items.isEmpty())) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public List getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectPersonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(com.huawei.android.klt.compre.R.layout.host_select_person_item, null);

            holder = new SelectPersonViewHolder();
            holder.itemLayout = convertView.findViewById(com.huawei.android.klt.compre.R.id.view_select_item);
            holder.checkBox = convertView.findViewById(com.huawei.android.klt.compre.R.id.cb_selected);
            holder.icon = convertView.findViewById(com.huawei.android.klt.compre.R.id.iv_icon);
            holder.nameView = convertView.findViewById(com.huawei.android.klt.compre.R.id.tvName);
            holder.accountView = convertView.findViewById(com.huawei.android.klt.compre.R.id.tv_account);
            holder.deptView = convertView.findViewById(com.huawei.android.klt.compre.R.id.tv_department);

            convertView.setTag(holder);
        } else {
            holder = (SelectPersonViewHolder) convertView.getTag();
        }
        // The department and account are set as plain text; only the name gets keyword
        // highlighting.
        SearchPersonBean.PersonInfoBean person = ((SearchPersonBean.PersonInfoBean) items.get(position));

        // 部门
        holder.deptView.setText(person.getDeptName());
        setHighlightedText(holder.nameView, person.getEmployeeName());
        // account
        holder.accountView.setText(person.getW3Account());
        loadAvatar(holder.icon, person.getFaceUrl());
        // The checkbox mirrors the bean on every bind, and no click listener is set on it here;
        // the whole row handles toggling.
        holder.checkBox.setChecked(person.selected);
        // A new listener per bind captures this row's person and holder, so recycled rows act on
        // the bean they currently show.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before the listener runs, so onSelect receives the new
                // state.
                person.selected = !person.selected;
                holder.checkBox.setChecked(person.selected);
                if (listener != null) {
                    listener.onSelect(person);
                }
            }
        });
        return convertView;
    }

    /**
     * Colors every literal occurrence of target inside text.
     */
    public SpannableString highlight(int color, String text, String target) {
        SpannableString lightStr = new SpannableString(text);
        // Pattern.quote makes regex characters in the keyword match literally, and each match gets
        // its own span object.
        Pattern lightPattern = Pattern.compile(Pattern.quote(target));
        Matcher lightMatcher = lightPattern.matcher(lightStr);
        while (lightMatcher.find()) {
            int start = lightMatcher.start();
            int end = lightMatcher.end();
            lightStr.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return lightStr;
    }

    public void loadAvatar(ImageView imageView, String faceUrl) {
        // The face URL is passed through unchanged, null included.
        ImageLoader.getInstance().loadPath(faceUrl).withPlaceholder(R.drawable.host_icon_avatar).withContext(context).into(imageView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class SelectPersonViewHolder {
        public TextView nameView;
        public TextView deptView;
        public TextView accountView;
        public CheckBox checkBox;
        public ShapeableImageView icon;
        public RelativeLayout itemLayout;
    }
}
