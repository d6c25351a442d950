/*
 * Builds the launcher screen against a live Backend and prints the text of every visible TextView,
 * depth first. CommonData.SERVER_ADDRESS is set before the activity is built, so any request the
 * screen makes goes to that backend.
 */
package com.elriza.ptju;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elriza.ptju.activity.ChooseLoginOrRegisterActivity;
import com.elriza.ptju.net.CommonData;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the backend replacement runs on 127.0.0.1, and Robolectric, the app's host here, runs
 * the launcher screen against it and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// Port 0 lets the system pick a free port, and address() reports the port it picked.
		Backend backend = new Backend(0);
		CommonData.SERVER_ADDRESS = backend.address();
		System.out.println("backend at " + backend.address());
		Activity screen = Robolectric.buildActivity(ChooseLoginOrRegisterActivity.class).setup().get();
		System.out.println("ptju is showing " + screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView());
		backend.stop();
	}

	/**
	 * Walks the view tree depth first. A TextView is printed only if isShown holds, which requires
	 * the view and all its ancestors to be visible.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
