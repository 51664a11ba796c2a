/*
 * Runs the launcher under Robolectric and checks AnimatedCircleMenu through its views: children
 * from index 1 on are the items in order, and the centre has the id cmic. The tests cover where
 * each click leads, turning by a drag, a tap that clicks without turning, how the item count
 * follows the arrays, and that positions hold across layouts.
 */
package com.albelio.heroine.actress.rashmika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuTest {
    MainActivity activity;
    AnimatedCircleMenu menu;

    @Before
    public void startLauncher() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = (AnimatedCircleMenu) activity.findViewById(R.id.circlemenu);
    }

    @Test
    public void itemsOpenTheirGridsAndTheCentreOpensDownloads() {
        String[] texts = {"Color", "B&W", "Sephire", "Puzzle", "Greetings"};
        String[] modes = {"color", "bw", "sephire", "puzzle", "Greetings"};
        // Five items plus one more child, with the items starting at index 1.
        assertEquals(6, menu.getChildCount());
        for (int i = 0; i < 5; i++) {
            View item = menu.getChildAt(i + 1);
            assertEquals(texts[i], ((TextView) item.findViewById(R.id.cmit)).getText().toString());
            item.findViewById(R.id.cmii).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees only
            // its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GridMenu.class.getName(), next.getComponent().getClassName());
            assertEquals(modes[i], next.getStringExtra("mode"));
        }
        menu.findViewById(R.id.cmic).performClick();
        assertEquals(DownloadedImages.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDragTurnsTheItemsRoundTheCircle() {
        View first = menu.getChildAt(1);
        int centre = menu.getWidth() / 2;
        assertTrue(first.getLeft() > centre);
        // The finger goes from near the right edge at mid-height to near the bottom at mid-width.
        // Both points are measured from the width, so they land there only while the menu is as
        // tall as it is wide.
        touch(MotionEvent.ACTION_DOWN, menu.getWidth() - 10, centre);
        touch(MotionEvent.ACTION_MOVE, centre, menu.getWidth() - 10);
        // Runs the tasks queued on the main looper before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A quarter turn clockwise: the item that stood at the right now stands at the bottom.
        assertEquals(centre, (first.getLeft() + first.getRight()) / 2, 2);
        assertTrue(first.getTop() > centre);
        touch(MotionEvent.ACTION_UP, centre, menu.getWidth() - 10);
        shadowOf(Looper.getMainLooper()).idle();
        // Lifting the finger after a drag must not count as a click.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTapInPlaceOfADragClicksWithoutTurning() {
        View item = menu.getChildAt(3);
        View icon = item.findViewById(R.id.cmii);
        int left = item.getLeft();
        // The icon's centre in menu coordinates is the item's offset, plus the icon's offset
        // inside the item, plus half the icon's size.
        int x = left + icon.getLeft() + icon.getWidth() / 2;
        int y = item.getTop() + icon.getTop() + icon.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the third item, so the click sends "sephire"; its unchanged left edge shows
        // the menu did not turn.
        assertEquals("sephire", shadowOf(activity).getNextStartedActivity().getStringExtra("mode"));
        assertEquals(left, item.getLeft());
    }

    @Test
    public void theShorterArrayOrTheOnlyOneGivesTheItemCountAndTwoNullsAreRefused() {
        AnimatedCircleMenu other = new AnimatedCircleMenu(RuntimeEnvironment.getApplication(), null);
        // Three icons and two texts make two items; this menu, built outside the launcher, has no
        // other child.
        other.setMenuItemIconsAndTexts(new int[]{R.drawable.icon_color, R.drawable.icon_bw, R.drawable.icon_puzzle},
                new String[]{"Color", "B&W"});
        assertEquals(2, other.getChildCount());
        // Each call adds its items after the earlier ones: one from the texts alone, one from the
        // icon alone, four in all, and child 2 is the one from the texts.
        other.setMenuItemIconsAndTexts(null, new String[]{"Color"});
        other.setMenuItemIconsAndTexts(new int[]{R.drawable.icon_color}, null);
        assertEquals(4, other.getChildCount());
        assertEquals("Color", ((TextView) other.getChildAt(2).findViewById(R.id.cmit)).getText().toString());
        assertThrows(IllegalArgumentException.class, () -> other.setMenuItemIconsAndTexts(null, null));
    }

    @Test
    public void sevenItemsStayInPlaceFromOneLayoutToTheNext() {
        // Adds two items to the five already there, making seven.
        menu.setMenuItemIconsAndTexts(new int[]{R.drawable.icon_color, R.drawable.icon_bw}, new String[]{"Six", "Seven"});
        shadowOf(Looper.getMainLooper()).idle();
        View first = menu.getChildAt(1);
        int left = first.getLeft(), top = first.getTop();
        // A second layout pass must not move them.
        menu.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, first.getLeft());
        assertEquals(top, first.getTop());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        menu.dispatchTouchEvent(event);
        event.recycle();
    }
}
