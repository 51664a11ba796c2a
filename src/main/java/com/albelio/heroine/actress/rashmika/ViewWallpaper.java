/*
 * Shows one picture chosen by the "image" index and the "color" mode. The download icon writes
 * that picture as a JPEG into files/<app_name>. The file name joins mode and index, so downloading
 * the same picture again overwrites the earlier file.
 */
package com.albelio.heroine.actress.rashmika;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One picture of a grid mode; its download goes to the folder that DownloadedImages lists.
 */
public class ViewWallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewwallpaper);
        final int position = getIntent().getIntExtra("image", 0);
        final String mode = getIntent().getStringExtra("color");
        // "bw" and "sephire" pick the grey and sepia lists; any other mode, or none, picks the
        // unfiltered pictures at that index.
        final Bitmap bp = ("bw".equals(mode) ? ReadFromAssets.bwpics
                : "sephire".equals(mode) ? ReadFromAssets.sepiapics : ReadFromAssets.pics).get(position);
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(bp);

        findViewById(R.id.downloadicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File folder = new File(getFilesDir(), getString(R.string.app_name));
                // mkdirs does nothing when the folder exists; if it cannot be made, the
                // FileOutputStream below throws an IOException.
                folder.mkdirs();
                try {
                    // For mode "sephire" and index 2 the file is "sephire2.jpg".
                    OutputStream outStream = new FileOutputStream(new File(folder, mode + position + ".jpg"));
                    bp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.close();
                    Toast.makeText(getApplicationContext(), "Saved to Downloads", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "An Error Occured", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
