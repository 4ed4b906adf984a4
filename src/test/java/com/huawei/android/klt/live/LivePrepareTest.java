package com.huawei.android.klt.live;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.live.ui.activity.LiveDetailActivity;
import com.huawei.android.klt.live.ui.activity.LiveMineActivity;
import com.huawei.android.klt.live.ui.activity.LiveMoreSettingActivity;
import com.huawei.android.klt.live.ui.activity.LivePrepareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Job 29, the host's start: my lives (opened by its route) -> a live's detail -> prepare -> start live. The push
 * itself is the live-push SDK's (a stand-in here, which reports the connection and pushes nothing): the test
 * follows the app up to the engine's start, what the server keeps of it and the live state once connected.
 */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = WholeFrameAudioRecord.class)
public class LivePrepareTest {

    private static <T extends Activity> T open(String route, Class<T> screen) throws Exception {
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(link, route);
        Intent intent = Shadows.shadowOf(link).getNextStartedActivity();
        assertNotNull(route, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static JsonObject live(String id) {
        for (JsonElement e : LocalServerRunner.server().store().array("lives")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void hostStartsHisLiveFromItsDetail() throws Exception {
        LiveTestSupport.logIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveMineActivity mine = open("ui://klt.live/LiveMineActivity", LiveMineActivity.class);
        runUntil(() -> LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.tv_title, "Leadership Basics: Weekly Q&A") != null);
        View row = LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.tv_title, "Leadership Basics: Weekly Q&A");
        while (row.getId() != R.id.layout_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
            Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_confirm).performClick();
        runUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LivePrepareActivity.class.getName(), intent.getComponent().getClassName());

        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class, intent).setup().get();
        // past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        prepare.portraitBinding.play.performClick();
        runUntil(() -> prepare.isPushing && LiveTestSupport.shows(prepare, "1人看过")
            && prepare.portraitBinding.timer.getText().toString().matches("00:00:0[1-9]") && prepare.viewModel.chatStomp != null);
        // the live was fetched again, saved, its push address read and handed to the engine: the start button is
        // gone, and the server has the lecturer's code and the live on
        assertEquals(View.GONE, prepare.portraitBinding.play.getVisibility());
        assertEquals("ongoing", live("live1002").get("status").getAsString());
        assertTrue(live("live1002").has("lpass"));
        // the engine reports the connection: the host is on air, the timer runs, the send bar shows, and the room
        // reports the host's view, whose count the top bar reads back from the server
        assertTrue(prepare.isPushing);
        assertEquals(View.VISIBLE, prepare.portraitBinding.timer.getVisibility());
        assertTrue(prepare.portraitBinding.timer.getText().toString().matches("00:00:0[1-9]"));
        assertEquals(View.VISIBLE, prepare.portraitBinding.liveBottomBar.getVisibility());
        assertEquals(1, live("live1002").get("seenCount").getAsInt());
        assertTrue(LiveTestSupport.shows(prepare, "1人看过"));
        // the room's chat socket (STOMP at the school domain) is joined: what the host sends comes back from the
        // server on the live's chat topic and shows in the chat list, as the lecturer's
        android.widget.EditText input = prepare.portraitBinding.liveBottomBar.getBinding().editText;
        input.setText("Welcome, everyone");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue(runUntil(() -> LiveTestSupport.shows(prepare, "Welcome, everyone")));
        JsonObject said = live("live1002").getAsJsonArray("chat").get(0).getAsJsonObject();
        assertTrue(said.getAsJsonObject("fromUserInfo").get("lecturer").getAsBoolean());

        // a live that is already on is not started twice
        LivePrepareActivity again = Robolectric.buildActivity(LivePrepareActivity.class, intent).setup().get();
        LocalServerRunner.runFor(0.7);
        again.portraitBinding.play.performClick();
        runUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
            .anyMatch(t -> LiveTestSupport.shows(t.getView(), again.getString(R.string.live_prepare_already_on_going_error))));
        boolean refused = false;
        for (android.widget.Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            refused |= LiveTestSupport.shows(toast.getView(), again.getString(R.string.live_prepare_already_on_going_error));
        }
        assertTrue(refused);
        assertEquals(View.VISIBLE, again.portraitBinding.play.getVisibility());

        // the host ends the live from the back key's dialog: the push stops and the room leaves its chat sockets
        prepare.onBackPressed();
        runUntil(() -> prepare.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof com.huawei.android.klt.widget.dialog.KltBasePop));
        for (androidx.fragment.app.Fragment pop : prepare.getSupportFragmentManager().getFragments()) {
            if (pop instanceof com.huawei.android.klt.widget.dialog.KltBasePop) {
                android.widget.TextView end = ((com.huawei.android.klt.widget.dialog.KltBasePop) pop).getDialog().findViewById(R.id.tv_right);
                assertEquals("结束直播", end.getText().toString());
                end.performClick();
            }
        }
        runUntil(() -> !prepare.isPushing && prepare.viewModel.chatStomp == null);
        assertFalse(prepare.isPushing);
        assertNull(prepare.viewModel.chatStomp);
    }

    @Test
    public void aListScrollsItsTargetToTheTop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        androidx.recyclerview.widget.LinearLayoutManager layout = new androidx.recyclerview.widget.LinearLayoutManager(activity);
        list.setLayoutManager(layout);
        list.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            @Override
            public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                android.widget.TextView row = new android.widget.TextView(activity);
                row.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, 100));
                return new androidx.recyclerview.widget.RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                ((android.widget.TextView) holder.itemView).setText("message " + position);
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list);
        runUntil(() -> layout.findFirstVisibleItemPosition() == 0);
        androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller =
            new com.huawei.android.klt.live.util.RecyclerViewScrollHelper.TopSmoothScroller(activity) {
            };
        scroller.setTargetPosition(30);
        layout.startSmoothScroll(scroller);
        assertTrue(runUntil(() -> layout.findFirstCompletelyVisibleItemPosition() == 30));
    }

    @Test
    public void moreSettingsPanelOpensByItsRouteAndCloses() throws Exception {
        LiveMoreSettingActivity panel = open("ui://klt.live/LiveMoreSettingActivity", LiveMoreSettingActivity.class);
        assertFalse(panel.isFinishing());
        panel.binding.liveSettingWidget.binding.cancelText.performClick();
        assertTrue(panel.isFinishing());
    }
}
