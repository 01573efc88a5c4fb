package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * One message of a language, read from its message file.
 */
public class LanguageEntry {
	/**
	 * The key has no getter here and only shows up in toString.
	 */
	private String key;
	private String value;

	public LanguageEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "LanguageEntry [key=" + key + ", value=" + value + "]";
	}
}
