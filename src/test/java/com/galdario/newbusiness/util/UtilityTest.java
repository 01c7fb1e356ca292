/*
 * Exercises Utility's static helpers under Robolectric: drawer items built from categories, the
 * manifest version code, and HEAD and GET checks against a local HTTP server over a temporary
 * folder. It also covers view visibility for optional addresses and links, file copy and read, the
 * date-window check with its record of the latest issue dated before the window, the alert dialog,
 * email checks and intents, and the choice of data folder. Network tests stop their server in
 * finally, so a failing assertion doesn't leave it listening.
 */
package com.galdario.newbusiness.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galdario.newbusiness.R;
import com.galdario.newbusiness.activity.CustomPDFViewerActivity;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.DrawerItem;
import com.galdario.newbusiness.model.PdfInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import magazinecdn.MagazineCdnServer;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts the server stand-in on a folder holding the given bytes at the given path */
	private MagazineCdnServer serve(String path, byte[] bytes) throws Exception {
		// path is relative to the temporary root, matching the request URI path the server
		// resolves against that root.
		Path file = folder.getRoot().toPath().resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, bytes);
		MagazineCdnServer server = new MagazineCdnServer(folder.getRoot().toPath());
		// Each call points the JVM proxy properties at the new server's port; they stay set after
		// stop.
		server.useAsProxy();
		return server;
	}

	private static Category category(String name, String id) {
		Category category = new Category();
		category.categoryName = name;
		category.categoryID = id;
		return category;
	}

	/**
	 * Package-private so OnecomsOfflineDataManagerTest can reuse it; the special flag is always
	 * "0".
	 */
	static PdfInfo issue(String identifier, String isSubscribeOnly, String modifiedDate) {
		PdfInfo issue = new PdfInfo();
		issue.setIdentifier(identifier);
		issue.setIsSubscribeOnly(isSubscribeOnly);
		issue.setIsSpecialFlag("0");
		issue.setModifiedDate(modifiedDate);
		return issue;
	}

	@Test
	public void rightDrawerHasOneItemPerCategoryInOrder() {
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(category("Finance", "7"));
		categories.add(category("Property", "3"));

		List<DrawerItem> items = Utility.getRightDrawerListItems(context, categories);

		assertEquals(2, items.size());
		for (int i = 0; i < 2; i++) {
			// Every item gets the same category icon, while name and id follow the category at the
			// same position.
			assertEquals(R.drawable.side_menu_category_icon, items.get(i).getIcon());
			assertEquals(categories.get(i).categoryName, items.get(i).getName());
			assertEquals(categories.get(i).categoryID, items.get(i).getId());
		}
	}

	@Test
	public void appVersionIsTheManifestVersionCode() {
		assertEquals(1, Utility.getAppVersion(context));
	}

	@Test
	public void issueFileIsFoundOnServerAndDownloaded() throws Exception {
		// Includes a zero and 0xFF, which a text-based copy could alter, so the comparison proves
		// a byte-exact download.
		byte[] issue = {1, 2, 3, 0, (byte) 255};
		MagazineCdnServer server = serve("v5/pdf/YOUR_PROJECT_ID/uploads/42galdario.ser", issue);
		try {
			assertTrue(Utility.isFileExistsOnServer("42"));
			// No file is served for issue 43, so the server answers 404.
			assertFalse(Utility.isFileExistsOnServer("43"));

			File saved = new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/galdario.ser");
			// Deleting first makes the assertion see this download's bytes, not a file left by an
			// earlier run.
			saved.delete();
			Utility.DownloadFromUrl("42");
			assertArrayEquals(issue, Files.readAllBytes(saved.toPath()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void mastheadLogoIsDownloaded() throws Exception {
		byte[] logo = {(byte) 0x89, 'P', 'N', 'G', 7};
		MagazineCdnServer server = serve("v5/mastheadImages/YOUR_PROJECT_ID/ipad/masthead.png", logo);
		try {
			// java.io.File collapses the doubled slash, so this names the same file as a
			// single-slash path.
			File saved = new File("/data/data/com.galdario.newbusiness//pdfReader/YOUR_PROJECT_ID/pdf/Masthead/masthead.png");
			saved.delete();
			// get() waits for the task's result, so the file is complete before it is read.
			new Utility.DownloadMastheadLogo().execute().get();
			assertArrayEquals(logo, Files.readAllBytes(saved.toPath()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void labelAndButtonAreGoneWithoutAddressOrLink() {
		TextView label = new TextView(context);
		// An empty address hides the label, and a non-empty one shows it again; the button follows
		// its link the same way and takes the given text only when shown.
		Utility.forgotPasswordVisibilityFunction(label, "");
		assertEquals(View.GONE, label.getVisibility());
		Utility.forgotPasswordVisibilityFunction(label, "admin@example.com");
		assertEquals(View.VISIBLE, label.getVisibility());

		TextView button = new TextView(context);
		Utility.handleCustomButtonVisibilityAndText(button, "Shop", "");
		assertEquals(View.GONE, button.getVisibility());
		Utility.handleCustomButtonVisibilityAndText(button, "Shop", "http://shop.example");
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Shop", button.getText().toString());
	}

	@Test
	public void filesAreCopiedAndReadBack() throws Exception {
		File source = folder.newFile("source.txt");
		File target = new File(folder.getRoot(), "target.txt");
		Files.write(source.toPath(), "issue 42".getBytes());

		assertTrue(Utility.copyFile(source, target));
		// Copying a file onto itself is expected to succeed and leave its content intact, which
		// the reads below confirm.
		assertTrue(Utility.copyFile(source, source));

		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(target.toPath()));
		assertEquals("issue 42", Utility.readFromFile(source.getPath()));
		// A missing file reads as an empty string rather than null or an exception.
		assertEquals("", Utility.readFromFile(new File(folder.getRoot(), "missing.txt").getPath()));
	}

	@Test
	public void dateWindowIncludesItsEnds() {
		Date from = new Date(1000);
		Date to = new Date(3000);
		// isSubscribeOnly "0" with an empty identifier and date; only the dates matter here.
		PdfInfo free = issue("", "0", "");

		// The window includes both ends: 1000, 2000 and 3000 pass, 4000 fails; a null first
		// argument is accepted.
		assertTrue(Utility.compareDatesByCalendarMethods(null, from, to, new Date(2000), free, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(null, from, to, from, free, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(null, from, to, to, free, 0));
		assertFalse(Utility.compareDatesByCalendarMethods(null, from, to, new Date(4000), free, 0));
	}

	@Test
	public void paidIssueDatedBeforeItsWindowIsRecordedAsLatest() {
		// These fields are static, so they are reset to keep results from other tests out of this
		// one.
		Utility.latestModifiedDateCal = null;
		Utility.latestModifiedDateByPosition.clear();
		Date from = new Date(5000);
		Date to = new Date(9000);

		// An issue flagged "1" and dated before the window is not recorded, so
		// latestModifiedDateCal stays null.
		Utility.compareDatesByCalendarMethods(null, from, to, new Date(1000), issue("free", "1", "2026-01"), 1);
		assertNull(Utility.latestModifiedDateCal);

		PdfInfo first = issue("first", "0", "2026-02");
		// An issue flagged "0" at 1000, before the 5000 start, becomes the latest issue, with its
		// modified date stored under position 2.
		Utility.compareDatesByCalendarMethods(null, from, to, new Date(1000), first, 2);
		assertSame(first, Utility.pdfInfoObjectLatestModified);
		assertEquals("2026-02", Utility.latestModifiedDateByPosition.get(2));

		PdfInfo later = issue("later", "0", "2026-03");
		// A later date of 2000 replaces it: the index becomes 3 and the map keeps only key 3,
		// dropping position 2.
		Utility.compareDatesByCalendarMethods(null, from, to, new Date(2000), later, 3);
		assertSame(later, Utility.pdfInfoObjectLatestModified);
		assertEquals(3, Utility.indexPositionOfPdfObject);
		assertEquals("[3]", Utility.latestModifiedDateByPosition.keySet().toString());
	}

	@Test
	public void alertShowsTheMessageWithOk() {
		// A real activity is built because the dialog needs an activity window to show.
		Activity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();
		Utility.alert("Download failed", activity);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Download failed", shadowOf(dialog).getMessage().toString());
		// The dialog carries a single neutral OK button.
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void emailAddressesAreToldApart() {
		assertTrue(Utility.isEmail("reader.one@example.com"));
		// Mixed case, hyphens and multi-part domains are accepted; a domain with no dot and an
		// empty string are rejected.
		assertTrue(Utility.isEmail("Reader@news-mail.Example.co.uk"));
		assertFalse(Utility.isEmail("reader@example"));
		assertFalse(Utility.isEmail(""));
	}

	@Test
	public void forgotPasswordOpensMailChooserToTheAddress() {
		Activity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();
		// The flag is cleared first so the assertion proves this call sets it.
		CustomPDFViewerActivity.isAddDisplayed = false;

		Utility.sendForgotPasswordEmail(activity, "admin@example.com");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent travels inside the chooser as EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:admin@example.com", email.getDataString());
		assertEquals("New Business Magazine - Forgot Password", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(CustomPDFViewerActivity.isAddDisplayed);
	}

	@Test
	public void dataFolderIsMastheadFolderWhenMountedElseFilesFolder() {
		// With storage mounted the folder returned is an existing directory named Masthead; with
		// storage removed it is the context's files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File mounted = Utility.getDataFolder(context);
		assertTrue(mounted.isDirectory());
		assertEquals("Masthead", mounted.getName());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(context.getFilesDir(), Utility.getDataFolder(context));
	}
}
