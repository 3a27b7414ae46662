/*
 * Shows a full-screen camera preview and saves a JPEG each time the whistle detector reports a
 * whistle. onResume opens the camera and starts a fresh detector thread, surfaceCreated attaches
 * the preview to that camera, and onPause stops both. Detector callbacks arrive on the detector's
 * thread, so they are handed to the UI thread before takePicture runs, and onPictureTaken writes
 * the file and resumes the preview.
 */
package com.norbedex.whistlecamera;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norbedex.whistlecamera.whistle.OnSignalsDetectedListener;
import com.norbedex.whistlecamera.whistle.WhistleDetector;

import java.io.File;
import java.io.FileOutputStream;

public class CameraActivity extends AppCompatActivity
        implements OnSignalsDetectedListener, SurfaceHolder.Callback, Runnable, Camera.PictureCallback {

    Camera mCamera;
    WhistleDetector mDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // surfaceCreated uses mCamera, so the camera must be opened here before the surface
        // appears.
        mCamera = Camera.open();
        mDetector = new WhistleDetector(this);
        mDetector.start();
    }

    @Override
    protected void onPause() {
        // interrupt only sets the flag; the detector releases its recorder when its loop next
        // checks it.
        mDetector.interrupt();
        mCamera.release();
        super.onPause();
    }

    @Override
    public void onWhistleDetected() {
        // Runs run on the UI thread, not the detector thread.
        runOnUiThread(this);
    }

    @Override
    public void run() {
        mCamera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            FileOutputStream out = new FileOutputStream(
                    File.createTempFile("IMG_", ".jpg", getExternalFilesDir("Pictures")));
            out.write(data);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taking a picture stops the preview, so it is restarted here to let the next whistle take
        // another photo.
        camera.startPreview();
    }
}
