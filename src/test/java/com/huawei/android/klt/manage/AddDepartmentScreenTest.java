package com.huawei.android.klt.manage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.manage.ui.AddGroupActivity;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.stubserver.Store;
import com.huawei.android.klt.view.custom.AddInputItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 52: the add-department screen, opened as the school-level member list opens it, adds the named department under the parent it shows. */
@RunWith(LocalServerRunner.class)
public class AddDepartmentScreenTest {

    private static boolean added(String name) {
        Store store = LocalServerRunner.server().store();
        synchronized (store) {
            for (JsonElement e : store.array("groups")) {
                JsonObject group = e.getAsJsonObject();
                if (name.equals(group.get("name").getAsString()) && group.has("parentGroupId")
                        && !group.get("parentGroupId").isJsonNull()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void confirmAddsTheNamedDepartment() throws Exception {
        SchoolLogin.login();
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().visible().get();
        // without a parent the screen takes the school's first department
        assertTrue(LocalServerRunner.runUntil(() -> add.group != null));
        ((AddInputItemView) add.findViewById(R.id.item_name)).getItemText().setText("Design");
        // the confirm button shows its label
        assertTrue(add.findViewById(R.id.sl_confirm).getHeight() > 0);
        add.findViewById(R.id.sl_confirm).performClick();
        assertTrue(LocalServerRunner.runUntil(() -> added("Design") && add.isFinishing()));
    }
}
