/*
 * Handles clicks on the premium screen: mode 0 buys the monthly product, mode 1 buys the annual
 * one, and any other mode closes the screen. A purchase starts through App.getBillingManager() and
 * then finishes the activity. If the chosen product's details are still null, the click does
 * nothing.
 */
package app.listeners;

import android.view.View;

import billing.ProductDetails;
import com.quatevio.cartasdocaos.App;
import com.quatevio.cartasdocaos.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final int mode;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PremiumActivity activity = this.activity;
                ProductDetails product = activity.monthlyProduct;
                // While the details are null the screen stays open, so the user can tap again once
                // they load.
                if (product != null) {
                    App.getBillingManager().launchPurchase(activity, product);
                    activity.finish();
                }
                return;
            }
            case 1: {
                PremiumActivity activity = this.activity;
                ProductDetails product = activity.annualProduct;
                if (product != null) {
                    App.getBillingManager().launchPurchase(activity, product);
                    activity.finish();
                }
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
