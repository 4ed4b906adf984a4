/*
 * Feeds a list with one text row per degree: the row shows the degree's position and degree names
 * through a format string. Tapping a row passes its position and degreeId to the activity's
 * showCancelDialog. The adapter keeps the activity and list it was given and builds its rows as
 * plain TextViews in code.
 */
package learning.center.ability.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.activity.AbilityJobLevelListActivity;
import com.huawei.android.klt.center.bean.AddPositionBean;

import java.util.List;

/**
 * Rows of the degrees the user already studies, shown when joining another one fails. Tapping a
 * row asks to cancel that degree's study.
 */
public class DegreeListAdapter extends BaseAdapter {
    public final AbilityJobLevelListActivity activity;
    public final List<AddPositionBean.DataBean.DegreeBean> degrees;

    public DegreeListAdapter(AbilityJobLevelListActivity activity, List<AddPositionBean.DataBean.DegreeBean> degrees) {
        this.activity = activity;
        this.degrees = degrees;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getItem is never reached.
        return degrees == null ? 0 : degrees.size();
    }

    @Override
    public AddPositionBean.DataBean.DegreeBean getItem(int position) {
        return degrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it builds a fresh one
        // from the parent's context.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12 dp converted to pixels by screen density, e.g. 12 × 3.0 = 36 px on a density-3.0
        // screen.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        AddPositionBean.DataBean.DegreeBean degree = getItem(position);
        row.setText(String.format(activity.getString(R.string.center_level_up5), degree.positionName, degree.degreeName));
        // The listener is set again on every bind, so a recycled row always cancels the degree it
        // now shows.
        row.setOnClickListener(v -> activity.showCancelDialog(position, degree.degreeId));
        return row;
    }
}
