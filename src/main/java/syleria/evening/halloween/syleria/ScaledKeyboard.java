/*
 * Parses a key layout from XML, then rewrites each key's height and vertical position so the rows
 * stack evenly within the requested total height. getHeight reports that total instead of the
 * parsed height.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import java.util.List;

/**
 * Keyboard whose key height comes from a given total height: four rows, or five for language codes
 * 21, 37 and 44 in mode 0.
 */
public class ScaledKeyboard extends Keyboard {
	int mode;
	int totalHeight;
	int rowOffset;
	int rowStride;
	int rowGap;
	int keyHeight;
	public ScaledKeyboard(Context context, int xml, int totalHeight, int mode) {
		super(context, xml);
		this.mode = mode;
		this.totalHeight = totalHeight;
		if(mode ==0){
			int languageCode = KeyboardConfig.languageCode;
			// Example: totalHeight 800 gives keyHeight 200 with four rows, or 160 with five rows
			// for the three listed codes.
			if (languageCode != 21 && languageCode != 37 && languageCode != 44)
				keyHeight = totalHeight / 4;
			else 
				keyHeight = totalHeight / 5;
		}
		else
			keyHeight = totalHeight / 4;
		rowGap = 0;
		// Read before setKeyHeight runs, so rowStride uses the key height parsed from the XML.
		rowStride = getKeyHeight() + getVerticalGap();
		setKeyHeight(keyHeight);
		getNearestKeys(0,0);
	}

	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		Keyboard.Key key = super.createKeyFromXml(res, parent, x, y, parser);
		return key;
	}

	public int getHeight() {
		return this.totalHeight;
	}

	/**
	 * Returns at most the index of the one key containing the point, or an empty array, so a touch
	 * between keys matches no key.
	 */
	public int[] getNearestKeys(int x, int y) {
		List<Keyboard.Key> keys = getKeys();
		Keyboard.Key[] keysArray = keys.toArray(new Keyboard.Key[keys.size()]);
		int index = 0;
		for (Keyboard.Key key : keysArray) {
			if (key.isInside(x, y)) {
				int[] as = new int[1];
				as[0] = index;
				return as;
			}
			index++;
		}
		return new int[0];
	}

	/**
	 * Top-row keys at y 0 stay put. Each time a key's original y passes the last row seen,
	 * rowOffset grows by keyHeight and later keys move to it. Example: keyHeight 200 and rows at y
	 * 0, 150 and 300 become 0, 200 and 400.
	 */
	protected void setKeyHeight(int height) {
		int y = 0;
		for (Keyboard.Key key : getKeys()) {
			key.height = height;
			if (key.y == 0) {
			} else {
				int diff = key.y - y;
				if (diff > 0) {
					rowOffset+=keyHeight + rowGap;
					y = key.y;
				}
				key.y = rowOffset;
			}
		}
		// Also updates the base class's default key height.
		super.setKeyHeight(height);
	}

	
	
}
