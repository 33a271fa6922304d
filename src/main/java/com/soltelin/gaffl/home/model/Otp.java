/*
 * Holds a one-time code and its expiry time as two raw JSON strings parsed by Gson. Nothing here
 * checks the expiry, and both fields are null when their keys are missing.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Otp implements Serializable
{

@SerializedName("code")
@Expose
private String code;
@SerializedName("expires_at")
@Expose
private String expiresAt;
private final static long serialVersionUID = -8330827875228884741L;

public String getCode() {
return code;
}

public String getExpiresAt() {
return expiresAt;
}

public void setCode(String code) {
this.code = code;
}

public void setExpiresAt(String expiresAt) {
this.expiresAt = expiresAt;
}

}
