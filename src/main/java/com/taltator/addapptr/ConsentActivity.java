/*
 * Consent screen that can switch the app locale to a chosen language before its context is
 * attached. It then downloads a translated vendor list and shows purposes, features and, if
 * needed, a synthetic "more partners" entry. Saving builds an EncodedIABConsent from the
 * downloaded data and passes it, with the simple-consent toggle, to a static OnCloseListener,
 * which is then cleared so the result is delivered once. Callers set the language and the listener
 * through the static setters before launch. A failed download closes the screen without calling
 * the listener, and finish restores the locale saved at attach time.
 */
package com.taltator.addapptr;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.taltator.addapptr.consent.ConsentActivityListAdapter;
import com.taltator.addapptr.consent.EncodedIABConsent;
import com.taltator.addapptr.consent.Feature;
import com.taltator.addapptr.consent.IABVendorlistProvider;
import com.taltator.addapptr.consent.IABVendorsListDialog;
import com.taltator.addapptr.consent.NonIABVendor;
import com.taltator.addapptr.consent.Purpose;
import com.taltator.addapptr.module.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentActivity extends Activity implements IABVendorlistProvider.Delegate {

    /**
     * Static, and cleared after one use or after a failed download; a later save click then only
     * logs and returns.
     */
    private static OnCloseListener listener = null;

    private static final int CONSENT_SCREEN_ID = 1;
    /**
     * Must be non-null before the activity is attached, because attachBaseContext calls equals on
     * it.
     */
    private static String selectedLanguage;

    static final String INTENT_SIMPLE_CONSENT_ENABLED = "SIMPLE_CONSENT_ENABLED";
    static final String CONSENT_ACTIVITY_SHOWN = "AATKIT_CONSENT_ACTIVITY_SHOWN";

    private IABVendorlistProvider.IABConsentData iabConsentData;
    private Purpose simpleConsentPurpose;
    private final IABVendorlistProvider vendorlistProvider = new IABVendorlistProvider(this);
    /**
     * Per-instance locale for finish to restore; null when no switch has happened.
     */
    private Locale originalLocale;
    // Static, so a recreated instance still knows which locale to restore.
    private static Locale localeToRestore;

    static void setOnCloseListener(OnCloseListener listener) {
        ConsentActivity.listener = listener;
    }
    static void setSelectedLanguage(String selectedLanguage) {
        ConsentActivity.selectedLanguage = selectedLanguage;
    }

    // callbacks

    @Override
    protected void attachBaseContext(Context context) {
        // Example: with default "en" and selected "de", the default becomes de and "en" is saved
        // in both fields. After a recreation the default is already the selected language, so the
        // saved locale is read back from localeToRestore.
        String currentlySelectedLanguage = Locale.getDefault().getLanguage().toLowerCase();
        if (!selectedLanguage.equals(currentlySelectedLanguage)) {
            // set locale for this activity
            originalLocale = Locale.getDefault();
            localeToRestore = originalLocale;
            Locale locale = new Locale(selectedLanguage);
            Locale.setDefault(locale);
            Resources res = context.getResources();
            Configuration config = new Configuration(res.getConfiguration());
            // On API 17 and later a configuration context replaces the base context. Older
            // versions change the shared resources in place, which is why finish must set them
            // back on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // API 17
                config.setLocale(locale);
                context = context.createConfigurationContext(config);
            } else {
                config.locale = locale;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } else {
            originalLocale = localeToRestore;
        }
        super.attachBaseContext(context);
    }

    @Override
    public void finish() {
        //restore default locale
        if (originalLocale != null) {
            Locale.setDefault(originalLocale);
            // Cleared so that a later instance does not restore this locale a second time.
            localeToRestore = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // API 17
                Configuration config = new Configuration(getResources().getConfiguration());
                config.locale = originalLocale;
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
        }
        setTitle(R.string.aatkit_cmp_consent);

        setContentView(R.layout.aatkit_activity_consent);

        // The simple-consent entry is a synthetic Purpose with id -1; its switch starts from the
        // intent extra, which defaults to false.
        simpleConsentPurpose = new Purpose(-1,
                false,
                getString(R.string.aatkit_cmp_more_partners),
                getString(R.string.aatkit_cmp_explanation_2));
        boolean simpleConsentEnabled = getIntent().getBooleanExtra(INTENT_SIMPLE_CONSENT_ENABLED, false);
        simpleConsentPurpose.setEnabled(simpleConsentEnabled);

        // Posted, so the broadcast is sent later on the UI thread, after onCreate has returned.
        getWindow().getDecorView().getRootView().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(CONSENT_ACTIVITY_SHOWN);
                sendBroadcast(intent);
            }
        });

        // The result arrives through onVendorlistReady or onFailedToGetVendorlist.
        vendorlistProvider.downloadTranslatedVendorlist(selectedLanguage, false);
    }


    // user action

    public void onSaveConsentSettingsButtonClick(View v) {
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.v(this, "Save consent settings button has been clicked.");
        }
        if (listener == null) {
            if (Logger.isLoggable(Log.VERBOSE)) {
                Logger.v(this, "Listener has already been cleared, ignoring this save consent settings button click.");
            }
            return;
        }
        // iabConsentData is set before this can run, because the save button becomes visible only
        // after the vendor list has been presented.
        EncodedIABConsent encodedIABConsent = new EncodedIABConsent(CONSENT_SCREEN_ID, iabConsentData);
        // finish runs first, so the locale is already restored when the listener is called.
        finish();
        listener.onClosed(encodedIABConsent, simpleConsentPurpose.isEnabled());
        listener = null;
    }

    /**
     * Empty on purpose: back does nothing, and the screen closes only through save or a failed
     * download.
     */
    @Override
    public void onBackPressed() {
    }

    // callbacks

    @Override
    public void onVendorlistReady(IABVendorlistProvider.IABConsentData iabConsentData) {
        this.iabConsentData = iabConsentData;
        presentPurposesList();
    }

    @Override
    public void onFailedToGetVendorlist() {
        listener = null;
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void presentPurposesList() {
        // The list order is purposes, then features. The simple entry is added only while simple
        // consent is neither WITHHELD nor OBTAINED, meaning it has not been decided yet.
        final List<Object> elements = new ArrayList<>(iabConsentData.getPurposes());
        elements.addAll(iabConsentData.getFeatures());
        AATKit.Consent simpleConsent = ConsentHelper.getSimpleConsent();
        if (simpleConsent != AATKit.Consent.WITHHELD && simpleConsent != AATKit.Consent.OBTAINED) {
            elements.add(simpleConsentPurpose);
        }

        // Views are changed through runOnUiThread whatever thread delivers the vendor list
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                ListView listView = (ListView) findViewById(R.id.listView);
                listView.setAdapter(new ConsentActivityListAdapter(ConsentActivity.this, elements));
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.saveConsentSettingsButton).setVisibility(View.VISIBLE);
            }
        });
    }

    // feature details button

    public void showFeatureDetailsDialog(Feature feature) {
        // Needs the downloaded vendor data, which exists once the list is shown.
        IABVendorsListDialog.showFilteredByFeature(this, iabConsentData.getVendors(), feature);
    }

    // purpose details button

    public void showPurposeDetailsDialog(Purpose purpose) {
        IABVendorsListDialog.showFilteredByPurpose(this, iabConsentData.getVendors(), purpose);
    }

    // simple consent details dialog

    public void showSimpleConsentDetailsDialog() {
        // 1. instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // The list shows the non-IAB vendors covered by the "more partners" entry.
        View dialogLayout = inflater.inflate(R.layout.aatkit_cmp_details_dialog, null);
        ListView listView = (ListView) dialogLayout.findViewById(R.id.cmp_list_view);
        listView.setAdapter(new NonIABVendor.ListAdapter(this));
        builder.setView(dialogLayout);

        // 2. chain together various setter methods to set the dialog characteristics
        builder.setTitle(getString(R.string.aatkit_cmp_more_partners))
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });

        // 3. get the AlertDialog from create() to make it non-cancelable and show it
        AlertDialog dialog = builder.create();
        // Not cancelable, so only the OK button closes the dialog.
        dialog.setCancelable(false);
        dialog.show();

    }

    interface OnCloseListener {
        void onClosed(EncodedIABConsent encodedIABConsent, boolean simpleConsentEnabled);
    }
}
