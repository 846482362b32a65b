package com.valvinor.tv.Application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen: a few lines about the station.
 */
public class Aboutus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
