/*
 * Paywall screen whose buy button calls Billing.purchase on each tap and stores the result in
 * MegaConfig.premiumState, where 0 means unpaid. The status text is rewritten to match after every
 * tap. On success the tap also hides the premium button kept in megaConfig.paywall, which must
 * already exist.
 */
package com.alritor.module_paywall_d;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.Billing;

import com.alritor.module_configurations.MegaConfig;

import base.BaseActivity;

/**
 * The premium offer. Buying goes to the store's billing; once paid, the premium button that the
 * main menu handed over hides and the purchase state turns the ads off.
 */
public class Code_module_paywall_d extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);
        final MegaConfig megaConfig = (MegaConfig) getApplicationContext();
        final TextView status = findViewById(R.id.text_paywall_status);
        findViewById(R.id.button_buy).setOnClickListener(v -> {
            megaConfig.premiumState = Billing.purchase();
            if (megaConfig.premiumState == 0) {
                status.setText(R.string.paywall_unpaid);
            } else {
                status.setText(R.string.paywall_paid);
                // The button is optional; when none is stored, only the status text changes.
                if (megaConfig.paywall.button != null) {
                    megaConfig.paywall.button.setVisibility(View.GONE);
                }
            }
        });
    }
}
