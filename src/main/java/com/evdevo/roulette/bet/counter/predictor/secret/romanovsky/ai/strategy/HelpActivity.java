/*
 * Shows a static help screen: onCreate only inflates the help layout, whose text MainActivityTest
 * compares with the help string.
 */
package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
