package com.galdario.newbusiness.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdario.newbusiness.R;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.DrawerItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import magazinecdn.MagazineCdnServer;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Rule
	public TemporaryFolder serverFolder = new TemporaryFolder();

	/** Starts the server stand-in on a folder holding the given bytes at the given path */
	private MagazineCdnServer serve(String path, byte[] bytes) throws Exception {
		Path file = serverFolder.getRoot().toPath().resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, bytes);
		MagazineCdnServer server = new MagazineCdnServer(serverFolder.getRoot().toPath());
		server.useAsProxy();
		return server;
	}

	private static Category category(String name, String id) {
		Category category = new Category();
		category.categoryName = name;
		category.categoryID = id;
		return category;
	}

	@Test
	public void rightDrawerHasOneItemPerCategoryInOrder() {
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(category("Finance", "7"));
		categories.add(category("Property", "3"));

		List<DrawerItem> items = Utility.getRightDrawerListItems(context, categories);

		assertEquals(2, items.size());
		for (int i = 0; i < 2; i++) {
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
		byte[] issue = {1, 2, 3, 0, (byte) 255};
		MagazineCdnServer server = serve("v5/pdf/YOUR_PROJECT_ID/uploads/42galdario.ser", issue);
		try {
			assertTrue(Utility.isFileExistsOnServer("42"));
			assertFalse(Utility.isFileExistsOnServer("43"));

			File saved = new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/galdario.ser");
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
			File saved = new File("/data/data/com.galdario.newbusiness//pdfReader/YOUR_PROJECT_ID/pdf/Masthead/masthead.png");
			saved.delete();
			new Utility.DownloadMastheadLogo().execute().get();
			assertArrayEquals(logo, Files.readAllBytes(saved.toPath()));
		} finally {
			server.stop();
		}
	}
}
