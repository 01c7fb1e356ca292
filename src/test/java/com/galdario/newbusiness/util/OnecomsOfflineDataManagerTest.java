/*
 * Round-trips each kind of offline data through the shared manager: issue arrays per tab, issue
 * lists per phone, categories and advertisement images. Each is saved and read back, and reading
 * images after their file is deleted must give an empty list. Setup creates the issue folder
 * first, as a download would leave it.
 */
package com.galdario.newbusiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdario.newbusiness.model.Advertisement;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.PdfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OnecomsOfflineDataManagerTest {

	private static final File ISSUE_FOLDER = new File("/data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/");
	/**
	 * One instance serves every test, so data saved by one test can still be read by the next; the
	 * empty-list test deletes the images file for that reason.
	 */
	private final OnecomsOfflineDataManager manager = OnecomsOfflineDataManager.getSingleInstance();

	@Before
	public void makeIssueFolderAsADownloadWould() {
		ISSUE_FOLDER.mkdirs();
	}

	/**
	 * Fields are compared one by one because PdfInfo doesn't override equals, so assertEquals on
	 * the objects themselves would compare identity.
	 */
	private static void assertSameIssue(PdfInfo expected, PdfInfo actual) {
		assertEquals(expected.getIdentifier(), actual.getIdentifier());
		assertEquals(expected.getIsSubscribeOnly(), actual.getIsSubscribeOnly());
		assertEquals(expected.getIsSpecialFlag(), actual.getIsSpecialFlag());
		assertEquals(expected.getModifiedDate(), actual.getModifiedDate());
	}

	@Test
	public void savedDataComesBackEqual() {
		PdfInfo issue = UtilityTest.issue("first", "1", "2026-01");
		ArrayList<PdfInfo[]> forTab = new ArrayList<PdfInfo[]>();
		forTab.add(new PdfInfo[] {issue});
		manager.saveDataAsOfflineForTab(forTab);
		// get(0)[0] is the first issue in the first tab's array.
		assertSameIssue(issue, manager.getOfflineDataForTab().get(0)[0]);

		ArrayList<PdfInfo> forPhone = new ArrayList<PdfInfo>();
		forPhone.add(issue);
		manager.saveDataAsOfflineForPhone(forPhone);
		assertEquals(1, manager.getOfflineDataForPhone().size());
		assertSameIssue(issue, manager.getOfflineDataForPhone().get(0));

		ArrayList<Category> categories = new ArrayList<Category>();
		Category category = new Category();
		category.categoryName = "Finance";
		category.categoryID = "7";
		categories.add(category);
		manager.saveCategoryaAsOfflineForPhone(categories);
		Category categoryBack = manager.getOfflineCategoriesForPhone().get(0);
		assertEquals("Finance", categoryBack.categoryName);
		assertEquals("7", categoryBack.categoryID);

		ArrayList<Advertisement> images = new ArrayList<Advertisement>();
		images.add(new Advertisement());
		images.add(new Advertisement());
		manager.saveImagesAsOfflineForPhone(images);
		// Advertisement has no fields, so only the count can be checked.
		assertEquals(2, manager.getOfflineImagesForPhone().size());
	}

	@Test
	public void nothingSavedGivesAnEmptyList() {
		new File(ISSUE_FOLDER, "imagesForPhone.ser").delete();
		assertTrue(manager.getOfflineImagesForPhone().isEmpty());
	}
}
