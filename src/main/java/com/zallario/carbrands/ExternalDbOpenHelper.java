/*
 * Opens the named database read-write at the app's database path, first copying the asset of the
 * same name there, but only when no file exists yet. A failed copy surfaces from openDataBase as a
 * RuntimeException. Later calls open the copied file, so changes made to it persist.
 */
package com.zallario.carbrands;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Opens a database that ships in assets/, copying it to the app's database folder on first use. */
public class ExternalDbOpenHelper {

	private final Context context;
	private final String name;

	public ExternalDbOpenHelper(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public SQLiteDatabase openDataBase() {
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			try {
				copyDataBase(file);
			} catch (IOException e) {
				throw new RuntimeException("Cannot copy database " + name, e);
			}
		}
		return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyDataBase(File file) throws IOException {
		// On a fresh install the database folder may not exist yet.
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}
}
