/*
 * Shows the station's contact screen by inflating activity_contactus as its whole content once the
 * superclass has handled creation.
 */
package com.valvinor.tv.Application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Contact screen: the station's contact details.
 */
public class Contactus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
    }
}
