package com.soltelin.gaffl.stays

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.databinding.ActivityReceiptBinding
import com.soltelin.gaffl.stays.service.HotelPolicyFetcher
import com.squareup.picasso.Picasso

/**
 * Shows the receipt for the "booking_id" extra and opens a support chat on request.
 */
class ReceiptActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReceiptBinding
    private var bookingId = 0
    private var rechatRoomId = 0
    private var otherUserId = 0
    private var bookingRef = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookingId = intent.getIntExtra("booking_id", 0)
        // This reads the same "booking_id" extra as bookingId, so the hotel reference field shows
        // that id.
        bookingRef = intent.getIntExtra("booking_id", 0)
        // The "hotel_image" extra is required. If it is missing, this !! throws.
        val imageurl = intent.getStringExtra("hotel_image")!!

        // fit() waits until the ImageView is measured. centerCrop() needs fit() or resize(). The
        // placeholder colour shows until the image arrives.
        val requestCreator = Picasso.get().
        load(imageurl)
            .fit()
            .centerCrop()
            .placeholder(R.color.trip_back)
        requestCreator.into(binding.image)


        binding.cancel.setOnClickListener {
            finish()
        }
        // rechatRoomId and otherUserId stay 0 until the receipt loads, so a tap before then sends
        // zeros to ChatActivity.
        binding.gotochat.setOnClickListener{
            val intent = Intent(this, ChatActivity::class.java)
                .putExtra("room_id", rechatRoomId)
                .putExtra("other_user_id", otherUserId)
                .putExtra("type", "private")
                .putExtra("section", "chatlist")
                .putExtra("operation", 111)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent)
        }
        // A null receipt leaves every field as inflated, and the chat ids stay 0.
        HotelPolicyFetcher { receipt ->
            if (receipt != null) {
                binding.bookingId.setText("Booking ID: ${receipt!!.hotelBooking.bookingId}")
                binding.hotelname.setText(receipt!!.hotel.name)
                binding.hoteladdress.setText(receipt!!.hotel.address)
                binding.bookingDates.setText("${receipt!!.hotelBooking.checkIn} - ${receipt!!.hotelBooking.checkOut}")
                binding.nightsInfo.setText("${receipt!!.hotelBooking.nights} Night, ${receipt!!.hotelBooking.rooms} Room, ${receipt!!.hotelBooking.adults} Adult, ${receipt!!.hotelBooking.childs} Children")
                binding.bookingIdGaffl.setText(receipt!!.hotelBooking.bookingId)
                binding.bookingRefGaffl.setText(receipt!!.hotelBooking.bookingReference)
                binding.bookingRefHotel.setText("${bookingRef}")
                binding.categoryInfo.setText(receipt!!.hotelBooking.accommodationCategoryName)
                binding.checkInInfo.setText(receipt!!.hotelBooking.checkIn)
                binding.checkoutInfo.setText(receipt!!.hotelBooking.checkOut)
                binding.bookedEmail.setText(receipt!!.hotelBooking.bookingEmail)
                binding.bookedphone.setText(receipt!!.hotelBooking.bookingNumber)
                binding.bookedguest.setText(receipt!!.hotelBooking.guestName)
                binding.billedname.setText(receipt!!.hotelBooking.billingName)
                binding.cardused.setText(receipt!!.hotelBooking.cardType)
                binding.roomName.setText(receipt!!.hotelBooking.roomName)
                binding.bookedCapacityInfo.setText("${receipt!!.hotelBooking.adults} Adult, ${receipt!!.hotelBooking.childs} Children")
                binding.bookedBoard.setText(receipt!!.hotelBooking.boardType)
                binding.bookedRoomNight.setText("${receipt!!.hotelBooking.rooms} Room, ${receipt!!.hotelBooking.nights} Night")
                binding.perNight.setText("${receipt!!.hotelBooking.priceDetails.perNight} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.taxes.setText("${receipt!!.hotelBooking.priceDetails.taxesAndFees} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.propertyFeeInfo.setText("${receipt!!.hotelBooking.priceDetails.propertyFee} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.unlimitedDiscount.setText("${receipt!!.hotelBooking.priceDetails.gafflUnlimitedDiscount} ${receipt!!.hotelBooking.priceDetails.currency}")
                binding.askqueries.setText(receipt!!.hotel.phone)
                binding.hotelhelp.setText(receipt!!.supportAccount.phoneNumber)
                binding.suppempemail.setText(receipt!!.supportAccount.email)
                binding.gotochat.setText("Click here to start chatting")
                rechatRoomId = receipt!!.supportAccount.chatRoomId.toInt()
                otherUserId = receipt!!.supportAccount.userId.toInt()

                // One room gives one label and the guest name once. Otherwise there is one label
                // per room and the name is repeated per room. For example, rooms = 3 gives "Room 1
                // PAX Name:" through "Room 3  PAX Name:" and three name lines. With rooms = 0 or
                // fewer, the range is empty and both texts are empty.
                if (receipt!!.hotelBooking.rooms == 1){
                    var strName = "Room 1 PAX Name:\n"
                    binding.roomparts.setText(strName)
                    val qName = receipt!!.hotelBooking.guestName
                    binding.paxParts.setText(qName)
                } else {
                    var value = ""
                    for (item in 1..receipt!!.hotelBooking.rooms){
                        value += "Room $item  PAX Name:\n"
                    }
                    binding.roomparts.setText(value)
                    var strName = "${receipt!!.hotelBooking.guestName}\n"
                    var qName = ""
                    for (item in 1..receipt!!.hotelBooking.rooms){
                        qName += strName
                    }

                    binding.paxParts.setText(qName)
                }


            }
        }.getHotelPolicies(bookingId)

    }
}
