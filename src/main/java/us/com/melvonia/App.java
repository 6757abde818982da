/*
 * Application start-up: initializes Firebase and Realm, opens one Realm that other code reaches
 * through the static getRealm(), and seeds the Word table from assets/words.json. getRealm()
 * returns null until onCreate has run.
 */
package us.com.melvonia;

import android.app.Application;
import android.util.Log;

import com.brinenia.learnenglish.Model.Word;
import com.google.firebase.FirebaseApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

public class App extends Application {
    private static Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new MyMigratoin())
                .build();
        realm = Realm.getInstance(config);
        // Seeding runs only when the table is empty, so the file is loaded on a first start and
        // later starts keep what is stored.
        if (realm.where(Word.class).findFirst() == null) {
            loadWords();
        }
    }

    public static Realm getRealm() {
        return realm;
    }

    // Fills the Word table from the bundled list; a word's id is its position in the file.
    private void loadWords() {
        try (InputStream in = getAssets().open("words.json")) {
            // The \A delimiter makes next() return the whole stream as one token.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            realm.beginTransaction();
            for (int i = 0; i < array.length(); i++) {
                Word word = Word.newFromJson(array.getJSONObject(i));
                word.setId(i);
                realm.copyToRealmOrUpdate(word);
            }
            realm.commitTransaction();
        } catch (IOException | JSONException e) {
            Log.e("App", "Could not load the words", e);
        }
    }
}
