package com.galdario.newbusiness.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

/**
 * This class contains utilities for manipulating text
 */
public class TextUtil {
    /**
     * Checks if the input is null or blank
     *
     * @param str The input to check
     * @return true, if the input is null or blank, false otherwise
     */
    public static boolean isNull(String str) {
        // Whitespace-only input counts as null, so "  " trims to length 0 and returns true.
        return (str == null || (str != null && (str.trim()).length() <= 0));
    }

    /**
     * Gets the trimmed text of the given field
     *
     * @param object The field
     * @return The trimmed text of the field
     */
    public static String getText(EditText object) {
        return object.getText().toString().trim();
    }

    /**
     * Sets the text in the given object
     *
     * @param context    The context of the object
     * @param object     The object where to set the text
     * @param text       The text to set
     * @param isDescText denotes if the text is a html text
     */
    public static void setText(Context context, TextView object, String text,
                               boolean isDescText) {
        // Null or blank text clears the view, so no previous text stays visible.
        if (!isNull(text)) {
            // HTML text is passed untrimmed, and only plain text is trimmed.
            if (isDescText)
                object.setText(Html.fromHtml(text));
            else
                object.setText(text.trim());
            // OR keeps the view's existing paint flags and adds subpixel text positioning.
            object.setPaintFlags(object.getPaintFlags()
                    | Paint.SUBPIXEL_TEXT_FLAG);
        } else {
            object.setText("");
        }
    }
}
