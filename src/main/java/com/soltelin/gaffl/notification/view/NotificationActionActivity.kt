/*
 * Invisible trampoline opened by a notification tap. It records the push by id, then fetches
 * pricing data and either moves on to PaymentChoiceActivity or simply closes. Every branch of
 * handleActionIntent ends in finish(), so the activity never outlives the fetch.
 */
package com.soltelin.gaffl.notification.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader

class NotificationActionActivity : AppCompatActivity() {

    /**
     * Forwards only when the result carries ModalData, the user has no membership and at least one
     * pricing plan exists. A null intent (failed fetch), an active membership or an empty plan
     * list all just finish.
     */
    private fun handleActionIntent(activity: NotificationActionActivity, intent: Intent?) {
        if (intent?.getSerializableExtra("data") != null) {
            val data = intent.getSerializableExtra("data") as ModalData
            if (!data.membershipStatus.hasMembership) {
                if (data.pricingPlans.size > 0) {
                    activity.startActivity(Intent(activity, PaymentChoiceActivity::class.java).putExtra("data", intent.getSerializableExtra("data")).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                    activity.finish()
                } else {
                    activity.finish()
                }
            } else {
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_action)
        // getInt yields 0 when the key is missing, so 0 is treated as no id. The value is null
        // only when the intent has no extras at all.
        val notiId: Int? = intent.extras?.getInt("noti_id")
        if (notiId != null && notiId != 0) {
            NotificationService().trackAppPush(notiId)
        }
        // The lambda runs once the Retrofit call completes; until then the activity shows its
        // layout.
        PaymentDataLoader().fetchPaymentData { handleActionIntent(this, it) }


    }
}
