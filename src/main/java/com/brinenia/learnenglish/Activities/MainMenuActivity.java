/*
 * Hosts the app's main screens in one container: a choice from the options menu, or a call to
 * showScreen from a fragment, swaps the fragment in R.id.container. EXPLORE, FAVOURITE, HISTORY
 * and NOTES all open WordListFragment with a different WordType, and any other ScreenTypes value,
 * HOME included, gives HomeFragment. onCreate shows the home screen only on a fresh start, because
 * on recreation the fragment manager restores the fragment already in the container.
 */
package com.brinenia.learnenglish.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brinenia.learnenglish.Fragments.HomeFragment;
import com.brinenia.learnenglish.Fragments.TranslateFragment;
import com.brinenia.learnenglish.Fragments.WordListFragment;
import com.brinenia.learnenglish.Model.ScreenTypes;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.R;

public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        if (savedInstanceState == null) {
            showScreen(ScreenTypes.HOME);
        }
    }

    public void showScreen(ScreenTypes screenType) {
        switch (screenType) {
            case EXPLORE:
                showFragment(WordListFragment.newInstance(WordType.ALL));
                break;
            case FAVOURITE:
                showFragment(WordListFragment.newInstance(WordType.FAV));
                break;
            case HISTORY:
                showFragment(WordListFragment.newInstance(WordType.HISTORY));
                break;
            case NOTES:
                showFragment(WordListFragment.newInstance(WordType.NOTE));
                break;
            default:
                showFragment(new HomeFragment());
        }
    }

    /**
     * Replace drops whatever fragment the container holds, and nothing is added to the back stack,
     * so earlier screens are not kept. commit() throws IllegalStateException if called after the
     * activity has saved its state.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            showScreen(ScreenTypes.HOME);
        } else if (id == R.id.action_explore) {
            showScreen(ScreenTypes.EXPLORE);
        } else if (id == R.id.action_favourite) {
            showScreen(ScreenTypes.FAVOURITE);
        } else if (id == R.id.action_history) {
            showScreen(ScreenTypes.HISTORY);
        } else if (id == R.id.action_notes) {
            showScreen(ScreenTypes.NOTES);
        } else if (id == R.id.action_translate) {
            // Translate has no ScreenTypes value, so it bypasses showScreen.
            showFragment(new TranslateFragment());
        } else {
            // Unknown ids return the superclass result instead of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Back does not pop fragments here: it opens BackActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }
}
