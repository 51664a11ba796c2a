/*
 * Drives the app from the launcher as a user would. The tests open grids by menu item and tap
 * cells to reach ViewWallpaper, Puzzle and ViewGreetings. They check the extras each screen gets,
 * the bitmaps shown, the download, the solved puzzle, the greeting share and the grey and sepia
 * arithmetic. Native graphics mode keeps real pixels, so colour values and decoded widths can be
 * checked.
 */
package com.albelio.heroine.actress.rashmika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    /** Opens the grid of the launcher's menu item, as a tap on its icon does. */
    private GridMenu openGrid(int item) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnimatedCircleMenu menu = (AnimatedCircleMenu) launcher.findViewById(R.id.circlemenu);
        // Menu items start at child 1, so item 0 is the first one.
        menu.getChildAt(item + 1).findViewById(R.id.cmii).performClick();
        return Robolectric.buildActivity(GridMenu.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Taps a cell of the grid and starts the screen that it opens. */
    private <T extends Activity> T tapCell(GridMenu grid, int cell, Class<T> screen) {
        RecyclerView recyclerView = (RecyclerView) grid.findViewById(R.id.recyclerView);
        // Returns a holder only for a cell already laid out, which the grid's setup() gives.
        recyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Bitmap shown(ImageView image) {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so the bitmap on screen can be
        // compared by identity.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void eachGridShowsItsModesPicturesInThreeColumnsAndOpensItsScreen() {
        GridMenu grid = openGrid(1);
        // Item 1 is B&W, and the title is the app name followed by the mode's label.
        assertEquals("Picture Circle- B&W Wallpapers", grid.getTitle().toString());
        RecyclerView recyclerView = (RecyclerView) grid.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(ReadFromAssets.bwpics.size(), recyclerView.getAdapter().getItemCount());
        // assertSame shows that the grid displays the list's own bitmap, not a copy.
        assertSame(ReadFromAssets.bwpics.get(1),
                shown((ImageView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image)));

        ViewWallpaper wallpaper = tapCell(grid, 1, ViewWallpaper.class);
        // The cell index travels as "image" and the mode as "color".
        assertEquals(1, wallpaper.getIntent().getIntExtra("image", -1));
        assertEquals("bw", wallpaper.getIntent().getStringExtra("color"));
        // Item 3 opens Puzzle with the tapped cell as "position"; item 4 opens ViewGreetings.
        assertEquals(2, tapCell(openGrid(3), 2, Puzzle.class).getIntent().getIntExtra("position", -1));
        assertEquals("Greetings", tapCell(openGrid(4), 2, ViewGreetings.class).getIntent().getStringExtra("color"));
    }

    @Test
    public void theDownloadedPictureIsListedInDownloads() {
        ViewWallpaper wallpaper = tapCell(openGrid(2), 2, ViewWallpaper.class);
        // Item 2 is sepia, so cell 2 shows sepiapics.get(2), and the download writes
        // "sephire2.jpg".
        assertSame(ReadFromAssets.sepiapics.get(2), shown((ImageView) wallpaper.findViewById(R.id.picture)));
        wallpaper.findViewById(R.id.downloadicon).performClick();
        assertEquals("Saved to Downloads", ShadowToast.getTextOfLatestToast());

        // Built without an intent, Downloads still lists the folder, whose only file is the one
        // just saved.
        DownloadedImages downloads = Robolectric.buildActivity(DownloadedImages.class).setup().get();
        GridView pictures = (GridView) downloads.findViewById(R.id.PhoneImageGrid);
        assertEquals(1, pictures.getAdapter().getCount());
    }

    @Test
    public void swapsThatPutEveryTileInPlaceSolveThePuzzle() {
        Puzzle puzzle = tapCell(openGrid(3), 0, Puzzle.class);
        // The content frame's first child is the GridLayout that Puzzle set as its content.
        ViewGroup cells = (ViewGroup) ((ViewGroup) puzzle.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(9, cells.getChildCount());
        assertEquals(puzzle.tiles[puzzle.tileAt[4]], shown((ImageView) cells.getChildAt(4)));
        // Solves by selection sort with taps. Cells before cell already hold their tiles, so the
        // wanted tile is searched from cell upward and swapped in with two taps. With tileAt
        // starting {2, 0, 1, ...}, cell 0 finds tile 0 at cell 1, and the swap gives {0, 2, 1,
        // ...}.
        for (int cell = 0; cell < 9; cell++) {
            int from = cell;
            while (puzzle.tileAt[from] != cell) {
                from++;
            }
            if (from != cell) {
                // No toast may appear before the last swap, because the puzzle is not solved until
                // then.
                assertNull(ShadowToast.getTextOfLatestToast());
                cells.getChildAt(from).performClick();
                cells.getChildAt(cell).performClick();
            }
        }
        assertEquals("Puzzle solved", ShadowToast.getTextOfLatestToast());
        // Once solved, each cell shows its own tile, the last one included.
        assertSame(puzzle.tiles[8], shown((ImageView) cells.getChildAt(8)));
    }

    @Test
    public void aGreetingOpensAtItsPictureAndSharesIt() throws FileNotFoundException, ReflectiveOperationException {
        // Clears FileProvider roots cached by an earlier test.
        DownloadsTest.forgetSharedRoots();
        ViewGreetings greetings = tapCell(openGrid(4), 2, ViewGreetings.class);
        // The pager opens at the tapped cell.
        assertEquals(2, greetings.viewPager.getCurrentItem());
        greetings.findViewById(R.id.shareicon1).performClick();
        Intent share = shadowOf(greetings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Decoding through the content resolver shows that the URI reaches the JPEG the share
        // wrote.
        assertEquals(240, BitmapFactory.decodeStream(greetings.getContentResolver().openInputStream(stream)).getWidth());
    }

    @Test
    public void theGreyAndSepiaCopiesKeepTheLightOfEachPixel() {
        // Setting up the launcher loads the pictures.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int[] at : new int[][]{{0, 0}, {120, 180}}) {
            int pixel = ReadFromAssets.pics.get(0).getPixel(at[0], at[1]);
            // These are the weights that saturation 0 uses; the tolerance of 2 allows for
            // rounding.
            float light = 0.213f * Color.red(pixel) + 0.715f * Color.green(pixel) + 0.072f * Color.blue(pixel);
            int grey = ReadFromAssets.bwpics.get(0).getPixel(at[0], at[1]);
            int sepia = ReadFromAssets.sepiapics.get(0).getPixel(at[0], at[1]);
            assertEquals(light, Color.red(grey), 2);
            assertEquals(light, Color.green(grey), 2);
            assertEquals(light, Color.blue(grey), 2);
            assertEquals(light, Color.red(sepia), 2);
            // Sepia scales the grey level per channel: a level of 100 gives red 100, green 95 and
            // blue 82.
            assertEquals(light * 0.95f, Color.green(sepia), 2);
            assertEquals(light * 0.82f, Color.blue(sepia), 2);
        }
    }
}
