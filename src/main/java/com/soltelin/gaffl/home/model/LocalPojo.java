/*
 * Wraps a whole JSON response around listings. Gson fills the current user, eligibility, filters
 * and payment objects alongside a single "local" object and a "locals" array, and the getters hand
 * them back unchanged. Any of these members is null when its key is missing, so callers must check
 * the one their response carries.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocalPojo {

@SerializedName("current_user")
@Expose
private CurrentUser currentUser;
@SerializedName("eligibility")
@Expose
private Eligibility eligibility;
@SerializedName("filters")
@Expose
private Filters filters;
@SerializedName("local")
@Expose
private Local local;
/**
 * Stays null, not empty, when "locals" is absent.
 */
@SerializedName("locals")
@Expose
private ArrayList<Local> locals = null;
@SerializedName("payment")
@Expose
private Payment payment;

public CurrentUser getCurrentUser() {
return currentUser;
}

public Eligibility getEligibility() {
return eligibility;
}

public Filters getFilters() {
return filters;
}

public Local getLocal() {
return local;
}

public ArrayList<Local> getLocals() {
return locals;
}

public Payment getPayment() {
return payment;
}

public void setCurrentUser(CurrentUser currentUser) {
this.currentUser = currentUser;
}

public void setEligibility(Eligibility eligibility) {
this.eligibility = eligibility;
}

public void setFilters(Filters filters) {
this.filters = filters;
}

public void setLocal(Local local) {
this.local = local;
}

public void setLocals(ArrayList<Local> locals) {
this.locals = locals;
}

public void setPayment(Payment payment) {
this.payment = payment;
}

}
