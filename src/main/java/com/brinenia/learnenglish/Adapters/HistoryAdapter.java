/*
 * Lists looked-up words from history with a letter index, and opens a word only after giving an
 * interstitial ad a chance to show. Diffing and indexing follow the same rules as the favourites
 * adapter. A row tap runs showInterstitial, and the listener gets the tapped item once the ad
 * closes or fails, or at once when none is loaded. A second interstitial from the com.facebook.ads
 * library is created and loaded in the constructor, using an id read through FirebaseConfig. It
 * has a parallel show and dismiss path that ends in the same listener call, and both ad objects
 * are reloaded after use.
 */
package com.brinenia.learnenglish.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinenia.learnenglish.Constants;
import com.brinenia.learnenglish.FirebaseConfig;
import com.brinenia.learnenglish.Model.WordHistory;
import com.brinenia.learnenglish.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryAdapter
        extends ListAdapter<WordHistory, HistoryAdapter.ViewHolder>
        implements SectionIndexer {
    onItemClickListener listener;
    /**
     * Text equality decides identity and contents always compare equal, so a diff never rebinds a
     * row that keeps its text.
     */
    private static DiffUtil.ItemCallback<WordHistory> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<WordHistory>() {
                @Override
                public boolean areItemsTheSame(@NonNull WordHistory oldItem, @NonNull WordHistory newItem) {
                    return oldItem.getText().equals(newItem.getText());
                }

                @Override
                public boolean areContentsTheSame(@NonNull WordHistory oldItem,
                                                  @NonNull WordHistory newItem) {

                    return true;
                }
            };
    /**
     * First position per upper-cased initial letter, filled by buildMapIndex.
     */
    LinkedHashMap<String, Integer> mapIndex;
    List<Integer> sectionsIndex = new ArrayList<>();
    Context context;
    InterstitialAd mInterstitialAd;
    /**
     * Used only in the constructor, to look up the id for the second interstitial.
     */
    FirebaseConfig config;
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Both ads start loading here; the caller's map, if given, is adopted last and shared with the
     * caller.
     */
    public HistoryAdapter(Context context, LinkedHashMap<String, Integer> mapIndex) {
        super(DIFF_CALLBACK);

        this.context = context;
        this.mapIndex = new LinkedHashMap<String, Integer>();

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        loadAd();

        config = new FirebaseConfig();
        interstitialAd = new com.facebook.ads.InterstitialAd(context, config.getadid(context, Constants.Interfb));
        loadAdFb();
        if (mapIndex != null) this.mapIndex = mapIndex;
    }


    /**
     * Needs non-empty texts; for example "cat", "Cow", "dog" gives C→0, D→2.
     */
    public void buildMapIndex() {

        mapIndex.clear();

        for (int i = 0; i < getItemCount(); i++) {
            WordHistory item = getItem(i);
            String ch =
                    String.valueOf(item.getText().charAt(0)).toUpperCase();

            if (!mapIndex.containsKey(ch)) {
                mapIndex.put(ch, i);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClicked(WordHistory item, int position);
    }


    /**
     * Inflates the item layout.
     */
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_names, parent, false);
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
        WordHistory item = getItem(position);
        holder.tvWord.setText(item.getText());
    }

    @Override
    public Object[] getSections() {
        // Captures positions in key order so getPositionForSection can index them, so this must be
        // called first.
        sectionsIndex = new ArrayList<>(mapIndex.values());
        return mapIndex.keySet().toArray(new String[mapIndex.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionsIndex.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // All positions map to section 0.
        return 0;
    }

    public WordHistory getWordAt(int i) {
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
     * Sets a one-shot listener on the shown ad: on close or failure the tapped item is passed to
     * the click listener and a new ad is requested.
     */
    private void initAndLoadInterstitialAds(int position) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Removing the listener stops a later close from reopening this old position.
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
     * Called on every row tap; without a loaded ad the item opens immediately.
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
     * Skips the call when no listener is set or the position is NO_POSITION, which
     * getAdapterPosition returns for a row that is mid-removal.
     */
    public void showAfterAd(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getItem(position), position);
        }
    }
    public void loadAdFb() {
        interstitialAd.loadAd();
    }

    /**
     * Uses the same one-shot pattern as initAndLoadInterstitialAds for the com.facebook.ads
     * interstitial: dismissal or an error opens the item and starts a reload.
     */
    private void initAndLoadInterstitialAdsFb(int position) {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cleared so that only this dismissal opens the captured position.
                interstitialAd.setAdListener(null);
                showAfterAdFb(position);
                loadAdFb();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showAfterAdFb(position);
                loadAdFb();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadAdFb();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

    }

    private void showAfterAdFb(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getItem(position), position);
        }
    }

    /**
     * Shows the second ad when it is loaded; otherwise opens the item directly, with the same
     * guards as showAfterAdFb, and starts a reload.
     */
    private void showInterstitialFb(int position) {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            initAndLoadInterstitialAdsFb(position);
        } else {
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClicked(getItem(position), position);

            }
            loadAdFb();
        }
    }

    /**
     * A {@code RecyclerView.ViewHolder} that describes an item view and metadata about
     * its place within the RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is opened only through the ad flow, with the position read at tap
                    // time.
                    showInterstitial(getAdapterPosition());
                }
            });
            tvWord = itemView.findViewById(R.id.tvWord);

        }
    }
}
