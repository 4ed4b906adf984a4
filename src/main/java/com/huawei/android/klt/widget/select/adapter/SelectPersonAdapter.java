/*
 * Binds one row per PersonInfoBean and keeps each person's checked state in the bean's selected
 * flag, which getView reads on every bind. A tap on a row flips that flag and passes the bean to
 * SelectListener, which decides what the selection means. markSelected only sets flags, matching
 * people by account. highlight is a static helper that MembersListAdapter also calls. None of the
 * setters refresh the list, so callers follow them with notifyDataSetChanged.
 */
package com.huawei.android.klt.widget.select.adapter;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows of people with a check box; a tap on a row flips the person's selected flag and tells the
 * listener. The search keyword is highlighted in the names.
 */
public class SelectPersonAdapter extends BaseAdapter {
    public Context context;
    /**
     * Owned list; setItems clears it and copies the caller's entries into it.
     */
    public List<SearchPersonBean.PersonInfoBean> items = new ArrayList<>();
    /**
     * setKeyword keeps this non-null, and an empty keyword turns highlighting off.
     */
    public String keyword = "";
    public SelectListener listener;

    public SelectPersonAdapter(List<SearchPersonBean.PersonInfoBean> items, Context context) {
        this.context = context;
        setItems(items);
    }

    public interface SelectListener {
        void onSelect(SearchPersonBean.PersonInfoBean personInfoBean);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the people into the adapter's own list; a null list empties it.
     */
    public void setItems(List<SearchPersonBean.PersonInfoBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<SearchPersonBean.PersonInfoBean> getItems() {
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    /**
     * Flags every row whose account is in the given selection. Rows not in it keep their flag.
     */
    public void markSelected(List<SearchPersonBean.PersonInfoBean> selected) {
        // An empty selection returns early, and rows already flagged stay flagged because nothing
        // here clears a flag.
        if (selected == null || selected.isEmpty()) {
            return;
        }
        for (SearchPersonBean.PersonInfoBean item : items) {
            // Example: a selection with accounts a1 and b2 flags rows a1 and b2 and leaves row c3
            // as it was.
            if (item != null && containsAccount(item.getW3Account(), selected)) {
                item.selected = true;
            }
        }
    }

    public final boolean containsAccount(String account, List<SearchPersonBean.PersonInfoBean> list) {
        // A row with no account can never match, even against a selected person who also has none.
        if (TextUtils.isEmpty(account) || list == null) {
            return false;
        }
        for (SearchPersonBean.PersonInfoBean person : list) {
            if (person != null && TextUtils.equals(account, person.getW3Account())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.host_select_person_item, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.view_select_item);
            holder.checkBox = convertView.findViewById(R.id.cb_selected);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.nameView = convertView.findViewById(R.id.tvName);
            holder.accountView = convertView.findViewById(R.id.tv_account);
            holder.deptView = convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read from items on each bind, so a recycled row shows the person at its
        // current position.
        SearchPersonBean.PersonInfoBean person = items.get(position);
        holder.deptView.setText(person.getDeptName());
        setHighlightedText(holder.nameView, person.getEmployeeName());
        holder.accountView.setText(person.getW3Account());
        ImageLoader.getInstance().loadPath(person.getFaceUrl()).withPlaceholder(R.drawable.host_icon_avatar)
                .withContext(context).into(holder.icon);
        holder.checkBox.setChecked(person.selected);
        // The check box only mirrors the bean; the whole row toggles it.
        holder.checkBox.setClickable(false);
        // The listener is attached again on each bind so the tap acts on the bean now shown. The
        // flag is flipped before the callback, so the listener sees the new state.
        holder.itemLayout.setOnClickListener(v -> {
            person.selected = !person.selected;
            holder.checkBox.setChecked(person.selected);
            if (listener != null) {
                listener.onSelect(person);
            }
        });
        return convertView;
    }

    public final void setHighlightedText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
        } else if (TextUtils.isEmpty(keyword)) {
            textView.setText(content);
        } else {
            textView.setText(highlight(ContextCompat.getColor(context, R.color.host_light_color), content, keyword));
        }
    }

    /**
     * Colors every literal occurrence of target inside text.
     */
    public static SpannableString highlight(int color, String text, String target) {
        SpannableString spannable = new SpannableString(text);
        // Pattern.quote makes characters such as '.' or '(' in the keyword match literally.
        // Matching is case-sensitive and matches do not overlap. Example: the target "Li" in "Lin
        // Li" colours 0 to 2 and 4 to 6, and the target "aa" in "aaa" colours only 0 to 2.
        Matcher matcher = Pattern.compile(Pattern.quote(target)).matcher(spannable);
        while (matcher.find()) {
            // Each match needs its own span object, because setting the same span again would only
            // move it.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static class ViewHolder {
        public View itemLayout;
        public CheckBox checkBox;
        public ImageView icon;
        public TextView nameView;
        public TextView accountView;
        public TextView deptView;
    }
}
