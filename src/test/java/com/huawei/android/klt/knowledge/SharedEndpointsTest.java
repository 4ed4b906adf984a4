package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.entry.viewmodel.NotifyCardViewModel;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls that the knowledge tab's host and pages make beside their own (the user's operation permissions and
 * task cards), answered from the store: only the codes granted in the current school, only the card types asked.
 */
@RunWith(LocalServerRunner.class)
public class SharedEndpointsTest {

    @Test
    public void permissionsAndTaskCardsFollowTheStore() throws Exception {
        KcSession.logIn();
        AtomicReference<PermissionBean> answer = new AtomicReference<>();
        PermissionHelper.requestPermission("[\"DATA_CENTRE\",\"MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_DELETE_MEMBERS\"]",
            answer::set);
        LocalServerRunner.runUntil(() -> answer.get() != null);
        assertNotNull(answer.get());
        assertEquals("DATA_CENTRE", answer.get().data.get(0).operationCode);
        assertTrue(answer.get().data.get(0).hasPermission);
        assertFalse(answer.get().data.get(1).hasPermission);

        NotifyCardViewModel cards = new NotifyCardViewModel();
        cards.requestCardData();
        LocalServerRunner.runUntil(() -> cards.cardDataLiveData.getValue() != null);
        assertEquals(1, cards.cardDataLiveData.getValue().dataList.size());
        assertEquals("Finish the fire safety course", cards.cardDataLiveData.getValue().dataList.get(0).taskName);
    }
}
