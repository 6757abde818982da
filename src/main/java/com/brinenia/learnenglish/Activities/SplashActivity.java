/*
 * Chooses the first screen. If PrivacyPrefs records that the privacy notice was accepted, it goes
 * straight to MainMenuActivity; otherwise it shows the notice first. In both cases openMainMenu
 * finishes this activity, so it is not kept in the task.
 */
package com.brinenia.learnenglish.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brinenia.learnenglish.PrivacyPrefs;
import com.brinenia.learnenglish.R;

public class SplashActivity extends AppCompatActivity {
    PrivacyPrefs privacyPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        privacyPrefs = new PrivacyPrefs(this);
        if (privacyPrefs.isPrivacyShown()) {
            openMainMenu();
        } else {
            showPrivacyNotice();
        }
    }

    private void showPrivacyNotice() {
        // The dialog is not cancelable, so Back or a tap outside cannot dismiss it and Accept is
        // the only way on. The flag is stored before leaving, so the notice is shown only until it
        // is first accepted.
        new AlertDialog.Builder(this)
                .setTitle("Privacy")
                .setMessage("Learn English keeps your favourites, history and notes on this device. "
                        + "Translations are sent to an online translation service, and the app shows ads.")
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        privacyPrefs.setPrivacy(true);
                        openMainMenu();
                    }
                })
                .show();
    }

    private void openMainMenu() {
        startActivity(new Intent(this, MainMenuActivity.class));
        finish();
    }
}
