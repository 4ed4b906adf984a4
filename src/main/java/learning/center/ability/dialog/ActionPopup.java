package learning.center.ability.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.huawei.android.klt.center.R;

/**
 * Menu of the ability page's title button: item 0 switches the studied position degree, item 1
 * finds another position.
 */
public class ActionPopup extends ListDialog {

    public ActionPopup(Context context) {
        super(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[] {context.getString(R.string.center_alter_position),
                        context.getString(R.string.center_find_position)}));
    }
}
