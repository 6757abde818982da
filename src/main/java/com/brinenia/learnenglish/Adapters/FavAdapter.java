/*
 * Shows saved favourite words in a RecyclerView list with a fast-scroll letter index, and lets the
 * user delete one behind an interstitial ad. The ListAdapter diffs submitted lists by word text.
 * buildMapIndex must run after a list is set so that getSections and getPositionForSection see the
 * first position for each letter. Tapping a row goes straight to the registered listener. The
 * delete icon goes through showInterstitial, which either shows the loaded ad and removes the
 * favourite once it closes, or removes it at once when no ad is ready; each path then requests a
 * fresh ad for the next delete.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.Repositories.WordsRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FavAdapter
        extends ListAdapter<Favourite, FavAdapter.ViewHolder>
        implements SectionIndexer {
    /**
     * Receives row taps from ViewHolder; it stays null until setOnItemClickListener is called, and
     * until then taps are ignored.
     */
    onItemClickListener listener;
    /**
     * Rows are matched by text, and areContentsTheSame returns true, so a diff never rebinds a row
     * whose text is unchanged even if other fields differ.
     */
    private static DiffUtil.ItemCallback<Favourite> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Favourite>() {
                @Override
                public boolean areItemsTheSame(@NonNull Favourite oldItem, @NonNull Favourite newItem) {
                    return oldItem.getText().equals(newItem.getText());
                }

                @Override
                public boolean areContentsTheSame(@NonNull Favourite oldItem,
                                                  @NonNull Favourite newItem) {

                    return true;
                }
            };
    /**
     * Maps an upper-cased first letter to the position of the first item starting with it, kept in
     * the order the letters first appear in the list.
     */
    LinkedHashMap<String, Integer> mapIndex;
    /**
     * Snapshot of the mapIndex values taken by getSections; getPositionForSection reads it by
     * section number.
     */
    List<Integer> sectionsIndex = new ArrayList<>();
    Context context;
    InterstitialAd mInterstitialAd;
    private WordsRepository wordsRepository;

    /**
     * The ad is created and its first load started here, so one may be ready by the first delete
     * tap.
     */
    public FavAdapter(Context context, LinkedHashMap<String, Integer> mapIndex) {
        super(DIFF_CALLBACK);

        this.context = context;
        wordsRepository = WordsRepository.getInstance();
        this.mapIndex = new LinkedHashMap<String, Integer>();

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        loadAd();

        // A non-null map from the caller replaces the empty one, so the caller and this adapter
        // share it, and buildMapIndex clears and refills the caller's map.
        if (mapIndex != null) this.mapIndex = mapIndex;
    }


    /**
     * Keeps only the first position per letter: for "apple", "Avocado", "bean" the map becomes
     * A→0, B→2. Each text must be non-empty because charAt(0) is read, and lower- and upper-case
     * initials share one key.
     */
    public void buildMapIndex() {

        mapIndex.clear();

        for (int i = 0; i < getItemCount(); i++) {
            Favourite word = getItem(i);
            String ch =
                    String.valueOf(word.getText().charAt(0)).toUpperCase();

            if (!mapIndex.containsKey(ch)) {
                mapIndex.put(ch, i);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClicked(Favourite item, int position);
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
        Favourite item = getItem(position);
        holder.tvWord.setText(item.getText());
    }

    @Override
    public Object[] getSections() {
        // Refreshed on each call so section numbers line up with the keys returned in the same
        // order.
        sectionsIndex = new ArrayList<>(mapIndex.values());
        return mapIndex.keySet().toArray(new String[mapIndex.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Depends on getSections having been called since the last buildMapIndex; in the example
        // above, section 1 gives position 2.
        return sectionsIndex.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    public Favourite getWordAt(int i) {
        return getItem(i);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }


    public void loadAd() {
        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Attaches a one-shot listener: whether the shown ad is closed or fails, the favourite at the
     * captured position is removed and a fresh ad is requested.
     */
    private void initAndLoadInterstitialAds(int position) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Detaches this listener so a later ad close cannot repeat the removal for this
                // old position.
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
     * Called from the delete icon; the ad shows only when fully loaded, otherwise the removal runs
     * at once without an ad.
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
     * Removes the favourite by its text through the shared repository, then rebinds every row of
     * the current list; the row disappears only once a list without it is submitted.
     */
    public void showAfterAd(int position) {
        wordsRepository.removeFav(getItem(position).getText());
        notifyDataSetChanged();
    }
    /**
     * A {@code RecyclerView.ViewHolder} that describes an item view and metadata about
     * its place within the RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvWord, tvNote;
        RelativeLayout card_view;
        ImageView ivDelete;

        /**
         * Rows reuse the note layout, so tvNote is hidden and tvWord is set to text size 16.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            card_view = itemView.findViewById(R.id.card_view);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = ViewHolder.this.getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or laid out, and such
                    // taps are dropped.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(getItem(position), position);
                    }
                }
            });
            tvWord = itemView.findViewById(R.id.tvWord);
            tvWord.setTextSize(16);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvNote.setVisibility(View.GONE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Deletion goes through the ad flow, with the position read at tap time.
                    showInterstitial(getAdapterPosition());
                }
            });


        }
    }
}
