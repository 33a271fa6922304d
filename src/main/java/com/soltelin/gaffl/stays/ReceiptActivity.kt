/*
 * Shows the receipt for one hotel booking. onCreate reads booking_id, trip_id and hotel_image from
 * the Intent, loads the hotel image, and then asks HotelPolicyFetcher for the receipt by
 * bookingId. The callback fills the labels from the receipt's hotel, booking, price and
 * support-account parts. It also stores the support chat room and user ids in fields. The support
 * row's click handler reads those fields, so the callback and the click handler share that state.
 */
package com.soltelin.gaffl.stays

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.databinding.ActivityReceiptBinding
import com.soltelin.gaffl.stays.service.HotelPolicyFetcher
import com.squareup.picasso.Picasso

class ReceiptActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReceiptBinding
    /**
     * Defaults to 0 when the extra is missing. It is the only key passed to fetchReceipt.
     */
    private var bookingId = 0
    /**
     * Written only by the receipt callback and read only by the support-chat click handler.
     */
    private var supportChatRoomId = 0
    private var otherUserId = 0
    private var tripId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookingId = intent.getIntExtra("booking_id", 0)
        // The trip the booking belongs to, sent by the trip's bookings list.
        tripId = intent.getIntExtra("trip_id", 0)
        // The !! makes a missing hotel_image extra throw here, so every caller must send it.
        val imageurl = intent.getStringExtra("hotel_image")!!

        // fit() waits until the ImageView has a size, then centerCrop fills it and trims the
        // overflow. The trip_back color shows while the image loads.
        val requestCreator = Picasso.get().
        load(imageurl)
            .fit()
            .centerCrop()
            .placeholder(R.color.trip_back)
        requestCreator.into(binding.hotelImage)


        binding.exitBtn.setOnClickListener {
            finish()
        }
        // supportChatRoomId and otherUserId stay 0 until the receipt loads, so a tap before then sends
        // zeros to ChatActivity.
        binding.gafflCusSupAppInfo.setOnClickListener{
            val intent = Intent(this, ChatActivity::class.java)
                .putExtra("room_id", supportChatRoomId)
                .putExtra("other_user_id", otherUserId)
                .putExtra("type", "private")
                .putExtra("section", "chatlist")
                .putExtra("operation", 111)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent)
        }
        // When the fetcher passes null, no view changes: the labels keep their layout values and
        // the chat ids stay 0.
        HotelPolicyFetcher { receipt ->
            if (receipt != null) {
                binding.bookingId.setText("Booking ID: ${receipt!!.hotelBooking.bookingId}")
                binding.nameLabel.setText(receipt!!.hotel.name)
                binding.addressLabel.setText(receipt!!.hotel.address)
                binding.bookingInfo.setText("${receipt!!.hotelBooking.checkIn} - ${receipt!!.hotelBooking.checkOut}")
                // For example, nights 3, rooms 2, adults 2 and childs 1 show "3 Night, 2 Room, 2
                // Adult, 1 Children". The words stay singular or plural as written, whatever the
                // counts.
                binding.detailsLabel.setText("${receipt!!.hotelBooking.nights} Night, ${receipt!!.hotelBooking.rooms} Room, ${receipt!!.hotelBooking.adults} Adult, ${receipt!!.hotelBooking.childs} Children")
                binding.bookingLabel.setText(receipt!!.hotelBooking.bookingId)
                binding.referenceInfo.setText(receipt!!.hotelBooking.bookingReference)
                // This comes from the Intent, not from the receipt, so it shows 0 when trip_id was
                // not sent.
                binding.tripIdInfo.setText("${tripId}")
                binding.categoryInfo.setText(receipt!!.hotelBooking.accommodationCategoryName)
                binding.checkInInfo.setText(receipt!!.hotelBooking.checkIn)
                binding.checkOutInfo.setText(receipt!!.hotelBooking.checkOut)
                binding.emailInfo.setText(receipt!!.hotelBooking.bookingEmail)
                binding.phoneInfo.setText(receipt!!.hotelBooking.bookingNumber)
                binding.guestNameInfo.setText(receipt!!.hotelBooking.guestName)
                binding.billingNameInfo.setText(receipt!!.hotelBooking.billingName)
                binding.cardTypeInfo.setText(receipt!!.hotelBooking.cardType)
                binding.roomTypeInfo.setText(receipt!!.hotelBooking.roomName)
                binding.bookedCapacityInfo.setText("${receipt!!.hotelBooking.adults} Adult, ${receipt!!.hotelBooking.childs} Children")
                binding.boardTypeInfo.setText(receipt!!.hotelBooking.boardType)
                binding.roomNightInfo.setText("${receipt!!.hotelBooking.rooms} Room, ${receipt!!.hotelBooking.nights} Night")
                // Each price line appends the currency. For example, perNight 120 with currency
                // USD shows "120 USD".
                binding.perNight.setText("${receipt!!.hotelBooking.priceDetails.perNight} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.taxes.setText("${receipt!!.hotelBooking.priceDetails.taxesAndFees} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.propertyFeeInfo.setText("${receipt!!.hotelBooking.priceDetails.propertyFee} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.unlimitedDiscount.setText("${receipt!!.hotelBooking.priceDetails.gafflUnlimitedDiscount} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.hotelPhoneInfo.setText(receipt!!.hotel.phone)
                binding.gafflCusSupNumInfo.setText(receipt!!.supportAccount.phoneNumber)
                binding.gafflCusSupEmailInfo.setText(receipt!!.supportAccount.email)
                binding.gafflCusSupAppInfo.setText("Click here to start chatting")
                // These ids are kept in fields, rather than only shown, because the chat click
                // handler needs them after this callback returns.
                supportChatRoomId = receipt!!.supportAccount.chatRoomId.toInt()
                otherUserId = receipt!!.supportAccount.userId.toInt()

                // With one room, the label is fixed and the guest name appears once.
                if (receipt!!.hotelBooking.rooms == 1){
                    var strName = "Room 1 PAX Name:\n"
                    binding.paxNameLabel.setText(strName)
                    val paxNames = receipt!!.hotelBooking.guestName
                    binding.paxInfo.setText(paxNames)
                } else {
                    // With several rooms, there is one label line per room, and the single guest
                    // name repeats once per room. For example, rooms 3 gives three "Room n  PAX
                    // Name:" lines and three copies of the name. A rooms value of 0 or less makes
                    // 1..rooms empty, so both texts become empty.
                    var value = ""
                    for (item in 1..receipt!!.hotelBooking.rooms){
                        value += "Room $item  PAX Name:\n"
                    }
                    binding.paxNameLabel.setText(value)
                    var strName = "${receipt!!.hotelBooking.guestName}\n"
                    var paxNames = ""
                    for (item in 1..receipt!!.hotelBooking.rooms){
                        paxNames += strName
                    }

                    binding.paxInfo.setText(paxNames)
                }


            }
        }.fetchReceipt(bookingId)

    }
}
