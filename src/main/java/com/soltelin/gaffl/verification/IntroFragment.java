/*
 * Shows the first screen of the identity-verification flow inside the host activity's container.
 * When its view is created, it records a landing event through WebSocketManager and reports the
 * notification id from its arguments to NotificationService. The continue button swaps in a
 * UserPicFragment as a back-stack transaction on the activity's fragment manager. The back button
 * closes the whole activity rather than popping a fragment.
 */
package com.soltelin.gaffl.verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.service.NotificationService;
import com.soltelin.gaffl.websockets.WebSocketManager;

public class IntroFragment extends Fragment {

    private String argument1;
    private String argument2;

    private void onContinueClick(View view) {
        replaceFragment(new UserPicFragment());
    }

    private void onBackClick(View view) {
        requireActivity().finish();
    }

    /**
     * Replaces whatever sits in the container with the given fragment and records the change on
     * the back stack as "default", so system back returns here. Only enter and exit animations are
     * set, so popping back plays no animation. commitAllowingStateLoss lets the commit go through
     * even after the activity has saved its state, at the cost that the change can be lost on
     * restore. The method returns without doing anything when the fragment has no activity.
     */
    public void replaceFragment(Fragment someFragment) {
        if (getActivity() == null) return;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.blank);
        transaction.replace(R.id.container, someFragment);
        transaction.addToBackStack("default");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSocketManager.trackEvent("id_verify_landing");
        // getInt yields 0 when "noti_id" is absent. VerificationActivity always sets an arguments
        // bundle, so an intent without that extra still reports id 0 here.
        if (getArguments() != null) {
            int idFromNoti = getArguments().getInt("noti_id");
            new NotificationService().trackAppPush(idFromNoti);
        }
        Button button = (Button) view.findViewById(R.id.continue_button);
        button.setOnClickListener(this::onContinueClick);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.back_btn);
        imageButton.setOnClickListener(this::onBackClick);
    }

}
