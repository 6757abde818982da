/*
 * Shows the home cards and routes their taps: Explore and Favourites ask the hosting
 * MainMenuActivity to switch to the matching word list, and Rate hands off to
 * BackActivity.rateApp. ButterKnife.bind in onCreateView wires the @OnClick handler to the three
 * card ids.
 */
package com.brinenia.learnenglish.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinenia.learnenglish.Activities.BackActivity;
import com.brinenia.learnenglish.Activities.MainMenuActivity;
import com.brinenia.learnenglish.Model.ScreenTypes;
import com.brinenia.learnenglish.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.cardExplore, R.id.cardFav, R.id.cardRate})
    void onActionClicked(View view) {
        int id = view.getId();
        // The casts mean Explore and Favourites work only when this fragment is hosted by
        // MainMenuActivity; any other host throws ClassCastException.
        if (id == R.id.cardExplore) {
            ((MainMenuActivity) getActivity()).showScreen(ScreenTypes.EXPLORE);
        } else if (id == R.id.cardFav) {
            ((MainMenuActivity) getActivity()).showScreen(ScreenTypes.FAVOURITE);
        } else if (id == R.id.cardRate) {
            BackActivity.rateApp(getActivity());
        }
    }
}
