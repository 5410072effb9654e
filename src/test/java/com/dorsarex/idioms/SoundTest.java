/*
 * Robolectric tests of ServicePlayer and the home-screen widget. The player copies a clip out of a
 * sound bank file into snd.dat and plays it with MediaPlayer. For text, it downloads an online
 * voice into tts.dat and plays that, falling back to the local TextToSpeech engine when the
 * network is off or the answer fails or is empty. A local HttpServer, reached through the JVM
 * proxy properties, acts as the online voice; the tests steer its answers through fields set
 * before a request. Its handler runs on other threads, so volatile fields and crashes carry
 * results back. The widget tests save Prefs and broadcast updates, then read the widget's views,
 * its alarm and the services it starts.
 */
package com.dorsarex.idioms;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.support.ServicePlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by the create listener to the shadow of the most recently created MediaPlayer, so tests
	 * check the player the service made last.
	 */
	private ShadowMediaPlayer player;
	private HttpServer voiceServer;
	/**
	 * Written by a server thread and read by the test thread, hence volatile; it is null until the
	 * first request.
	 */
	private volatile String voiceRequest;
	private int voiceStatus = 200;
	/**
	 * Read once per request, so a test can change it between two requests; an empty array is sent
	 * as an answer with no body at all.
	 */
	private volatile byte[] voiceBody = "RIFF voice".getBytes();
	/**
	 * The voice answers once this is counted down.
	 */
	private CountDownLatch voiceAnswer = new CountDownLatch(0);
	/**
	 * The next answer sends half its body, then the rest once this is counted down.
	 */
	private volatile CountDownLatch voiceRest = new CountDownLatch(0);
	/**
	 * Collects uncaught exceptions from any thread, such as the player's download threads, since
	 * those never reach JUnit.
	 */
	private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

	@Before
	public void hostMedia() {
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		for (String file : new String[] {"snd.dat", "tts.dat"}) {
			// Registers a 250 ms clip with no preparation delay for both files the player uses, so
			// the shadow player can prepare and start them.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.getFilesDir(), file).getPath()), new ShadowMediaPlayer.MediaInfo(250, 0));
		}
	}

	@After
	public void stopVoiceServer() {
		// Restoring the handler and clearing the proxy properties keeps later tests from sending
		// requests to a stopped server.
		Thread.setDefaultUncaughtExceptionHandler(null);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		if (voiceServer != null) {
			voiceServer.stop(0);
		}
	}

	/**
	 * Stands in for the online voice: the JVM's proxy settings send its requests to this machine.
	 */
	private void startVoiceServer() throws IOException {
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// settings.
		voiceServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool serves requests at once, so a second request can be answered while the
		// first is held on its latch.
		voiceServer.setExecutor(Executors.newCachedThreadPool());
		voiceServer.createContext("/", exchange -> {
			voiceRequest = exchange.getRequestURI().toString();
			byte[] body = voiceBody;
			// Taking the latch and resetting the field makes only the next answer split; later
			// answers send their whole body.
			CountDownLatch rest = voiceRest;
			voiceRest = new CountDownLatch(0);
			try {
				voiceAnswer.await();
				// A length of -1 tells HttpServer there is no body, which is how the empty answer
				// is sent.
				exchange.sendResponseHeaders(voiceStatus, body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					// Sends the first half and flushes, for example 1024 of 2048 bytes, then holds
					// the rest until the latch opens.
					out.write(body, 0, body.length / 2);
					out.flush();
					rest.await();
					out.write(body, body.length / 2, body.length - body.length / 2);
				}
			} catch (InterruptedException e) {
				// An interrupted wait is rethrown as IOException because that is the only checked
				// exception the handler may throw.
				throw new IOException(e);
			}
		});
		voiceServer.start();
		String port = String.valueOf(voiceServer.getAddress().getPort());
		for (String scheme : new String[] {"http", "https"}) {
			// Both schemes point at the server, so the request lands here whichever scheme it
			// uses.
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
	}

	private static void networkOff() {
		// A null active network makes the player treat the device as offline, as
		// withoutNetworkTheLocalEngineSpeaks shows.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Runs the player service as Android does for a bind and answers its engine's start.
	 */
	private ServicePlayer bindPlayer() {
		ServicePlayer service = Robolectric.buildService(ServicePlayer.class).create().get();
		ComponentName name = new ComponentName(app, ServicePlayer.class);
		// Makes a bind to ServicePlayer connect to this service's binder instead of starting
		// another instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(null));
		// The service must exist first, since it creates the TextToSpeech whose init listener is
		// answered here.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return service;
	}

	private void speakOnline(ServicePlayer service, String text) {
		service.onStartCommand(new Intent(app, ServicePlayer.class)
				.putExtra(ServicePlayer.TEXT_TO_SPEECH_EXTRA, text).putExtra(ServicePlayer.LANGUAGE_NAME_EXTRA, "en").putExtra(ServicePlayer.ONLINE_EXTRA, true), 0, 1);
	}

	/**
	 * Waits for the threads that the player starts for each text to end.
	 */
	private static void joinSpeechThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(ServicePlayer.class.getName() + "$")) {
				// Threads whose class is nested in ServicePlayer belong to the player; each is
				// joined for at most 10 seconds.
				thread.join(10000);
			}
		}
	}

	private static ActivityIdiomsList startEnglishList(int selection) throws InterruptedException {
		AppState.currentDictionary = Phrasebook.ENG_IDIOMS;
		Prefs.currentSelection = selection;
		// The selection is saved before the list starts, so the row index the test uses is the
		// idiom it expects.
		Prefs.save(RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
		return startList().get();
	}

	private static String spoken() {
		// Null while the local engine has said nothing.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void playButtonPlaysTheIdiomsClip() throws InterruptedException {
		bindPlayer();
		ActivityIdiomsList list = startEnglishList(0);

		row(list, 0).findViewById(R.id.ivSrcPlay).performClick();

		File clip = new File(app.getFilesDir(), "snd.dat");
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(DataSource.toDataSource(clip.getPath()), player.getDataSource());
		// The clip copied out of the bank is 2044 bytes long.
		assertEquals(2044, clip.length());
	}

	@Test
	public void playButtonSpeaksOnlineVoice() throws Exception {
		startVoiceServer();
		bindPlayer();
		ActivityIdiomsList list = startEnglishList(1);

		row(list, 1).findViewById(R.id.ivSrcPlay).performClick();

		waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
		// The request carries the language and the text, with spaces encoded as +, and the local
		// engine must stay silent.
		assertTrue(voiceRequest, voiceRequest.startsWith("http://translate.google.com/translate_tts?tl=en&q=hit+the+sack"));
		assertNull(spoken());
	}

	@Test
	public void withoutNetworkTheLocalEngineSpeaks() throws InterruptedException {
		networkOff();
		// The shadow engine speaks English only once this language is made available.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		bindPlayer();
		ActivityIdiomsList list = startEnglishList(1);

		row(list, 1).findViewById(R.id.ivSrcPlay).performClick();

		waitFor(() -> "hit the sack".equals(spoken()));
	}

	@Test
	public void failedOrEmptyOnlineAnswerFallsBackToLocalEngine() throws Exception {
		startVoiceServer();
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		ServicePlayer service = bindPlayer();
		for (int status : new int[] {500, 200}) {
			voiceStatus = status;
			// Both a 500 and an empty 200 answer must end in local speech. The spoken text is
			// cleared first so the wait sees the new sentence, and voiceRequest is reset so each
			// pass proves it asked the server.
			voiceBody = new byte[0];
			shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
			speakOnline(service, "piece of cake");
			waitFor(() -> "piece of cake".equals(spoken()));
			assertNotNull(voiceRequest);
			voiceRequest = null;
		}
	}

	@Test
	public void downloadEndingAfterTheServiceIsDestroyedPlaysNothing() throws Exception {
		// Holding the answer keeps the download open while the service is destroyed; no crash may
		// follow when the download then finishes.
		voiceAnswer = new CountDownLatch(1);
		startVoiceServer();
		ServicePlayer service = bindPlayer();
		speakOnline(service, "hit the sack");
		waitFor(() -> voiceRequest != null);

		service.onDestroy();
		voiceAnswer.countDown();
		joinSpeechThreads();
		assertEquals(Collections.emptyList(), crashes);
	}

	@Test
	public void onlineRequestsTakeTurnsWithTheFileAndThePlayer() throws Exception {
		startVoiceServer();
		ServicePlayer service = bindPlayer();
		File download = new File(app.getFilesDir(), "tts.dat");
		CountDownLatch rest = new CountDownLatch(1);
		voiceRest = rest;
		voiceBody = new byte[2048];
		Arrays.fill(voiceBody, (byte) 'a');
		speakOnline(service, "piece of cake");
		// The first download stops after half of its 2048 bytes until rest opens.
		waitFor(() -> download.length() == 1024);

		byte[] second = new byte[2048];
		Arrays.fill(second, (byte) 'b');
		voiceBody = second;
		speakOnline(service, "under the weather");
		// Gives the second request time to reach the server while the first is still half done.
		Thread.sleep(300);
		rest.countDown();
		joinSpeechThreads();

		// tts.dat ends holding exactly the second answer, so the two downloads did not mix in the
		// file.
		assertArrayEquals(second, Files.readAllBytes(download.toPath()));
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(Collections.emptyList(), crashes);
	}

	@Test
	public void notShippedLanguageHidesPlayButton() throws InterruptedException {
		ActivityIdiomsList list = startList().get();
		View row = row(list, 0);
		// For the list state this test starts with, both play buttons of the first row are hidden.
		assertEquals(View.GONE, row.findViewById(R.id.ivSrcPlay).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.ivTrgPlay).getVisibility());
	}

	@Test
	public void startedPlayerRunsInForegroundAndPlaysOrSpeaks() throws InterruptedException {
		networkOff();
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		assertEquals(SoundLoader.LoadState.OK, SoundLoader.loadSound(app, Language.LANG_ENGLISH));
		File bank = new File(SoundLoader.getSoundPath(app, Language.LANG_ENGLISH), "idiom_en_en.snd");

		ServicePlayer service = Robolectric.buildService(ServicePlayer.class, new Intent(app, ServicePlayer.class)
				.putExtra(ServicePlayer.SND_ID_EXTRA, 2).putExtra(ServicePlayer.FILENAME_EXTRA, bank.getPath()).putExtra(ServicePlayer.BIG_HEADER_EXTRA, false))
				.create().startCommand(0, 1).get();
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		service.onStartCommand(new Intent(app, ServicePlayer.class).putExtra(ServicePlayer.TEXT_TO_SPEECH_EXTRA, "spill the beans").putExtra(ServicePlayer.LANGUAGE_NAME_EXTRA, "en"), 0, 2);
		// Text sent before the engine's init is not spoken yet; it is spoken once onInit reports
		// success.
		assertNull(spoken());
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		waitFor(() -> "spill the beans".equals(spoken()));
	}

	@Test
	public void clipOutsideTheBankOrMissingBankPlaysNothing() {
		assertEquals(SoundLoader.LoadState.OK, SoundLoader.loadSound(app, Language.LANG_ENGLISH));
		File bank = new File(SoundLoader.getSoundPath(app, Language.LANG_ENGLISH), "idiom_en_en.snd");
		ServicePlayer service = Robolectric.buildService(ServicePlayer.class).create().get();
		for (String file : new String[] {bank.getPath(), new File(bank.getParent(), "idiom_en_fr.snd").getPath()}) {
			service.onStartCommand(new Intent(app, ServicePlayer.class).putExtra(ServicePlayer.SND_ID_EXTRA, 3).putExtra(ServicePlayer.FILENAME_EXTRA, file), 0, 1);
			// Id 3 in the loaded English bank, and any id in a bank that was not loaded, must
			// leave the player idle.
			assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
		}
	}

	private void updateWidgets() {
		// Prefs are written to shared preferences first so the update reads the test's values.
		Prefs.save(app.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
		app.sendBroadcast(new Intent(app, AppWidget.class).setAction(AppWidget.ACTION_UPDATE_WIDGET));
		idle();
	}

	/**
	 * Updates the widget until it shows a phrase with or without a clip.
	 */
	private TextView showPhrase(View widget, boolean withClip) {
		TextView phrase = widget.findViewById(R.id.tvSource);
		do {
			updateWidgets();
		} while (Arrays.asList("break a leg", "piece of cake", "under the weather").contains(phrase.getText().toString()) != withClip);
		return phrase;
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void widgetShowsRandomIdiomAndTapPlaysSpeaksOrShowsNext() {
		View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidget.class, R.layout.widget));
		Prefs.widgetFontSize = 20;

		TextView phrase = showPhrase(widget, true);
		assertEquals(20f, phrase.getTextSize(), 0.01);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.tvTarget).getVisibility());
		// The next update alarm lies more than 14 minutes ahead.
		assertTrue(shadowOf(alarms()).peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis() + 14 * 60 * 1000);
		widget.findViewById(R.id.widget_layout).performClick();
		idle();
		Intent play = shadowOf(app).getNextStartedService();
		// A tap on a phrase with a clip starts the player on the English bank.
		assertTrue(play.getStringExtra(ServicePlayer.FILENAME_EXTRA).endsWith("/files/sounds/en/idiom_en_en.snd"));

		phrase = showPhrase(widget, false);
		widget.findViewById(R.id.widget_layout).performClick();
		idle();
		Intent speak = shadowOf(app).getNextStartedService();
		assertEquals(phrase.getText().toString(), speak.getStringExtra(ServicePlayer.TEXT_TO_SPEECH_EXTRA));
		assertEquals("en", speak.getStringExtra(ServicePlayer.LANGUAGE_NAME_EXTRA));

		Prefs.widgetAction = 1;
		Prefs.save(app.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE));
		// Clearing the text shows that a tap with action 1 loads a new phrase, and no service is
		// started.
		phrase.setText("");
		widget.findViewById(R.id.widget_layout).performClick();
		idle();
		assertFalse(phrase.getText().toString().isEmpty());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void zeroIntervalOrDisablingCancelsTheUpdates() {
		shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidget.class, R.layout.widget);
		updateWidgets();
		assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
		Prefs.widgetIntervalMinutes = 0;
		updateWidgets();
		// An interval of 0 cancels the pending alarm.
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

		Prefs.widgetIntervalMinutes = 15;
		updateWidgets();
		app.sendBroadcast(new Intent(app, AppWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		idle();
		// The disabled broadcast cancels the alarm that the 15-minute interval set.
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
	}
}
