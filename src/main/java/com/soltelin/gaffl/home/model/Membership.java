/*
 * Carries two boolean flags from a JSON reply, each false when its key is missing. It is
 * Serializable without a declared serialVersionUID, so its stream ID is computed from the class
 * shape, and editing the class stops earlier serialized copies from loading.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Membership implements Serializable {

@SerializedName("has_membership")
@Expose
private boolean hasMembership;
@SerializedName("success")
@Expose
private boolean success;

public boolean getHasMembership() {
return hasMembership;
}

public boolean getSuccess() {
return success;
}

public void setHasMembership(boolean hasMembership) {
this.hasMembership = hasMembership;
}

public void setSuccess(boolean success) {
this.success = success;
}

}
