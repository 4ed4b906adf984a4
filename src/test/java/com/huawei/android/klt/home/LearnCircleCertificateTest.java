/*
 * Checks the learning-circle list inside the main screen's nested fragments, and the scaling of a
 * certificate picture. find searches a fragment manager and then the child managers of added
 * fragments, which lets the first test reach a fragment nested inside two pagers. That test logs
 * in, opens MainActivity, waits until the learning fragment exists, switches the outer and inner
 * pagers, and then polls the fragment's view for the seeded post. The second test calls
 * PictureUtil.ratio directly on a bitmap.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeBaseLearnFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.HomePageFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;
import com.huawei.android.klt.widget.integral.util.PictureUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: the home tab's Skills -> Learning circle lists a post with a certificate as its card. */
@RunWith(LocalServerRunner.class)
public class LearnCircleCertificateTest {

    /**
     * Returns the first fragment of the type, searching each fragment before its children, or null
     * when there is none.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments have their child managers searched.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void certificatePostShowsItsCard() throws Exception {
        Activity from = HomeTestSupport.logIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(from, MainActivity.class))
            .setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // The pagers are switched only after this wait, since the fragments that hold them may not
        // exist before it.
        LocalServerRunner.runUntil(() -> find(fm, HomeBaseLearnFragment.class) != null);
        // the Skills page, then its Learning circle page (after Skills and Exercises)
        find(fm, MainFragment.class).binding.viewPager.setCurrentItem(1);
        ((HomePageFragment) find(fm, HomeBaseLearnFragment.class).getParentFragment()).binding.viewPager.setCurrentItem(2);
        // The view is read after both pagers have been switched.
        View circle = find(fm, HomeBaseLearnFragment.class).getView();
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(circle, "Got my certificate for the safety course today."));
        // the seed's certificate post (circle type 3): its text, its comment count and its likes
        assertTrue(HomeTestSupport.texts(circle),
            HomeTestSupport.shows(circle, "Got my certificate for the safety course today."));
        // Checks a second line of the post's card as well.
        assertTrue(HomeTestSupport.texts(circle), HomeTestSupport.shows(circle, "Comments: 1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void squareCertificateIsScaledDownToTheCardSize() {
        // a square certificate picture four times the card's 240 px box
        Bitmap scaled = PictureUtil.ratio(Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888), 240, 240);
        // 960 by 960 scaled into a 240 by 240 box is a factor of 4, giving 240 by 240.
        assertEquals(240, scaled.getWidth());
        assertEquals(240, scaled.getHeight());
    }
}
