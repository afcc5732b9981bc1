/*
 * Binds a list of VideoDetails records to RecyclerView rows, each showing a Picasso-loaded YouTube
 * thumbnail and the record's title. Tapping a row opens VideoDetailsActivity with the title,
 * description and link as intent extras. The list is kept by reference, not copied, and the row
 * count is simply its size.
 */
package com.dortalix.geetarabarilivevideo.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dortalix.geetarabarilivevideo.ConnectionDetector;
import com.dortalix.geetarabarilivevideo.Model.VideoDetails;
import com.dortalix.geetarabarilivevideo.R;
import com.dortalix.geetarabarilivevideo.VideoDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context context;
    Activity activity;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ArrayList<VideoDetails> videoDetailsList = new ArrayList<>();
    /**
     * Reset and refilled on every bind, so between binds it holds the id of whichever row was
     * bound last.
     */
    String video_id;
    DatabaseReference ref;

    public VideoAdapter(Context context,Activity activity, ArrayList<VideoDetails> videoDetailsList) {
        this.context=context;
        this.activity = activity;
        this.videoDetailsList = videoDetailsList;

        cd = new ConnectionDetector(activity);
        ref = FirebaseDatabase.getInstance().getReference();

    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent so layout params apply, but not attached (false), because
        // the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.videolist_details, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        try {
            if(videoDetailsList.size()>0){

                // Extract the YouTube video id from the link
                String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                Pattern compiledPattern = Pattern.compile(pattern);
                Matcher matcher = compiledPattern.matcher(videoDetailsList.get(i).getLink());
                // With no match there is no id, and the row shows no thumbnail.
                video_id=null;
                if(matcher.find()){
                    video_id=matcher.group();
                }

                String img_url = video_id==null ? null : "http://img.youtube.com/vi/"+video_id+"/mqdefault.jpg" ;
                Picasso.with(activity)
                        .load(img_url)
                        .into(viewHolder.video_img);
                viewHolder.video_title.setText(videoDetailsList.get(i).getTitle());

                // Set again on every bind, so a recycled row's old listener is replaced; the
                // captured position i is read from the list only when the row is clicked.
                viewHolder.main_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i1 = new Intent(activity, VideoDetailsActivity.class);
                        i1.putExtra("title",videoDetailsList.get(i).getTitle());
                        i1.putExtra("desc",videoDetailsList.get(i).getDesc());
                        i1.putExtra("link",videoDetailsList.get(i).getLink());
                        activity.startActivity(i1);
                    }
                });
            }

        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        return videoDetailsList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets values and never
     * searches the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView video_img;
        TextView video_time_tv,video_title;
        RelativeLayout main_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            video_img = itemView.findViewById(R.id.video_img);
            video_time_tv = itemView.findViewById(R.id.video_time_tv);
            video_title = itemView.findViewById(R.id.video_title);
            main_rl = itemView.findViewById(R.id.main_rl);
        }
    }
}
