package com.albelio.heroine.actress.rashmika;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the launcher under Robolectric and prints what its screen shows.
 * Run alone with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() creates and lays out the launcher as it first appears.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + activity.getTitle());
        AnimatedCircleMenu menu = (AnimatedCircleMenu) activity.findViewById(R.id.circlemenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // A child that is itself a TextView prints its own text; any other child prints the
            // text of its cmit view.
            TextView text = child instanceof TextView ? (TextView) child : (TextView) child.findViewById(R.id.cmit);
            System.out.println((child.getId() == R.id.cmic ? "Centre: " : "Item: ") + text.getText());
        }
    }
}
