/*
 * Stand-in for the device's contacts provider, which Robolectric lacks: it keeps contacts in memory
 * and answers what the app asks of it, the inserts of a new contact, phone lookups by number and
 * the read of a picked phone row. Register it with Robolectric.setupContentProvider.
 */
package us.pelvarex.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.List;

public class ContactsStandIn extends ContentProvider {
    /** One row per data item: its _id, raw_contact_id, mimetype and data1 (name or number). */
    public final List<ContentValues> data = new ArrayList<>();
    private long rawContacts;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPathSegments().get(0).equals("raw_contacts")) {
            return ContentUris.withAppendedId(uri, ++rawContacts);
        }
        ContentValues row = new ContentValues(values);
        row.put(ContactsContract.Data._ID, data.size() + 1);
        data.add(row);
        return ContentUris.withAppendedId(uri, data.size());
    }

    /** Phone rows whose number matches a looked-up number, or the one row of a data uri. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String last = uri.getLastPathSegment();
        boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
        for (ContentValues row : data) {
            boolean match = lookup
                    ? Phone.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))
                        && digits(row.getAsString(Phone.NUMBER)).equals(digits(last))
                    : row.getAsString(ContactsContract.Data._ID).equals(last);
            if (match) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals(ContactsContract.PhoneLookup.DISPLAY_NAME)
                            ? nameOf(row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID))
                            : row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    public String nameOf(long rawContactId) {
        for (ContentValues row : data) {
            if (row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID) == rawContactId
                    && StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                return row.getAsString(StructuredName.DISPLAY_NAME);
            }
        }
        return null;
    }

    private static String digits(String number) {
        return number.replaceAll("\\D", "");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
