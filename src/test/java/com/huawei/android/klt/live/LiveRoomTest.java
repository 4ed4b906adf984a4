package com.huawei.android.klt.live;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.live.player.PlayerSettingOpenManager;
import com.huawei.android.klt.live.ui.activity.LiveFullScreenSettingActivity;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.fragment.LiveAppointmentFragment;
import com.huawei.android.klt.widget.loading.KltStateActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 28: watch or join a live room, and its replay, opened the way the app's cards open it (KltRouteUtils.openLive). */
@RunWith(LocalServerRunner.class)
// a phone-sized screen: under the title bar, the video and the bulletin, Robolectric's default 470dp leaves the chat
// list little room
@org.robolectric.annotation.Config(qualifiers = "w400dp-h820dp")
public class LiveRoomTest {

    private final java.util.List<org.robolectric.android.controller.ActivityController<LiveMainActivity>> rooms =
        new java.util.ArrayList<>();

    /** A room left closes its sockets, as the app's rooms do when they are left. */
    @org.junit.After
    public void leaveRooms() {
        for (org.robolectric.android.controller.ActivityController<LiveMainActivity> room : rooms) {
            room.pause().stop().destroy();
        }
    }

    /** Opens the room as a home card does. */
    private LiveMainActivity open(String liveId, String type) throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        KltRouteUtils.openLive(card, liveId, type, "", "");
        Intent intent = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(LiveMainActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<LiveMainActivity> room =
            Robolectric.buildActivity(LiveMainActivity.class, intent).setup();
        rooms.add(room);
        return room.get();
    }

    @Test
    public void aLiveIsReservedFromTheHomeCard() throws Exception {
        LiveTestSupport.logIn();
        // as the home's live card does: the server keeps the reservation and answers the text the card toasts
        new com.huawei.android.klt.home.index.viewmodel.BoutiqueLiveViewModel().toggleReservation("live1002", false, 0);
        runUntil(() -> com.huawei.android.klt.me.MeTestSupport.toasted("预约成功"));
        assertTrue(LiveTestSupport.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "预约成功"));
        assertTrue(LocalServerRunner.server().store().object("liveAppointments").get("1001").toString().contains("live1002"));
    }

    @Test
    public void ongoingLiveShowsItsTitleLecturerAndStatus() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1001", "0");
        com.google.gson.JsonObject live = LocalServerRunner.server().store().array("lives").get(0).getAsJsonObject();
        // the room's answers (its tools' too), its document socket, its online report and its chat socket
        runUntil(() -> LiveTestSupport.shows(room, "Han Meimei") && live.has("docSubscriptions")
            && live.has("online") && room.getLiveViewModel().chatStomp != null
            && room.activityMainBinding.liveRoomBulletinPc.getBinding().contentText.length() > 0);
        assertFalse(room.isFinishing());
        assertEquals("Quarterly Sales Kick-off", room.liveTitle);
        assertEquals("ongoing", room.getPlayStatusModel().getType());
        assertEquals("live", room.getLiveTypeModel().getType());
        assertTrue(LiveTestSupport.shows(room, "Han Meimei"));
        // the room's tools: the live's bulletin
        assertEquals("Slides and the sales targets are in the course library.",
            room.activityMainBinding.liveRoomBulletinPc.getBinding().contentText.getText().toString());
        // the media host's chain (anonymous token, auth, session, page view) gave the document socket's address:
        // the room subscribed there to its live's documents, and reports its viewer online
        assertEquals(1, live.get("docSubscriptions").getAsInt());
        assertEquals(1, live.getAsJsonArray("online").size());
        // the room joined its chat socket (STOMP at the school domain): a comment typed in goes to the server, which
        // sends it on the live's chat topic, and the chat list shows it
        room.findViewById(R.id.live_msg_input_text).performClick();
        com.huawei.android.klt.live.ui.fragment.LiveCommentDialog input =
            (com.huawei.android.klt.live.ui.fragment.LiveCommentDialog) room.getSupportFragmentManager().findFragmentByTag("input");
        android.widget.EditText text = input.binding.getRoot().findViewById(R.id.live_msg_floating_input);
        text.setText("Will the slides be shared?");
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue(runUntil(() -> LiveTestSupport.shows(room, "Will the slides be shared?")));
        assertEquals(1, live.getAsJsonArray("chat").size());
    }

    @Test
    public void anOpenRoomShowsTheResolutionChoicesOnlyOnTheirButtonsTap() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1001", "0");
        com.huawei.android.klt.live.ui.livewidget.LiveTopVideoControllerRootWidget controller =
            room.findViewById(R.id.liveTopPlayController);
        com.huawei.android.klt.live.databinding.LiveTopVideoControllerRootLayoutBinding top = controller.getBinding();
        // the room is online once the media host says the live is on
        assertTrue(runUntil(() -> controller.isOnline));
        assertEquals(android.view.View.GONE, top.liveVideoVerticalModeChoice.getVisibility());
        top.liveVideoVerticalControllerBar.findViewById(R.id.live_video_mode_option).performClick();
        assertEquals(android.view.View.VISIBLE, top.liveVideoVerticalModeChoice.getVisibility());
        top.liveVideoVerticalControllerBar.findViewById(R.id.live_video_mode_option).performClick();
        assertEquals(android.view.View.GONE, top.liveVideoVerticalModeChoice.getVisibility());
    }

    @Test
    public void anOpenRoomGetsItsLinkInUsersByItsLiveId() throws Exception {
        LiveTestSupport.logIn();
        // live1001's act id is act1001; the room asks by live1001 and shows the host's camera off as its avatar
        LiveMainActivity room = open("live1001", "0");
        assertTrue(runUntil(() -> !room.getLinkInUsers().isEmpty()));
        assertEquals("Han Meimei", ((com.huawei.android.klt.live.data.bean.LinkInUser) room.getLinkInUsers().get(0)).audienceName);
        assertEquals(android.view.View.VISIBLE,
            room.playerView.getBinding().statusTagLayout.binding.liveStopBg.getVisibility());
    }

    @Test
    public void anOpenLivesChatJoinCanBeTriedAgainAfterItsActIdRequestFailed() throws Exception {
        LiveTestSupport.logIn();
        // live1006 open to all (scope 1): its room asks the act id by the live's id, and that request fails
        for (com.google.gson.JsonElement live : LocalServerRunner.server().store().array("lives")) {
            if ("live1006".equals(live.getAsJsonObject().get("id").getAsString())) {
                live.getAsJsonObject().addProperty("scope", "1");
            }
        }
        org.robolectric.android.controller.ActivityController<LiveMainActivity> controller = Robolectric.buildActivity(
            LiveMainActivity.class, new Intent().putExtra("id", "live1006")).create();
        rooms.add(controller);
        LiveMainActivity room = controller.get();
        boolean[] asked = new boolean[1];
        room.getLiveViewModel().repository = new com.huawei.android.klt.live.repository.LiveRepository() {
            @Override
            public io.reactivex.rxjava3.core.Observable<com.huawei.android.klt.live.data.LiveResp<
                com.huawei.android.klt.live.data.bean.GetLiveInfoOpenResult>> fetchLiveItem(String liveId, String actId) {
                asked[0] = true;
                return io.reactivex.rxjava3.core.Observable.error(new java.io.IOException("no network"));
            }
        };
        controller.start().postCreate(null).resume().visible();
        assertTrue(runUntil(() -> asked[0]));
        assertTrue(runUntil(room::canJoin));
    }

    @Test
    public void liveNotStartedShowsTheAppointmentPage() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1002", "0");
        runUntil(() -> room.appointmentFragment != null && LiveTestSupport.shows(room, "Li Lei"));
        assertFalse(room.isFinishing());
        assertEquals("notStart", room.getPlayStatusModel().getType());
        LiveAppointmentFragment appointment = room.appointmentFragment;
        assertNotNull(appointment);
        assertTrue(appointment.isAdded());
        assertTrue(LiveTestSupport.shows(room, "Li Lei"));
    }

    @Test
    public void replayLoadsTheRecordingOfAnEndedLive() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1003", "1");
        runUntil(() -> room.liveTitle != null);
        assertFalse(room.isFinishing());
        assertEquals("playback", room.getLiveTypeModel().getType());
        assertEquals("Writing Clear Emails (replay)", room.liveTitle);
    }

    @Test
    public void replayPlaysItsRecordingIntoThePlayer() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1007", "1");
        // the first record's address, on the server that keeps the recording
        assertTrue(runUntil(() -> room.playerView.videoUrl.endsWith("/media/live/r7007.mp4")));
        assertEquals("playback", room.getLiveTypeModel().getType());
    }

    @Test
    public void replaySpeedAndResolutionChoicesReachTheirWidgets() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1007", "1");
        runUntil(() -> room.liveTitle != null);
        com.huawei.android.klt.live.databinding.LivePlayBackControllerRootBinding controls =
            room.activityMainBinding.liveVerticalController.getBinding().livePlayBackRoot.getBinding();
        // the speed: its panel opens from the top bar's label, a choice closes it
        controls.topController.getBinding().rateTextView.performClick();
        assertEquals(android.view.View.VISIBLE, controls.speedRateWidget.getVisibility());
        controls.speedRateWidget.binding.speed15Button.performClick();
        assertEquals(R.id.live_speed_1_5x, controls.speedRateWidget.binding.speedRateRadioGroup.getCheckedRadioButtonId());
        assertFalse(controls.speedRateWidget.showing);
        assertEquals(android.view.View.GONE, controls.speedRateWidget.getVisibility());
        // the resolution: its choices open from the top bar's label, a choice is toasted and closes them
        controls.topController.getBinding().videoModeText.performClick();
        assertEquals(android.view.View.VISIBLE, controls.videoModeChoice.getVisibility());
        controls.videoModeChoice.binding.liveRadio480p.performClick();
        assertEquals(android.view.View.GONE, controls.videoModeChoice.getVisibility());
        assertTrue(com.huawei.android.klt.me.MeTestSupport.toasted("480P"));
    }

    @Test
    public void aFullRoomShowsItsDialogWhoseLeaveButtonEndsTheRoom() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1008", "0");
        assertTrue(runUntil(() -> room.xianLiuDialog != null && room.xianLiuDialog.leaveRoomView != null));
        assertTrue(LiveTestSupport.shows(room.xianLiuDialog.rootView, "离开直播间"));
        room.xianLiuDialog.leaveRoomView.performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void roomErrorsShowTheAppsOwnTexts() throws Exception {
        LiveTestSupport.logIn();
        // an id the server does not know: its "live_id is invalid" becomes "live does not exist"
        LiveMainActivity unknown = open("live9999", "0");
        assertTrue(runUntil(() -> LiveTestSupport.shows(unknown, unknown.getString(R.string.live_not_exist))));
        // another school's live: the tenant check refuses it, and the state screen says why
        LiveMainActivity other = open("live1004", "0");
        runUntil(other::isFinishing);
        assertTrue(other.isFinishing());
        Intent state = Shadows.shadowOf(other).getNextStartedActivity();
        assertEquals(KltStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals(other.getString(com.huawei.android.klt.widget.R.string.host_state_permission_school),
            state.getStringExtra("state_tips"));
        // an ended live whose recording is not made yet
        LiveMainActivity replay = open("live1005", "1");
        assertTrue(runUntil(() -> LiveTestSupport.shows(replay, replay.getString(R.string.live_playback_no_generated))));
    }

    @Test
    public void aMissingLivesStateCoversTheRoom() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live9999", "0");
        assertTrue(runUntil(() -> LiveTestSupport.shows(room, room.getString(R.string.live_not_exist))));
        // the state stands over the whole window, so the empty player and its bar don't show beside it
        View state = room.activityMainBinding.loadingView.binding.loadingView;
        View window = room.getWindow().getDecorView();
        assertEquals(window.getWidth(), state.getWidth());
        assertEquals(window.getHeight(), state.getHeight());
    }

    @Test
    public void landscapeMoreSettingsOpensItsPanel() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerSettingOpenManager.openFullScreenSetting(player);
        Intent intent = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(LiveFullScreenSettingActivity.class.getName(), intent.getComponent().getClassName());
        LiveFullScreenSettingActivity panel = Robolectric.buildActivity(LiveFullScreenSettingActivity.class, intent)
            .setup().get();
        // a tap beside the panel closes it
        ((android.view.ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void anAvatarBarrageArrivingAfterTheRoomStoppedItsBarrageIsDropped() throws Exception {
        LiveTestSupport.logIn();
        LiveMainActivity room = open("live1007", "1");
        runUntil(() -> room.liveTitle != null);
        com.huawei.android.klt.live.ui.livewidget.barrage.BarrageView barrage =
            room.activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().barrage;
        // the room's destroy stops the barrage while a viewer's avatar is still loading
        barrage.stopBarrage();
        barrage.submitSpan(new com.huawei.android.klt.widget.span.ImageMarginSpan(room, R.drawable.live_icon_default, 2, 30),
            "Han Meimei", 48f, 30f);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
    }

    @Test
    public void historyArrivingWhileNewMessagesWaitStaysInTheChat() {
        com.huawei.android.klt.live.adapter.LiveChatAdapter chat = new com.huawei.android.klt.live.adapter.LiveChatAdapter(null, false);
        for (int i = 0; i < 100; i++) {
            chat.addMessage("message " + i);
        }
        // the list is full, so this one waits for the delayed flush; history is inserted meanwhile
        chat.addMessage("newest");
        chat.addMessages(java.util.Collections.singletonList("history"));
        chat.refreshDisposable.dispose();
        chat.flushPending(null);
        assertTrue(chat.messages.contains("history"));
        assertTrue(chat.messages.contains("newest"));
    }

    @Test
    public void chatMessagesSentWhileTheLinkIsDownAreAllSentOnceItIsUp() throws Exception {
        java.util.List<String> sent = new java.util.ArrayList<>();
        com.huawei.android.klt.core.chat.JwsProvider link = new com.huawei.android.klt.core.chat.JwsProvider();
        link.setOpenListener(new com.huawei.android.klt.core.chat.SocketOpenListener() {
            public void onOpen() { }
            public void onClose() { }
        });
        link.client = new org.java_websocket.client.WebSocketClient(java.net.URI.create("ws://127.0.0.1/chat")) {
            public void connect() { }
            public void send(String text) { sent.add(text); }
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) { }
            public void onMessage(String message) { }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception e) { }
        };
        // both typed before the link is up, which it is before their resends a second later
        link.send("first");
        link.send("second");
        link.setStatus(1);
        assertTrue(runUntil(() -> sent.contains("second")));
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(sent.contains("first"));
    }
}
