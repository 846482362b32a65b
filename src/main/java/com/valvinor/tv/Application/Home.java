/*
 * Plays a live video stream in a VideoView, looping it, behind a progress dialog that blocks the
 * screen until the player is ready. onCreate sets the stream URI and registers a prepared
 * listener; that listener dismisses the dialog and starts playback. The remaining public methods
 * each take a View, matching the click-handler signature. They open fixed web pages through
 * ACTION_VIEW intents or start other activities of this app with explicit intents.
 */
package com.valvinor.tv.Application;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.VideoView;

public class Home extends AppCompatActivity {
    ProgressDialog mDialog;
    VideoView vw;
    String videoURL="http://tv.example/live/playlist.m3u8";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        vw = findViewById(R.id.videoView);

        // Touching outside the dialog does not cancel it; only onPrepared below dismisses it.
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("Loading .....");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        try {
            Uri uri = Uri.parse(videoURL);
            vw.setVideoURI(uri);
            } catch(Exception e) {
        }
        vw.requestFocus();
        // VideoView prepares the URI asynchronously, so playback can only start once this callback
        // reports the player ready.
        vw.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDialog.dismiss();
                // Looping makes the player restart from the beginning whenever it reaches the end
                // of the media.
                mp.setLooping(true);
                vw.start();
            }
        });
    }
    public void fbclk(View view)
    {
        Uri uri = Uri.parse("https://www.facebook.com/ExampleTV");
        // ACTION_VIEW with an http or https URI lets the system choose any app that handles the
        // link, such as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void twclk(View view)
    {
        Uri uri = Uri.parse("http://www.twitter.com/exampletv");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void uclick(View view)
    {
        Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void gotoweb(View view)
    {

        Uri uri = Uri.parse("http://tv-station.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    public void about(View view)
    {
        // Home is not finished here, so pressing back from the new screen returns to the video.
        Intent intent =new Intent(Home.this,Aboutus.class);
        startActivity(intent);
    }

    public void contactus(View view)
    {
        Intent intent =new Intent(Home.this,Contactus.class);
        startActivity(intent);
    }
    public void radio(View view)
    {
        Intent intent =new Intent(Home.this,Radio.class);
        startActivity(intent);
    }

}
