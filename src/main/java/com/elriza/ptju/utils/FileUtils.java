/*
 * An enum with a single instance and two independent image helpers. uriToBitmap decodes the stream
 * behind a content Uri and returns null on IOException. saveFile writes a Bitmap as a quality-90
 * JPEG into a ptju folder on external storage.
 */
package com.elriza.ptju.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public enum FileUtils {
	INSTANCE;

	/**
	 * 读出 uri 指向的图片
	 */
	public Bitmap uriToBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把图片存成 JPEG，返回文件的绝对路径
	 */
	public String saveFile(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "ptju");
		dir.mkdirs();
		// The name comes from the current millisecond, so two saves in the same millisecond write
		// the same file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// The path below is still returned after this exception, whether or not the file was
			// written.
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}
