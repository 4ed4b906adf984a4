/*
 * Checks that confirming a delete for one note removes that note, even when the delete menu opens
 * for a second note before the server answers. The first note goes through its row menu and the
 * confirm dialog. The second is targeted by calling the page's showDeleteDialog on its id, taken
 * from the page's note list, and is never confirmed.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.bean.NoteListBean;
import com.huawei.android.klt.me.note.ui.NoteListManegerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 43, beside NoteListTest (which deletes these notes on its own server): a delete removes the note it was confirmed for. */
@RunWith(LocalServerRunner.class)
public class NoteDeleteTest {

    @Test
    public void confirmedDeleteRemovesItsNoteWhenAnotherDeleteDialogOpens() throws Exception {
        logIn();
        NoteListManegerActivity page = Robolectric.buildActivity(NoteListManegerActivity.class).setup().get();
        // Both notes must be listed before any tap.
        assertTrue(LocalServerRunner.runUntil(() -> shows(page, "Put the ask in the first line.")
            && shows(page, "Freeze the header row before sorting.")));
        // past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        RecyclerView list = page.findViewById(R.id.rcv_msg);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_content);
            if (text != null && "Put the ask in the first line.".equals(text.getText().toString().trim())) {
                // Opens the row's menu, which shows as a dialog fragment tagged xindeEditDelete.
                row.findViewById(R.id.iv_more).performClick();
            }
        }
        FragmentManager fragments = page.getSupportFragmentManager();
        LocalServerRunner.runUntil(() -> fragments.findFragmentByTag("xindeEditDelete") != null);
        ((DialogFragment) fragments.findFragmentByTag("xindeEditDelete")).requireView()
            .findViewById(R.id.host_xinde_delete).performClick();
        // The confirm button's id comes from the widget module's resources, hence the other R
        // class.
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button)
            .performClick();

        // before the server answers, the delete dialog opens for another note
        for (NoteListBean.DataBean.RecordsBean note : page.notes) {
            // Matches on the page's data rather than its views; null entries are skipped.
            if (note != null && "Freeze the header row before sorting.".equals(note.content)) {
                page.showDeleteDialog(note.id);
            }
        }
        // Only the first note may disappear; the second is checked straight after, without
        // waiting.
        assertTrue(LocalServerRunner.runUntil(() -> !shows(page, "Put the ask in the first line.")));
        assertTrue(shows(page, "Freeze the header row before sorting."));
    }
}
