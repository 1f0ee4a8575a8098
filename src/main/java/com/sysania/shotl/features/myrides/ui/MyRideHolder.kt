/*
 * Fills one ride row from a Ride object and shows a fare breakdown dialog when the row's breakdown
 * link is tapped. render runs four groups of steps in order: header fields, then tab and ride
 * type, then ride status, then payment properties. A later group can hide the whole row that an
 * earlier step made visible. The holder can be bound to different rides over time, so each group
 * sets visibility, colours, margins and backgrounds again instead of relying on defaults. The
 * dialog and its inflated content are created lazily on first use and then reused for every later
 * breakdown opened from this holder.
 */
package com.sysania.shotl.features.myrides.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.Ride.STATUS.*
import com.sysania.domain.entities.toView
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.databinding.ItemMyRideBinding
import com.sysania.shotl.databinding.PopupBreakDownBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.PriceFormatter
import com.sysania.utils.orZero
import com.sysania.utils.toSpanned
import java.util.Locale

class MyRideHolder(
    private val binding: ItemMyRideBinding,
    private val context: Context,
    private val baseViewModel: BaseViewModel
) : BaseHolder(binding.root) {

    private val TAG = MyRideHolder::class.java.simpleName

    /**
     * Created only on the first breakdown tap, with the holder's context. After that, one dialog
     * per holder is reused for every ride bound to it.
     */
    private val dialog: Dialog by lazy { Dialog(context) }

    /**
     * Inflated once and reused. Each showBreakDownDialog call rewrites its texts, adapter and
     * click listeners, so nothing from an earlier ride remains in use.
     */
    private val dialogContentView: PopupBreakDownBinding by lazy {
        PopupBreakDownBinding.inflate(LayoutInflater.from(context))
    }

    fun render(ride: Ride) {
        // The row is shown first because the tab, type and status switches below may hide it for
        // unknown values. Without this, a row hidden for one ride would stay hidden for the next.
        show(binding.holder)
        binding.baseViewModel = baseViewModel
        binding.ride = ride
        ride.expectedPickupTime?.let { time ->
            show(binding.txtDay)
            // The pickup timestamp is formatted in the ride area's timezone, and a missing area
            // passes a null timezone through. A ride with no expected pickup time hides the day
            // label.
            binding.txtDay.text = DateConverter.getDateByTimestampAndDateFormatAndLocaleAndTimezone(time, 0,
                timezone = ride.area?.timezone).capFirstChar()
        } ?: hide(binding.txtDay)
        // The text is built as the localized code label, a colon and a space, then the raw code; a
        // null code hides the field.
        ride.code?.let { show(binding.txtCode); binding.txtCode.text = context.getString(R.string.code) + ": " + it  } ?: hide(binding.txtCode)
        // Exactly 1 passenger uses the singular string. A larger count is prefixed to the plural
        // string, so 3 gives "3 " plus that string. Zero or a negative count hides the field.
        if (ride.passengers > 0) show(binding.txtPassengers)
        if (ride.passengers == 1) {
            binding.txtPassengers.text = context.getString(R.string.one_passenger)
        } else if (ride.passengers > 1) {
            binding.txtPassengers.text =
                ride.passengers.toString() + " " + context.getString(R.string.passengers)
        } else {
            hide(binding.txtPassengers)
        }

        // Set on every bind so a row reused from a wheelchair ride does not keep the indicator.
        if (ride.wheelchair) show(binding.layoutWheelchair) else hide(binding.layoutWheelchair)

            // The tab chooses the drop-off pin colour and which time block is visible. Current
            // rides show the expected pickup time; history rides show time, duration and the
            // repeat action. Any other tab hides the row, but the remaining steps still run.
            when (ride.tab) {
                Ride.TAB.CURRENT -> {
                    setImageAndColor(binding.imgPinDropoff, R.drawable.ic_dropoff_salmon, R.color.colorPrimary)
                    show(binding.layoutExpectedPickupTime)
                    hide(binding.layoutTimeDuration)
                    hide(binding.layoutRepeatRide)
                }
                Ride.TAB.HISTORY -> {
                    setImageAndColor(binding.imgPinDropoff, R.drawable.ic_dropoff_salmon,
                        R.color.sh_blue_gray)
                    hide(binding.layoutExpectedPickupTime)
                    show(binding.layoutTimeDuration)
                    show(binding.layoutRepeatRide)
                    setImageAndColor(binding.imgRepeatRide, R.drawable.redo, R.color.colorPrimary)
                }
                else -> hide(binding.holder)
            }
        // Ride type only changes the type icon: one icon for ride-now and one shared by the
        // scheduled, repetitive and forced types. Any other type hides the row.
        when (ride.type) {
            Ride.TYPE.RIDE_NOW -> {
                setImageAndColor(binding.imgRideType, R.drawable.ic_now_salmon, R.color.colorPrimary)
            }
            Ride.TYPE.SCHEDULE_RIDE,Ride.TYPE.REPETITIVE_RIDE,Ride.TYPE.FORCED_RIDE -> {
                setImageAndColor(binding.imgRideType, R.drawable.ic_car_clock_gray, R.color.colorPrimary)
            }
            else -> {
                hide(binding.holder)
            }
        }
        (binding.txtAreaName.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
        // The end margin of the area name was reset to 0 just before this switch, because only the
        // cancelled branch widens it to 75 dp. A row reused after a cancelled ride would otherwise
        // keep the extra space.
        when (ride.status) {
            WAITING_VEHICLE,VEHICLE_LAUNCHED, PASSENGER_LAUNCHED, SCHEDULED -> {
                binding.txtAreaName.textColor(R.color.sh_navy)
                // The typeface is reset because the ON_BOARD branch makes this same view bold.
                binding.txtExpectedPickupTime.typeface = Typeface.DEFAULT
                hide(binding.txtCancelled)
                show(binding.imgDelete)
                // For active rides the time is shown as HH:mm in the area timezone with an English
                // locale. With no expected time, the pickup layout is hidden even though the
                // CURRENT tab branch has just shown it.
                ride.expectedPickupTime?.let {
                    binding.txtExpectedPickupTime.text =
                        context.getString(R.string.pickup_time_x,
                            DateConverter.getDateByTimestampAndFormatAndTimezone(it,
                                "HH:mm",
                                ride.area?.timezone,
                                Locale.ENGLISH)
                        )
                } ?: kotlin.run {
                    hide(binding.layoutExpectedPickupTime)
                }
            }
            ON_BOARD -> {
                binding.txtAreaName.textColor(R.color.sh_navy)
                // The pickup-time text is replaced by the upper-cased on-board string, so no time
                // is shown while the passenger is on board.
                binding.txtExpectedPickupTime.text = context.getString(R.string.on_board).uppercase()
                binding.txtExpectedPickupTime.textBold()
                hide(binding.imgDelete)
                hide(binding.txtCancelled)
            }
            FINISHED -> {
                binding.txtAreaName.textColor(R.color.sh_navy)
                hide(binding.imgDelete)
                hide(binding.txtCancelled)
                // Finished rides show the effective pickup time, not the expected one, in the same
                // HH:mm area-timezone format. A missing value hides the whole time and duration
                // block.
                ride.effectivePickupTime?.let {
                    binding.txtTimeHour.text = DateConverter.getDateByTimestampAndFormatAndTimezone(it,
                        "HH:mm",
                        ride.area?.timezone,
                        Locale.ENGLISH)
                } ?: kotlin.run {
                    hide(binding.layoutTimeDuration)
                }
                ride.duration?.let {
                    show(binding.txtDuration)
                    show(binding.txtDurationMin)
                    // The duration is printed before the minutes string, so a duration of 12 gives
                    // "12 " followed by that string.
                    binding.txtDurationMin.text = it.toString() + " " + context.getString(R.string.min)
                } ?: kotlin.run {
                    hide(binding.txtDuration)
                    hide(binding.txtDurationMin)
                }
            }
            CANCELLED_BY_PASSENGER,CANCELLED_BY_SYSTEM, CANCELLED_BY_INCIDENCE -> {
                // Cancelled rides grey out the area name and reserve 75 dp at its end for the
                // cancelled label. They show the expected pickup time, because no effective time
                // is used here.
                binding.txtAreaName.textColor(R.color.sh_gray07)
                (binding.txtAreaName.layoutParams as RelativeLayout.LayoutParams).marginEnd =
                    dpToPixels(75)
                show(binding.txtCancelled)
                hide(binding.imgDelete)
                ride.expectedPickupTime?.let {
                    binding.txtTimeHour.text =
                        DateConverter.getDateByTimestampAndFormatAndTimezone(it,
                            "HH:mm",
                            ride.area?.timezone,
                            Locale.ENGLISH)
                } ?: kotlin.run {
                    hide(binding.layoutTimeDuration)
                }
                // Duration is hidden for cancelled rides even if the ride carries a value.
                hide(binding.txtDuration)
                hide(binding.txtDurationMin)
            }
            else -> hide(binding.holder)
        }

        //PAYMENTS

        ride.paymentsRideProperties?.run {
             // The price row and breakdown link appear only when the amount and currency are both
             // present and the amount is above zero. An amount of 0F hides both, yet the payment
             // status switch below still runs.
             if (totalPrice?.amount == null || totalPrice?.currency == null || totalPrice?.amount!! <= 0F) {
                hide(binding.layoutPrice)
                hide(binding.txtViewBreakDown)
            } else {
                show(binding.layoutPrice)
                binding.txtPriceAmountCurrency.text =
                    PriceFormatter.getPriceByLocale(totalPrice?.amount.orZero(), totalPrice!!.currency, Locale.ENGLISH)
                show(binding.txtViewBreakDown)
                binding.txtViewBreakDown.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                // The listener captures this ride's payment properties. Binding a new ride
                // replaces the listener, so the dialog always shows the ride currently in the row.
                binding.txtViewBreakDown.setOnClickListener {
                    showBreakDownDialog(this)
                }
            }

             // Both error cases give a red border and red card icon and price. REQUIRE_ACTION
             // shows the re-authentication text, while UNPAID and DELETED show the
             // change-payment-method link instead. Any other status restores navy colours and the
             // plain background, which a reused row needs after a red state.
             when (paymentStatus) {
                 PaymentsRideProperties.STATUS.REQUIRE_ACTION -> {
                     showPaymentErrorRequireAction()
                     binding.txtPaymentError.text =
                         context.getString(R.string.authentication_request)
                     binding.txtRequireAuthentication.text =
                         context.getString(R.string.authenticate_again).toSpanned()
                     binding.holder.setBackgroundResource(R.drawable.background_white_5dp_border_red_1dp)
                     setImageAndColor(binding.imgCreditCard,
                         R.drawable.ic_creditcard_blue_gray,
                         R.color.sh_red)
                     binding.txtTotalPrice.textColor(R.color.sh_red)
                     binding.txtPriceAmountCurrency.textColor(R.color.sh_red)
                 }
                 PaymentsRideProperties.STATUS.UNPAID, PaymentsRideProperties.STATUS.DELETED -> {
                     showPaymentErrorChangePaymentMethod()
                     binding.txtPaymentError.text =
                         context.getString(R.string.no_credit_card_on_file)
                     binding.txtChangePaymentMethod.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                     binding.holder.setBackgroundResource(R.drawable.background_white_5dp_border_red_1dp)
                     setImageAndColor(binding.imgCreditCard,
                         R.drawable.ic_creditcard_blue_gray,
                         R.color.sh_red)
                     binding.txtTotalPrice.textColor(R.color.sh_red)
                     binding.txtPriceAmountCurrency.textColor(R.color.sh_red)
                 }
                 else -> {
                     hidePaymentError()
                     setImageAndColor(binding.imgCreditCard,
                         R.drawable.ic_creditcard_blue_gray,
                         R.color.sh_navy)
                     binding.txtTotalPrice.textColor(R.color.sh_navy)
                     binding.txtPriceAmountCurrency.textColor(R.color.sh_navy)
                     binding.holder.setBackgroundResource(R.drawable.background_white_5dp)
                 }
             }
         } ?: kotlin.run {
            // A ride with no payment properties gets the same cleared state as a payment-free row.
            hidePayments()
        }
    }

    /**
     * Builds the dialog from the ride's breakdown: items converted with toView, plus the total
     * amount and currency, any of which may be null. The content is reattached to the dialog on
     * every call before it is shown.
     */
    private fun showBreakDownDialog(paymentProps: PaymentsRideProperties) {
        val breakDown = paymentProps.breakDown
        val list = paymentProps.breakDown?.breakdownItems?.toView()
        val currency = paymentProps.totalPrice?.currency
        val total = paymentProps.totalPrice?.amount
        dialog.setContentView(dialogContentView.root)
        dialogContentView.apply {
            // takeIf on the binding means the zones line is shown only when an origin zone exists;
            // otherwise it is hidden. The destination zone is appended as it is.
            takeIf { breakDown?.originZone != null }?.run {
                show(txtZones)
                txtZones.text =
                    txtZones.context.getString(R.string.from) + " " + breakDown?.originZone + " " +
                            txtZones.context.getString(R.string.to) + " " + breakDown?.destinationZone
                txtZones.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            } ?: hide(txtZones)
            // The total and currency are passed on unchecked here, unlike in render, which showed
            // the link only for a positive amount with a currency.
            txtPriceAmountCurrency.text = PriceFormatter.getPriceByLocale(total, currency, Locale.ENGLISH)
            rvPassengerBreakdown.adapter =
                PassengerFareBreakdownAdapter(list, currency)
            // Both the OK button and the close icon dismiss the same shared dialog.
            BtnOk.setOnClickListener { dialog.dismiss() }
            closePopup.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    /**
     * This variant shows the change-method link and hides the re-authentication text, together
     * with the error panel and its separator.
     */
    private fun showPaymentErrorChangePaymentMethod() {
        show(binding.layoutPaymentError)
        show(binding.txtChangePaymentMethod)
        hide(binding.txtRequireAuthentication)
        show(binding.separatorPaymentError)
    }

    /**
     * This is the mirror of the change-method variant: the re-authentication text is shown and the
     * change-method link is hidden.
     */
    private fun showPaymentErrorRequireAction() {
        show(binding.layoutPaymentError)
        hide(binding.txtChangePaymentMethod)
        show(binding.txtRequireAuthentication)
        show(binding.separatorPaymentError)
    }

    /**
     * Hides every part of the error panel. It is used for statuses without an error and by
     * hidePayments, so a reused row drops an earlier ride's error.
     */
    private fun hidePaymentError() {
        hide(binding.layoutPaymentError)
        hide(binding.txtChangePaymentMethod)
        hide(binding.txtRequireAuthentication)
        hide(binding.separatorPaymentError)
    }

    /**
     * Hides the price row and the breakdown link, and drops any error border.
     */
    private fun hidePayments() {
        hidePaymentError()
        hide(binding.layoutPrice)
        hide(binding.txtViewBreakDown)
        binding.holder.setBackgroundResource(R.drawable.background_white_5dp)
    }
}
