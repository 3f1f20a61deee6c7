/*
 * Binds search-result rows: the "tablename" column shows the title getSonnikTitle builds from the
 * current cursor row, and the "Opis" column shows column 3 passed through translateChars.
 * Returning false for any other column leaves SimpleCursorAdapter to bind it in its default way.
 */
package com.obbeno.pro;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

final class SearchTabViewBinder
implements android.widget.SimpleCursorAdapter.ViewBinder
{
    final SearchTab searchTab;

    SearchTabViewBinder(SearchTab searchtab)
    {
        super();
        searchTab = searchtab;
    }

    public final boolean setViewValue(View view, Cursor cursor, int columnIndex)
    {
        if(columnIndex == cursor.getColumnIndex("tablename"))
        {
            ((TextView)view).setText(searchTab.getSonnikTitle(cursor));
            return true;
        }
        if(columnIndex == cursor.getColumnIndex("Opis"))
        {
            ((TextView)view).setText(searchTab.translateChars(cursor.getString(3)));
            return true;
        } else
        {
            return false;
        }
    }
}
