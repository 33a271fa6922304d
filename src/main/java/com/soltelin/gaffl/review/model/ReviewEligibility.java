/*
 * Gson model of the review eligibility object inside Eligibility.
 */
package com.soltelin.gaffl.review.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewEligibility implements Serializable {

  private static final long serialVersionUID = 3823786521328019697L;

  /**
   * Primitive, so a missing eligible key leaves it false.
   */
  @SerializedName("eligible")
  @Expose
  private boolean eligible;

  /**
   * Boxed like skipCount, so review_id and skip_count stay null when absent; unboxing either
   * without a null check throws.
   */
  @SerializedName("review_id")
  @Expose
  private Integer reviewId;

  @SerializedName("skip_count")
  @Expose
  private Integer skipCount;

  public boolean getEligible() {
    return eligible;
  }

  public void setEligible(boolean eligible) {
    this.eligible = eligible;
  }

  public Integer getReviewId() {
    return reviewId;
  }

  public void setReviewId(Integer reviewId) {
    this.reviewId = reviewId;
  }

  public Integer getSkipCount() {
    return skipCount;
  }

  public void setSkipCount(Integer skipCount) {
    this.skipCount = skipCount;
  }

}
