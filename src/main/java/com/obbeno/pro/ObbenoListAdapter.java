/*
 * Cursor adapter that inflates each row from the son_item layout and binds the mapped columns
 * through SimpleCursorAdapter, while giving each bound row's share button a new listener tied to
 * this adapter and the binding context.
 */
package com.obbeno.pro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;

public final class ObbenoListAdapter extends SimpleCursorAdapter {
        public ObbenoListAdapter(
                final Context context,
                final Cursor cursor,
                final String[] from,
                final int[] to) {

                super(context, R.layout.son_item, cursor, from, to);
        }

        @Override public final void bindView(
                final View view,
                final Context context,
                final Cursor cursor) {

                ((Button) view.findViewById(R.id.button_Share)).setOnClickListener(
                        new ShareClickListener(this, context));
                // Column binding is left to the superclass once the listener is attached.
                super.bindView(view, context, cursor);
        }
}
