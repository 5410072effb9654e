/*
 * Draws a home-screen widget with a random idiom from IdiomRepository and its optional
 * translation, sized and colored from Prefs. ACTION_UPDATE_WIDGET broadcasts, from the alarm, from
 * ActivityIdiomsList or from the system, reload Prefs, pick a new idiom, redraw every widget and
 * schedule the next one-shot alarm. A tap sends ACTION_SOUND back to this provider, which either
 * shows the next idiom or asks ServicePlayer to play a recorded sound or speak the text. The
 * repository and idiom fields belong to this receiver instance and are filled on first use by
 * loadIdiom.
 */
package com.dorsarex.idioms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.dorsarex.support.IPlayService;

import java.io.File;

public class AppWidget extends AppWidgetProvider {
	public static String ACTION_SOUND = "com.dorsarex.idioms.ACTION_WIDGET_SOUND";
	/**
	 * Equal to the framework's update action, so system updates, alarms and app broadcasts all
	 * reach refreshWidgets in onReceive instead of the base class.
	 */
	public static String ACTION_UPDATE_WIDGET = AppWidgetManager.ACTION_APPWIDGET_UPDATE;

	/**
	 * Extra keys shared by the tap intent built in onUpdate and its handling in onReceive.
	 */
	private String EXTRA_SND_ID = "SND_ID";
	private String EXTRA_SND_TEXT = "SND_TEXT";

	private IdiomRepository repository = null;
	private Idiom idiom = null;

	/**
	 * Always advances to a new idiom. The next alarm is scheduled only while at least one widget
	 * exists, so the chain stops once all are removed.
	 */
	private void refreshWidgets(Context context) {
		ComponentName thisWidget = new ComponentName(context.getPackageName(), getClass().getName());
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		loadIdiom(context, true);
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		if (allWidgetIds.length > 0) {
			onUpdate(context, appWidgetManager, allWidgetIds);
			scheduleUpdate(context);
		}
	}

	/**
	 * Does nothing until the sound file for the dictionary language exists. From Android O on,
	 * starting the service from the background requires startForegroundService.
	 */
	private void playSound(Context context, int soundId) {
		File soundFile = SoundLoader.getSoundFile(context, AppState.currentDictionary.language);
		if (!soundFile.exists()) {
			return;
		}

		Intent intent = new Intent();
		String servicePackageName = IPlayService.class.getPackage().getName();
		intent.setComponent(new ComponentName(context.getPackageName(), servicePackageName + '.' + "ServicePlayer"));

		intent.putExtra("SND_ID", soundId);
		intent.putExtra("FILENAME", soundFile.getAbsolutePath());
		intent.putExtra("BIG_HEADER", false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	/**
	 * next=true forces a new random idiom; false keeps the current one unless none is loaded yet.
	 */
	private void loadIdiom(Context context, boolean next) {
		if (repository == null) {
			repository = new IdiomRepository(context, AppState.currentDictionary, AppState.currentLanguage);
		}
		if (next || idiom == null) {
			idiom = repository.randomIdiom();
		}
	}

	/**
	 * Minutes become milliseconds, so 30 gives 1,800,000 ms; 0 cancels any pending alarm. The
	 * alarm fires once and is renewed by refreshWidgets. RTC uses wall-clock time without waking
	 * the device, and on M and later the alarm may also fire while the device is idle.
	 */
	private void scheduleUpdate(Context context) {
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = getUpdateIntent(context);
		final int interval = Prefs.widgetIntervalMinutes * 60 * 1000;
		if (interval != 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				alarm.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + interval, pi);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					alarm.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, pi);
				} else {
					alarm.set(AlarmManager.RTC, System.currentTimeMillis() + interval, pi);
				}
			}
		} else {
			alarm.cancel(pi);
		}
	}

	private PendingIntent getUpdateIntent(Context context) {
		Intent updateIntent = new Intent(context, AppWidget.class);
		updateIntent.setAction(AppWidget.ACTION_UPDATE_WIDGET);
		// A fixed request code and an identical intent give the same PendingIntent, so a new
		// schedule replaces the old alarm and cancel() matches it.
		return PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(getUpdateIntent(context));
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Prefs.load(context.getSharedPreferences("preferences", Context.MODE_PRIVATE), context);
		scheduleUpdate(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_UPDATE_WIDGET.equals(intent.getAction())) {
			Prefs.load(context.getSharedPreferences("preferences", Context.MODE_PRIVATE), context);
			refreshWidgets(context);
		} else if (ACTION_SOUND.equals(intent.getAction())) {
			Prefs.load(context.getSharedPreferences("preferences", Context.MODE_PRIVATE), context);
			// A positive widgetAction makes a tap show the next idiom. Otherwise a recorded sound
			// plays when the sound pack loads and the id is not -1; failing that, ServicePlayer
			// gets the shown text, the language code and the online flag for text-to-speech.
			if (Prefs.widgetAction > 0) {
				refreshWidgets(context);
			} else if (intent != null && intent.getExtras() != null) {
				if (SoundLoader.loadSound(context, AppState.currentDictionary.language) == SoundLoader.LoadState.OK && intent.getExtras().getInt(EXTRA_SND_ID) != -1) {
					playSound(context, intent.getExtras().getInt(EXTRA_SND_ID));
				} else {
					Intent serviceIntent = new Intent();
					String servicePackageName = IPlayService.class.getPackage().getName();
					serviceIntent.setComponent(new ComponentName(context.getPackageName(), servicePackageName + '.' + "ServicePlayer"));

					serviceIntent.putExtra("TEXT_TO_SPEECH", intent.getExtras().getString(EXTRA_SND_TEXT));
					serviceIntent.putExtra("LANGUAGE_NAME", AppState.currentDictionary.language.code);
					serviceIntent.putExtra("ONLINE", Prefs.ttsEngineOnline);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						context.startForegroundService(serviceIntent);
					} else {
						context.startService(serviceIntent);
					}
				}
			}
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Passing false keeps the current idiom, so a plain system update does not change the
		// text; nothing is drawn if no idiom can be loaded.
		loadIdiom(context, false);
		if (idiom == null) {
			return;
		}

		for (int widgetId : appWidgetIds) {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			// A widgetBackground of 0 selects the black border.
			remoteViews.setInt(R.id.widget_layout, "setBackgroundResource", Prefs.widgetBackground == 0 ? R.drawable.widget_border_black : R.drawable.widget_border);
			remoteViews.setInt(R.id.tvSource, "setTextColor", Color.WHITE);
			remoteViews.setInt(R.id.tvTarget, "setTextColor", Color.WHITE);

			// A size below 1 counts as unset and falls back to the dimension resource. With the PX
			// unit, applyDimension returns the value unchanged, and dividing by the system font
			// scale turns, for example, 30 px at scale 1.5 into 20 px.
			float fontSize = Prefs.widgetFontSize;
			if (fontSize < 1.0f) {
				fontSize = context.getResources().getDimension(R.dimen.widget_text_size);
			}
			float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, context.getResources().getDisplayMetrics());
			size /= Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE, 1.0f);

			// setTextViewTextSize needs Jelly Bean; older versions call setTextSize through
			// setFloat.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				remoteViews.setTextViewTextSize(R.id.tvSource, TypedValue.COMPLEX_UNIT_PX, size);
			} else {
				remoteViews.setFloat(R.id.tvSource, "setTextSize", size);
			}

			// Only the part after the first ": " is shown. Example: "Topic: break the ice" shows
			// "break the ice", while "A: b: c" shows just "b". A word without the separator is
			// shown whole.
			String[] words = idiom.word.split(": ");
			String text = words.length > 1 ? words[1] : idiom.word;
			remoteViews.setTextViewText(R.id.tvSource, text);

			// The center divider is hidden together with the translation when the meaning is empty
			// or translations are turned off.
			if (idiom.meaning.isEmpty() || !Prefs.showTranslation) {
				remoteViews.setViewVisibility(R.id.tvTarget, View.GONE);
				remoteViews.setViewVisibility(R.id.centerLine, View.GONE);
			} else {
				remoteViews.setViewVisibility(R.id.tvTarget, View.VISIBLE);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					remoteViews.setTextViewTextSize(R.id.tvTarget, TypedValue.COMPLEX_UNIT_PX, size);
				} else {
					remoteViews.setFloat(R.id.tvTarget, "setTextSize", size);
				}

				remoteViews.setViewVisibility(R.id.centerLine, View.VISIBLE);
				remoteViews.setTextViewText(R.id.tvTarget, idiom.meaning);
			}

			// Carries the idiom's sourceId for the recorded sound and the shown text for the
			// text-to-speech fallback. All widgets share request code 0 with FLAG_UPDATE_CURRENT,
			// so every tap delivers the extras built last, which here are the same for every
			// widget.
			Intent soundIntent = new Intent(context, AppWidget.class);
			soundIntent.setAction(AppWidget.ACTION_SOUND);
			soundIntent.putExtra(EXTRA_SND_ID, idiom.sourceId);
			soundIntent.putExtra(EXTRA_SND_TEXT, text);

			remoteViews.setOnClickPendingIntent(R.id.widget_layout, PendingIntent.getBroadcast(context, 0, soundIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}
}
