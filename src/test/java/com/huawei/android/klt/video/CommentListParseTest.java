package com.huawei.android.klt.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.android.klt.video.comment.repository.CommentRepository;
import com.huawei.android.klt.video.home.bean.CommentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rule the landscape player's comment danmaku rests on: where a comment page's items sit in the answer. */
@RunWith(RobolectricTestRunner.class)
public class CommentListParseTest {

    @Test
    public void itemsAreReadFromDataOrItsListOrRecordsAndAnythingElseGivesNone() {
        List<CommentListBean> array = CommentRepository.parse("{\"code\":200,\"data\":[{\"content\":\"a\"},{\"content\":\"b\"}]}");
        assertEquals(2, array.size());
        assertEquals("b", array.get(1).getContent());
        assertEquals("c", CommentRepository.parse("{\"data\":{\"list\":[{\"content\":\"c\"}],\"total\":1}}").get(0).getContent());
        assertEquals("d", CommentRepository.parse("{\"data\":{\"records\":[{\"content\":\"d\"}]}}").get(0).getContent());
        assertEquals("e", CommentRepository.parse("[{\"content\":\"e\"}]").get(0).getContent());
        // an error answer, an object without a list, and text that is not JSON give an empty page, not a crash
        assertTrue(CommentRepository.parse("{\"code\":400,\"message\":\"resourceId missing\",\"data\":null}").isEmpty());
        assertTrue(CommentRepository.parse("{\"data\":{\"total\":0}}").isEmpty());
        assertTrue(CommentRepository.parse("<html>bad gateway</html>").isEmpty());
    }
}
