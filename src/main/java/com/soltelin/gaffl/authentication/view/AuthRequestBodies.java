package com.soltelin.gaffl.authentication.view;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Text parts of the social sign-in form, as LoginChoiceFragment.createRequestBody makes them.
 */
public final class AuthRequestBodies {
    private AuthRequestBodies() {
    }

    public static RequestBody createRequestBody(@NonNull String s) {
        return RequestBody.create(s, MediaType.get("multipart/form-data"));
    }
}
