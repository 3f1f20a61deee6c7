/*
 * Shares one list row as plain text when its share button is tapped. It walks from the button up
 * to its row and ListView to find the row position, reads that row from the adapter's cursor,
 * turns column 1 into a readable source name, decodes the column 3 text with the same character
 * substitution as SonniksTab.decodeText, and hands the assembled text to a system chooser. Any
 * exception along the way is swallowed, so a failed share does nothing visible.
 */
package com.obbeno.pro;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

final class ShareClickListener implements View.OnClickListener {
        ShareClickListener(
                final ObbenoListAdapter adapter,
                final Context context) {

                this.adapter = adapter;
                this.context = context;
        }

        @Override public final void onClick(final View view) {
                // The button must be a direct child of the row's root view, and that root a direct
                // child of the ListView; any other nesting breaks these casts.
                final View listItem = (View) view.getParent();
                final ListView listView = (ListView) listItem.getParent();
                // getPositionForView gives the adapter position of the row now showing this view,
                // which stays correct after the row view is reused for another item.
                final int pos = listView.getPositionForView(listItem);
                // The cursor from getItem is the adapter's cursor moved to pos, so the reads below
                // refer to that row.
                final Cursor cursor = (Cursor) adapter.getItem(pos);
                // Everything from reading the row to starting the chooser sits inside the try, so
                // a null column, a short key or no activity to handle the share ends the click
                // silently.
                try {
                        String tabname;
                        // Column 1 is matched by suffix and the first match wins; a value ending
                        // in fam_m gives str_family_m. No listed suffix ends with another, so the
                        // order of checks does not change the result, and a value ending in
                        // danilova without the xxx before it matches none of them.
                        if (cursor.getString(1).endsWith("vanga")) {
                                tabname = context.getString(R.string.str_vanga);
                        } else if (cursor.getString(1).endsWith("nostr")) {
                                tabname = context.getString(R.string.str_nostr);
                        } else if (cursor.getString(1).endsWith("miller")) {
                                tabname = context.getString(R.string.str_miller);
                        } else if (cursor.getString(1).endsWith("hosse")) {
                                tabname = context.getString(R.string.str_hosse);
                        } else if (cursor.getString(1).endsWith("loff")) {
                                tabname = context.getString(R.string.str_loff);
                        } else if (cursor.getString(1).endsWith("freid")) {
                                tabname = context.getString(R.string.str_freid);
                        } else if (cursor.getString(1).endsWith("assir")) {
                                tabname = context.getString(R.string.str_assir);
                        } else if (cursor.getString(1).endsWith("ezop")) {
                                tabname = context.getString(R.string.str_ezop);
                        } else if (cursor.getString(1).endsWith("xxxdanilova")) {
                                tabname = context.getString(R.string.str_danilova);
                        } else if (cursor.getString(1).endsWith("dashku")) {
                                tabname = context.getString(R.string.str_dashku);
                        } else if (cursor.getString(1).endsWith("narod")) {
                                tabname = context.getString(R.string.str_narod);
                        } else if (cursor.getString(1).endsWith("vlasova")) {
                                tabname = context.getString(R.string.str_vlasova);
                        } else if (cursor.getString(1).endsWith("cvetkov")) {
                                tabname = context.getString(R.string.str_cvetkov);
                        } else if (cursor.getString(1).endsWith("fam_w")) {
                                tabname = context.getString(R.string.str_family_w);
                        } else if (cursor.getString(1).endsWith("fam_m")) {
                                tabname = context.getString(R.string.str_family_m);
                        } else if (cursor.getString(1).endsWith("fam_v")) {
                                tabname = context.getString(R.string.str_family_v);
                        } else if (cursor.getString(1).endsWith("cigan")) {
                                tabname = context.getString(R.string.str_cigan);
                        } else if (cursor.getString(1).endsWith("kulinar")) {
                                tabname = context.getString(R.string.str_kulinar);
                        } else if (cursor.getString(1).endsWith("musulman")) {
                                tabname = context.getString(R.string.str_musulman);
                        } else if (cursor.getString(1).endsWith("druid")) {
                                tabname = context.getString(R.string.str_druid);
                        } else if (cursor.getString(1).endsWith("azara")) {
                                tabname = context.getString(R.string.str_azara);
                        } else if (cursor.getString(1).endsWith("lubov")) {
                                tabname = context.getString(R.string.str_lubov);
                        } else if (cursor.getString(1).endsWith("english")) {
                                tabname = context.getString(R.string.str_english);
                        } else if (cursor.getString(1).endsWith("kalendar")) {
                                tabname = context.getString(R.string.str_kalendar);
                        } else if (cursor.getString(1).endsWith("esoteric")) {
                                tabname = context.getString(R.string.str_esoteric);
                        } else if (cursor.getString(1).endsWith("luna")) {
                                tabname = context.getString(R.string.str_luna);
                        } else if (cursor.getString(1).endsWith("longo")) {
                                tabname = context.getString(R.string.str_longo);
                        } else {
                                // With no suffix matched, the raw column text becomes the source
                                // name.
                                tabname = cursor.getString(1);
                        }
                        // Decode the stored description with the substitution keyed by the st1 string
                        final String encodedOpis = cursor.getString(3);
                        final String cipherKey = context.getString(R.string.st1);
                        StringBuilder opisBuilder = new StringBuilder();
                        // Each character is compared with positions 0 to 28 of cipherKey in turn
                        // and replaced by the key character at the mapped index, so one equal to
                        // key position 0 becomes key position 15, and one equal to position 10
                        // becomes position 0. The key must have at least 29 characters or charAt
                        // throws. This table repeats the one in SonniksTab.decodeText, so a change
                        // to one needs the same change in the other.
                        for(int i = 0; i < encodedOpis.length(); i++) {
                                // Because the branches form an else-if chain, a character repeated
                                // in the key's first 29 positions is only ever mapped from its
                                // earliest position.
                                if (encodedOpis.charAt(i)==cipherKey.charAt(0)) {
                                        opisBuilder.append(cipherKey.charAt(15));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(1)) {
                                        opisBuilder.append(cipherKey.charAt(27));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(2)) {
                                        opisBuilder.append(cipherKey.charAt(14));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(3)) {
                                        opisBuilder.append(cipherKey.charAt(6));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(4)) {
                                        opisBuilder.append(cipherKey.charAt(18));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(5)) {
                                        opisBuilder.append(cipherKey.charAt(4));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(6)) {
                                        opisBuilder.append(cipherKey.charAt(28));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(7)) {
                                        opisBuilder.append(cipherKey.charAt(19));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(8)) {
                                        opisBuilder.append(cipherKey.charAt(9));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(9)) {
                                        opisBuilder.append(cipherKey.charAt(24));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(10)) {
                                        opisBuilder.append(cipherKey.charAt(0));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(11)) {
                                        opisBuilder.append(cipherKey.charAt(3));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(12)) {
                                        opisBuilder.append(cipherKey.charAt(17));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(13)) {
                                        opisBuilder.append(cipherKey.charAt(23));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(14)) {
                                        opisBuilder.append(cipherKey.charAt(5));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(15)) {
                                        opisBuilder.append(cipherKey.charAt(16));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(16)) {
                                        opisBuilder.append(cipherKey.charAt(22));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(17)) {
                                        opisBuilder.append(cipherKey.charAt(25));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(18)) {
                                        opisBuilder.append(cipherKey.charAt(2));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(19)) {
                                        opisBuilder.append(cipherKey.charAt(12));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(20)) {
                                        opisBuilder.append(cipherKey.charAt(10));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(21)) {
                                        opisBuilder.append(cipherKey.charAt(1));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(22)) {
                                        opisBuilder.append(cipherKey.charAt(7));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(23)) {
                                        opisBuilder.append(cipherKey.charAt(8));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(24)) {
                                        opisBuilder.append(cipherKey.charAt(26));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(25)) {
                                        opisBuilder.append(cipherKey.charAt(13));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(26)) {
                                        opisBuilder.append(cipherKey.charAt(11));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(27)) {
                                        opisBuilder.append(cipherKey.charAt(20));
                                } else if (encodedOpis.charAt(i)==cipherKey.charAt(28)) {
                                        opisBuilder.append(cipherKey.charAt(21));
                                } else {
                                        // Characters equal to none of the first 29 key positions
                                        // pass through unchanged.
                                        opisBuilder.append(encodedOpis.charAt(i));
                                }      	  
                        }
                        final String opisText = opisBuilder.toString();
                        // ACTION_SEND with text/plain lets any app that accepts plain text receive
                        // the share.
                        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The text is a leading newline, the column 2 value followed by the source
                        // name in parentheses, a blank line, the decoded text, a blank line and
                        // the store address; for column 2 value W and source S the first line
                        // reads W (S).
                        final String shareBody = "\n" + cursor.getString(2) + " ("
                                + tabname
                                + ")\n\n" + opisText
                                + "\n\n" + "https://play.google.com/store/apps/details?id=com.obbeno";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // The chooser is titled with app_name and is shown on each share instead
                        // of a default app being used.
                        final Intent finalIntent = Intent.createChooser(
                                sharingIntent,
                                context.getString(R.string.app_name));
                        // NEW_TASK is required because context may be any Context, and starting an
                        // activity from a non-Activity context without this flag throws.
                        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(finalIntent);
                } catch(Exception e) {}
        }

        /**
         * Adapter whose cursor supplies the row for the clicked position.
         */
        final ObbenoListAdapter adapter;
        /**
         * Context passed to bindView, used for string lookups and to start the chooser.
         */
        final Context context;
}
