/*
 * Sets up the launcher. The picture lists are loaded before the menu is built. Each of the five
 * menu items then opens GridMenu with the mode at the same index of MODES, and the centre opens
 * DownloadedImages.
 */
package com.albelio.heroine.actress.rashmika;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: a circle menu with one item a grid mode and the downloads in its centre.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Indexed by menu position, so this array must stay in step with the icon and text arrays
     * below; position 1, the "B&W" item, sends "bw".
     */
    static final String[] MODES = {"color", "bw", "sephire", "puzzle", "Greetings"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Returns at once when the lists are already filled; the screens opened from here read the
        // static lists it fills.
        ReadFromAssets.load(this);

        AnimatedCircleMenu menu = (AnimatedCircleMenu) findViewById(R.id.circlemenu);
        menu.setMenuItemIconsAndTexts(new int[]{R.drawable.icon_color, R.drawable.icon_bw,
                        R.drawable.icon_sephire, R.drawable.icon_puzzle, R.drawable.icon_greetings},
                new String[]{"Color", "B&W", "Sephire", "Puzzle", "Greetings"});
        menu.setOnMenuItemClickListener(new AnimatedCircleMenu.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent i = new Intent(MainActivity.this, GridMenu.class);
                i.putExtra("mode", MODES[position]);
                startActivity(i);
            }

            @Override
            public void itemCenterClick(View view) {
                startActivity(new Intent(MainActivity.this, DownloadedImages.class));
            }
        });
    }
}
