// Stand-in for the phone's contacts provider (authority com.android.contacts), which belongs to
// Android and which Robolectric lacks. It keeps raw contacts and their data rows in SQLite and
// serves what the app sends: batch inserts, the name filter, data queries and deletes.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

public class StandInContactsProvider extends ContentProvider {
    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int CONTACTS_FILTER = 3;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(ContactsContract.AUTHORITY, "contacts/filter/*", CONTACTS_FILTER);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " account_name TEXT, account_type TEXT, display_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, data2 TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("raw_contacts", null, values));
            case DATA:
                long id = db.insertOrThrow("data", null, values);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
                    ContentValues name = new ContentValues();
                    name.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
                    db.update("raw_contacts", name, "_id = ?", new String[]{values.getAsString("raw_contact_id")});
                }
                return ContentUris.withAppendedId(uri, id);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case CONTACTS_FILTER:
                // Matches only a prefix of the whole display name and ignores projection and sort.
                // The platform provider also matches later words of a name.
                return db.rawQuery("SELECT _id, display_name FROM raw_contacts"
                        + " WHERE substr(display_name, 1, length(?1)) = ?1", new String[]{uri.getLastPathSegment()});
            case DATA:
                return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (matcher.match(uri) != RAW_CONTACTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + selection + ")", selectionArgs);
        return db.delete("raw_contacts", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws, unlike the platform provider, which updates matching rows.
        throw new UnsupportedOperationException("The app updates no contacts");
    }

    @Override
    public String getType(Uri uri) {
        // Always null, unlike the platform provider, which returns a MIME type for its URIs.
        return null;
    }
}
