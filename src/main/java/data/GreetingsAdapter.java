/*
 * Supplies ViewPager pages from a list of bitmaps. Each page is a new ImageView added to the
 * container, and that view is also the page's key.
 */
package data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * The pages of ViewGreetings: one ImageView a picture of the list.
 */
public class GreetingsAdapter extends PagerAdapter {
    Context context;
    ArrayList<Bitmap> items;

    public GreetingsAdapter(Context context, ArrayList<Bitmap> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(items.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view, so it can be removed directly.
        container.removeView((View) object);
    }
}
