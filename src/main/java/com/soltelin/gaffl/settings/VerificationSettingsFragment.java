/*
 * Shows the user's ID verification state and profile picture in settings, with a button to start
 * verification. onViewCreated wires the views, then loadSettings fetches settings and passes the
 * result to updateVerificationStatus, which reads the status and picture from the stored settings.
 * Starting verification launches VerificationActivity and finishes the host activity, while the
 * back button opens SettingsFragment and adds it to the back stack.
 */
package com.soltelin.gaffl.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.settings.pojo.Settings;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.NetworkUtils;
import com.soltelin.gaffl.verification.VerificationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerificationSettingsFragment extends Fragment {
    private Context context;
    /**
     * Holds the result of the last settings load, as passed to updateVerificationStatus.
     */
    private boolean settingsLoaded=false;
    private Settings settings;
    private String argument1;
    private String argument2;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public VerificationSettingsFragment(){

    }

    /**
     * Slide-in replace that is added to the back stack; it is skipped when detached, because there
     * is no activity to commit on.
     */
    private void openFragment(Fragment fragment){
        if(isAdded()&&getActivity()!=null){
            FragmentTransaction fragn=getActivity().getSupportFragmentManager().beginTransaction();
            fragn.setCustomAnimations(R.anim.enter_from_right,R.anim.blank,R.anim.enter_from_right,R.anim.blank);
            fragn.replace(R.id.settings_container,fragment);
            fragn.addToBackStack("SETTINGS_FRAGMENT");
            fragn.commit();
        }
    }

    /**
     * A non-null body replaces settings and reports true. A 401 opens the login screen and
     * finishes the host, only while attached and without calling back. Any other status, or a
     * network failure, reports false.
     */
    private void loadSettings(BooleanCallback callback){
        Retrofit retrofit= RetrofitClient.getClient(FacebookSdk.getApplicationContext());
        SettingsApi settingsApi=retrofit.create(SettingsApi.class);
        String userEmail= AuthActivity.currentUsername;
        String userToken= AuthActivity.authToken;

        Call<Settings> call=settingsApi.getSettings(userEmail,userToken);

        call.enqueue(new Callback<Settings>() {
            @Override
            public void onResponse(@NonNull Call<Settings> call, @NonNull Response<Settings> response) {
                if (response.body()!=null) {
                    settings = response.body();
                    callback.onChanged(true);
                }
                else if(response.code()==401){
                    if(isAdded()&&getActivity()!=null){
                        startActivity(new Intent(getContext(), AuthActivity.class));
                        requireActivity().finish();
                    }
                }
                else{
                    callback.onChanged(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Settings> call,@NonNull Throwable t) {
                callback.onChanged(false);
            }
        });
    }



    /**
     * Because the host is finished, pressing back on the verification screen does not return to
     * settings.
     */
    private void openVerification(View view) {
        Intent intent = new Intent(context, VerificationActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Takes the views as parameters because onViewCreated holds them only as locals. It returns
     * before touching any view when no settings have loaded or the fragment has detached, which is
     * how a late response is ignored.
     */
    private void updateVerificationStatus(TextView verificationStatus, TextView openVerifiaction, CircleImageView profileImage,boolean settingsLoaded){
        this.settingsLoaded=settingsLoaded;
        if(settings==null||context==null){
            return;
        }
        // Statuses match without regard to case. For "unverified" the verify button stays visible,
        // and for "verified" and "pending" it is hidden. Any other value leaves the layout's text
        // and icon and keeps the button visible.
        String idVerification=settings.getUser().getIdVerification();
        if(idVerification.equalsIgnoreCase("verified")){
            verificationStatus.setText("You are verified");
            openVerifiaction.setVisibility(View.GONE);
            verificationStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.ic_success),null,null,null);
        }
        else if(idVerification.equalsIgnoreCase("unverified")){
            verificationStatus.setText("You are not verified yet.");
            verificationStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.ic_severe_high),null,null,null);
        }
        else if(idVerification.equalsIgnoreCase("pending")){
            verificationStatus.setText("Your verification process in under review.");
            openVerifiaction.setVisibility(View.GONE);
            verificationStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.ic_severe_low),null,null,null);
        }
        // Skipping both the memory and network caches makes each call download the picture again,
        // so a changed photo shows at once; a failed load shows error_pic.
        Picasso.get()
                .load(settings.getUser().getPicture())
                .error(R.drawable.error_pic)
                .memoryPolicy(MemoryPolicy.NO_CACHE )
                .networkPolicy(NetworkPolicy.NO_CACHE).centerCrop().fit()
                .into(profileImage);
    }

    /**
     * A dialog that cannot be cancelled, whose only button closes the host activity.
     */
    private void showNoInternetDialog(){
        MaterialAlertDialogBuilder dmb = new MaterialAlertDialogBuilder(requireActivity(),R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("You have no internet Connection. please try again after connecting to internet.")
                .setPositiveButton("ok", (dialog, id) -> {
                    getActivity().finish();
                    dialog.dismiss();
                })
                .setCancelable(false);
        dmb.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    /**
     * The optional arguments are read only when a bundle was supplied; otherwise both strings stay
     * null.
     */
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
        return inflater.inflate(R.layout.verification_settings, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context=null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.back_btn).setOnClickListener(v->openFragment(new SettingsFragment()));

        CircleImageView profileImage=view.findViewById(R.id.profile_image);
        TextView verifyButton=view.findViewById(R.id.verify_now_btn);
        verifyButton.setOnClickListener(this::openVerification);

        TextView verificationStatus=view.findViewById(R.id.verification_status);

        // The callback runs once Retrofit delivers the response, after this method has returned,
        // so the views captured here must still be valid then.
        loadSettings(result->{
            updateVerificationStatus(verificationStatus,verifyButton,profileImage,result);
        });
        // The check runs after the request is queued, so the request is already in flight when
        // this dialog appears.
        if(!NetworkUtils.isNetworkAvailable(context)){
            showNoInternetDialog();
        }
    }

}
