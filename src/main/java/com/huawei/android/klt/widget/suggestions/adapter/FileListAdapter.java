/*
 * Lists log files in a RecyclerView where tapping a row toggles it in selectedFiles, and
 * getSelectedFiles hands that set out for upload. Each bind sets the name, the formatted size, the
 * check mark taken from the set, and the divider, which is hidden on the last row; every toggle
 * redraws the whole list with notifyDataSetChanged.
 */
package com.huawei.android.klt.widget.suggestions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostSuggestionFileListItemBinding;
import com.huawei.android.klt.widget.suggestions.bean.LogFileBean;

import java.util.HashSet;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<LogFileBean> files;
    /**
     * Membership depends on LogFileBean equals and hashCode; getSelectedFiles returns this same
     * set, so changes made through it affect the adapter.
     */
    public HashSet<LogFileBean> selectedFiles = new HashSet<>();

    public FileListAdapter(Context context, List<LogFileBean> files) {
        this.context = context;
        this.files = files;
    }

    public HashSet<LogFileBean> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Removes a file that is already selected and adds one that is not; the view argument is not
     * used.
     */
    public final void toggleSelection(LogFileBean file, View view) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
        } else {
            selectedFiles.add(file);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null file list shows as an empty list.
        return files == null ? 0 : files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FileListViewHolder)) {
            return;
        }
        if (files == null || context == null) {
            return;
        }

        // Hides the divider on the last row, e.g. position 2 of 3 items; the divider is set even
        // for a null entry, before the return below.
        if (position >= files.size() - 1) {
            FileListViewHolder.getBinding(((FileListViewHolder) holder)).viewDivide.setVisibility(View.GONE);
        } else {
            FileListViewHolder.getBinding(((FileListViewHolder) holder)).viewDivide.setVisibility(View.VISIBLE);
        }

        LogFileBean file = files.get(position);
        if (file == null) {
            return;
        }
        FileListViewHolder.getBinding(((FileListViewHolder) holder)).tvFileName.setText(file.getFileName());
        // The size is inserted into the localised host_suggestion_file_size format string.
        FileListViewHolder.getBinding(((FileListViewHolder) holder)).tvFileSize.setText(String.format(context.getString(R.string.host_suggestion_file_size), file.getFileSize()));
        if (selectedFiles.contains(file)) {
            FileListViewHolder.getBinding(((FileListViewHolder) holder)).ivCheck.setVisibility(View.VISIBLE);
        } else {
            FileListViewHolder.getBinding(((FileListViewHolder) holder)).ivCheck.setVisibility(View.GONE);
        }

        // The listener captures this row's bean, so a tap acts on the right file even after the
        // holder is rebound to another position.
        FileListViewHolder.getBinding(((FileListViewHolder) holder)).getRoot().setOnClickListener(v -> {
            toggleSelection(file, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.host_suggestion_file_list_item, parent, false);
        return new FileListAdapter.FileListViewHolder(view);
    }

    public static class FileListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once per holder from the inflated row, so bind calls reuse the same view
         * references.
         */
        public HostSuggestionFileListItemBinding binding;

        public FileListViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = HostSuggestionFileListItemBinding.bind(itemView);
        }

        public static HostSuggestionFileListItemBinding getBinding(FileListViewHolder holder) {
            return holder.binding;
        }

    }
}
