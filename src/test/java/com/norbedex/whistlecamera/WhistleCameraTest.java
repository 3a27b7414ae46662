/*
 * Robolectric tests that start MainActivity from its launch intent before each test and then check
 * its screen, its ad and exit-dialog flow and the camera it opens. The ad stubs load on a posted
 * runnable and close at once, so checks on the ad depend on the main looper being run. The camera
 * test feeds a fixed sequence of sounds to the recorder so the detector thread sees exactly one
 * whistle.
 */
package com.norbedex.whistlecamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WhistleCameraTest {

    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.application
                .getPackageManager().getLaunchIntentForPackage("com.norbedex.whistlecamera")).setup().get();
        // Prints the content view tree, which helps when an id lookup fails.
        ShadowView.dump(main.findViewById(android.R.id.content));
    }

    @Test
    public void startScreenShowsLogoAndRequestsAds() {
        assertTrue(main.findViewById(R.id.ivLogo).isShown());
        // The stub sets loaded from a posted runnable, so this holds only after the looper has run
        // it.
        assertTrue(main.mInterstitialAd.isLoaded());
    }

    @Test
    public void backShowsAdThenDialogOrDialogAtOnce() {
        main.onBackPressed();   //ad, then dialog
        assertFalse(main.mInterstitialAd.isLoaded());
        main.onBackPressed();   //dialog alone
        // One dialog comes after the closed ad, the other from the second press.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // isLoaded turns true again only if loadAd was called after show and its posted runnable
        // now runs.
        ShadowLooper.idleMainLooper();
        assertTrue(main.mInterstitialAd.isLoaded());
    }

    @Test
    public void dialogCellOpensMarketAndCancelCloses() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridView1);
        TextView cell = (TextView) grid.getAdapter().getView(2, null, grid);
        assertEquals("Flash on Clap", cell.getText());
        // Index 1 of the compound drawables is the top one.
        assertEquals(R.drawable.icon11, shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
        grid.performItemClick(cell, 2, 2);
        assertEquals("market://details?id=com.example.flashonclap",
                shadowOf(main).getNextStartedActivity().getDataString());
        // With this set, starting an activity that nothing resolves throws, so the next click runs
        // the path with no store app.
        shadowOf(main.getApplication()).checkActivities(true);   //no store app
        grid.performItemClick(cell, 2, 2);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Counts recorder reads from the detector thread and picks which sound is returned.
     */
    int reads;

    @Test
    public void logoOpensCameraThatTakesPhotoOnWhistle() throws Exception {
        // Row 0 is loud but about 27 crossings, near 291 Hz; row 1 is noise crossing about every
        // other sample, near 11 kHz; row 2 is too quiet; row 3 is the only loud 2 kHz block; row 4
        // stays silent.
        short[][] sounds = new short[5][2048];  //only the loud whistle gives a photo
        for (int i = 0; i < 2048; i++) {
            sounds[0][i] = (short) (i % 150 < 75 ? 20000 : -20000);
            sounds[1][i] = (short) (Math.random() * 16000 - 8000);
            sounds[3][i] = (short) (i % 22 < 11 ? 20000 : -20000);   //2 kHz
            // Uses the value set on the line above, so the order matters; 20000/64 is 312, a mean
            // square near 97,000, under the 1e6 threshold.
            sounds[2][i] = (short) (sounds[3][i] / 64);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Capping at 4 repeats the silent row forever, so only one whistle block is ever
                // read.
                System.arraycopy(sounds[Math.min(reads++, 4)], 0, data, offset, size);
                return size;
            }
        });
        main.findViewById(R.id.ivLogo).performClick();
        assertTrue(main.isFinishing());
        assertEquals(".CameraActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
        // Called by hand with no holder, since the test has no real surface.
        camera.surfaceCreated(null);
        assertTrue(shadowOf(camera.mCamera).isPreviewing());
        // The sleep lets the detector read past the whistle; idling then runs the posted
        // takePicture.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        // Stops the detector and releases the camera before the saved files are counted.
        camera.onPause();
        String[] photos = camera.getExternalFilesDir("Pictures").list();
        assertEquals(1, photos.length);
    }
}
