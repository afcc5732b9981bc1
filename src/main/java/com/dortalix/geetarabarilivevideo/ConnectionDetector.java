/*
 * Stores the Context passed to its constructor in a private field and exposes nothing else.
 */
package com.dortalix.geetarabarilivevideo;

import android.content.Context;

/**
 * Kept by the screens that may check the network; it holds the context they give it.
 */
public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }
}
