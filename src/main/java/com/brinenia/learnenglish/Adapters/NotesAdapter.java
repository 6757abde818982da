/*
 * Shows saved notes, each a word with its note text, in rows with alternating tints and a letter
 * index. Tapping a card runs the same interstitial flow as the other adapters and then hands the
 * note to the listener. Tapping the delete icon removes the note through the repository at once,
 * with no ad. buildMapIndex should run after a list is submitted, so that getSections, and then
 * getPositionForSection, see current positions.
 */
package com.brinenia.learnenglish.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.Repositories.WordsRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NotesAdapter
        extends ListAdapter<Note, NotesAdapter.ViewHolder>
        implements SectionIndexer {
    onItemClickListener listener;
    /**
     * Identity is the note text and contents are the word, so a changed word under the same text
     * causes the row to be rebound.
     */
    private static DiffUtil.ItemCallback<Note> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Note>() {
                @Override
                public boolean areItemsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
                    return oldItem.getText().equals(newItem.getText());
                }

                @Override
                public boolean areContentsTheSame(@NonNull Note oldItem,
                                                  @NonNull Note newItem) {

                    return oldItem.getWord().equals(newItem.getWord());
                }
            };
    /**
     * Keys are upper-cased first letters of the note text, not of the word.
     */
    LinkedHashMap<String, Integer> mapIndex;
    List<Integer> sectionsIndex = new ArrayList<>();
    Context context;
    InterstitialAd mInterstitialAd;
    private WordsRepository wordsRepository;

    /**
     * Starts loading an ad; a non-null caller map is adopted and shared, so buildMapIndex rewrites
     * the caller's map.
     */
    public NotesAdapter(Context context, LinkedHashMap<String, Integer> mapIndex) {
        super(DIFF_CALLBACK);

        this.context = context;
        wordsRepository = WordsRepository.getInstance();
        this.mapIndex = new LinkedHashMap<String, Integer>();

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        loadAd();

        if (mapIndex != null) this.mapIndex = mapIndex;
    }


    /**
     * Uses the same first-position rule as the other adapters: texts "b1", "B2", "c" give B→0,
     * C→2, and each text must be non-empty.
     */
    public void buildMapIndex() {

        mapIndex.clear();

        for (int i = 0; i < getItemCount(); i++) {
            Note item = getItem(i);
            String ch =
                    String.valueOf(item.getText().charAt(0)).toUpperCase();

            if (!mapIndex.containsKey(ch)) {
                mapIndex.put(ch, i);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClicked(Note item, int position);
    }


    /**
     * Inflates the item layout.
     */
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the list items to a view and add data to its subviews
     * (e.g. TextView, ImageView) so it can be displayed for the user.
     *
     * @see ViewHolder .
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Get the current item
        Note item = getItem(position);
        // The word goes on top in tvWord and the note text below it in tvNote.
        holder.tvWord.setText(item.getWord());
        holder.tvNote.setText(item.getText());
        // Alternate the row background tint
        if (position % 2 == 0){
            ViewCompat.setBackgroundTintList(holder.itemView, context.getResources().getColorStateList(android.R.color.background_light));

        } else {
            ViewCompat.setBackgroundTintList(holder.itemView, context.getResources().getColorStateList(R.color.card_dark));
        }
    }

    @Override
    public Object[] getSections() {
        // Must run before getPositionForSection, which reads this snapshot.
        sectionsIndex = new ArrayList<>(mapIndex.values());
        return mapIndex.keySet().toArray(new String[mapIndex.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionsIndex.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    public Note getWordAt(int i) {
        return getItem(i);
    }



    public void loadAd() {
        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * One-shot listener for the shown ad: a close or a failure passes the note at the captured
     * position to the listener and requests the next ad.
     */
    private void initAndLoadInterstitialAds(int position) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Detached so a later close cannot reopen this note.
                mInterstitialAd.setAdListener(null);
                showAfterAd(position);
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                showAfterAd(position);
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * The ad is shown only if fully loaded; otherwise the note opens straight away.
     */
    private void showInterstitial(int position) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            initAndLoadInterstitialAds(position);
        } else {
            showAfterAd(position);
            loadAd();
        }
    }

    /**
     * Skips the call when no listener is set or the row has NO_POSITION.
     */
    public void showAfterAd(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getItem(position), position);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A {@code RecyclerView.ViewHolder} that describes an item view and metadata about
     * its place within the RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWord, tvNote;
        RelativeLayout card_view;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            card_view = itemView.findViewById(R.id.card_view);
            ivDelete = itemView.findViewById(R.id.ivDelete);
           // Taps on card_view start the ad flow, with the position read at tap time.
           card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInterstitial(getAdapterPosition());

                }
            });
            tvWord = itemView.findViewById(R.id.tvWord);
            tvNote = itemView.findViewById(R.id.tvNote);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Removes the note by its word through the repository and rebinds all rows; no
                    // ad is involved on this path.
                    wordsRepository.removeNote(getItem(getAdapterPosition()).getWord());
                    notifyDataSetChanged();

                }
            });
        }
    }
}
