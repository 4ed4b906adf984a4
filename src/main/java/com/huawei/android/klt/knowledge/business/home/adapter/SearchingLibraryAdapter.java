/*
 * Shows library search results with an optional single selection and the search keyword
 * highlighted in each name. setSearchResult replaces the list, the keyword and the selection. A
 * row tap toggles selectedPosition, redraws only the affected rows and tells the listener whether
 * anything is selected. getSelectedLibrary returns null for any index outside the list. clear
 * empties the list and keyword but leaves selectedPosition, which that bounds check then turns
 * into null.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.SearchingLibInfoDto;

import java.util.ArrayList;
import java.util.List;

public class SearchingLibraryAdapter extends RecyclerView.Adapter<SearchingLibraryAdapter.ViewHolder> {

    public List<LibraryInfoDto> items = new ArrayList<>();
    public OnSelectedChangeListener selectionListener;

    // Track user selected index
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * bind uses this for highlighting; when it is null or empty, names are shown as plain text.
     */
    public String searchKeyword;

    /**
     * Clear adapter data
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        this.searchKeyword = "";
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Get data object of user selected item
     *
     * @return User selected LibraryInfoDto Instance, if nothing selected, return
     * null.
     */
    public LibraryInfoDto getSelectedLibrary() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.knowledge_searching_library_item_layout, parent, false));
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean isSelected = selectedPosition == position;
        // Both the check box and the icon only get View.setSelected, so their drawables decide how
        // the selected state looks.
        holder.checkBox.setSelected(isSelected);
        holder.iconView.setSelected(isSelected);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the selected row deselects it, and tapping another row moves the selection
            // and also redraws the old row. For example, with row 2 selected, tapping row 5
            // redraws rows 2 and 5. Tapping row 5 again sets NO_POSITION and redraws only row 5.
            int previousPosition = selectedPosition;
            if (previousPosition == position) {
                selectedPosition = RecyclerView.NO_POSITION;
            } else {
                selectedPosition = position;
                notifyItemChanged(previousPosition);
            }
            notifyItemChanged(position);
            if (selectionListener != null) { selectionListener.onSelectionChanged(selectedPosition != RecyclerView.NO_POSITION); }
        });
        holder.bind(items.get(position), searchKeyword);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Update data
     *
     * @param searchingLibInfoDto LibraryInfoDto List wrapper instance
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSearchResult(SearchingLibInfoDto searchingLibInfoDto) {
        this.items.clear();
        this.selectedPosition = RecyclerView.NO_POSITION;
        // A null result or null list leaves the adapter empty and keeps the previous keyword; the
        // selection is reset either way.
        if (searchingLibInfoDto != null && searchingLibInfoDto.list != null) {
            this.items.addAll(searchingLibInfoDto.list);
            this.searchKeyword = searchingLibInfoDto.searchStr;
        }
        this.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 方框
        public ImageView checkBox;
        public TextView titleView;
        public ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.iv_checkbox);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_icon_document);
        }

        /**
         * An empty name clears the text. With no keyword the name is shown as typed, and otherwise
         * it becomes HTML with each keyword occurrence colored.
         */
        public void bind(LibraryInfoDto libraryInfoDto, String searchKeyword) {
            String libName = libraryInfoDto.libName;
            if (TextUtils.isEmpty(libName)) { titleView.setText(""); return; }
            if (TextUtils.isEmpty(searchKeyword)) {
                titleView.setText(libName);
                return;
            }
            // Literal, HTML-escaped match so the keyword is neither a regex nor markup
            String encodedKeyword = TextUtils.htmlEncode(searchKeyword);
            String textColor = "<font color=\"#0d94ff\">" + encodedKeyword + "</font>";
            // Both sides are HTML-encoded before matching, so "R&D" in "R&D notes" matches as
            // "R&amp;D". Matching is case-sensitive and wraps every occurrence.
            String highlightedText = TextUtils.htmlEncode(libName).replace(encodedKeyword, textColor);
            // Html.fromHtml turns the escaped entities back into characters, so the name reads as
            // typed, with only the color spans added.
            titleView.setText(Html.fromHtml(highlightedText));
        }
    }
}
