/*
 * Handles a click on a row's checkbox in the sonniks list by flipping its checked state and
 * switching the tab from list to detail view. It moves the tab's shared cursor to the clicked row,
 * decodes the "icon" blob into the image view, fills name and description from columns 1 and 4,
 * scrolls back to the top, then hides the list row and shows both description rows.
 */
package com.obbeno.pro;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;

final class ObbenoCheckListener
    implements android.view.View.OnClickListener
{
    final SonniksViewBinder binder;

    ObbenoCheckListener(SonniksViewBinder sonniksviewbinder)
    {
        super();
        binder = sonniksviewbinder;
    }

    public final void onClick(View view)
    {
        if(((CheckBox)view).isChecked())
        {
            ((CheckBox)view).setChecked(false);
        } else
        {
            ((CheckBox)view).setChecked(true);
        }
        // getPositionForView maps the clicked checkbox back to its adapter position, so the cursor
        // reads that row's columns.
        binder.sonniksTab.cursor.moveToPosition(binder.sonniksTab.listView.getPositionForView(view));
        binder.sonniksTab.iconBytes = binder.sonniksTab.cursor.getBlob(binder.sonniksTab.cursor.getColumnIndex("icon"));
        binder.sonniksTab.iconView.setImageBitmap(BitmapFactory.decodeByteArray(binder.sonniksTab.iconBytes, 0, binder.sonniksTab.iconBytes.length));
        binder.sonniksTab.scrollView.scrollTo(0, 0);
        binder.sonniksTab.nameView.setText(binder.sonniksTab.decodeText(binder.sonniksTab.cursor.getString(1)));
        binder.sonniksTab.opisView.setText(binder.sonniksTab.decodeText(binder.sonniksTab.cursor.getString(4)));
        binder.sonniksTab.listRow.setVisibility(View.GONE);
        binder.sonniksTab.opisRow.setVisibility(View.VISIBLE);
        binder.sonniksTab.opisRow1.setVisibility(View.VISIBLE);
    }
}
