package com.albelio.heroine.actress.rashmika;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import d.GreetingsClickListener;

import java.util.ArrayList;

import data.GreetingsAdapter;

/**
 * Full-screen activity that shows a vertically paged list of greetings, opened at a position
 * passed in the Intent.
 */
public class ViewGreetings extends AppCompatActivity {
        public TextView greetingText;
        public ArrayList<Bitmap> items;
        public GreetingsAdapter adapter;
       public String mode;
        public VerticalView viewPager;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, because window features can't be requested once
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            setContentView(R.layout.viewgreetings);

            // Builds a VM policy with no checks set and installs it, replacing any VM policy set
            // earlier in the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());



            //get the Intent object from the calling method
            Intent intent = getIntent();

            //get the start position and the content type from this Intent object
            int position = intent.getIntExtra("image", 0);
            mode = intent.getStringExtra("color");

            //Setup the ViewPager and attach the adapter
           viewPager = (VerticalView) findViewById(R.id.viewpager);

            // A missing "color" extra makes this call throw. Any value other than "Greetings", the
            // mode GridMenu sends, leaves adapter null, so the pager gets no adapter.
            if(mode.equals("Greetings"))
            {
                greetingText  =(TextView)findViewById(R.id.greeting1);
                Typeface sketchFont= Typeface.createFromAsset(this.getAssets(),"raw/sket1.otf");
                greetingText.setTypeface(sketchFont);

                items= ReadFromAssets.pics;
                adapter = new GreetingsAdapter(this, items);
            }

            viewPager.setAdapter(adapter);
            // Position comes from the "image" extra and defaults to 0 when absent.
            viewPager.setCurrentItem(position);
            ImageView shareIcon = (ImageView)findViewById(R.id.shareicon1);
            shareIcon.setOnClickListener(new GreetingsClickListener(4, this));
        }

    }
