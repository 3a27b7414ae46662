/*
 * Shows the app's main screen with a banner ad and a preloaded interstitial ad; tapping the logo
 * opens CameraActivity and closes this screen. Pressing back shows the interstitial if it has
 * loaded, otherwise it goes straight to a dialog. The dialog holds a grid of six app entries, an
 * exit button and a cancel button. Tapping an entry opens its store page by index into
 * PACKAGE_NAME. listTitle, listIcon and PACKAGE_NAME share that index, and the adapter is rebuilt
 * from them each time the dialog opens.
 */
package com.norbedex.whistlecamera;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ImageView start_Image;
    private ArrayList<String> listTitle;
    /**
     * Indexed by grid position in the dialog, so its order must match the entries in prepareList.
     */
    static private String[] PACKAGE_NAME;

    /**
     * Drawable ids parallel to listTitle: grid cell i shows title i with icon i.
     */
    private ArrayList<Integer> listIcon;
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    private GridviewAdapter mAdapter;   //item of gride view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //store package ids for gride view items
        PACKAGE_NAME = new String[]{"com.example.voice.changer", "com.example.androidfakecall", "com.example.flashonclap", "com.example.whistleflashlight", "com.example.blurphotodslr", "com.example.photobackgroundchanger"};

        //banner adds
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);  //loading add

        mInterstitialAd = new InterstitialAd(this);      //interstitial ad
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Loads the interstitial ahead of time because onBackPressed only shows it once isLoaded
        // reports true.
        requestNewInterstitial();  //calling interstitial ad

        start_Image = findViewById(R.id.ivLogo);
        start_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CameraActivity.class));
                // Finishing here drops this screen from the back stack, so back from the camera
                // screen does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {   //on back press show interstitial
        // The listener is set again on every back press. When the ad closes, it starts loading the
        // next ad before showing the dialog, so a later back press can show a fresh ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                showCustomDialog();
            }
        });
        // With no loaded ad, the dialog opens at once and the listener above waits for a later
        // show.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
            showCustomDialog();
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                this.LAYOUT_INFLATER_SERVICE);
        View alertLayout = layoutInflater
                .inflate(R.layout.dialog_layouta, null, false);

        // Outside taps are ignored, so the dialog stays until a button, an app entry or the back
        // key is used.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(alertLayout);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs before the adapter is built so it gets lists aligned with PACKAGE_NAME. For
        // example, position 3 pairs "Flash on Whistle" with com.example.whistleflashlight.
        prepareList();
        mAdapter = new GridviewAdapter(this, listTitle, listIcon);
        GridView gridView1 = dialog.findViewById(R.id.gridView1);
        gridView1.setAdapter(mAdapter);

        Button btnExit = dialog.findViewById(R.id.btn_open_browser);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);      //closing dialog box
        // One animation instance drives the grid and both buttons, so they slide in together.
        Animation anim = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.right_animation_in);
        gridView1.setAnimation(anim);
        btnExit.setAnimation(anim);
        btnCancel.setAnimation(anim);
        anim.start();
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + PACKAGE_NAME[position])));
                } catch (ActivityNotFoundException e) {   // no store app
                }

            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            // System.exit ends the whole process with status 1, not just this activity.
            public void onClick(View v) {
                // exits the app
                System.exit(1);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog closes; the main screen stays open.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each call loads the ad with a new request. It is called at startup and after every ad close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces both lists with new ones on each call, so repeated dialogs never duplicate entries.
     */
    public void prepareList() {
        listTitle = new ArrayList<>();
        listTitle.add("Girl Voice Changer");
        listTitle.add("Fake Call Girl Friend");
        listTitle.add("Flash on Clap");
        listTitle.add("Flash on Whistle");
        listTitle.add("Blur Background");
        listTitle.add("Background Changer");

        listIcon = new ArrayList<>();

        listIcon.add(R.drawable.icon8);
        listIcon.add(R.drawable.icon10);
        listIcon.add(R.drawable.icon11);
        listIcon.add(R.drawable.icon12);
        listIcon.add(R.drawable.icon13);
        listIcon.add(R.drawable.icon14);

    }
}
