package unnamed;

import android.view.View;

import com.huawei.android.klt.video.home.SmallVideoPagePlayFragment;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialogExtraListener;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareDialogItem;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

/**
 * Extra items of the short video share dialog (top, edit, delete, shelf): the item picked is
 * handed to the play page with its type (ShareDialogItem.type).
 */
public final class ShareMenuItemListener implements KltShareDialogExtraListener {
    public final SmallVideoPagePlayFragment fragment;
    public final SmallVideoDataDto dto;

    public ShareMenuItemListener(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onExtraSelected(int position) {
        List items = fragment.shareMenuItems;
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        SmallVideoPagePlayFragment.accessHandleShareMenuItem(fragment, dto,
                ((ShareDialogItem) items.get(position)).type);
    }

    /**
     * The share dialog passes the type of the tapped item.
     */
    @Override
    public void onExtraAction(View view, int type) {
        SmallVideoPagePlayFragment.accessHandleShareMenuItem(fragment, dto, type);
    }
}
