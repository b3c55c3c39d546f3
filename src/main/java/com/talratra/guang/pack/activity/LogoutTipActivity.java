package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.StringDecoder;

/** Tells the user that the privacy agreement was taken back and they are signed out. */
public class LogoutTipActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutTipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(StringDecoder.decode(""));
        setContentView(text);
    }

    public static void show(Activity activity) {
        start(activity);
    }
}
