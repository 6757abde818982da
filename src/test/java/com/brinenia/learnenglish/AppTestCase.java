package com.brinenia.learnenglish;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Repositories.WordsRepository;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store lives for the whole test process: each test starts with no favourites, history or notes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void clearUserData() {
        WordsRepository repository = WordsRepository.getInstance();
        // History has a bulk delete; favourites and notes are removed one at a time by their key.
        for (Favourite favourite : repository.getFavourites().getValue()) {
            repository.removeFav(favourite.getText());
        }
        repository.deleteAllHistory();
        for (Note note : repository.getNotes().getValue()) {
            repository.removeNote(note.getWord());
        }
    }

    /** ButterKnife takes clicks again only once the main looper runs: let it, before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, so time spent sleeping counts toward the 5000 ms as well as time
        // spent idling.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moving the looper clock 20 ms runs posted and delayed main-thread work; the real 10
            // ms sleep gives background threads time to post their results.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
