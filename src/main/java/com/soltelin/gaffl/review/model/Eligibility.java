/*
 * Top-level Gson model of the eligibility response, holding the object found under the
 * review_eligibility key; the field stays null when that key is absent.
 */
package com.soltelin.gaffl.review.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Eligibility implements Serializable {

  private static final long serialVersionUID = -6187037388699854355L;

  @SerializedName("review_eligibility")
  @Expose
  private ReviewEligibility reviewEligibility;

  public ReviewEligibility getReviewEligibility() {
    return reviewEligibility;
  }

  public void setReviewEligibility(ReviewEligibility reviewEligibility) {
    this.reviewEligibility = reviewEligibility;
  }

}
