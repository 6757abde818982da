/*
 * Renders one StaticWord received through its arguments. The user can toggle it as a favourite,
 * share it, edit its note and hear the name, definition or note spoken. Favourite and note state
 * live in MainMenuViewModel: onCreateView reads them from it, and each action writes back to it
 * before redrawing the button or note text. A TextToSpeech engine is created with each view and
 * shut down in onDestroyView.
 */
package com.brinenia.learnenglish.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.StaticWord;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import java.util.Locale;

/**
 * Shows one word: its definition, its note, and the favourite, share, note and speak actions.
 * Use {@link WordDetailFragment#newInstance} to create it.
 */
public class WordDetailFragment extends Fragment {
    private static final String WORD = StaticWord._SELF;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDetails;
    @BindView(R.id.tvNoteDescription)
    TextView tvNoteDescription;
    @BindView(R.id.actions)
    LinearLayout actions;
    @BindView(R.id.fabShare)
    Button fabShare;
    @BindView(R.id.fabFavourite)
    Button fabFavourite;
    @BindView(R.id.tvSynonyms)
    TextView tvSynonyms;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    MainMenuViewModel mainMenuViewModel;
    StaticWord word;
    TextToSpeech toSpeech;

    public static WordDetailFragment newInstance(StaticWord word) {
        WordDetailFragment fragment = new WordDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_detail, container, false);
        ButterKnife.bind(this, view);
        // A fragment created without newInstance has no arguments, so this line would throw
        // NullPointerException.
        word = (StaticWord) getArguments().getSerializable(WORD);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so each page gets its
        // own instance.
        mainMenuViewModel = ViewModelProviders.of(this).get(MainMenuViewModel.class);
        mainMenuViewModel.init();
        // The flag carried in the argument is replaced with the stored state before showFav()
        // draws the button.
        word.setFav(mainMenuViewModel.isFav(word.getText()));
        tvName.setText(word.getText());
        tvDetails.setText(word.getDefination());
        showNote();
        showFav();
        // Initialization is asynchronous, so speak() may run before onInit has set the language.
        toSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    toSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
        return view;
    }

    @OnClick(R.id.fabFavourite)
    void setFabFavourite() {
        // The flag flips first, then the new value is saved and the label redrawn. For example, a
        // favourite becomes false, is stored as false, and the button reads Add favourite.
        word.flipFav();
        mainMenuViewModel.setFav(word.getText(), word.isFav());
        showFav();
    }

    private void showFav() {
        fabFavourite.setText(word.isFav() ? "Remove favourite" : "Add favourite");
    }

    @OnClick(R.id.fabShare)
    void fabAction() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, word.getText() + " - " + word.getDefination());
        startActivity(Intent.createChooser(share, "Share via"));
    }

    private void showNote() {
        Note note = mainMenuViewModel.getNote(word.getText());
        tvNoteDescription.setText(note == null ? "" : note.getText());
    }

    @OnClick(R.id.card_note)
    void showNoteDialog() {
        final EditText etNote = new EditText(getContext());
        etNote.setText(tvNoteDescription.getText());
        new AlertDialog.Builder(getContext())
                .setTitle(word.getText())
                .setView(etNote)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An existing note is removed before saving, so this dialog never leaves
                        // two notes for a word. Saving empty text still stores a note with empty
                        // text.
                        if (mainMenuViewModel.getNote(word.getText()) != null) {
                            mainMenuViewModel.removeNote(word.getText());
                        }
                        mainMenuViewModel.saveNote(word.getText(), etNote.getText().toString());
                        showNote();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @OnClick({R.id.imgSpeakWord, R.id.imgSpeakDefination, R.id.imgSpeakNote})
    void speak(View view) {
        // The name is the default, so any id other than the two checked below speaks the word
        // itself.
        TextView source = tvName;
        if (view.getId() == R.id.imgSpeakDefination) {
            source = tvDetails;
        } else if (view.getId() == R.id.imgSpeakNote) {
            source = tvNoteDescription;
        }
        // QUEUE_FLUSH drops anything still being spoken, so a new tap interrupts the last one.
        toSpeech.speak(source.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onDestroyView() {
        // This releases the engine created in onCreateView; a recreated view makes a new one.
        toSpeech.shutdown();
        super.onDestroyView();
    }
}
