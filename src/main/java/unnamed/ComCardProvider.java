package unnamed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

/**
 * One card of the community preview home page (layout knowledge_com_preview_card): a title over a
 * banner, a list or plain rows. Each card type shows only its own part.
 */
public abstract class ComCardProvider extends BaseItemProvider<ComCardEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.knowledge_com_preview_card;
    }

    /**
     * Sets the card title and shows only the given content view (R.id.card_banner, card_list or
     * card_container).
     */
    public final void bindCard(@NotNull BaseViewHolder holder, int titleRes, int contentId) {
        TextView title = holder.getView(R.id.tv_card_title);
        title.setText(titleRes);
        holder.getView(R.id.card_banner).setVisibility(contentId == R.id.card_banner ? View.VISIBLE : View.GONE);
        holder.getView(R.id.card_list).setVisibility(contentId == R.id.card_list ? View.VISIBLE : View.GONE);
        holder.getView(R.id.card_container).setVisibility(contentId == R.id.card_container ? View.VISIBLE : View.GONE);
    }
}
