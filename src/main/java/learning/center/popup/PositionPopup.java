package learning.center.popup;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.center.widget.OnlyPositionDialog;

/**
 * Shown when the user studies a single position degree: names it and offers to find another
 * position.
 */
public class PositionPopup extends OnlyPositionDialog {

    public interface Listener extends OnlyPositionDialog.FindJobClick {
    }

    public PositionPopup() {
    }

    public PositionPopup(String degreeName, Listener listener) {
        this.titleText = degreeName;
        this.findJobClick = listener;
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }
}
