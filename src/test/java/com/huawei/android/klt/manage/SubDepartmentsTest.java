/*
 * Checks that a department's member-group page lists the departments directly under it and no
 * others. The test logs in and creates East Sales under g-sales through the group service,
 * straight to the local server. It then opens MemberGroupActivity with a hand-built Sales
 * GroupBean and waits for the new name to appear.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.data.service.IGroupService;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 52: a department's page (MemberGroupActivity with its group) lists the departments under it, and only those. */
@RunWith(LocalServerRunner.class)
public class SubDepartmentsTest {

    @Test
    public void salesListsItsOwnSubDepartment() throws Exception {
        SchoolLogin.login();
        // execute() runs the Retrofit call synchronously, so the department exists on the server
        // before the page asks for its children.
        RetrofitHelper.getDefault().createService(IGroupService.class).createGroup(
            "{\"isDepartment\":true,\"tenantId\":\"s2001\",\"parentGroupId\":\"g-sales\",\"name\":\"East Sales\"}").execute();
        GroupBean sales = new GroupBean();
        // Only id and name are set; the id is what the created group's parentGroupId points at.
        sales.id = "g-sales";
        sales.name = "Sales";
        Activity page = Robolectric.buildActivity(MemberGroupActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MemberGroupActivity.class).putExtra("data", sales)).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(page, "East Sales")));
        // Sales' sibling and the school's root are not under it
        assertFalse(SchoolLogin.shows(page, "Customer Support"));
        assertFalse(SchoolLogin.shows(page, "Riverside Learning Academy"));
    }
}
