/*
 * Handles a tap on a search result by switching the search screen into detail mode: it hides the
 * keyboard and the word list, reads the tapped word from its cursor row, queries all entries for
 * that word and shows them in the entries list. All state lives in the SearchTab passed in, whose
 * fields it reads and replaces, so it must be built with the SearchTab that owns the tapped list.
 */
package com.obbeno.pro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
        SearchItemClickListener(final SearchTab searchTab) {
                this.searchTab = searchTab;
        }

        @Override public final void onItemClick(
                AdapterView parent,
                View view,
                int position,
                long id) {

                final InputMethodManager inputManager = (InputMethodManager) searchTab
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard opened for slovoEdit unless it was shown as
                // forced.
                inputManager.hideSoftInputFromWindow(
                        searchTab.slovoEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                searchTab.DetailMode = true;
                searchTab.SpisokSlovRow.setVisibility(View.GONE);
                searchTab.VvodRow.setVisibility(View.GONE);
                searchTab.OpisanieRow.setVisibility(View.VISIBLE);
                searchTab.SonOpisRow.setVisibility(View.VISIBLE);
                // The adapter item at this position is a cursor moved to the tapped row, so the
                // word comes from that row's slovo column.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                searchTab.Sslovo.setText(cursor.getString(cursor.getColumnIndex("slovo"))); 
                // The query reads the text just put into Sslovo, so it has to run after setText.
                Cursor fullCursor = searchTab.queryEntries(searchTab.Sslovo.getText().toString());
                searchTab.startManagingCursor(fullCursor);
                // The entries of the word shown before are closed, not kept open until destroy.
                if (searchTab.entriesAdapter != null) {
                        searchTab.stopManagingCursor(searchTab.entriesAdapter.getCursor());
                        searchTab.entriesAdapter.getCursor().close();
                }
                String[] from = new String[] { "tablename", "Opis" };
                int[] to = new int[] { R.id.sonsonnik, R.id.sonopisan };
                searchTab.entriesAdapter = new ObbenoListAdapter(
                        searchTab.ctx,
                        fullCursor,
                        from,
                        to);
                searchTab.entriesAdapter.setViewBinder(searchTab.binder);
                searchTab.listOpis.setAdapter(searchTab.entriesAdapter);
                // Replaces the binder set before setAdapter, so SearchViewBinder is the one used
                // when entry rows bind.
                searchTab.entriesAdapter.setViewBinder(new SearchViewBinder(this));
        }

        final SearchTab searchTab;
}
