/*
 * Reads the microphone in 2048-sample blocks on its own thread until interrupted. It calls the
 * listener, on this thread, for every block that is both loud and pitched in the whistle band.
 */
package com.norbedex.whistlecamera.whistle;

import android.media.AudioRecord;

public class WhistleDetector extends Thread {

    private OnSignalsDetectedListener listener;

    public WhistleDetector(OnSignalsDetectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AudioRecord record = new AudioRecord(1, 44100, 16, 2, 8192); //mic, mono, 16-bit PCM
        short[] buffer = new short[2048];
        record.startRecording();
        while (!isInterrupted()) {
            int count = record.read(buffer, 0, 2048);
            double power = 0;
            int crossings = 0;
            for (int i = 1; i < count; i++) {
                power += buffer[i] * buffer[i];
                if ((buffer[i - 1] < 0) != (buffer[i] < 0)) crossings++;
            }
            // a whistle: loud, and 1 to 4 kHz by its zero crossings
            double pitch = crossings * 22050.0 / count;
            // Each cycle crosses zero twice, so pitch is crossings times 44100/2 over count: a
            // 22-sample square wave gives about 186 crossings in 2048, about 2003 Hz; the mean
            // square must exceed 1e6, an RMS of 1000. A read returning zero or an error leaves
            // power 0, so nothing fires.
            if (power / count > 1e6 && pitch > 1000 && pitch < 4000) {
                listener.onWhistleDetected();
            }
        }
        // Reached only after an interrupt ends the loop.
        record.release();
    }
}
