/*
 * Checks the Downloads screen over real files. Each test writes small JPEGs into the folder that
 * ViewWallpaper saves to and opens Downloads from the launcher. From there the tests cover
 * sharing, deleting, the empty state and the wallpaper screen. Native graphics mode makes the
 * JPEGs real, so pictures read back through content URIs or the wallpaper manager can be measured.
 */
package com.albelio.heroine.actress.rashmika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {
    File folder;

    @Before
    public void findFolder() {
        // Must be the folder that ViewWallpaper writes to, files/<app_name>.
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Picture Circle");
    }

    private File save(String name, int color) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        // Every saved picture is 30 x 40, so a decoded width of 30 later shows that the file came
        // back intact.
        Bitmap bp = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bp.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /** FileProvider keeps its roots in a static map, but each test has an external cache folder of its own. */
    static void forgetSharedRoots() throws ReflectiveOperationException {
        // sCache is private, so it has to be made accessible; it is static, hence get(null).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens Downloads from the launcher's centre item. */
    private DownloadedImages openDownloads() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.cmic).performClick();
        // The centre click queued the intent for DownloadedImages, which is started here.
        return Robolectric.buildActivity(DownloadedImages.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void checkedPicturesAreSharedAndDeleted() throws IOException, ReflectiveOperationException {
        forgetSharedRoots();
        File red = save("red.jpg", Color.RED);
        File blue = save("blue.jpg", Color.BLUE);
        DownloadedImages downloads = openDownloads();
        GridView grid = (GridView) downloads.findViewById(R.id.PhoneImageGrid);
        View options = downloads.findViewById(R.id.download_options);
        // Two files give two grid cells; the no-data text and the options bar both start hidden.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.INVISIBLE, downloads.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.INVISIBLE, options.getVisibility());

        // The grid follows the order of imagePaths, so the red file's cell is looked up there
        // rather than assumed.
        int checked = downloads.imagePaths.indexOf(red.getAbsolutePath());
        grid.getChildAt(checked).findViewById(R.id.itemCheckBox).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());

        downloads.findViewById(R.id.sharemultiple).performClick();
        Intent share = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the checked picture is shared.
        assertEquals(1, streams.size());
        // Another app reads it through the content URI that the share grants it.
        assertEquals("content", streams.get(0).getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows that the URI leads back to the saved file.
        assertEquals(30, BitmapFactory.decodeStream(downloads.getContentResolver().openInputStream(streams.get(0))).getWidth());

        // Deletes only the checked file; the unchecked blue one stays.
        downloads.findViewById(R.id.deleteimg).performClick();
        assertFalse(red.exists());
        assertTrue(blue.exists());
    }

    @Test
    public void theOptionsBarHidesWhenTheLastCheckIsRemovedAndAnEmptyFolderSaysNoData() throws IOException {
        // Opened before any save, the folder is empty and the no-data text shows.
        assertEquals(View.VISIBLE, openDownloads().findViewById(R.id.nodata).getVisibility());
        save("red.jpg", Color.RED);
        DownloadedImages downloads = openDownloads();
        View checkBox = ((GridView) downloads.findViewById(R.id.PhoneImageGrid)).getChildAt(0).findViewById(R.id.itemCheckBox);
        // Checking and then unchecking leaves no check, so the bar hides again.
        checkBox.performClick();
        checkBox.performClick();
        assertEquals(View.INVISIBLE, downloads.findViewById(R.id.download_options).getVisibility());
    }

    @Test
    public void aDownloadIsSetAsWallpaperAndAsLockScreen() throws IOException {
        save("red.jpg", Color.RED);
        DownloadedImages downloads = openDownloads();
        ((GridView) downloads.findViewById(R.id.PhoneImageGrid)).getChildAt(0).findViewById(R.id.thumbImage).performClick();
        // The thumbnail tap queued DownloadedImagesView for that file.
        DownloadedImagesView view = Robolectric.buildActivity(DownloadedImagesView.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(view);

        // The lock-screen icon sets only the lock wallpaper; the system one stays unset until the
        // other icon is tapped.
        view.findViewById(R.id.d_lockscreenicon).performClick();
        assertEquals(30, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        view.findViewById(R.id.d_wallpapericon).performClick();
        assertEquals(30, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
