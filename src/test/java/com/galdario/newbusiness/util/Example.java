/*
 * Runs the package end to end under Robolectric and prints what it sees. It serves a small issue
 * file from a local HTTP server set as the JVM's proxy, starts the launcher activity, and builds
 * drawer items from two categories. It then saves and reloads those categories offline, checks for
 * and downloads an issue, and finally broadcasts PACKAGE_REMOVED and reports whether the issue
 * folder went away.
 */
package com.galdario.newbusiness.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galdario.newbusiness.activity.CustomPDFViewerActivity;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import magazinecdn.MagazineCdnServer;

/**
 * The README's example (mvn -B -q test -Dtest=Example): under Robolectric, the host, it does the host's part,
 * then uses the package once on input it makes and prints each result. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Path served = Paths.get("target/magazine-cdn");
		// The path under the served folder mirrors the request path, since the server resolves
		// each URI path against that folder.
		Path issue = served.resolve("v5/pdf/YOUR_PROJECT_ID/uploads/42galdario.ser");
		Files.createDirectories(issue.getParent());
		Files.write(issue, "Issue 42 of New Business".getBytes());
		MagazineCdnServer server = new MagazineCdnServer(served);
		// Sets http.proxyHost and http.proxyPort so the app's plain HTTP requests reach this
		// server; stop later leaves these properties set.
		server.useAsProxy();
		Activity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();

		System.out.println("app version: " + Utility.getAppVersion(activity));
		ArrayList<Category> categories = new ArrayList<Category>();
		for (String name : new String[] {"Finance", "Property"}) {
			Category category = new Category();
			category.categoryName = name;
			// IDs follow the list size, so Finance gets "1" and Property gets "2".
			category.categoryID = String.valueOf(categories.size() + 1);
			categories.add(category);
		}
		for (DrawerItem item : Utility.getRightDrawerListItems(activity, categories)) {
			System.out.println("drawer item: " + item.getName() + ", id " + item.getId() + ", icon " + item.getIcon());
		}

		// The issue folder is made before the offline save, as OnecomsOfflineDataManagerTest's
		// setup also does.
		new File("/data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/").mkdirs();
		OnecomsOfflineDataManager.getSingleInstance().saveCategoryaAsOfflineForPhone(categories);
		for (Category category : OnecomsOfflineDataManager.getSingleInstance().getOfflineCategoriesForPhone()) {
			System.out.println("offline category: " + category.categoryName + ", id " + category.categoryID);
		}

		System.out.println("issue 42 on the server: " + Utility.isFileExistsOnServer("42"));
		// Only issue 42 has a file being served, so the lookup for 43 finds nothing.
		System.out.println("issue 43 on the server: " + Utility.isFileExistsOnServer("43"));
		Utility.DownloadFromUrl("42");
		File issueFolder = new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/");
		System.out.println("downloaded galdario.ser: " + new File(issueFolder, "galdario.ser").length() + " bytes");

		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		// Idling the main looper delivers the broadcast to its receivers before the folder check.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("issue folder gone after PACKAGE_REMOVED: " + !issueFolder.exists());
		server.stop();
	}
}
