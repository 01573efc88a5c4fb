/*
 * Language definition whose message texts are read at construction from a properties file at the
 * classpath root into a Hashtable of LanguageEntry objects keyed by property name. The constructor
 * rejects a null or empty name or message file before loading. Load failures surface as
 * ConfiguratorException with the original exception as cause.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class Language {
	private String name;
	private String longName;
	private String messageFile;
	private Hashtable<String, LanguageEntry> entries;
	
	public Language(String name, String longName, String messageFile) throws ConfiguratorException {
		if ((name == null) || (name.equals(""))) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Language element has null or empty name");
		} else if ((messageFile == null) || (messageFile.equals(""))) {
			// TODO: Log error with a message
			throw new ConfiguratorException("Language element " + name +" has null or empty message file name");
		} else {
			this.setName(name);
			this.setLongName(longName);
			this.setMessageFile(messageFile);
			// The table must exist before loadEntries, which adds to it through getEntries().
			this.setEntries(new Hashtable<String, LanguageEntry>());

			this.loadEntries();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getMessageFile() {
		return messageFile;
	}

	public void setMessageFile(String messageFile) {
		this.messageFile = messageFile;
	}

	public Hashtable<String, LanguageEntry> getEntries() {
		return entries;
	}

	public void setEntries(Hashtable<String, LanguageEntry> entries) {
		this.entries = entries;
	}
	
	/**
	 * Returns null for a key absent from the message file.
	 */
	public LanguageEntry getLanguageEntryByKey(String key) {
		return entries.get(key);
	}
	
	/**
	 * Calling it again re-reads the file into the same table, replacing entries with matching keys
	 * and keeping the others.
	 */
	public void loadEntries() throws ConfiguratorException {
		Properties properties = new Properties();
		String entryName;


		
		// The message file is loaded from the classpath root, and its stream is closed after loading
		try (InputStream messageStream = this.getClass().getResourceAsStream("/" + this.getMessageFile())) {
			// getResourceAsStream returns null for a missing resource; turning that into
			// FileNotFoundException routes it to the not-found handler below.
			if (messageStream == null) {
				throw new FileNotFoundException(this.getMessageFile());
			}
			properties.load(messageStream);
			// A key defined twice in the file keeps its last value, since Properties.load
			// overwrites earlier definitions.
			for(Enumeration<?> e = properties.propertyNames(); e.hasMoreElements();){
				entryName = (String)e.nextElement();
				this.getEntries().put(entryName, new LanguageEntry(entryName, properties.getProperty(entryName)));
			}
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
			throw new ConfiguratorException("FileNotFoundException while loading language " + this.getName() + " with file " + this.getMessageFile(), fileNotFoundException);
		} catch (IOException ioException) {
			ioException.printStackTrace();
			throw new ConfiguratorException("IOException while loading language " + this.getName() + " with file " + this.getMessageFile(), ioException);
		} 
	}

	@Override
	public String toString() {
		return "Language [name=" + name + ", longName=" + longName + ", messageFile=" + messageFile + ", entries=" + entries +"]";
	}
	
}
