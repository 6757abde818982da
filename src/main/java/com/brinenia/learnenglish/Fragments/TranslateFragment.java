/*
 * A translation screen. The user types or dictates text, picks source and target languages from
 * two spinners that share one list, and taps translate to POST the text to a remote endpoint; the
 * first string of the "text" array in the reply is shown as the result. Translate taps pass
 * through showInterstitial with code 1: a ready interstitial is shown and translation starts when
 * it closes or fails, otherwise translation starts at once. The result can be copied to the
 * clipboard or spoken aloud in English. Views are bound in onCreateView, and the speech engine and
 * request queue created there are released in onDestroyView.
 */
package com.brinenia.learnenglish.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinenia.learnenglish.Constants;
import com.brinenia.learnenglish.Model.Langugemodal;
import com.brinenia.learnenglish.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateFragment extends Fragment {

    @BindView(R.id.etSource)
    EditText etSource;
    @BindView(R.id.spinnerBottom)
    Spinner spinnerBottom;
    @BindView(R.id.spinnerTop)
    Spinner spinnerTop;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Cannot be cancelled by the user. It is shown when a request starts and dismissed in both the
     * success and the error callback.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Holds the last status returned by setLanguage. It is set once the speech engine initialises
     * and again on each speaker tap.
     */
    int result;
    String text;
    TextToSpeech toSpeech;
    RequestQueue queue;

    /**
     * Request code checked in onActivityResult to pick out the speech recognizer's reply.
     */
    private final int Mic_RESULTS = 2;

    /**
     * Language code and name pairs. Spinner positions index straight into this list, so its order
     * must match textArray.
     */
    ArrayList<Langugemodal> languages;
    ArrayList<String> textArray;

    //-------------------------Ads------------------------------------------------------------------------------
    int translateClick;
    InterstitialAd mInterstitialAd;

    /**
     * The lists are created once per fragment instance. inilang fills them only while empty, so
     * recreating the view reuses them instead of duplicating entries.
     */
    public TranslateFragment() {
        languages = new ArrayList<>();
        textArray = new ArrayList<>();

        translateClick = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translate, container, false);

        //Load Ads

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        loadAd();

        // Binding must happen before inilang and the click handlers, because they use the bound
        // spinners and text views.
        ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Translating");
        progressDialog.setCancelable(false);
        queue = Volley.newRequestQueue(getContext());
        myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Engine setup finishes asynchronously. result is set only when init succeeds, and the
        // speaker tap sets the language again anyway.
        toSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    result = toSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });

        inilang();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Frees the speech engine and halts the request queue. Both are created again in the next
        // onCreateView.
        toSpeech.shutdown();
        queue.stop();
        super.onDestroyView();
    }

    @OnClick(R.id.btnTranslate)
    void btnTranslateOnClick(View view) {
        // Only an empty box is rejected; whitespace-only text passes TextUtils.isEmpty and is
        // sent.
        if (TextUtils.isEmpty(etSource.getText().toString())) {
            etSource.setError("Write something...");
            return;
        }
        // Code 1 is the code that showAfterAd maps to translate.
        showInterstitial(1);
    }

    private void translate() {
        progressDialog.show();
        // Volley sends the getParams map as a form-encoded POST body and calls back on the main
        // thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.TRANSLATE_URL, new Response.Listener<String>() {
            //success response
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    // Expects a JSON object with a "text" array. Non-JSON, a missing key or an
                    // empty array all throw JSONException and end in the failure toast.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray translatedText = jsonObject.getJSONArray("text");
                    tvResult.setText(translatedText.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Translation failed", Toast.LENGTH_SHORT).show();
                }
            }
            //error response
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures and error HTTP statuses; the dialog is dismissed here
                // too so it never stays up.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Translation failed", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Built when Volley asks for the body, so the spinners are read at send time.
                // Example: top "English" and bottom "French" give "en-fr".
                String lang = languages.get(spinnerTop.getSelectedItemPosition()).getCountryCode() + "-" + languages.get(spinnerBottom.getSelectedItemPosition()).getCountryCode();
                Map<String, String> params = new HashMap<>();
                params.put("lang", lang);
                params.put("key", "YOUR_YANDEX_TRANSLATE_API_KEY");
                params.put("text", etSource.getText().toString());
                return params;
            }
        };

        queue.add(stringRequest);
    }

    @OnClick(R.id.ivMic)
    void ivMicOnClick(View view) {
        showSpeakDialog();
    }

    private void showSpeakDialog() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Checking that a recognizer activity exists avoids the exception startActivityForResult
        // would throw on devices without one.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, Mic_RESULTS);
        } else
            Toast.makeText(getContext(), "Your device doesn't support speech input!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ivCopy)
    void ivCopyOnClick(View view) {
        copy(tvResult.getText().toString());
    }

    @OnClick(R.id.ivSpeaker)
    void ivSpeakerOnClick(View view) {
        // Sets English again before each use. LANG_MISSING_DATA or LANG_NOT_SUPPORTED stop
        // playback and show a toast instead.
        result = toSpeech.setLanguage(Locale.ENGLISH);

        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

            Toast.makeText(getContext(), "Sorry! This language is not supported in your device",
                    Toast.LENGTH_SHORT).show();
        } else {
            text = tvResult.getText().toString();
            // With no translation yet, a fixed phrase is spoken so the tap still gives audible
            // output.
            if (text.equals("")) {
                text = "Text To Speech Application";
            }
            toSpeech.setPitch(1);
            // QUEUE_FLUSH drops anything still being spoken before this text starts.
            toSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void copy(String text) {
        // Replaces the current primary clip with a plain-text clip labelled "text".
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(getContext(), "Text Copied", Toast.LENGTH_SHORT).show();
    }

    public void inilang() {

        // The guard keeps a recreated view from appending the list a second time, since the fields
        // live as long as the fragment.
        if (languages.size() == 0) {
            languages.add(new Langugemodal("af", "Afrikaans"));
            languages.add(new Langugemodal("sq", "Albanian"));
            languages.add(new Langugemodal("hy", "Armenian"));
            languages.add(new Langugemodal("am", "Amharic"));
            languages.add(new Langugemodal("ar", "Arabic"));
            languages.add(new Langugemodal("az", "Azerbaijani"));
            languages.add(new Langugemodal("ba", "Bashkir"));
            languages.add(new Langugemodal("eu", "Basque"));
            languages.add(new Langugemodal("be", "Belarusian"));
            languages.add(new Langugemodal("bn", "Bengali"));
            languages.add(new Langugemodal("bs", "Bosnian"));
            languages.add(new Langugemodal("bg", "Bulgarian"));
            languages.add(new Langugemodal("my", "Burmese"));
            languages.add(new Langugemodal("ca", "Catalan"));
            languages.add(new Langugemodal("ceb", "Cebuano"));
            languages.add(new Langugemodal("zh", "Chinese"));
            languages.add(new Langugemodal("hr", "Croatian"));
            languages.add(new Langugemodal("da", "Danish"));
            languages.add(new Langugemodal("nl", "Dutch"));
            languages.add(new Langugemodal("en", "English"));
            languages.add(new Langugemodal("eo", "Esperanto"));
            languages.add(new Langugemodal("et", "Estonian"));
            languages.add(new Langugemodal("fi", "Finnish"));
            languages.add(new Langugemodal("fr", "French"));
            languages.add(new Langugemodal("ga", "Irish"));
            languages.add(new Langugemodal("gl", "Galician"));
            languages.add(new Langugemodal("de", "German"));
            languages.add(new Langugemodal("ka", "Georgian"));
            languages.add(new Langugemodal("el", "Greek"));
            languages.add(new Langugemodal("gu", "Gujarati"));
            languages.add(new Langugemodal("he", "Hebrew"));
            languages.add(new Langugemodal("hi", "Hindi"));
            languages.add(new Langugemodal("ht", "Haitian"));
            languages.add(new Langugemodal("mrj", "Hill Mari"));
            languages.add(new Langugemodal("hu", "Hungarian"));
            languages.add(new Langugemodal("id", "Indonesian"));
            languages.add(new Langugemodal("is", "Icelandic"));
            languages.add(new Langugemodal("it", "Italian"));
            languages.add(new Langugemodal("ja", "Japanese"));
            languages.add(new Langugemodal("jv", "Javanese"));
            languages.add(new Langugemodal("kk", "Kazakh"));
            languages.add(new Langugemodal("km", "Khmer"));
            languages.add(new Langugemodal("kn", "Kannada"));
            languages.add(new Langugemodal("ko", "Korean"));
            languages.add(new Langugemodal("ky", "Kyrgyz"));
            languages.add(new Langugemodal("la", "Latin"));
            languages.add(new Langugemodal("lb", "Luxembourgish"));
            languages.add(new Langugemodal("lo", "Lao"));
            languages.add(new Langugemodal("lt", "Lithuanian"));
            languages.add(new Langugemodal("mg", "Malagasy"));
            languages.add(new Langugemodal("mhr", "Mari"));
            languages.add(new Langugemodal("mi", "Maori"));
            languages.add(new Langugemodal("mk", "Macedonian"));
            languages.add(new Langugemodal("ml", "Malayalam"));
            languages.add(new Langugemodal("mn", "Mongolian"));
            languages.add(new Langugemodal("mr", "Marathi"));
            languages.add(new Langugemodal("ms", "Malay"));
            languages.add(new Langugemodal("mt", "Maltese"));
            languages.add(new Langugemodal("ne", "Nepali"));
            languages.add(new Langugemodal("no", "Norwegian"));
            languages.add(new Langugemodal("fa", "Persian"));
            languages.add(new Langugemodal("pa", "Punjabi"));
            languages.add(new Langugemodal("pl", "Polish"));
            languages.add(new Langugemodal("pt", "Portuguese"));
            languages.add(new Langugemodal("ro", "Romanian"));
            languages.add(new Langugemodal("ru", "Russian"));
            languages.add(new Langugemodal("sr", "Serbian"));
            languages.add(new Langugemodal("gd", "Scottish Gaelic"));
            languages.add(new Langugemodal("sk", "Slovak"));
            languages.add(new Langugemodal("sl", "Slovenian"));
            languages.add(new Langugemodal("es", "Spanish"));
            languages.add(new Langugemodal("su", "Sundanese"));
            languages.add(new Langugemodal("sv", "Swedish"));
            languages.add(new Langugemodal("sw", "Swahili"));
            languages.add(new Langugemodal("ta", "Tamil"));
            languages.add(new Langugemodal("te", "Telugu"));
            languages.add(new Langugemodal("tg", "Tajik"));
            languages.add(new Langugemodal("th", "Thai"));
            languages.add(new Langugemodal("tl", "Tagalog"));
            languages.add(new Langugemodal("tr", "Turkish"));
            languages.add(new Langugemodal("tt", "Tatar"));
            languages.add(new Langugemodal("udm", "Udmurt"));
            languages.add(new Langugemodal("uk", "Ukrainian"));
            languages.add(new Langugemodal("ur", "Urdu"));
            languages.add(new Langugemodal("uz", "Uzbek"));
            languages.add(new Langugemodal("cy", "Welsh"));
            languages.add(new Langugemodal("xh", "Xhosa"));



            // Names are copied in list order, so spinner position i shows languages.get(i).
            for (int i = 0; i < languages.size(); i++) {
                textArray.add(languages.get(i).getCountryName());
            }
        }

        // One adapter serves both spinners, so the same position means the same language in either
        // one.
        ArrayAdapter<String> adp = new ArrayAdapter<>(getContext(), R.layout.spinner_item, textArray);
        spinnerTop.setAdapter(adp);
        spinnerBottom.setAdapter(adp);

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recolours the selected item's text white. getChildAt(0) is the view the spinner
                // displays, and it can be null before layout.
                if (parent != null && parent.getChildAt(0) != null) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        spinnerTop.setOnItemSelectedListener(listener);
        spinnerBottom.setOnItemSelectedListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first entry of EXTRA_RESULTS is the recognizer's top guess. It replaces whatever is
        // in the source box.
        if (requestCode == Mic_RESULTS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            etSource.setText(matches.get(0));
        }
    }

    //Ad Setup------------------------------------------------------------------------------------------------
    public void loadAd() {
        // Starts a fresh interstitial load. This runs on view creation and after each shown or
        // skipped ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initAndLoadInterstitialAds(int itemPosition) {
        // Set right after show(). The captured code is acted on when the ad closes or fails; each
        // case from 1 to 6 passes its own number to showAfterAd, and other numbers run nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the listener first keeps events from the load started below from
                // running the action again.
                mInterstitialAd.setAdListener(null);
                switch (itemPosition) {
                    case 1:
                        showAfterAd(1);
                        break;
                    case 2:
                        showAfterAd(2);
                        break;
                    case 3:
                        showAfterAd(3);
                        break;
                    case 4:
                        showAfterAd(4);
                        break;
                    case 5:
                        showAfterAd(5);
                        break;
                    case 6:
                        showAfterAd(6);
                        break;
                }
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad still lets the pending action run, so the user's tap is not lost.
                super.onAdFailedToLoad(errorCode);
                switch (itemPosition) {
                    case 1:
                        showAfterAd(1);
                        break;
                    case 2:
                        showAfterAd(2);
                        break;
                    case 3:
                        showAfterAd(3);
                        break;
                    case 4:
                        showAfterAd(4);
                        break;
                    case 5:
                        showAfterAd(5);
                        break;
                    case 6:
                        showAfterAd(6);
                        break;
                }
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    private void showInterstitial(int itemPosition) {
        // Example: a translate tap with an ad loaded shows the ad and translation waits for its
        // close; with no ad loaded, translation runs now and a new load begins.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            initAndLoadInterstitialAds(itemPosition);
        } else {
            switch (itemPosition) {
                case 1:
                    showAfterAd(1);
                    break;
                case 2:
                    showAfterAd(2);
                    break;
                case 3:
                    showAfterAd(3);
                    break;
                case 4:
                    showAfterAd(4);
                    break;
                case 5:
                    showAfterAd(5);
                    break;
                case 6:
                    showAfterAd(6);
                    break;
            }
            loadAd();
        }
    }

    public void showAfterAd(int itemPosition) {
        // Only code 1 does anything, starting the translation; codes 2 to 6 reach here and run
        // nothing.
        switch (itemPosition) {
            case 1:
                translate();
                break;
        }
    }

}
