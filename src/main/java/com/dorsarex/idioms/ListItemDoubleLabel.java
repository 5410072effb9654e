/*
 * Renders one idiom row: the idiom text with filter matches highlighted, an optional meaning line,
 * the translation with its own play button, an optional example with the idiom in bold, and a
 * share button. bind drives all of it, calling setHighlightedText for styled labels and
 * setPlayButton for each play icon. A play button plays a bundled sound at a position through the
 * play service, speaks the text through that service, or shows an inert greyed icon, depending on
 * the SoundLoader state. The service must be given through setPlayService before bind; without it
 * no speak buttons appear and bundled sounds stay silent.
 */
package com.dorsarex.idioms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.support.IPlayService;

import java.io.File;
import java.util.Locale;

public class ListItemDoubleLabel extends LinearLayout {

	private IPlayService playService = null;
	
	public ListItemDoubleLabel(Context context) {
		super(context);
	}

	public ListItemDoubleLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty text hides the button. A loaded sound with a real position plays the bundled file. A
	 * language the service can speak speaks the text. An unloaded sound shows a greyed,
	 * inert button.
	 */
	private void setPlayButton(ImageView view, final int position, final String text, final Language language) {
		
		// This check comes first, so an empty text never triggers a sound load.
		if (text.isEmpty()) {
			view.setVisibility(View.GONE);
			view.setOnClickListener(null);
			return;
		}
		
		// The OK, NO_SOUND and NOT_LOADED states together with the position decide which kind of
		// button is shown.
		SoundLoader.LoadState loadState = SoundLoader.loadSound(getContext(), language); 
		
		if (loadState == SoundLoader.LoadState.OK && position != -1) {
			// Play the bundled sound file
			view.setImageResource(R.drawable.play_selector);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					playSound(language, position);
				}
			});
		}
		else {
			int drawable = R.drawable.play_selector;
			
			OnClickListener listener;
			
			try {
				// Speaking is chosen whenever the service reports the language code as speakable.
				// A RemoteException here leaves the button's earlier image, visibility and
				// listener unchanged.
				if (playService != null && playService.canSpeak(language.code)) {
					// The KEY edition marks spoken playback with the play_g_selector icon instead
					// of the normal one.
					if (AppConfig.edition == AppConfig.Edition.KEY) {
						drawable = R.drawable.play_g_selector;
					}
					view.setImageResource(drawable);
					view.setVisibility(View.VISIBLE);
					
					listener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Trims the text down to what is spoken: the part after the first ":
							// ", then its first line, then without a leading bullet. For example,
							// "Idiom: • break a leg\nmore" becomes "• break a leg\nmore", then "•
							// break a leg", then "break a leg".
							String t[] = text.split(": ");
							String u = t.length > 1 ? t[1] : text;
							
							t = u.split("\\n");
							u = t.length > 1 ? t[0] : u;
							
							if (u.startsWith("\u2022 ")) {
								u = u.substring(2);
							}
							
							try {
								playService.speak(u, language.code, Prefs.ttsEngineOnline);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					};
				}
				else {
					// Any state other than NOT_LOADED ends here. NO_SOUND, or a position of -1,
					// hides the button, while another state with a real position returns and
					// leaves the view as it was.
					if (SoundLoader.loadSound(getContext(), language) != SoundLoader.LoadState.NOT_LOADED) {
						// Hide the button when there is no sound or no sound position
						if (SoundLoader.loadSound(getContext(), language) != SoundLoader.LoadState.NO_SOUND && position != -1) {
							return;
						}
						view.setVisibility(View.GONE);
						view.setOnClickListener(null);
						return;
					}
					// Sound not loaded: place a grayed-out button
					view.setImageResource(R.drawable.play_b_off);
					view.setVisibility(View.VISIBLE);
					// A no-op listener replaces any listener left over from an earlier binding of
					// this reused row.
					listener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					};
				}
				view.setOnClickListener(listener);
			} 
			catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds "prefix: text" when a prefix is given and italicises the prefix and its separator. It
	 * then marks each non-overlapping case-insensitive match of highlight inside text, shifted by
	 * the prefix length. Example: prefix "Meaning", text "go on" and highlight "on" give lenPref
	 * 9, an italic span from 0 to 9, and the match at 3 marked from 12 to 14.
	 */
	private void setHighlightedText(TextView label, String text, String highlight, Language highlightLanguage, boolean bold, String prefix) {
		Spannable spannable = new SpannableString(prefix != null ? String.format(Locale.US, "%s: %s", prefix, text) : text);
		int offset = 0;
		int lenPref = 0;
		if (prefix != null) {
			lenPref = prefix.length() + 2;
			spannable.setSpan(new StyleSpan(Typeface.ITALIC), offset, lenPref, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (!highlight.isEmpty()) {
			// The locale is built from the language code so that lower-casing follows that
			// language's rules.
			Locale locale = new Locale(highlightLanguage.code);			
			String lowerText = text.toLowerCase(locale); // case-insensitive matching
			String lowerHighlight = highlight.toLowerCase(locale);
			do {
				offset = lowerText.indexOf(lowerHighlight, offset);
				if (offset != -1) {
					CharacterStyle characterStyle = bold ? new StyleSpan(Typeface.BOLD) : new ForegroundColorSpan(Color.BLUE);
					spannable.setSpan(characterStyle, lenPref + offset, lenPref + offset + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Moving past the match keeps the matches from overlapping and lets indexOf
					// finally return -1, which ends the loop.
					offset += highlight.length();
				}
			} while (offset != -1);
		}
		label.setText(spannable);
	}

	/**
	 * Does nothing when the bundled file is missing or no service is set; otherwise the position
	 * is passed on along with the file's absolute path.
	 */
	private void playSound(Language language, int position) {
		File file = SoundLoader.getSoundFile(getContext(), language);
		if (!file.exists()) {
			return;
		}
		try {
			if (playService != null) {
				playService.playSound(position, file.getAbsolutePath(), false);
			}
		} 
		catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private void setShareButton(final Idiom idiom) {
		
		ImageView shareButton = (ImageView) findViewById(R.id.ivShare);
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareSubject = getContext().getString(R.string.app_name_idioms);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
				
				String shareBody = getContext().getString(R.string.company) + ": " + idiom.getDisplayText();  
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				getContext().startActivity(sharingIntent);
			}
		});
	}
	
	/**
	 * filterStr must not be null, and an empty filter means plain text with no highlighting.
	 */
	public void bind(Idiom idiom, String filterStr) {

		TextView srcLabel = (TextView) findViewById(R.id.lblSrcLabel);
		ImageView ivSrcPlay = (ImageView) findViewById(R.id.ivSrcPlay);
		
		// Only the part after the first ": " is displayed. The full word goes to the play button,
		// whose speak path trims it the same way.
		String[] t = idiom.word.split(": ");
		String text = t.length > 1 ? t[1] : idiom.word;
		if (filterStr.isEmpty()) {
			srcLabel.setText(text);
		}
		else {
			setHighlightedText(srcLabel, text, filterStr, AppState.currentDictionary.language, false, null);
		}

		setPlayButton(ivSrcPlay, idiom.sourceId, idiom.word, AppState.currentDictionary.language);

		setShareButton(idiom);

		// Meaning / synonym line
		TextView srcSynonym = (TextView) findViewById(R.id.lblSrcSynonym);
		if (!idiom.transliteration.isEmpty()) {
			setHighlightedText(srcSynonym, idiom.transliteration, "", AppState.currentDictionary.language, false, getContext().getString(R.string.meaning));
			srcSynonym.setVisibility(View.VISIBLE);
		}
		else {
			srcSynonym.setVisibility(View.GONE);
		}
		
		// The translation block is hidden when there is no meaning or translation display is off.
		// Its play button is still set up below, and an empty meaning hides that button too.
		if (idiom.meaning.isEmpty() || !Prefs.showTranslation) {
			findViewById(R.id.anchor).setVisibility(View.GONE);
			findViewById(R.id.trg_layout).setVisibility(View.GONE);
		} 
		else {
			TextView trgLabel = (TextView) findViewById(R.id.lblTrgLabel);
			if (filterStr.isEmpty()) {
				trgLabel.setText(idiom.meaning);
			}
			else {
				setHighlightedText(trgLabel, idiom.meaning, filterStr, AppState.currentLanguage, false, null);
			}

			// The anchor is shown only while no filter is active.
			findViewById(R.id.anchor).setVisibility(filterStr.isEmpty() ? View.VISIBLE : View.GONE);
			findViewById(R.id.trg_layout).setVisibility(View.VISIBLE);
		}
		
		setPlayButton((ImageView) findViewById(R.id.ivTrgPlay), idiom.targetId, idiom.meaning, AppState.currentLanguage);

		TextView appSrcExample = (TextView) findViewById(R.id.lblSrcExample);
		if (idiom.note.length() > 0) {
			// In the example, the idiom's full word is highlighted in bold, with the localized
			// example label as an italic prefix.
			setHighlightedText(appSrcExample, idiom.note, idiom.word, AppState.currentDictionary.language, true, getContext().getString(R.string.example));

			appSrcExample.setVisibility(View.VISIBLE);
		}
		else {
			appSrcExample.setVisibility(View.GONE);
		}

		// Aligns the translation to the right when the target language is right-to-left.
		if (AppState.rightToLeftLanguages.contains(AppState.currentLanguage)) {
			LinearLayout trg_layout = (LinearLayout) findViewById(R.id.trg_layout);
			trg_layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Must be set before bind so that setPlayButton can check and use the service.
	 */
	public void setPlayService(IPlayService playService) {
		this.playService = playService;
	}
	
}
