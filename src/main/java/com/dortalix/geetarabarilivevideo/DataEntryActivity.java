/*
 * Lets a user enter a video's title, description and link and stores it in the Firebase Realtime
 * Database under videoDetails, each entry under its own push key. onCreate loads a banner ad,
 * opens the reference and reserves the first key before init wires up the fields. Focus listeners
 * prefill an empty link and description. The submit button validates the fields, writes the entry,
 * reserves the next key, clears the form and returns to MainActivity, whose listener reads these
 * entries back.
 */
package com.dortalix.geetarabarilivevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dortalix.geetarabarilivevideo.Model.VideoDetails;

public class DataEntryActivity extends AppCompatActivity {

    EditText title_ed,description_ed,link_ed;
    Button submit_btn,get_title_btn;
    private DatabaseReference mDatabase;
    String linksId;
    private AdView mBannerAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataentry_activity);

        mBannerAd= findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mBannerAd.loadAd(adRequest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // All entries go under the videoDetails child, the same path MainActivity listens on.
        mDatabase = FirebaseDatabase.getInstance().getReference("videoDetails");
        // A push key for the next entry; each successful submit takes a fresh one, so entries never
        // replace each other.
        linksId= mDatabase.push().getKey();
        init();
    }
    private void init() {
        title_ed= findViewById(R.id.title_ed);
        description_ed= findViewById(R.id.description_ed);
        link_ed= findViewById(R.id.link_ed);

        // onFocusChange fires both when the field gains and when it loses focus, so the fill
        // happens on whichever comes first while the field is empty, using the title's text at
        // that moment.
        description_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fills an empty description with the current title plus a fixed footer.
                if (description_ed.length()==0){
                    description_ed.setText(title_ed.getText()+"\nBy Sample Video Channel\nContact 5550100123");
                }
            }
        });
        // Also fires on both gaining and losing focus of the title, so the link prefix usually
        // appears as soon as the user enters the title field.
        title_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fills an empty link with the bare watch URL prefix, keeping an id already entered.
                if (link_ed.length()==0){
                    link_ed.setText("https://www.youtube.com/watch?v=");
                }
            }
        });

        submit_btn= findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String strTitle= title_ed.getText().toString();
                String strDesc= description_ed.getText().toString();
                String strLink= link_ed.getText().toString();

                // Checks run in order (title, then description, then link); only the first empty
                // field gets an error, and nothing is written until all three are non-empty.
                if (strTitle.length()==0){
                    title_ed.setError("Please enter Title of Link!");
                }
                else if (strDesc.length()==0){
                    description_ed.setError("Please enter Description of Link!");
                }
                else if (strLink.length()==0){
                    link_ed.setError("Please enter YouTube Link!");
                }
                else {
                    VideoDetails videoDetails = new VideoDetails(strTitle,strDesc,strLink);
                    // Writes the entry's fields as one child under the reserved key; the write is
                    // not waited on, so the toast and navigation follow at once.
                    mDatabase.child(linksId).setValue(videoDetails);
                    linksId= mDatabase.push().getKey();
                    Toast.makeText(getApplicationContext(), "Link successfully added.", Toast.LENGTH_LONG).show();
                    title_ed.setText("");
                    description_ed.setText("");
                    link_ed.setText("");
                    Intent i1 = new Intent(DataEntryActivity.this, MainActivity.class);
                    startActivity(i1);
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow starts a new MainActivity and still hands the item on to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i1= new Intent(this, MainActivity.class);
                startActivity(i1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
