/*
 * Drives SMLVL_NumberCreate under Robolectric and checks what it leaves behind. Each test launches
 * the screen, fills its two fields, clicks its views and idles the main looper. It then reads
 * contacts back through the screen's content resolver from the provider registered for
 * ContactsContract.AUTHORITY, and it reads the saved name index from the "your_prefs" preferences.
 * Contact writes are not finished when the click returns, so tests that count contacts poll
 * through awaitContacts. HeldContactsProvider holds each write until the test releases it, which
 * lets a test answer the prompt while writes are still pending.
 */
package com.solviro.friendtoolsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.providers.contacts.StandInContactsProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class SMLVL_NumberCreateTest {
    /**
     * prompt() picks the chat question out of all shown dialogs by comparing their message with
     * this text using equals, so a change to the screen's wording must be made here too.
     */
    private static final String PROMPT = "Do you want to meet New Friends on Chat..?";

    /**
     * Runs before every test, so each test starts with empty contact tables. The mid-batch test
     * registers HeldContactsProvider under the same authority afterwards and relies on that later
     * registration being the one the screen reaches.
     */
    @Before
    public void registerContacts() {
        Robolectric.setupContentProvider(StandInContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * setup() takes the activity through create, start and resume. The idle then lets work posted
     * during launch run, such as the native ad delivery that the AdLoader stub posts to the main
     * looper, before any assertion looks at the views.
     */
    private static SMLVL_NumberCreate launch() {
        SMLVL_NumberCreate screen = Robolectric.buildActivity(SMLVL_NumberCreate.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Runs the tasks queued on the main looper. Without it, anything the screen or its worker
     * threads post to the main thread, such as dialog or progress updates, would stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The count goes in as text, so empty or overlong values reach the screen's own input checks
     * unchanged.
     */
    private static void create(SMLVL_NumberCreate screen, String number, String count) {
        screen.editnumber.setText(number);
        screen.numberofcontact.setText(count);
        screen.createcontact.performClick();
        idle();
    }

    /**
     * Rows are sorted by "_id", so they come back in insertion order, which the list comparisons
     * in the tests depend on. The cursor is closed by try-with-resources.
     */
    private static List<String> column(SMLVL_NumberCreate screen, Uri uri, String name, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor c = screen.getContentResolver().query(uri, new String[]{name}, selection, args, "_id")) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    /**
     * In StandInContactsProvider, the filter URI matches raw contacts whose display name starts
     * with contactnameconstant, so only contacts the screen created are counted.
     */
    private static List<String> names(SMLVL_NumberCreate screen) {
        return column(screen, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI,
                SMLVL_NumberCreate.contactnameconstant), ContactsContract.Contacts.DISPLAY_NAME, null);
    }

    /**
     * Only phone rows are returned; the name rows that each contact also gets in the data table
     * are left out by the mimetype selection.
     */
    private static List<String> numbers(SMLVL_NumberCreate screen) {
        return column(screen, ContactsContract.Data.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Data.MIMETYPE + " = ?", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
    }

    /** Waits for the worker thread until the provider holds that many contacts. */
    private static void awaitContacts(SMLVL_NumberCreate screen, int count) throws InterruptedException {
        // The 10-second deadline bounds the wait. If it passes, the assertEquals below fails and
        // reports the real count; it also fails when more contacts than expected were written.
        long deadline = System.currentTimeMillis() + 10000;
        while (names(screen).size() < count && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(count, names(screen).size());
    }

    /** Runs the action, then waits for each thread that it started to end as its progress bar fills. */
    private static void assertThreadsEnd(Runnable action) throws InterruptedException {
        // Threads missing from this snapshot count as started by the action. A thread that starts
        // and ends inside action.run() never appears in the later scan.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        long deadline = System.currentTimeMillis() + 10000;
        // All new threads share one 10-second deadline. Threads that were already running are
        // skipped by the !before.contains test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (!before.contains(thread) && thread.isAlive() && System.currentTimeMillis() < deadline) {
                idle();
                Thread.sleep(20);
            }
            assertFalse(thread.getName(), !before.contains(thread) && thread.isAlive());
        }
    }

    /** Writes a contact only when the test lets it, so the prompt can be answered mid-batch. */
    public static class HeldContactsProvider extends StandInContactsProvider {
        /**
         * This is static because Robolectric builds the provider itself from its class.
         * SMLVL_ForCreatingCon applies one batch per contact, so each permit released lets exactly
         * one contact through.
         */
        static Semaphore writes;

        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
                throws OperationApplicationException {
            // Uninterruptible, so an interrupt of the writing thread cannot make a write skip the
            // gate.
            writes.acquireUninterruptibly();
            return super.applyBatch(operations);
        }
    }

    /**
     * All shown dialogs are searched because the latest one is the progress dialog, not the prompt
     * (see the title check in createWritesNamedContactsWithIndexedNumbers).
     */
    private static AlertDialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && PROMPT.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no prompt shown");
    }

    /**
     * Returns -1 when nothing has been saved, which keeps "never written" apart from any index the
     * screen stores.
     */
    private static int savedIndex(SMLVL_NumberCreate screen) {
        return screen.getSharedPreferences("your_prefs", Activity.MODE_PRIVATE).getInt("key", -1);
    }

    @Test
    public void openingSetsFontRestoresIndexAndSizesButtons() {
        // commit() writes synchronously, so the value 7 is already there when the screen reads it
        // during launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("your_prefs", Activity.MODE_PRIVATE)
                .edit().putInt("key", 7).commit();
        SMLVL_NumberCreate screen = launch();
        assertEquals(7, screen.contactnameplus);
        assertNotNull(screen.typeface);
        assertSame(screen.typeface, screen.editnumber.getTypeface());
        assertSame(screen.typeface, screen.numberofcontact.getTypeface());
        // Both buttons are expected to take 454/1080 of the screen width. Multiplying before
        // dividing keeps precision: 720 px gives 720*454/1080 = 302.67, truncated to 302.
        int width = screen.getResources().getDisplayMetrics().widthPixels * 454 / 1080;
        assertEquals(width, screen.createcontact.getLayoutParams().width);
        assertEquals(width, screen.viewcontactlist.getLayoutParams().width);
    }

    @Test
    public void createWritesNamedContactsWithIndexedNumbers() throws InterruptedException {
        SMLVL_NumberCreate screen = launch();
        // Count "3" asks for three contacts. The prompt shows while the latest dialog is the
        // progress dialog.
        create(screen, "98765", "3");
        assertTrue(prompt().isShowing());
        assertEquals("Creating Your Contacts", String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
        awaitContacts(screen, 3);
        assertEquals(Arrays.asList("Friend No ~1", "Friend No ~2", "Friend No ~3"), names(screen));
        assertEquals(Arrays.asList("987651", "987652", "987653"), numbers(screen));
        // Names ran from ~1 to ~3, so the saved index is 4, the next name to use.
        assertEquals(4, savedIndex(screen));
    }

    @Test
    public void nameIndexGoesOnAcrossLaunchesAndNumberIndexRestarts() throws InterruptedException {
        // The name index carries across launches through preferences. The number suffix carries on
        // within one screen (the second batch gives "5553") but starts again at 1 on a new launch
        // ("7771").
        SMLVL_NumberCreate first = launch();
        create(first, "555", "2");
        awaitContacts(first, 2);
        create(first, "555", "1");
        awaitContacts(first, 3);
        SMLVL_NumberCreate second = launch();
        assertEquals(4, second.contactnameplus);
        create(second, "777", "1");
        awaitContacts(second, 4);
        assertEquals("Friend No ~4", names(second).get(3));
        assertEquals(Arrays.asList("5551", "5552", "5553", "7771"), numbers(second));
    }

    @Test
    public void answeringThePromptMidBatchKeepsTheEnteredNumber() throws InterruptedException {
        // Zero permits means no contact is written until the test releases them.
        HeldContactsProvider.writes = new Semaphore(0);
        Robolectric.setupContentProvider(HeldContactsProvider.class, ContactsContract.AUTHORITY);
        SMLVL_NumberCreate screen = launch();
        create(screen, "555", "2");
        // "No" is answered while both "555" writes are still held.
        prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        HeldContactsProvider.writes.release(2);
        awaitContacts(screen, 2);
        // Clears the list of shown dialogs so prompt() finds the new prompt and not the dismissed
        // one.
        ShadowDialog.reset();
        create(screen, "777", "2");
        // "Yes" clears the fields (see yesClearsFields...), yet the held writes still use "777"
        // with suffixes 3 and 4, continuing from the first batch on the same screen.
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HeldContactsProvider.writes.release(2);
        awaitContacts(screen, 4);
        assertEquals(Arrays.asList("5551", "5552", "7773", "7774"), numbers(screen));
    }

    @Test
    public void progressThreadsEndOnceTheirBarIsFull() throws InterruptedException {
        SMLVL_NumberCreate screen = launch();
        assertThreadsEnd(() -> create(screen, "555", "3"));
        assertThreadsEnd(() -> create(screen, "555", "4"));
        // Delete's thread must end too. The fresh screen below shows that it does so even when
        // nothing was created.
        assertThreadsEnd(screen.deletecontact::performClick);
        SMLVL_NumberCreate other = launch();
        assertThreadsEnd(other.deletecontact::performClick);
    }

    @Test
    public void emptyOrOverlongFieldShowsToastAndWritesNothing() {
        SMLVL_NumberCreate screen = launch();
        // The count 99999999999 exceeds the int range (2147483647). The screen is expected to
        // answer it with the same toast as an empty count, and the repeated call checks that a
        // toast is shown each time.
        create(screen, "98765", "99999999999");
        create(screen, "98765", "99999999999");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Enter the Number you want...", ShadowToast.getTextOfLatestToast());
        create(screen, "", "3");
        assertEquals("Please Enter a Mobile Number...", ShadowToast.getTextOfLatestToast());
        create(screen, "98765", "");
        assertEquals("Please Enter the Number you want...", ShadowToast.getTextOfLatestToast());
        // No prompt or progress dialog may appear, and nothing is written for any rejected input.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(names(screen).isEmpty());
    }

    @Test
    public void yesClearsFieldsAndOpensChatAppOrSaysItIsMissing() {
        SMLVL_NumberCreate screen = launch();
        create(screen, "98765", "1");
        // Checked so the test can see that answering the prompt unchecks it.
        screen.selectmale.setChecked(true);
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", screen.editnumber.getText().toString());
        assertEquals("", screen.numberofcontact.getText().toString());
        assertFalse(screen.selectmale.isChecked());
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        // Registers a launcher entry for com.whatsapp with the package manager shadow. From then
        // on "Yes" starts that package instead of showing the "not Installed" toast.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.whatsapp";
        chat.activityInfo.name = "com.whatsapp.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(launcher, chat);
        ShadowDialog.reset();
        create(screen, "98765", "1");
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void noClosesPromptAndClearsFields() {
        SMLVL_NumberCreate screen = launch();
        create(screen, "98765", "1");
        screen.selectmale.setChecked(true);
        AlertDialog prompt = prompt();
        // "No" must dismiss the prompt and reset the same fields as "Yes".
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertEquals("", screen.editnumber.getText().toString());
        assertEquals("", screen.numberofcontact.getText().toString());
        assertFalse(screen.selectmale.isChecked());
    }

    @Test
    public void deleteRemovesCreatedContactsAndResetsIndex() throws InterruptedException {
        SMLVL_NumberCreate screen = launch();
        create(screen, "98765", "3");
        awaitContacts(screen, 3);
        screen.deletecontact.performClick();
        idle();
        assertTrue(names(screen).isEmpty());
        assertTrue(numbers(screen).isEmpty());
        // The match count is kept as text; three contacts were created, so "3" is expected.
        assertEquals("3", SMLVL_ForDeletingCon.getInstance().matchCount);
        assertEquals(1, screen.contactnameplus);
        assertEquals(1, savedIndex(screen));
        // The notice is looked for by title among all shown dialogs, since it need not be the
        // latest one.
        boolean notice = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            notice |= "Created Contacts Deleted successfully!".equals(String.valueOf(shadowOf(dialog).getTitle()));
        }
        assertTrue(notice);
    }

    @Test
    public void viewContactListOpensContacts() {
        SMLVL_NumberCreate screen = launch();
        screen.viewcontactlist.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, intent.getData());
    }

    @Test
    public void backViewAndBackKeyFinish() {
        SMLVL_NumberCreate screen = launch();
        screen.back.performClick();
        // Separate screens are used because the first one is already finishing after its back
        // click.
        assertTrue(screen.isFinishing());
        SMLVL_NumberCreate other = launch();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void firstActionGoesThroughInterstitialLaterOneRunsAtOnce() {
        SMLVL_NumberCreate screen = launch();
        // After launch the interstitial is loaded. The first action uses it up and still opens the
        // contacts list; the later back press then finishes the screen at once.
        assertTrue(screen.interstitialAd.isLoaded());
        screen.viewcontactlist.performClick();
        assertFalse(screen.interstitialAd.isLoaded());
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerIsReplacedOnEachTap() {
        SMLVL_NumberCreate screen = launch();
        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        // After launch the container holds one PublisherAdView with a nonzero height. Each tap on
        // R.id.btn swaps in a new view, so the count stays at 1.
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof PublisherAdView && banner.getHeight() > 0);
        screen.findViewById(R.id.btn).performClick();
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void nativeAdFillsItsViewsAndHidesMissingIcon() {
        SMLVL_NumberCreate screen = launch();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_adplaceholder).getVisibility());
        // The expected texts match what the AdLoader stub builds for its first ad. The icon is
        // expected to be INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals("Test Ad 1", ((TextView) screen.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("A test native ad.", ((TextView) screen.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((TextView) screen.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ad_icon).getVisibility());
    }
}
