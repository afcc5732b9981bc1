/*
 * Reads the title, desc and link string extras from the starting Intent, shows the first two in
 * text views and loads the link in a WebView.
 */
package com.dortalix.geetarabarilivevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Plays the video of the "link" extra in a WebView and shows the "title" and "desc" extras.
 */
public class VideoDetailsActivity extends AppCompatActivity {

    TextView title_tv,desc_tv;
    WebView video_wv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videodetails_activity);

        title_tv= findViewById(R.id.title_tv);
        desc_tv= findViewById(R.id.desc_tv);
        video_wv= findViewById(R.id.video_wv);

        // A missing extra gives null, and setText(null) then shows empty text rather than failing.
        title_tv.setText(getIntent().getStringExtra("title"));
        desc_tv.setText(getIntent().getStringExtra("desc"));
        // YouTube's page needs JavaScript, and its links should stay in this WebView
        video_wv.getSettings().setJavaScriptEnabled(true);
        video_wv.setWebViewClient(new WebViewClient());
        // The URL is loaded only after the settings above, so the very first page load already
        // runs with JavaScript and with this client handling its navigation.
        video_wv.loadUrl(getIntent().getStringExtra("link"));
    }
}
