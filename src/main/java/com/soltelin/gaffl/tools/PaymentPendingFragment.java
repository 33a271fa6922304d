/*
 * Dialog fragment that inflates payment_pending_layout, stretches its window to the full screen
 * and offers two exits. The payment button sends the stored transaction id, together with the
 * value 166 under options, into an intent for PaymentChoiceActivity. PaymentDataLoader fills that
 * intent, and the activity is then started from the application context. The back button starts
 * HomeActivity instead. Both paths dismiss the dialog and finish the host activity with the same
 * exit animation. The transaction id comes from the fragment arguments in onViewCreated and is
 * read later by the click handler.
 */
package com.soltelin.gaffl.tools;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity;
import com.soltelin.gaffl.payment.view.PaymentDataLoader;

public class PaymentPendingFragment extends androidx.fragment.app.DialogFragment {

    private String transactionId;

    public PaymentPendingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("API123" , "onCreate");

        // The style changes only when the arguments contain fullScreen set to true. A missing key
        // reads as false and the default style stays.
        if (getArguments() != null && getArguments().getBoolean("fullScreen")) {
            // Apply the full-screen style
            setStyle(1, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_pending_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onStart, this does no null check, so it requires a dialog with a window whenever
        // the fragment resumes.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            // Without arguments, transactionId stays null, and null is then put into the intent.
            transactionId = getArguments().getString("transaction_id");
        }


        Button button = view.findViewById(R.id.bt_payment);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PaymentDataLoader adds the plans to this intent and the paywall is started with it.
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), PaymentChoiceActivity.class);
                intent.putExtra("options", 166);
                intent.putExtra("transaction_id", transactionId);
                // Both the dismiss here and the finish below run right after the load is
                // requested. The callback therefore starts the activity from the application
                // context, which requires FLAG_ACTIVITY_NEW_TASK.
                PaymentPendingFragment.this.dismiss();
                new PaymentDataLoader().loadPaymentData(intent, receivedIntent ->
                        FacebookSdk.getApplicationContext().startActivity(receivedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                requireActivity().finish();
                // overridePendingTransition takes the enter animation first, so 0 means no enter
                // animation and slide_in_bottom plays on the screen that is leaving.
                requireActivity().overridePendingTransition(0, R.anim.slide_in_bottom);

            }
        });

        Button backButton = view.findViewById(R.id.bt_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                dismiss();
                // getActivity() is not null-checked, so this relies on the fragment still being
                // attached when the button is clicked.
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.slide_in_bottom);
            }
        });
    }
}
