package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.note.ui.NoteListManegerActivity;
import com.huawei.android.klt.widget.experience.LiveXinDeEditPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 43: my notes list the user's text, screenshot and course notes from the server; a note deleted through its
 * menu is gone from the server and the list, and with no notes of one's own the page shows everyone's open notes.
 */
@RunWith(LocalServerRunner.class)
public class NoteListTest {

    @Test
    public void deletedNotesLeaveEveryonesOpenNotes() throws Exception {
        logIn();
        Activity page = Robolectric.buildActivity(NoteListManegerActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(page, "Put the ask in the first line.")
            && shows(page, "Freeze the header row before sorting.")));
        // a note of a type the page does not ask for, and others' notes, are not listed
        assertFalse(shows(page, "A question-type note not on the notes page."));
        assertFalse(shows(page, "Short subjects get read."));

        delete(page, "Put the ask in the first line.");
        assertTrue(shows(ShadowToast.getLatestToast().getView(), page.getString(R.string.me_delete_success)));
        assertFalse(shows(page, "Put the ask in the first line."));
        delete(page, "Freeze the header row before sorting.");
        // none of one's own left: everyone's open notes, with their authors; private ones stay hidden
        assertTrue(LocalServerRunner.runUntil(() -> shows(page, "Short subjects get read.") && shows(page, "Mia Chen")));
        assertFalse(shows(page, "A private note of another user."));
        assertFalse(shows(page, "Freeze the header row before sorting."));
    }

    @Test
    public void noteEditorClosesWithoutACrashWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveXinDeEditPop editor = new LiveXinDeEditPop("n1", 1, 2, "Put the ask in the first line.", "", screen.get(), "true");
        editor.show(screen.get().getSupportFragmentManager(), "commonZujian");
        LocalServerRunner.runUntil(() -> editor.rootView != null);
        // the screen rotates with the editor open; the re-created editor closes, as every bottom sheet does
        screen.recreate();
        assertTrue(LocalServerRunner.runUntil(
            () -> screen.get().getSupportFragmentManager().findFragmentByTag("commonZujian") == null));
    }

    /** Deletes a note through its row's menu and the confirm dialog. */
    private static void delete(Activity page, String content) throws Exception {
        // past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        RecyclerView list = page.findViewById(R.id.rcv_msg);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString().trim())) {
                row.findViewById(R.id.iv_more).performClick();
            }
        }
        FragmentManager fragments = ((FragmentActivity) page).getSupportFragmentManager();
        LocalServerRunner.runUntil(() -> fragments.findFragmentByTag("xindeEditDelete") != null);
        DialogFragment menu = (DialogFragment) fragments.findFragmentByTag("xindeEditDelete");
        menu.requireView().findViewById(R.id.host_xinde_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button)
            .performClick();
        LocalServerRunner.runUntil(() -> !shows(page, content));
    }
}
