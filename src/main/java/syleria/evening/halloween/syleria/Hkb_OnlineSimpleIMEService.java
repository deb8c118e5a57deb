/*
 * Runs the on-screen keyboard as an input method. onCreate loads KeyboardConfig preferences and
 * requests the word list once. onCreateInputView inflates the layout, adds a KeysView and wires
 * the suggestion strip, shortcut row, emoji, GIF and language panels. buildKeyboards then applies
 * the saved height, background, font and key images, and reruns on each onStartInputView so
 * settings changed elsewhere take effect. Key presses arrive in onKey, which commits text through
 * the current InputConnection and tracks the word being typed in currentWord so updateSuggestions
 * can refill the strip. showPanel keeps one of the four views visible at a time.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.EmojiAdapter;
import app.adapters.EndlessScrollListener;
import app.adapters.GifItem;
import app.adapters.GifPreviewAdapter;
import app.adapters.GiphyTrendingClient;
import app.adapters.KeyboardTextAdapter;
import app.adapters.LanguageAdapter;
import app.adapters.ShortcutAdapter;
import graphics.RoundedDrawableFactory;
import http.ResponseCallback;
import syleria.evening.halloween.mykeyboard.SearchGoogleActivity;
import syleria.evening.halloween.mykeyboard.Settings_Activity;

/**
 * The keyboard: ScaledKeyboard keys drawn in the look saved in the customiser, the suggestion strip,
 * the shortcut row, the emoji panel, the GIF panel and the language list.
 */
public class Hkb_OnlineSimpleIMEService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running.
	 */
	public static InputMethodService instance;
	/**
	 * Handled in onKey by opening the language list instead of typing a character.
	 */
	static final int KEYCODE_LANGUAGE = -101;
	/**
	 * The languageCode value that selects the tamil key layout and word list 0.
	 */
	static final int TAMIL = 21;

	private View inputView;
	private KeysView keyboardView;
	private GridView suggestionStrip;
	private View emojiPanel;
	private GridView emojiGrid;
	private ListView languageList;
	private View gifPanel;
	private GridView gifGrid;
	/**
	 * Raw list of GifItem backing gifAdapter; cleared when the GIF panel opens and appended by
	 * loadGifs.
	 */
	private final ArrayList gifItems = new ArrayList();
	private GifPreviewAdapter gifAdapter;
	private ScaledKeyboard letterKeyboard;
	private ScaledKeyboard symbolKeyboard;
	/**
	 * One string array per emoji tab, indexed by the tab mode used in showEmojiTab and the tab
	 * touch callbacks.
	 */
	private String[][] emojiTabs;
	/**
	 * Letters typed since the last space, newline or non-letter; pickSuggestion deletes exactly
	 * this many characters.
	 */
	private final StringBuilder currentWord = new StringBuilder();
	/**
	 * Backs the suggestion strip, so a strip tap at a position reads the same list the adapter was
	 * built from.
	 */
	private final ArrayList suggestions = new ArrayList();
	private SpeechRecognizer speechRecognizer;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		KeyboardConfig.loadPreferences(this);
		// The flag lives in KeyboardConfig, so a recreated service does not load the word list
		// again.
		if (!KeyboardConfig.wordListRequested) {
			KeyboardConfig.wordListRequested = true;
			loadWordList();
		}
	}

	@Override
	public void onDestroy() {
		if (speechRecognizer != null) {
			speechRecognizer.destroy();
		}
		instance = null;
		super.onDestroy();
	}

	@Override
	public View onCreateInputView() {
		inputView = getLayoutInflater().inflate(R.layout.keyboard_input, null);
		keyboardView = new KeysView(this);
		keyboardView.setOnKeyboardActionListener(this);
		((FrameLayout) inputView.findViewById(R.id.keysContainer)).addView(keyboardView);

		suggestionStrip = inputView.findViewById(R.id.suggestionStrip);
		suggestionStrip.setOnItemClickListener((parent, view, position, id) -> pickSuggestion((String) suggestions.get(position)));

		GridView shortcuts = inputView.findViewById(R.id.shortcutRow);
		shortcuts.setAdapter(new ShortcutAdapter(this, new ArrayList(Arrays.asList(getResources().getStringArray(R.array.shortcuts)))));

		emojiPanel = inputView.findViewById(R.id.emojiPanel);
		emojiGrid = inputView.findViewById(R.id.emojiGrid);
		int[] tabArrays = {R.array.emoji_tab1, R.array.emoji_tab2, R.array.emoji_tab3, R.array.emoji_tab4, R.array.emoji_tab5};
		int[] tabButtons = {R.id.emojiTab1, R.id.emojiTab2, R.id.emojiTab3, R.id.emojiTab4, R.id.emojiTab5};
		emojiTabs = new String[tabArrays.length][];
		// mode is copied into a final local so each tab button's lambda keeps its own index.
		for (int i = 0; i < tabArrays.length; i++) {
			emojiTabs[i] = getResources().getStringArray(tabArrays[i]);
			final int mode = i;
			inputView.findViewById(tabButtons[i]).setOnClickListener(v -> showEmojiTab(mode));
		}
		inputView.findViewById(R.id.emojiBack).setOnClickListener(v -> showKeys());

		languageList = inputView.findViewById(R.id.languageList);
		languageList.setAdapter(new LanguageAdapter(this, new ArrayList(Arrays.asList(getResources().getStringArray(R.array.languages)))));

		gifPanel = inputView.findViewById(R.id.gifPanel);
		inputView.findViewById(R.id.gifBack).setOnClickListener(v -> showKeys());
		gifGrid = inputView.findViewById(R.id.gifGrid);
		gifAdapter = new GifPreviewAdapter(this, gifItems);
		gifGrid.setAdapter(gifAdapter);
		// The GIF is entered as its URL text in the field.
		gifGrid.setOnItemClickListener((parent, view, position, id) -> commit(((GifItem) gifItems.get(position)).getUrl()));
		gifGrid.setOnScrollListener(new EndlessScrollListener() {
			@Override
			public void onLoadMore(int page) {
				// The count already loaded is the next offset: after 25 GIFs the next request
				// starts at 25; the page argument is not used.
				loadGifs(gifItems.size());
			}
		});
		// Runs last because it needs keyboardView and inputView to exist.
		buildKeyboards();
		return inputView;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// keyboardView is null until onCreateInputView has run; rebuilding here picks up settings
		// saved while the keyboard was hidden.
		if (keyboardView != null) {
			buildKeyboards();
			showKeys();
		}
		// Each new field starts with no word in progress and so no suggestions.
		currentWord.setLength(0);
		updateSuggestions();
	}

	/** Builds the letter and symbol keys at the stored height for the orientation, and applies the saved look. */
	private void buildKeyboards() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// -1 means no height saved yet. Portrait defaults to a third of the longer screen side and
		// landscape to half of the shorter, so 1080×2340 gives 780 and 540.
		if (KeyboardConfig.keyboardHeight == -1) {
			KeyboardConfig.keyboardHeight = Math.max(metrics.heightPixels, metrics.widthPixels) / 3;
		}
		if (KeyboardConfig.keyboardHeightLand == -1) {
			KeyboardConfig.keyboardHeightLand = Math.min(metrics.heightPixels, metrics.widthPixels) / 2;
		}
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int height = landscape ? KeyboardConfig.keyboardHeightLand : KeyboardConfig.keyboardHeight;
		int letters = KeyboardConfig.languageCode == TAMIL ? R.xml.tamil : R.xml.qwerty;
		letterKeyboard = new ScaledKeyboard(this, letters, height, 0);
		symbolKeyboard = new ScaledKeyboard(this, R.xml.symbols, height, 1);
		keyboardView.setKeyboard(letterKeyboard);
		keyboardView.setPreviewEnabled(KeyboardConfig.prevEnable);

		boolean colour = landscape ? KeyboardConfig.isLandscapeBgColorChange : KeyboardConfig.isPortraitBgColorChange;
		File image = new File(getFilesDir(), landscape ? "keyboard_image_land.png" : "keyboard_image.png");
		// The colour flag for the current orientation, or a missing saved image, gives the plain
		// default colour.
		if (colour || !image.exists()) {
			inputView.setBackground(new ColorDrawable(KeyboardConfig.defaultBgColor));
		} else {
			inputView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(image.getPath())));
		}
		Typeface typeface;
		// Index 0 is the bundled font; other indexes are file paths from fontArray, and any
		// RuntimeException while loading falls back to the default typeface.
		try {
			typeface = KeyboardConfig.fontStyleIndex == 0
					? Typeface.createFromAsset(getAssets(), "font/style1.ttf")
					: Typeface.createFromFile(KeyboardConfig.fontArray[KeyboardConfig.fontStyleIndex]);
		} catch (RuntimeException e) {
			typeface = Typeface.DEFAULT;
		}
		keyboardView.paint.setTypeface(typeface);
		applyThemeImages();
		keyboardView.invalidateAllKeys();
		// Runs after setKeyboard, because shift is only applied while the letter keyboard is
		// shown.
		updateShiftState();
	}

	/** The key and top-bar images the customiser's preview shows: the installed theme's, or the stock ones. */
	private void applyThemeImages() {
		Drawable key = null;
		Drawable top = null;
		if (KeyboardConfig.onlineThemeSelected) {
			// Installed theme files sit under the theme package path in a numbered theme folder.
			String themePath = KeyboardConfig.onlineThemePackageName + "/theme" + KeyboardConfig.selectedThemeNoOnline + "/";
			int density = getResources().getDisplayMetrics().densityDpi;
			// LOW and MEDIUM share mdpi, and any density not listed, including XHIGH and
			// in-between values, uses xhdpi.
			String folder = density == DisplayMetrics.DENSITY_LOW || density == DisplayMetrics.DENSITY_MEDIUM ? "mdpi" : density == DisplayMetrics.DENSITY_HIGH ? "hdpi"
					: density == DisplayMetrics.DENSITY_XXHIGH ? "xxhdpi" : density == DisplayMetrics.DENSITY_XXXHIGH ? "xxxhdpi" : "xhdpi";
			Bitmap bitmap = BitmapFactory.decodeFile(themePath + folder + "/key_unpresed.9.png");
			// decodeFile gives null for a missing file, which falls through to the stock key
			// image; a null radius rounds corners by an eighth of the bitmap's shorter side.
			key = bitmap == null ? null : RoundedDrawableFactory.create(getResources(), bitmap, null);
			top = Drawable.createFromPath(themePath + "top_bg.png");
		}
		// mutate keeps setAlpha from changing the shared resource drawable used elsewhere.
		keyboardView.keyBackground = (key != null ? key : getResources().getDrawable(R.drawable.key_background, null)).mutate();
		keyboardView.keyBackground.setAlpha(KeyboardConfig.keyTransparency);
		top = (top != null ? top : getResources().getDrawable(R.drawable.top_background, null)).mutate();
		top.setAlpha(KeyboardConfig.topBarTransparency);
		inputView.findViewById(R.id.topBar).setBackground(top);
	}

	private void showKeys() {
		showPanel(keyboardView);
	}

	/** Shows one of the keys, the emoji panel, the GIF panel and the language list. */
	private void showPanel(View panel) {
		// Only the view passed in stays visible; the other three are set to GONE.
		for (View view : new View[]{keyboardView, emojiPanel, gifPanel, languageList}) {
			view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
		}
	}

	/** Appends the page of trending GIFs that starts at offset. */
	private void loadGifs(int offset) {
		new GiphyTrendingClient().fetchTrending(offset, new ResponseCallback() {
			@Override
			public void onSuccess(String body) {
				try {
					// Each GIF URL is read from data[i].images.fixed_height.url.
					JSONArray data = new JSONObject(body).getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						gifItems.add(new GifItem(data.getJSONObject(i).getJSONObject("images")
								.getJSONObject("fixed_height").getString("url")));
					}
					gifAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					// A parse error is logged like a network failure; GIFs parsed before the error
					// stay in gifItems.
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Exception error) {
				Log.w("GIF", "trending GIFs not loaded", error);
			}
		});
	}

	private void showEmojiTab(int mode) {
		ArrayList items = new ArrayList(Arrays.asList(emojiTabs[mode]));
		emojiGrid.setAdapter(new EmojiAdapter(this, items, emojiTabs[mode], mode));
	}

	private void commit(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		// There is no connection when no field is bound, and then the text is dropped.
		if (ic != null) {
			ic.commitText(text, 1);
		}
	}

	private void updateShiftState() {
		InputConnection ic = getCurrentInputConnection();
		// Turns shift on at a sentence start, but only with auto-caps enabled and the letter keys
		// showing.
		if (KeyboardConfig.capsEnable && ic != null && keyboardView.getKeyboard() == letterKeyboard) {
			keyboardView.setShifted(ic.getCursorCapsMode(TextUtils.CAP_MODE_SENTENCES) != 0);
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		// With no bound field, key presses are ignored.
		if (ic == null) {
			return;
		}
		switch (primaryCode) {
			case Keyboard.KEYCODE_DELETE:
				// One character before the cursor is deleted even when currentWord is empty, so
				// deletion also works past the tracked word.
				ic.deleteSurroundingText(1, 0);
				if (currentWord.length() > 0) {
					currentWord.setLength(currentWord.length() - 1);
				}
				break;
			case Keyboard.KEYCODE_SHIFT:
				keyboardView.setShifted(!keyboardView.isShifted());
				// Shift, mode change and language return early, which leaves the suggestions and
				// shift state as they are.
				return;
			case Keyboard.KEYCODE_MODE_CHANGE:
				keyboardView.setKeyboard(keyboardView.getKeyboard() == letterKeyboard ? symbolKeyboard : letterKeyboard);
				return;
			case KEYCODE_LANGUAGE:
				showPanel(languageList);
				return;
			// Code 10 is newline and 32 is space; both end the current word.
			case 10:
				sendKeyChar('\n');
				currentWord.setLength(0);
				break;
			case 32:
				ic.commitText(" ", 1);
				currentWord.setLength(0);
				break;
			default:
				String text = String.valueOf((char) primaryCode);
				// Shift is one-shot: it capitalises this character and is then turned off.
				if (keyboardView.isShifted()) {
					text = text.toUpperCase();
					keyboardView.setShifted(false);
				}
				ic.commitText(text, 1);
				// A single letter or combining mark extends the word; digits and punctuation end
				// it.
				if (text.matches("[\\p{L}\\p{M}]")) {
					currentWord.append(text);
				} else {
					currentWord.setLength(0);
				}
		}
		updateSuggestions();
		updateShiftState();
	}

	/** Shows WordSuggester's candidates for the word being typed. */
	private void updateSuggestions() {
		suggestions.clear();
		// Suggestions are offered only when enabled, while a word is being typed and once a word
		// list has loaded.
		if (KeyboardConfig.suggestionEnable && currentWord.length() > 0 && !KeyboardConfig.wordList.isEmpty()) {
			String[] dictionary = (String[]) KeyboardConfig.wordList.toArray(new String[0]);
			WordSuggester suggester = new WordSuggester(dictionary);
			// The typed word is lowercased before it is passed to the suggester.
			suggester.suggest(KeyboardConfig.wordList, 0, currentWord.toString().toLowerCase().toCharArray());
			suggestions.addAll(suggester.getCandidates());
		}
		if (suggestionStrip != null) {
			// A fresh adapter is set on each update; the strip's current width and the value 3 are
			// passed to it.
			suggestionStrip.setAdapter(new KeyboardTextAdapter(this, suggestions, 3, suggestionStrip.getWidth()));
		}
	}

	private void pickSuggestion(String word) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null) {
			return;
		}
		// Replaces the typed part with the picked word plus a space: after "hel", three characters
		// are deleted and "hello " is committed.
		ic.deleteSurroundingText(currentWord.length(), 0);
		ic.commitText(word + " ", 1);
		currentWord.setLength(0);
		updateSuggestions();
	}

	@Override
	public void onPress(int primaryCode) {
		if (KeyboardConfig.vibEnable) {
			VibratorHelper.getInstance(this).vibrate(40);
		}
		if (KeyboardConfig.soundEnable) {
			// The sound is an mp3 named after the chosen key sound in the key sound folder; if the
			// file is missing, nothing plays.
			File sound = new File(KeyboardConfig.keyMusicPath + "/" + KeyboardConfig.keyMusicName + ".mp3");
			MediaPlayer player = sound.exists() ? MediaPlayer.create(this, Uri.fromFile(sound)) : null;
			if (player != null) {
				player.setVolume(KeyboardConfig.soundLevel, KeyboardConfig.soundLevel);
				// Each press gets its own player, released when it finishes, so quick presses can
				// overlap.
				player.setOnCompletionListener(MediaPlayer::release);
				player.start();
			}
		}
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
		commit(text);
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}

	public void onFirstTabItemTouched(int position) {
		// The position indexes the first tab's strings, so it must come from that tab's adapter.
		commit(emojiTabs[0][position]);
	}

	public void onSecondTabItemTouched(int position) {
		commit(emojiTabs[1][position]);
	}

	public void onThirdTabItemTouched(int position) {
		commit(emojiTabs[2][position]);
	}

	public void onFourthTabItemTouched(int position) {
		commit(emojiTabs[3][position]);
	}

	public void onFifthTabItemTouched(int position) {
		commit(emojiTabs[4][position]);
	}

	/** Switches to the chosen language's keys and word list (tamil.txt, or the English one). */
	public void onLanguageChanged() {
		// Keys are rebuilt before the word list reloads, so the new layout appears at once.
		buildKeyboards();
		showKeys();
		loadWordList();
	}

	private void loadWordList() {
		// Passes 0 for Tamil and 1 for any other language, with no further arguments.
		new DictionaryLoader(this, KeyboardConfig.languageCode == TAMIL ? 0 : 1).execute((Object[]) new String[0]);
	}

	public void onShortcutClick(int position) {
		// Positions follow the shortcut row: search, emoji, GIFs, voice input, then settings; any
		// other position does nothing.
		switch (position) {
			case 0:
				// NEW_TASK is needed because the activity is started from a service, not from an
				// activity.
				startActivity(new Intent(this, SearchGoogleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				break;
			case 1:
				showPanel(emojiPanel);
				showEmojiTab(0);
				break;
			case 2:
				showPanel(gifPanel);
				// Clears the old list so the panel starts from offset 0 each time it opens.
				gifItems.clear();
				gifAdapter.notifyDataSetChanged();
				loadGifs(0);
				break;
			case 3:
				startVoiceInput();
				break;
			case 4:
				startActivity(new Intent(this, Settings_Activity.class)
						.putExtra("isfromkeyboard", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				break;
		}
	}

	/** Types the best result of the speech recogniser into the field. */
	private void startVoiceInput() {
		// The recogniser is created once, reused on later calls and destroyed in onDestroy.
		if (speechRecognizer == null) {
			speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
			speechRecognizer.setRecognitionListener(new RecognitionListener() {
				@Override
				public void onResults(Bundle results) {
					ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
					if (texts != null && !texts.isEmpty()) {
						// Only the first result is committed, and with no trailing space.
						commit(texts.get(0));
					}
				}

				@Override
				public void onReadyForSpeech(Bundle params) {
				}

				@Override
				public void onBeginningOfSpeech() {
				}

				@Override
				public void onRmsChanged(float rmsdB) {
				}

				@Override
				public void onBufferReceived(byte[] buffer) {
				}

				@Override
				public void onEndOfSpeech() {
				}

				@Override
				public void onError(int error) {
				}

				@Override
				public void onPartialResults(Bundle partialResults) {
				}

				@Override
				public void onEvent(int eventType, Bundle params) {
				}
			});
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		speechRecognizer.startListening(intent);
	}

	/** Draws each key's image at keyTransparency with its label in textColorCode and the chosen font, sized to fit the key. */
	static class KeysView extends KeyboardView {
		/**
		 * Paints the key labels; buildKeyboards sets its typeface.
		 */
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * Set by applyThemeImages before drawing; the one drawable is drawn for every key with its
		 * bounds reset each time.
		 */
		Drawable keyBackground;
		private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF rect = new RectF();

		KeysView(Context context) {
			super(context, null);
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A null background lets inputView's colour or image show through between the keys.
			setBackground(null);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		public void onDraw(Canvas canvas) {
			Keyboard keyboard = getKeyboard();
			if (keyboard == null) {
				return;
			}
			paint.setColor(KeyboardConfig.textColorCode);
			for (Keyboard.Key key : keyboard.getKeys()) {
				// Insets each key by 3 px on every side to leave gaps between keys.
				keyBackground.setBounds(key.x + 3, key.y + 3, key.x + key.width - 3, key.y + key.height - 3);
				rect.set(keyBackground.getBounds());
				keyBackground.draw(canvas);
				if (key.pressed) {
					// The pressed overlay is white at half the key alpha, so a keyTransparency of
					// 200 gives an overlay alpha of 100.
					keyPaint.setColor(Color.argb(KeyboardConfig.keyTransparency / 2, 255, 255, 255));
					canvas.drawRoundRect(rect, 8, 8, keyPaint);
				}
				if (key.label != null) {
					String label = key.label.toString();
					// Only single-character labels are capitalised, so multi-letter labels keep
					// their case.
					if (isShifted() && label.length() == 1) {
						label = label.toUpperCase();
					}
					paint.setTextSize(key.height * 0.4f);
					// Starts at 40% of the key height, then shrinks to fit the inset width. For
					// example, a 100 px key gives 40 px; a label 80 px wide in a rect 66 px wide
					// becomes 40 × 60 / 80 = 30.
					paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * (rect.width() - 6) / paint.measureText(label)));
					// ascent is negative, so subtracting half of descent plus ascent centres the
					// text vertically on the key.
					canvas.drawText(label, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
				}
			}
		}
	}
}
