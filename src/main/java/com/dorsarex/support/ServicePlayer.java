/*
 * A background service that plays short sound clips cut out of a bank file and speaks text aloud.
 * It also speaks text by downloading speech audio from one of two online services, falling back to
 * the local TextToSpeech engine. Clients call the IPlayService binder directly, or start the
 * service with intent extras that onStartCommand turns into the same binder calls. Speech intents
 * that arrive before the engine finishes initializing are held in pendingIntent and replayed from
 * onInit. Clips and downloaded speech share one MediaPlayer and fixed private files; playerLock
 * makes a download's write-and-play and onDestroy's teardown take turns.
 */
package com.dorsarex.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.app.NotificationCompat;

import com.dorsarex.idioms.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The service is its own init listener: onCreate passes this to the TextToSpeech constructor, so
 * onInit later sets state.
 */
public class ServicePlayer extends Service implements TextToSpeech.OnInitListener {
    /**
     * Created in onCreate and set to null in onDestroy; every use checks for null first.
     */
    private TextToSpeech tts = null;

    /**
     * One player reused by playFile for both clips and downloaded speech; onDestroy sets it to
     * null.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Written only by the binder's isNetworkAvailable (called from onCreate and canSpeak), so
     * speak acts on the result of the last check rather than a fresh one.
     */
    private boolean networkAvailable = false;

    /**
     * Held while a download writes its file and plays it, and while onDestroy lets the player go,
     * so that requests take turns with the file and the player.
     */
    private final ReentrantLock playerLock = new ReentrantLock();

    /**
     * Intent extras read by onStartCommand for playing a clip from a bank file.
     */
    public final static String SND_ID_EXTRA = "SND_ID";
    public final static String FILENAME_EXTRA = "FILENAME";
    public final static String BIG_HEADER_EXTRA = "BIG_HEADER";

    /**
     * Intent extras read by onStartCommand for a speech request.
     */
    public final static String TEXT_TO_SPEECH_EXTRA = "TEXT_TO_SPEECH";
    public final static String LANGUAGE_NAME_EXTRA = "LANGUAGE_NAME";
    public final static String ONLINE_EXTRA = "ONLINE";

    /**
     * Query parameters are appended to these bases in speak.
     */
    private final String translateUrl = "http://translate.google.com/translate_tts?";
    private final String voiceRssUrl = "https://api.voicerss.org/?";

    private final String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:2.0) Gecko/20100101 Firefox/4.0";

    /**
     * Only the keys are consulted: speak and isLanguageSupported test whether a code is present,
     * and the first request sends the caller's code itself.
     */
    final HashMap<String, String> googleLanguages = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("ar", "ar");
            put("ca", "ca");
            put("cs", "cs");
            put("de", "de");
            put("el", "el");
            put("en", "en");
            put("es", "es");
            put("et", "ee");
            put("fa", "ar");
            put("fi", "fi");
            put("fr", "fr");
            put("hi", "hi");
            put("hu", "hu");
            put("id", "id");
            put("it", "it");
            put("ja", "ja");
            put("ko", "ko");
            put("no", "no");
            put("nl", "nl");
            put("pl", "pl");
            put("pt", "pt");
            put("ro", "ro-RO");
            put("ru", "ru");
            put("sk", "sk");
            put("sv", "sv");
            put("tl", "id");
            put("th", "th");
            put("tr", "tr");
            put("zh", "zh");
        }
    };

    /**
     * Values are sent as the hl parameter of the second service, e.g. "no" is sent as "nb-no".
     */
    final HashMap<String, String> voiceRssLanguages = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("ca", "ca-es");
            put("da", "da-dk");
            put("de", "de-de");
            put("en", "en-us");
            put("es", "es-es");
            put("fi", "fi-fi");
            put("fr", "fr-fr");
            put("it", "it-it");
            put("ja", "ja-jp");
            put("ko", "ko-kr");
            put("nl", "nl-nl");
            put("no", "nb-no");
            put("pl", "pl-pl");
            put("pt", "pt-pt");
            put("ru", "ru-ru");
            put("sv", "sv-se");
            put("zh", "zh-cn");
        }
    };

    /**
     * DEFAULT until onInit runs, then INITED or FAILED; nothing sets it back.
     */
    private enum PlayerState {
        DEFAULT, INITED, FAILED
    }

    private PlayerState state = PlayerState.DEFAULT;
    /**
     * The speech intent received while state was DEFAULT; a later one replaces an earlier one.
     */
    private Intent pendingIntent = null;

    /**
     * Speaks with the local engine only if it is INITED, the code is non-empty and setLanguage
     * does not reject the locale; otherwise it returns without a sound.
     */
    private void speakText(String text, String lngCode) {
        boolean validText = false;

        if (tts != null && !lngCode.isEmpty()) {
            if (state == PlayerState.INITED) {
                Locale locale = new Locale(lngCode);

                // Starts true so the language is set unless the engine's current locale is found
                // to match.
                boolean differentVoices = true;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Voice v = tts.getVoice();
                        differentVoices = (v == null ? true : v.getLocale() != locale);
                    } catch (NullPointerException e) {
                        // A NullPointerException here is handled like a missing voice, so the
                        // language is set again.
                        differentVoices = true;
                    }
                } else {
                    Locale l = tts.getLanguage();
                    differentVoices = (l == null ? true : l != locale);
                }

                if (differentVoices) {
                    int res = tts.setLanguage(locale);
                    // Missing data opens the engine's installer and skips speaking; an unsupported
                    // language skips speaking; any other result lets the text be spoken.
                    switch (res) {
                        case TextToSpeech.LANG_MISSING_DATA:
                            Intent dintent = new Intent();
                            dintent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // Required because the activity is started from a Service context
                            // rather than an Activity.
                            dintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dintent);
                            break;
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            break;
                        default:
                            validText = true;
                            break;
                    }
                } else {
                    validText = true;
                }
            }
        }

        if (validText) {
            // Stops clip or downloaded audio first so the two don't overlap; QUEUE_FLUSH also
            // drops any utterance still queued.
            stopPlayback();

            // The four-argument speak exists from API 21; older devices use the three-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    /**
     * Stops whichever output is active; the player stays allocated in its stopped state, which is
     * why playFile resets it.
     */
    public void stopPlayback() {
        if (tts != null && tts.isSpeaking())
            tts.stop();

        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    /**
     * Plays an audio file from its start in place of whatever played before.
     */
    private void playFile(String path) throws IOException {
        stopPlayback();
        // setDataSource is only legal in the idle state, and after a stop or an earlier play the
        // player is elsewhere; reset returns it there.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        // prepare is synchronous and blocks the calling thread until the file is ready; it throws
        // IOException if the file cannot be read.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /**
     * Returned by onBind and also called in-process by onStartCommand, so both routes share these
     * methods.
     */
    private final IPlayService.Stub binder = new IPlayService.Stub() {
        @Override
        public void playSound(int sndId, String fileName, boolean is_big_header) {
            // The bank is big-endian: a clip count, then an offset and a length per clip (longs
            // with the big header, ints otherwise), then the clips, each a playable file.
            String clipFile = getFilesDir().getAbsolutePath() + "/snd.dat";
            // Opened read-only and closed by try-with-resources on every path.
            try (RandomAccessFile bank = new RandomAccessFile(fileName, "r")) {
                int count = bank.readInt();
                // Out-of-range ids return silently; with a count of 3 only 0 to 2 play.
                if (sndId < 0 || sndId >= count) {
                    return;
                }

                // The index starts after the 4-byte count, with 8 bytes per entry (two ints) or 16
                // (two longs); e.g. sndId 2 seeks to 4+2*8=20 and reads offset at 20 and length at
                // 24, or with the big header seeks to 4+2*16=36.
                bank.seek(4 + (long) sndId * (is_big_header ? 16 : 8));
                long offset = is_big_header ? bank.readLong() : bank.readInt();
                long length = is_big_header ? bank.readLong() : bank.readInt();

                byte[] clip = new byte[(int) length];
                bank.seek(offset);
                // Throws EOFException, handled below as an IOException, if the bank ends before
                // offset+length.
                bank.readFully(clip);

                // The clip is copied to a private file because playFile takes a path; every call
                // overwrites snd.dat.
                try (FileOutputStream fos = new FileOutputStream(clipFile)) {
                    fos.write(clip);
                }

                playFile(clipFile);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void speak(final String text, final String lngCode, final boolean online) throws RemoteException {
            // Each call starts its own thread and returns at once, so network and file work never
            // run on the caller's thread.
            Thread thread = new Thread() {
                public void run() {
                    // Without a cached network result or without the online flag, the local engine
                    // is used directly.
                    if (networkAvailable && online) {
                        HttpURLConnection httpConn = null;
                        // stays true unless the downloaded speech is played, so the local engine is used as fallback
                        boolean noSuccess = true;

                        try {
                            int responseCode = -1;

                            // The first service is tried if the local engine does not reject the
                            // locale or the code is a googleLanguages key.
                            if ((tts != null && tts.isLanguageAvailable(new Locale(lngCode)) != TextToSpeech.LANG_NOT_SUPPORTED) || googleLanguages.get(lngCode) != null) {
                                URL url = new URL(translateUrl + "tl=" + lngCode + "&q=" + URLEncoder.encode(text, "utf-8") + "&ie=utf-8&total=1&idx=0&textlen=" + text.length() + "&client=tw-ob");

                                URLConnection conn = url.openConnection();
                                conn.addRequestProperty("User-Agent", userAgent);

                                httpConn = (HttpURLConnection) conn;
                                // getResponseCode sends the request; only the connect step is
                                // bounded, at 2000 ms.
                                httpConn.setConnectTimeout(2000);
                                responseCode = httpConn.getResponseCode();
                            }

                            // The second service is tried when the first was skipped (httpConn
                            // still null) or did not answer 200, and the code has a mapping; e.g.
                            // "da" with no local support skips the first and is sent as "da-dk".
                            if ((httpConn == null || responseCode != 200) && voiceRssLanguages.get(lngCode) != null) {
                                URL url = new URL(voiceRssUrl + "&key=YOUR_VOICERSS_API_KEY&hl=" + voiceRssLanguages.get(lngCode) + "&f=ulaw_44khz_stereo&src=" + URLEncoder.encode(text, "utf-8"));

                                URLConnection conn = url.openConnection();
                                conn.addRequestProperty("User-Agent", userAgent);

                                httpConn = (HttpURLConnection) conn;
                                httpConn.setConnectTimeout(2000);
                                responseCode = httpConn.getResponseCode();
                            }

                            // responseCode stays -1 when neither service was tried, leading
                            // straight to the local fallback.
                            if (responseCode == 200) {
                                // Taken before reading the body so writing tts.dat and playing it
                                // cannot interleave with another speak thread or with onDestroy.
                                playerLock.lock();
                                InputStream inputStream = httpConn.getInputStream();
                                BufferedInputStream bis = new BufferedInputStream(inputStream);

                                String filesDir = getFilesDir().getAbsolutePath() + "/";

                                (new File(filesDir)).mkdirs();

                                // Every request overwrites the same private file in turn, so
                                // only the latest download is kept.
                                FileOutputStream fos = new FileOutputStream(filesDir + "tts.dat");

                                int total = 0;
                                byte[] data = new byte[1024];
                                // total adds each chunk's size after its write, so it ends as the
                                // number of bytes saved.
                                for (int cnt; (cnt = bis.read(data)) != -1; total += cnt) {
                                    fos.write(data, 0, cnt);
                                }

                                fos.flush();
                                fos.close();

                                bis.close();
                                inputStream.close();

                                // An empty body, where total is 0, or a player released by
                                // onDestroy plays nothing and leaves noSuccess true.
                                if (total > 0 && mediaPlayer != null) {
                                    playFile(filesDir + "tts.dat");

                                    noSuccess = false;
                                }
                            }
                        } catch (MalformedURLException e) {
                            noSuccess = true;
                        } catch (IllegalStateException e) {
                            noSuccess = true;
                        } catch (IOException e) {
                            noSuccess = true;
                        } finally {
                            // The lock is held only if a 200 reply was reached, so it is released
                            // only when this thread owns it.
                            if (playerLock.isHeldByCurrentThread()) {
                                playerLock.unlock();
                            }
                            if (httpConn != null) {
                                httpConn.disconnect();
                            }
                        }

                        // Any failure above, or an unplayed download, ends in local speech with
                        // the same text and code.
                        if (noSuccess) {
                            speakText(text, lngCode);
                        }
                    } else {
                        speakText(text, lngCode);
                    }
                }
            };
            thread.start();
        }

        @Override
        public boolean wasNetworkAvailable() {
            // Returns the value cached by the last isNetworkAvailable call without querying
            // connectivity again.
            return networkAvailable;
        }

        @Override
        public boolean canSpeak(String lngCode) {
            // Online support counts only if connectivity is present right now; otherwise only
            // locally installed languages qualify.
            boolean supported = false;

            if (isNetworkAvailable()) {
                supported = isLanguageSupported(lngCode);
            }

            return supported || isLanguageInstalled(lngCode);
        }

        @Override
        public boolean isEngineReady() {
            // False both before onInit and after a failed init.
            return (state == PlayerState.INITED);
        }

        @Override
        public boolean isLanguageSupported(String lngCode) {
            // A missing engine is treated as not supporting the locale.
            int res = tts != null ? tts.isLanguageAvailable(new Locale(lngCode)) : TextToSpeech.LANG_NOT_SUPPORTED;
            // True if the local engine knows the locale in any form, even with data missing, or
            // either online table has the code.
            return (res != TextToSpeech.LANG_NOT_SUPPORTED || googleLanguages.get(lngCode) != null || voiceRssLanguages.get(lngCode) != null);
        }

        @Override
        public boolean isNetworkAvailable() {
            // Besides answering, this refreshes networkAvailable, which speak and
            // wasNetworkAvailable read.
            try {
                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Connected means an active network exists and reports itself connected.
                networkAvailable = (netInfo != null && netInfo.isConnected());
            } catch (Exception e) {
                // Any exception, such as a missing system service, counts as no network.
                networkAvailable = false;
            }
            return networkAvailable;
        }

        @Override
        public boolean isLanguageInstalled(String lngCode) {
            if (tts != null) {
                int res = tts.isLanguageAvailable(new Locale(lngCode));
                // Installed means usable now: neither missing data nor unsupported.
                return (res != TextToSpeech.LANG_MISSING_DATA && res != TextToSpeech.LANG_NOT_SUPPORTED);
            }
            return false;
        }
    };

    // [Service methods]

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // The player is created before the engine, whose initialization completes
            // asynchronously in onInit.
            mediaPlayer = new MediaPlayer();
            tts = new TextToSpeech(this, this);

            try {
                // Primes networkAvailable so a first speak call has a checked value.
                binder.isNetworkAvailable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void onDestroy() {
        // Waits for any download that is writing or starting playback before tearing things down.
        playerLock.lock();
        stopPlayback();

        if (tts != null) {
            // With tts null afterwards, speakText does nothing and the language queries give their
            // no-engine answers.
            tts.shutdown();
            tts = null;
        }

        if (mediaPlayer != null) {
            // Releases the current data source; later downloads find mediaPlayer null.
            mediaPlayer.reset();
            mediaPlayer = null;
        }
        playerLock.unlock();
    }

    @Override
    public void onInit(int status) {
        // With FAILED, speakText never speaks, but downloads in speak still run.
        if (status == TextToSpeech.SUCCESS) {
            state = PlayerState.INITED;
        } else {
            // With FAILED, local speech is skipped, but the online path in speak still runs.
            state = PlayerState.FAILED;
        }
        // Replays the stored intent now that state is no longer DEFAULT, so its speech branch
        // runs; a clip extra in it would also be played again.
        if (pendingIntent != null) {
            onStartCommand(pendingIntent, 0, 0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // On Android 8.0 and later each start command puts the service in the foreground with
            // a silent, minimum-priority notification; creating an existing channel again has no
            // effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "ServicePlayer";
                String channelName = "Background Service";

                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

                Notification notRes = notificationBuilder.setContentTitle("service")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setPriority(Notification.PRIORITY_MIN)
                        .build();

                // startForeground needs a non-zero id, which -1 is.
                startForeground(-1, notRes);
            }

            // The clip is cut and played synchronously on the thread calling onStartCommand.
            if (intent.hasExtra(SND_ID_EXTRA)) {
                final int sndId = intent.getExtras().getInt(SND_ID_EXTRA);
                // A missing filename becomes "", which fails to open; playSound catches that
                // IOException.
                final String filename = (intent.hasExtra(FILENAME_EXTRA) ? intent.getExtras().getString(FILENAME_EXTRA) : "");
                final boolean is_big_header = (intent.hasExtra(BIG_HEADER_EXTRA) ? intent.getExtras().getBoolean(BIG_HEADER_EXTRA) : false);

                try {
                    binder.playSound(sndId, filename, is_big_header);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            if (intent.hasExtra(TEXT_TO_SPEECH_EXTRA)) {
                // Before onInit the intent is stored rather than spoken, and onInit replays it.
                if (state == PlayerState.DEFAULT) {
                    pendingIntent = intent;
                } else {
                    final String text = intent.getExtras().getString(TEXT_TO_SPEECH_EXTRA);
                    // A missing language becomes "", for which speakText does nothing.
                    final String lng = (intent.hasExtra(LANGUAGE_NAME_EXTRA) ? intent.getExtras().getString(LANGUAGE_NAME_EXTRA) : "");
                    // Without the extra only the local engine is used.
                    final boolean online = (intent.hasExtra(ONLINE_EXTRA) ? intent.getExtras().getBoolean(ONLINE_EXTRA) : false);

                    try {
                        binder.speak(text, lng, online);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            super.onStartCommand(intent, flags, startId);
        }
        // The system does not recreate the service after killing it unless a new start request
        // arrives.
        return START_NOT_STICKY;
    }
}
