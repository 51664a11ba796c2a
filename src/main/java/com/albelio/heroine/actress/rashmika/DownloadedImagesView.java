/*
 * Shows one saved image full screen, with two buttons that apply it as the home wallpaper or the
 * lock-screen wallpaper. The image path arrives in the "downloadimage" extra, and the bitmap is
 * decoded from it once and shared by both click handlers.
 */
package com.albelio.heroine.actress.rashmika;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class DownloadedImagesView extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloaded_wallpapers_view);
		Intent intent = getIntent();
		String path = intent.getStringExtra("downloadimage");
		// If the file can't be decoded, bp is null and the image view shows nothing.
		final Bitmap bp = BitmapFactory.decodeFile(path);
		ImageView image = (ImageView) findViewById(R.id.picview);
		image.setImageBitmap(bp);

		ImageView set_wallpaper = (ImageView) findViewById(R.id.d_wallpapericon);
		ImageView set_lockscreen = (ImageView) findViewById(R.id.d_lockscreenicon);
		set_wallpaper.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(getApplicationContext());
				try {
					wallpaperManager.setBitmap(bp);
					Toast.makeText(getApplicationContext(),
							"Wallpaper Changed Successfully",
							Toast.LENGTH_SHORT).show();

				} catch (IOException e) {
					Toast.makeText(getApplicationContext(),
							"An Error Occured", Toast.LENGTH_SHORT).show();
				}

			}
		});
		set_lockscreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(getApplicationContext());
				try {
					// The setBitmap overload that takes a flag exists only from API 24. Below that
					// no wallpaper call is made, yet the toast after this block still shows.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// A null crop hint applies the whole bitmap, true allows backup, and
						// FLAG_LOCK targets only the lock screen.
						wallpaperManager.setBitmap(bp,null,true,WallpaperManager.FLAG_LOCK);

					}

					Toast.makeText(getApplicationContext(),
							"Lockscreen Changed ", Toast.LENGTH_SHORT)
							.show();

				} catch (IOException e) {
					Toast.makeText(getApplicationContext(),
							"An Error Occured", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
