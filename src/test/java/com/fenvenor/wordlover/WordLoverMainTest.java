/*
 * Checks the main menu and the start-up update check against a local HTTP server that serves a
 * temp folder under /android/ and logs each requested path. The menu test runs with no server at
 * all. The other tests call serve, launch the app and poll with await while the app's background
 * work talks to the server. acceptUpdate takes a newer version as far as the progress dialog. The
 * last two tests then check that an unsigned archive is neither installed nor left in the temp
 * folder, and that a failed download closes the progress dialog with a toast.
 */
package com.fenvenor.wordlover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fenvenor.wordlover.singleton.Singleton;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

public class WordLoverMainTest extends AppTest {
	/**
	 * Set by serve; it stays null in tests without a server, hence the check in stopServer.
	 */
	private UpdateServer server;

	@After
	public void stopServer() {
		// Stopping frees the listening port so the next test's serve can bind it again.
		if (server != null)
			server.stop();
	}

	/** Starts the update server stand-in with this version.dat and a WordLover.apk that no one signed. */
	void serve(String version) throws Exception {
		// A fresh temp folder for each call, so one test's files never reach another.
		File folder = Files.createTempDirectory("android").toFile();
		Files.write(new File(folder, "version.dat").toPath(), version.getBytes());
		// The archive bytes are plain text, so they cannot form a valid package.
		Files.write(new File(folder, "WordLover.apk").toPath(), "not an archive".getBytes());
		server = new UpdateServer(folder);
	}

	/** Waits up to ten seconds for the app's threads, running the main looper meanwhile. */
	static void await(Callable<Boolean> done) throws Exception {
		// Each round idles the main looper before sleeping, so results the app posted back to the
		// main thread are handled before the next check.
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// The final check fails the test if the condition never held in time.
		assertTrue(done.call());
	}

	int requests(String path) {
		// Counts exact path matches in the server's log; a single ping of /android/ gives 1.
		return Collections.frequency(server.requests, path);
	}

	// no update server here: the app still starts
	@Test
	public void menuButtonsOpenTheirScreens() {
		WordLoverMain main = launch().get();
		open(main, R.id.selectlibrary, SelectLibrary.class);
		open(main, R.id.preference, Preference.class);
		ContactUs contact = open(main, R.id.connect, ContactUs.class).get();
		assertEquals("电子邮件：wordlover@update-host.example", text(contact, R.id.email_addr));
		open(main, R.id.enterlibrary, WordLibraryMainActivity.class);

		// The recommend button starts a mail intent instead of a screen, so its action, data and
		// extras are checked.
		main.findViewById(R.id.recommend).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("推荐《词汇控》", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.email_text), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void firstStartPingsOnceAndTheSameVersionShowsNoDialog() throws Exception {
		serve("1.0");
		launch();
		// The first start pings /android/ and saves the sent flag; waiting on that flag makes the
		// ping count below reliable.
		await(() -> Singleton.userPreference.getSentUserInfo());
		assertEquals(1, requests("/android/"));
		// The second launch checks the version again, which makes two version.dat requests in all.
		launch();
		await(() -> requests("/android/version.dat") == 2);
		// The pause gives a late second ping time to arrive before the count is checked.
		Thread.sleep(300);
		assertEquals(1, requests("/android/"));
		// With 1.0 served, no update dialog appeared.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Starts with version 2.0 on the server, runs first, then says 确定 to the update, which shows the progress dialog. */
	WordLoverMain acceptUpdate(Runnable first) throws Exception {
		serve("2.0");
		WordLoverMain main = launch().get();
		// The dialog comes from background work, so the test waits until it exists and is showing.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("词汇控更新", shadowOf(update).getTitle().toString());

		// first runs while the dialog is open and before the download begins, so it can change how
		// the server answers or stop it.
		first.run();
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting starts the download, and the progress dialog marks that it is under way.
		await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		return main;
	}

	@Test
	public void newerVersionDownloadsTheUpdateAndDeletesAnUnsignedArchive() throws Exception {
		File tmp = new File(System.getProperty("java.io.tmpdir"));
		FilenameFilter downloads = (dir, name) -> name.startsWith("WordLover");
		// Lists the WordLover files in the temp folder beforehand, so any file the download leaves
		// behind shows up as a difference.
		String[] before = tmp.list(downloads);
		// the archive comes in chunks, with no length
		WordLoverMain main = acceptUpdate(() -> server.chunked = true);
		Dialog progress = ShadowDialog.getLatestDialog();
		// Done once the archive was requested exactly once and the progress dialog has closed.
		await(() -> requests("/android/WordLover.apk") == 1 && !progress.isShowing());
		String[] after = tmp.list(downloads);
		Arrays.sort(before);
		Arrays.sort(after);
		// Equal sorted listings mean the download left no file behind.
		assertEquals(Arrays.asList(before), Arrays.asList(after));
		// Nothing was started to install the archive, and no toast was shown.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedDownloadClosesTheProgressAndSaysSo() throws Exception {
		// Stopping the server before accepting makes the archive request fail.
		WordLoverMain main = acceptUpdate(() -> server.stop());
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits for the expected toast text and the closed progress dialog together.
		await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
