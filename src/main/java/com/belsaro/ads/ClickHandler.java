package com.belsaro.ads;

import android.view.View;

/**
 * ClickHandler for handling click events.
 */
public class ClickHandler implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AdSwitch.toggle();
    }
}
