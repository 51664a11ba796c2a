/*
 * Decodes every file under the "pictures" asset folder. At the same index of three static lists it
 * keeps the picture, a grey copy and a sepia copy, so screens pass only an index. load returns
 * early once pics holds anything.
 */
package com.albelio.heroine.actress.rashmika;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The pictures of the assets folder "pictures", decoded once, with their grey and sepia copies at
 * the same indexes.
 */
public class ReadFromAssets {
    public static ArrayList<Bitmap> pics = new ArrayList<>();
    public static ArrayList<Bitmap> bwpics = new ArrayList<>();
    public static ArrayList<Bitmap> sepiapics = new ArrayList<>();

    public static void load(Context context) {
        if (!pics.isEmpty()) {
            return;
        }
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 sets each channel to 0.213 R + 0.715 G + 0.072 B.
        grey.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.95f, 0.82f, 1f);
        // preConcat applies the grey matrix first and then the scale, so a grey level of 200
        // becomes (200, 190, 164).
        sepia.preConcat(grey);
        AssetManager assets = context.getAssets();
        try {
            for (String name : assets.list("pictures")) {
                InputStream in = assets.open("pictures/" + name);
                Bitmap bp = BitmapFactory.decodeStream(in);
                in.close();
                pics.add(bp);
                bwpics.add(filtered(bp, grey));
                // An IOException ends the loop; pictures already added stay, and the three lists
                // keep the same length.
                sepiapics.add(filtered(bp, sepia));
            }
        } catch (IOException e) {
        }
    }

    /**
     * Draws through the colour filter onto a new bitmap of the same size, leaving the decoded
     * picture as it was.
     */
    private static Bitmap filtered(Bitmap bp, ColorMatrix matrix) {
        Bitmap copy = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(copy).drawBitmap(bp, 0, 0, paint);
        return copy;
    }
}
