/*
 * Starts voice search on the search tab only when the clicked view's id is imageButton1; other ids
 * do nothing.
 */
package com.obbeno.pro;

import android.view.View;

final class SearchTabButtonListener
implements android.view.View.OnClickListener
{
    final SearchTab searchTab;

    SearchTabButtonListener(SearchTab searchtab)
    {
        super();
        searchTab = searchtab;
    }

    public final void onClick(View view)
    {
        int i = view.getId();
        if(i == R.id.imageButton1)
            searchTab.startVoiceSearch();
    }
}
