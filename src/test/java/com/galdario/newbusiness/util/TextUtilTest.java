/*
 * Checks TextUtil's blank test, its trimmed field text, and setText, which renders HTML with
 * styling when its flag is true and otherwise sets the text trimmed.
 */
package com.galdario.newbusiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void blankTextIsNullAndFieldTextIsTrimmed() {
		assertTrue(TextUtil.isNull(null));
		assertTrue(TextUtil.isNull(" \t "));
		// Only null or whitespace counts as null; spaces around real text don't.
		assertFalse(TextUtil.isNull(" a "));

		EditText field = new EditText(context);
		field.setText("  reader@example.com ");
		assertEquals("reader@example.com", TextUtil.getText(field));
	}

	@Test
	public void htmlIsStyledPlainTextTrimmedBlankCleared() {
		TextView view = new TextView(context);
		TextUtil.setText(context, view, "<b>New</b> issue", true);
		assertEquals("New issue", view.getText().toString());
		// The bold tag becomes one StyleSpan over "New", characters 0 to 3.
		assertEquals(1, ((Spanned) view.getText()).getSpans(0, 3, StyleSpan.class).length);

		TextUtil.setText(context, view, "  New issue ", false);
		assertEquals("New issue", view.getText().toString());

		// Blank input clears the view rather than leaving the earlier text.
		TextUtil.setText(context, view, "  ", false);
		assertEquals("", view.getText().toString());
	}
}
