/*
 * Handles clicks for a ViewGreetings control chosen by the action code. Action 4 writes the
 * pager's current picture to greeting.jpg in the external cache and offers it to other apps with
 * ACTION_SEND. Any other code does nothing.
 */
package d;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.FileProvider;

import com.albelio.heroine.actress.rashmika.ViewGreetings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The click listener of ViewGreetings' controls; action 4 shares the picture that the pager shows.
 */
public class GreetingsClickListener implements View.OnClickListener {
    int action;
    ViewGreetings activity;

    public GreetingsClickListener(int action, ViewGreetings activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 4:
                Bitmap bp = activity.items.get(activity.viewPager.getCurrentItem());
                // Every share reuses this one file name, overwriting the previous greeting.
                File file = new File(activity.getExternalCacheDir(), "greeting.jpg");
                try {
                    OutputStream outStream = new FileOutputStream(file);
                    bp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.close();
                    file.setReadable(true, false);
                } catch (IOException e) {
                    // If writing fails, nothing is shared.
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // getUriForFile needs the authority of a FileProvider, declared by the app, whose
                // paths cover the external cache. The content URI and the read grant below let the
                // receiving app open the file.
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                break;
        }
    }
}
