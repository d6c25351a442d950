/*
 * Drives the app's picture flows under Robolectric against the backend field inherited from
 * BackendTest: picking a profile picture from the gallery and then saving the profile, and picking
 * a story picture from the camera or from the album. Each picture is a real small PNG written to
 * the emulated external storage, so the app has actual bytes to decode and upload. No real picker
 * or camera runs, so the tests hand each activity result over themselves through the shadows.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.elriza.ptju.activity.SelectPictureActivity;
import com.elriza.ptju.activity.my_pie.EditInfoActivity;
import com.elriza.ptju.activity.my_pie.PublishStoryActivity;
import com.elriza.ptju.view.DialogActivity;

import host.MediaStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PictureTest extends BackendTest {

	private static final String PHONE = "13800000003";

	/**
	 * Writes a 4×4 ARGB PNG at full quality. The parent folders are made first because
	 * FileOutputStream fails when its folder is missing.
	 */
	private static void writePicture(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Picks a gallery picture and saves a new name. The backend must then hold that name, and
	 * under the studentCard key it must hold the same bytes as the file the app saved in the ptju
	 * folder.
	 */
	@Test
	public void editInfoUploadsThePictureAndSavesNameAndKey() throws Exception {
		Map<String, String> user = loggedIn(PHONE);
		EditInfoActivity edit = open(EditInfoActivity.class, new Intent());
		click(edit, R.id.iv_upload_study);
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(Environment.getExternalStorageDirectory(), "gallery/me.png");
		writePicture(picture);
		// Answers the pick with a file Uri to the freshly written PNG, the way a gallery picker
		// returns its choice.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// Saving waits until the latest dialog has closed. The studentCard check below needs the
		// upload's key to be in place by then.
		until(() -> !ShadowDialog.getLatestDialog().isShowing());

		type(edit, R.id.ed_busine_name, "李四");
		click(edit, R.id.tv_common_activity_menu1);
		untilToast("保存成功");
		assertEquals("李四", user.get("realName"));
		// studentCard holds a full URL, so stripping backend.address() leaves the file key. For
		// example, address() + "files/1-x.png" gives "files/1-x.png".
		String key = user.get("studentCard").substring(backend.address().length());
		// listFiles gives no order, so this check relies on the ptju folder holding only the
		// picture the app saved.
		File saved = new File(Environment.getExternalStorageDirectory(), "ptju").listFiles()[0];
		assertArrayEquals(Files.readAllBytes(saved.toPath()), backend.files.get(key));
	}

	/**
	 * Opens the chooser twice from the same request intent: entry 0 leads to the camera and entry
	 * 1 to the album. Both must return the same path, because the album lists the camera's
	 * picture.
	 */
	@Test
	public void storyPictureFromTheCameraOrTheAlbum() throws Exception {
		PublishStoryActivity story = open(PublishStoryActivity.class, new Intent().putExtra("from", "YolkPieActivity"));
		click(story, R.id.iv_story_content_picture);
		Intent ask = shadowOf(story).getNextStartedActivity();

		DialogActivity camera = pickEntry(ask, 0);
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera intent names its output Uri, and the test writes the PNG there, where a
		// camera would save its shot.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePicture(new File(output.getPath()));
		// The result carries no data intent, as camera results commonly don't when EXTRA_OUTPUT
		// was given. The activity must therefore rely on the path it chose itself.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("拍照成功", ShadowToast.getTextOfLatestToast());
		// The code 102 marks a camera result and 104 further down marks an album result. Both put
		// the file path in the "path" extra.
		assertEquals(102, shadowOf(camera).getResultCode());
		assertEquals(output.getPath(), shadowOf(camera).getResultIntent().getStringExtra("path"));

		// The provider is registered only here, just before the album is used. The camera picture
		// is the only image this test writes, so position 0 in the album is that picture.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		DialogActivity album = pickEntry(ask, 1);
		SelectPictureActivity select = next(album, SelectPictureActivity.class);
		((android.widget.GridView) select.findViewById(R.id.select_pciture_gv)).performItemClick(null, 0, 0);
		assertEquals(104, shadowOf(select).getResultCode());
		assertEquals(output.getPath(), shadowOf(select).getResultIntent().getStringExtra("path"));
	}

	/** Opens the picture dialog and taps its entry at the position. */
	private static DialogActivity pickEntry(Intent ask, int position) {
		DialogActivity dialog = open(DialogActivity.class, ask);
		ListView list = (ListView) dialog.findViewById(R.id.lv_dialog_list);
		// The row view comes straight from the adapter rather than from the list's children, so
		// the click works whether or not the list has laid out its rows.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return dialog;
	}
}
