/*
 * Binds the two entry columns of a row with text prepared by the SearchTab reached through the
 * given listener, and leaves all other columns to the adapter's default binding.
 */
package com.obbeno.pro;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class SearchViewBinder implements SimpleCursorAdapter.ViewBinder {
        SearchViewBinder(final SearchItemClickListener adapterListener) {
                this.adapterListener = adapterListener;
        }

        @Override public final boolean setViewValue(
                View view,
                Cursor cursor,
                int columnIndex) {

                // The tablename column shows the title from getSonnikTitle, and Opis shows decoded
                // text taken from column index 3.
                if (columnIndex == cursor.getColumnIndex("tablename")) {
                        ((TextView) view).setText(adapterListener.searchTab.getSonnikTitle(cursor));
                        return true;
                } else if (columnIndex == cursor.getColumnIndex("Opis")) {
                        ((TextView) view).setText(adapterListener.searchTab.translateChars(cursor.getString(3)));
                        return true;
                } else {
                        // Returning false makes SimpleCursorAdapter bind this column itself.
                        return false;
                }
        }

        final SearchItemClickListener adapterListener;
}
