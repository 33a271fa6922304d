/*
 * Lets the user pick which identity document to submit and forwards to the matching capture
 * screen. The face image and verification id arrive in the arguments. They are copied, with the
 * chosen type, into a new bundle for either a DocumentFragment or a PassportFragment, which
 * replaces this fragment in the container under a named back-stack entry. A spinner filled from a
 * string-array resource updates the selected type. The type starts as "Driving Licence", so
 * continuing without touching the spinner goes to the licence screen. The context is kept from
 * onAttach until onDetach and is used for the adapter and the toast.
 */
package com.soltelin.gaffl.verification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltelin.gaffl.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import es.dmoral.toasty.Toasty;

public class VerificationTypeFragment extends Fragment {

    private Context context;
    private String argument1;
    private String argument2;
    private String faceImage;
    private Integer verificationId;
    private String documentType;


    /**
     * Matching ignores case, so a "passport" array entry also routes to PassportFragment. Any
     * entry other than the two known names shows a toast and stays on this screen. The names
     * "license" and "passport" label the new back-stack entry so it can be popped by name.
     */
    private void onContinueClick(View view) {
        if (documentType == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("face_img", faceImage);
        bundle.putInt("verification_id", verificationId);

        if (documentType.equalsIgnoreCase("Driving Licence")) {
            bundle.putString("type", documentType);
            DocumentFragment documentFragment = new DocumentFragment();
            documentFragment.setArguments(bundle);
            replaceFragment(documentFragment, "license");
        } else if (documentType.equalsIgnoreCase("Passport")) {
            bundle.putString("type", documentType);
            PassportFragment passportFragment = new PassportFragment();
            passportFragment.setArguments(bundle);
            replaceFragment(passportFragment, "passport");
        } else {
            Toasty.info(context, "select document type!", Toast.LENGTH_SHORT).show();
        }

    }


    private void onBackClick(View view) {
        // Pops every back-stack entry above and including the one named "verification_type". If no
        // entry has that name, nothing is popped.
        requireActivity().getSupportFragmentManager().popBackStack("verification_type", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * The same container swap as in IntroFragment, but with all four animations, so popping back
     * also animates. The entry is recorded under the caller's name.
     */
    public void replaceFragment(Fragment someFragment, String parameter) {
        if (getActivity() == null) return;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.blank, R.anim.enter_right_to_left, R.anim.blank);
        transaction.replace(R.id.container, someFragment);
        transaction.addToBackStack(parameter);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is held only while the fragment is attached. The toast in onContinueClick
        // and the adapter in onViewCreated both read it.
        this.context = context;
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
        return inflater.inflate(R.layout.fragment_verification_type, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null; // Set the context to null in onDetach
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            faceImage = getArguments().getString("face_img");
            // getInt gives 0 when "verification_id" is missing from the bundle.
            verificationId = getArguments().getInt("verification_id");
        }

        // This default lets continue work before any spinner selection. It must match one of the
        // two names in onContinueClick, ignoring case.
        documentType = "Driving Licence";

        // The same spinner_item layout serves both the closed spinner and its drop-down rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                context,
                R.array.document_array,
                R.layout.spinner_item
        );

        adapter.setDropDownViewResource(R.layout.spinner_item);

        MaterialSpinner spinner = view.findViewById(R.id.document_type);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
                // Stores the text of the adapter item at the selected position. That text is what
                // onContinueClick compares against the two document names.
                documentType = adapter.getItem(position).toString();
            }
        });

        Button button = view.findViewById(R.id.continue_button);
        button.setOnClickListener(this::onContinueClick);

        ImageButton imageButton = view.findViewById(R.id.back_btn);
        imageButton.setOnClickListener(this::onBackClick);
    }

}
