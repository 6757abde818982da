/*
 * Shows a list of Word items in a RecyclerView and offers a first-letter index for fast scrolling.
 * buildMapIndex records the position of the first word for each upper-cased first letter.
 * getSections turns that map into section labels and caches the matching positions, which
 * getPositionForSection then reads. A row tap goes through showInterstitial: if an interstitial is
 * ready it is shown, and the tapped word reaches the click listener once the ad closes or fails;
 * otherwise the word reaches the listener at once. A second interstitial from another ad library
 * is created and loaded in the constructor, with its own show-and-reload path.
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

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinenia.learnenglish.Constants;
import com.brinenia.learnenglish.FirebaseConfig;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WordsAdapter extends ListAdapter<Word, WordsAdapter.ViewHolder> implements SectionIndexer {

    public interface onItemClickListener {
        void onItemClicked(Word word, int position);
    }

    /**
     * Two words are the same row when their ids compare equal with ==. Their contents count as
     * unchanged when the texts are equal, so a change to any other Word field alone does not
     * rebind the row.
     */
    private static DiffUtil.ItemCallback<Word> DIFF_CALLBACK = new DiffUtil.ItemCallback<Word>() {

        @Override
        public boolean areItemsTheSame(@NonNull Word oldItem, @NonNull Word newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Word oldItem, @NonNull Word newItem) {
            return oldItem.getText().equals(newItem.getText());
        }
    };
    Context context;
    /**
     * Key is an upper-cased first letter and value is the adapter position of the first word with
     * it. LinkedHashMap keeps insertion order, so sections come out in list order.
     */
    LinkedHashMap<String, Integer> mapIndex = new LinkedHashMap<>();
    /**
     * Positions parallel to the array getSections returns. It is filled only inside getSections,
     * so getPositionForSection depends on getSections having run since the last buildMapIndex.
     */
    List<Integer> sectionsIndex = new ArrayList<>();
    InterstitialAd mInterstitialAd;
    FirebaseConfig config;
    onItemClickListener listener;
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Starts loading both interstitials straight away. A null mapIndex keeps the empty map from
     * the field initializer; otherwise the caller's map is used and is later cleared and refilled
     * by buildMapIndex.
     */
    public WordsAdapter(Context context,
                        LinkedHashMap<String, Integer> mapIndex) {

        super(DIFF_CALLBACK);
        this.context = context;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        loadAd();

        config=new FirebaseConfig();
       interstitialAd = new com.facebook.ads.InterstitialAd(context,config.getadid(context,Constants.Interfb));

        loadAdFb();
        if (mapIndex != null) {
            this.mapIndex = mapIndex;
        }
    }

    /**
     * Reads the current list through getItemCount, so call it after a list has been submitted.
     * Example: "apple", "Ant", "bee" give {"A"→0, "B"→2}; "Ant" adds nothing because "A" is
     * already present. A word with empty text makes charAt(0) throw.
     */
    public void buildMapIndex() {
        mapIndex.clear();

        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            String index = String.valueOf(getItem(i).getText().charAt(0)).toUpperCase();

            if (!mapIndex.containsKey(index)) {
                mapIndex.put(index, i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_names,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Word word = getItem(position);
        holder.tvWord.setText(word.getText());
    }

    @Override
    public Object[] getSections() {
        // Both the positions and the labels come from the same map iteration order, so label i
        // pairs with sectionsIndex.get(i).
        sectionsIndex = new ArrayList<>(mapIndex.values());
        return mapIndex.keySet().toArray(new String[mapIndex.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A sectionIndex outside the cached list makes the list access throw
        // IndexOutOfBoundsException.
        return sectionsIndex.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public Word getWordAt(int position) {
        return getItem(position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a fresh interstitial so one can be ready for the next tap. It is called again after
     * each shown or skipped ad.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Attached right after show(). The lambda-captured pos is the row tapped before the ad
     * appeared, and it is delivered when the ad closes or fails; afterwards the next load starts.
     */
    private void initAndLoadInterstitialAds(int pos) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the listener before loadAd keeps events from the next load from
                // re-delivering this old tap.
                mInterstitialAd.setAdListener(null);
                showAfterAd(pos);
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                showAfterAd(pos);
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Example: tapping row 4 with an ad loaded shows the ad, and the listener gets word 4 after
     * dismissal; with no ad loaded, the listener gets word 4 right away and a new load begins.
     */
    private void showInterstitial(int pos) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            initAndLoadInterstitialAds(pos);
        } else {
            showAfterAd(pos);
            loadAd();
        }
    }

    public void showAfterAd(int position) {
        // NO_POSITION arrives when the tapped row is no longer bound to an item. Such taps are
        // dropped, as are taps made while no listener is set.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getItem(position), position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, because rows are reused for different
                    // items as the list scrolls.
                    showInterstitial(getAdapterPosition());
                }
            });

            tvWord = itemView.findViewById(R.id.tvWord);
        }
    }






    //Fb Ads-------------------------------------------------------------------------------------------------------------------------
    public void loadAdFb() {
        interstitialAd.loadAd();
    }



    /**
     * Same deliver-then-reload pattern as the other interstitial. Dismissal clears the listener
     * before loading again; errors deliver the tap and reload.
     */
    private void initAndLoadInterstitialAdsFb(int pos) {
      interstitialAd.setAdListener(new InterstitialAdListener() {
          @Override
          public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

          }

          @Override
          public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
              interstitialAd.setAdListener(null);
              showAfterAdFb(pos);
              loadAdFb();
          }


          @Override
          public void onError(com.facebook.ads.Ad ad, AdError adError) {
              showAfterAdFb(pos);
              loadAdFb();
          }

          @Override
          public void onAdLoaded(com.facebook.ads.Ad ad) {
              loadAdFb();
          }

          @Override
          public void onAdClicked(com.facebook.ads.Ad ad) {

          }

          @Override
          public void onLoggingImpression(com.facebook.ads.Ad ad) {

          }
      });
    }


    private void showAfterAdFb(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getItem(position), position);
        }
    }

    /**
     * Mirrors showInterstitial for the second ad library, but with the listener and NO_POSITION
     * checks written inline instead of calling showAfterAdFb.
     */
    private void showInterstitialFb(int pos) {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            initAndLoadInterstitialAdsFb(pos);
        } else {
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClicked(getItem(pos), pos);
            }
            loadAdFb();
        }
    }

}
