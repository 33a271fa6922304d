/*
 * Shows a dialog asking the user to rate the app and reports each choice to the backend through
 * ReviewFeedbackSubmitter, keyed by the review id read from the arguments. When the view is
 * created it binds the views, reads "review_id", starts an in-app review request and wires the
 * buttons. The send button launches the Play in-app review flow if a ReviewInfo has arrived, and
 * otherwise opens the store listing. The problem button swaps to a feedback panel where text can
 * be sent or the panel closed. The never and cross buttons record their choice and dismiss.
 */
package com.soltelin.gaffl.review

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.instance.MyApp
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import com.google.android.play.core.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import es.dmoral.toasty.Toasty

class ReviewDialogFragment: DialogFragment() {

    // references to ui elements
    private lateinit var sendButton: Button
    private lateinit var problemButton: MaterialButton
    private lateinit var neverButton: Button
    private lateinit var crossButton: ImageButton

    private lateinit var feedbackText : EditText
    private lateinit var feedbackSendButton : Button
    private lateinit var feedbackCancelButton: Button
    private lateinit var mainView: ConstraintLayout
    private lateinit var feedbackView: ConstraintLayout

    // utility objects
    private lateinit var manager: ReviewManager
    private lateinit var reviewInfo: ReviewInfo

    /**
     * Stays 0 when there are no arguments or no "review_id" key, because Bundle.getInt defaults to
     * 0; every submitReview call sends it as the review id.
     */
    private var reviewId : Int = 0

    companion object

    /**
     * The exception message may be null, in which case the toast reads "reason: null"; the
     * application instance is the toast's context rather than this fragment.
     */
    private fun showReviewFailure(e: java.lang.Exception) {
        Toast.makeText(MyApp.instance, "review failed! reason: ${e.message}", Toast.LENGTH_SHORT).show()
    }

    /**
     * Exactly one of the two panels shows at a time, and GONE makes the hidden one take no layout
     * space.
     */
    private fun setFeedbackVisible(isVisible: Boolean) {
        if(isVisible) {
            mainView.visibility = View.GONE
            feedbackView.visibility = View.VISIBLE
        } else {
            mainView.visibility = View.VISIBLE
            feedbackView.visibility = View.GONE
        }
    }

    /**
     * The manager is created here, and reviewInfo can only be set after this call, so
     * launchReviewFlow can rely on manager existing once reviewInfo is initialized.
     */
    private fun requestReviewInfo() {
        manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            onReviewInfoResult(it)
        }
    }

    /**
     * On failure the error code comes from a ReviewException first, then a
     * RuntimeExecutionException, else 9999. Only the three codes below show a toast, any other
     * code is silent, and reviewInfo stays unset in every failure case.
     */
    private fun onReviewInfoResult(task: Task<ReviewInfo>) {


        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            reviewInfo = task.result
        } else {
            // There was some problem, handle the error code.
            when ((task.exception as? ReviewException)?.errorCode
                ?: (task.exception as? RuntimeExecutionException)?.errorCode ?: 9999) {
                ReviewErrorCode.PLAY_STORE_NOT_FOUND -> {
                    Toasty.info(
                        MyApp.instance,
                        "Play Store not found.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                ReviewErrorCode.INVALID_REQUEST -> {
                    Toasty.info(
                        MyApp.instance,
                        "Invalid Request",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                ReviewErrorCode.NO_ERROR -> {
                    Toasty.info(
                        MyApp.instance,
                        "No Error",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // overridden fragment methods

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits the transaction directly and logs an IllegalStateException, which commit throws
        // once the host's state is saved, instead of letting it crash the caller.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (exception: IllegalStateException) {
            Log.d("ABSDIALOGFRAG","Exception", exception)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tapping outside cancels the dialog without submitting anything to the backend.
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.review_dialog_layout, container, false)
    }

    private fun bindViews(view: View) {
        sendButton = view.findViewById(R.id.rate_button)
        problemButton = view.findViewById(R.id.problem_button)
        neverButton = view.findViewById(R.id.never_button)
        crossButton = view.findViewById(R.id.cross_btn)

        feedbackText = view.findViewById(R.id.feedback_input)
        feedbackSendButton = view.findViewById(R.id.send_feedback)
        feedbackCancelButton =  view.findViewById(R.id.f_cancel_button)

        mainView = view.findViewById(R.id.rating_view)
        feedbackView  = view.findViewById(R.id.feedback_view)

    }

    private fun onSendClicked(view: View) {
        launchReviewFlow()
        dialog?.dismiss()
    }

    /**
     * Records skip=true with no feedback text. The feedback panel only appears when the submit
     * callback fires, and it fires on network failure as well as on success.
     */
    private fun onProblemClicked(view: View) {
        val feedbackSubmitter: ReviewFeedbackSubmitter =
            ReviewFeedbackSubmitter {
                setFeedbackVisible(true)
            }
        feedbackSubmitter.submitReview(reviewId, null, "android", true, false, false)
    }

    private fun onFeedbackSendClicked(view: View) {
        // Needs more than five characters: "great" (5) is rejected and "great!" (6) is accepted.
        if(feedbackText.text.length > 5) {
            val feedbackSubmitter: ReviewFeedbackSubmitter =
                ReviewFeedbackSubmitter  {
                    setFeedbackVisible(true)
                    Toasty.success(
                        MyApp.instance,
                        "Feedback sent",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            // Sends the text with skip=true, posted=false and ignore=true, then dismisses without
            // waiting for the response.
            feedbackSubmitter.submitReview(reviewId, feedbackText.text.toString(), "android", true, false, true)
            dialog?.dismiss()
        } else {
            Toasty.info(
                MyApp.instance,
                "write feedback to submit",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun onFeedbackCancelClicked(view: View) {
        setFeedbackVisible(false)
    }

    private fun onNeverClicked(view: View) {
        val feedbackSubmitter: ReviewFeedbackSubmitter =
            ReviewFeedbackSubmitter  {

            }
        // Unlike the cross button, this records ignore=true with skip=false.
        feedbackSubmitter.submitReview(reviewId, null, "android", false, false, true)
        dialog?.dismiss()
    }

    private fun onCrossClicked(view: View) {
        val feedbackSubmitter =
            ReviewFeedbackSubmitter  {

            }
        // Uses the same flags as the problem button: skip=true, posted=false, ignore=false.
        feedbackSubmitter.submitReview(reviewId, null, "android", true, false, false)
        dialog?.dismiss()

    }

    private fun openPlayStore() {
        // Tries the market: scheme first; if no installed app handles it,
        // ActivityNotFoundException switches to the https listing, which a browser can open.
        try {
            startActivity(
                Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.soltelin.gaffl")
            ))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.soltelin.gaffl")
            ))
        }
    }

    private fun launchReviewFlow() {
        // reviewInfo is set only when the request succeeded; without it the store listing opens
        // instead.
        if (!::reviewInfo.isInitialized) {
            openPlayStore()
            return
        }
        // Both listeners are attached, so on failure onReviewFlowFinished returns early and
        // showReviewFailure shows the toast.
        val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
        flow.addOnCompleteListener {
            onReviewFlowFinished(it)
        }.addOnFailureListener {
            showReviewFailure(it)
        }
    }

    /**
     * The completion listener runs whether or not the user left a review, so a successfully
     * finished flow is recorded as posted.
     */
    private fun onReviewFlowFinished(task: Task<Void>) {
        if (!task.isSuccessful) return
        val feedbackSubmitter =
            ReviewFeedbackSubmitter {
                setFeedbackVisible(true)
            }
        // Marks the review as posted, with skip and ignore false.
        feedbackSubmitter.submitReview(reviewId, null, "android", false, true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // The transparent window background lets only the inflated layout's own drawing show
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        arguments?.let {
            reviewId = it.getInt("review_id")
        }
        // The request runs in the background, so a send tap before it completes takes the
        // store-listing path in launchReviewFlow.
        requestReviewInfo()
        sendButton.setOnClickListener {
            onSendClicked(it)
        }
        problemButton.setOnClickListener {
            onProblemClicked(it)
        }
        feedbackSendButton.setOnClickListener {
            onFeedbackSendClicked(it)
        }
        feedbackCancelButton.setOnClickListener {
            onFeedbackCancelClicked(it)
        }
        neverButton.setOnClickListener {
            onNeverClicked(it)
        }
        crossButton.setOnClickListener {
            onCrossClicked(it)
        }
    }
}
