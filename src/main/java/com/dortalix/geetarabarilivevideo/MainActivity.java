/*
 * Shows every stored video entry in a RecyclerView, newest first, and lets the user filter it by
 * title or open the entry form. init attaches a value listener to videoDetails that rebuilds the
 * shared videoDetailsList and installs a fresh VideoAdapter on each change, hiding the progress
 * bar once data arrives. onDestroy detaches that listener through the saved reference. Searching
 * filters the full list into a new list per query, leaving videoDetailsList intact, and the next
 * database change replaces any filtered view with the full list.
 */
package com.dortalix.geetarabarilivevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dortalix.geetarabarilivevideo.Adapter.VideoAdapter;
import com.dortalix.geetarabarilivevideo.Model.VideoDetails;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    RecyclerView videolist_rv;
    private ProgressBar spinner;
    VideoAdapter videoAdapter;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ArrayList<VideoDetails> videoDetailsList = new ArrayList<>();
    private DatabaseReference mDatabase;
    String linksId;
    private AdView mBannerAd;
    /**
     * Kept so onDestroy can remove exactly the listener that init added.
     */
    private ValueEventListener videoDetailsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mBannerAd= findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mBannerAd.loadAd(adRequest);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        linksId = mDatabase.push().getKey();
        cd = new ConnectionDetector(MainActivity.this);
        init();
    }

    private void init() {
        spinner = findViewById(R.id.progressBar1);
        // Shown until the first data snapshot arrives.
        spinner.setVisibility(View.VISIBLE);
        videolist_rv = findViewById(R.id.videolist_rv);
        // Lets the RecyclerView skip re-measuring itself when its items change.
        videolist_rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        videolist_rv.setLayoutManager(mLayoutManager);

        // This listener stays attached until onDestroy, and every change rebuilds the whole list,
        // which is why the list is cleared first.
        videoDetailsListener = mDatabase.child("videoDetails").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                videoDetailsList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Maps each child's stored fields onto a VideoDetails object, the same shape
                    // DataEntryActivity writes.
                    VideoDetails videoDetails = postSnapshot.getValue(VideoDetails.class);
                    videoDetailsList.add(videoDetails);
                }
                // Children arrive sorted by key, and push keys grow with time, so reversing puts
                // the latest entry first: keys pushed as A, B, C show as C, B, A.
                Collections.reverse(videoDetailsList);

                // A new adapter over the rebuilt list replaces any filtered adapter the search
                // view had installed.
                videoAdapter = new VideoAdapter(MainActivity.this,MainActivity.this, videoDetailsList);
                videolist_rv.setAdapter(videoAdapter);

                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("Failed to read value.", error.getMessage() + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before the activity is destroyed stops further snapshots from
        // rebuilding views that no longer exist; it must use the same path and listener object
        // that init registered.
        mDatabase.child("videoDetails").removeEventListener(videoDetailsListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Retrieve the SearchView and filter the list by title
        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both the query and the titles are lowercased, so matching is case-insensitive:
                // "ABC" matches "my abc video". An empty query matches every title, since every
                // string contains "".
                String s=query.toLowerCase();
                ArrayList<VideoDetails> newVideoDetailsList = new ArrayList<>();
                for(int i=0;i<videoDetailsList.size();i++){
                    String text = videoDetailsList.get(i).getTitle().toLowerCase();
                    if(text.contains(s)){
                        newVideoDetailsList.add(videoDetailsList.get(i));
                    }
                }

                // Only the adapter gets the filtered list; videoDetailsList keeps every entry, so
                // clearing the query brings all rows back.
                videoAdapter = new VideoAdapter(MainActivity.this,MainActivity.this, newVideoDetailsList);
                videolist_rv.setAdapter(videoAdapter);
                videoAdapter.notifyDataSetChanged();
                // Removes focus from the search field after submitting, which also closes the soft
                // keyboard.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String s=newText.toLowerCase();
                ArrayList<VideoDetails> newVideoDetailsList = new ArrayList<>();
                for(int i=0;i<videoDetailsList.size();i++){
                    String text = videoDetailsList.get(i).getTitle().toLowerCase();
                    if(text.contains(s)){
                        newVideoDetailsList.add(videoDetailsList.get(i));
                    }
                }

                videoAdapter = new VideoAdapter(MainActivity.this,MainActivity.this, newVideoDetailsList);
                videolist_rv.setAdapter(videoAdapter);
                videoAdapter.notifyDataSetChanged();
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens the entry form; other items go on to super.
            case R.id.addlink:
                Intent i1= new Intent(this, DataEntryActivity.class);
                startActivity(i1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
