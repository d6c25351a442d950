/*
 * Stand-in for the device's media store, a part of the host: a content provider that lists the
 * image files on external storage, oldest first, with their paths in MediaStore.Images.Media.DATA.
 * Tests and the start register it under MediaStore.AUTHORITY.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		List<File> images = new ArrayList<>();
		collect(Environment.getExternalStorageDirectory(), images);
		images.sort(Comparator.comparingLong(File::lastModified));
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (File image : images) {
			cursor.addRow(new Object[] { image.getAbsolutePath() });
		}
		return cursor;
	}

	private static void collect(File dir, List<File> images) {
		File[] files = dir.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.isDirectory()) {
				collect(file, images);
			} else if (file.getName().matches("(?i).*\\.(jpe?g|png)")) {
				images.add(file);
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
