/*
 * Puts a tab after every four typed characters in an EditText. When the text before a deletion
 * ended in a tab, the character before that tab is removed as well.
 */
package com.ixtanex.openfire.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class TabSpacingWatcher implements TextWatcher {
    EditText editText;
    boolean endsWithTab = false;
    int lastLength = 0;

    public TabSpacingWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String newStr = null;
        int length = str.length();

        // A tab is added only when the text grows to length 4, 9, 14 and so on (5k + 4). Typing
        // the fourth character of "abcd" gives "abcd" plus a tab, length 5; the pass that setText
        // starts again sees length 5 and adds nothing.
        if (length > lastLength) {
            if (length > 0) {
                if (length % 5 == 4) {
                    newStr = str + "\t";

                    editText.setText(newStr);
                    ++length;
                }
            }
        } else {
            // If the text before this edit ended in a tab, one more character is cut: deleting the
            // tab after "abcd" leaves "abc".
            if (endsWithTab && length > 0) {
                newStr = str.substring(0, length - 1);
                editText.setText(newStr);
                length = editText.getText().toString().length();
            }
        }

        editText.setSelection(length);
        lastLength = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!TextUtils.isEmpty(s))
            endsWithTab = s.toString().endsWith("\t");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
