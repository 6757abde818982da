/*
 * Shows one scrolling list whose content depends on the WordType argument: all words, favourites,
 * history or notes. newInstance stores the type, onCreate reads it back, and onCreateView binds
 * views, initialises a MainMenuViewModel with that type and installs the matching adapter. For ALL
 * it also adds a search box that offers suggestions. onResume subscribes to the view model's
 * LiveData for the type and feeds each new list to the adapter. Tapping a row opens
 * WordDetailActivity. Swiping a favourite, history or note row asks the view model to delete it.
 */
package com.brinenia.learnenglish.Fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinenia.learnenglish.Activities.WordDetailActivity;
import com.brinenia.learnenglish.Adapters.FavAdapter;
import com.brinenia.learnenglish.Adapters.HistoryAdapter;
import com.brinenia.learnenglish.Adapters.NotesAdapter;
import com.brinenia.learnenglish.Adapters.WordsAdapter;
import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.Model.WordHistory;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import java.util.List;

/**
 * A {@link Fragment} that lists words, favourites, history or notes depending on its {@link WordType}.
 * Use the {@link WordListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordListFragment extends Fragment {
    // Argument key for the word type
    private static final String WORD_TYPE = "param1";

    @BindView(R.id.rcNames)
    RecyclerView rcNames;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.homeSearch)
    SearchView homeSearch;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.ivDeleteAll)
    ImageView ivDeleteAll;
    /**
     * Set in onAttach(Context). Adapters, the search service lookup and every activity launch use
     * it, so these only work while the fragment is attached.
     */
    Context context;
    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment rather than
     * shared with the host activity.
     */
    MainMenuViewModel mainMenuViewModel;
    /**
     * initRecyclerView creates only the adapter that matches wordType; the other three stay null,
     * and only the matching observe method touches its adapter.
     */
    WordsAdapter wordsAdapter;
    HistoryAdapter historyAdapter;
    NotesAdapter notesAdapter;
    FavAdapter favAdapter;
    private WordType wordType;
    private OnFragmentInteractionListener mListener;
    /**
     * Suggestion adapter for the search box, created only for WordType.ALL; it maps the "text"
     * column of its cursor to android.R.id.text1 in each dropdown row.
     */
    private SimpleCursorAdapter myAdapter;

    public WordListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param wordType Word Types
     * @return A new instance of fragment WordListFragment.
     */
    public static WordListFragment newInstance(WordType wordType) {
        // The type goes into the arguments Bundle as a Serializable so it is restored when the
        // system recreates the fragment through the empty constructor.
        WordListFragment fragment = new WordListFragment();
        Bundle args = new Bundle();
        args.putSerializable(WORD_TYPE, wordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments wordType stays null and onCreateView then throws on
            // wordType.equals, so instances must come from newInstance.
            wordType = (WordType) getArguments().get(WORD_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_word_list, container, false);
        ButterKnife.bind(this, v);
        mainMenuViewModel = ViewModelProviders.of(this).get(MainMenuViewModel.class);
        // The view model receives the list type before initRecyclerView and the observe methods
        // read from it.
        mainMenuViewModel.initData(wordType);
        if (wordType.equals(WordType.ALL)) {
            homeSearch.setVisibility(View.VISIBLE);
            String[] from = {"text"};
            int[] to = {android.R.id.text1};
            // The adapter starts with a null cursor; onQueryTextChange swaps in a new MatrixCursor
            // on each edit.
            myAdapter = new SimpleCursorAdapter(getContext(), R.layout.dropdown_custom_view, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
            if (null != homeSearch) {

                // Links the search view to the searchable configuration of the host activity's
                // component; this needs the fragment to be attached to an activity.
                homeSearch.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
                // search_src_text is the text field inside the appcompat SearchView; it is fetched
                // so its colours, padding, icon and background can be restyled.
                AutoCompleteTextView theTextArea = homeSearch.findViewById(R.id.search_src_text);
                theTextArea.setHintTextColor(getResources().getColor(R.color.colorPrimary));
                theTextArea.setTextColor(getResources().getColor(R.color.fontColor));
                theTextArea.setPadding(16, 4, 16, 4);
                theTextArea.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_img), null);
                theTextArea.setBackgroundResource(R.drawable.texfield_searchview_holo_light);
                // A threshold of 1 lets the dropdown appear after the first typed character.
                theTextArea.setThreshold(1);
                homeSearch.setSuggestionsAdapter(myAdapter);
                homeSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                    @Override
                    public boolean onSuggestionSelect(int position) {
                        // Returning true consumes the highlight event, so the SearchView does not
                        // rewrite the query text when a row is merely selected.
                        return true;
                    }

                    @Override
                    public boolean onSuggestionClick(int position) {
                        // Focus moves to main first so the dropdown and keyboard close. The
                        // clicked row's "text" value is then read from the suggestion cursor and
                        // submitted with setQuery(..., true), which runs onQueryTextSubmit.
                        homeSearch.clearFocus();
                        main.requestFocus();
                        Cursor cursor = homeSearch.getSuggestionsAdapter().getCursor();
                        cursor.moveToPosition(position);
                        String suggestion = cursor.getString(cursor.getColumnIndex("text"));
                        homeSearch.setQuery(suggestion, true);
                        return true;
                    }
                });
                homeSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        try {
                            // Setting a null cursor empties the dropdown once a query is
                            // submitted; any exception from this is ignored and submission
                            // continues.
                            myAdapter.changeCursor(null);
                        } catch (Exception e) {
                        }
                        // Check word from all words
                        Word word = mainMenuViewModel.getWord(query);
                        // The detail screen opens only when getWord returns a word for the query;
                        // otherwise a short toast shows no_name_found.
                        if (word!=null) {
                            openWordDetailActivity(query);
                        } else {
                            Toast.makeText(context, R.string.no_name_found, Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                    /** Shows up to 10 matching words as suggestions while the user types. */
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // For empty text the method returns before building a cursor, so the
                        // adapter keeps its previous cursor.
                        if (newText.equals("")) {
                            return false;
                        }
                        String[] columns = new String[]{"_id",
                                "text"};
                        // One array is refilled for each row: the _id slot gets the loop index and
                        // the text slot the word's text.
                        Object[] temp = new Object[]{0, "default"};
                        MatrixCursor cursor = new MatrixCursor(columns);
                        List<Word> list = mainMenuViewModel.getWords(newText);
                        // Caps suggestions at 10. For example, 25 matches give rows with _id 0 to
                        // 9, while no matches give an empty cursor that clears the dropdown.
                        for (int i = 0; i < list.size() && i < 10; i++) {
                            Word word = list.get(i);
                            temp[0] = i;
                            temp[1] = word.getText();
                            cursor.addRow(temp);
                        }
                        myAdapter.changeCursor(cursor);
                        // Returning false leaves the SearchView's own default handling of the text
                        // change in place.
                        return false;
                    }
                });
            }
        } else homeSearch.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcNames.setLayoutManager(linearLayoutManager);
        // Optimization
        rcNames.setHasFixedSize(true);
        // Asks rcNames' parent views not to intercept the current touch sequence.
        rcNames.requestDisallowInterceptTouchEvent(true);
        initRecyclerView();
        return v;
    }

    @OnClick(R.id.ivDeleteAll)
    void ivDeleteAllOnClick(View view) {
        // Clears all history through the view model and hides the button at once. observeHistory
        // hides it too whenever the history list arrives empty.
        mainMenuViewModel.deleteAllHistory();
        ivDeleteAll.setVisibility(View.GONE);
    }

    /**
     * Moves focus off the search box so the keyboard and dropdown close, then opens the detail
     * screen for the given word text; a failure while moving focus is ignored so that the screen
     * still opens.
     */
    private void openWordDetailActivity(String word) {
        try {
            homeSearch.clearFocus();
            main.requestFocus();
        } catch (Exception e) {
        }
        WordDetailActivity.start(context, word);
    }

    @Override
    public void onResume() {
        // Subscribes again on every resume. The delete-all icon is shown only for HISTORY. NOTE is
        // tested in a separate if, but the types are distinct, so at most one subscription is made
        // per call.
        if (wordType == WordType.ALL) {
            observeWords();
            ivDeleteAll.setVisibility(View.GONE);
        } else if (wordType == WordType.FAV) {
            observeFav();
            ivDeleteAll.setVisibility(View.GONE);
        } else if (wordType == WordType.HISTORY) {
            ivDeleteAll.setVisibility(View.VISIBLE);
            observeHistory();
        }
        if (wordType == WordType.NOTE) {
            observeNotes();
            ivDeleteAll.setVisibility(View.GONE);
        }
        super.onResume();
    }

    private void observeNotes() {
        // Removing this fragment's earlier observers first stops repeated onResume calls from
        // stacking several observers on the same LiveData.
        mainMenuViewModel.getNotes().removeObservers(this);
        mainMenuViewModel.getNotes().observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                // Each emitted list replaces the adapter's content, and the empty-state text is
                // then shown or hidden to match.
                notesAdapter.submitList(notes);
                notesAdapter.notifyDataSetChanged();
                isEmpty(notes);
            }
        });
    }

    void observeWords() {
        mainMenuViewModel.getWords().removeObservers(this);
        mainMenuViewModel.getWords().observe(this, new Observer<List<Word>>() {
            @Override
            public void onChanged(List<Word> words) {
                wordsAdapter.submitList(words);
                wordsAdapter.notifyDataSetChanged();
                isEmpty(words);
            }
        });
    }

    void observeHistory() {
        mainMenuViewModel.getHistory().removeObservers(this);
        mainMenuViewModel.getHistory().observe(this, new Observer<List<WordHistory>>() {
            @Override
            public void onChanged(List<WordHistory> history) {
                historyAdapter.submitList(history);
                historyAdapter.notifyDataSetChanged();
                isEmpty(history);
                // This only hides the icon; showing it again for a non-empty history happens in
                // onResume.
                if (history.isEmpty()) {
                    ivDeleteAll.setVisibility(View.GONE);
                }
            }
        });
    }

    void observeFav() {
        mainMenuViewModel.getFavourites().removeObservers(this);
        mainMenuViewModel.getFavourites().observe(this, new Observer<List<Favourite>>() {
            @Override
            public void onChanged(List<Favourite> favourites) {
                favAdapter.submitList(favourites);
                favAdapter.notifyDataSetChanged();
                isEmpty(favourites);
            }
        });
    }

    private void initRecyclerView() {
        // Creates exactly one adapter, chosen by wordType; any other value leaves rcNames without
        // an adapter.
        if (wordType == WordType.ALL) setUpWordsAdapter();
        else if (wordType == WordType.FAV) setUpFavAdapters();
        else if (wordType == WordType.HISTORY) setUpHistoryAdapters();
        else if (wordType == WordType.NOTE) setUpNotesAdapters();
    }

    private void setUpNotesAdapters() {
        notesAdapter = new NotesAdapter(context, mainMenuViewModel.getMapIndex());
        notesAdapter.setOnItemClickListener(new NotesAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(Note note, int position) {
                WordDetailActivity.start(context, note.getWord());
            }
        });
        rcNames.setAdapter(notesAdapter);
        // Drag directions of 0, and onMove returning false, disable reordering. A left or right
        // swipe removes the note at the swiped position by its word through the view model.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                mainMenuViewModel.removeNote(notesAdapter.getWordAt(viewHolder.getAdapterPosition()).getWord());
            }
        });
        itemTouchHelper.attachToRecyclerView(rcNames);
    }

    void setUpHistoryAdapters() {
        historyAdapter = new HistoryAdapter(context, mainMenuViewModel.getMapIndex());
        historyAdapter.setOnItemClickListener(new HistoryAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(WordHistory history, int position) {
                WordDetailActivity.start(context, history.getText());
            }
        });
        rcNames.setAdapter(historyAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Unlike the favourites and notes callbacks, this passes the whole WordHistory
                // item rather than its word text.
                mainMenuViewModel.removeHistory(historyAdapter.getWordAt(viewHolder.getAdapterPosition()));
            }
        });
        itemTouchHelper.attachToRecyclerView(rcNames);
    }

    void setUpFavAdapters() {
        favAdapter = new FavAdapter(context, mainMenuViewModel.getMapIndex());
        favAdapter.setOnItemClickListener(new FavAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(Favourite favourite, int position) {
                WordDetailActivity.start(context, favourite.getText());
            }
        });
        rcNames.setAdapter(favAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                mainMenuViewModel.removeFav(favAdapter.getWordAt(viewHolder.getAdapterPosition()).getText());
            }
        });
        itemTouchHelper.attachToRecyclerView(rcNames);
    }

    void setUpWordsAdapter() {
        // No ItemTouchHelper is attached here, so rows in the full word list cannot be swiped
        // away.
        wordsAdapter = new WordsAdapter(context, mainMenuViewModel.getMapIndex());
        wordsAdapter.setOnItemClickListener(new WordsAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(Word word, int position) {
                WordDetailActivity.start(context, word.getText());
            }
        });
        rcNames.setAdapter(wordsAdapter);
    }

    /**
     * Shows the empty-state text when the list has no items and hides it otherwise.
     */
    void isEmpty(List list) {
        if (list.isEmpty()) tvEmpty.setVisibility(View.VISIBLE);
        else tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used by the adapters, the search service lookup and the activity
        // launches.
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
