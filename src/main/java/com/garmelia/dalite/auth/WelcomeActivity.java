package com.garmelia.dalite.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garmelia.dalite.R;

/**
 * The first screen for a visitor with no account: gender choice to sign up, and the ways to log in.
 */
public class WelcomeActivity extends AppCompatActivity {

    public static int requestCode;

    public View rootLayout;
    public View genderLayout;
    public View genderContainer;
    public View transitionView;
    public View optionsLayout;
    public View progressLayout;
    public Button signUpButton;
    public Button signInButton;
    public Button facebookButton;
    public Button loginButton;
    public Dialog loginSheet;
    public Dialog loginDialog;
    public String pictureUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        rootLayout = findViewById(R.id.rootLayout);
        genderLayout = findViewById(R.id.genderLayout);
        genderContainer = genderLayout;
        transitionView = findViewById(R.id.transitionView);
        optionsLayout = findViewById(R.id.optionsLayout);
        progressLayout = findViewById(R.id.progressLayout);
        signUpButton = findViewById(R.id.signUpButton);
        signInButton = findViewById(R.id.signInButton);
        facebookButton = findViewById(R.id.facebookButton);
        loginButton = findViewById(R.id.loginButton);
    }
}
