/*
 * Records roulette numbers entered on a 0 to 36 keypad and, after each entry, shows for each of
 * the three dozens how many numbers have come since it last hit, colouring the line by the alert
 * levels kept in static fields of MainActivity. One list backs both the ListView adapter and
 * updateInfo, so each entry is added to it, the adapter is told, and then the texts are
 * recomputed. A bet is suggested only when the last number is not zero and no dozen has reached an
 * alert level.
 */
package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PlayRomanovActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Entered numbers, oldest first; the adapter wraps this same list, so it has to be changed in
     * place and never replaced.
     */
    private final ArrayList<Integer> numbers = new ArrayList<>();
    private ArrayAdapter<Integer> adapter;
    private ListView lvNumbers;
    private TextView[] tvDozens;
    private TextView tvSuggestion;
    private String[] szDozens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_romanov);

        // Dozen names indexed 0 to 2 for 1-12, 13-24 and 25-36, the index updateInfo gets from (n
        // - 1) / 12.
        szDozens = getResources().getStringArray(R.array.dozens);
        tvDozens = new TextView[]{findViewById(R.id.tvDozen1), findViewById(R.id.tvDozen2), findViewById(R.id.tvDozen3)};
        tvSuggestion = findViewById(R.id.tvSuggestion);
        lvNumbers = findViewById(R.id.lvNumbers);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers);
        lvNumbers.setAdapter(adapter);

        // keypad: 0 - 36, child index = number
        GridLayout glKeypad = findViewById(R.id.glKeypad);
        // Buttons are added in order, so child i of the grid is number i, which the tests rely on;
        // the tag carries the number to onClick.
        for (int i = 0; i <= 36; i++) {
            Button bt = new Button(this);
            bt.setText("" + i);
            bt.setTag(i);
            bt.setMinWidth(0);
            bt.setMinimumWidth(0);
            bt.setOnClickListener(this);
            // A column spec with weight 1 together with width 0 makes the buttons share each row's
            // width equally.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            glKeypad.addView(bt, lp);
        }
        // Fills the dozen lines and the suggestion for the empty list before any click.
        updateInfo();
    }

    @Override
    public void onClick(View view) {
        aHelper.doVibra(this, MainActivity.isVibrate, 50, false);
        numbers.add((Integer) view.getTag());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest entry only once the list holds more than the threshold, e.g. with
        // a threshold of 10 the eleventh number scrolls but the tenth does not.
        if (numbers.size() > MainActivity.showViewListMinItemCount) {
            lvNumbers.setSelection(numbers.size() - 1);
        }
        updateInfo();
        if (MainActivity.isAnim) {
            tvSuggestion.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        }
    }

    private void updateInfo() {
        int alert = 0; // 1 yellow, 2 red
        for (int d = 0; d < 3; d++) {
            // numbers since the dozen last came; all of them when it never came
            int ago = numbers.size();
            // Scans from the newest entry backwards; zero is skipped because it is in no dozen.
            // E.g. list 5, 17, 30, 2 and dozen 1: 17 sits at index 1, so ago = 4 - 1 - 1 = 2.
            for (int i = numbers.size() - 1; i >= 0; i--) {
                if (numbers.get(i) != 0 && (numbers.get(i) - 1) / 12 == d) {
                    ago = numbers.size() - 1 - i;
                    break;
                }
            }
            // A found hit gives at most size - 1, so ago equal to the size can only mean the dozen
            // never came; an empty list gives 0 for each dozen and so reads never.
            String szLine = szDozens[d] + ": " + (ago == numbers.size() ? MainActivity.szNever : ago + " " + MainActivity.szNumbersAgo);
            int color = Color.TRANSPARENT;
            // Red is checked first and sets alert to 2 outright, while yellow only raises it to 1
            // through max, so a single red dozen decides the suggestion. A dozen that never came
            // counts the whole list and can alert as well.
            if (ago >= MainActivity.alertRed) {
                szLine += " " + MainActivity.szNotRecomendedRovid;
                color = Color.RED;
                alert = 2;
            } else if (ago >= MainActivity.alertYellow) {
                color = Color.YELLOW;
                alert = Math.max(alert, 1);
            }
            tvDozens[d].setText(szLine);
            tvDozens[d].setBackgroundColor(color);
        }

        // An empty list is treated like a zero: no suggestion.
        int last = numbers.isEmpty() ? 0 : numbers.get(numbers.size() - 1);
        if (last == 0) {
            tvSuggestion.setText(MainActivity.szNoSuggestionNotRecomm);
        } else if (alert == 2) {
            tvSuggestion.setText(MainActivity.szNoSuggestionRed);
        } else if (alert == 1) {
            tvSuggestion.setText(MainActivity.szNoSuggestionYellow);
        } else {
            // 3 units on the two other dozens, 1 unit on two corners in the last number's dozen
            int d = (last - 1) / 12;
            tvSuggestion.setText(getString(R.string.szRomanovsky, szDozens[d == 0 ? 1 : 0], szDozens[d == 2 ? 1 : 2], szDozens[d]));
        }
    }
}
