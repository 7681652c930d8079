/*
 * Builds its whole UI in code. The constructor reads the emoji entries of EmojiDrawables by
 * reflection into two parallel lists, then adds a grid that takes the spare height and a
 * fixed-size backspace key below it. The grid's adapter draws from drawables, and a tap at
 * position p reports codes.get(p) to the listener, so the two lists must keep the same length and
 * order. The listener can be set at any time; taps made before it is set are dropped.
 */
package io.renmefen.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Emoji keyboard: a grid of every "emoji_u" entry of EmojiDrawables, in name order, above a
 * backspace key. Nothing in it can take focus, so the field the user focused keeps it while the
 * keys are tapped.
 */
public class EmojiView extends LinearLayout {

	private static final String EMOJI_PREFIX = "emoji_u";

	public interface EventListener {
		/**
		 * Receives the code point as lowercase hex taken from the entry's name, e.g. "1f600".
		 */
		void onEmojiSelected(String unicodeOrAscii);

		void onBackspace();
	}

	private EventListener eventListener;
	/**
	 * codes.get(i) is the name suffix for drawables.get(i). Both lists are filled only in
	 * loadEmojis, in one loop, and never change afterwards.
	 */
	private final List<String> codes = new ArrayList<>();
	private final List<Integer> drawables = new ArrayList<>();

	public EmojiView(Context context) {
		this(context, null);
	}

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Must run before the adapter is set, since getCount reads drawables.
		loadEmojis();
		// 44dp in pixels, cast down: on a density-2.0 screen this is 88 px.
		int keySize = (int) (44 * getResources().getDisplayMetrics().density);

		ImageView backspace = new ImageView(context);
		backspace.setImageResource(EmojiDrawables.sym_keyboard_delete_holo);
		backspace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		backspace.setFocusable(false);
		backspace.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (eventListener != null) {
					eventListener.onBackspace();
				}
			}
		});
		LayoutParams backspaceParams = new LayoutParams(keySize, keySize);
		// END puts the key at the right edge in left-to-right layouts.
		backspaceParams.gravity = Gravity.END;

		GridView grid = new GridView(context);
		// AUTO_FIT with a column width of keySize fits as many columns as the width allows; for
		// example, 1080 px across at 88 px per key gives 12 columns.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(keySize);
		grid.setFocusable(false);
		grid.setFocusableInTouchMode(false);
		grid.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		grid.setAdapter(new EmojiAdapter(keySize));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (eventListener != null) {
					eventListener.onEmojiSelected(codes.get(position));
				}
			}
		});

		// Height 0 with weight 1 gives the grid all the height left after the backspace row, so
		// the key stays on screen however many emoji there are.
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(backspace, backspaceParams);
	}

	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	// Static int fields whose names start with "emoji_u"; emoji_bg and emoji_ime_bg are left out.
	private void loadEmojis() {
		List<Field> fields = new ArrayList<>();
		// getFields returns public fields only, including inherited ones.
		for (Field field : EmojiDrawables.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
					&& field.getName().startsWith(EMOJI_PREFIX)) {
				fields.add(field);
			}
		}
		// getFields() has no fixed order; sorting by name gives the order of the declarations.
		Collections.sort(fields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				return a.getName().compareTo(b.getName());
			}
		});
		for (Field field : fields) {
			try {
				// getInt(null) reads the static value. It throws before either add, so a field
				// that fails leaves both lists still aligned.
				drawables.add(field.getInt(null));
				// Strips the seven-character prefix and keeps the rest of the name unchanged.
				codes.add(field.getName().substring(EMOJI_PREFIX.length()));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	private class EmojiAdapter extends BaseAdapter {
		private final int keySize;

		EmojiAdapter(int keySize) {
			this.keySize = keySize;
		}

		@Override
		public int getCount() {
			return drawables.size();
		}

		@Override
		public Object getItem(int position) {
			return codes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, which holds because the lists never change after
			// construction.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is always a key made by this adapter, so the cast holds. A new key gets
			// its size, scale and padding once, and only the image changes per position.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(parent.getContext());
				imageView.setLayoutParams(new AbsListView.LayoutParams(keySize, keySize));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// One eighth of the key on each side: 88 px keys get 11 px of padding.
				int padding = keySize / 8;
				imageView.setPadding(padding, padding, padding, padding);
				imageView.setFocusable(false);
			}
			imageView.setImageResource(drawables.get(position));
			return imageView;
		}
	}
}
