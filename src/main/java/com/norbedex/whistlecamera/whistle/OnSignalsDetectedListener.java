/*
 * Declares a one-method callback interface for receiving whistle-detection events.
 */
package com.norbedex.whistlecamera.whistle;

public interface OnSignalsDetectedListener {
     void onWhistleDetected();

}
