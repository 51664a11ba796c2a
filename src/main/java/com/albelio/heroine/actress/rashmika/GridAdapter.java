package com.albelio.heroine.actress.rashmika;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The mode picks the screen that a cell opens: "puzzle" opens Puzzle, "Greetings" opens
 * ViewGreetings, and every other value opens ViewWallpaper.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyViewHolder>{
    Context context;
    String mode;
    ArrayList<Bitmap> personImages;
    public GridAdapter(Context context, ArrayList<Bitmap> personImages, String mode) {
        this.context=context;
        this.mode=mode;
        this.personImages=personImages;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gridrow,parent,false);
        // The dark grey background showing through 2 px of padding draws the grid lines between
        // cells.
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(2,2,2,2);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.image.setImageBitmap(personImages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i;
                // Puzzle gets only the index under "position". ViewWallpaper and ViewGreetings get the
                // index under "image" and the mode under "color", so both must index the same image list.
                if(mode.equals("puzzle")){
                    i=new Intent(context,Puzzle.class);
                    i.putExtra("position",position);
                    context.startActivity(i);
                }else{
                    i=new Intent(context,mode.equals("Greetings")?ViewGreetings.class:ViewWallpaper.class);
                    i.putExtra("image",position);
                    i.putExtra("color",mode);
                    context.startActivity(i);
                }


            }
        });
    }
    @Override
    public int getItemCount() {
        return personImages.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public MyViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.image);
        }
    }
}
