package text.input;

import android.os.Build;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
    /**
     * Sets the initial surrounding text of the editor, with the selection offset starting at 0.
     *
     * @param attribute    {@link android.view.inputmethod.EditorInfo} to set the surrounding
     *                     text.
     * @param surroundingText      text around the text cursor.
     */
    public static void setInitialSurroundingText(EditorInfo attribute,
            CharSequence surroundingText) {
        // EditorInfo.setInitialSurroundingSubText exists from API 30; older devices get nothing set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            attribute.setInitialSurroundingSubText(surroundingText, 0);
        }
    }
}
