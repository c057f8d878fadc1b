package com.belsaro.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * ViewFactory for creating views.
 */
public final class ViewFactory {
    /**
     * Create a TextView with the given ID.
     */
    public static TextView createTextView(Context context, int viewId) {
        TextView textView = new TextView(context);
        textView.setId(viewId);
        return textView;
    }
}
