/*
 * Supplies card views to an AdapterView from the public cards list, picking either a department
 * card or a members card for each item. A cardType of 1 maps to view type 0 and a CardDeptView
 * bound with deptName; any other cardType maps to 1 and a CardMembersView. context, cards and
 * deptName are public fields with no constructor, and context must be set before the first view is
 * created.
 */
package com.huawei.android.klt.compre.select.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.android.klt.compre.select.data.bean.SchoolCardBean;
import com.huawei.android.klt.compre.select.ui.view.CardDeptView;
import com.huawei.android.klt.compre.select.ui.view.CardMembersView;

import java.util.List;

public class SelectCardAdapter extends BaseAdapter {
    public Context context;
    public List<SchoolCardBean> cards;
    public String deptName;

    @Override
    public int getCount() {
        if (cards == null || cards.isEmpty()) {
            return 0;
        }
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This matches the two values getItemViewType returns, so a recycled convertView always
        // has the class that its branch casts to.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (cards.get(position).cardType == 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = new CardDeptView(context);
                }
                ((CardDeptView) convertView).bind(cards.get(position), deptName);
                break;
            case 1:
                if (convertView == null) {
                    convertView = new CardMembersView(context);
                }
                ((CardMembersView) convertView).setData(cards.get(position));
                break;
            default:
                if (convertView == null) {
                    convertView = new View(context);
                }
                break;
        }
        return convertView;
    }
}
