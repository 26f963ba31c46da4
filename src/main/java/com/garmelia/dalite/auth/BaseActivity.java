package com.garmelia.dalite.auth;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens of the sign-up flow.
 */
public class BaseActivity extends AppCompatActivity {
}
