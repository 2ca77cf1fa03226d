package com.selvavo.administrator.park2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Frees a screen's views when it is destroyed: every view loses its background, every ImageView
 * its drawable, and every ViewGroup its children, except AdapterViews, which refuse
 * removeAllViews.
 */
public class RecycleUtils {

    public static void recursiveRecycle(View root) {
        root.setBackgroundDrawable(null);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                recursiveRecycle(group.getChildAt(i));
            }
            if (!(root instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
        if (root instanceof ImageView) {
            ((ImageView) root).setImageDrawable(null);
        }
    }
}
