package com.huawei.android.klt.manage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 52: the school's members with their departments, and the departments (MemberGroupActivity at school level). */
@RunWith(LocalServerRunner.class)
public class MemberGroupTest {

    @Test
    public void schoolLevelListsMembersWithTheirDepartments() throws Exception {
        SchoolLogin.login();
        // without a "data" group the screen lists the whole school
        Activity members = Robolectric.buildActivity(MemberGroupActivity.class).setup().get();
        LocalServerRunner.runFor(3);
        // the seed's member and the seeded members, named from the user lookup
        assertTrue(SchoolLogin.shows(members, "Li Lei"));
        assertTrue(SchoolLogin.shows(members, "Wang Fang"));
        assertTrue(SchoolLogin.shows(members, "Zhao Min"));
        assertTrue(SchoolLogin.shows(members, "Customer Support"));
    }
}
