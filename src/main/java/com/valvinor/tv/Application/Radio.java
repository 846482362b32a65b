/*
 * Streams audio through one MediaPlayer controlled by a single play/pause button. A background
 * AsyncTask prepares the stream while a progress dialog blocks the screen. The task sets the
 * shared flag prepared, and the button toggles started. Handlers that open external links pause
 * playback, and onResume restarts it when the user returns. Handlers that move to other screens of
 * this app stop playback and finish this activity. The player is released in onDestroy when
 * preparation succeeded, and in onPostExecute when it failed or the activity is already destroyed.
 */
package com.valvinor.tv.Application;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

public class Radio extends AppCompatActivity {
    Button b_play;
    MediaPlayer mediaPlayer;
    String stream="http://radio.example:7446/stream";
    /**
     * Written on the worker thread in doInBackground and read on the UI thread in onDestroy.
     */
    boolean prepared=false;
    /**
     * Stays true across the pauses made by the link handlers, which is how onResume knows to
     * resume playback.
     */
    boolean started=false;
    ProgressDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        b_play = findViewById(R.id.b_play);
        // The button stays disabled until PlayerTask has prepared the stream, so start() is never
        // called on an unprepared player.
        b_play.setEnabled(false);
        b_play.setText("Loading");
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("Loading Please wait...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mediaPlayer=new MediaPlayer();
        // The stream type must be set before prepare, which PlayerTask calls.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The URL arrives in doInBackground as strings[0].
        new PlayerTask().execute(stream);

            b_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the state, for example started false leads to start() and
                    // the label Pause, and the next click leads to pause() and the label Play.
                    if (started) {
                        started = false;

                        mediaPlayer.pause();

                        b_play.setText("Play");
                    } else {
                        started = true;
                        mediaPlayer.start();
                        b_play.setText("Pause");
                    }
                }
            });

    }


    public void gotoweb(View view)
    {
        if(started) {
            // pause rather than stop keeps the player prepared, so onResume can call start again
            // after the browser.
            mediaPlayer.pause();
        }
        Uri uri = Uri.parse("http://tv-station.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void about(View view)
    {if(started) {
        // The activity finishes right after this, so the stopped player is never restarted.
        mediaPlayer.stop();
    }
        Intent intent =new Intent(Radio.this,Aboutus.class);
        startActivity(intent);
         finish();
    }
    public void contactus(View view)
    {
        if(started) {
            mediaPlayer.stop();
        }
        Intent intent =new Intent(Radio.this,Contactus.class);
        startActivity(intent);
        finish();
    }

    public void fbclk(View view)
    {
        if(started) {
            mediaPlayer.pause();
        }
        Uri uri = Uri.parse("https://www.facebook.com/ExampleTV");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void uclick(View view)
    {
        if(started) {
            mediaPlayer.pause();
        }
        Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void twclk(View view)
    {
        if(started) {
            mediaPlayer.pause();
        }
        Uri uri = Uri.parse("http://www.twitter.com/exampletv");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void gotohome(View view)
    { if(started) {
        mediaPlayer.stop();
    }
        finish();
        Intent intent =new Intent(Radio.this,Home.class);
        startActivity(intent);

    }
    // Prepares the stream off the UI thread, then enables the play button if that succeeded.
    class PlayerTask extends AsyncTask<String,Void,Boolean>{

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // This runs on a worker thread, and prepare blocks until the stream is ready. If
                // prepare throws an IOException, prepared stays false.
                mediaPlayer.setDataSource(strings[0]);
                mediaPlayer.prepare();
                prepared=true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The return value reaches onPostExecute as isPrepared, on the UI thread.
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean isPrepared) {
            super.onPostExecute(isPrepared);
            // The button is enabled only on success, while the label becomes Play in both cases.
            b_play.setEnabled(isPrepared);
            b_play.setText("Play");
            mDialog.dismiss();
            // onDestroy releases the player only when prepared is true, so a failed player is
            // released here. isDestroyed covers the activity closing while preparation was
            // running.
            if(!isPrepared || isDestroyed()){
                mediaPlayer.release();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // After a link handler paused the player, started is still true, so returning to this
        // screen resumes the stream.
        if(started) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when preparation succeeded. The failure case is handled in
        // onPostExecute.
        if(prepared){
           mediaPlayer.release();
        }
    }
}
