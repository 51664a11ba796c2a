/*
 * Cuts one picture into nine tiles and lets the user swap them back into order. tileAt is the
 * state that changes. onCreate shuffles it until it is out of order and binds the cells to it. tap
 * selects a cell on one call and swaps and redraws on the next, and isSolved is checked after each
 * swap.
 */
package com.albelio.heroine.actress.rashmika;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * The picture at "position" cut into 3 x 3 tiles and shuffled. A tap selects a tile, a tap on
 * another swaps the two; the puzzle is solved when every tile is back in its place.
 */
public class Puzzle extends AppCompatActivity {
    /**
     * tiles[t] is the piece from place t in row-major order, so tile t belongs in cell t.
     */
    Bitmap[] tiles = new Bitmap[9];
    // tileAt[cell] is the tile that the cell shows.
    int[] tileAt = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    ImageView[] cells = new ImageView[9];
    int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.app_name) + "- Puzzle");
        Bitmap pic = ReadFromAssets.pics.get(getIntent().getIntExtra("position", 0));
        // Integer division drops the remainder: a width of 100 gives tiles 33 wide, and the last
        // pixel column is never shown.
        int w = pic.getWidth() / 3;
        int h = pic.getHeight() / 3;
        Random random = new Random();
        // Repeats the Fisher-Yates shuffle while the order is still the solved one, so the puzzle
        // never opens solved.
        while (isSolved()) {
            for (int i = 8; i > 0; i--) {
                swap(i, random.nextInt(i + 1));
            }
        }
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 0; i < 9; i++) {
            final int cell = i;
            // Tile i is cut from column i % 3 and row i / 3; tile 5 starts at x = 2w, y = h.
            tiles[i] = Bitmap.createBitmap(pic, (i % 3) * w, (i / 3) * h, w, h);
            cells[i] = new ImageView(this);
            cells[i].setPadding(2, 2, 2, 2);
            cells[i].setScaleType(ImageView.ScaleType.FIT_XY);
            cells[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(cell);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / 3, 1f),
                    GridLayout.spec(i % 3, 1f));
            params.width = 0;
            params.height = 0;
            grid.addView(cells[i], params);
        }
        // A second pass is needed because cell i may show a tile whose index is above i, and that
        // tile was not yet cut during the first pass.
        for (int i = 0; i < 9; i++) {
            cells[i].setImageBitmap(tiles[tileAt[i]]);
        }
        setContentView(grid);
    }

    void tap(int cell) {
        if (selected < 0) {
            selected = cell;
            cells[cell].setAlpha(0.5f);
            return;
        }
        // Tapping the selected cell again swaps it with itself, which only clears the selection.
        cells[selected].setAlpha(1f);
        swap(selected, cell);
        cells[selected].setImageBitmap(tiles[tileAt[selected]]);
        cells[cell].setImageBitmap(tiles[tileAt[cell]]);
        selected = -1;
        if (isSolved()) {
            Toast.makeText(getApplicationContext(), "Puzzle solved", Toast.LENGTH_SHORT).show();
        }
    }

    private void swap(int a, int b) {
        int t = tileAt[a];
        tileAt[a] = tileAt[b];
        tileAt[b] = t;
    }

    private boolean isSolved() {
        for (int i = 0; i < 9; i++) {
            if (tileAt[i] != i) {
                return false;
            }
        }
        return true;
    }
}
