/*
 * Wraps an Otp under the "otp" key of a JSON reply; the Otp is null if that key is absent.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassCode implements Serializable
{

@SerializedName("otp")
@Expose
private Otp otp;
private final static long serialVersionUID = 3743748513142262375L;

public Otp getOtp() {
return otp;
}

public void setOtp(Otp otp) {
this.otp = otp;
}

}
