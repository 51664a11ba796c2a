package com.albelio.heroine.actress.rashmika;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: its touches are handed on with x and y swapped, and each
 * page is moved from the horizontal place the pager gives it to the vertical one.
 */
public class VerticalView extends ViewPager {

    public VerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the pager's horizontal slide and moves the page by the same fraction of
                // its height. At position 1, the next page sits one height below.
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps each coordinate onto the other axis in proportion. On a 1000 x 2000 view, x 100 y
        // 1000 becomes x 500 y 200.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back, because the same event goes on to the children when the pager does not
        // intercept it.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
