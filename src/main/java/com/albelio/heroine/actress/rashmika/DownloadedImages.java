/*
 * Lists the images saved in the app's private folder as a grid of thumbnails, each with a
 * checkbox, and lets the user delete or share the checked ones. onCreate fills imagePaths from the
 * folder before it builds the adapter, so the grid, the empty-state label and every click handler
 * index the same list. selectedPaths holds the absolute paths of the checked cells and is read by
 * the delete button and by shareMultiple. The bar holding both buttons stays hidden until a first
 * checkbox is ticked.
 */
package com.albelio.heroine.actress.rashmika;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DownloadedImages extends AppCompatActivity {

	private ImageAdapter imageAdapter;
	File[] listFile;
	/**
	 * Absolute paths of the checked images, in the order they were ticked; a path is added on
	 * check and removed on uncheck.
	 */
	ArrayList<String> selectedPaths = new ArrayList<>();
	ArrayList<String> imagePaths = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadedimages);
		setTitle(getString(R.string.app_name)+" Downloads ");
		// Installs a VM policy built with no detections enabled, replacing whatever policy the
		// process had.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		readDataFromFolder();

		TextView nodata = findViewById(R.id.nodata);

		// The empty-state label shows only when the folder held no entries at all.
		if (imagePaths.size() == 0)
			nodata.setVisibility(View.VISIBLE);
		else
			nodata.setVisibility(View.INVISIBLE);
		GridView imagegrid = findViewById(R.id.PhoneImageGrid);
		imageAdapter = new ImageAdapter();

		imagegrid.setAdapter(imageAdapter);

		final RelativeLayout downloadOptions = findViewById(R.id.download_options);
		downloadOptions.setVisibility(View.INVISIBLE);
		ImageView deletebtn = findViewById(R.id.deleteimg);
		ImageView sharemultiple = findViewById(R.id.sharemultiple);
		deletebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < selectedPaths.size(); i++) {
					File file = new File(selectedPaths.get(i));
					if (file.exists()) {
						file.delete();
					}
				}
				// Finishing and relaunching the same intent with no transitions rebuilds the list
				// from disk, so deleted files drop out and the selection resets.
				finish();
				overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

			}
		});

		sharemultiple.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareMultiple();

			}
		});
	}

	public void readDataFromFolder() {

		File file = new File(
				getFilesDir().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");

		// The folder is read only when it is a directory; otherwise imagePaths stays empty. Every
		// entry is added, whatever its type.
		if (file.isDirectory()) {
			listFile = file.listFiles();
			for (int i = 0; i < listFile.length; i++) {
				imagePaths.add(listFile[i].getAbsolutePath());
			}
		}
	}

	public class ImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public ImageAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return imagePaths.size();

		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.downloadedimagesgallery, null);
				holder.imageview = view.findViewById(R.id.thumbImage);

				holder.cbox = view.findViewById(R.id.itemCheckBox);
				// Looked up on the activity, not the cell, so every holder points at the one
				// shared action bar.
				holder.downloadOptions = findViewById(R.id.download_options);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Recycled views must reflect and update the selection of the current position
			holder.cbox.setChecked(selectedPaths.contains(imagePaths.get(pos)));
			// The listener is rebound on every bind so that pos matches the cell's current
			// position. Checking shows the bar and records the path; unchecking the last one hides
			// the bar again.
			holder.cbox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.cbox.isChecked()) {
						holder.downloadOptions.setVisibility(View.VISIBLE);
						selectedPaths.add(imagePaths.get(pos));

					} else {
						selectedPaths.remove(imagePaths.get(pos));
						if (selectedPaths.size() == 0) {
							holder.downloadOptions.setVisibility(View.INVISIBLE);
						}

					}
				}
			});

			// Decodes the full file on each bind; if the file can't be decoded the result is null
			// and the thumbnail is left empty.
			Bitmap bp = BitmapFactory.decodeFile(imagePaths.get(pos));

			holder.imageview.setImageBitmap(bp);

			holder.imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),
							DownloadedImagesView.class);
					// DownloadedImagesView reads the path back under the same key.
					intent.putExtra("downloadimage", imagePaths.get(pos));

					startActivity(intent);
				}
			});

			return view;
		}
	}

	class ViewHolder {
		ImageView imageview;
		CheckBox cbox;
		RelativeLayout downloadOptions;
	}

	public void shareMultiple() {
		String str[] = new String[selectedPaths.size()];

		for (int i = 0; i < selectedPaths.size(); i++) {
			// Copies are named by their index in the selection, so sharing three images writes
			// pic0.jpg, pic1.jpg and pic2.jpg in the external cache, overwriting copies from an
			// earlier share.
			str[i] = getApplicationContext().getExternalCacheDir() + "/pic" + i
					+ ".jpg";

			Bitmap bp = BitmapFactory.decodeFile(selectedPaths.get(i));
			OutputStream outStream = null;
			File file = new File(str[i]);

			try {
				outStream = new FileOutputStream(file);
				// Re-encodes the image as JPEG at quality 100. If the source can't be decoded, bp
				// is null, this call throws, and the catch drops that entry.
				bp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
				file.setReadable(true, false);
			} catch (Exception e) {
				// Left out of the share: the file may be missing, partly written or stale.
				str[i] = null;
				try {
					if (outStream != null)
						outStream.close();
				} catch (Exception closing) {
				}
			}
		}

		ArrayList<Uri> imageUris = new ArrayList<Uri>();

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("*/*");

		for (String file : str) {
			if (file == null)
				continue;
			File fileIn = new File(file);
			// Each copy is exposed through the FileProvider whose authority is the package name
			// plus ".fileprovider", and the read-grant flag set below lets the receiving app open
			// these URIs.
			Uri u = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileIn);
			imageUris.add(u);
		}

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
