/*
 * Shows one of three whistle images and plays its matching sound for as long as the image is held
 * down. onCreate loads a banner ad, reads the "whistle_type" intent extra to pick the sound clip
 * and drawable, and attaches the touch listener. The listener starts and pauses the one
 * MediaPlayer that the activity owns, and onDestroy releases it.
 */
package com.lorvovex.whistleapp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayWhistleActivity extends AppCompatActivity {

    ImageView imgview_whistle;
    MediaPlayer mMediaPlayer;
    boolean mTouchClick =false;
    int REQUEST_STAINLESS = 1;
    int REQUEST_PLASTIC = 2;
    int REQUEST_WIDE = 3;



    private InterstitialAd interstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_whistle);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgview_whistle = findViewById(R.id.imgview_whistle);
        imgview_whistle.setOnTouchListener(mTouchEvent);
        // A missing extra defaults to the stainless whistle (1), and any value other than 1 or 2
        // falls to the last branch, so 7 gives the wide whistle sound.
        int nTypeRequest = getIntent().getIntExtra("whistle_type",REQUEST_STAINLESS);

        if (nTypeRequest == REQUEST_STAINLESS) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.stain_w);
            imgview_whistle.setImageResource(R.drawable.stainless);
            imgview_whistle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (nTypeRequest == REQUEST_PLASTIC) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.plastic_w);
            imgview_whistle.setImageResource(R.drawable.plastic);
            imgview_whistle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mMediaPlayer = MediaPlayer.create(this, R.raw.wide_whistle_w);

            imgview_whistle.setImageResource(R.drawable.plain_platstic);
            imgview_whistle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        ImageButton imgbtn_home = findViewById(R.id.imgbtn_home);
        imgbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

    }


    /**
     * Sound plays only while the whistle image is pressed, looping from ACTION_DOWN until
     * ACTION_UP or ACTION_CANCEL.
     */
    private View.OnTouchListener mTouchEvent = new View.OnTouchListener() {

        boolean handled = false;

        public boolean onTouch(View v, MotionEvent event) {

            int eventaction = event.getAction();

            // The switch has only a default case, so every view using this listener gets the same
            // handling.
            switch (v.getId()) {
                default:
                    if (eventaction == MotionEvent.ACTION_DOWN) {
                        Log.d("TAG", "OnTouch:ACTION_DOWN");

                        // In this class mTouchClick is only ever set to false, so each ACTION_DOWN
                        // starts playback.
                        if(!mTouchClick){
                            mMediaPlayer.start();
                            mMediaPlayer.setLooping(true);
                        }

                        handled = true;
                    }
                    if (eventaction == MotionEvent.ACTION_UP || eventaction == MotionEvent.ACTION_CANCEL) {
                        Log.d("TAG", "OnTouch:ACTION_UP");

                        mTouchClick=false;

                        mMediaPlayer.setLooping(false);
                        // Pausing instead of stopping lets the next start resume without preparing
                        // the player again.
                        mMediaPlayer.pause();
                        handled = true;
                    }
                    break;
            }
            // Returning true on ACTION_DOWN keeps the later UP and CANCEL events coming to this
            // listener. Because handled is a field, it stays true after the first press, so later
            // events also return true.
            return handled;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null if it fails, and clearing the field keeps the released
        // player from being used again.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
