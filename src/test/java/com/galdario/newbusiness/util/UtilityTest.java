package com.galdario.newbusiness.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galdario.newbusiness.R;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context context = RuntimeEnvironment.getApplication();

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
}
