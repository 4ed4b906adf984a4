package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.manage.ui.MoreMemberActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 52: the school's members with their departments, and the departments (MemberGroupActivity at school level). */
@RunWith(LocalServerRunner.class)
public class MemberGroupTest {

    @Test
    public void schoolLevelListsMembersWithTheirDepartments() throws Exception {
        SchoolLogin.login();
        // without a "data" group the screen lists the whole school
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class).setup().get();
        // the seed's member and the seeded members, named from the user lookup
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(members, "Li Lei")
            && SchoolLogin.shows(members, "Wang Fang") && SchoolLogin.shows(members, "Zhao Min")
            && SchoolLogin.shows(members, "Customer Support")));
    }

    @Test
    public void moreThanThreeMembersOpenTheAllMembersListFromItsEntrance() throws Exception {
        SchoolLogin.login();
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class).setup().get();
        // three members are previewed; the entrance below them names the rest
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(members, "Zhao Min")
            && SchoolLogin.shows(members, "All members")));
        members.findViewById(R.id.ll_more).performClick();
        Intent all = Shadows.shadowOf(members).getNextStartedActivity();
        assertEquals(MoreMemberActivity.class.getName(), all.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MoreMemberActivity.class, all).setup().get();
        // the list takes the screen below the crumbs, down to the fourth member and past it
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(more, "Chen Jie")));
        View list = more.findViewById(R.id.lv_content);
        assertTrue(list.getHeight() * 3 > more.findViewById(android.R.id.content).getHeight() * 2);
    }

    @Test
    public void aDepartmentIsAddedOnceUnderItsParent() throws Exception {
        SchoolLogin.login();
        com.huawei.android.klt.data.service.IGroupService groups = com.huawei.android.klt.core.http.RetrofitHelper
            .getDefault().createService(com.huawei.android.klt.data.service.IGroupService.class);
        String body = "{\"isDepartment\":true,\"tenantId\":\"s2001\",\"parentGroupId\":\"g-root\",\"name\":\"Design\"}";
        com.huawei.android.klt.core.login.bean.GroupBean made = groups.createGroup(body).execute().body();
        assertEquals("Design", made.name);
        assertEquals("g-root", made.parentGroupId);
        // the same name again under that parent: code 400003, which the screen shows as "department exists"
        retrofit2.Response<com.huawei.android.klt.core.login.bean.GroupBean> again = groups.createGroup(body).execute();
        assertEquals(400, again.code());
        assertTrue(again.errorBody().string().contains("400003"));
    }
}
