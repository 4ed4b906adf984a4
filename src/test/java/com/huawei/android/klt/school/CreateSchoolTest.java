/*
 * Exercises school creation against the local server through the screens a user reaches. openGuide
 * follows the createSchool route through the dispatcher to the create guide. create fills the
 * name, picks a size that must sit wholly inside the window, and submits the last step. Tests then
 * read the server's schools array to see what was made and step the result screen with the main
 * looper. They check the current school, the school list, the management dashboard and switching,
 * the signed-out first-run path, refused names, and child schools through screens and the service
 * interface.
 */
package com.huawei.android.klt.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.GuideActivity;
import com.huawei.android.klt.login.ui.GuideCreateActivity;
import com.huawei.android.klt.login.ui.fragment.GuideCreateFragment4;
import com.huawei.android.klt.manage.SchoolEntryActivity;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;
import com.huawei.android.klt.manage.ui.SwitchManageActivity;
import com.huawei.android.klt.me.MeTestSupport;
import com.huawei.android.klt.school.ui.CreateChildSchoolActivity;
import com.huawei.android.klt.school.ui.CreateChildSuccessActivity;
import com.huawei.android.klt.school.ui.CreateSuccessActivity;
import com.huawei.android.klt.school.ui.SchoolGroupActivity;
import com.huawei.android.klt.school.ui.SchoolListActivity;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Job 49: create a school through the guide that the school list's "create" opens (ui://klt.school/open?openPage=createSchool). */
@RunWith(LocalServerRunner.class)
public class CreateSchoolTest {

    /** Opens the create guide as a logged-in user's school list does. */
    private static Activity openGuide() throws Exception {
        // A plain activity hosts the route call, and only the intent it starts next is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, "ui://klt.school/open?openPage=createSchool");
        Activity entry = Robolectric.buildActivity(SchoolEntryActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        Intent guide = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(GuideCreateActivity.class.getName(), guide.getComponent().getClassName());
        return Robolectric.buildActivity(GuideCreateActivity.class, guide).setup().get();
    }

    /** Steps 1 and 2 (name, size), then the last step's submit with the real name; returns the guide. */
    private static Activity create(String schoolName) throws Exception {
        Activity guide = openGuide();
        ((TextView) guide.findViewById(R.id.et_name)).setText(schoolName);
        guide.findViewById(R.id.tv_submit).performClick();
        // step 2 offers the sizes inside the window
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(guide, "500 to 1000")));
        onScreen(guide, "500 to 1000").performClick();
        // step 3 (logged in) asks only for the real name, filled in from the account
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(guide, "Li Lei")));
        // step3Fragment is cast to GuideCreateFragment4 to reach its view model, whose checkResult
        // the wait below reads.
        GuideCreateActivity g = (GuideCreateActivity) guide;
        SchoolDetailViewModel check = ((GuideCreateFragment4) g.step3Fragment).schoolDetailViewModel;
        // The toast count and the last started intent are taken before the submit, so the wait can
        // tell a new answer from anything shown earlier.
        int toasts = ShadowToast.shownToastCount();
        Intent last = StartTestSupport.lastStarted();
        g.step3Fragment.getView().findViewById(R.id.tv_submit).performClick();
        // the server's answer: the result screen, a refused name or the server's message
        LocalServerRunner.runUntil(() -> StartTestSupport.lastStarted() != last
            || Boolean.FALSE.equals(check.checkResult.getValue()) || ShadowToast.shownToastCount() > toasts);
        // The wait above is not asserted because any of its three outcomes is valid; each test
        // asserts the outcome it expects on the returned guide.
        return guide;
    }

    /** The shown view with this text, checked to stand whole inside the window, as a user must see it to tap it. */
    private static View onScreen(Activity activity, String text) {
        // Walks the whole view tree from the decor view depth first, using an explicit stack
        // instead of recursion, and returns the first shown TextView whose text equals the given
        // one.
        View root = activity.getWindow().getDecorView();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!views.isEmpty()) {
            View v = views.pop();
            // isShown rules out views that are hidden themselves or sit under a hidden parent, so
            // text on a page of the guide that is not displayed is not matched.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // The view must lie wholly inside the window. For example, in a window 1000 pixels
                // high, a 60-pixel view at y 950 fails because 950 + 60 = 1010. The text is the
                // failure message.
                assertTrue(text, v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
                return v;
            }
            // Children are pushed onto the stack, so the last child is popped and checked first.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.push(((ViewGroup) v).getChildAt(i));
            }
        }
        // Reached only when no shown TextView carries the text, as opposed to the assertion above,
        // which fails for one that is shown but cut off by the window.
        throw new AssertionError("not shown: " + text);
    }

    /** Scrolls each list down by a third of its height, as the user does to see the rows below. */
    private static void scrollDown(View view) {
        // Only lists with an adapter are scrolled, by at least one pixel: a 900-pixel list moves
        // 300, and a 2-pixel list, where 2 / 3 is 0, still moves 1.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            view.scrollBy(0, Math.max(1, view.getHeight() / 3));
        }
        // Recursion also enters the children of a list that was just scrolled, so nested lists
        // move too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Finds a school in the server store by exact name and returns the first match, or null, which
     * the tests use to show whether a school was made.
     */
    private static JsonObject school(String name) {
        for (JsonElement e : LocalServerRunner.server().store().array("schools")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void createdSchoolOpensTheResultAndJoinsMySchools() throws Exception {
        SchoolLogin.login();
        // The current school is captured first and restored in the finally block, so the test does
        // not leave the SchoolManager singleton pointing at the school it created.
        SchoolBean before = SchoolManager.getInstance().buildSchoolBean();
        try {
            Activity guide = create("Harbour Skills Academy");
            JsonObject made = school("Harbour Skills Academy");
            // The creator must be the logged-in user's id, 1001, the same id the membership count
            // below uses.
            assertTrue(made != null && made.get("creator").getAsString().equals("1001"));
            Intent success = Shadows.shadowOf(guide).getNextStartedActivity();
            assertEquals(CreateSuccessActivity.class.getName(), success.getComponent().getClassName());
            assertTrue(guide.isFinishing());

            // the result screen counts to 100 %, makes the new school current and opens its management
            Activity result = Robolectric.buildActivity(CreateSuccessActivity.class, success).setup().get();
            // 102 idle steps of 15 ms advance the main looper by 102 × 15 = 1530 ms, giving the
            // result screen time to reach 100 % and act.
            for (int tick = 0; tick <= 101; tick++) {
                ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
            }
            assertEquals(made.get("id").getAsString(), SchoolManager.getInstance().getSchoolId());
            Intent manage = Shadows.shadowOf(result).getNextStartedActivity();
            assertEquals(SchoolEntryActivity.class.getName(), manage.getComponent().getClassName());
            assertEquals("schoolManage", manage.getStringExtra("openPage"));

            // the new school is one of mine to pick
            Activity list = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
            // Memberships are counted straight from the store, so the expected "Joined schools
            // (n)" heading follows the seed rather than a fixed number; the assertion requires at
            // least two.
            int mine = 0;
            for (JsonElement e : LocalServerRunner.server().store().array("memberships")) {
                mine += "1001".equals(e.getAsJsonObject().get("userId").getAsString()) ? 1 : 0;
            }
            assertTrue(mine >= 2);
            String joined = "Joined schools (" + mine + ")";
            assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(list, joined)));
            // the joined schools come before the public ones (the seed's open school)
            assertTrue(LocalServerRunner.runUntil(() -> {
                // Each poll scrolls every list down a further third, so the created school is
                // found even when its row starts below the first screen.
                scrollDown(list.getWindow().getDecorView());
                return SchoolLogin.shows(list, "Harbour Skills Academy");
            }));
        } finally {
            SchoolManager.getInstance().selectSchool(before);
        }
    }

    @Test
    public void theCreatorManagesTheCreatedSchoolFromTheMeTab() throws Exception {
        SchoolLogin.login();
        SchoolBean before = SchoolManager.getInstance().buildSchoolBean();
        try {
            Activity guide = create("Lakeside Robotics Guild");
            // the result screen enters the new school
            Robolectric.buildActivity(CreateSuccessActivity.class, Shadows.shadowOf(guide).getNextStartedActivity()).setup();
            for (int tick = 0; tick <= 101; tick++) {
                ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
            }
            assertEquals(school("Lakeside Robotics Guild").get("id").getAsString(), SchoolManager.getInstance().getSchoolId());
            Activity me = MeTestSupport.hostTab("ui://klt.me/mainFragment");
            // The me tab must show the school management entry once the created school is current.
            assertTrue(LocalServerRunner.runUntil(() -> MeTestSupport.shows(me, "School management")));
            // its dashboard shows the members' card, as the seed's school shows its admin
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The dashboard is kept as a controller so its lifecycle can be driven again after the
            // switch.
            Route.getApi().open(host, "ui://klt.school/manage?schoolCount=1");
            ActivityController<SchoolManageActivity> dashboard = Robolectric.buildActivity(SchoolManageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
            SchoolManageActivity manage = dashboard.get();
            assertTrue(LocalServerRunner.runUntil(() -> manage.permissionBean != null
                && manage.findViewById(R.id.card_member_manager).getVisibility() == View.VISIBLE));

            // Switch: the seed's school, where he holds the SCHOOL role too, is switched to, and the dashboard shows it
            manage.findViewById(R.id.tv_switch).performClick();
            Activity pick = Robolectric.buildActivity(SwitchManageActivity.class,
                Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
            ArrayList<View> rows = new ArrayList<>();
            assertTrue(LocalServerRunner.runUntil(() -> {
                pick.getWindow().getDecorView().findViewsWithText(rows, "Riverside Learning Academy", View.FIND_VIEWS_WITH_TEXT);
                return !rows.isEmpty();
            }));
            View row = rows.get(0);
            // The match is the text view itself, so the loop climbs through its parents to the
            // first one with a click listener, the row a user would tap.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            assertEquals("s2001", SchoolManager.getInstance().getSchoolId());
            // Pausing, stopping, restarting and resuming the same controller brings the dashboard
            // back to the front, as returning from the switch screen would; the test then waits
            // for the switched school's name.
            dashboard.pause().stop().restart().resume();
            assertTrue(LocalServerRunner.runUntil(() -> "Riverside Learning Academy".equals(
                ((TextView) manage.findViewById(R.id.tv_school_name)).getText().toString())));
        } finally {
            SchoolManager.getInstance().selectSchool(before);
        }
    }

    @Test
    public void aNewUserFromTheFirstRunGuideSignsInOnItsLastStepAndCreates() throws Exception {
        // Unlike the other creation tests, SchoolLogin.login() is not called, so the guide's last
        // step runs signed out.
        StartTestSupport.useLocalServer();
        // the first-run guide's "create or join" choice
        Activity firstRun = Robolectric.buildActivity(GuideActivity.class).setup().get();
        firstRun.findViewById(R.id.tv_create_join).performClick();
        Activity guide = Robolectric.buildActivity(GuideCreateActivity.class,
            Shadows.shadowOf(firstRun).getNextStartedActivity()).setup().get();
        ((TextView) guide.findViewById(R.id.et_name)).setText("Lakeside Makers Lab");
        guide.findViewById(R.id.tv_submit).performClick();
        LocalServerRunner.runUntil(() -> SchoolLogin.shows(guide, "500 to 1000"));
        // The size is tapped by its id here, without the on-screen check that create applies.
        guide.findViewById(R.id.tv_scale1).performClick();
        GuideCreateActivity g = (GuideCreateActivity) guide;
        // The last step's fragment and its view may not exist right after the tap, so both are
        // awaited before the form is read.
        LocalServerRunner.runUntil(() -> g.step3Fragment != null && g.step3Fragment.getView() != null);

        // not logged in: the last step asks for phone, SMS code, name and the privacy consent
        View last = g.step3Fragment.getView();
        ((TextView) last.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) last.findViewById(R.id.cb_privacy)).setChecked(true);
        last.findViewById(R.id.tv_get_code).performClick();
        // The code field is awaited because it becomes visible only after the code is requested.
        assertTrue(LocalServerRunner.runUntil(() -> last.findViewById(R.id.et_code).getVisibility() == View.VISIBLE));
        ((TextView) last.findViewById(R.id.et_code)).setText("246810");
        ((TextView) last.findViewById(R.id.et_Name)).setText("Li Lei");
        // With phone, consent, code and name all filled in, submit must be enabled.
        assertTrue(last.findViewById(R.id.tv_submit).isEnabled());
        Intent started = StartTestSupport.lastStarted();
        last.findViewById(R.id.tv_submit).performClick();
        StartTestSupport.startsAfter(started);

        // One submit both signs the user in and creates the school, and the creator is the same
        // id, 1001, as in the logged-in tests.
        assertTrue(LoginManager.getInstance().isLoggedIn());
        JsonObject made = school("Lakeside Makers Lab");
        assertTrue(made != null && made.get("creator").getAsString().equals("1001"));
        Intent success = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(CreateSuccessActivity.class.getName(), success.getComponent().getClassName());
    }

    @Test
    public void refusedNamesMakeNoSchool() throws Exception {
        SchoolLogin.login();
        // a name that fails the text check: the guide stays on its last step
        Activity blocked = create("Forbidden Arts Centre");
        assertNull(school("Forbidden Arts Centre"));
        assertNull(Shadows.shadowOf(blocked).getNextStartedActivity());
        assertFalse(blocked.isFinishing());

        // a school name that exists already: the server's message, no result screen
        int schools = LocalServerRunner.server().store().array("schools").size();
        // The store's size was taken just before this attempt, so the duplicate name is shown to
        // add no entry at all, not merely no entry with a new name.
        Activity taken = create("Riverside Learning Academy");
        assertEquals(schools, LocalServerRunner.server().store().array("schools").size());
        assertNull(Shadows.shadowOf(taken).getNextStartedActivity());
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(), "A school with this name already exists",
            false));
    }

    @Test
    public void theChildSchoolsDepartmentPickerListsTheDepartmentsOnOneScreen() throws Exception {
        SchoolLogin.login();
        Activity create = Robolectric.buildActivity(CreateChildSchoolActivity.class).setup().get();
        // The picker is opened twice: first at the school level, then its nav row starts a second
        // SchoolGroupActivity that lists the departments.
        create.findViewById(R.id.rl_group).performClick();
        Activity school = Robolectric.buildActivity(SchoolGroupActivity.class,
            Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(school, "Riverside Learning Academy")));
        school.findViewById(R.id.rl_nav).performClick();
        Activity groups = Robolectric.buildActivity(SchoolGroupActivity.class,
            Shadows.shadowOf(school).getNextStartedActivity()).setup().get();
        // one row a department: both are on the screen at once
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(groups, "Sales")
            && SchoolLogin.shows(groups, "Customer Support")));
    }

    @Test
    public void aCreatedChildSchoolsResultScreenShowsItsButton() throws Exception {
        SchoolLogin.login();
        Activity create = Robolectric.buildActivity(CreateChildSchoolActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_name)).setText("East Campus");
        Intent last = StartTestSupport.lastStarted();
        create.findViewById(R.id.tv_create).performClick();
        // The intent captured before the tap is passed to startsAfter, and only then is the next
        // started intent read to build the success screen.
        StartTestSupport.startsAfter(last);
        Activity done = Robolectric.buildActivity(CreateChildSuccessActivity.class,
            Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        assertTrue(SchoolLogin.shows(done, "Child school created"));
        // the screen's only button, labelled on its own colour
        View sure = onScreen(done, "OK");
        // A set background is the only check made on how the button looks.
        assertTrue(sure.getBackground() != null);
        sure.performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aChildSchoolIsCreatedOnceAndListedUnderItsParent() throws Exception {
        SchoolLogin.login();
        // Calls the school service directly through Retrofit rather than through the screens, so
        // the server's raw answers can be read.
        com.huawei.android.klt.data.service.ISchoolService schools = com.huawei.android.klt.core.http.RetrofitHelper
            .getDefault().createService(com.huawei.android.klt.data.service.ISchoolService.class);
        String body = "{\"name\":\"North Campus\",\"groupId\":\"g-support\"}";
        // execute runs the call synchronously on the test thread, and body() is the parsed
        // SchoolBean of a successful answer.
        SchoolBean child = schools.createSubSchool("s2001", body).execute().body();
        assertEquals("s2001", child.parentSchoolId);
        // the same name again: code 404002, which the screen shows as "child school exists"
        assertTrue(schools.createSubSchool("s2001", body).execute().errorBody().string().contains("404002"));
        // The repeat above is read through errorBody because a failed Retrofit answer has no
        // parsed body. Page 1 with size 20 is requested here, and its first entry must be the new
        // child with the department id it was created under.
        SchoolBean listed = schools.getChildSchools("s2001", 1, 20).execute().body().getSchoolList().get(0);
        assertEquals("North Campus", listed.name);
        assertEquals("g-support", listed.groupId);
    }
}
