package com.garmelia.dalite.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garmelia.dalite.R;

/**
 * The home shell a logged-in user reaches.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
