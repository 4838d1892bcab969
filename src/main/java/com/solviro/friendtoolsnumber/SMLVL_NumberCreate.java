/*
 * Lets the user turn one phone number into a batch of device contacts, remove them again and open
 * the contacts app, while showing banner, native and interstitial ads. onCreate wires every
 * control, and the create, delete, view and back buttons and the system back key each show the
 * loaded interstitial first and run their action from its close callback, or run it at once when
 * no ad is loaded. Creating starts one worker thread that writes a contact per requested count
 * through SMLVL_ForCreatingCon, plus a timer thread that moves a progress dialog. The next name
 * index lives in contactnameplus and in shared preferences under "key", so numbering carries
 * across launches until a delete stores 1 again.
 */
package com.solviro.friendtoolsnumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that holds the form views, the ad objects and the two counters that number created
 * contacts; all work starts from the listeners set in onCreate, and each create request starts two
 * threads.
 */
public class SMLVL_NumberCreate extends AppCompatActivity {
    EditText editnumber, numberofcontact;
    ImageView createcontact, viewcontactlist, deletecontact, back;
    CountryCodePicker countrycode;
    RadioGroup selectgander;
    RadioButton selectmale, selectfemale;
    TextView heading, numberofcontext, selectgantext;
    /**
     * Set to -1 at the end of Deleting; nothing else in this class reads it.
     */
    private int countcontact = 0;
    /**
     * Indices of the contact being written. Both are set to 0 before each batch and then
     * overwritten from contactnameplus and contactnumberplus on every pass of the worker loop.
     */
    int contactNameIndex, contactNumberIndex;
    /**
     * Next name and next number index. contactnameplus is reloaded from preferences in onCreate,
     * but contactnumberplus starts at 1 in each activity instance and is never saved, so after a
     * restart number indices begin at 1 again while name indices continue.
     */
    int contactnameplus = 1, contactnumberplus = 1;
    /**
     * Name prefix that Deleting passes to the contacts filter and checks each returned display
     * name against.
     */
    public static String contactnameconstant = "Friend No ~";
    FrameLayout frameLayout;
    Typeface typeface;
    ProgressDialog contactpopup, selectcontactdialog;
    InterstitialAd interstitialAd;
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private FrameLayout flNativeAds;
    private FrameLayout adContainerView;
    private PublisherAdView admobadView;
    private UnifiedNativeAdView nativeAdView;
    private UnifiedNativeAd nativeAd;
    /**
     * Count of native ads asked for in loadNativeAds.
     */
    public static final int NUMBER_OF_ADS = 1;
    private AdView mAdView;
    /**
     * Lets the global layout listener load the banner on the first layout pass only; later passes
     * see true and do nothing.
     */
    private boolean initialLayoutComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smlvl_activity_number_create);
        // Keeps the display from sleeping while this window is visible, including during a long
        // batch of writes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Font loaded from assets and applied to the two input fields further down.
        typeface = Typeface.createFromAsset(getAssets(), "finalfont.ttf");
        back = findViewById(R.id.back);
        heading = findViewById(R.id.head);
        numberofcontext = findViewById(R.id.numberofcontext);
        selectgantext = findViewById(R.id.selectgantext);
        countrycode = findViewById(R.id.countrycode);
        editnumber = findViewById(R.id.editnumber);
        numberofcontact = findViewById(R.id.numberofcontact);
        selectgander = findViewById(R.id.selectgander);
        selectmale = findViewById(R.id.selectmale);
        selectfemale = findViewById(R.id.selectfemale);
        createcontact = findViewById(R.id.createcontact);
        deletecontact = findViewById(R.id.deletecontact);
        viewcontactlist = findViewById(R.id.viewcontactlist);
        flNativeAds = findViewById(R.id.fl_adplaceholder);
        // Hides the native slot and sends one native ad request; the slot is shown only when an ad
        // arrives.
        initNativeAdvanceAds();
        MobileAds.initialize(this);
        Button button = findViewById(R.id.btn);
        // This button reloads the banner on demand; loadBanner clears the container first, so each
        // tap replaces the current banner.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBanner(getAdSize());
            }
        });
        MobileAds.initialize(this);
        adContainerView = findViewById(R.id.ad_view_container);
        // The container's width is 0 until it has been laid out, so the first banner load waits
        // for the first global layout pass and getAdSize can read the real width.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    loadBanner(getAdSize());
                }
            }
        });
        // A single interstitial is requested here. The create, delete, view and back listeners and
        // onBackPressed all check whether it has loaded before acting.
        loadInterstitial();

        viewcontactlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad ready, the contacts list opens only after the ad is closed; without
                // one it opens at once. Both paths fire the same ACTION_VIEW intent.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            Intent callContactList = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                            startActivity(callContactList);
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent callContactList = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                    startActivity(callContactList);
                }
            }
        });
        editnumber.setTypeface(typeface);
        numberofcontact.setTypeface(typeface);
        // Restores the next name index saved by the last batch. It is 1 when nothing has been
        // saved yet, and after a delete, which stores 1.
        SharedPreferences pref = SMLVL_NumberCreate.this.getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
        contactnameplus = pref.getInt("key", 1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
                    interstitialAd.show();
                } else {
                    finish();
                }
            }
        });
        createcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The create flow sits inside onAdClosed when an ad is shown and is repeated in
                // the else branch for when none is loaded. The two copies must stay in step, since
                // each has its own validation, dialog and threads.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Checks run in order: an empty number is reported first, then an
                            // empty count, then a count that does not parse.
                            if (editnumber.getText().toString().equals("")) {
                                Toast.makeText(SMLVL_NumberCreate.this, "Please Enter a Mobile Number...", Toast.LENGTH_SHORT).show();
                            } else if (numberofcontact.getText().toString().equals("")) {
                                Toast.makeText(SMLVL_NumberCreate.this, "Please Enter the Number you want...", Toast.LENGTH_SHORT).show();
                            } else {
                                // A count that does not parse as an int, such as one too large,
                                // gets the same toast as an empty one.
                                final int countnumber;
                                try {
                                    countnumber = Integer.parseInt(numberofcontact.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(SMLVL_NumberCreate.this, "Please Enter the Number you want...", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The chat question appears while the batch is already under way:
                                // both threads start right after this dialog is shown, so neither
                                // Yes nor No stops contact creation.
                                AlertDialog.Builder builder = new AlertDialog.Builder(SMLVL_NumberCreate.this);
                                builder.setMessage("Do you want to meet New Friends on Chat..?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            // Yes clears the form and tries to open the chat app
                                            // by its package launch intent. Any exception from the
                                            // lookup or the launch shows the not-installed toast
                                            // in place of a crash.
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    editnumber.setText("");
                                                    numberofcontact.setText("");
                                                    selectmale.setChecked(false);
                                                    Intent whatsappIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                                                    startActivity(whatsappIntent);
                                                } catch (Exception e) {
                                                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        })
                                        .setNegativeButton("No", new creat(SMLVL_NumberCreate.this));
                                contactNameIndex = 0;
                                contactNumberIndex = 0;
                                AlertDialog alert = builder.create();
                                alert.show();
                                contactpopup = new ProgressDialog(SMLVL_NumberCreate.this);
                                // The bar's maximum is the requested count, but its progress is
                                // driven only by the timer below, not by the contacts written.
                                contactpopup.setMax(countnumber);
                                contactpopup.setMessage("Please Wait...");
                                contactpopup.setTitle("Creating Your Contacts");
                                contactpopup.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                contactpopup.show();
                                contactpopup.setCancelable(false);
                                // A no-argument Handler binds to the looper of the thread that
                                // creates it, here the one running this callback. Each message the
                                // timer thread sends adds 2 to the bar on that thread.
                                final Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        contactpopup.incrementProgressBy(2);
                                    }
                                };
                                // Timer loop: every 180 ms it posts one tick, then dismisses the
                                // dialog once progress equals the maximum. For a count of 10 the
                                // bar needs five ticks of 2, about 0.9 s, no matter how long the
                                // writes take. An interrupt or any other exception ends the loop.
                                new Thread(new Runnable() {
                                    public void run() {
                                        while (contactpopup.getProgress() <= contactpopup.getMax()) {
                                            try {
                                                Thread.sleep(180);
                                                handler.sendMessage(handler.obtainMessage());
                                                if (contactpopup.getProgress() == contactpopup.getMax()) {
                                                    contactpopup.dismiss();
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                    }
                                }).start();
                                // Creation runs on its own thread because each contact is a
                                // separate contacts-provider write. The name index comes from
                                // contactnameplus and the number index from contactnumberplus, and
                                // both advance once per contact. The number is read here, as Yes
                                // and No clear its field while the thread runs.
                                final String number = editnumber.getText().toString();
                                new Thread() {
                                    public void run() {
                                        // Runs countnumber times, so a count of 0 or less writes
                                        // nothing. An exception ends the batch early; contacts
                                        // already written stay, and so does the index already
                                        // saved.
                                        for (int i = 1; i <= countnumber; i++) {
                                            try {
                                                // Create each contact with the next name and number index
                                                ContentResolver namestore = getContentResolver();
                                                // Worked example: saved index 4, a count of 3 and
                                                // the first batch since launch give name indices 4,
                                                // 5, 6 and number indices 1, 2, 3, and "key" ends at
                                                // 7.
                                                SMLVL_NumberCreate.this.contactNameIndex = SMLVL_NumberCreate.this.contactnameplus;
                                                contactnameplus = contactNameIndex + 1;
                                                contactNumberIndex = contactnumberplus;
                                                contactnumberplus = contactNumberIndex + 1;
                                                SMLVL_ForCreatingCon.namenumber(namestore, contactNameIndex, contactNumberIndex, number);
                                                // The name index is saved after every contact, so
                                                // the stored value matches what was written even if
                                                // the loop stops part way. commit writes
                                                // synchronously on this worker thread.
                                                SharedPreferences pref = SMLVL_NumberCreate.this.getSharedPreferences(
                                                        "your_prefs", Activity.MODE_PRIVATE);
                                                Editor edit = pref.edit();
                                                edit.putInt("key", contactnameplus);
                                                edit.commit();

                                            } catch (Exception e) {
                                                break;
                                            }
                                        }
                                    }
                                }.start();
                            }
                        }
                    });
                    interstitialAd.show();

                } else {
                    // Same flow as the onAdClosed copy above, run directly because no interstitial
                    // is loaded.
                    if (editnumber.getText().toString().equals("")) {
                        Toast.makeText(SMLVL_NumberCreate.this, "Please Enter a Mobile Number...", Toast.LENGTH_SHORT).show();
                    } else if (numberofcontact.getText().toString().equals("")) {
                        Toast.makeText(SMLVL_NumberCreate.this, "Please Enter the Number you want...", Toast.LENGTH_SHORT).show();
                    } else {
                        final int countnumber;
                        try {
                            countnumber = Integer.parseInt(numberofcontact.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(SMLVL_NumberCreate.this, "Please Enter the Number you want...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(SMLVL_NumberCreate.this);
                        builder.setMessage("Do you want to meet New Friends on Chat..?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            editnumber.setText("");
                                            numberofcontact.setText("");
                                            selectmale.setChecked(false);
                                            Intent whatsappIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                                            startActivity(whatsappIntent);
                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                })
                                .setNegativeButton("No", new creat(SMLVL_NumberCreate.this));
                        // Cleared before the batch; the worker overwrites both on its first pass.
                        SMLVL_NumberCreate.this.contactNameIndex = 0;
                        SMLVL_NumberCreate.this.contactNumberIndex = 0;
                        AlertDialog alert = builder.create();
                        alert.show();
                        contactpopup = new ProgressDialog(SMLVL_NumberCreate.this);
                        contactpopup.setMax(countnumber);
                        contactpopup.setMessage("Please Wait...");
                        contactpopup.setTitle("Creating Your Contacts");
                        contactpopup.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        contactpopup.show();
                        contactpopup.setCancelable(false);
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                contactpopup.incrementProgressBy(2);
                            }
                        };
                        new Thread(new Runnable() {
                            public void run() {
                                while (contactpopup.getProgress() <= contactpopup.getMax()) {
                                    try {
                                        Thread.sleep(180);
                                        handler.sendMessage(handler.obtainMessage());
                                        if (contactpopup.getProgress() == contactpopup.getMax()) {
                                            contactpopup.dismiss();
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        }).start();

                        // Read once on the UI thread, and every contact in this batch gets the
                        // same number string.
                        final String number = editnumber.getText().toString();
                        new Thread() {
                            public void run() {

                                // Writes countnumber contacts. Name indices continue from the
                                // saved value and number indices from this instance's counter,
                                // each going up by one per contact.
                                for (int i = 1; i <= countnumber; i++) {
                                    try {
                                        // Create each contact with the next name and number index
                                        ContentResolver namestore = getContentResolver();
                                        SMLVL_NumberCreate.this.contactNameIndex = SMLVL_NumberCreate.this.contactnameplus;
                                        contactnameplus = contactNameIndex + 1;
                                        contactNumberIndex = contactnumberplus;
                                        contactnumberplus = contactNumberIndex + 1;
                                        SMLVL_ForCreatingCon.namenumber(namestore, contactNameIndex, contactNumberIndex, number);
                                        SharedPreferences pref = SMLVL_NumberCreate.this.getSharedPreferences(
                                                "your_prefs", Activity.MODE_PRIVATE);

                                        Editor edit = pref.edit();
                                        edit.putInt("key", contactnameplus);
                                        edit.commit();

                                    } catch (Exception e) {
                                        break;
                                    }
                                }
                            }
                        }.start();

                    }
                }

            }
        });
        deletecontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting first stores 1 as the next name index, so the next batch numbers from 1
                // again, whatever Deleting goes on to remove.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            contactnameplus = 1;
                            SharedPreferences pref = SMLVL_NumberCreate.this.getSharedPreferences(
                                    "your_prefs", Activity.MODE_PRIVATE);
                            Editor edit = pref.edit();
                            edit.putInt("key", contactnameplus);
                            edit.commit();
                            // Deleting runs on the calling thread and finishes its query and
                            // deletes before the confirmation dialog is built.
                            Deleting();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SMLVL_NumberCreate.this);
                            builder.setCancelable(false).setPositiveButton("Ok", new delet(SMLVL_NumberCreate.this));
                            AlertDialog alert = builder.create();
                            alert.setTitle("Created Contacts Deleted successfully!");
                            alert.show();
                            // selectcontactdialog is created here but never shown or given a
                            // maximum. Its timer loop ticks every 220 ms through delet2 until
                            // progress equals the dialog's maximum.
                            final Handler handler = new delet2(SMLVL_NumberCreate.this);
                            selectcontactdialog = new ProgressDialog(SMLVL_NumberCreate.this);
                            Thread t = new Thread(new Runnable() {
                                public void run() {
                                    while (selectcontactdialog.getProgress() <= selectcontactdialog.getMax()) {
                                        try {
                                            Thread.sleep(220);
                                            handler.sendMessage(handler.obtainMessage());
                                            if (selectcontactdialog.getProgress() == selectcontactdialog.getMax()) {
                                                selectcontactdialog.dismiss();
                                                break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                }
                            });
                            t.start();
                        }
                    });
                    interstitialAd.show();
                } else {
                    // Same reset, delete and confirm sequence as the ad-closed path above, run at
                    // once because no interstitial is loaded.
                    contactnameplus = 1;
                    SharedPreferences pref = SMLVL_NumberCreate.this.getSharedPreferences(
                            "your_prefs", Activity.MODE_PRIVATE);

                    Editor edit = pref.edit();
                    edit.putInt("key", contactnameplus);
                    edit.commit();
                    Deleting();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SMLVL_NumberCreate.this);
                    builder.setCancelable(false).setPositiveButton("Ok", new delet(SMLVL_NumberCreate.this));
                    AlertDialog alert = builder.create();
                    alert.setTitle("Created Contacts Deleted successfully!");
                    alert.show();
                    final Handler handler = new delet2(SMLVL_NumberCreate.this);
                    selectcontactdialog = new ProgressDialog(SMLVL_NumberCreate.this);
                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            while (selectcontactdialog.getProgress() <= selectcontactdialog.getMax()) {
                                try {
                                    Thread.sleep(220);
                                    handler.sendMessage(handler.obtainMessage());
                                    if (selectcontactdialog.getProgress() == selectcontactdialog.getMax()) {
                                        selectcontactdialog.dismiss();
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    });
                    t.start();
                }
            }
        });
        frdfinder();
    }


    /**
     * Creates the single interstitial from the ad unit string resource and loads it with the
     * request built by ConsentSDK. No other code in this class calls it.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Builds a new banner view each call, drops whatever the container held, sets the adaptive
     * size and starts the load. Both the button and the first layout pass come through here.
     */
    private void loadBanner(AdSize adSize) {

        admobadView = new PublisherAdView(this);
        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);
        // Set the ad size.
        admobadView.setAdSizes(adSize);

        // Create an ad request.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Start loading the ad in the background.
        admobadView.loadAd(adRequest);
    }

    /**
     * Adaptive banner width in density-independent units, taken from the container's laid-out
     * width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp: a 1080 px container at density 3.0 gives 360, which is the width passed
        // for the current orientation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Binds the headline, body, call-to-action and icon children to the native ad view so
     * populateNativeAdView can fill them, then requests an ad. The placeholder stays hidden until
     * one loads.
     */
    private void initNativeAdvanceAds() {
        flNativeAds = findViewById(R.id.fl_adplaceholder);
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        loadNativeAds();
    }

    /**
     * Copies the ad's headline, body and call-to-action text into the bound views and shows or
     * hides the icon. setNativeAd comes last, once the views are filled, so the ad is registered
     * with a complete view.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE, not GONE, keeps the icon's space in the layout when the ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAds() {
        // Video in native ads starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader = new AdLoader.Builder(this, this.getString(R.string.native_ad_unit_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Fills and shows the slot only when the loader reports that no load is still in
                // progress.
                if (!adLoader.isLoading()) {
                    flNativeAds.setVisibility(View.VISIBLE);
                    populateNativeAdView(unifiedNativeAd, nativeAdView);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int itemIndex) {
                // A failure is only logged; the placeholder stays hidden and no new request is
                // sent from here.
                Log.e("Softkeyboard", " previous  failed to load. Attempting to load another.");
                adLoader.isLoading();
            }
        }).withNativeAdOptions(adOptions).build();
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * No button of the chat dialog: cancels it and clears the form. The batch started beside the
     * dialog keeps running.
     */
    class creat implements DialogInterface.OnClickListener {
        final SMLVL_NumberCreate creatcont;

        creat(SMLVL_NumberCreate creatcontact) {
            creatcont = creatcontact;
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            editnumber.setText("");
            numberofcontact.setText("");
            selectmale.setChecked(false);
        }
    }

    /**
     * Looks up contacts through the contacts filter URI with the name prefix, publishes the match
     * count, then for each returned row whose display name starts with the prefix deletes raw
     * contacts by an exact name built from the prefix and a running counter.
     */
    public void Deleting() {
        String consName = contactnameconstant;

        // The filter URI matches contacts by the prefix text. The cursor's count goes to
        // SMLVL_ForDeletingCon as a string before any row is deleted.
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, consName);
        Cursor c = getContentResolver().query(uri, null, null, null, null);
        int countdelete = c.getCount();
        SMLVL_ForDeletingCon.getInstance().setMatchCount("" + countdelete);
        if (c.moveToFirst()) {
            int i = 0;
            do {
                String name = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                // The delete target depends on the counter, not on the matched row: the first
                // match deletes raw contacts named "Friend No ~0", the second "Friend No ~1", and
                // so on.
                if (name.startsWith(consName)) {
                    // Delete the raw contacts named with the prefix and the current index, at most ten
                    ContentResolver cr = getContentResolver();
                    // The name goes into the selection string itself, and LIKE without wildcards
                    // matches the whole name.
                    String WhereClause = ContactsContract.Contacts.DISPLAY_NAME + " LIKE " + "'" + consName + i + "'";
                    ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                    ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                            .withSelection(WhereClause, null).build());
                    try {
                        cr.applyBatch(ContactsContract.AUTHORITY, ops);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                    // After the tenth delete, with counter values 0 to 9, the loop stops even if
                    // more rows match.
                    if (i > 9) {
                        break;
                    }
                    try {
                        // Refreshes the cursor after a delete so later rows reflect the removal. A
                        // requery failure is printed and the loop goes on.
                        c.requery();
                    } catch (Exception ex) {
                        System.out.println(ex.getStackTrace());
                    }
                }
            }
            while (c.moveToNext());
        }
        // The cursor is closed once the loop ends, after a break or when moveToNext runs out.
        c.close();
        SMLVL_NumberCreate.this.countcontact = -1;
        Log.i("Main", "delete Button");

    }

    /**
     * Ok button of the delete confirmation: it only dismisses the dialog.
     */
    class delet implements DialogInterface.OnClickListener {
        final SMLVL_NumberCreate deletcontact;

        delet(SMLVL_NumberCreate deletcontact) {
            this.deletcontact = deletcontact;
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
        }
    }

    /**
     * Handler for the delete-side timer. It binds to the looper of the thread that creates it and
     * adds 2 to selectcontactdialog's progress on each message.
     */
    class delet2 extends Handler {
        final SMLVL_NumberCreate deletcontact2;

        delet2(SMLVL_NumberCreate deletcontact2) {
            this.deletcontact2 = deletcontact2;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            selectcontactdialog.incrementProgressBy(2);

        }
    }

    /**
     * Gives the create, delete and view buttons one shared size scaled from a 1080 by 1920
     * reference, centred with a 10 px top margin.
     */
    void frdfinder() {
        // Worked example: on a 720 by 1280 screen the width is 720 × 454 / 1080 = 302 px and the
        // height 1280 × 152 / 1920 = 101 px, with integer division dropping fractions.
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 454) / 1080, (getResources().getDisplayMetrics().heightPixels * 152) / 1920);
        lay.gravity = Gravity.CENTER;
        lay.setMargins(0, 10, 0, 0);
        createcontact.setLayoutParams(lay);
        deletecontact.setLayoutParams(lay);
        viewcontactlist.setLayoutParams(lay);
    }

    @Override
    public void onBackPressed() {
        // The system back key works like the on-screen back button: finish after the ad closes if
        // one is loaded, otherwise finish at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            finish();
        }
    }
}
