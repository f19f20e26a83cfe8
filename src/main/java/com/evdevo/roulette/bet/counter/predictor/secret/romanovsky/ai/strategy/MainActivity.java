/*
 * Main settings screen of a roulette tracking app. It loads the yellow and red alert thresholds
 * and the vibrate and animation flags from SharedPreferences into static fields, lets the user
 * step the thresholds with plus and minus buttons, and writes everything back in onPause. In
 * onCreate it also connects a Play Billing client; once setup succeeds, queryPurchasesAsync and
 * purchasesUpdatedListener both pass purchases to processPurchaseList. That method sets the static
 * APP_PRO_VERSION flag and calls updateGUILightOrPro, which hides the banner ad and shows the
 * threshold buttons. Without that flag, the Play button first shows a full-screen disclosure
 * dialog.
 */
package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single onClick serves the threshold buttons, both checkboxes and the Play button, branching on
 * the view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    // szövegkészlet

    public static String szNever =   "";
    /**
     * These public static texts stay empty until onCreate copies them from string resources, so
     * any reader must run after this activity has been created at least once.
     */
    public static String szNoSuggestionRed =   "";
    public static String szNoSuggestionYellow =   "";
    public static String szNoSuggestionNotRecomm =   "";
    public static String szPleaseGetPro =   "";
    public static String szNumbersAgo =   "";
    public static String szNotRecomendedRovid =   "";
    /**
     * Overwritten from preferences in SharedSettingLoad. The yellow buttons in onClick cycle it
     * through 10..40 and push it back below alertRed whenever it reaches or passes it.
     */
    public static int alertYellow = 15; // default: 15
    /**
     * Overwritten from preferences in SharedSettingLoad. The red buttons in onClick cycle it
     * through 30..80 and reset it to 50 whenever it drops to or below alertYellow.
     */
    public static int alertRed = 25; // default: 25

    public static int reklamKepernyo = 1;
    public static final int MAXKEPERNYOREKLAMNELKUL = 12;


    final static String LOG_TAG = "MainActivity";
    /**
     * Holds the application context rather than the activity, so the Toasts and helper calls that
     * use it are not tied to this activity instance.
     */
    static Context context;
    /**
     * Created in onCreate; buy, queryPurchasesAsync and processPurchaseList all assume it already
     * exists.
     */
    BillingClient billingClient;
    /**
     * Only created in light mode, so it stays null in the pro layout; the lifecycle methods check
     * for null before forwarding pause, resume and destroy.
     */
    private AdView adView;

    public static final String AD_ID_INTER = "ca-app-pub-0000000000000000/0000000000";
    public static final String AD_ID_INTER_TEST = "ca-app-pub-3940256099942544/1033173712";

    // Play Áruház linkek
    String rateLinkMarket = "market://details?id=com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy";
    String rateLinkWeb = "https://play.google.com/store/apps/details?id=com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy";

    // reklámhoz tesztezéskor
   // Galaxy J4 Samsung SM-J400F ADMOB DEVICE ID
    public static final String TEST_DEVICE_ID = "9044FCC2EF0FD9ED4B654ED7A491F41F";
    /**
     * When true, updateGUILightOrPro registers TEST_DEVICE_ID with the ads request configuration
     * before loading the banner.
     */
    static boolean APP_TESZT_REKLAM; // éles  változatban false
    /**
     * Starts false and is set to true only by processPurchaseList. Being static, it survives for
     * the life of the process, and the menu, the Play button and the ad layout all read it.
     */
    static boolean APP_PRO_VERSION; // éles  változatban false
    public static int showViewListMinItemCount = 10; // setSelection min sorok száma, ennél több sortól működik az EXPAND viewlisten



    // status
    static Boolean isEuropean = true;
    static Boolean isVibrate = true;
    static Boolean isAnim = true;
    /**
     * Set to true only when the disclosure dialog is accepted. It is never written to preferences,
     * so the dialog appears again after the process restarts.
     */
    static Boolean isResponsibleDialogVoltMar = false;


    private TextView tvYellow, tvYellowInfo;
    private TextView tvRed, tvRedInfo;
    private TextView tvAlertLevelsHeader;
    private ImageButton btYellowMinus, btYellowPlus, btRedMinus, btRedPlus;
    private RadioButton radioEuropean;
    private CheckBox cBVibrate, cBAnim;
    private Button btPlay;

    Menu myMenu;

    // Disclosure/Responsible
    SwitchCompat switch1, switch2,switch3,switch4;
    /**
     * btAccept stays disabled until updateButtonState finds all four switches checked.
     */
    Button btBack, btAccept;

    // preferences
    private static SharedPreferences prefs;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is stored in the static field so it outlives this activity
        // instance.
        context = getApplication();

        // szövegek
        szNever = getString(R.string.szNever);
        szNoSuggestionRed = getString(R.string.szNoSuggestionRed);
        szNoSuggestionYellow = getString(R.string.szNoSuggestionYellow);
        szNoSuggestionNotRecomm = getString(R.string.szNoSuggestionNotRecomm);
        szPleaseGetPro = getString(R.string.szPleaseGetPro);
        szNumbersAgo = getString(R.string.szNumbersAgo);
        szNotRecomendedRovid = getString(R.string.szNotRecomendedRovid);

        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_main);
        // Toolbar
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.szTitleMain));
        }

        // init
        btYellowMinus = findViewById(R.id.btYellowMinus);
        btYellowPlus = findViewById(R.id.btYellowPlus);
        btRedMinus = findViewById(R.id.btRedMinus);
        btRedPlus = findViewById(R.id.btRedPlus);

        tvYellow = findViewById(R.id.tvYellow);
        tvYellowInfo = findViewById(R.id.tvYellowInfo);
        tvRed = findViewById(R.id.tvRed);
        tvRedInfo = findViewById(R.id.tvRedInfo);
        tvAlertLevelsHeader = findViewById(R.id.tvAlertLevelsHeader);

        btYellowMinus.setOnClickListener(this);
        btYellowPlus.setOnClickListener(this);
        btRedMinus.setOnClickListener(this);
        btRedPlus.setOnClickListener(this);

        radioEuropean = findViewById(R.id.radioEuropean);


        cBVibrate = findViewById(R.id.cBVibrate);
        cBVibrate.setOnClickListener(this);
        cBAnim = findViewById(R.id.cBAnim);
        cBAnim.setOnClickListener(this);

        btPlay = findViewById(R.id.btPlay);
        btPlay.setOnClickListener(this);




        // Must run after the views are looked up, because it ends in updateInfo, which writes into
        // tvYellow, tvRed and both checkboxes.
        SharedSettingLoad();

        // Google Play In-app Billing
        knownInappSKUs.add(ITEM_SKU);
        // The purchasesUpdatedListener passed here receives the result of every flow started by
        // buy(). Pending purchases must be enabled before build.
        billingClient = BillingClient
                .newBuilder(MainActivity.this)
                .setListener(purchasesUpdatedListener).enablePendingPurchases().
                build();
        // The connection is asynchronous. Owned purchases and product details are only queried
        // once setup reports OK, so until then productDetailsListWork stays null.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchasesAsync();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });



        // RateThisApp
        // Monitor launch times and interval from installation
        RateThisApp.Config config = new RateThisApp.Config(14, 5);
        RateThisApp.init(config);

        // Monitor the app launch times
        RateThisApp.onStart(this);

        // If the criteria is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);

        // Called straight away with the current flag. If the purchase query later finds the pro
        // item, processPurchaseList calls it again on the UI thread.
        MobileAds.initialize(this);
        updateGUILightOrPro();



    }

    /**
     * Switches the screen between two modes. Pro hides the ad container and shows the four
     * threshold buttons. Light makes those buttons INVISIBLE, so they keep their layout space, and
     * builds a fresh banner AdView each call.
     */
    private void updateGUILightOrPro() {

        LinearLayout adContainer = findViewById(R.id.ad_container);
        if (MainActivity.APP_PRO_VERSION) {
            // PRO Version - BILLING
            adContainer.setVisibility(View.GONE);

            tvAlertLevelsHeader .setText(getString(R.string.szAlertLevelsLabel));
            btYellowMinus.setVisibility(View.VISIBLE); btYellowPlus.setVisibility(View.VISIBLE);
            btRedMinus.setVisibility(View.VISIBLE); btRedPlus.setVisibility(View.VISIBLE);

        } else {
            // LIGHT Version - ADS

            tvAlertLevelsHeader .setText(Html.fromHtml(getString(R.string.szAlertLevelsLabelLight), Html.FROM_HTML_MODE_LEGACY));

            btYellowMinus.setVisibility(View.INVISIBLE); btYellowPlus.setVisibility(View.INVISIBLE);
            btRedMinus.setVisibility(View.INVISIBLE); btRedPlus.setVisibility(View.INVISIBLE);

            adContainer.setVisibility(View.VISIBLE);


            // The request configuration is set before the banner request below, so the test device
            // list applies to that load.
            if (MainActivity.APP_TESZT_REKLAM) {
                // TESZT MÓD
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_ID)).build()); //For tests
            } else {
                // ÉLES MÓD
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                        .build());
            }


            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdSize adSize = aHelper.getAdSize(this);
            adView.setAdSize(adSize);
            // Clearing the container first keeps repeated calls from stacking several banners.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
       }
    }



    // Google Play In-app Billing

    static final String ITEM_SKU = "roulette_romanovsky_full";
    /**
     * Null until the product details callback fires. buy() reads element 0, and its catch block
     * turns a null or empty list into an error toast.
     */
    List<ProductDetails> productDetailsListWork;


    List<String> knownInappSKUs=new ArrayList<>();
    // QUERY: PURCHASE
    // Vásárlás vagy vásárlások lekérdezése, valamint a termékadatok lekérése
    public void queryPurchasesAsync() {

        billingClient.isReady();

        //IN_APP
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // A failed query is only logged; the pro flag keeps its current value.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e(LOG_TAG, "*** LOG: BILLING queryPurchasesAsync Error=" + billingResult.getDebugMessage() + " response= " + billingResult.getResponseCode());
                    return;
                }

                // Owned purchases go through the same path as new ones, which is how a reinstall
                // or a new device gets the pro state back.
                processPurchaseList(list);
            }
        });


        // Details are requested only for ITEM_SKU as an in-app product, so the resulting list
        // holds at most that one product.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add( QueryProductDetailsParams.Product.newBuilder().setProductId(ITEM_SKU).setProductType(BillingClient.SkuType.INAPP).build()
        );
        QueryProductDetailsParams queryProductDetailsParams =  QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync( queryProductDetailsParams,
                new ProductDetailsResponseListener() {

                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList){
                        // Stored whatever the response code was, so after a failed query the list
                        // can be empty.
                        productDetailsListWork = productDetailsList;

                    }
                }
        );

    }


    /**
     * Only PURCHASED entries count; pending and unspecified ones are skipped, so a pending payment
     * unlocks nothing until a later update reports it purchased. Unacknowledged purchases are
     * acknowledged here, and the callback ignores the outcome. The billing callbacks may arrive
     * off the main thread, so the UI update is posted with runOnUiThread.
     */
    private void processPurchaseList(List<Purchase> list) {
        if (list != null) {
            for (Purchase existingPurchase : list) {


                // Grant entitlement to the user
                /*
                1   PURCHASED, PurchaseState.PURCHASED
                2   PENDING, PurchaseState.PENDING
                0   UNSPECIFIED_STATE, PurchaseState.UNSPECIFIED_STATE
                */

                if (existingPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // "Successful Payment"
                    if (!existingPurchase.isAcknowledged()) {
                        // Acknowledge purchase and grant the item to the user
                        billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(existingPurchase.getPurchaseToken()).build(),
                                result -> {
                                } );
                    }


                    // Only the first product id of each purchase is compared with ITEM_SKU.
                    if (ITEM_SKU.equals(existingPurchase.getProducts().get(0))) {
                        MainActivity.APP_PRO_VERSION = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateGUILightOrPro();

                            }
                        });
                    }

                } //POSITIVE purchase state
            } //FOR
        }// != null
    }









    /**
     * The defaults 15, 25, true and true apply on first launch or when a key is missing. The keys
     * must match those written in SharedSettingsSave.
     */
    private void SharedSettingLoad() {
        prefs = getSharedPreferences("RouletteRomanovskyPredictor", Context.MODE_PRIVATE);

        alertYellow = prefs.getInt("alertYellow", 15); //15 is the default value
        alertRed = prefs.getInt("alertRed", 25); //25 is the default value

        isVibrate = prefs.getBoolean("isVibrate", true); //true is the default value
        isAnim = prefs.getBoolean("isAnim", true); //true is the default value


        updateInfo();
    }

    /**
     * Copies the static threshold and flag values into the views. Each change in onClick and the
     * menu reset ends here so the screen matches the fields.
     */
    private void updateInfo() {

        tvYellow.setText(""+alertYellow);
        tvRed.setText( "" + alertRed);

        tvYellowInfo.setText(getString(R.string.szAlertYellowInfo, alertYellow));
        tvRedInfo.setText(getString(R.string.szAlertRedInfo, alertRed));

        cBVibrate.setChecked(isVibrate);
        cBAnim.setChecked(isAnim);

    }


    /* Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null in pro mode, because updateGUILightOrPro only creates it in light mode.
        if (adView != null) {
            adView.pause();
        }
        // Saving on every pause means threshold and checkbox changes made in onClick persist even
        // if the process is later killed.
        SharedSettingsSave();

	    super.onPause();
    }

    /* Called when returning to the activity */
    @Override
    public void onResume() {
	    super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /* Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
	    super.onDestroy();

    }


    /**
     * Writes the same four keys that SharedSettingLoad reads, taking the current static values.
     */
    private void SharedSettingsSave() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("alertYellow", alertYellow).apply();
        editor.putInt("alertRed", alertRed).apply();

        editor.putBoolean("isVibrate", isVibrate).apply();
        editor.putBoolean("isAnim", isAnim).apply();

        editor.commit();

    }

    // ----------------------------- onClick -----------------------------------

    @Override
    public void onClick(View view) {

        // Each threshold case changes the value, repairs the yellow-below-red rule, and then
        // refreshes the screen through updateInfo.
        switch (view.getId()) {

             // Wraps from 10 up to 40. Example: yellow 10 with red 25 becomes 40; since 40 >= 25
             // it is clamped to min(25, 24) = 24 and a toast explains that red must be greater.
             case R.id.btYellowMinus:
                 aHelper.doVibra(context, isVibrate, 50 , false);
                 if (alertYellow>10)
                 {alertYellow--;} else { alertYellow=40;}
                 if (alertYellow>=alertRed) {
                     alertYellow=Math.min(25, alertRed-1);
                     Toast.makeText(context, getString(R.string.szRedAlertMustBeGreater), Toast.LENGTH_SHORT).show();
                 }
                 updateInfo();
                 break;

            // Wraps from 40 down to 10. Example: yellow 24 with red 25 becomes 25; since 25 >= 25
            // it is set to min(25, 24) = 24, so yellow can never reach red.
            case R.id.btYellowPlus:
                aHelper.doVibra(context, isVibrate, 50 , false);
                if (alertYellow<40)
                {alertYellow++;} else { alertYellow=10;}
                if (alertYellow>=alertRed) {
                     alertYellow=Math.min(25, alertRed-1);
                     Toast.makeText(context, getString(R.string.szRedAlertMustBeGreater), Toast.LENGTH_SHORT).show();
                }
                updateInfo();
                break;



            // Wraps from 30 up to 80. Example: red 36 with yellow 35 becomes 35; since 35 <= 35 it
            // resets to 50. Yellow tops out at 40, so that reset always restores the rule.
            case R.id.btRedMinus:
                aHelper.doVibra(context, isVibrate, 50 , false);
                if (alertRed>30)
                {alertRed--;} else { alertRed=80;}
                if (alertRed<=alertYellow) {
                    alertRed=50;
                    Toast.makeText(context, getString(R.string.szRedAlertMustBeGreater), Toast.LENGTH_SHORT).show();
                }
                 updateInfo();
                 break;

            // Wraps from 80 down to 30. Example: red 80 with yellow 35 becomes 30; since 30 <= 35
            // it resets to 50 and shows the toast.
            case R.id.btRedPlus:
                aHelper.doVibra(context, isVibrate, 50 , false);
                if (alertRed<80)
                {alertRed++;} else { alertRed=30;}
                if (alertRed<=alertYellow) {
                    alertRed=50;
                    Toast.makeText(context, getString(R.string.szRedAlertMustBeGreater), Toast.LENGTH_SHORT).show();
                }
                updateInfo();
                break;


            // The checkbox has already toggled when the click arrives, so isChecked gives the new
            // state.
            case R.id.cBVibrate:
                isVibrate = cBVibrate.isChecked();
                aHelper.doVibra(context, isVibrate, 50 , false);
                break;

            case R.id.cBAnim:
                isAnim = cBAnim.isChecked();
                aHelper.doVibra(context, isVibrate, 50 , false);
                break;

            // Light users see the disclosure dialog first; its Accept button starts
            // PlayRomanovActivity itself. Pro users, or anyone who already accepted, go straight
            // to the game screen.
            case R.id.btPlay:
                // JÁTÉK INDÍTVA
                // Responsible
                if (!MainActivity.APP_PRO_VERSION && !isResponsibleDialogVoltMar)
                {
                    customDialogResponsible();
                } else {
                    Intent intent = new Intent(this, PlayRomanovActivity.class);
                    startActivity(intent);
                }

                break;



            // EGYÉB
            default:
                Log.d(LOG_TAG, "*** LOG: onClick Hiba, nincs lekezelve: " + view.getTag().toString());
                break;
        } // switch


    } //onClick


    /**
     * System bars are hidden again each time the window regains focus, for example after a dialog
     * or another activity closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            hideSystemUI();
        }
    }

    // ----------------------------- MENÜ -----------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Group dividers only show if the menu resource defines separate groups.
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuCompat.setGroupDividerEnabled(menu,true);
        // The inflated menu is kept in myMenu.
        myMenu = menu;

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // This runs each time before the menu is shown, so the GetPro title reflects a purchase
        // made since the menu was created.
        MenuItem itemGetPro = menu.findItem(R.id.GetPro);

        if (MainActivity.APP_PRO_VERSION) {
            itemGetPro.setTitle(R.string.szGetProVan);
        } else {
            itemGetPro.setTitle(R.string.szGetPro);
        }
        return super.onPrepareOptionsMenu(menu);
    }




    /**
     * Only radioEuropean triggers the feedback call. isEuropean is not changed in this method.
     */
    public void onRadioButtonClicked(View view) {
        // Check which radio button was clicked
        if (view.getId() != R.id.radioEuropean) {
            return;
        }
        aHelper.doVibra(context, isVibrate, 50 , false);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.GetPro:
                // Once pro is active, the GetPro item does nothing beyond consuming the event.
                if (!MainActivity.APP_PRO_VERSION) {
                    buy();
                }

                return true;

            case R.id.OtherAppsByMe:
                aHelper.doVibra(context, isVibrate, 50 , false);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store app URI is tried first. If no activity handles it, the same intent is
                // retried with a web URL, and if that also fails an error toast appears.
                intent.setData(Uri.parse("market://search?q=pub:SampleStudio"));
                if (MyStartActivity(intent) == false ) {
                    //ha az áruházat nem tudja indítani, url-ként próbálkozunk
                    intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:SampleStudio"));
                    if (MyStartActivity(intent) == false ) {
                        Toast.makeText(this, getString(R.string.er024), Toast.LENGTH_SHORT).show();
                    }

                }


                return true;

            case R.id.RateApp:
                aHelper.doVibra(context, isVibrate, 50 , false);
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                // Same fallback as above: the store app link first, then the web link, then a
                // toast.
                intent2.setData(Uri.parse(this.rateLinkMarket));
                if (MyStartActivity(intent2) == false ) {
                    //ha az áruházat nem tudja indítani, url-ként próbálkozunk
                    intent2.setData(Uri.parse(this.rateLinkWeb));
                    if (MyStartActivity(intent2) == false ) {
                        Toast.makeText(this, getString(R.string.er024), Toast.LENGTH_SHORT).show();
                    }

                }
                return true;

            case R.id.ResetAlertLevels:
                // Resets to the same defaults SharedSettingLoad uses; they reach preferences on
                // the next onPause.
                alertYellow=15;
                alertRed=25;
                updateInfo();
                aHelper.doVibra(context, isVibrate, 50 , false);
                return true;

            case android.R.id.home:
                aHelper.doVibra(context, isVibrate, 50 , false);
                // Finishing this activity returns to whatever started it.
                finish();
                return true;

            case R.id.help:
                Intent intentHelp = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intentHelp);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // GET PRO VERSION set

    void buy(){
        // Building the params reads productDetailsListWork.get(0) before the readiness check. A
        // null or empty list, meaning product details have not arrived, therefore throws and is
        // reported by the catch below.
        try {

            ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            // "productDetails" comes from queryProductDetailsAsync()
                            .setProductDetails(productDetailsListWork.get(0)).build()
            );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList).build();



            // If the client is not ready the attempt is only logged; the user gets no toast in
            // this case.
            if (!billingClient.isReady()) {
                Log.e(LOG_TAG, "*** LOG: BILLING launchBillingFlow: BillingClient is not ready");
                return;
            }
            // The outcome of the flow arrives asynchronously in purchasesUpdatedListener, not as a
            // return value here.
            billingClient.launchBillingFlow(this, billingFlowParams);
        }
        catch (Exception e) {
            Log.d(LOG_TAG, "*** LOG: BILLING buy() Exception: " + e.getMessage());

            Toast.makeText(getApplicationContext(),
                    getString(R.string.szGoogleBuyException)
                            + e.getLocalizedMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }



    // PURCHASES UPDATED (vásárlás, restore stb updated)
    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

        // Only an OK result with a non-null list is processed; cancelled or failed flows are
        // ignored. New purchases go through processPurchaseList, which acknowledges them.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            //  For any new purchase, respond on it otherwise these purchases will be refunded.
            processPurchaseList(purchases);
        }
    };




    /**
     * Returns false only when no activity can handle the intent, which lets callers fall back from
     * the store URI to the web URL.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }


    // This snippet hides the system bars.
    void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN      // Hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Consuming a purchase by its token lets the same item be bought again; the callback ignores
     * both its arguments.
     */
    private void consumePurchase(Purchase purchase) {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (ignoredResult, ignoredPurchaseToken) -> {
                }
        );
    }



    // UMP RESET
    public void consentRevocationforUMP(){
        /*UMP Google: GDPR megfelelés
        1	Automatically request consent information (i.e. consent type, consent status) without displaying a UI component.
        2	Display a consent form (UI component) to the user if consent is required.
        */

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
        // Consent information is fetched with the application context stored in onCreate.
        ConsentInformation consentInformation =
                UserMessagingPlatform.getConsentInformation(context);
        // The update runs asynchronously. On success the form is loaded and shown only if consent
        // is required, and a form error is only logged. If the update fails, both failure lines
        // are logged and no form is shown.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {

                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                    if (formError != null) {
                                        Log.d(LOG_TAG, "****** LOG: UMP " + String.format("%s: %s",
                                                formError.getErrorCode(),
                                                formError.getMessage()));
                                    }
                                    consentInformation.canRequestAds()  ;
                                }
                            }
                    );
                },
                requestConsentError -> {
                    Log.d(LOG_TAG, "****** LOG: UMP OnConsentInfoUpdateFailureListener");
                    Log.d(LOG_TAG, "****** LOG: UMP " + String.format("%s: %s",
                                    requestConsentError.getErrorCode(),
                                    requestConsentError.getMessage()));
                }) ;
        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        consentInformation.canRequestAds();

    }


    // ------- RESPONSIBLE and DISCLOSURE DIALOG -----------

    void customDialogResponsible() {

        // dialog disclosure
        aHelper.doVibra(context, isVibrate, 100 , false);

        // The full-screen theme makes the disclosure cover the whole display rather than appear as
        // a small floating dialog.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Window window = dialog.getWindow();

        // NO TITLE
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);



        // The switches and buttons below live in this layout, so they must be found through the
        // dialog, not through the activity.
        dialog.setContentView(R.layout.activity_main_responsible_start);


        switch1 = dialog.findViewById(R.id.switch1);
        switch2 = dialog.findViewById(R.id.switch2);
        switch3 = dialog.findViewById(R.id.switch3);
        switch4 = dialog.findViewById(R.id.switch4);

        btBack = dialog.findViewById(R.id.btBack);
        btAccept = dialog.findViewById(R.id.btAccept);


        // Accept starts disabled, and each switch change recomputes its state through
        // updateButtonState.
        btAccept.setEnabled(false);

        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> updateButtonState();
        switch1.setOnCheckedChangeListener(listener);
        switch2.setOnCheckedChangeListener(listener);
        switch3.setOnCheckedChangeListener(listener);
        switch4.setOnCheckedChangeListener(listener);


        // BTN CLICK
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back leaves isResponsibleDialogVoltMar false, so the next Play press shows
                // the dialog again.
                dialog.dismiss();
            }
        });




        btAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the game starts, so later Play presses in this process
                // skip the dialog.
                isResponsibleDialogVoltMar = true;
                // Play
                Intent intent = new Intent(MainActivity.this, PlayRomanovActivity.class);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        // The window fills the screen width while its height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Touches outside the dialog no longer close it, so the user must use Back or Accept.
        dialog.setCanceledOnTouchOutside(false);
    }

    // button state: Accept only when all switches are checked
    private void updateButtonState() {
        // Every one of the four switches must be on; turning any of them off disables Accept
        // again.
        boolean allChecked = switch1.isChecked() && switch2.isChecked() && switch3.isChecked() && switch4.isChecked();
        btAccept.setEnabled(allChecked);
    }




// ----- END RESPONSIBLE and DISCLOSURE DIALOG -----------


}
