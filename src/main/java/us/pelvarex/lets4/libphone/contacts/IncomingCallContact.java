/*
 * Adds a device contact for a name and number, unless the contacts provider already has the
 * number. createContactIfNotExists first checks both contacts permissions and looks the number up
 * through PhoneLookup. Only when nothing matches does it insert a raw contact, a name row and a
 * mobile phone row in one batch.
 */
package us.pelvarex.lets4.libphone.contacts;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * A contact that names a number the app calls from, so that its calls show by name.
 */
public class IncomingCallContact {
    /**
     * Fixed at construction; every call to createContactIfNotExists uses the same name and number.
     */
    private final Context context;
    private final String name;
    private final String number;

    public IncomingCallContact(Context context, String name, String number) {
        this.context = context;
        this.name = name;
        this.number = number;
    }

    /**
     * Adds the contact unless one with its number exists. Without the contacts permissions it does
     * nothing.
     */
    public void createContactIfNotExists() {
        // Both permissions are needed: read for the lookup below, write for the insert.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // The number is URI-encoded so that characters such as '+' or '#' stay part of the path
        // segment.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = resolver.query(lookupUri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            // Any match ends the call. A null cursor counts as no match, so the contact is then
            // added.
            if (cursor != null && cursor.getCount() > 0) {
                return;
            }
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type and name make this a device-local raw contact, not tied to any sync
        // account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                .build());
        try {
            // A failed batch is only logged; the caller is not told.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException | OperationApplicationException e) {
            Timber.e(e, "Unable to add contact %s", name);
        }
    }
}
