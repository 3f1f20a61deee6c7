/*
 * Binds rows of the sonniks list, where column 2 holds a 0/1 enabled flag. The "sonnikname" column
 * becomes a checkbox ticked when the flag is 1, labelled with decoded column 1 text, and wired to
 * a listener that opens the detail view. The "enable" column shows one of two fixed labels,
 * enabled for 1 and disabled for 0; other columns get the adapter's default binding.
 */
package com.obbeno.pro;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

final class SonniksViewBinder
implements android.widget.SimpleCursorAdapter.ViewBinder
{
    final SonniksTab sonniksTab;

    SonniksViewBinder(SonniksTab sonniksTab)
    {
        super();
        this.sonniksTab = sonniksTab;
    }

    public final boolean setViewValue(View view, Cursor cursor, int columnIndex)
    {
        if(columnIndex == cursor.getColumnIndex("sonnikname"))
        {
            CheckBox checkbox = (CheckBox)view;
            checkbox.setChecked(cursor.getInt(2) == 1);
            checkbox.setText(sonniksTab.decodeText(cursor.getString(1)));
            checkbox.setClickable(true);
            // A new listener is attached on each bind; it keeps this binder so it can reach the
            // tab.
            checkbox.setOnClickListener(new ObbenoCheckListener(this));
            return true;
        }
        if(columnIndex == cursor.getColumnIndex("enable"))
        {
            TextView textview = (TextView)view;
            if(cursor.getInt(2) == 1)
            {
                textview.setText("\u0417\u0430\u0433\u0440\u0443\u0436\u0435\u043d");
                textview.setEnabled(true);
            }
            // A flag other than 0 or 1 sets neither text nor enabled state, leaving what the
            // reused view already showed.
            if(cursor.getInt(2) == 0)
            {
                textview.setText("\u0412 \u0431\u043B\u0438\u0436\u0430\u0439\u0448\u0438\u0445 \u043E\u0431\u043D\u043E\u0432\u043B\u0435\u043D\u0438\u044F\u0445");
                textview.setEnabled(false);
            }
            return true;
        } else
        {
            return false;
        }
    }
}
