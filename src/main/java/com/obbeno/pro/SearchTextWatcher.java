/*
 * Reruns the search on each edit of slovoEdit, reading the whole field rather than only the
 * changed span.
 */
package com.obbeno.pro;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
        SearchTextWatcher(final SearchTab searchTab) {
                this.searchTab = searchTab;
        }

        /**
         * Only onTextChanged acts; the other two callbacks do nothing.
         */
        @Override public final void afterTextChanged(final Editable s) {
        }

        @Override public final void beforeTextChanged(
                final CharSequence s,
                int start,
                int count,
                int after) {
        }

        @Override public final void onTextChanged(
                final CharSequence s,
                int start,
                int before,
                int count) {

                String slovo = searchTab.slovoEdit.getText().toString();
                // Apostrophes are stripped before searching, so typing don't searches for dont.
                slovo = slovo.replace("'", "");
                searchTab.showResults(slovo);
        }

        final SearchTab searchTab;
}
