/*
 * Walks the school-level member screens and the server's department API. The tests cover the
 * whole-school list with departments, a member's details opened as a user opens them, saving work
 * e-mail and phone, a cancelled sex pick staying out of the next save, the all-members entrance,
 * and duplicate department creation. openDetails goes from the manage route to
 * SchoolManageActivity and MemberGroupActivity, then taps the member's row, found with byText and
 * climbed to its first clickable ancestor. Edits run on the details screen's editFragment. They
 * are checked on infoFragment and on a new screen built from the same intent.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.manage.ui.MemberInfoActivity;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.manage.ui.MoreMemberActivity;
import com.huawei.android.klt.manage.ui.fragment.MemberEditFragment;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 52: the school's members with their departments, and the departments (MemberGroupActivity at school level). */
@RunWith(LocalServerRunner.class)
public class MemberGroupTest {

    @Test
    public void schoolLevelListsMembersWithTheirDepartments() throws Exception {
        // Logging in first gives the screens a signed-in admin and school to load from the stub
        // server.
        SchoolLogin.login();
        // without a "data" group the screen lists the whole school
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class).setup().get();
        // the seed's member and the seeded members, named from the user lookup
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(members, "Li Lei")
            && SchoolLogin.shows(members, "Wang Fang") && SchoolLogin.shows(members, "Zhao Min")
            && SchoolLogin.shows(members, "Customer Support")));
    }

    @Test
    public void aMembersDetailsShowTheirEMail() throws Exception {
        SchoolLogin.login();
        // openDetails returns the intent the members list started; it is built into a details
        // screen here.
        Activity details = Robolectric.buildActivity(MemberInfoActivity.class, openDetails("Wang Fang")).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(details, "wangfang@school.example")));
    }

    @Test
    public void aMembersWorkEMailAndPhoneAreSavedAndShownOnReopening() throws Exception {
        SchoolLogin.login();
        Intent info = openDetails("Wang Fang");
        MemberInfoActivity details = Robolectric.buildActivity(MemberInfoActivity.class, info).setup().get();
        LocalServerRunner.runUntil(() -> SchoolLogin.shows(details, "wangfang@school.example"));
        details.findViewById(R.id.tv_edit).performClick();
        // runUntilSettled lets the edit fragment's transaction and loading finish before its
        // fields are touched.
        LocalServerRunner.runUntilSettled();
        MemberEditFragment edit = details.editFragment;
        edit.workEmailItem.getItemText().setText("wangfang.at.work");
        edit.workPhoneItem.getItemText().setText("13912345678");
        // This first save carries an e-mail with no @ in it, and the latest toast must show the
        // work-e-mail error string.
        edit.saveView.performClick();
        // a wrong e-mail is refused on the screen
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(),
            details.getString(R.string.host_work_email_error), false));
        // With a valid address the save goes through, and the screen returns to the info fragment
        // showing it.
        edit.workEmailItem.getItemText().setText("fang.wang@riverside.example");
        edit.saveView.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> details.infoFragment.isVisible()
            && SchoolLogin.shows(details, "fang.wang@riverside.example")));
        // A second screen from the same intent loads afresh, so seeing both values there shows
        // they were stored, not just kept on screen.
        Activity again = Robolectric.buildActivity(MemberInfoActivity.class, info).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(again, "fang.wang@riverside.example")
            && SchoolLogin.shows(again, "13912345678")));
    }

    @Test
    public void aSexPickedInACancelledEditIsNotSavedByTheNextEdit() throws Exception {
        SchoolLogin.login();
        MemberInfoActivity details = Robolectric.buildActivity(MemberInfoActivity.class, openDetails("Wang Fang")).setup().get();
        LocalServerRunner.runUntil(() -> SchoolLogin.shows(details, "wangfang@school.example"));
        details.findViewById(R.id.tv_edit).performClick();
        LocalServerRunner.runUntilSettled();
        MemberEditFragment edit = details.editFragment;
        // The sex item opens KltSexDialog as a child fragment of the edit fragment, and the dialog
        // is found by its tag after settling.
        edit.sexItem.performClick();
        LocalServerRunner.runUntilSettled();
        ((com.huawei.android.klt.widget.dialog.KltSexDialog) edit.getChildFragmentManager()
            .findFragmentByTag("KltSexDialog")).manView.performClick();
        // Cancelling after picking the man option must throw that pick away.
        edit.cancelView.performClick();
        LocalServerRunner.runUntilSettled();
        // editing again shows her stored sex; saving another field keeps it
        details.findViewById(R.id.tv_edit).performClick();
        LocalServerRunner.runUntilSettled();
        // Only the position changes, so the saved record must keep the stored sex.
        edit.positionItem.getItemText().setText("Editor");
        edit.saveView.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> details.infoFragment.isVisible()
            && SchoolLogin.shows(details, "Editor")));
        // The info fragment must still read the women string from the widget module after the
        // save.
        assertEquals(details.getString(com.huawei.android.klt.widget.R.string.host_women),
            details.infoFragment.sexItem.getItemText().getText().toString());
    }

    /** The member's details as the user opens them: manage screen, members, the member's row. */
    private static Intent openDetails(String name) throws Exception {
        // the manage screen (its route) loads the admin's permissions and opens the members
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The manage screen is reached through its route, and the members item is tapped only once
        // permissionBean has loaded.
        Route.getApi().open(host, "ui://klt.school/manage?schoolCount=1");
        SchoolManageActivity manage = Robolectric.buildActivity(SchoolManageActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> manage.permissionBean != null));
        manage.findViewById(R.id.item_member_group).performClick();
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class,
            Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        // The members list loads asynchronously, so the name is polled for before the row is
        // searched.
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(members, name)));
        // the member's row, as the user taps it
        View row = byText(members.getWindow().getDecorView(), name);
        // The name is a text view inside the row; parents are climbed until one has a click
        // listener, which is the view the user taps.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent info = Shadows.shadowOf(members).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), info.getComponent().getClassName());
        return info;
    }

    private static View byText(View view, String text) {
        // contentEquals compares the characters of the shown CharSequence, so styled text still
        // matches the plain name.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // The search is depth-first in child order; the loop condition also tests for ViewGroup,
        // so a leaf runs no iterations.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = byText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null tells the caller that no text view in this subtree shows the text.
        return null;
    }

    @Test
    public void moreThanThreeMembersOpenTheAllMembersListFromItsEntrance() throws Exception {
        SchoolLogin.login();
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class).setup().get();
        // three members are previewed; the entrance below them names the rest
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(members, "Zhao Min")
            && SchoolLogin.shows(members, "All members")));
        // The entrance starts MoreMemberActivity, checked by class before that screen is built
        // from the intent.
        members.findViewById(R.id.ll_more).performClick();
        Intent all = Shadows.shadowOf(members).getNextStartedActivity();
        assertEquals(MoreMemberActivity.class.getName(), all.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MoreMemberActivity.class, all).setup().get();
        // the list takes the screen below the crumbs, down to the fourth member and past it
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(more, "Chen Jie")));
        View list = more.findViewById(R.id.lv_content);
        // The list must be taller than two thirds of the content area: height times 3 must exceed
        // content times 2. For example, a 700 px list in 1000 px of content passes, since 2100 >
        // 2000.
        assertTrue(list.getHeight() * 3 > more.findViewById(android.R.id.content).getHeight() * 2);
    }

    @Test
    public void aDepartmentIsAddedOnceUnderItsParent() throws Exception {
        SchoolLogin.login();
        com.huawei.android.klt.data.service.IGroupService groups = com.huawei.android.klt.core.http.RetrofitHelper
            .getDefault().createService(com.huawei.android.klt.data.service.IGroupService.class);
        // The body goes straight to the group service, bypassing the screens, under g-root for
        // tenant s2001.
        String body = "{\"isDepartment\":true,\"tenantId\":\"s2001\",\"parentGroupId\":\"g-root\",\"name\":\"Design\"}";
        com.huawei.android.klt.core.login.bean.GroupBean made = groups.createGroup(body).execute().body();
        assertEquals("Design", made.name);
        assertEquals("g-root", made.parentGroupId);
        // the same name again under that parent: code 400003, which the screen shows as "department exists"
        retrofit2.Response<com.huawei.android.klt.core.login.bean.GroupBean> again = groups.createGroup(body).execute();
        // On a non-2xx reply Retrofit leaves body() null, so the status code and errorBody are
        // checked instead.
        assertEquals(400, again.code());
        assertTrue(again.errorBody().string().contains("400003"));
    }
}
