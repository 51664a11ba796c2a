/*
 * Opens a three-column grid of thumbnails whose image list, title and mode all follow the "mode"
 * extra of the launching intent. The grid is handed to GridAdapter, which decides what a tapped
 * cell opens.
 */
package com.albelio.heroine.actress.rashmika;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gridmenu);

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        GridAdapter adapter = null;
        // The launching intent must carry this extra; if it is missing, mode is null and the first
        // equals call throws.
        String mode=getIntent().getStringExtra("mode");
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        if(mode.equals("color")) {
            setTitle(getString(R.string.app_name)+"- Color Wallpapers");
            adapter = new GridAdapter(this, ReadFromAssets.pics,"color");
        }else if(mode.equals("bw")) {
            setTitle(getString(R.string.app_name)+"- B&W Wallpapers");
            adapter = new GridAdapter(this, ReadFromAssets.bwpics,"bw");
        }else if(mode.equals("sephire")) {
            setTitle(getString(R.string.app_name)+"- Sephire Wallpapers");
            // The mode string "sephire" selects the sepiapics list and is passed on unchanged.
            adapter = new GridAdapter(this, ReadFromAssets.sepiapics, "sephire");
        }else if(mode.equals("puzzle")){
            setTitle(getString(R.string.app_name)+"- Puzzle");
            // Puzzle reuses the colour list; GridAdapter sends only the tapped position to Puzzle.
            adapter= new GridAdapter(this, ReadFromAssets.pics, "puzzle");
        }else if(mode.equals("Greetings")) {
            setTitle(getString(R.string.app_name) + "- Greetings");
            // Greetings shows the colour list and passes "Greetings" on as the mode to
            // ViewGreetings.
            adapter = new GridAdapter(this, ReadFromAssets.pics, "Greetings");
        }
        // If the mode matches none of the branches, adapter is still null and the grid stays
        // empty.
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
