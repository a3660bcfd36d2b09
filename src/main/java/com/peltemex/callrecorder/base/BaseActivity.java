/*
 * Gives each screen that extends it a shared startup. For non-premium users it accepts Calldorado
 * conditions and starts ads. It builds the billing source and inflates the subclass layout through
 * data binding. onCreate fixes the order: theme before super.onCreate, then layout, bindLayout, a
 * location request, initViewModel, handleIntent and product observation. Billing product lists
 * flow into messages, whose entries appear as toasts. Subclasses supply the layout id, view setup,
 * view model and toolbar title.
 */
package com.peltemex.callrecorder.base;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.l_2;
import com.calldorado.Calldorado;
import com.calldorado.receivers.chain.PhoneStateReceiver;
import com.calldorado.stats.StatsReceiver;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.repository.models.AppFlavor;
import com.peltemex.callrecorder.ui.MessageLiveData;
import com.peltemex.callrecorder.util.AppManager;
import com.peltemex.callrecorder.util.PremiumStatus;
import com.peltemex.callrecorder.util.ThemeUtils;
import com.peltemex.callrecorder.util.billing.BillingDataSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

// common activity
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements l_2 {
    /**
     * Product ids handed to BillingDataSource; onProductsLoaded matches the same literal, so both
     * must change together.
     */
    final static String[] productIds = {"whatsapppro"};
    protected B binding;
    protected int themeId;
    /**
     * Assigned in onCreate; launchBilling and setupPurchases need onCreate to have run first.
     */
    BillingDataSource billingSource;
    /**
     * Per-instance guard so MobileAds.initialize runs at most once for this activity.
     */
    private boolean adsInitialized = false;
    private SharedPreferences prefs;
    String loadedFlagKey = "CALLDRODO_LOADED";
    /**
     * Carries string resource ids; observeProductDetails feeds it from billing and shows each
     * value as a toast.
     */
    final MessageLiveData<Integer> messages = new MessageLiveData<>();

    private void initAds() {
        if (!adsInitialized) {
            // The flag is set before initialize, so a second call returns at once even while
            // initialization is still pending.
            adsInitialized = true;
            MobileAds.initialize(this, this::onAdsInitialized);
            List<String> testDeviceIds = Arrays.asList(new String[]{"49F2F0DC73FA35BB586D55244F006C1D"});
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    private void onAdsInitialized(InitializationStatus initializationStatus) {
        // In this class view setup starts here, once the ads SDK reports initialization.
        initViews();
    }

    private void onProductsLoaded(List<String> productList) {
        // Each product id is checked; only the premium id posts message_premium, while other ids
        // and an empty list post nothing.
        for (String productSku : productList) {
            switch (productSku) {
                case "whatsapppro":
                    messages.postMessage(R.string.message_premium);
                    break;
            }
        }
    }

    public void launchBilling(Activity activity, String sku) {
        billingSource.launchBillingFlow(activity, sku);
    }

    private void startCalldorado() {
        Calldorado.start(this);
    }

    public void setConsentGiven(boolean isConsentGiven) {
        Map<Calldorado.Condition, Boolean> conditions = Calldorado.getAcceptedConditions(this);

        Map<Calldorado.Condition, Boolean> newConditions = new HashMap<>();

        if (isConsentGiven) {
            // Consent is granted only when an EULA entry already exists; then EULA and privacy
            // policy are accepted and Calldorado is started, otherwise nothing is written.
            if (conditions.containsKey(Calldorado.Condition.EULA)) {
                newConditions.put(Calldorado.Condition.EULA, true);
                newConditions.put(Calldorado.Condition.PRIVACY_POLICY, true);
                Calldorado.acceptConditions(this, newConditions);
                startCalldorado();
            }
        } else {
            // Withdrawal writes false for both conditions whatever the current map holds, and does
            // not stop Calldorado here.
            newConditions.put(Calldorado.Condition.EULA, false);
            newConditions.put(Calldorado.Condition.PRIVACY_POLICY, false);
            Calldorado.acceptConditions(this, newConditions);
        }
    }

    public void disableCallReceivers() {
        // The seven clauses reduce to: premium and flavor is one of the seven listed; a premium
        // user of any other flavor keeps the receivers enabled.
        if ((App.getFlavor() == AppFlavor.FULL && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.TELEGRAM && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.SKYPE && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.ZOOM && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.REDMI && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.OPPO && PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.WHATSAPP && PremiumStatus.isPremium())) {
            PackageManager pm = this.getPackageManager();
            // Both receivers are disabled with DONT_KILL_APP, so the change does not kill the
            // running process.
            pm.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), PhoneStateReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), StatsReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        }
    }

    private void requestLocationPermission() {
        String[] locationPerm = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // Asks for fine location with request code 192 only when it is not yet granted.
        if (!EasyPermissions.hasPermissions(this, locationPerm)) {
            EasyPermissions.requestPermissions(this, "Please grant the location permission"
                    , 192, locationPerm);
        }
    }

    public boolean isLightTheme() {
        return getResources().getBoolean(R.bool.light);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first pops one fragment back stack entry; the activity itself closes only when the
        // stack is empty.
        if (!popFragmentIfPresent()) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or views inflate with
        // the manifest theme.
        themeId = ThemeUtils.getThemeId(this);
        setTheme(themeId);
        // True for a non-premium user of any of the seven listed flavors.
        if ((App.getFlavor() == AppFlavor.FULL && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.WHATSAPP && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.TELEGRAM && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.SKYPE && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.ZOOM && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.REDMI && !PremiumStatus.isPremium())
                || (App.getFlavor() == AppFlavor.OPPO && !PremiumStatus.isPremium())) {
            setConsentGiven(true);
        }

        billingSource = new BillingDataSource(this.getApplication(), productIds);

        // if not premium, show ads
        if (!PremiumStatus.isPremium()) {
            // For premium users ads are never initialized, so the initViews callback does not run
            // from this class.
            initAds();
        }
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the flag is stored before the layout is inflated.
        editor.putBoolean(loadedFlagKey, true);
        editor.commit();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        bindLayout(binding);
        requestLocationPermission();
        initViewModel();
        handleIntent(getIntent());
        observeProductDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the launching
        // one.
        setIntent(intent);
        handleIntent(getIntent());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Resolves the string and calls the CharSequence overload, which also pushes it to the
        // toolbar.
        setTitle(getResources().getString(titleId));
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindLayout(B binding);

    public void handleIntent(Intent intent) {
    }

    protected abstract void initViewModel();

    public abstract void updateToolbarTitle(String title);

    public boolean popFragmentIfPresent() {
        // Returns true when an entry existed and a pop was scheduled; popBackStack itself runs
        // asynchronously.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    protected void setupPurchases() {
        // Refreshes app state before reading premium status, then opens billing for the product_id
        // resource only if still not premium.
        AppManager.getInstance().refresh();
        if (!PremiumStatus.isPremium()) {
            launchBilling(this, getResources().getString(R.string.product_id));
        }
    }

    void observeProductDetails() {
        LiveData<List<String>> productDetails = billingSource.getProductDetails();
        messages.addSource(productDetails, list -> onProductsLoaded(list));
        // The toast observer is tied to this activity's lifecycle.
        messages.observe(this, message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        updateToolbarTitle(title.toString());
    }

}
