/*
 * Tests the list screen and its data path against the test assets: the launcher list, selection
 * and its restore, search highlighting, sharing, and settings picks that reload the list. It also
 * tests IdiomDatabase, IdiomRepository and Prefs directly. The screen tests go through startList
 * and the real settings screen. The direct tests build objects on the application context and set
 * Prefs and AppState by hand.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdiomListTest extends AppTest {
	/**
	 * Reads a label's text as a plain string, dropping any spans.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Finds a settings choice by comparing the label with the adapter item, so the adapter items
	 * must be the label strings. A missing label fails the test with the label as its message.
	 */
	private static int indexOf(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); ++i) {
			if (label.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(label);
	}

	/**
	 * Picks the row with the label on a settings page and comes back to the reloaded list.
	 */
	private static void pickInSettings(ActivityController<ActivityIdiomsList> list, int setting, int listId, String label) throws InterruptedException {
		// Pauses the list as leaving it would, clicks the settings page by position and then the
		// choice, which must finish settings. Resuming the list then lets the pick's dataReady
		// flag trigger a reload, and the helper waits for the latest loading dialog to go.
		ActivityController<ActivitySettings> settings = openSettings(list.get());
		list.pause();
		ListView pages = settings.get().findViewById(android.R.id.list);
		// Page 0 is the book choice and page 1 the target language, following Setting declaration
		// order.
		pages.performItemClick(null, setting, setting);
		idle();
		ListView choices = settings.get().findViewById(listId);
		choices.performItemClick(null, indexOf(choices, label), 0);
		assertTrue(settings.get().isFinishing());
		list.resume();
		waitForLoad();
	}

	@Test
	public void startOpensFirstBookInAssets() throws InterruptedException {
		ActivityIdiomsList list = startList().get();

		// resetAppState sets the English book, yet the list comes up with the German book's title
		// and eight rows of German phrases with English meanings. Row 0 has source and target
		// labels, and row 1 has a single label.
		assertEquals("German Idioms", list.getActionBar().getTitle());
		assertEquals(8, listView(list).getAdapter().getCount());
		assertEquals("den Nagel auf den Kopf treffen", text(row(list, 0), R.id.lblSrcLabel));
		assertEquals("to hit the nail on the head", text(row(list, 0), R.id.lblTrgLabel));
		assertEquals("die Kirche im Dorf lassen", text(row(list, 1), R.id.lblLabel));
	}

	@Test
	public void selectedRowShowsInFullAndIsRestored() throws InterruptedException {
		ActivityController<ActivityIdiomsList> controller = startList();
		// Clicking row 4 turns it into the double-label row with meaning, example and a visible
		// share button.
		listView(controller.get()).performItemClick(null, 4, 4);

		View row = row(controller.get(), 4);
		assertTrue(row instanceof ListItemDoubleLabel);
		assertEquals("nicht mein Bier", text(row, R.id.lblSrcLabel));
		assertEquals("not my problem", text(row, R.id.lblTrgLabel));
		assertEquals("Meaning: das geht mich nichts an", text(row, R.id.lblSrcSynonym));
		Spanned example = (Spanned) ((TextView) row.findViewById(R.id.lblSrcExample)).getText();
		assertEquals("Example: Wie er das löst, ist nicht mein Bier.", example.toString());
		// The second StyleSpan in the example must cover exactly the phrase.
		StyleSpan bold = example.getSpans(0, example.length(), StyleSpan.class)[1];
		assertEquals("nicht mein Bier", example.subSequence(example.getSpanStart(bold), example.getSpanEnd(bold)).toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivShare).getVisibility());

		// The activity is destroyed and the static state reset, so the restart can only get the
		// book and the selection from saved preferences.
		controller.pause().stop().destroy();
		resetAppState();
		ActivityIdiomsList restarted = startList().get();
		assertEquals("German Idioms", restarted.getActionBar().getTitle());
		assertTrue(row(restarted, 4) instanceof ListItemDoubleLabel);
	}

	@Test
	public void searchHighlightsPhrasesAndMeanings() throws InterruptedException {
		ActivityIdiomsList list = startList().get();
		// Row 5 is selected before searching. After the search closes, the selection is 2, not 5.
		listView(list).performItemClick(null, 5, 5);
		MenuItem search = shadowOf(list).getOptionsMenu().findItem(R.id.action_search);
		search.expandActionView();
		SearchView searchView = (SearchView) search.getActionView();

		// A lowercase query still gives the one hit, and its colour span starts at 11, where Bier
		// begins in nicht mein Bier, so matching ignores case.
		searchView.setQuery("bier", false);
		waitFor(() -> listView(list).getAdapter().getCount() == 1);
		Spanned phrase = (Spanned) ((TextView) row(list, 0).findViewById(R.id.lblSrcLabel)).getText();
		ForegroundColorSpan match = phrase.getSpans(0, phrase.length(), ForegroundColorSpan.class)[0];
		assertEquals(11, phrase.getSpanStart(match));

		// An English word finds a German phrase through its meaning, and the meaning gets exactly
		// one colour span.
		searchView.setQuery("crossed", false);
		waitFor(() -> "Daumen drücken".equals(text(row(list, 0), R.id.lblSrcLabel)));
		Spanned meaning = (Spanned) ((TextView) row(list, 0).findViewById(R.id.lblTrgLabel)).getText();
		assertEquals(1, meaning.getSpans(0, meaning.length(), ForegroundColorSpan.class).length);

		// Closing the search brings back all eight rows.
		search.collapseActionView();
		assertEquals(8, listView(list).getAdapter().getCount());
		assertEquals(2, Prefs.currentSelection);
	}

	@Test
	public void closedSearchShowsThePlainListAndLaterBooks() throws InterruptedException {
		ActivityController<ActivityIdiomsList> list = startList();
		MenuItem search = shadowOf(list.get()).getOptionsMenu().findItem(R.id.action_search);
		// A one-letter query matches broadly. While searching, found rows are double-label rows,
		// so row 1 changing type shows that the results have arrived.
		search.expandActionView();
		((SearchView) search.getActionView()).setQuery("e", false);
		waitFor(() -> row(list.get(), 1) instanceof ListItemDoubleLabel);

		// After closing, rows have their usual types again and the text is plain, without spans.
		search.collapseActionView();
		assertTrue(row(list.get(), 0) instanceof ListItemDoubleLabel);
		assertTrue(row(list.get(), 1) instanceof ListItemSingleLabel);
		assertFalse(((TextView) row(list.get(), 0).findViewById(R.id.lblSrcLabel)).getText() instanceof Spanned);

		// A book picked after a closed search still reloads the list.
		pickInSettings(list, 0, R.id.listSourceLanguage, "English Idioms");
		assertEquals("break a leg", text(row(list.get(), 0), R.id.lblSrcLabel));
	}

	@Test
	public void closedSearchSelectsTheFoundRowPastADroppedOne() throws InterruptedException {
		ActivityController<ActivityIdiomsList> controller = startList();
		// Arabic is picked as the target first, so the shown list can differ from the book's rows.
		// After closing the search, the selection must index the found row in that list.
		pickInSettings(controller, 1, R.id.listTargetLanguage, "Arabic");
		ActivityIdiomsList list = controller.get();
		MenuItem search = shadowOf(list).getOptionsMenu().findItem(R.id.action_search);
		search.expandActionView();
		((SearchView) search.getActionView()).setQuery("Daumen", false);
		waitFor(() -> listView(list).getAdapter().getCount() == 1);

		search.collapseActionView();
		assertEquals("Daumen drücken", text(row(list, Prefs.currentSelection), R.id.lblSrcLabel));
	}

	@Test
	public void shareSendsPhraseWithFirstMeaning() throws InterruptedException {
		ActivityIdiomsList list = startList().get();
		// The shared text is a fixed prefix, the phrase, a newline and the meaning as a bullet
		// line.
		listView(list).performItemClick(null, 5, 5);

		row(list, 5).findViewById(R.id.ivShare).performClick();

		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Dorsarex: Schwein haben\n\u2022 to be lucky", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anotherBookReloadsTheList() throws InterruptedException {
		ActivityController<ActivityIdiomsList> list = startList();

		// Picking the English book on page 0 changes the title and the first row.
		pickInSettings(list, 0, R.id.listSourceLanguage, "English Idioms");

		assertEquals("English Idioms", list.get().getActionBar().getTitle());
		assertEquals("break a leg", text(row(list.get(), 0), R.id.lblSrcLabel));
	}

	@Test
	public void targetLanguageOrNoTranslationReloadsTheList() throws InterruptedException {
		ActivityController<ActivityIdiomsList> list = startList();

		// Spanish replaces the meanings in place.
		pickInSettings(list, 1, R.id.listTargetLanguage, "Spanish");
		assertEquals("dar en el clavo", text(row(list.get(), 0), R.id.lblTrgLabel));

		// No translation hides the whole target block of a row.
		pickInSettings(list, 1, R.id.listTargetLanguage, "No translation");
		assertEquals(View.GONE, row(list.get(), 0).findViewById(R.id.trg_layout).getVisibility());
	}

	@Test
	public void bookWithoutALanguageGivesNoLists() {
		IdiomDatabase database = new IdiomDatabase(RuntimeEnvironment.getApplication());
		// Opens the database of the English book left by the reset, without the activity.
		database.open();
		database.loadSortOrder();

		// The book has no Italian column, so the entries are null, and it has no snd_de column, so
		// the sound ids are null. NULL snd_en cells read as -1, and an empty synonym reads as an
		// empty string.
		assertEquals(Arrays.asList(Language.LANG_ARABIC, Language.LANG_ENGLISH, Language.LANG_FRENCH, Language.LANG_GERMAN, Language.LANG_SPANISH), AppState.availableLanguages);
		assertNull(database.getEntries(Language.LANG_ITALIAN));
		assertNull(database.getSoundIds(Language.LANG_GERMAN));
		assertEquals(Arrays.asList(0, -1, -1, 1, -1, -1, -1, 2), database.getSoundIds(Language.LANG_ENGLISH));
		assertEquals("", database.getSynonyms().get(2));
		database.close();
	}

	@Test
	public void meaningsBecomeBulletsAndEmptyRowsAreDropped() {
		// An empty query returns every row, and a meaning that spans lines comes back as one
		// bullet per line.
		Prefs.currentSelection = 0;
		AppState.currentLanguage = Language.LANG_GERMAN;
		List<Idiom> german = new IdiomRepository(RuntimeEnvironment.getApplication(), Phrasebook.ENG_IDIOMS, Language.LANG_GERMAN).search("");
		assertEquals(8, german.size());
		assertEquals("\u2022 alle Jubeljahre\n\u2022 sehr selten", german.get(5).meaning);

		// With Arabic, one row is dropped, leaving 7 of 8. Item 2 keeps book position 3, so a row
		// before it was dropped.
		AppState.currentLanguage = Language.LANG_ARABIC;
		List<Idiom> arabic = new IdiomRepository(RuntimeEnvironment.getApplication(), Phrasebook.ENG_IDIOMS, Language.LANG_ARABIC).search("");
		assertEquals(7, arabic.size());
		assertEquals(3, arabic.get(2).position);
	}

	@Test
	public void targetFallsBackToDefaultLanguage() {
		Prefs.currentSelection = 0;
		// Italian is not in the book and English is the book's own language, so both fall back to
		// DEFAULT_LANGUAGE. The constructor writes that back to AppState.currentLanguage, so the
		// first meaning is French.
		for (Language target : new Language[] {Language.LANG_ITALIAN, Language.LANG_ENGLISH}) {
			AppState.currentLanguage = target;
			IdiomRepository repository = new IdiomRepository(RuntimeEnvironment.getApplication(), Phrasebook.ENG_IDIOMS, target);
			assertEquals(AppState.DEFAULT_LANGUAGE, AppState.currentLanguage);
			assertEquals("bonne chance", repository.search("").get(0).meaning);
		}
	}

	@Test
	public void searchSkipsMeaningsWithoutTranslation() {
		Prefs.currentSelection = 0;
		IdiomRepository repository = new IdiomRepository(RuntimeEnvironment.getApplication(), Phrasebook.ENG_IDIOMS, Language.LANG_FRENCH);
		// Searching meanings ignores case: CHANCE finds bonne chance.
		assertEquals(1, repository.search("CHANCE").size());

		// With showTranslation off, meanings are no longer searched, but phrases still are.
		Prefs.showTranslation = false;
		assertEquals(0, repository.search("chance").size());
		assertEquals(1, repository.search("Break").size());
	}

	@Test
	public void prefsKeepBookTargetAndSelection() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences preferences = context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE);
		AppState.currentDictionary = Phrasebook.DEU_IDIOMS;
		AppState.currentLanguage = Language.LANG_SPANISH;
		Prefs.currentSelection = 6;
		// save writes the book, target and selection. After the reset, load brings all three back
		// from the same preferences.
		Prefs.save(preferences);

		resetAppState();
		Prefs.load(preferences, context);
		assertEquals(Phrasebook.DEU_IDIOMS, AppState.currentDictionary);
		assertEquals(Language.LANG_SPANISH, AppState.currentLanguage);
		assertEquals(6, Prefs.currentSelection);
	}
}
