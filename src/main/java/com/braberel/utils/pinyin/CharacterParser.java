package com.braberel.utils.pinyin;

/**
 * Turns names into the letters they are sorted and indexed by; one instance serves the app.
 */
public class CharacterParser {
	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}
}
