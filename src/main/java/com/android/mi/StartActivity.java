package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.gameld.nxns.mi.StringFog;

import java.util.function.BooleanSupplier;

public class StartActivity extends Activity {
    // run once the user has agreed to the privacy terms
    public static Runnable sUserAgreedPrivacyCallback;
    // answers whether online start (and so ads) is enabled yet
    public static BooleanSupplier onlineStartTimeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    sUserAgreedPrivacyCallback.run();
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .show();
    }
}
