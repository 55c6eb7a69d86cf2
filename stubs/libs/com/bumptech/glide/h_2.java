// Stand-in for the image loader's request manager, written from this app's calls.
package com.bumptech.glide;

import android.content.Context;

/** What a request builder is made from: the loader and the context its drawables come from. */
public class h_2 {
    public final b_2 q;
    public final Context r;

    public h_2(b_2 loader, Context context) {
        this.q = loader;
        this.r = context;
    }
}
