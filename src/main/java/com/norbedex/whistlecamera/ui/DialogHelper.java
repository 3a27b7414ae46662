/*
 * Declares an empty public class with no fields or methods.
 */
package com.norbedex.whistlecamera.ui;

public class DialogHelper {
}
