/*
 * Drives the app's activities under Robolectric against the in-memory database. Each test starts
 * from an empty videoDetails node, adds entries through the real entry form, then checks the list
 * screen, search, navigation and the details screen. The helpers submit and titles wrap the form
 * and list steps that most tests repeat. The database is one per process, so clearing it before
 * every test keeps entries from one test out of the next.
 */
package com.dortalix.geetarabarilivevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Every submitted entry uses this link, so the row-tap and details tests can compare the link
     * extra against it.
     */
    private static final String LINK = "https://www.youtube.com/watch?v=abc123";

    @Before
    public void emptyDatabase() {
        // Writing null removes the whole videoDetails node, so later reads of that path find
        // nothing.
        FirebaseDatabase.getInstance().getReference("videoDetails").setValue(null);
    }

    /**
     * Fills all three fields, with the description derived from the title (title A gives "A
     * desc"), clicks submit and returns the form so callers can check its fields, errors, toasts
     * and started intents.
     */
    private DataEntryActivity submit(String title) {
        DataEntryActivity form = Robolectric.setupActivity(DataEntryActivity.class);
        form.title_ed.setText(title);
        form.description_ed.setText(title + " desc");
        form.link_ed.setText(LINK);
        form.submit_btn.performClick();
        return form;
    }

    /**
     * RecyclerView creates row views only during a measure and layout pass, so this forces one at
     * 480 by 2000 pixels before reading each row's video_title in child order; only rows laid out
     * within that height are read.
     */
    private List<String> titles(MainActivity main) {
        main.videolist_rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        main.videolist_rv.layout(0, 0, 480, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.videolist_rv.getChildCount(); i++) {
            TextView title = main.videolist_rv.getChildAt(i).findViewById(R.id.video_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void startsWithMenuWhoseAddLinkOpensForm() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The search item's action view must be a support SearchView, because the search test
        // later casts it and drives it with setQuery.
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView() instanceof SearchView);
        shadowOf(main).clickMenuItem(R.id.addlink);
        assertEquals(DataEntryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsNewestFirstAndHidesSpinner() {
        // Entries are submitted as A, B, C, and the list must show them in the reverse order.
        submit("A");
        submit("B");
        submit("C");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("C", "B", "A"), titles(main));
        // The spinner must already be gone after setup, since the in-memory database delivers the
        // data while the activity is being created.
        assertEquals(View.GONE, main.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseWhileTypingAndOnSubmit() {
        submit("Live Show");
        submit("Guitar Lesson");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing false to setQuery acts like typing without pressing search; the uppercase query
        // must still match "Live Show" and drop "Guitar Lesson".
        search.setQuery("LIVE", false);
        assertEquals(Arrays.asList("Live Show"), titles(main));
        // A new entry shows the full list again; submitting the same query filters it anew
        submit("live jam");
        assertEquals(3, titles(main).size());
        // Passing true acts like pressing search; both titles containing "live" in any case
        // remain, newest first.
        search.setQuery("LIVE", true);
        assertEquals(Arrays.asList("live jam", "Live Show"), titles(main));
    }

    @Test
    public void submittedFormIsStoredClearedAndOpensList() {
        DataEntryActivity form = submit("Title");
        // The toast text confirms that the submit passed validation and was stored.
        assertEquals("Link successfully added.", ShadowToast.getTextOfLatestToast());
        // Concatenating the three fields checks in one assertion that all were cleared, since any
        // leftover text would make the result non-empty.
        assertEquals("", form.title_ed.getText().toString() + form.description_ed.getText() + form.link_ed.getText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("Title"), titles(Robolectric.setupActivity(MainActivity.class)));
        // Back on the same form: a link entered before the title stays, and a new entry joins the first
        form.link_ed.setText(LINK);
        form.link_ed.requestFocus();
        form.title_ed.requestFocus();
        form.title_ed.setText("Next");
        form.description_ed.setText("Next desc");
        assertEquals(LINK, form.link_ed.getText().toString());
        form.submit_btn.performClick();
        // The second entry was submitted later, so it must be listed above the first.
        assertEquals(Arrays.asList("Next", "Title"), titles(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void emptyTitleIsFlaggedAndNothingStored() {
        // An empty title must set the error on the title field, start no activity and write
        // nothing, which leaves the list empty.
        DataEntryActivity form = submit("");
        assertEquals("Please enter Title of Link!", form.title_ed.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(titles(Robolectric.setupActivity(MainActivity.class)).isEmpty());
    }

    @Test
    public void upArrowOpensList() {
        DataEntryActivity form = Robolectric.setupActivity(DataEntryActivity.class);
        // android.R.id.home is the up arrow in the action bar.
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingRowOpensDetailsOfThatRow() {
        submit("First");
        submit("Second");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Called only for its layout pass, so that row views exist to be clicked.
        titles(main);
        // Child 1 is the second row; with newest first that is "First", so its extras must match
        // the first submitted entry.
        main.videolist_rv.getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("First", details.getStringExtra("title"));
        assertEquals("First desc", details.getStringExtra("desc"));
        assertEquals(LINK, details.getStringExtra("link"));
    }

    @Test
    public void detailsShowTitleAndDescAndLoadLink() {
        Intent intent = new Intent().putExtra("title", "T").putExtra("desc", "D").putExtra("link", LINK);
        // Building the activity with this intent supplies the extras it reads in onCreate, and
        // setup runs the lifecycle through resume.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        assertEquals("T", details.title_tv.getText().toString());
        assertEquals("D", details.desc_tv.getText().toString());
        assertTrue(details.video_wv.getSettings().getJavaScriptEnabled());
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of loading
        // it, which is what this assertion reads.
        assertEquals(LINK, shadowOf(details.video_wv).getLastLoadedUrl());
    }
}
